package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.seltania.hdvideodownloader.R;

/**
 * The login row with the switch: logged out, it opens the login page like the login text; logged
 * in, it logs out and shows the login header again.
 */
public class LoginPromptClickListener extends LoginTextClickListener {

    public LoginPromptClickListener(InstagramFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences = PrefManager.getInstance(fragment.context).sharedPreferences;
        if (!preferences.getBoolean("IsInstaLogin", false)) {
            super.onClick(v);
            return;
        }
        preferences.edit().remove("IsInstaLogin").remove("user_id").remove("session_id").apply();
        fragment.loginSwitch.setChecked(false);
        fragment.viewStoriesText.setText(R.string.login_to_view_stories);
        fragment.loginText.setVisibility(View.VISIBLE);
        fragment.loginLayout.setVisibility(View.VISIBLE);
    }
}
