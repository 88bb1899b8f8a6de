/*
 * Callback interface that is handed a DownloadProgress through onProgress.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(DownloadProgress downloadProgress);
}
