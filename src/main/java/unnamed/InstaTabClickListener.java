package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Instagram_Main;

/**
 * A tab of the Instagram screen: shows its page, page 0 for the Instagram tab.
 */
public class InstaTabClickListener implements View.OnClickListener {
    public final Activity_Instagram_Main activity;
    public final int page;

    public InstaTabClickListener(Activity_Instagram_Main activity) {
        this(activity, 0);
    }

    protected InstaTabClickListener(Activity_Instagram_Main activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(page);
    }
}
