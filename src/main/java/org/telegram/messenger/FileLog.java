/*
 * Writes a throwable to Android's error log under the tag "messenger".
 */
package org.telegram.messenger;

import android.util.Log;

public class FileLog {

    public static void e(Throwable e) {
        Log.e("messenger", "", e);
    }
}
