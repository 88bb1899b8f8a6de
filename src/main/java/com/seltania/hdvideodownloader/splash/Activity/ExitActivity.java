/*
 * Shows an exit-confirmation screen with a native ad and two image buttons. Yes shows an
 * interstitial through AppManage and opens ThankYouActivity only once that call's callback fires.
 * No returns to FirstStartActivity and finishes this screen. Back also starts FirstStartActivity,
 * after the default back handling has finished this activity.
 */
package com.seltania.hdvideodownloader.splash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {

    public static final int defaultCode = 0;
    public ImageView yesButton,noButton;
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity before the intent is sent, so no exit
        // screen stays behind the new start screen.
        super.onBackPressed();
        Intent log=new Intent(ExitActivity.this, FirstStartActivity.class);
        startActivity(log);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        AppManage.getInstance(ExitActivity.this).showNative(findViewById(R.id.native_container),AppManage.ADMOB_N1,AppManage.FACEBOOK_N1);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is opened only from callbackCall, so navigation waits on the ad
                // step AppManage runs. The empty string and app_innerClickCntSwAd are passed
                // through as its last two arguments.
                AppManage.getInstance(ExitActivity.this).showInterstitialAd(ExitActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(ExitActivity.this, ThankYouActivity.class));
                    }
                },"", AppManage.app_innerClickCntSwAd);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ck=new Intent(ExitActivity.this, FirstStartActivity.class);
                startActivity(ck);
                finish();
            }
        });
    }
}
