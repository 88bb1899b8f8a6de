package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the Instagram login state ("IsInstaLogin", "user_id", "session_id").
 */
public class PrefManager {
    public final SharedPreferences sharedPreferences;

    private PrefManager(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The preferences are cached by the platform, so each call may wrap them anew. */
    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }
}
