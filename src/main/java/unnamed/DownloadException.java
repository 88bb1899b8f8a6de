/*
 * The failure handed to DownloadListener.onFailed, keeping the underlying cause.
 */
package unnamed;

public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
