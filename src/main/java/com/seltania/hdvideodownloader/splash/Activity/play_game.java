package com.seltania.hdvideodownloader.splash.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

/**
 * The game page that the home screen's game button opens, in a WebView; its address comes from
 * the ad SDK.
 */
public class play_game extends AppCompatActivity {
    public WebView gameWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameWebView = new WebView(this);
        gameWebView.getSettings().setJavaScriptEnabled(true);
        gameWebView.setWebViewClient(new WebViewClient());
        setContentView(gameWebView);
        gameWebView.loadUrl(AppManage.qureka_link);
    }
}
