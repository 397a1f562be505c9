/*
 * Lists the side menu's rows as pairs of a key and a string resource id, where 0 stands for no
 * title. get turns one pair into an Entry, loading the localized title through LocaleController.
 * Dividers and the version row carry 0 and so get a null title. Rows keep the order of the array.
 */
package custom;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/**
 * The side menu's entries in order: each key once, dividers between the groups, proxy and version last.
 */
public class DrawerMenu {

    /**
     * One menu row: its key and its localized title, which is null when the row has no resource.
     */
    public static class Entry {
        public final String key;
        public final String title;

        Entry(String key, String title) {
            this.key = key;
            this.title = title;
        }
    }

    /**
     * Each pair is {key, resource id}. The id must be an Integer, since get unboxes it, and 0
     * marks a row without a title.
     */
    private static final Object[][] entries = {
            {"set_status_", R.string.SetEmojiStatus},
            {"divider", 0},
            {"NewGroup_", R.string.NewGroup_},
            {"NewSecretChat_", R.string.NewSecretChat_},
            {"_NewChannel_", R.string._NewChannel_},
            {"divider", 0},
            {"Contacts_", R.string.Contacts_},
            {"Calls_", R.string.Calls_},
            {"SavedMessages_", R.string.SavedMessages_},
            {"divider", 0},
            {"OnlineContact_", R.string.OnlineContact_},
            {"ContactsChanges_", R.string.ContactsChanges_},
            {"SpecificContacts_", R.string.SpecificContacts_},
            {"IdFinder_", R.string.IdFinder_},
            {"FindNearPeople_", R.string.FindNearPeople_},
            {"ChatAnalysis_", R.string.ChatAnalysis_},
            {"divider", 0},
            {"FavChannel_", R.string.FavChannel_},
            {"ChannelUs_", R.string.ChannelUs_},
            {"DownloadManager_", R.string.DownloadManager_},
            {"MyFile_", R.string.MyFile_},
            {"IncreasingSpeed_", R.string.IncreasingSpeed_},
            {"NameNicer_", R.string.NameNicer_},
            {"RewardVideo_", R.string.RewardVideo_},
            {"divider", 0},
            {"Theme_", R.string.Theme_},
            {"_Setting_", R.string._Setting_},
            {"Settings_", R.string.Settings_},
            {"OffApp_", R.string.OffApp_},
            {"divider", 0},
            {"ProxyItem_", R.string.Proxy},
            {"VersionItem_", 0},
    };

    /**
     * Counts every row, including each "divider" entry.
     */
    public static int count() {
        return entries.length;
    }

    public static Entry get(int i) {
        // An index out of range gives null rather than throwing, so callers must check for it.
        if (i < 0 || i >= entries.length) {
            return null;
        }
        String key = (String) entries[i][0];
        int title = (int) entries[i][1];
        // For example, get(1) gives Entry("divider", null) without a lookup, and get(2) gives
        // "NewGroup_" with its resource string.
        return new Entry(key, title != 0 ? LocaleController.getString(key, title) : null);
    }
}
