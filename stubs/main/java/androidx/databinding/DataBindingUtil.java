package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

import com.seltania.hdvideodownloader.DataBinderMapperImpl;

/**
 * Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding runtime AARs are
 * not served): sets an activity's layout and binds its root through the app's mapper.
 */
public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) MAPPER.getDataBinder(null, content.getChildAt(0), layoutId);
    }
}
