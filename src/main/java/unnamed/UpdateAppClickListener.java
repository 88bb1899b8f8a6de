package unnamed;

import com.seltania.hdvideodownloader.splash.Activity.SplashActivity;

/**
 * Opens the address of the app's update, as the install prompt opens the new app's.
 */
public class UpdateAppClickListener extends InstallAppClickListener {
    public UpdateAppClickListener(SplashActivity activity, String apkURl) {
        super(activity, apkURl);
    }
}
