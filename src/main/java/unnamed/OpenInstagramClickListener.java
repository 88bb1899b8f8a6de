/*
 * Click listener on the Instagram screen that passes the com.instagram.android package to
 * AppUtils.openApp, with the activity as the context.
 */
package unnamed;

import android.view.View;

import com.seltania.hdvideodownloader.activity.Activity_Instagram_Main;

/**
 * Opens the Instagram app.
 */
public class OpenInstagramClickListener implements View.OnClickListener {
    public final Activity_Instagram_Main activity;

    public OpenInstagramClickListener(Activity_Instagram_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openApp(activity, "com.instagram.android");
    }
}
