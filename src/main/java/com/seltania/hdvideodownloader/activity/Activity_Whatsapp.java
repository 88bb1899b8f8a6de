/*
 * Builds a three-tab screen of images, videos and saved items over a ViewPager, with a row of
 * TextViews acting as tab buttons. onCreate fills a WhatsappTabAdapter with one fragment and one
 * title per tab, highlights the first tab, and hands this activity to a page listener and click
 * handlers, which share the viewPager and tab fields. It also places a native ad banner and shows
 * a sponsored label only on newer Android versions.
 */
package com.seltania.hdvideodownloader.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ImageTabClick;
import unnamed.SavedFragment;
import unnamed.SavedTabClick;
import unnamed.TabHighlighter;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.TabPageChangeListener;
import unnamed.ImagesFragment;
import unnamed.VideosFragment;
import unnamed.VideoTabClick;
import unnamed.WhatsappBackClick;
import unnamed.OpenWhatsappClick;

public class Activity_Whatsapp extends AppCompatActivity {
    /**
     * Set to this in both onCreate and onResume; openWhatsapp passes it to AppUtils.openApp.
     */
    public Activity_Whatsapp activity;
    public ImageView backButton, openWhatsappButton;
    public ViewPager viewPager;
    public TextView imageTab, videoTab, savedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_activity);

        AppManage.getInstance(this).showNativeBanner1((ViewGroup) findViewById(R.id.adlay), AppManage.ADMOB_N1, AppManage.FACEBOOK_NB1);

        activity = this;

        viewPager = findViewById(R.id.viewpager);
        backButton = findViewById(R.id.imBack);
        openWhatsappButton = findViewById(R.id.LLOpenWhatsapp);
        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);

        /* Show Sponsored Text on Android 11+ */
        TextView sponsoredText = findViewById(R.id.txt_sposored);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            sponsoredText.setVisibility(View.VISIBLE);
        } else {
            sponsoredText.setVisibility(View.GONE);
        }

        AppUtils.init();

        /* Fragment Tab Adapter */
        final WhatsappTabAdapter tabAdapter = new WhatsappTabAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        final ImagesFragment imageTabFragment = new ImagesFragment();
        final String imagesTabTitle = getResources().getString(R.string.images);
        // fragments and titles are parallel lists: each add to one must be matched by an add to
        // the other in the same order, since getItem and getPageTitle index both by the same
        // position.
        tabAdapter.fragments.add(imageTabFragment);
        tabAdapter.titles.add(imagesTabTitle);

        final VideosFragment videosTabFragment = new VideosFragment();
        final String videosTabTitle = getResources().getString(R.string.videos);
        tabAdapter.fragments.add(videosTabFragment);
        tabAdapter.titles.add(videosTabTitle);

        final SavedFragment savedTabFragment = new SavedFragment();
        final String savedTabTitle = getResources().getString(R.string.saved);
        tabAdapter.fragments.add(savedTabFragment);
        tabAdapter.titles.add(savedTabTitle);

        viewPager.setAdapter(tabAdapter);
        // A limit of 1 keeps the pages on either side of the current one alive; with three tabs,
        // sitting on the middle tab keeps all three.
        viewPager.setOffscreenPageLimit(1);

        /* Tab Highlighting */
        TabHighlighter.applyStyle(this, R.drawable.whatsapp_pressed, imageTab);
        TabHighlighter.applyStyle(this, R.drawable.whatsapp_unpresed, videoTab);
        savedTab.setBackground(getResources().getDrawable(R.drawable.whatsapp_unpresed));

        /* Listeners */
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        backButton.setOnClickListener(new WhatsappBackClick(this));
        openWhatsappButton.setOnClickListener(new OpenWhatsappClick(this));
        imageTab.setOnClickListener(new ImageTabClick(this));
        videoTab.setOnClickListener(new VideoTabClick(this));
        savedTab.setOnClickListener(new SavedTabClick(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        activity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void openWhatsapp(View view) {
        AppUtils.openApp(this.activity, "com.whatsapp");
    }

    /**
     * As an inner class, each adapter holds a reference to its Activity_Whatsapp. The fragments
     * are created once and stored, so getItem hands back those same instances rather than building
     * new ones.
     */
    public class WhatsappTabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public WhatsappTabAdapter(FragmentManager fm, int mode) {
            super(fm, mode);
        }

        @Override
        public int getCount() {
            // The count follows fragments alone, so a position without a matching title makes
            // getPageTitle throw IndexOutOfBoundsException.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
