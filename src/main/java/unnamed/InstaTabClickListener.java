package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Instagram_Main;

/**
 * The Instagram tab: shows page 0.
 */
public class InstaTabClickListener implements View.OnClickListener {
    public final Activity_Instagram_Main activity;

    public InstaTabClickListener(Activity_Instagram_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
