/*
 * A 48dp row that shows an account's user name on the left and a check mark on the right.
 * setAccount reads the user through MessagesController and UserConfig, and shows the mark only
 * when the account equals UserConfig.selectedAccount. Theme must be initialized before the
 * constructor runs.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.User;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;

/**
 * One account's row: its user's name, with a check mark on the selected account.
 */
public class AccountCell extends FrameLayout {

    private final TextView nameTextView;
    private final TextView checkView;

    public AccountCell(Context context) {
        super(context);
        // Both texts are centred vertically inside this height, with 20dp side padding.
        setMinimumHeight(AndroidUtilities.dp(48));
        nameTextView = new TextView(context);
        nameTextView.setTextSize(15);
        nameTextView.setTextColor(Theme.getColor(Theme.textColorKey));
        addView(nameTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        checkView = new TextView(context);
        checkView.setTextSize(18);
        checkView.setTextColor(Theme.getColor(Theme.badgeKey));
        checkView.setText("\u2713");
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);
    }

    public void setAccount(int account) {
        // getUser only knows the account's own user, and an account without a user gives id 0 and
        // so null.
        User user = MessagesController.getInstance(account).getUser(UserConfig.getInstance(account).getClientUserId());
        // An account with no user shows an empty name rather than failing.
        nameTextView.setText(user != null ? user.name : "");
        // INVISIBLE keeps the mark's space, so the layout does not shift when the selected account
        // changes.
        checkView.setVisibility(account == UserConfig.selectedAccount ? VISIBLE : INVISIBLE);
    }
}
