package com.seltania.hdvideodownloader.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seltania.hdvideodownloader.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.DownloadException;
import unnamed.DownloadListener;
import unnamed.DownloadProgress;
import unnamed.DownloadRequest;
import unnamed.DownloadTask;
import unnamed.PauseListener;
import unnamed.ProgressListener;
import unnamed.StartListener;
import unnamed.VideoViewBackAction;
import unnamed.VideoViewDownloadAction;

/**
 * Plays one local video whose path arrives in the "path111" extra, and offers a download unless
 * the file already sits in this app's or WhatsApp's media folders.
 */
public class Activity_VideoView extends AppCompatActivity {

    public ImageView backButton;
    public TextView nameText;
    public String videoPath = "";
    public FloatingActionButton downloadButton;
    public ProgressDialog progressDialog;

    /**
     * Each call builds and shows a new non-cancelable dialog. Completion and failure both dismiss
     * it and drop the reference, so the next call starts from a fresh dialog.
     */
    public void startDownload(String url, String dirPath, String fileName) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);

        // Check if progressDialog is not null before showing it
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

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
                // Multiplying by 100L before dividing keeps precision in integer math. For
                // example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25; dividing first
                // would read 0 until the end.
                long percent = downloadProgress.bytesDone * 100L / downloadProgress.totalBytes;
                progressDialog.setMessage("Downloading..." + percent + "%");
            }
        };

        // Start downloading
        downloadTask.execute(new DownloadListener() {
            @Override
            public void onComplete() {
                try {
                    // Check if progressDialog is not null and dismiss it
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } finally {
                    // In case the above block throws an exception, we also want to lose its reference
                    progressDialog = null;
                }

                // Show a completion message
                Toast.makeText(Activity_VideoView.this, "Download Complete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(DownloadException e) {
                try {
                    // Check if progressDialog is not null and dismiss it
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } finally {
                    // In case the above block throws an exception, we also want to lose its reference
                    progressDialog = null;
                }

                // Show a failure message
                Toast.makeText(Activity_VideoView.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The press reaches the activity only when JCVideoPlayer.backPress() returns false; a true result
        // consumes it here.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);
        nameText = (TextView) findViewById(R.id.name);
        backButton = (ImageView) findViewById(R.id.backfb);
        downloadButton = (FloatingActionButton) findViewById(R.id.download);

        try {
            videoPath = getIntent().getStringExtra("path111");

            // Only the last path segment is shown, so "/storage/emulated/0/Movies/clip.mp4"
            // displays as "clip.mp4".
            File file = new File(videoPath);
            nameText.setText(file.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Files already saved by this app or by WhatsApp need no download button
        if (videoPath.contains("Videos Downloader/") || videoPath.contains("WhatsApp/Media")) {
            downloadButton.setVisibility(View.GONE);  // Hide the download button
        } else {
            downloadButton.setVisibility(View.VISIBLE);  // Show the download button
        }

        // The player is set up only for a non-empty path; an empty one gets a toast and an idle
        // player view.
        if (!TextUtils.isEmpty(videoPath)) {
            JCVideoPlayerStandard player = findViewById(R.id.videoplayer);
            player.setUp(videoPath, 0, "");

            // Set thumbnail
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            player.thumbImageView.setImageBitmap(thumbnail);

            player.startVideo();
        } else {
            Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }

        backButton.setOnClickListener(new VideoViewBackAction(Activity_VideoView.this));
        downloadButton.setOnClickListener(new VideoViewDownloadAction(Activity_VideoView.this));
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
