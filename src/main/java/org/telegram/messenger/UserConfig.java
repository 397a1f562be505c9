/*
 * Holds one account's state, loaded from "userconfig" + account number, and caches one instance
 * per account. The constructor fills loginTime and the User from stored keys; a stored
 * clientUserId of 0 means no signed-in user. saveConfig writes the fields back under the same
 * keys. selectedAccount is a shared static that callers read and set to pick the current account.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One account, loaded on first use from its own preferences file, "userconfig" + account number.
 */
public class UserConfig {

    /**
     * Bounds the account arrays here and in MessagesController; valid account numbers are 0 to 2.
     */
    public static final int MAX_ACCOUNT_COUNT = 3;
    /**
     * Shared by all callers with no synchronization, and it starts at account 0.
     */
    public static int selectedAccount;
    private static final UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];

    private final SharedPreferences preferences;
    public int loginTime;
    /**
     * Package-private so MessagesController.getUser can read it; null means the account is not
     * activated.
     */
    User currentUser;

    public static UserConfig getInstance(int num) {
        UserConfig localInstance = Instance[num];
        // One instance per account for as long as the application runs.
        if (localInstance == null || localInstance.preferences != getPreferences(num)) {
            Instance[num] = localInstance = new UserConfig(num);
        }
        return localInstance;
    }

    private static SharedPreferences getPreferences(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences("userconfig" + account, Context.MODE_PRIVATE);
    }

    /**
     * Example: users stored for accounts 0 and 2 only give 2. Each call may build instances for
     * every account.
     */
    public static int getActivatedAccountsCount() {
        int count = 0;
        for (int a = 0; a < MAX_ACCOUNT_COUNT; a++) {
            if (getInstance(a).isClientActivated()) {
                count++;
            }
        }
        return count;
    }

    private UserConfig(int account) {
        preferences = getPreferences(account);
        loginTime = preferences.getInt("loginTime", 0);
        long clientUserId = preferences.getLong("clientUserId", 0);
        // A clientUserId of 0 or missing leaves currentUser null, so the account counts as not
        // activated.
        if (clientUserId != 0) {
            currentUser = new User();
            currentUser.id = clientUserId;
            currentUser.name = preferences.getString("name", "");
            currentUser.phone = preferences.getString("phone", "");
            currentUser.premium = preferences.getBoolean("premium", false);
            long emojiStatus = preferences.getLong("emojiStatus", 0);
            // 0 stands for no status, so a status whose value is 0 cannot be stored.
            currentUser.emojiStatus = emojiStatus != 0 ? emojiStatus : null;
        }
    }

    /**
     * Writes the fields back; sync commits at once, else the write is applied in the background.
     */
    public void saveConfig(boolean sync) {
        // loginTime is written even when there is no user.
        SharedPreferences.Editor editor = preferences.edit().putInt("loginTime", loginTime);
        // Without a user, the keys of an earlier user are not removed from the file.
        if (currentUser != null) {
            editor.putLong("clientUserId", currentUser.id).putString("name", currentUser.name).putString("phone", currentUser.phone)
                    .putBoolean("premium", currentUser.premium).putLong("emojiStatus", currentUser.emojiStatus != null ? currentUser.emojiStatus : 0);
        }
        if (sync) {
            // commit writes to disk before it returns; apply updates memory at once and writes
            // later.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public boolean isClientActivated() {
        return currentUser != null;
    }

    public long getClientUserId() {
        // 0 when there is no user, which getUser then matches to nothing.
        return currentUser != null ? currentUser.id : 0;
    }

    public boolean isPremium() {
        return currentUser != null && currentUser.premium;
    }

    public Long getEmojiStatus() {
        return currentUser != null ? currentUser.emojiStatus : null;
    }
}
