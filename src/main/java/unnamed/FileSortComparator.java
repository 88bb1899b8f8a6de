package unnamed;

import com.seltania.hdvideodownloader.activity.Activity_MyPhotoCreation;

import java.io.File;
import java.util.Comparator;

/**
 * Orders an album's files newest first, by their last-modified time.
 */
public class FileSortComparator implements Comparator<File> {

    public FileSortComparator(Activity_MyPhotoCreation activity) {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
