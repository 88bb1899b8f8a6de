/*
 * Click listener on the splash screen that starts an ACTION_VIEW intent for the apkURl string it
 * was built with, so whichever app handles that URI opens it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seltania.hdvideodownloader.splash.Activity.SplashActivity;

/**
 * Opens the address of the new app to install.
 */
public class InstallAppClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final String apkURl;

    public InstallAppClickListener(SplashActivity activity, String apkURl) {
        this.activity = activity;
        this.apkURl = apkURl;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkURl)));
    }
}
