package unnamed;

import com.seltania.hdvideodownloader.activity.Activity_Instagram_Main;

/**
 * The downloads tab of the Instagram screen: shows page 1.
 */
public class DownloadTabClickListener extends InstaTabClickListener {

    public DownloadTabClickListener(Activity_Instagram_Main activity) {
        super(activity, 1);
    }
}
