package com.pesonal.adsdk;

import android.app.Activity;

/**
 * Stand-in for the private ad SDK's app-open ad manager (not served by any registry): it shows no
 * ad.
 */
public class AppOpenManager {
    public static void addNoAdActivity(Activity activity) {
    }
}
