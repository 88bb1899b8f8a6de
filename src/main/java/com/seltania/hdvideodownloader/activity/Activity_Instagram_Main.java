/*
 * Shows two swipeable pages, an Instagram page and a download page, in a ViewPager with a pair of
 * text tabs above it. onCreate looks up the views and fills a pager adapter with both fragments
 * and their titles in matching order. It then sets the starting tab colors for page 0 and hands
 * the activity to the page-change and tab click listeners, which can reach the public view fields.
 * The back button finishes the activity.
 */
package com.seltania.hdvideodownloader.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.DownloadTabClickListener;
import unnamed.InstaTabClickListener;
import unnamed.InstaDownloadFragment;
import unnamed.InstagramFragment;
import unnamed.InstagramPageChangeListener;
import unnamed.OpenInstagramClickListener;
import androidx.fragment.app.FragmentPagerAdapter;

public class Activity_Instagram_Main extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView instaTab;
    public TextView downloadTab;
    public ImageView backButton;
    public ImageView openInstagramButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.insta_main_fragment);
        viewPager = findViewById(R.id.instavp);

        openInstagramButton = findViewById(R.id.LLOpenInstagram);
        backButton = findViewById(R.id.instaback);

        downloadTab = findViewById(R.id.download);
        instaTab = findViewById(R.id.insta);

        // The sponsored label is visible only on API levels above Q, that is from API 30 on.
        TextView sponsoredText = findViewById(R.id.txt_sposored);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            sponsoredText.setVisibility(View.VISIBLE);
        } else {
            sponsoredText.setVisibility(View.GONE);
        }

        {
            // With this behavior only the current page is moved to RESUMED; the other page stays
            // started.
            InstagramPagerAdapter instagramPagerAdapter = new InstagramPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            final InstagramFragment instagramFragment = new InstagramFragment();
            final String instagramTabTitle = this.getResources().getString(R.string.insta_main);
            // Fragments and titles are added in pairs, so index n in one list matches index n in
            // the other, and getPageTitle relies on this.
            instagramPagerAdapter.fragments.add(instagramFragment);
            instagramPagerAdapter.titles.add(instagramTabTitle);
            final InstaDownloadFragment downloadFragment = new InstaDownloadFragment();
            final String downloadTabTitle = this.getResources().getString(R.string.insta_download);
            instagramPagerAdapter.fragments.add(downloadFragment);
            instagramPagerAdapter.titles.add(downloadTabTitle);
            // Both lists are filled before setAdapter, so the pager reads a count of 2 without any
            // notifyDataSetChanged call.
            viewPager.setAdapter(instagramPagerAdapter);
            // With two pages this gives count - 1 = 1, which keeps the page that is not shown
            // alive; with zero or one page it falls back to 1.
            viewPager.setOffscreenPageLimit((instagramPagerAdapter.getCount() > 1) ? (instagramPagerAdapter.getCount() - 1) : 1);
        }

        // Page 0 is shown first, so the Instagram tab starts pressed with white text and the
        // download tab starts unpressed with black text.
        instaTab.setBackground(this.getResources().getDrawable(R.drawable.instagram_pressed));
        downloadTab.setBackground(this.getResources().getDrawable(R.drawable.instagram_unpresed));

        instaTab.setTextColor(this.getResources().getColor(R.color.white));
        downloadTab.setTextColor(this.getResources().getColor(R.color.black));

        this.viewPager.setOnPageChangeListener(new InstagramPageChangeListener(this));

        this.instaTab.setOnClickListener(new InstaTabClickListener(this));
        this.downloadTab.setOnClickListener(new DownloadTabClickListener(this));
        this.backButton.setOnClickListener(v -> finish());
        this.openInstagramButton.setOnClickListener(new OpenInstagramClickListener(this));
    }

    /**
     * Pager adapter backed by two parallel lists that the caller fills directly. getCount follows
     * only the fragment list, so a title list shorter than it makes getPageTitle throw.
     */
    public static class InstagramPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public InstagramPagerAdapter(final FragmentManager fragmentManager, final int n) {
            super(fragmentManager, n);
            this.fragments = new ArrayList<Fragment>();
            this.titles = new ArrayList<String>();
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int n) {
            return this.titles.get(n);
        }

        @Override
        public Fragment getItem(final int n) {
            return this.fragments.get(n);
        }
    }
}
