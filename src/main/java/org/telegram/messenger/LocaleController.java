package org.telegram.messenger;

/**
 * The key names the string for overrides; this build has none, so the resource alone decides.
 */
public class LocaleController {

    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }

    public static String formatString(String key, int res, Object... args) {
        return ApplicationLoader.applicationContext.getString(res, args);
    }
}
