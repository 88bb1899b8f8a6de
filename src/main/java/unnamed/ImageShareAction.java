/*
 * Click listener that passes the viewer activity's current imagePath to AppUtils.shareFile;
 * ImageRepostAction extends it and replaces onClick.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_View_Image;

/**
 * Shares the shown image file through the app's FileProvider.
 */
public class ImageShareAction implements View.OnClickListener {
    public final Activity_View_Image activity;

    public ImageShareAction(Activity_View_Image activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareFile(activity, activity.imagePath);
    }
}
