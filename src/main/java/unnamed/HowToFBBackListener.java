/*
 * Back button of the Facebook how-to screen: it calls finish on HowToFBActivity directly rather
 * than going through onBackPressed.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.HowToFBActivity;

/**
 * Closes the how-to screen.
 */
public class HowToFBBackListener implements View.OnClickListener {
    public final HowToFBActivity activity;

    public HowToFBBackListener(HowToFBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
