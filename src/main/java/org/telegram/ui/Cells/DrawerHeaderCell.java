/*
 * Header of the menu, with the theme's header background, at least 120dp tall. It stacks name,
 * phone and an arrow glyph at its bottom. setUser fills the texts and sets the arrow at once.
 * setExpanded turns the arrow to 180 degrees when expanded and back to 0 otherwise, either at once
 * or over 180ms. Taps call onHeaderClick.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.User;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.ActionBar.Theme;

/**
 * The menu's top: the selected account's name and phone, and an arrow that turns while the account
 * list is shown.
 */
public class DrawerHeaderCell extends FrameLayout {

    private final TextView nameTextView;
    private final TextView phoneTextView;
    private final TextView arrowView;

    public DrawerHeaderCell(Context context, DrawerLayoutContainer layout) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.headerBackgroundKey));
        setMinimumHeight(AndroidUtilities.dp(120));
        // Bottom margins of 28dp and 10dp put the name above the phone line. The arrow shares the
        // phone's baseline on the right.
        nameTextView = addText(context, 15, Gravity.LEFT | Gravity.BOTTOM, 28);
        phoneTextView = addText(context, 13, Gravity.LEFT | Gravity.BOTTOM, 10);
        // Children are added in the order name, phone, arrow, so the arrow is child 2.
        arrowView = addText(context, 15, Gravity.RIGHT | Gravity.BOTTOM, 10);
        arrowView.setText("\u25BC");
        // The click goes through onHeaderClick, which does nothing here unless a subclass
        // overrides it or another listener replaces this one.
        setOnClickListener(v -> onHeaderClick());
    }

    /**
     * Each text gets 16dp side margins, a bottom margin in dp, and the header text colour.
     */
    private TextView addText(Context context, int size, int gravity, int bottomMargin) {
        TextView textView = new TextView(context);
        textView.setTextSize(size);
        textView.setTextColor(Theme.getColor(Theme.headerTextKey));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        params.leftMargin = params.rightMargin = AndroidUtilities.dp(16);
        params.bottomMargin = AndroidUtilities.dp(bottomMargin);
        addView(textView, params);
        return textView;
    }

    /**
     * Empty by default; override it to react to header taps.
     */
    protected void onHeaderClick() {

    }

    public void setUser(User user, boolean accounts) {
        nameTextView.setText(user != null ? user.name : "");
        phoneTextView.setText(user != null ? user.phone : "");
        // Sets the arrow without animation so that a rebound header shows the final angle at once.
        setExpanded(accounts, false);
    }

    /**
     * The arrow points up while the account list is shown.
     */
    public void setExpanded(boolean expanded, boolean animated) {
        float rotation = expanded ? 180 : 0;
        // Cancels a running turn first, so a new target is not overwritten by the old animation.
        arrowView.animate().cancel();
        if (animated) {
            arrowView.animate().rotation(rotation).setDuration(180).start();
        } else {
            arrowView.setRotation(rotation);
        }
    }
}
