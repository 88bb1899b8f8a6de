/*
 * Feeds the auto image slider with three fixed drawables: each bound page gets its drawable
 * through Glide, and its indicator text gets a listener that finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltania.hdvideodownloader.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * The Instagram how-to slides, in order; like HowToFBActivity's slides, a tap on a slide's
 * indicator closes the screen.
 */
public class HowToInstaSliderAdapter extends SliderViewAdapter {
    /**
     * The slide order and count come from this array; getItemCount returns its length, so adding a
     * drawable here adds a slide.
     */
    public final int[] imageIds = new int[]{R.drawable.insta1, R.drawable.insta2, R.drawable.insta3};
    public final Context context;
    public final Activity activity;

    public HowToInstaSliderAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied
        // from the slider's container.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_slider_layout, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(holder.itemView).load(imageIds[position])
                .into((ImageView) holder.itemView.findViewById(R.id.iv_auto_image_slider));
        holder.itemView.findViewById(R.id.tv_auto_image_slider).setOnClickListener(v -> activity.finish());
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }
}
