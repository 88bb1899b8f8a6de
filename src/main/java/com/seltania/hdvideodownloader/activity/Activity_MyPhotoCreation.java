/*
 * Shows, in a grid, the files saved in one download folder named by the "Name" extra. onCreate
 * fills the static photoPaths list, sorted with FileSortComparator, and hands that same list to
 * PhotoAdapter. Each cell opens its file in Activity_MyPhotoShowing after an interstitial, shares
 * it, or deletes it after confirmation. photoPaths and selectedPosition are static, so
 * Activity_MyPhotoShowing reads the list and the tapped index directly instead of through the
 * intent, and removals made through DeleteClickListener change that shared list.
 */
package com.seltania.hdvideodownloader.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.pesonal.adsdk.AppManage;
import com.seltania.hdvideodownloader.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.FileSortComparator;
import unnamed.FinishClickListener;

public class Activity_MyPhotoCreation extends AppCompatActivity {

    /**
     * Shared with Activity_MyPhotoShowing; it holds the folder loaded last by any instance of this
     * screen.
     */
    public static ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Index of the tapped cell, written just before Activity_MyPhotoShowing starts and used there
     * as the first page.
     */
    public static int selectedPosition;
    public PhotoAdapter adapter;
    public GridView photoGrid;
    public ImageView backButton;
    public String folderName;
    public TextView noDataView,folderNameView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_drfactivity_my_photo);

        photoGrid = (GridView) findViewById(R.id.gridView);
        noDataView = (TextView) findViewById(R.id.no_data);
        folderNameView = (TextView) findViewById(R.id.txtfoldername);
        backButton = (ImageView) findViewById(R.id.back);
        // The grid shows no_data while its adapter is missing or empty.
        photoGrid.setEmptyView(noDataView);

        backButton.setOnClickListener(new FinishClickListener(this));
        folderName = getIntent().getStringExtra("Name");
        folderNameView.setText(folderName);

        try {
            // The static list still holds the previously loaded folder's paths, so it is emptied
            // before this folder is read.
            if (photoPaths != null) {
                photoPaths.clear();
            }
            // Folder path is the public Downloads directory, then /Download/Videos Downloader/,
            // then folderName. When it is not a directory, no adapter is set and the empty view
            // stays.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/Download/Videos Downloader" + "/" + folderName + "/");
            if (file.isDirectory()) {
                // listFiles returns null when the folder can't be listed; the sort then throws,
                // and the empty catch leaves the grid without an adapter.
                File[] listFile = file.listFiles();
                Arrays.sort(listFile, new FileSortComparator(this));
                for (File photo : listFile) {
                    photoPaths.add(photo.getAbsolutePath());
                }
                adapter = new PhotoAdapter(this, photoPaths);
                photoGrid.setAdapter(this.adapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists whenever the list is non-empty, because onCreate clears the list and
        // fills it only alongside creating the adapter. This check keeps a null adapter untouched
        // while still redrawing cells from the shared list on return.
        if (photoPaths.size() != 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // Drops the keep-screen-on flag whenever this screen leaves view.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    public class PhotoAdapter extends BaseAdapter {
        public Activity context;
        public ArrayList<String> paths;
        public LayoutInflater inflater;

        public PhotoAdapter(Activity activity, ArrayList<String> paths) {
            this.paths = paths;
            this.context = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // paths is the same list object as photoPaths, so removals made through either
            // reference change this count.
            return this.paths.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the path; the cells read the path from paths.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, and the listeners below capture this position,
            // so after notifyDataSetChanged every cell is rebuilt with its current index.
            View itemView = inflater.inflate(R.layout.final_shopw_clgadapter_myphoto, null, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ImageView menu_delete = (ImageView) itemView.findViewById(R.id.imgDelete);
            ImageView menu_share = (ImageView) itemView.findViewById(R.id.imgShare);
            ImageView playicon = (ImageView) itemView.findViewById(R.id.playicon);

            // Paths containing ".jpg" or ".png" get no play icon; every other file is marked with
            // it.
            if(paths.get(position).contains(".jpg")||paths.get(position).contains(".png")){
                playicon.setVisibility(View.GONE);
            }else{
                playicon.setVisibility(View.VISIBLE);
            }

            Glide.with(this.context).load(this.paths.get(position))
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppManage.getInstance(Activity_MyPhotoCreation.this).showInterstitialAd(Activity_MyPhotoCreation.this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(context, Activity_MyPhotoShowing.class);
                            Activity_MyPhotoCreation.selectedPosition = position;
                            context.startActivity(intent);
                        }
                    }, "",AppManage.app_innerClickCntSwAd);

                }
            });
            menu_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    File file = new File(paths.get(position));

                    // getUriForFile throws IllegalArgumentException unless a FileProvider with
                    // this authority, the package name plus ".provider", is declared.
                    Uri uri = FileProvider.getUriForFile(Activity_MyPhotoCreation.this, Activity_MyPhotoCreation.this.getPackageName() + ".provider", file);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String shareText = Activity_MyPhotoCreation.this.getResources().getString(R.string.share_txt);
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // stays the provider uri if inserting into the media store fails
                    String streamUri = String.valueOf(uri);
                    try {
                        streamUri = MediaStore.Images.Media.insertImage(Activity_MyPhotoCreation.this.getContentResolver(), String.valueOf(uri), "", null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(streamUri));
                    // The wildcard type lets share targets accept the file whether it is an image
                    // or a video.
                    intent.setType("*/*");
                    Activity_MyPhotoCreation.this.startActivity(Intent.createChooser(intent, Activity_MyPhotoCreation.this.getResources().getString(R.string.share_image_via)));
                }
            });
            menu_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog can't be cancelled by back or outside taps, so only yes
                    // (DeleteClickListener) or no closes it; it is not shown while the activity is
                    // finishing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.collage_lib_delete_message);
                    builder.setPositiveButton(R.string.yes, new Activity_MyPhotoCreation.DeleteClickListener(PhotoAdapter.this, position));
                    DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    };
                    builder.setNegativeButton(R.string.no, dismissListener);
                    builder.setCancelable(false);
                    if (!Activity_MyPhotoCreation.this.isFinishing()) {
                        builder.show();
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * Yes-button handler of the delete dialog; it keeps the adapter and the position captured when
     * the dialog was built.
     */
    public final class DeleteClickListener implements DialogInterface.OnClickListener {
        public final PhotoAdapter adapter;
        public final int position;

        public DeleteClickListener(PhotoAdapter photoAdapter, int position) {
            this.adapter = photoAdapter;
            this.position = position;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            PhotoAdapter photoAdapter = this.adapter;
            int removedPosition = this.position;
            File file = new File(photoAdapter.paths.get(removedPosition));
            // The file is deleted and its path rescanned so the media store updates its entry. The
            // path is still removed from the list when the file is already gone, which keeps the
            // grid in step with the disk.
            if (file.exists()) {
                file.delete();
                String filePath = String.valueOf(file);
                MediaScannerConnection.scanFile(Activity_MyPhotoCreation.this, new String[]{filePath}, null, new MediaScanListener(photoAdapter));
            }
            photoAdapter.paths.remove(removedPosition);
            photoAdapter.notifyDataSetChanged();
            // Removing the last item brings back the no_data view.
            if (photoAdapter.paths.size() == 0) {
                Activity_MyPhotoCreation.this.noDataView.setVisibility(View.VISIBLE);
            }
            Snackbar.make(Activity_MyPhotoCreation.this.findViewById(android.R.id.content), photoAdapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
        }
    }
}
