package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the private ad SDK's AppManage (not served by any registry). No ad is ever shown:
 * interstitial and splash-ad calls call back at once, native and banner calls leave their
 * container as it is, and the link fields and more-app lists stay empty until a run or test sets
 * them.
 */
public class AppManage {
    public static String ADMOB_N1 = "";
    public static String FACEBOOK_NB1 = "";
    public static String FACEBOOK_N1 = "";
    public static String ADMOB_I1 = "";
    public static String FACEBOOK_I1 = "";
    public static int app_innerClickCntSwAd = 0;
    public static int app_mainClickCntSwAd = 0;
    public static int qureka_Status = 0;
    public static String qureka_link = "";
    public static String app_accountLink = "";
    public static String app_privacyPolicyLink = "";
    public static List<MoreApp_Data> moreAppData = new ArrayList<>();
    public static List<MoreApp_Data> splashMoreAppData = new ArrayList<>();
    public static List<MoreApp_Data> exitMoreAppData = new ArrayList<>();

    private static AppManage instance;

    public interface MyCallback {
        void callbackCall();
    }

    public interface AD_I_Callback_Load {
        void onAdLoad();

        void onAdError();
    }

    public static AppManage getInstance(Context context) {
        if (instance == null) {
            instance = new AppManage();
        }
        return instance;
    }

    public void showInterstitialAd(Context context, MyCallback callback, String tag, int clickCount) {
        callback.callbackCall();
    }

    public void show_ADMOB_INTR_Splash(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }

    public void load_ADMOB_INTR(Activity activity, AD_I_Callback_Load callback, String adId) {
        callback.onAdError();
    }

    public void loadInterstitialAd(Activity activity, String admobId, String facebookId) {
    }

    public void showNative(ViewGroup container, String admobId, String facebookId) {
    }

    public void showNativeBanner1(ViewGroup container, String admobId, String facebookId) {
    }

    public List<MoreApp_Data> get_MoreAppData() {
        return moreAppData;
    }

    public List<MoreApp_Data> get_SPLASHMoreAppData() {
        return splashMoreAppData;
    }

    public List<MoreApp_Data> get_EXITMoreAppData() {
        return exitMoreAppData;
    }
}
