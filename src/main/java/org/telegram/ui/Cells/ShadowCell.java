package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/**
 * A shaded band of the given height in pixels.
 */
public class ShadowCell extends View {

    public ShadowCell(Context context, int height) {
        super(context);
        setMinimumHeight(height);
        setBackgroundColor(Theme.getColor(Theme.shadowKey));
    }
}
