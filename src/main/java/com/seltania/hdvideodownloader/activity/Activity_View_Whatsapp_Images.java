/*
 * Shows a list of image paths from the intent in a swipeable ViewPager, starting at the "pos"
 * index, and titles the screen by the file name of the page in view. The page listener and the
 * back, share and delete handlers all receive this activity and share its public fields, such as
 * imagePaths and viewPager. An empty list closes the screen at once.
 */
package com.seltania.hdvideodownloader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.seltania.hdvideodownloader.R;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.ImageDeleteClick;
import unnamed.ImagePageChangeListener;
import unnamed.ImagePagerAdapter;
import unnamed.StringUtils;
import unnamed.WhatsappImageBackClick;
import unnamed.WhatsappImageShareClick;

public class Activity_View_Whatsapp_Images extends AppCompatActivity {
    public ImageView backButton, shareButton, deleteButton;
    public ViewPager viewPager;
    public Activity activity = this;
    public int position;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public TextView noDataText, titleText;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fianl_shaoe_activity_my_photo_gallery);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // White status bar with dark icons
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        imagePaths = getIntent().getStringArrayListExtra("images");
        // "pos" falls back to 0 when absent, so without it the gallery opens on the first image.
        position = getIntent().getIntExtra("pos", 0);
        noDataText = (TextView) findViewById(R.id.no_data);
        backButton = (ImageView) findViewById(R.id.back);
        viewPager = (ViewPager) findViewById(R.id.vp);
        shareButton = (ImageView) findViewById(R.id.menu_share);
        deleteButton = (ImageView) findViewById(R.id.menu_delete);
        titleText = (TextView) findViewById(R.id.txtmainname);
        // The title is read before the adapter and setCurrentItem(position) are applied, while the
        // pager is still on item 0; for a larger "pos", the page listener added below renames it.
        if (imagePaths.size() != 0) {
            titleText.setText(StringUtils.lastSegment(imagePaths.get(viewPager.getCurrentItem()), "/"));
        } else {
            // finish() does not return from onCreate, so on an empty list the listeners below are
            // still attached; only the adapter setup is guarded by a size check.
            finish();
        }
        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        backButton.setOnClickListener(new WhatsappImageBackClick(this));
        if (imagePaths.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            finish();
        }
        if (imagePaths.size() != 0) {
            // setCurrentItem must follow setAdapter, since the pager has no pages to move to
            // before an adapter is set.
            viewPager.setAdapter(new ImagePagerAdapter(imagePaths, getApplicationContext(), getFragmentManager()));
            viewPager.setCurrentItem(position);
        }
        deleteButton.setOnClickListener(new ImageDeleteClick(this));
        shareButton.setOnClickListener(new WhatsappImageShareClick(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Emptying the bundle after super has written to it means no saved view or fragment state
        // is handed back if the activity is recreated.
        outState.clear();
    }
}
