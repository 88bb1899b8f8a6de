/*
 * Tab click of the Facebook screen that sets its pager to page 1, the downloads page;
 * FacebookTabClick does this for page 0.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.FBVideoDownloadActivity;

/**
 * Shows the downloads page, page 1.
 */
public class DownloadTabClick implements View.OnClickListener {
    public final FBVideoDownloadActivity activity;

    public DownloadTabClick(FBVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
