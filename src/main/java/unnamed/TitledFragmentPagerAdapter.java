package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The base of the Instagram screen's pager adapter: one fragment a page, with a title each.
 */
public abstract class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    public TitledFragmentPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }
}
