/*
 * Shows a how-to screen as an auto-cycling image slider of four drawables, with a back button.
 * onCreate inflates the layout, wires the back button, builds the inner adapter over imageIds and
 * then sets the slider's animation. The adapter inflates one page layout per holder and loads each
 * drawable into it with Glide. On each bind it attaches a BackClickListener to the page's
 * indicator image, which closes this activity through the adapter's stored context.
 */
package com.seltania.hdvideodownloader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.seltania.hdvideodownloader.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.HowToFBBackListener;

public class HowToFBActivity extends AppCompatActivity {

    public SliderView sliderView;

    /**
     * Array order is page order, and getItemCount returns its length, so adding an id here adds a
     * page.
     */
    public int[] imageIds = new int[]{
            R.drawable.fb1,
            R.drawable.more,
            R.drawable.copy,
            R.drawable.fb4,
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_fb);
        sliderView = findViewById(R.id.imageSlider);
        findViewById(R.id.back).setOnClickListener(new HowToFBBackListener(this));

        // The activity itself is passed as the context, which is what lets BackClickListener cast
        // it to Activity and finish it.
        HowToFBActivity.SliderAdapter adapter = new HowToFBActivity.SliderAdapter(HowToFBActivity.this, imageIds);
        sliderView.setSliderAdapter(adapter);
        sliderView.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        sliderView.setSliderAnimationDuration(1000);
        sliderView.setAutoCycleDirection(2);

    }

    /**
     * Being a non-static inner class, each adapter also keeps a reference to the enclosing
     * activity.
     */
    public class SliderAdapter extends SliderViewAdapter {

        public int[] imageIds;
        public Context context;

        public SliderAdapter(Context pagerContext, int[] ids) {
            context = pagerContext;
            imageIds = ids;
        }

        @Override
        public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Inflating with a null parent means the item root's layout params are not resolved
            // against the slider.
            return new SliderAdapter.ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_slider_layout, null));
        }

        @Override
        public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, final int position) {

            // The cast holds because onCreateViewHolder creates only ImageViewHolder instances.
            HowToFBActivity.SliderAdapter.ImageViewHolder holder = (HowToFBActivity.SliderAdapter.ImageViewHolder) viewHolder;

            Glide.with(holder.itemView)
                    .load(imageIds[position])
                    .fitCenter()
                    .into(holder.image);
            // A fresh listener is set on every bind, so a reused holder's indicator always closes
            // this screen.
            holder.indicator.setOnClickListener(new BackClickListener(this));

        }

        @Override
        public int getItemCount() {
            return imageIds.length;
        }

        public class ImageViewHolder extends SliderViewAdapter.ViewHolder {

            /**
             * Holds the same view that is passed to super, assigned last in the constructor.
             */
            public View itemView;
            public ImageView image;
            public ImageView indicator;

            public ImageViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_auto_image_slider);
                indicator = itemView.findViewById(R.id.tv_auto_image_slider);
                this.itemView = itemView;
            }
        }
    }


}
