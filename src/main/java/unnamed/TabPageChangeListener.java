/*
 * On each page change all three WhatsApp tabs are restyled, so only the tab for the shown page
 * keeps the pressed drawable. A position outside 0 to 2 leaves all three unpressed.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_Whatsapp;

/**
 * Marks the tab of the shown page (0 images, 1 videos, 2 saved) as pressed and the others not.
 */
public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Activity_Whatsapp activity;

    public TabPageChangeListener(Activity_Whatsapp activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // For example, position 1 gives imageTab and savedTab the unpressed drawable and videoTab
        // the pressed one.
        TabHighlighter.applyStyle(activity, position == 0 ? R.drawable.whatsapp_pressed : R.drawable.whatsapp_unpresed, activity.imageTab);
        TabHighlighter.applyStyle(activity, position == 1 ? R.drawable.whatsapp_pressed : R.drawable.whatsapp_unpresed, activity.videoTab);
        TabHighlighter.applyStyle(activity, position == 2 ? R.drawable.whatsapp_pressed : R.drawable.whatsapp_unpresed, activity.savedTab);
    }
}
