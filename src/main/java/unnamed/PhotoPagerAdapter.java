package unnamed;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_MyPhotoShowing;

import java.util.ArrayList;

/**
 * One page per file of the viewer's list, each showing the file (a video shows a frame).
 */
public class PhotoPagerAdapter extends PagerAdapter {
    public final ArrayList<String> paths;
    public final Activity_MyPhotoShowing activity;

    public PhotoPagerAdapter(ArrayList<String> paths, Activity_MyPhotoShowing activity, FragmentManager fragmentManager) {
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        Glide.with(activity).load(paths.get(position)).placeholder(R.drawable.placeholder).into(imageView);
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
