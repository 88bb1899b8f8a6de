/*
 * Runs the launch screen on top of ADS_SplashActivity. It sets up a full-screen layout, registers
 * itself through AppOpenManager.addNoAdActivity, reads the app's version code and passes it to
 * ADSinit with a listener. The listener restarts this activity on onReload and shows a
 * non-cancelable install or update dialog for the given APK URL. On onSuccess it loads an AdMob
 * interstitial, then 8 seconds later shows it through show_ADMOB_INTR_Splash, with
 * SplashAdNextListener taking over from there. Back presses are ignored while this screen is up.
 */
package com.seltania.hdvideodownloader.splash.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.AppOpenManager;
import com.pesonal.adsdk.getDataListner;
import com.seltania.hdvideodownloader.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import unnamed.InstallAppClickListener;
import unnamed.SplashAdNextListener;
import unnamed.UpdateAppClickListener;

public class SplashActivity extends ADS_SplashActivity {
    public static final int defaultStatus = 0;
    /**
     * Empty override: back does nothing, so the user cannot leave while the startup sequence runs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before setContentView or Android throws; here it
        // also comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_splash);
        AppOpenManager.addNoAdActivity(this);
        try {
            // Each signing certificate's bytes are fed into a new SHA MessageDigest created per
            // signature. Any exception from this block is caught and does not stop the launch.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        } catch (NoSuchAlgorithmException e) {
            e.toString();
        } catch (Exception e) {
            e.toString();
        }
        // Stays 0 if the package lookup fails, and that 0 is then what ADSinit receives.
        int versioncode = 0;
        try {
             PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
             versioncode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
             e.printStackTrace();
        }
        ADSinit(this, versioncode, new getDataListner() {
            @Override
            public void onReload() {
                // Starts a fresh SplashActivity and finishes this one, so the whole startup
                // sequence runs again from onCreate.
                Intent goToMain = new Intent(SplashActivity.this, SplashActivity.class);
                startActivity(goToMain);
                finish();
            }

            @Override
            public void onRedirect(String apkURl) {
                final Dialog dialog = new Dialog(SplashActivity.this);
                // With cancelable off, back and outside taps do not close the dialog, so the
                // button is the only control it offers.
                dialog.setCancelable(false);
                View root = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(root);
                final TextView update = root.findViewById(R.id.update);
                update.setText("Install Now");
                final TextView title = root.findViewById(R.id.txt_title);
                title.setText("Install our new app now and enjoy");
                final TextView description = root.findViewById(R.id.txt_decription);
                description.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                update.setOnClickListener(new InstallAppClickListener(SplashActivity.this, apkURl));
                // create() is called explicitly only on Lollipop and later; show() creates the
                // dialog itself when that has not happened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog.create();
                }
                dialog.show();
                // After show(), the window is stretched to full width, wraps its content in
                // height, and gets a transparent background so only the inflated layout is
                // visible.
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            public void onUpdate(String apkURl) {
                final Dialog dialog = new Dialog(SplashActivity.this);
                dialog.setCancelable(false);
                View root = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(root);
                final TextView update = root.findViewById(R.id.update);
                final TextView description = root.findViewById(R.id.txt_decription);
                update.setText("Update Now");
                final TextView title = root.findViewById(R.id.txt_title);
                title.setText("Update our new app now and enjoy");
                // The update dialog reuses the install layout but clears and hides the
                // description.
                description.setText("");
                description.setVisibility(View.GONE);
                update.setOnClickListener(new UpdateAppClickListener(SplashActivity.this, apkURl));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog.create();
                }
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            public void onGetExtradata(JSONObject data) {

            }

            @Override
            public void onSuccess() {
                // The preferences file is named after the package. The flag defaults to false and
                // the ID to empty, so both must have been stored for the app-open step to happen.
                SharedPreferences sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                Boolean AppOpenAdStatus = sharedPref.getBoolean("app_AppOpenAdStatus", false);
                String AppOpenAdID = sharedPref.getString("AppOpenID", "");
                // AppOpenManager is constructed only when the flag is true, the ID is non-empty
                // and a network is connected; a network still connecting does not count.
                if (AppOpenAdStatus && !AppOpenAdID.isEmpty()) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork=cm.getActiveNetworkInfo();
                    boolean isConnected=activeNetwork != null&& activeNetwork.isConnected();
                    if (isConnected) {
                        AppOpenManager AppOpenManager = new AppOpenManager();
                    }
                }
                // Both load callbacks are empty, so the show call below is timed only by the fixed
                // delay, not by the load result.
                AppManage.getInstance(SplashActivity.this).load_ADMOB_INTR(SplashActivity.this, new AppManage.AD_I_Callback_Load() {
                    @Override
                    public void onAdLoad() {

                    }
                    @Override
                    public void onAdError() {

                    }
                }, AppManage.ADMOB_I1);
                // Example: with need_internet set and no connection at 8 s, toasts appear at 8 s,
                // 10 s, 12 s and so on, because the same runnable is reposted. Once a connection
                // shows up, the ad step runs once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When need_internet is set and there is no connection, a toast is shown
                        // and the check runs again 2 s later, until a connection is found.
                        if (ADS_SplashActivity.need_internet) {
                            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                            Boolean connection = activeNetwork != null && activeNetwork.isConnected();
                            if (!connection) {
                                Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                new Handler().postDelayed(this, 2000);
                                return;
                            }
                        }
                        // Runs at most once per chain of retries. SplashAdNextListener receives
                        // control after the interstitial step.
                        AppManage.getInstance(SplashActivity.this).show_ADMOB_INTR_Splash(SplashActivity.this, new SplashAdNextListener(SplashActivity.this));
                    }
                }, 8000);
            }
        });
    }

}
