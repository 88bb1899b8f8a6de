/*
 * Told the outcome of DownloadTask.execute, on the main thread.
 */
package unnamed;

public interface DownloadListener {
    void onComplete();

    void onFailed(DownloadException e);
}
