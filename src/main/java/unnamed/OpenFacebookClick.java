package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.FBVideoDownloadActivity;

/**
 * Opens the Facebook app, where the user copies the link of a video or photo.
 */
public class OpenFacebookClick implements View.OnClickListener {
    public final FBVideoDownloadActivity activity;

    public OpenFacebookClick(FBVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openApp(activity, "com.facebook.katana");
    }
}
