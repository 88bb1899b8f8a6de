package com.smarteist.autoimageslider;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the image slider library's page animations (not served by any registry).
 */
public enum SliderAnimations {
    /** The page leaving to the right fades and shrinks as if it sank behind the next one. */
    DEPTHTRANSFORMATION(new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            if (position > 0 && position < 1) {
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                page.setAlpha(1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            }
        }
    });

    public final ViewPager.PageTransformer transformer;

    SliderAnimations(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
    }
}
