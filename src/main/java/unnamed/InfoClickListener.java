package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seltania.hdvideodownloader.activity.HowToFBActivity;
import com.seltania.hdvideodownloader.activity.HowToInstaActivity;

/**
 * The info button of a downloader screen: opens the how-to slides of its site.
 */
public class InfoClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public InfoClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Class<?> howTo = fragment instanceof FacebookFragment ? HowToFBActivity.class : HowToInstaActivity.class;
        fragment.startActivity(new Intent(fragment.getActivity(), howTo));
    }
}
