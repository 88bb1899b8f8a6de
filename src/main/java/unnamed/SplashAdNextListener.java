package unnamed;

import android.content.Intent;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.splash.Activity.FirstStartActivity;
import com.seltania.hdvideodownloader.splash.Activity.SplashActivity;

/**
 * After the splash ad, opens the first start screen and closes the splash.
 */
public class SplashAdNextListener implements AppManage.MyCallback {
    public final SplashActivity activity;

    public SplashAdNextListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callbackCall() {
        activity.startActivity(new Intent(activity, FirstStartActivity.class));
        activity.finish();
    }
}
