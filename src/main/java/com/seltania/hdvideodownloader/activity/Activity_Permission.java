/*
 * Holds users on a permission screen until access is granted. Its button hands control to
 * PermissionCheckListener, and the outcome returns either through onActivityResult with request
 * code 2000 on API 30 and up or through onRequestPermissionsResult with code 333. Both paths show
 * an interstitial, then start Activity_Main and finish this screen.
 */
package com.seltania.hdvideodownloader.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.PermissionCheckListener;

public class Activity_Permission extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and API level are checked; resultCode and data are not read, so
        // any return from request 2000 goes on to Activity_Main.
        if (requestCode == 2000 && Build.VERSION.SDK_INT >= 30) {
            AppManage.getInstance(this).showInterstitialAd(this, new AppManage.MyCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(Activity_Permission.this, Activity_Main.class));
                    finish();
                }
            },"",AppManage.app_innerClickCntSwAd);
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen without the superclass handling.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.permission_activity);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Status bar colour comes from permission_status; clearing the translucent flag and
        // drawing system bar backgrounds let setStatusBarColor take effect.
        window.setStatusBarColor(this.getResources().getColor(R.color.permission_status));
        ((TextView) this.findViewById(R.id.btn_check)).setOnClickListener(new PermissionCheckListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean secondGranted;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both of the first two results must equal PERMISSION_GRANTED before Activity_Main opens.
        if (requestCode == 333 && grantResults.length > 0) {
            boolean firstGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                secondGranted = true;
            } else {
                secondGranted = false;
            }
            // A denial of either permission leaves the user on this screen with nothing further
            // done here.
            if (firstGranted && secondGranted) {
                AppManage.getInstance(this).showInterstitialAd(this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(Activity_Permission.this, Activity_Main.class));
                        finish();
                    }
                }, "",AppManage.app_innerClickCntSwAd);
            }
        }
    }
}
