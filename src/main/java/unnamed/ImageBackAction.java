package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_View_Image;

/**
 * Back button of the image viewer: the same as the back key.
 */
public class ImageBackAction implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ImageBackAction(Activity_View_Image activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
