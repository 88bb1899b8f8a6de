package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push SDK's location controller (not served by any registry): it records the
 * failed-location calls and the context that an update was scheduled for.
 */
public class q {
    public static Context g_3;
    public static int failedCount;
    public static Context scheduledContext;

    public static void c() {
        failedCount++;
    }

    public static void i(Context context) {
        scheduledContext = context;
    }
}
