/*
 * Shows a slider adapter's pages in its own ViewPager and turns them by itself. setSliderAdapter
 * schedules a task that moves one page when there are at least two pages, bouncing between the
 * ends for direction 2. The task then posts itself again after PAGE_MILLIS plus the animation
 * duration, until the view is detached.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the image slider library's view (not served by any registry): a ViewPager that
 * shows the adapter's pages and moves on by itself. Direction 0 goes right, 1 goes left and 2 goes
 * back and forth; each page stays for PAGE_MILLIS plus the animation duration.
 */
public class SliderView extends FrameLayout {
    public static final int PAGE_MILLIS = 2000;
    public final ViewPager viewPager;
    public int animationDuration;
    public int autoCycleDirection;
    private int step = 1;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int current = viewPager.getCurrentItem();
                int next;
                if (autoCycleDirection == 2) {
                    if (current + step < 0 || current + step >= count) {
                        step = -step;
                    }
                    next = current + step;
                } else {
                    next = (current + (autoCycleDirection == 1 ? count - 1 : 1)) % count;
                }
                viewPager.setCurrentItem(next, true);
            }
            postDelayed(this, PAGE_MILLIS + animationDuration);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(final SliderViewAdapter sliderAdapter) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return sliderAdapter.getItemCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SliderViewAdapter.ViewHolder holder = sliderAdapter.onCreateViewHolder(container);
                sliderAdapter.onBindViewHolder(holder, position);
                container.addView(holder.itemView);
                return holder.itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(cycle);
        postDelayed(cycle, PAGE_MILLIS + animationDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        viewPager.setPageTransformer(false, animation.transformer);
    }

    public void setSliderAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }
}
