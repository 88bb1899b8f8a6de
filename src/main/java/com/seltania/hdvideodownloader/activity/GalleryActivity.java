/*
 * Lists the sub-folders of the app's download folder as albums in a grid, each with a cover image,
 * its name and its item count, and lets the user delete an album's files. onResume rebuilds the
 * album list from disk every time the screen comes back, so changes made elsewhere appear.
 * AlbumAdapter renders that list and edits it in place when an album is deleted. The back button
 * and grid taps go to handlers that receive this activity, and a native ad banner is placed at
 * creation.
 */
package com.seltania.hdvideodownloader.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlbumItem;
import unnamed.AlbumItemClick;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.GalleryBackClick;

public class GalleryActivity extends AppCompatActivity {
    public GridView gridView;
    public LinearLayout noDataLayout;
    public ImageView backButton;
    /**
     * Built in onResume and passed to AlbumAdapter by reference, so deletes in the adapter shrink
     * this same list.
     */
    public ArrayList<AlbumItem> albums = new ArrayList<>();
    public ArrayList<String> pathList = new ArrayList<>();
    /**
     * Holds the absolute path of every entry found in the folder, folders or not, in listFiles
     * order; each scan replaces it.
     */
    public String[] albumPaths;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        gridView = (GridView) findViewById(R.id.rv);
        noDataLayout = (LinearLayout) findViewById(R.id.txtnodata);
        backButton = (ImageView) findViewById(R.id.imback);
        AppManage.getInstance(this).showNativeBanner1((ViewGroup) findViewById(R.id.adlay), AppManage.ADMOB_N1, AppManage.FACEBOOK_NB1);

        backButton.setOnClickListener(new GalleryBackClick(GalleryActivity.this));
        gridView.setOnItemClickListener(new AlbumItemClick(GalleryActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Cleared first so repeated resumes do not add the same albums twice.
            albums.clear();
            // The folder is "Download/Videos Downloader" under the public Downloads directory,
            // e.g. a Downloads root of /sdcard/Download gives /sdcard/Download/Download/Videos
            // Downloader.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "Download/Videos Downloader");
            if (file.isDirectory()) {
                File[] listFile = file.listFiles();
                // albumPaths records every entry, while albums keeps only folders that have at
                // least one child.
                this.albumPaths = new String[listFile.length];
                for (int i = 0; i < listFile.length; i++) {
                    this.albumPaths[i] = listFile[i].getAbsolutePath();
                    // An entry becomes an album only if it is a non-empty directory. Plain files
                    // and empty folders are skipped, which also guarantees that the cover loop
                    // below sets lastImage.
                    if (listFile[i].isDirectory() && listFile[i].getAbsolutePath().length() != 0 && new File(listFile[i].getAbsolutePath()).listFiles().length != 0) {
                        AlbumItem albumItem = new AlbumItem();
                        albumItem.path = listFile[i].getAbsolutePath();
                        albumItem.name = listFile[i].getName();
                        // count is the number of direct entries as a string, e.g. a folder with 3
                        // files gives "3", shown as "(3 Items)".
                        albumItem.count = String.valueOf(new File(listFile[i].getAbsolutePath()).listFiles().length);
                        // The album cover is the last file in the folder
                        for (File child : listFile[i].listFiles()) {
                            // Each pass overwrites lastImage, so the final element of the
                            // listFiles array is the one kept.
                            albumItem.lastImage = child.getAbsolutePath();
                        }
                        this.albums.add(albumItem);
                    }
                }
                if (this.albums.size() == 0) {
                    this.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    this.noDataLayout.setVisibility(View.GONE);
                }
                gridView.setAdapter(new AlbumAdapter(this, this.albums));
                // Returning here skips the line below, which runs only when the folder is missing
                // or is not a directory; in that case no new adapter is set.
                return;
            }
            this.noDataLayout.setVisibility(View.VISIBLE);
        } catch (Exception unused) {
        }
    }



    public class AlbumAdapter extends BaseAdapter {
        public ArrayList<AlbumItem> albums;
        public Activity activity;
        public LayoutInflater inflater;

        public AlbumAdapter(Activity activity, ArrayList<AlbumItem> albums) {
            this.activity = activity;
            this.albums = albums;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return this.albums.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the AlbumItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not used.
            View view2 = this.inflater.inflate(R.layout.module_shoeadapter_myalbum, null, false);
            ImageView imageView = (ImageView) view2.findViewById(R.id.imageView);
            ImageView imgDelete = (ImageView) view2.findViewById(R.id.imgDelete);
            TextView albumTitle = (TextView) view2.findViewById(R.id.albumTitle);
            TextView totalImage = (TextView) view2.findViewById(R.id.totalImage);
            Glide.with(this.activity).load(this.albums.get(position).lastImage).placeholder(R.drawable.placeholder).into(imageView);
            albumTitle.setText(this.albums.get(position).name);
            totalImage.setText("(" + this.albums.get(position).count + " Items)");
            // The final position is captured here and read again when Yes is pressed, to find both
            // the folder and the list entry to remove.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (AlbumAdapter.this.albums.size() != 0) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AlbumAdapter.this.activity);
                            alertDialog.setMessage("Are you sure want to delete this album?");
                            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    File file = new File(AlbumAdapter.this.albums.get(position).path);
                                    if (file.exists()) {
                                        // Deletion is attempted on each direct entry only; the
                                        // folder itself stays on disk, and once emptied a later
                                        // scan leaves it out of the albums.
                                        for (String str : file.list()) {
                                            new File(file, str).delete();
                                        }
                                    }
                                    // Removing by position and then calling notifyDataSetChanged
                                    // redraws the grid from the shortened list; the no-data layout
                                    // appears once the last album is gone.
                                    AlbumAdapter.this.albums.remove(position);
                                    AlbumAdapter.this.notifyDataSetChanged();
                                    if (AlbumAdapter.this.albums.size() == 0) {
                                        noDataLayout.setVisibility(View.VISIBLE);
                                    }
                                    Snackbar.make(GalleryActivity.this.findViewById(android.R.id.content), AlbumAdapter.this.activity.getString(R.string.album_delete), Snackbar.LENGTH_SHORT).show();
                                }
                            });
                            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!GalleryActivity.this.isFinishing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            // Not cancelable, so the dialog closes only through Yes or No; it is
                            // shown only while the activity is not finishing.
                            alertDialog.setCancelable(false);
                            if (!GalleryActivity.this.isFinishing()) {
                                alertDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return view2;
        }
    }
}
