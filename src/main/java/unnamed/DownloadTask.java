/*
 * execute starts a worker thread that runs download and then posts one DownloadListener call
 * through mainHandler. The start and progress listeners are public fields read from that worker,
 * so set them before calling execute.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a request over HTTP on a worker thread into "<dirPath>/<fileName>". The file is
 * written under a ".temp" name and renamed when complete, so it only appears once whole. Every
 * callback runs on the main thread; progress is reported only when the size is known.
 */
public class DownloadTask {
    public final DownloadRequest request;
    public StartListener startListener;
    public PauseListener pauseListener;
    public ProgressListener progressListener;
    /**
     * Main looper, so every listener call runs on the UI thread whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    public void execute(final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete();
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(new DownloadException("Download of " + request.url + " failed", e));
                        }
                    });
                }
            }
        }, "DownloadTask").start();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // Error statuses of 400 and up fail before the folder or temporary file is touched.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            if (startListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startListener.onStart();
                    }
                });
            }
            // Minus one when no length is sent, which leaves progress unreported.
            final long totalBytes = connection.getContentLengthLong();
            File dir = new File(request.dirPath);
            dir.mkdirs();
            File temp = new File(dir, request.fileName + ".temp");
            long bytesDone = 0;
            // Starts at -1 so the first known percent is reported; with no length, percent stays
            // -1 and nothing is posted.
            long lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    bytesDone += read;
                    // One post per whole percent: with totalBytes 1,000,000 and full 8192-byte
                    // reads, the first chunk gives 819200 / 1,000,000 = 0% and the second 1%.
                    long percent = totalBytes > 0 ? bytesDone * 100 / totalBytes : -1;
                    if (progressListener != null && percent != lastPercent) {
                        lastPercent = percent;
                        // Copied into a new object because bytesDone keeps growing before the main
                        // thread runs the post.
                        final DownloadProgress progress = new DownloadProgress(bytesDone, totalBytes);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onProgress(progress);
                            }
                        });
                    }
                }
            }
            // Renamed only after both streams close; if renaming fails the partial copy is deleted
            // and the download fails.
            if (!temp.renameTo(new File(dir, request.fileName))) {
                temp.delete();
                throw new IOException("Cannot save " + request.fileName);
            }
        } finally {
            // Runs on success and on every failure.
            connection.disconnect();
        }
    }
}
