/*
 * Click listener in the photo viewer that shares photoPaths at currentPosition through
 * AppUtils.shareFile. PageChangeListener keeps that position matched to the shown page.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_MyPhotoShowing;

/**
 * Shares the shown file through the app's FileProvider.
 */
public class ShareButtonListener implements View.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public ShareButtonListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareFile(activity, activity.photoPaths.get(activity.currentPosition));
    }
}
