package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.CookieManager;

import com.seltania.hdvideodownloader.R;

/**
 * The login row with the switch: logged out, it opens the login page like the login text; logged
 * in, it logs out: the stories leave the screen, the login page's cookies are removed (the
 * WebView's cookie store has no call that drops one site's alone), and the login header shows
 * again.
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
        CookieManager.getInstance().removeAllCookies(null);
        fragment.userList.setAdapter(null);
        fragment.storyList.setAdapter(null);
        fragment.noDataText.setVisibility(View.GONE);
        fragment.loginSwitch.setChecked(false);
        fragment.viewStoriesText.setText(R.string.login_to_view_stories);
        fragment.loginText.setVisibility(View.VISIBLE);
        fragment.loginLayout.setVisibility(View.VISIBLE);
    }
}
