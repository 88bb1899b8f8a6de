package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seltania.hdvideodownloader.activity.HowToFBActivity;

/**
 * Opens the how-to screen of the fragment's site.
 */
public class InfoClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public InfoClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment instanceof FacebookFragment) {
            fragment.startActivity(new Intent(fragment.getActivity(), HowToFBActivity.class));
        }
    }
}
