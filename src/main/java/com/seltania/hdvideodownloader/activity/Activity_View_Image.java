/*
 * Shows one image from a path passed in the intent, loading it with Glide, and lets the user go
 * back, share, repost or download it through click-handler objects that each receive this
 * activity. onCreate decides which controls are visible from two intent extras. startDownload runs
 * a DownloadTask and reports its progress in a modal ProgressDialog held in the progressDialog
 * field, which the task's callbacks update and finally clear.
 */
package com.seltania.hdvideodownloader.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.seltania.hdvideodownloader.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.DownloadException;
import unnamed.DownloadListener;
import unnamed.DownloadProgress;
import unnamed.DownloadRequest;
import unnamed.DownloadTask;
import unnamed.ImageBackAction;
import unnamed.ImageDownloadAction;
import unnamed.ImageRepostAction;
import unnamed.ImageShareAction;
import unnamed.PauseListener;
import unnamed.ProgressListener;
import unnamed.StartListener;

public class Activity_View_Image extends AppCompatActivity {

    public ImageView imageView;
    public LinearLayout shareLayout, repostLayout;
    public String imagePath = "";
    public ImageView backButton;
    public ImageView downloadButton;
    public ProgressDialog progressDialog;

    /**
     * Creates a new non-cancelable dialog on every call and shows it before the task starts, so
     * the user cannot dismiss it while the download runs; a second call replaces the field rather
     * than reusing the old dialog.
     */
    public void startDownload(String url, String dirPath, String fileName) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        DownloadRequest downloadRequest = new DownloadRequest(url, dirPath, fileName);
        final DownloadTask downloadTask = new DownloadTask(downloadRequest);
        // Set a start listener of downloadTask
        downloadTask.startListener = new StartListener() {
            @Override
            public void onStart() {
            }
        };
        // Set a pause listener of downloadTask
        downloadTask.pauseListener = new PauseListener() {
            @Override
            public void onPause() {
            }
        };
        // Set a progress listener of downloadTask
        downloadTask.progressListener = new ProgressListener() {
            @Override
            public void onProgress(DownloadProgress downloadProgress) {
                // Multiplying by 100L before dividing keeps the math in long and gives a truncated
                // whole percent, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25, and 999 of 1000
                // bytes gives 99.
                long percent = downloadProgress.bytesDone * 100L / downloadProgress.totalBytes;
                progressDialog.setMessage("Downloading..." + percent + "%");
            }
        };

        // Start downloading
        downloadTask.execute(new DownloadListener() {
            @Override
            public void onComplete() {
                // Both outcomes tear down the dialog the same way: dismiss only if it is still
                // showing, then clear the field in finally so it ends up null even if dismiss
                // throws.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } finally {
                    progressDialog = null;
                }
                Toast.makeText(Activity_View_Image.this, "Download Complete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(DownloadException e) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } finally {
                    progressDialog = null;
                }
                Toast.makeText(Activity_View_Image.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_activity);
        imageView = (ImageView) findViewById(R.id.img);
        shareLayout = (LinearLayout) findViewById(R.id.shareimg);
        repostLayout = (LinearLayout) findViewById(R.id.repost);
        backButton = (ImageView) findViewById(R.id.back);
        downloadButton = (ImageView) findViewById(R.id.download_img);
        // imagePath is null when the "PATHINSTA" extra is absent, and the contains checks below
        // then throw inside the try.
        imagePath = getIntent().getStringExtra("PATHINSTA");

        try {
            // A missing "check" extra makes equals throw; the catch swallows it and skips every
            // visibility choice below, so those views keep their layout defaults.
            String check = getIntent().getStringExtra("check");
            if (check.equals("insta")) {
                repostLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.VISIBLE);
                repostLayout.setVisibility(View.VISIBLE);
            }

            // Files already saved by this app or by WhatsApp need no download button
            if (!imagePath.contains("Videos Downloader/") && !imagePath.contains("WhatsApp/Media")) {
                downloadButton.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(this)
                        .load(imagePath)
                        .into(imageView);
            } else {
                downloadButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This load runs whether or not the try block finished, so the image is shown even when an
        // extra was missing or the path lies in a saved folder.
        com.bumptech.glide.Glide.with(this)
                .load(imagePath)
                .into(imageView);

        backButton.setOnClickListener(new ImageBackAction(Activity_View_Image.this));
        shareLayout.setOnClickListener(new ImageShareAction(Activity_View_Image.this));
        repostLayout.setOnClickListener(new ImageRepostAction(Activity_View_Image.this));
        downloadButton.setOnClickListener(new ImageDownloadAction(Activity_View_Image.this));
    }
}
