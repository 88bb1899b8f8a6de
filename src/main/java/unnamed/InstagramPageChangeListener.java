/*
 * Keeps the Instagram screen's two tab labels in step with the view pager. On each page change,
 * one tab gets the pressed background with white text and the other gets the unpressed background
 * with black text.
 */
package unnamed;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_Instagram_Main;

/**
 * Marks the tab of the page shown as pressed (page 0 Instagram, page 1 downloads) and the other
 * one as not pressed.
 */
public class InstagramPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Activity_Instagram_Main activity;

    public InstagramPageChangeListener(Activity_Instagram_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as the downloads tab, so instaTab is pressed only on
        // page 0.
        style(position == 0 ? activity.instaTab : activity.downloadTab, R.drawable.instagram_pressed, R.color.white);
        style(position == 0 ? activity.downloadTab : activity.instaTab, R.drawable.instagram_unpresed, R.color.black);
    }

    /**
     * background and textColor are resource ids, which are resolved through the activity's
     * Resources.
     */
    private void style(TextView tab, int background, int textColor) {
        tab.setBackground(activity.getResources().getDrawable(background));
        tab.setTextColor(activity.getResources().getColor(textColor));
    }
}
