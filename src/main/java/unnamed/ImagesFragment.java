/*
 * A StatusFragment with the save button shown that lists only the image files of both WhatsApp
 * status folders.
 */
package unnamed;

import java.util.ArrayList;

/**
 * WhatsApp's status images.
 */
public class ImagesFragment extends StatusFragment {
    public ImagesFragment() {
        super(true);
    }

    @Override
    public ArrayList<String> listPaths() {
        return listMedia(true, false, statusFolders());
    }
}
