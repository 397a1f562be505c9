/*
 * A View with no content and a minimum height of 8dp.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * A short blank row.
 */
public class EmptyCell extends View {

    public EmptyCell(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(8));
    }
}
