/*
 * Gives one lazily created controller per account number. getUser resolves only the account's own
 * signed-in user, using the User held by the matching UserConfig.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.SharedPreferences;

public class MessagesController {

    /**
     * Sized by UserConfig.MAX_ACCOUNT_COUNT, so an account number outside 0..2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;

    public static MessagesController getInstance(int num) {
        MessagesController localInstance = Instance[num];
        if (localInstance == null) {
            // Created on the first request and then reused for every later call with that number.
            Instance[num] = localInstance = new MessagesController(num);
        }
        return localInstance;
    }

    /**
     * The app's main preferences, "mainconfig", shared by all accounts.
     */
    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
    }

    private MessagesController(int account) {
        currentAccount = account;
    }

    /**
     * The account knows its own user only; any other id gives null.
     */
    public User getUser(long id) {
        // Reads the user afresh on each call, so it reflects the current UserConfig instance.
        User user = UserConfig.getInstance(currentAccount).currentUser;
        return user != null && user.id == id ? user : null;
    }
}
