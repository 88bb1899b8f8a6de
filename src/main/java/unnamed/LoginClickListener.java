package unnamed;

import android.view.View;

/**
 * Opens the Facebook app, where the user logs in and copies the link of a video or photo.
 */
public class LoginClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public LoginClickListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openApp(fragment.context, "com.facebook.katana");
    }
}
