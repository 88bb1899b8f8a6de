/*
 * Keeps Activity_MyPhotoShowing's currentPosition and title in step with the view pager.
 * ShareButtonListener reads that position to pick the file it shares.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.activity.Activity_MyPhotoShowing;

/**
 * Keeps the viewer's title and current position on the shown page.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Activity_MyPhotoShowing activity;

    public PageChangeListener(Activity_MyPhotoShowing activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.titleView.setText(StringUtils.lastSegment(activity.photoPaths.get(position), "/"));
    }
}
