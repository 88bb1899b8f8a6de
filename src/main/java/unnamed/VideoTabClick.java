/*
 * Moves the WhatsApp screen's ViewPager to index 1, which TabPageChangeListener styles as the
 * videos tab.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Whatsapp;

/**
 * Shows the videos page.
 */
public class VideoTabClick implements View.OnClickListener {
    public final Activity_Whatsapp activity;

    public VideoTabClick(Activity_Whatsapp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
