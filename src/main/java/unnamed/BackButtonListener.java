/*
 * Back button of the photo viewer: the tap goes through onBackPressed, so leaving works just as
 * the back key does.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_MyPhotoShowing;

public class BackButtonListener implements View.OnClickListener {
    public final Activity_MyPhotoShowing activity;

    public BackButtonListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
