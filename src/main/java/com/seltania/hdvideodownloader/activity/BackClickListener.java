/*
 * Click handler that finishes the activity stored as the slider adapter's context, so that context
 * must be an Activity for the cast to hold.
 */
package com.seltania.hdvideodownloader.activity;

import android.app.Activity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final HowToFBActivity.SliderAdapter adapter;

    public BackClickListener(HowToFBActivity.SliderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((Activity) adapter.context).finish();
    }
}
