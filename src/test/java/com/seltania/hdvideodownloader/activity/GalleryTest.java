/*
 * Each test builds album folders of empty files under Download/Videos Downloader in the public
 * downloads folder. It then drives GalleryActivity (the album list), Activity_MyPhotoCreation (one
 * album's grid) or Activity_MyPhotoShowing (the viewer). The grid and the viewer share static
 * state on Activity_MyPhotoCreation, photoPaths and selectedPosition. So the viewer test sets up
 * the grid first, and order checks rely on the modified times that album sets. PhoneStorage.setUp
 * runs before each test so shared files resolve through the FileProvider.
 */
package com.seltania.hdvideodownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seltania.hdvideodownloader.PhoneStorage;
import com.seltania.hdvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/** The gallery's albums, an album's grid and the viewer, on folders made in the download folder. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() {
        PhoneStorage.setUp();
    }

    /** Makes an album whose files get older along the list. */
    static File album(String name, String... files) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Download/Videos Downloader/" + name);
        dir.mkdirs();
        for (int i = 0; i < files.length; i++) {
            File file = new File(dir, files[i]);
            file.createNewFile();
            // Times fall along the list. For three files they are 3e9, 2e9 and 1e9 ms, so the
            // first name is the newest.
            file.setLastModified(1000000000L * (files.length - i));
        }
        return dir;
    }

    @Test
    public void albumsListedWithCountAndCoverThenOpened() throws Exception {
        File insta = album("Insta", "a.jpg", "b.jpg");
        album("Facebook_Saver", "c.mp4");
        // An album with no files and a loose file beside the albums; the count of 2 below shows
        // neither is listed.
        album("Empty");
        new File(insta.getParentFile(), "note.txt").createNewFile();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();

        assertEquals(2, activity.albums.size());
        assertEquals(View.GONE, activity.noDataLayout.getVisibility());
        // The test does not fix the albums' order, so it finds Insta's index by name.
        int i = activity.albums.get(0).name.equals("Insta") ? 0 : 1;
        // count is a String, so the one-file album's count is "1".
        assertEquals("1", activity.albums.get(1 - i).count);
        assertTrue(activity.albums.get(i).lastImage.startsWith(insta.getAbsolutePath() + "/"));
        View row = activity.gridView.getAdapter().getView(i, null, activity.gridView);
        assertEquals("Insta", ((TextView) row.findViewById(R.id.albumTitle)).getText().toString());
        assertEquals("(2 Items)", ((TextView) row.findViewById(R.id.totalImage)).getText().toString());

        // Opening an album passes its folder name in the Name extra.
        activity.gridView.performItemClick(row, i, i);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_MyPhotoCreation.class.getName(), opened.getComponent().getClassName());
        assertEquals("Insta", opened.getStringExtra("Name"));

        activity.findViewById(R.id.imback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingAnAlbumEmptiesItsFolder() throws Exception {
        File old = album("Old", "x.jpg", "y.mp4");
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The only album is row 0. The gallery's delete dialog is the framework AlertDialog, while
        // the grid's is the androidx one, hence the two different casts.
        activity.gridView.getAdapter().getView(0, null, activity.gridView).findViewById(R.id.imgDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The folder is kept but emptied. An empty folder is not listed, so the list is empty and
        // the no-data layout shows.
        assertEquals(0, old.list().length);
        assertEquals(0, activity.albums.size());
        assertEquals(View.VISIBLE, activity.noDataLayout.getVisibility());
    }

    @Test
    public void gridIsNewestFirstAndOpensSharesAndDeletes() throws Exception {
        File dir = album("Grid", "new.mp4", "mid.jpg", "old.jpg");
        Activity_MyPhotoCreation activity = Robolectric.buildActivity(Activity_MyPhotoCreation.class,
                new Intent().putExtra("Name", "Grid")).setup().get();
        // photoPaths is static and newest first: new, mid, old.
        assertEquals(Arrays.asList(new File(dir, "new.mp4").getPath(), new File(dir, "mid.jpg").getPath(), new File(dir, "old.jpg").getPath()),
                Activity_MyPhotoCreation.photoPaths);
        assertEquals("Grid", activity.folderNameView.getText().toString());
        View video = activity.photoGrid.getAdapter().getView(0, null, activity.photoGrid);
        View photo = activity.photoGrid.getAdapter().getView(2, null, activity.photoGrid);
        // Only the .mp4 row shows the play icon.
        assertEquals(View.VISIBLE, video.findViewById(R.id.playicon).getVisibility());
        assertEquals(View.GONE, photo.findViewById(R.id.playicon).getVisibility());

        photo.findViewById(R.id.imageView).performClick();
        assertEquals(Activity_MyPhotoShowing.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening index 2 records it in the static selectedPosition, which the viewer reads.
        assertEquals(2, Activity_MyPhotoCreation.selectedPosition);

        video.findViewById(R.id.imgShare).performClick();
        assertEquals("new.mp4", sharedUri(shadowOf(activity).getNextStartedActivity()).getLastPathSegment());

        photo.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "old.jpg").exists());
        // Confirming the delete removes old.jpg from disk and from photoPaths, going from 3 paths
        // to 2.
        assertEquals(2, Activity_MyPhotoCreation.photoPaths.size());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewerPagesSharesDeletesAndReturnsToGalleryAfterTheLast() throws Exception {
        File dir = album("View", "p1.jpg", "p2.jpg", "p3.jpg");
        Robolectric.buildActivity(Activity_MyPhotoCreation.class, new Intent().putExtra("Name", "View")).setup();
        // Grid setup fills photoPaths, and selectedPosition is set by hand before the viewer is
        // built, because the viewer reads both when it is created.
        Activity_MyPhotoCreation.selectedPosition = 1;
        Activity_MyPhotoShowing activity = Robolectric.buildActivity(Activity_MyPhotoShowing.class).setup().get();
        assertEquals("p2.jpg", activity.titleView.getText().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());

        activity.shareButton.performClick();
        Uri uri = sharedUri(shadowOf(activity).getNextStartedActivity());
        assertEquals("com.seltania.hdvideodownloader.provider", uri.getAuthority());
        assertEquals("p2.jpg", uri.getLastPathSegment());

        // The viewer deletes without asking. photoPaths becomes [p1, p3] and the pager stays at
        // index 1, now p3.
        activity.deleteButton.performClick();
        assertFalse(new File(dir, "p2.jpg").exists());
        assertEquals(2, Activity_MyPhotoCreation.photoPaths.size());
        assertEquals("p3.jpg", activity.titleView.getText().toString());

        activity.viewPager.setCurrentItem(0);
        assertEquals("p1.jpg", activity.titleView.getText().toString());
        // Deleting p1 leaves [p3]. Deleting p3 empties the list, so the viewer finishes and starts
        // GalleryActivity with FLAG_ACTIVITY_CLEAR_TOP.
        activity.deleteButton.performClick();
        activity.deleteButton.performClick();
        assertTrue(activity.isFinishing());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Unwraps a share chooser: asserts that its inner intent is ACTION_SEND and returns the stream
     * Uri.
     */
    static Uri sharedUri(Intent chooser) {
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
