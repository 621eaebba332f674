// Stand-in for SafeDK's Logger (AppLovin's SafeDK, not on Maven Central): writes to the log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
