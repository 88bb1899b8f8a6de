package com.pesonal.adsdk;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the private ad SDK's splash base activity (not served by any registry). ADSinit
 * keeps the listener, as the SDK would while it waits for its server, and answers success at once;
 * a run or test may hand the kept listener another answer (reload, redirect, update).
 */
public class ADS_SplashActivity extends AppCompatActivity {
    public static boolean need_internet = false;
    public getDataListner dataListner;

    public void ADSinit(Activity activity, int versionCode, getDataListner listener) {
        dataListner = listener;
        listener.onSuccess();
    }
}
