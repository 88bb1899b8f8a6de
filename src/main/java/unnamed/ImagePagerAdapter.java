package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.seltania.hdvideodownloader.R;

import java.util.ArrayList;

/**
 * One page per file of the viewer's list, which the viewer shares with it (a video shows a frame).
 */
public class ImagePagerAdapter extends PagerAdapter {
    public final ArrayList<String> paths;
    public final Context context;

    public ImagePagerAdapter(ArrayList<String> paths, Context context, FragmentManager fragmentManager) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(paths.get(position)).placeholder(R.drawable.placeholder).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt after a delete, so each index shows its new file. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
