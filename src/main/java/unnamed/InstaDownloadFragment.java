/*
 * Lists the files saved in the host screen's album in a grid, newest first, and opens, shares or
 * deletes them. onCreateView must run before loadFiles, because loadFiles updates the adapter and
 * the empty-text view that onCreateView creates. onResume then reloads the shared files list.
 * FileAdapter reads that list by position for every row, and the grid's click listener uses it to
 * pick the file. The static helpers instagramAlbum, viewer and openFile are also called from other
 * classes to find the Instagram album and to open a file.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_VideoView;
import com.seltania.hdvideodownloader.activity.Activity_View_Image;
import com.seltania.hdvideodownloader.activity.FBVideoDownloadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The downloads tab of the Facebook and Instagram screens: the files saved in the screen's album
 * (Facebook_Saver on the Facebook screen, the Instagram album otherwise), newest first. A tap opens
 * a file in its viewer; each file can be shared and deleted. The list is read again on every
 * resume, which the tab adapters' BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT gives each time the
 * tab is shown.
 */
public class InstaDownloadFragment extends Fragment {
    /**
     * Shared by loadFiles, the adapter and the click listener. It is final and is cleared and
     * refilled in place, so the adapter always reads this same list.
     */
    public final ArrayList<File> files = new ArrayList<>();
    public GridView gridView;
    public TextView noDataText;
    public FileAdapter adapter;

    /** The Instagram album, where InstagramFragment saves. */
    public static File instagramAlbum() {
        // Built fresh on each call, and nothing here creates the folder; if it is missing,
        // loadFiles just finds it empty.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppUtils.folderName);
    }

    /** Videos play in Activity_VideoView ("path111"), anything else shows in Activity_View_Image ("PATHINSTA"). */
    public static Intent viewer(Context context, String path, boolean video) {
        if (video) {
            return new Intent(context, Activity_VideoView.class).putExtra("path111", path);
        }
        return new Intent(context, Activity_View_Image.class).putExtra("PATHINSTA", path);
    }

    /** Video and audio files play in Activity_VideoView, any other file opens in the image viewer. */
    public static void openFile(Context context, String path) {
        // The choice goes only by a case-sensitive suffix: "clip.mp4" and "song.mp3" go to the
        // video player, while "CLIP.MP4" or "a.jpg" go to the image viewer.
        context.startActivity(viewer(context, path, path.endsWith(".mp4") || path.endsWith(".mp3")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        gridView = view.findViewById(R.id.gridView);
        noDataText = view.findViewById(R.id.txt_nodata);
        adapter = new FileAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // position indexes files, which matches the grid's rows because the adapter reads
                // the same list.
                openFile(getActivity(), files.get(position).getAbsolutePath());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }

    public void loadFiles() {
        // AppUtils.init runs before AppUtils.storagePath is read on the next line.
        AppUtils.init();
        // The host activity decides the folder: FBVideoDownloadActivity uses AppUtils.storagePath,
        // and any other host uses the Instagram album.
        File folder = getActivity() instanceof FBVideoDownloadActivity ? new File(AppUtils.storagePath) : instagramAlbum();
        files.clear();
        // listFiles returns null for a missing or unreadable folder. The list then stays empty and
        // the no-data text shows.
        File[] saved = folder.listFiles();
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
        }
        // The swapped arguments in Long.compare sort newest first: a file modified at 2000 ms
        // comes before one modified at 1000 ms.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // The notify must follow the refill, or the grid keeps drawing rows for the old contents.
        adapter.notifyDataSetChanged();
        noDataText.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old listeners, so the name, thumbnail and both click
            // listeners are set again for this position.
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
            final File file = files.get(position);
            ((TextView) view.findViewById(R.id.txtname)).setText(file.getName());
            // MP3 files get the headphone drawable; every other file, videos included, is handed
            // to Glide as the File. The cast to Object gives both branches one type for load.
            Glide.with(view).load(file.getName().endsWith(".mp3") ? (Object) R.drawable.headphone : file).into((ImageView) view.findViewById(R.id.img));
            view.findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.shareFile(getActivity(), file.getAbsolutePath());
                }
            });
            view.findViewById(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.collage_lib_delete_message)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Whatever delete returns, loadFiles then re-reads the folder,
                                    // so the grid shows what is actually on disk.
                                    file.delete();
                                    Toast.makeText(getActivity(), R.string.photo_delete, Toast.LENGTH_SHORT).show();
                                    loadFiles();
                                }
                            })
                            .setNegativeButton(R.string.no, null)
                            .show();
                }
            });
            return view;
        }
    }
}
