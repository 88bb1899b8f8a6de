/*
 * Shows a thank-you screen with a native ad and an exit button. Both the exit button and back call
 * finishAffinity, which finishes this activity and every activity below it in the task that shares
 * its affinity.
 */
package com.seltania.hdvideodownloader.splash.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;

import androidx.appcompat.app.AppCompatActivity;

public class ThankYouActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first; finishAffinity then closes the
        // activities below it.
        super.onBackPressed();
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        ImageView exit = findViewById(R.id.exit);

        AppManage.getInstance(ThankYouActivity.this).showNative(findViewById(R.id.native_container),AppManage.ADMOB_N1,AppManage.FACEBOOK_N1);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
