/*
 * Feeds the side drawer's RecyclerView: a header row, a spacer row, an optional block of account
 * rows, then menu rows built from DrawerMenu entries filtered by Features flags. rebuildItems
 * fills both the items list and accountIds. getItemCount, getItemViewType, onBindViewHolder and
 * getId all map an adapter position onto those lists by subtracting the two fixed rows and, when
 * accountsShown is true, the size of the account block from getAccountRowCount. The overridden
 * notifyDataSetChanged rebuilds before it notifies, so a full refresh rereads accounts and flags.
 * setAccountsShown and swapElements change the account block in place with finer notifications.
 */
package org.telegram.ui.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import custom.DrawerMenu;
import custom.ProxyCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.InfoCell;
import org.telegram.ui.Cells.DrawerHeaderCell;
import org.telegram.ui.Cells.AccountCell;
import org.telegram.ui.Cells.ShadowCell;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.DrawerItemCell;
import org.telegram.ui.Cells.DividerCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SideMenultItemAnimator;

import config.Features;

public class DrawerAdapter extends RecyclerListView.SelectionAdapter {

    private Context context;
    /**
     * Menu rows in display order. A row is a DrawerItem, a ProxyItem or a VersionItem, and a
     * divider is stored as null, which getItemViewType turns into type 2.
     */
    private ArrayList<Object> items = new ArrayList<>(11);
    private DrawerLayoutContainer drawerLayout;
    /**
     * When true, the account block sits between the two fixed rows and the menu rows, and every
     * position past row 1 must be shifted by getAccountRowCount.
     */
    private boolean accountsShown;
    private SideMenultItemAnimator itemAnimator;
    /**
     * Holds the last header cell that onCreateViewHolder made, so setAccountsShown can expand or
     * collapse it.
     */
    private DrawerHeaderCell accountHeader;
    private View.OnClickListener clickListener;
    /**
     * Indexes of the activated accounts, oldest login first; row 2 + k shows accountIds.get(k).
     */
    private ArrayList<Integer> accountIds = new ArrayList<>();

    public DrawerAdapter(Context context, SideMenultItemAnimator animator, DrawerLayoutContainer layout) {
        this.context = context;
        this.drawerLayout = layout;
        itemAnimator = animator;
            // The block starts shown only when more than one account is activated and the saved
            // "accountsShown" preference is true, which it is by default.
            accountsShown = UserConfig.getActivatedAccountsCount() > 1 && MessagesController.getGlobalMainSettings().getBoolean("accountsShown", true);
        Theme.init(context);
        // The list must be filled before the RecyclerView first asks for getItemCount.
        rebuildItems();
        try {
            ApplicationLoader.applicationContext.getPackageManager().hasSystemFeature("android.hardware.location.gps");
        } catch (Throwable ignore) {

        }
    }

    /**
     * One plain menu row. Its id is what getId hands back, so callers can tell which entry was
     * tapped.
     */
    private static class DrawerItem {
        public int iconRes;
        public int id;
        public String title;
        public DrawerItem(int id,String title, int iconRes) {
            this.iconRes = iconRes;
            this.id=id;
            this.title=title;
        }
        // The animation resource is accepted but not used.
        public DrawerItem(int id,String title, int iconRes, int animationRes) {
            this.iconRes = iconRes;
            this.id=id;
            this.title=title;
        }
        /**
         * Cells are recycled, so each bind sets all three fields again.
         */
        public void bind(DrawerItemCell itemCell) {
            itemCell.setItem(id, title,iconRes);
        }
        public void bindBadge(DrawerItemCell itemCell, String badge,View.OnClickListener listener) {
            itemCell.setBadge(badge,listener);
        }
    }

    /**
     * The account block holds one row per account and one row after them, plus one more while
     * another account can still be added. With 3 accounts and a MAX_ACCOUNT_COUNT above 3, that is
     * 3 + 1 + 1 = 5 rows, at positions 2 to 6.
     */
    private int getAccountRowCount() {
        return accountIds.size() + 1 + (accountIds.size() < UserConfig.MAX_ACCOUNT_COUNT ? 1 : 0);
    }

    /**
     * Posts a global notification and does not use the view; whoever listens opens the screen.
     */
    private static void openOnlineContacts(final View view){
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.superOpenOnlineContactsActivity);
    }

    /**
     * Ascending by login time, so the oldest login comes first. The longs are compared explicitly
     * rather than subtracted, which keeps the result free of any overflow from casting a
     * difference to int.
     */
    private static int compareLoginTime(Integer lhs, Integer rhs) {
        long loginTime1 = UserConfig.getInstance(lhs).loginTime;
        long loginTime2 = UserConfig.getInstance(rhs).loginTime;
        if (loginTime1 > loginTime2) {
            return 1;
        } else if (loginTime1 < loginTime2) {
            return -1;
        }
        return 0;
    }
    private void rebuildItems() {
        // Account ids are gathered before the early return below, so the account block stays
        // correct even when the menu itself ends up empty.
        accountIds.clear();
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            if (UserConfig.getInstance(a).isClientActivated()) {
                accountIds.add(a);
            }
        }
        Collections.sort(accountIds, (o1, o2) -> compareLoginTime(o1, o2));
        items.clear();
        // With no activated selected account and the demo flag off, items stays empty and only the
        // fixed rows and the account rows are shown.
        if (!UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated() && !Features.isEnabled(Features.Flag.show_button_demo)) {
            return;
        }
        UserConfig user = UserConfig.getInstance(UserConfig.selectedAccount);
        int count = DrawerMenu.count();
        // DrawerMenu sets the order and the titles. Null entries and keys without a case here add
        // nothing.
        for(int i=0; i<count ; i++) {
            DrawerMenu.Entry e = DrawerMenu.get(i);
            if (e == null) continue;
            switch (e.key) {
                case "ChatAnalysis_": {
                    if (Features.isEnabled(Features.Flag.show_analytics_drawer)) {
                        items.add(new DrawerItem(12, e.title, R.drawable.dex_drawable_attach_polls));
                    }
                    break;
                }
                case "ProxyItem_": {
                    if (Features.isEnabled(Features.Flag.show_proxy_check)) {
                        items.add(new ProxyItem());
                    }
                    break;
                }
                case "IncreasingSpeed_": {
                    if (Features.isEnabled(Features.Flag.show_cache_cleaner_drawer)) {
                        items.add(new DrawerItem(22, e.title, R.drawable.msg_clear));
                    }
                    break;
                }
                case "VersionItem_": {
                    if (Features.isEnabled(Features.Flag.show_version_drawer)) {
                        items.add(new VersionItem());
                    }
                    break;
                }
                case "divider": {
                    // Skip consecutive dividers and a divider at the top of an empty list.
                    boolean previousIsDivider = false;
                    if (i > 0) {
                        DrawerMenu.Entry previousEntry = DrawerMenu.get(i - 1);
                        if (previousEntry != null && previousEntry.key.equals("divider")) {
                            previousIsDivider = true;
                        }
                    }
                    if (items.size() != 0 || i == 0) {
                        if (!previousIsDivider) {
                            items.add(null);
                        }
                    }
                    break;
                }
                case "SpecificContacts_": {
                    if (Features.isEnabled(Features.Flag.show_special_drawer)) {
                        items.add(new DrawerItem(17, e.title, R.drawable.drawable_menu_user_sp));
                    }
                    break;
                }
                case "Theme_": {
                    if (Features.isEnabled(Features.Flag.show_themes_drawer)) {
                        items.add(new DrawerItem(28, e.title, R.drawable.msg_theme));
                    }
                    break;
                }
                case "NameNicer_": {
                    if (Features.isEnabled(Features.Flag.show_nice_writer_drawer)) {
                        items.add(new DrawerItem(34, e.title, R.drawable.msg_theme));
                    }
                    break;
                }
                case "ContactsChanges_": {
                    if (Features.isEnabled(Features.Flag.show_user_change_drawer)) {
                        items.add(new DrawerItem(16, e.title, R.drawable.drawable_menu_change_user));
                    }
                    break;
                }
                case "_Setting_": {
                    if (Features.isEnabled(Features.Flag.show_dex_setting)) {
                        items.add(new DrawerItem(14, e.title, R.drawable.menu_settings));
                    }
                    break;
                }
                case "SavedMessages_": {
                    if (Features.isEnabled(Features.Flag.show_my_space2_drawer)) {
                        items.add(new DrawerItem(9, e.title, R.drawable.menu_cloud));
                    }
                    break;
                }
                case "Contacts_": {
                    if (Features.isEnabled(Features.Flag.show_contact_drawer)) {
                        items.add(new DrawerItem(19, e.title, R.drawable.menu_contacts));
                    }
                    break;
                }
                case "OffApp_": {
                    if (Features.isEnabled(Features.Flag.show_off2_drawer)) {
                        items.add(new DrawerItem(30, e.title, R.drawable.drawable_menu_off));
                    }
                    break;
                }
                case "Calls_": {
                    if (Features.isEnabled(Features.Flag.show_calls_drawer)) {
                        items.add(new DrawerItem(26, e.title, R.drawable.menu_calls));
                    }
                    break;
                }
                case "NewGroup_": {
                    items.add(new DrawerItem(2, e.title, R.drawable.menu_groups));
                    break;
                }
                case "NewSecretChat_": {
                    items.add(new DrawerItem(3, e.title, R.drawable.menu_secret));
                    break;
                }
                case "DownloadManager_": {
                    if (Features.isEnabled(Features.Flag.show_download_manager_drawer)) {
                        items.add(new DrawerItem(24, e.title, R.drawable.dex_drawable_menu_download));
                    }
                    break;
                }
                case "MyFile_": {
                    if (Features.isEnabled(Features.Flag.show_file_manager_drawer)) {
                        items.add(new DrawerItem(98, e.title, R.drawable.menu_recent));
                    }
                    break;
                }
                case "_NewChannel_": {
                    items.add(new DrawerItem(4, e.title, R.drawable.menu_broadcast));
                    break;
                }
                case "ChannelUs_": {
                    // The row also needs the main channel tag to be something other than "xx".
                    if (Features.isEnabled(Features.Flag.show_my_channel_drawer) && !Features.getString(Features.Flag.tag_main_channel).equals("xx")) {
                        items.add(new DrawerItem(32, e.title, R.drawable.menu_broadcast));
                    }
                    break;
                }
                case "Settings_": {
                    items.add(new DrawerItem(29, e.title, R.drawable.menu_settings));
                    break;
                }
                case "IdFinder_": {
                    if (Features.isEnabled(Features.Flag.show_id_finder_drawer)) {
                        items.add(new DrawerItem(23, e.title, R.drawable.msg_usersearch));
                    }
                    break;
                }
                case "FindNearPeople_": {
                    if(Features.isEnabled(Features.Flag.show_near_people_drawer)) {
                        items.add(new DrawerItem(21, e.title, R.drawable.menu_location));
                    }
                    break;
                }
                case "FavChannel_": {
                    if(Features.isEnabled(Features.Flag.show_favourite_icon)) {
                        items.add(new DrawerItem(11, e.title, R.drawable.ic_ab_fave));
                    }
                    break;
                }
                case "OnlineContact_": {
                    if(Features.isEnabled(Features.Flag.show_online_contact_drawer)) {
                        items.add(new DrawerItem(18, e.title, R.drawable.contacts_sort_time));
                    }
                    break;
                }

                case "set_status_":
                {
                    // Only premium users get this row. The title comes from localized strings
                    // rather than the menu entry, chosen by whether an emoji status is already
                    // set, and the icon is 0.
                    if (Features.isEnabled(Features.Flag.show_set_status_drawer)
                        && (user != null && user.isPremium())) {
                        if (user.getEmojiStatus() != null) {
                            items.add(new DrawerItem(15, LocaleController.getString("ChangeEmojiStatus", R.string.ChangeEmojiStatus), 0, R.raw.emoji_status_change_to_set));
                        } else {
                            items.add(new DrawerItem(15, LocaleController.getString("SetEmojiStatus", R.string.SetEmojiStatus), 0, R.raw.emoji_status_set_to_change));
                        }
                    }
                    break;
                }

                case "RewardVideo_" :{
                    if (Features.isEnabled(Features.Flag.active_reward_in_menu)) {
                        items.add(new DrawerItem(97, e.title, R.drawable.dex_tv));
                    }
                    break;
                }

            }
        }
    }

    /**
     * An empty marker class: getItemViewType maps it to type 10, the proxy cell.
     */
    public class ProxyItem {

    }

    /**
     * An empty marker class: getItemViewType maps it to type 11, the version cell.
     */
    public class VersionItem {

    }

    @Override
    public int getItemCount() {
        // Two fixed rows (header and spacer), the menu rows, and the account block when it is
        // shown.
        return items.size() + 2 + (accountsShown ? getAccountRowCount() : 0);
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        }else if(i==1){
            return 1;
        } else {
            i -= 2;
            if (accountsShown) {
                if (i < accountIds.size()) {
                    return 4;
                } else if (accountIds.size() < UserConfig.MAX_ACCOUNT_COUNT) {
                    if (i == accountIds.size()) {
                        return 5;
                    } else if (i == accountIds.size() + 1) {
                        return 2;
                    }
                } else if (i == accountIds.size()) {
                    return 2;
                }
                i -= getAccountRowCount();
            }
            if (i >= 0 && i < items.size()) {
                if (items.get(i) != null) {
                    if (items.get(i) instanceof DrawerItem) {
                        return 3;
                    } else if (items.get(i) instanceof VersionItem) {
                        return 11;
                    } else if (items.get(i) instanceof ProxyItem) {
                        return 10;
                    } else {
                        // Any other non-null object falls through to 50, which onCreateViewHolder
                        // builds as the default shadow cell.
                        return 50;
                    }
                } else {
                    return 2;
                }
            } else {
                return 2;
            }
        }
    }

    /**
     * The first account row is always at position 2, right after the header and the spacer, or -1
     * when the block is hidden.
     */
    public int getAccountsHeaderPosition() {
        if (accountsShown) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Turns an adapter position into a DrawerItem id using the same offsets as getItemViewType. It
     * returns -1 for the fixed rows, the account rows, dividers and positions past the end.
     */
    public int getId(int position) {
        position -= 2;
        if (accountsShown) {
            position -= getAccountRowCount();
        }

        int id = -1;
        if (position >= 0 && position < items.size()) {
            DrawerItem item = (DrawerItem)items.get(position);
            if (item != null) {
                id = item.id;
            }
        }
        return id;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        // Only menu rows, account rows and the type-5 row after the accounts can be selected.
        // Headers, spacers, dividers and the proxy and version cells cannot.
        return type == 3 || type == 4 || type == 5 || type == 6;
    }

    public int getAccountsEndPosition() {
        if (accountsShown) {
            // The position of the last account row: with 3 accounts the rows are 2, 3 and 4, and
            // this returns 3 + 1 = 4.
            return accountIds.size() + 1;
        } else {
            return -1;
        }
    }

    public boolean isAccountsShown() {
        return accountsShown;
    }

    @Override
    public void notifyDataSetChanged() {
        // The lists are rebuilt first so that the counts the RecyclerView reads after the notice
        // already match the new data.
        rebuildItems();
        super.notifyDataSetChanged();
    }

    public void setAccountsShown(boolean value, boolean animated) {
        // A toggle asked for while the item animator is still running is dropped, so the inserted
        // or removed ranges never overlap a running animation.
        if (accountsShown == value || itemAnimator.isRunning()) {
            return;
        }
        accountsShown = value;
        if (accountHeader != null) {
            accountHeader.setExpanded(value, animated);
        }
        // commit() writes the preference at once, so the next constructor reads the new state.
        MessagesController.getGlobalMainSettings().edit().putBoolean("accountsShown", accountsShown).commit();
        // The animated path only reports the account block as inserted or removed at position 2,
        // sized with the current accountIds. The other path goes through the overridden
        // notifyDataSetChanged and rebuilds everything.
        if (animated) {
            itemAnimator.setShouldClipChildren(false);
            if (accountsShown) {
                notifyItemRangeInserted(2, getAccountRowCount());
            } else {
                notifyItemRangeRemoved(2, getAccountRowCount());
            }
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (holder.getItemViewType()) {
            case 0:{
                ((DrawerHeaderCell) holder.itemView).setUser(MessagesController.getInstance(UserConfig.selectedAccount).getUser(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()), accountsShown);
                break;
            }
            case 10: {
                ((ProxyCell) holder.itemView).setProxy(LocaleController.getString("Proxy", R.string.Proxy),
                        R.drawable.my_app_proxy_on,
                        Features.isEnabled(Features.Flag.use_main_vpn));
                break;
            }
            case 3: {
                DrawerItemCell cell = (DrawerItemCell) holder.itemView;
                // The position is shifted by the same offsets as in getItemViewType to find the
                // index in items.
                i -= 2;
                if (accountsShown) {
                    i -= getAccountRowCount();

                }
                ((DrawerItem) items.get(i)).bind(cell);
                int id= ((DrawerItem) items.get(i)).id ;
                // Id 18 shows the stored online count as a localized badge that opens the online
                // contacts screen when tapped. Id 16 shows the stored change count as plain
                // digits. A count of 0 gives an empty badge.
                if( id==18) {
                    SharedPreferences sharedPreferences=ApplicationLoader.applicationContext.getSharedPreferences("protyss", Activity.MODE_PRIVATE);
                    int onlineCount=sharedPreferences.getInt("DrawerOnlineContactsBadge", 0);
                    String badge=onlineCount>0?LocaleController.formatString("SuperOnline", R.string.SuperOnline, onlineCount):"";
                    ((DrawerItem) items.get(i)).bindBadge(cell,badge,v -> {
                        openOnlineContacts(v);
                    });
                }else if(id==16) {
                    SharedPreferences sp = ApplicationLoader.applicationContext.getSharedPreferences("protyss", Activity.MODE_PRIVATE);
                    int changesCount = sp.getInt("DrawerContactChangesCount", 0);
                    ((DrawerItem) items.get(i)).bindBadge(cell,changesCount>0?""+changesCount:"",null);
                }else {
                    ((DrawerItem) items.get(i)).bindBadge(cell,"",null);
                }
                // The factor 0 makes both horizontal paddings 0 whatever the density, so any
                // padding left on the cell is removed.
                cell.setPadding((int) (0 * AndroidUtilities.density), 0, (int) (0 * AndroidUtilities.density), 0);
                break;
            }
            case 4: {
                AccountCell accountCell = (AccountCell) holder.itemView;
                // Account rows start at position 2, so the index into accountIds is i - 2.
                accountCell.setAccount(accountIds.get(i - 2));
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0: {
                DrawerHeaderCell cell = new DrawerHeaderCell(context, drawerLayout){
                    @Override
                    protected void onHeaderClick() {
                        if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                };
                // Only the latest header is kept. setAccountsShown drives its expand state, and a
                // tap on it goes to the listener from setHeaderClickListener.
                accountHeader = cell;
                view = cell;
                break;
            }
            case 10: {
                view = new ProxyCell(context);
                break;
            }
            case 2: {
                view = new EmptyCell(context);
                break;
            }
            case 3: {
                view = new DrawerItemCell(context);
                break;
            }
            case 4: {
                view = new AccountCell(context);
                break;
            }
            case 5: {
                view = new DividerCell(context);
                break;
            }
            case 11: {
                InfoCell cell = new InfoCell(context, 10);
                TextView versionTextView = cell.getTextView();
                versionTextView.setGravity(Gravity.CENTER);
                versionTextView.setTextColor(Theme.getColor(Theme.textColorKey));
                versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                versionTextView.setMovementMethod(null);
                try {
                    PackageInfo pInfo = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                    String abi = "";
                    // The last digit of versionCode picks the ABI label. For example, versionCode
                    // 12345 ends in 5 and gives "arm64-v8a", while 0 or 9 lists the device's own
                    // CPU ABIs.
                    switch (pInfo.versionCode % 10) {
                        case 1:
                        case 3:
                            abi = "arm-v7a";
                            break;
                        case 2:
                        case 4:
                            abi = "x86";
                            break;
                        case 5:
                        case 7:
                            abi = "arm64-v8a";
                            break;
                        case 6:
                        case 8:
                            abi = "x86_64";
                            break;
                        case 0:
                        case 9:
                            abi = "universal " + Build.CPU_ABI + " " + Build.CPU_ABI2;
                            break;
                    }
                    cell.setText(LocaleController.formatString("TelegramVersion", R.string.TelegramVersion, String.format(Locale.US, "v%s (%d) %s", pInfo.versionName, pInfo.versionCode, abi)));
                } catch (Exception e) {
                    FileLog.e(e);
                }
                cell.getTextView().setPadding(0, AndroidUtilities.dp(14), 0, AndroidUtilities.dp(14));
                view = cell;
                break;
            }
            // Type 1, the spacer after the header, and type 50 both land here as an 8dp shadow
            // cell.
            default: {
                view = new ShadowCell(context, AndroidUtilities.dp(8));
                break;
            }
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    public void setHeaderClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Handles a drag among the account rows. Positions are shifted by 2 to index accountIds, and
     * any move that starts or ends outside the account rows is ignored.
     */
    public void swapElements(int fromIndex, int toIndex) {
        int idx1 = fromIndex - 2;
        int idx2 = toIndex - 2;
        if (idx1 < 0 || idx2 < 0 || idx1 >= accountIds.size() || idx2 >= accountIds.size()) {
            return;
        }
        UserConfig accountConfig1 = UserConfig.getInstance(accountIds.get(idx1));
        UserConfig accountConfig2 = UserConfig.getInstance(accountIds.get(idx2));
        // The two login times are swapped and saved so that compareLoginTime keeps the new order
        // after the next rebuildItems sort. The list swap then makes the current data match the
        // move that is reported.
        int time = accountConfig1.loginTime;
        accountConfig1.loginTime = accountConfig2.loginTime;
        accountConfig2.loginTime = time;
        accountConfig1.saveConfig(false);
        accountConfig2.saveConfig(false);
        Collections.swap(accountIds, idx1, idx2);
        notifyItemMoved(fromIndex, toIndex);
    }

}
