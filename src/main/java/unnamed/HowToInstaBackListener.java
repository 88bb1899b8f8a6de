/*
 * Wired to the Instagram how-to screen, it closes HowToInstaActivity with finish, skipping
 * onBackPressed, so any back handling there is not run.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.HowToInstaActivity;

/**
 * The back button of the Instagram how-to slides.
 */
public class HowToInstaBackListener implements View.OnClickListener {
    public final HowToInstaActivity activity;

    public HowToInstaBackListener(HowToInstaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
