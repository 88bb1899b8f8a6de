package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.seltania.hdvideodownloader.R;

/**
 * Instagram's login page in a WebView. As soon as a page has the session cookies (ds_user_id and
 * sessionid), they are stored for the API calls and the login is reported back as RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {
    public LoginBindingImpl binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String cookies = CookieManager.getInstance().getCookie(url);
                String userId = cookieValue(cookies, "ds_user_id");
                String sessionId = cookieValue(cookies, "sessionid");
                if (userId != null && sessionId != null) {
                    PrefManager.getInstance(LoginActivity.this).sharedPreferences.edit().putBoolean("IsInstaLogin", true)
                            .putString("user_id", userId).putString("session_id", sessionId).apply();
                    setResult(RESULT_OK, new Intent().putExtra("key", cookies));
                    finish();
                }
            }
        });
        binding.webView.loadUrl("https://www.instagram.com/accounts/login/");
    }

    /** The value of the named cookie in a cookie string ("a=1; b=2"), or null. */
    public static String cookieValue(String cookies, String name) {
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }
}
