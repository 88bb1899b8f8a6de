package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The base of the screens' tab adapters: a FragmentPagerAdapter, whose mode 1 resumes only the
 * current page.
 */
public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm, int mode) {
        super(fm, mode);
    }
}
