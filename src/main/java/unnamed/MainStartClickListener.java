/*
 * Start button of the first screen. It asks the ad SDK's AppManage to show an interstitial, and
 * starts SecondStartActivity only from the SDK's callback, so navigation waits for the ad step to
 * finish.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.splash.Activity.FirstStartActivity;
import com.seltania.hdvideodownloader.splash.Activity.SecondStartActivity;

/**
 * The first screen's start button: after the interstitial, opens the second start screen.
 */
public class MainStartClickListener implements View.OnClickListener {
    public final FirstStartActivity activity;

    public MainStartClickListener(FirstStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManage.getInstance(activity).showInterstitialAd(activity, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                // FirstStartActivity is not finished here, so going back from the second screen
                // returns to it.
                activity.startActivity(new Intent(activity, SecondStartActivity.class));
            }
        }, "", AppManage.app_mainClickCntSwAd);
    }
}
