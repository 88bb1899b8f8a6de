package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.FBVideoDownloadActivity;

/**
 * Highlights the tab of the page shown: the pressed background goes to that tab, the unpressed
 * one to the other.
 */
public class FbPageChangeListener implements ViewPager.OnPageChangeListener {
    public final FBVideoDownloadActivity activity;

    public FbPageChangeListener(FBVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.facebookTab.setBackgroundResource(position == 0 ? R.drawable.facebook_presed : R.drawable.facebook_unpresed);
        activity.downloadTab.setBackgroundResource(position == 0 ? R.drawable.facebook_unpresed : R.drawable.facebook_presed);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
