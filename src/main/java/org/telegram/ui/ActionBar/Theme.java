/*
 * Holds a fixed map of colour keys to ARGB values, filled by init, and getColor reads from it.
 * Cells read their colours in their constructors, so init must run before any cell is built.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;

import java.util.HashMap;

public class Theme {

    public static final String textColorKey = "windowText";
    public static final String headerBackgroundKey = "headerBackground";
    public static final String headerTextKey = "headerText";
    public static final String badgeKey = "badge";
    public static final String shadowKey = "shadow";
    public static final String dividerKey = "divider";

    private static HashMap<String, Integer> colors;

    public static void init(Context context) {
        // Runs only once; later calls keep the first map.
        if (colors != null) {
            return;
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put(textColorKey, 0xff222222);
        map.put(headerBackgroundKey, 0xff3d7ab8);
        map.put(headerTextKey, 0xffffffff);
        map.put(badgeKey, 0xff2e9b4a);
        map.put(shadowKey, 0xffeeeeee);
        map.put(dividerKey, 0xffd0d0d0);
        colors = map;
    }

    public static int getColor(String key) {
        // Unboxing throws NullPointerException for an unknown key, or before init.
        return colors.get(key);
    }
}
