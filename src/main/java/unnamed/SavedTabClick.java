/*
 * Click listener that moves the WhatsApp activity's view pager to page 2; ImageTabClick uses page
 * 0 the same way.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Whatsapp;

/**
 * Shows the saved statuses page.
 */
public class SavedTabClick implements View.OnClickListener {
    public final Activity_Whatsapp activity;

    public SavedTabClick(Activity_Whatsapp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(2);
    }
}
