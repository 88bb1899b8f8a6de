/*
 * A StatusFragment built with true, whose paths come from listMedia(false, true) over
 * statusFolders().
 */
package unnamed;

import java.util.ArrayList;

/**
 * WhatsApp's status videos.
 */
public class VideosFragment extends StatusFragment {
    public VideosFragment() {
        super(true);
    }

    @Override
    public ArrayList<String> listPaths() {
        return listMedia(false, true, statusFolders());
    }
}
