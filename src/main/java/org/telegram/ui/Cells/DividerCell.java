/*
 * A row at least 9dp tall with a one-pixel line across its middle, in the theme's divider colour.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * A row holding a thin line.
 */
public class DividerCell extends FrameLayout {

    public DividerCell(Context context) {
        super(context);
        // Example: at density 2, the height is 18 pixels, with the line centred in it.
        setMinimumHeight(AndroidUtilities.dp(9));
        View line = new View(context);
        line.setBackgroundColor(Theme.getColor(Theme.dividerKey));
        // The height is 1 raw pixel, not dp, so the line stays one pixel thick on every screen.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.CENTER_VERTICAL));
    }
}
