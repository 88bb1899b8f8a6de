/*
 * Runs the second start screen, with banner and native ads, four image buttons and a three-column
 * grid of promoted apps. Start shows an interstitial, then in its callback goes to Activity_Main
 * when both external-storage read and write permissions are held, else to Activity_Permission.
 * Rate and share both point at this app's Play Store page, built from the package name. More opens
 * AppManage.app_accountLink when a network is up. The promoted-app list is picked the same way as
 * on FirstStartActivity, and onActivityResult handles request code 2000 on Android 11 and later.
 */
package com.seltania.hdvideodownloader.splash.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.MoreApp_Data;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_Main;
import com.seltania.hdvideodownloader.activity.Activity_Permission;

import java.util.List;

import unnamed.MoreAppsAdapter;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

public class SecondStartActivity extends AppCompatActivity {

    public AnimatedRecyclerView moreAppsView;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 333) {
            if (grantResults.length > 0) {
                boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_secondstart);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppManage.getInstance(SecondStartActivity.this).showNativeBanner1(findViewById(R.id.banner_container),AppManage.ADMOB_N1,AppManage.FACEBOOK_NB1);
        AppManage.getInstance(SecondStartActivity.this).showNative(findViewById(R.id.native_container),AppManage.ADMOB_N1,AppManage.FACEBOOK_N1);

        ImageView startButton = findViewById(R.id.ic_start_1);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check runs inside the ad callback, so it reflects the state when
                // the callback fires, not at the moment of the tap.
                AppManage.getInstance(SecondStartActivity.this).showInterstitialAd(SecondStartActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Context context = SecondStartActivity.this;
                        int writePermission = ContextCompat.checkSelfPermission(context.getApplicationContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int readPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        // Both permissions must be granted. For example, write granted with read
                        // denied gives false and leads to Activity_Permission.
                        boolean granted = (writePermission == PackageManager.PERMISSION_GRANTED) &&
                                (readPermission == PackageManager.PERMISSION_GRANTED);
                        // Each branch finishes this activity, so going back from the next screen
                        // does not return here.
                        if(granted){
                            Intent goHome = new Intent(SecondStartActivity.this, Activity_Main.class);
                            SecondStartActivity.this.startActivity(goHome);
                            SecondStartActivity.this.finish();
                        }else {
                            Intent goHome = new Intent(SecondStartActivity.this, Activity_Permission.class);
                            SecondStartActivity.this.startActivity(goHome);
                            SecondStartActivity.this.finish();
                        }
                    }
                }, "",AppManage.app_mainClickCntSwAd);
            }
        });

        ImageView rateButton = findViewById(R.id.ic_rate_1);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String packageName = getPackageName();
                // The store URL is the fixed details path plus this app's package name as the id
                // parameter.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                // NEW_TASK together with CLEAR_TASK starts the viewer in a fresh task, clearing
                // any existing task it would join.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SecondStartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        ImageView shareButton = findViewById(R.id.ic_share_1);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the share chooser is printed and
                // otherwise ignored, so the tap simply does nothing.
                try
                {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The shared text is a lead line followed by the store URL, with blank lines
                    // around each part.
                    String shareMessage= "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                }
                catch(Exception e)
                {

                    e.printStackTrace();
                }
            }
        });

        ImageView moreButton = findViewById(R.id.ic_more_1);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork=cm.getActiveNetworkInfo();
                // isConnectedOrConnecting also counts a network that is still connecting, unlike
                // the isConnected checks in SplashActivity.
                boolean isConnected=activeNetwork != null &&activeNetwork.isConnectedOrConnecting();
                if(isConnected){
                    try {
                        AppManage.getInstance(SecondStartActivity.this);
                        // Only ActivityNotFoundException is caught, so a link no app can open ends
                        // in a toast.
                        Uri uri1 = Uri.parse(AppManage.app_accountLink);
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri1);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(SecondStartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(SecondStartActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        moreAppsView = findViewById(R.id.rv_more_apps);
        moreAppsView.setLayoutManager(new GridLayoutManager(SecondStartActivity.this,3,RecyclerView.VERTICAL,false));

        List<MoreApp_Data> moreApps = AppManage.getInstance(SecondStartActivity.this).get_MoreAppData();
        List<MoreApp_Data> moreApps2 = AppManage.getInstance(this).get_SPLASHMoreAppData();
        List<MoreApp_Data> moreApps3 = AppManage.getInstance(this).get_EXITMoreAppData();

        // Same priority as FirstStartActivity: splash list, then general list, then exit list, and
        // the first non-empty one fills the grid.
        if(moreApps2.size() != 0){
            final MoreAppsAdapter myMoreApps = new MoreAppsAdapter(SecondStartActivity.this,moreApps2);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ll_ads).setVisibility(View.VISIBLE);
                    moreAppsView.setAdapter(myMoreApps);
                }
            });
        }
        else
        if(moreApps.size() != 0){
            final MoreAppsAdapter myMoreApps = new MoreAppsAdapter(SecondStartActivity.this,moreApps);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ll_ads).setVisibility(View.VISIBLE);
                    moreAppsView.setAdapter(myMoreApps);
                }
            });
        }
        else if(moreApps3.size() != 0) {
            final MoreAppsAdapter myMoreApps = new MoreAppsAdapter(SecondStartActivity.this, moreApps3);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ll_ads).setVisibility(View.VISIBLE);
                    moreAppsView.setAdapter(myMoreApps);
                }
            });
        }
        else {
            // All three lists are empty: show the "no apps found" view and hide the list
            // container.
            findViewById(R.id.no_apps_found).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_ads).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored. On versions before Android 11, nothing
        // happens even for 2000.
        if (requestCode == 2000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // isExternalStorageManager reports whether all-files access is held. The user goes
                // to Activity_Main if so, otherwise to Activity_Permission, and this screen
                // finishes either way.
                if (Environment.isExternalStorageManager()) {
                    Intent goHome = new Intent(this, Activity_Main.class);
                    startActivity(goHome);
                    finish();
                } else {
                    Intent goHome = new Intent(this, Activity_Permission.class);
                    startActivity(goHome);
                    finish();
                }
            }
        }
    }
}
