/*
 * Tab click of the Facebook screen that sets its pager to page 0, the Facebook page, as
 * DownloadTabClick does for page 1.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.FBVideoDownloadActivity;

/**
 * Shows the Facebook page, page 0.
 */
public class FacebookTabClick implements View.OnClickListener {
    public final FBVideoDownloadActivity activity;

    public FacebookTabClick(FBVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
