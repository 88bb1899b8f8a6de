package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * The statuses saved into the app's WhatsApp album.
 */
public class SavedFragment extends StatusFragment {
    public SavedFragment() {
        super(false);
    }

    @Override
    public ArrayList<String> listPaths() {
        return listMedia(true, true, new File(AppUtils.whatsappPath));
    }
}
