/*
 * Runs the first start screen. It loads an interstitial, fills the banner and native ad slots, and
 * lists promoted apps in a three-column grid. The list comes from the first non-empty of three
 * AppManage lists, checked in the order splash, general, exit. If all three are empty, the "no
 * apps found" view is shown and the list container is hidden. Tapping the start image is handled
 * by MainStartClickListener, the privacy link opens PolicyActivity, and back shows an interstitial
 * before moving to ExitActivity.
 */
package com.seltania.hdvideodownloader.splash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.MoreApp_Data;
import com.seltania.hdvideodownloader.R;

import java.util.List;

import unnamed.MainStartClickListener;
import unnamed.MoreAppsAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class FirstStartActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back does not call super. The activity moves to ExitActivity and finishes itself only
        // inside the interstitial callback, so until that callback runs the user stays on this
        // screen.
        AppManage.getInstance(FirstStartActivity.this).showInterstitialAd(FirstStartActivity.this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                Intent k=new Intent(FirstStartActivity.this, ExitActivity.class);
                startActivity(k);
                finish();
            }
        },"", AppManage.app_mainClickCntSwAd);
    }

    public AnimatedRecyclerView moreAppsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_first_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Loading happens at creation, ahead of the showInterstitialAd call made in onBackPressed.
        AppManage.getInstance(FirstStartActivity.this).loadInterstitialAd(FirstStartActivity.this, AppManage.ADMOB_I1, AppManage.FACEBOOK_I1);
        AppManage.getInstance(FirstStartActivity.this).showNativeBanner1(findViewById(R.id.banner_container),AppManage.ADMOB_N1,AppManage.FACEBOOK_NB1);
        AppManage.getInstance(FirstStartActivity.this).showNative(findViewById(R.id.native_container),AppManage.ADMOB_N1,AppManage.FACEBOOK_N1);

        ImageView mainStart = findViewById(R.id.main_start);
        mainStart.setOnClickListener(new MainStartClickListener(this));
        findViewById(R.id.privacy_policy).setOnClickListener(v -> startActivity(new Intent(this, PolicyActivity.class)));

        moreAppsView = findViewById(R.id.rv_more_apps);
        // Three columns laid out vertically, not reversed.
        moreAppsView.setLayoutManager(new GridLayoutManager(FirstStartActivity.this,3,RecyclerView.VERTICAL,false));

        // All three lists are fetched up front, and size() is called on each below, so every
        // getter must return a list rather than null.
        List<MoreApp_Data> moreApps = AppManage.getInstance(FirstStartActivity.this).get_MoreAppData();
        List<MoreApp_Data> moreApps2 = AppManage.getInstance(this).get_SPLASHMoreAppData();
        List<MoreApp_Data> moreApps3 = AppManage.getInstance(this).get_EXITMoreAppData();

        // Priority is splash list, then general list, then exit list. Example: splash empty and
        // general with 5 entries gives a grid of those 5, and the exit list is never looked at.
        if(moreApps2.size() != 0){
            final MoreAppsAdapter myMoreApps = new MoreAppsAdapter(FirstStartActivity.this,moreApps2);
            // onCreate already runs on the main thread, so this runnable executes at once. It
            // shows the ll_ads container and attaches the adapter.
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
            final MoreAppsAdapter myMoreApps = new MoreAppsAdapter(FirstStartActivity.this,moreApps);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ll_ads).setVisibility(View.VISIBLE);
                    moreAppsView.setAdapter(myMoreApps);
                }
            });
        }
        else if(moreApps3.size() != 0) {
            final MoreAppsAdapter myMoreApps = new MoreAppsAdapter(FirstStartActivity.this, moreApps3);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ll_ads).setVisibility(View.VISIBLE);
                    moreAppsView.setAdapter(myMoreApps);
                }
            });
        }
        else {
            // Reached only when all three lists are empty.
            findViewById(R.id.no_apps_found).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_ads).setVisibility(View.GONE);
        }
    }
}
