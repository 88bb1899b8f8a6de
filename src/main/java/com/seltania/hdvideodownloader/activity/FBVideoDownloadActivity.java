/*
 * Sets up a two-page ViewPager, a Facebook page and a download page, with two TextViews acting as
 * tab buttons above it. onCreate binds the views, attaches click handlers and a page listener that
 * each receive this activity, fills an FbTabAdapter with one fragment and title per page, and
 * marks the Facebook tab as highlighted to match page 0. The sponsored label is shown only above
 * Android 10.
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
import unnamed.FacebookFragment;
import unnamed.FbBackClick;
import unnamed.FbPageChangeListener;
import unnamed.FacebookTabClick;
import unnamed.DownloadTabClick;
import unnamed.InstaDownloadFragment;
import unnamed.OpenFacebookClick;
import androidx.fragment.app.FragmentPagerAdapter;

public class FBVideoDownloadActivity extends AppCompatActivity {


    public ImageView backButton, openFacebookButton;
    public ViewPager viewPager;
    public TextView sponsoredText, downloadTab, facebookTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_video_download);
        viewPager = (ViewPager) findViewById(R.id.fbvp);
        backButton = (ImageView) findViewById(R.id.backfb);
        downloadTab = (TextView) findViewById(R.id.download);
        facebookTab = (TextView) findViewById(R.id.facebbok);
        sponsoredText = (TextView) findViewById(R.id.txt_sposored);
        openFacebookButton = (ImageView) findViewById(R.id.LLOpenFacebbook);

        // SDK_INT greater than Q means API 30 or higher.
        sponsoredText.setVisibility(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? View.VISIBLE : View.GONE);

        // The handlers are attached before the adapter is set, but clicks can only arrive after
        // onCreate returns, by which time the pager is filled.
        backButton.setOnClickListener(new FbBackClick(FBVideoDownloadActivity.this));
        openFacebookButton.setOnClickListener(new OpenFacebookClick(FBVideoDownloadActivity.this));
        facebookTab.setOnClickListener(new FacebookTabClick(FBVideoDownloadActivity.this));
        downloadTab.setOnClickListener(new DownloadTabClick(FBVideoDownloadActivity.this));

        FbTabAdapter adapter = new FbTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        FacebookFragment fragmentTab = new FacebookFragment();
        String facebookTabTitle = getResources().getString(R.string.fb_main);
        adapter.fragments.add(fragmentTab);
        adapter.titles.add(facebookTabTitle);
        InstaDownloadFragment instaFragment = new InstaDownloadFragment();
        String instaTabTitle = getResources().getString(R.string.insta_download);
        adapter.fragments.add(instaFragment);
        adapter.titles.add(instaTabTitle);
        viewPager.setAdapter(adapter);
        // Keeps every page other than the current one alive: with 2 fragments, getCount() - 1
        // gives 1. The fallback of 1 covers a count of 0 or 1, since the pager does not go below
        // 1.
        viewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);

        // Page 0 is the Facebook fragment, so its tab starts pressed and the download tab starts
        // unpressed.
        facebookTab.setBackground(getResources().getDrawable(R.drawable.facebook_presed));
        downloadTab.setBackground(getResources().getDrawable(R.drawable.facebook_unpresed));

        viewPager.addOnPageChangeListener(new FbPageChangeListener(FBVideoDownloadActivity.this));
    }



    /**
     * Static, so it holds no reference to the activity. fragments and titles are parallel lists
     * that must be filled in the same order, and getCount follows fragments only.
     */
    public static class FbTabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public FbTabAdapter(FragmentManager fm, int mode) {
            super(fm, mode);
        }

        @Override
        public int getCount() {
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
