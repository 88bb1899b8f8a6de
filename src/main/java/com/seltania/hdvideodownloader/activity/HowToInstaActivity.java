/*
 * Same back-button and auto-cycling slider setup as the Facebook guide, but the pages come from
 * HowToInstaSliderAdapter, which gets this activity for both constructor arguments.
 */
package com.seltania.hdvideodownloader.activity;

import android.os.Bundle;

import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.seltania.hdvideodownloader.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.HowToInstaBackListener;
import unnamed.HowToInstaSliderAdapter;

public class HowToInstaActivity extends AppCompatActivity {

    public SliderView sliderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activitry_how_to_insta);
        sliderView = findViewById(R.id.imageSlider);
        findViewById(R.id.back).setOnClickListener(new HowToInstaBackListener(this));

        // The animation is configured before the adapter is attached, the reverse of the order in
        // the Facebook screen.
        sliderView.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        sliderView.setSliderAnimationDuration(1000);
        sliderView.setAutoCycleDirection(2);

        HowToInstaSliderAdapter adapter = new HowToInstaSliderAdapter(HowToInstaActivity.this, HowToInstaActivity.this);
        sliderView.setSliderAdapter(adapter);

    }
}
