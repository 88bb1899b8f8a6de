/*
 * A scan-completion callback whose body is empty; the constructor takes a PhotoAdapter and keeps
 * nothing.
 */
package com.seltania.hdvideodownloader.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(Activity_MyPhotoCreation.PhotoAdapter photoAdapter) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
