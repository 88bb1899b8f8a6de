/*
 * Takes the path at the pager's current index in the activity's imagePaths, so that list must stay
 * in the same order as the pager's pages.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_View_Whatsapp_Images;

/**
 * Shares the shown image through the app's FileProvider.
 */
public class WhatsappImageShareClick implements View.OnClickListener {
    public final Activity_View_Whatsapp_Images activity;

    public WhatsappImageShareClick(Activity_View_Whatsapp_Images activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareFile(activity, activity.imagePaths.get(activity.viewPager.getCurrentItem()));
    }
}
