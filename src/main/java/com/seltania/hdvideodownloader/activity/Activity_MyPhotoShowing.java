/*
 * Shows full-screen pages over the files listed by Activity_MyPhotoCreation. photoPaths here is
 * that screen's static list object, and the pager opens at
 * Activity_MyPhotoCreation.selectedPosition. Paging, back, delete and share are handled by
 * listener classes that each receive this activity. With an empty list the screen finishes and
 * starts GalleryActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.seltania.hdvideodownloader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.R;

import java.util.ArrayList;

import unnamed.BackButtonListener;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.DeleteButtonListener;
import unnamed.ImagePagerAdapter;
import unnamed.PageChangeListener;
import unnamed.ShareButtonListener;
import unnamed.StringUtils;

public class Activity_MyPhotoShowing extends AppCompatActivity {

    public ArrayList<String> photoPaths = new ArrayList<>();

    public ImagePagerAdapter pagerAdapter;
    public TextView titleView;
    public TextView noDataView;
    public int currentPosition;
    public ViewPager viewPager;
    public ImageView backButton;
    public ImageView deleteButton;
    public ImageView shareButton;
    public Activity activity=this;

    @Override
    public void onBackPressed() {

        // Finishes directly, without the superclass back handling.
        this.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fianl_shaoe_activity_my_photo_gallery);
        this.photoPaths = Activity_MyPhotoCreation.photoPaths;
        this.noDataView = (TextView) findViewById(R.id.no_data);
        this.shareButton = (ImageView) findViewById(R.id.menu_share);
        this.deleteButton = (ImageView) findViewById(R.id.menu_delete);

        this.titleView = (TextView) findViewById(R.id.txtmainname);

        this.backButton = (ImageView) findViewById(R.id.back);
        this.viewPager = (ViewPager) findViewById(R.id.vp);

        if (this.photoPaths.size() != 0) {
            // The pager has no adapter yet, so getCurrentItem() gives 0 and the title comes from
            // the first file's path.
            this.titleView.setText(StringUtils.lastSegment(this.photoPaths.get(this.viewPager.getCurrentItem()), "/"));
        } else {
            finish();
        }

        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        this.backButton.setOnClickListener(new BackButtonListener(this));

        if (this.photoPaths.size() == 0) {
            this.noDataView.setVisibility(View.VISIBLE);
            finish();
            Intent startIntent = new Intent(getApplicationContext(), GalleryActivity.class);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startIntent);
        }

        if (this.photoPaths.size() != 0) {
            this.pagerAdapter = new ImagePagerAdapter(this.photoPaths, this, getFragmentManager());
            this.viewPager.setAdapter(this.pagerAdapter);
            // Set after the adapter, so the saved index falls within the adapter's items.
            this.viewPager.setCurrentItem(Activity_MyPhotoCreation.selectedPosition);
        }

        this.deleteButton.setOnClickListener(new DeleteButtonListener(this));
        this.shareButton.setOnClickListener(new ShareButtonListener(this));

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Emptied after the superclass fills it, so nothing saved is handed back if the activity
        // is re-created.
        bundle.clear();
    }
}
