/*
 * A row at least 48dp tall holding a 24dp icon at 19dp from the left, a title at 72dp, and a badge
 * on the right. The badge starts hidden. The children are added as icon, title, badge, so the
 * badge is child 2, and subclasses that add views come after it. setItem fills the icon and title;
 * setBadge controls the badge text, whether it shows, and its tap handling.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * A menu row: icon, title and an optional badge on the right.
 */
public class DrawerItemCell extends FrameLayout {

    private final ImageView imageView;
    private final TextView textView;
    private final TextView badgeView;

    public DrawerItemCell(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(48));
        imageView = new ImageView(context);
        LayoutParams params = new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24), Gravity.LEFT | Gravity.CENTER_VERTICAL);
        params.leftMargin = AndroidUtilities.dp(19);
        addView(imageView, params);
        textView = new TextView(context);
        textView.setTextSize(15);
        textView.setTextColor(Theme.getColor(Theme.textColorKey));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        params.leftMargin = AndroidUtilities.dp(72);
        addView(textView, params);
        badgeView = new TextView(context);
        badgeView.setTextSize(12);
        badgeView.setTextColor(Theme.getColor(Theme.headerTextKey));
        badgeView.setBackgroundColor(Theme.getColor(Theme.badgeKey));
        badgeView.setPadding(AndroidUtilities.dp(6), AndroidUtilities.dp(2), AndroidUtilities.dp(6), AndroidUtilities.dp(2));
        // Hidden until setBadge gets a non-empty text.
        badgeView.setVisibility(GONE);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        params.rightMargin = AndroidUtilities.dp(16);
        addView(badgeView, params);
    }

    public void setItem(int id, String title, int iconRes) {
        textView.setText(title);
        // The resource id must be valid; setImageResource shows it directly.
        imageView.setImageResource(iconRes);
    }

    /**
     * An empty text hides the badge; taps on a shown badge go to the listener, if any.
     */
    public void setBadge(String text, View.OnClickListener listener) {
        badgeView.setText(text);
        // The text must not be null, since isEmpty is called on it.
        badgeView.setVisibility(text.isEmpty() ? GONE : VISIBLE);
        badgeView.setOnClickListener(listener);
        // This must follow setOnClickListener, which makes the view clickable even for a null
        // listener; otherwise a badge without a listener would still take taps.
        badgeView.setClickable(listener != null);
    }
}
