package unnamed;

/**
 * Bytes received so far out of the announced total.
 */
public class DownloadProgress {
    public final long bytesDone;
    public final long totalBytes;

    public DownloadProgress(long bytesDone, long totalBytes) {
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }
}
