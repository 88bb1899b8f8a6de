/*
 * Shows the privacy policy page at AppManage.app_privacyPolicyLink, full screen, in a WebView with
 * JavaScript enabled. Back simply finishes the screen. Page load errors show their description in
 * a short toast.
 */
package com.seltania.hdvideodownloader.splash.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;

import androidx.appcompat.app.AppCompatActivity;

public class PolicyActivity extends AppCompatActivity {

    /**
     * Calling finish() without super closes this screen directly, even when the WebView has
     * history it could go back through.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public WebView policyWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        policyWebView = findViewById(R.id.wvPrivacyPolicy);

        WebSettings policyWebSettings = policyWebView.getSettings();
        policyWebSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        policyWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // http and https links stay inside the WebView. Any other scheme is handed to the system
        // as an ACTION_VIEW intent, and the WebView does not load it, even when no app takes it.
        policyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(PolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        policyWebView.loadUrl(AppManage.app_privacyPolicyLink);
    }
}
