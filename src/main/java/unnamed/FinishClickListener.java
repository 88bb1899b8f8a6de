/*
 * Click handler for the album grid screen that finishes Activity_MyPhotoCreation directly, without
 * going through onBackPressed.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_MyPhotoCreation;

public class FinishClickListener implements View.OnClickListener {
    public final Activity_MyPhotoCreation activity;

    public FinishClickListener(Activity_MyPhotoCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
