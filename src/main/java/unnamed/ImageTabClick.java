/*
 * Click listener that moves the WhatsApp activity's view pager to page 0; SavedTabClick does the
 * same with page 2.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Whatsapp;

/**
 * Shows the images page.
 */
public class ImageTabClick implements View.OnClickListener {
    public final Activity_Whatsapp activity;

    public ImageTabClick(Activity_Whatsapp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
