package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_VideoView;

/**
 * Back button of the video viewer: the same as the back key, so a full-screen player is left first.
 */
public class VideoViewBackAction implements View.OnClickListener {
    public final Activity_VideoView activity;

    public VideoViewBackAction(Activity_VideoView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
