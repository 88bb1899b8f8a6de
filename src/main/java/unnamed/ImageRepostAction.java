/*
 * Shares the viewer's image straight to Instagram: it first checks that the Instagram package has
 * a launch intent, then builds the share intent from the activity's imagePath and pins it to that
 * package.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_View_Image;

/**
 * Reposts the shown image: shares it to Instagram, when Instagram is installed.
 */
public class ImageRepostAction extends ImageShareAction {
    public ImageRepostAction(Activity_View_Image activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        // A null launch intent means Instagram is not installed, so a toast is shown instead of
        // the share.
        if (activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android") == null) {
            AppUtils.showToast(activity, "Instagram Not Install");
            return;
        }
        Intent intent = AppUtils.shareIntent(activity, activity.imagePath);
        intent.setPackage("com.instagram.android");
        activity.startActivity(intent);
    }
}
