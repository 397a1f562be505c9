/*
 * Robolectric tests that seed SharedPreferences, start LaunchActivity, and check the side menu
 * through its DrawerAdapter: row types and ids, row texts, badges, the account list toggle and
 * account order. Helpers write account and feature preferences, build the activity, and render
 * rows either as a token string or as their joined visible texts, so each check compares one
 * string. Preferences are committed before start() because the activity reads them while it is
 * built.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.Adapters.DrawerAdapter;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SideMenultItemAnimator;

import config.Features;

/**
 * The tall screen lets every menu row be laid out, so each position has a view holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LaunchActivityTest {

    /**
     * The menu tokens expected under default flags: item ids, "-" for dividers, then the proxy and
     * version rows.
     */
    private static final String MENU = "2 3 4 - 19 26 9 - 18 16 17 23 21 12 - 11 24 98 22 34 97 - 28 14 29 30 - P V";

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Seeds one activated account with clientUserId 100 + account and commits. The editor is
     * returned so callers can add keys, but they must commit again.
     */
    private static SharedPreferences.Editor account(int account, String name, int loginTime) {
        SharedPreferences.Editor editor = prefs("userconfig" + account).edit().putLong("clientUserId", 100 + account)
                .putString("name", name).putString("phone", "+1 555 010" + account).putInt("loginTime", loginTime);
        editor.commit();
        return editor;
    }

    /**
     * Builds a new activity, then drains the main looper so pending layout and posts finish. The
     * list is found as the first child of the container.
     */
    private static RecyclerListView start() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (RecyclerListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static DrawerAdapter adapter(RecyclerListView list) {
        return (DrawerAdapter) list.getAdapter();
    }

    /** Rows by view type: H header, S spacer, A account, + type 5, - type 2, P proxy, V version, else the item id. */
    private static String rows(RecyclerListView list) {
        DrawerAdapter adapter = adapter(list);
        List<String> rows = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            rows.add(switch (adapter.getItemViewType(p)) {
                case 0 -> "H";
                case 1 -> "S";
                case 2 -> "-";
                case 4 -> "A";
                case 5 -> "+";
                case 10 -> "P";
                case 11 -> "V";
                default -> String.valueOf(adapter.getId(p));
            });
        }
        return String.join(" ", rows);
    }

    private static View row(RecyclerListView list, int position) {
        // Returns null for rows that are not laid out, which the tall screen qualifier avoids.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible texts of a row, joined by spaces. */
    private static String text(View view) {
        // Hidden views contribute nothing, so a GONE badge or an INVISIBLE check mark drops out of
        // the text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // Empty child texts are skipped, so no double spaces appear.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return String.join(" ", texts);
    }
    @Test
    public void startShowsTheDrawer() {
        account(0, "Ann Lee", 100);
        RecyclerListView list = start();
        assertTrue(list.getParent() instanceof DrawerLayoutContainer);
        assertTrue(list.getItemAnimator() instanceof SideMenultItemAnimator);
        for (int p = 0; p < adapter(list).getItemCount(); p++) {
            // Prints every row's text for inspection, without asserting anything about it.
            System.out.println(p + ": " + text(row(list, p)));
        }
    }

    @Test
    public void menuRowsFollowFlags() {
        account(0, "Ann Lee", 100);
        // A single account shows no account rows, and every default flag keeps its row.
        assertEquals("H S " + MENU, rows(start()));
    }

    @Test
    public void flagsOffLeaveFixedRowsAndTaggedChannel() {
        SharedPreferences.Editor features = prefs("features").edit();
        for (Features.Flag flag : Features.Flag.values()) {
            features.putBoolean(flag.name(), false);
        }
        // The channel flag stays on and its tag is set, which makes row 32 appear.
        features.putBoolean("show_my_channel_drawer", true).putString("tag_main_channel", "news").commit();
        account(0, "Ann Lee", 100);
        // Only rows 2, 3 and 4, the channel row 32, row 29 and the dividers are left.
        assertEquals("H S 2 3 4 - - - 32 - 29 -", rows(start()));
    }

    @Test
    public void emojiStatusRowOnlyForPremium() {
        // A premium account with a stored emoji status gets row 15 before the menu, titled for
        // changing the status.
        account(0, "Ann", 100).putBoolean("premium", true).putLong("emojiStatus", 7).commit();
        account(1, "Bob", 200).putBoolean("premium", true).commit();
        // Hides the account rows even though two accounts are activated.
        prefs("mainconfig").edit().putBoolean("accountsShown", false).commit();
        RecyclerListView list = start();
        assertEquals("H S 15 - " + MENU, rows(list));
        assertEquals("Change Emoji Status", text(row(list, 2)));
        UserConfig.selectedAccount = 1;
        try {
            // A premium account with no status gets the "Set" title instead.
            assertEquals("Set Emoji Status", text(row(start(), 2)));
        } finally {
            // selectedAccount is static, so it is restored to keep other tests unaffected.
            UserConfig.selectedAccount = 0;
        }
    }

    @Test
    public void noMenuWithoutActivatedAccountUnlessDemo() {
        // With no activated account, only the header and spacer appear.
        assertEquals("H S", rows(start()));
        prefs("features").edit().putBoolean("show_button_demo", true).commit();
        // The demo flag shows the full menu even without an account.
        assertEquals("H S " + MENU, rows(start()));
    }

    @Test
    public void rowViewsShowTheirData() {
        account(0, "Ann Lee", 100);
        prefs("features").edit().putBoolean("use_main_vpn", true).commit();
        RecyclerListView list = start();
        ViewGroup header = (ViewGroup) row(list, 0);
        assertEquals("Ann Lee +1 555 0100 \u25BC", text(header));
        // Arrow at 0 degrees: with a single account, the list is not expanded.
        assertEquals(0f, header.getChildAt(2).getRotation(), 0);
        assertEquals("New Group", text(row(list, 2)));
        assertNotNull(((ImageView) ((ViewGroup) row(list, 2)).getChildAt(0)).getDrawable());
        // The proxy and version rows are always the last two.
        int proxy = adapter(list).getItemCount() - 2;
        assertEquals("Proxy", text(row(list, proxy)));
        // Child 3 is the switch that ProxyCell adds after the three DrawerItemCell children;
        // use_main_vpn turns it on.
        assertTrue(((Switch) ((ViewGroup) row(list, proxy)).getChildAt(3)).isChecked());
        assertEquals("Messenger for Android v1.0 (105) arm64-v8a", text(row(list, proxy + 1)));
    }

    @Test
    public void badgesShowCountsAndOpenOnlineContacts() {
        account(0, "Ann Lee", 100);
        // The badge counts come from the "protyss" preferences.
        prefs("protyss").edit().putInt("DrawerOnlineContactsBadge", 5).putInt("DrawerContactChangesCount", 3).commit();
        RecyclerListView list = start();
        // Row 10 is the first row after the third divider: H S 2 3 4 - 19 26 9 - 18.
        assertEquals("Online Contacts 5 online", text(row(list, 10)));
        assertEquals("Contact Changes 3", text(row(list, 11)));
        List<Integer> posted = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, args) -> posted.add(id);
        NotificationCenter.getGlobalInstance().addObserver(observer, NotificationCenter.superOpenOnlineContactsActivity);
        ((ViewGroup) row(list, 10)).getChildAt(2).performClick();
        // Removed before asserting, so the global observer does not leak into other tests.
        NotificationCenter.getGlobalInstance().removeObserver(observer, NotificationCenter.superOpenOnlineContactsActivity);
        assertEquals(List.of(NotificationCenter.superOpenOnlineContactsActivity), posted);
    }

    @Test
    public void noBadgeForZero() {
        account(0, "Ann Lee", 100);
        prefs("protyss").edit().putInt("DrawerOnlineContactsBadge", 0).commit();
        RecyclerListView list = start();
        assertEquals("Online Contacts", text(row(list, 10)));
        // A count of 0, or a missing count, gives no badge.
        assertEquals("Contact Changes", text(row(list, 11)));
    }

    @Test
    public void headerTapTogglesAccountList() {
        account(0, "Ann", 200);
        account(1, "Bob", 100);
        RecyclerListView list = start();
        // Bob, with loginTime 100, is listed before Ann, with 200. The "+" row follows because
        // fewer than 3 accounts exist.
        assertEquals("H S A A + - " + MENU, rows(list));
        assertEquals("Bob", text(row(list, 2)));
        // Only Ann's row has the check mark, since account 0 is selected.
        assertEquals("Ann \u2713", text(row(list, 3)));
        ViewGroup header = (ViewGroup) row(list, 0);
        assertEquals(180f, header.getChildAt(2).getRotation(), 0);
        header.performClick();
        // Lets the arrow's 180ms turn and the row animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("H S " + MENU, rows(list));
        assertEquals(0f, header.getChildAt(2).getRotation(), 0);
        // The collapsed state is saved in "mainconfig", so a fresh start also hides the accounts.
        assertFalse(prefs("mainconfig").getBoolean("accountsShown", true));
        assertEquals("H S " + MENU, rows(start()));
    }

    @Test
    public void noAddRowAtMaxAccounts() {
        account(0, "Ann", 100);
        account(1, "Bob", 200);
        account(2, "Cy", 300);
        // At three accounts, the maximum, no "+" row is offered.
        assertEquals("H S A A A - " + MENU, rows(start()));
    }

    @Test
    public void lookupsForTheCaller() {
        account(0, "Ann", 200);
        account(1, "Bob", 100);
        RecyclerListView list = start();
        DrawerAdapter adapter = adapter(list);
        // The account rows run from position 2 to position 3.
        assertEquals(2, adapter.getAccountsHeaderPosition());
        assertEquals(3, adapter.getAccountsEndPosition());
        assertEquals(2, adapter.getId(6));
        // -1 for the header, an account row and a divider.
        assertEquals(List.of(-1, -1, -1), List.of(adapter.getId(0), adapter.getId(3), adapter.getId(9)));
        StringBuilder enabled = new StringBuilder();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            enabled.append(adapter.isEnabled(list.findViewHolderForAdapterPosition(p)) ? "y" : "n");
        }
        // The header, spacer, dividers, proxy and version rows take no taps; the account rows, "+"
        // and menu items do.
        assertEquals("nnyyynyyynyyynyyyyyynyyyyyynyyyynnn", enabled.toString());
        adapter.setAccountsShown(false, false);
        assertEquals(-1, adapter.getAccountsHeaderPosition());
        assertEquals(-1, adapter.getAccountsEndPosition());
        // Without account rows, the first menu item moves up to position 2.
        assertEquals(2, adapter.getId(2));
    }

    @Test
    public void swapReordersAccountsAndSavesOrder() {
        account(0, "Ann", 200);
        account(1, "Bob", 100);
        RecyclerListView list = start();
        adapter(list).swapElements(1, 2);
        adapter(list).swapElements(3, 4);
        adapter(list).swapElements(2, 3);
        // Lets the moves and the background preference writes finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Ann \u2713", text(row(list, 2)));
        // The two accounts' loginTime values are exchanged, which stores Ann first.
        assertEquals(100, prefs("userconfig0").getInt("loginTime", 0));
        assertEquals(200, prefs("userconfig1").getInt("loginTime", 0));
        // A fresh start keeps the new order.
        assertEquals("Ann \u2713", text(row(start(), 2)));
    }
}
