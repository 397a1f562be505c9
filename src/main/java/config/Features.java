/*
 * Reads feature flags from the "features" SharedPreferences, keyed by each enum constant's name.
 * When no value is stored, the constant's own default is used. Boolean flags are read through
 * isEnabled and the single String flag through getString. ApplicationLoader must have set its
 * context before any lookup.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * Feature flags: the value saved under a flag's name in the "features" preferences, else its default.
 */
public class Features {

    /**
     * Each constant's name is its preference key, so renaming a constant drops any value already
     * saved under the old name.
     */
    public enum Flag {
        show_button_demo(false),
        show_analytics_drawer(true),
        show_proxy_check(true),
        show_cache_cleaner_drawer(true),
        show_version_drawer(true),
        show_special_drawer(true),
        show_themes_drawer(true),
        show_nice_writer_drawer(true),
        show_user_change_drawer(true),
        show_dex_setting(true),
        show_my_space2_drawer(true),
        show_contact_drawer(true),
        show_off2_drawer(true),
        show_calls_drawer(true),
        show_download_manager_drawer(true),
        show_file_manager_drawer(true),
        show_my_channel_drawer(true),
        show_id_finder_drawer(true),
        show_near_people_drawer(true),
        show_favourite_icon(true),
        show_online_contact_drawer(true),
        show_set_status_drawer(true),
        active_reward_in_menu(true),
        use_main_vpn(false),
        /**
         * The only String default; call getString for it, never isEnabled.
         */
        tag_main_channel("xx");

        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Needs ApplicationLoader.applicationContext set, otherwise this throws NullPointerException.
     */
    private static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("features", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Flag flag) {
        // Only for Boolean defaults: for tag_main_channel the cast throws ClassCastException.
        return getPreferences().getBoolean(flag.name(), (Boolean) flag.defaultValue);
    }

    public static String getString(Flag flag) {
        // Only for String defaults: a Boolean default makes the cast throw ClassCastException.
        return getPreferences().getString(flag.name(), (String) flag.defaultValue);
    }
}
