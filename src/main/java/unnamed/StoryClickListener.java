package unnamed;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Loads the stories of the user tapped in StoryAdapter into the fragment's observerStoryFull,
 * with the stored login cookies.
 */
public class StoryClickListener {
    public final InstagramFragment fragment;

    public StoryClickListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    public void onUserClick(String userId) {
        SharedPreferences preferences = PrefManager.getInstance(fragment.context).sharedPreferences;
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.api_commonClass.getFullDetailInfo(fragment.observerStoryFull, userId, "ds_user_id="
                + preferences.getString("user_id", "") + "; sessionid=" + preferences.getString("session_id", ""));
    }
}
