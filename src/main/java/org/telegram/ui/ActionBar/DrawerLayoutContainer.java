package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that holds the side menu's list.
 */
public class DrawerLayoutContainer extends FrameLayout {

    public DrawerLayoutContainer(Context context) {
        super(context);
    }
}
