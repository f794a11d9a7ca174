/*
 * Stand-in for the shrunk logger com.b.a.g.c_2: writes to android.util.Log.
 */
package com.b.a.g;

import android.util.Log;

public class c_2 {
    private static final String TAG = "MCLog";

    private c_2() {
    }

    public static void c(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
