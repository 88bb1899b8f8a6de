/*
 * Back button of the Facebook screen: it calls finish directly, closing the activity without going
 * through onBackPressed.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.FBVideoDownloadActivity;

/**
 * Closes the Facebook screen.
 */
public class FbBackClick implements View.OnClickListener {
    public final FBVideoDownloadActivity activity;

    public FbBackClick(FBVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
