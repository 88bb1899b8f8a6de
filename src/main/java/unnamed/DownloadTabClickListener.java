package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Instagram_Main;

/**
 * The downloads tab of the Instagram screen: shows page 1.
 */
public class DownloadTabClickListener implements View.OnClickListener {
    public final Activity_Instagram_Main activity;

    public DownloadTabClickListener(Activity_Instagram_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
