/*
 * Base class for the WhatsApp screen's pages. A subclass supplies listPaths and says whether rows
 * get a save button, and this class shows those paths in a grid. onResume calls listPaths and
 * installs a new StatusAdapter, so the grid created in onCreateView must already exist. The
 * adapter reads the paths field by position. A tap calls open, which starts the video player for
 * .mp4 files or the WhatsApp image viewer with only the image paths. The save button calls save,
 * which copies the file into AppUtils.whatsappPath.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.Activity_VideoView;
import com.seltania.hdvideodownloader.activity.Activity_View_Whatsapp_Images;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A page of the WhatsApp screen: a grid of files, listed again each time the page comes up. A tap
 * plays a video, or opens the image viewer over the grid's images at the tapped one; the save
 * button copies the file into the app's WhatsApp album.
 */
public abstract class StatusFragment extends Fragment {
    public GridView grid;
    /**
     * Replaced, not refilled, on each resume. The adapter and open read whatever list this field
     * holds at the time they run.
     */
    public ArrayList<String> paths = new ArrayList<>();
    /** Whether the items offer the save button. */
    public final boolean saveButton;

    public StatusFragment(boolean saveButton) {
        this.saveButton = saveButton;
    }

    /** The files this page shows. */
    public abstract ArrayList<String> listPaths();

    /** WhatsApp's status folders: the older one, and the one of newer phones. */
    public static File[] statusFolders() {
        File storage = Environment.getExternalStorageDirectory();
        // Both locations are always returned; listMedia skips whichever one does not exist.
        return new File[]{new File(storage, "WhatsApp/Media/.Statuses"), new File(storage, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")};
    }

    public static boolean isVideo(String path) {
        // The path is lower-cased first, so "A.MP4" also counts as a video.
        return path.toLowerCase().endsWith(".mp4");
    }

    /** The images (.jpg, .jpeg, .png) and/or the videos (.mp4) of these folders. */
    public static ArrayList<String> listMedia(boolean images, boolean videos, File... folders) {
        ArrayList<String> list = new ArrayList<>();
        for (File folder : folders) {
            // listFiles returns null for a missing or unreadable folder, which is then skipped.
            File[] files = folder.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName().toLowerCase();
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                // This reads as isVideo ? videos : (image && images). An .mp4 is kept only when
                // videos is true; any other file is kept only when it has an image suffix and
                // images is true. For example, listMedia(true, false, folder) keeps "a.jpg" and
                // drops "b.mp4" and "c.txt".
                if (isVideo(name) ? videos : image && images) {
                    list.add(file.getAbsolutePath());
                }
            }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.status_fragment, container, false);
        grid = view.findViewById(R.id.grid);
        // The grid shows the no_data view by itself whenever its adapter is empty.
        grid.setEmptyView(view.findViewById(R.id.no_data));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // grid is assigned only in onCreateView, which must have run before this point.
        paths = listPaths();
        grid.setAdapter(new StatusAdapter());
    }

    public void open(String path) {
        Intent intent;
        if (isVideo(path)) {
            intent = new Intent(getActivity(), Activity_VideoView.class);
            intent.putExtra("path111", path);
        } else {
            // The viewer gets only images, so the start index is taken in that filtered list. With
            // paths [a.jpg, b.mp4, c.jpg], tapping c.jpg sends images [a.jpg, c.jpg] and pos 1.
            ArrayList<String> images = new ArrayList<>();
            for (String item : paths) {
                if (!isVideo(item)) {
                    images.add(item);
                }
            }
            intent = new Intent(getActivity(), Activity_View_Whatsapp_Images.class);
            intent.putExtra("images", images);
            intent.putExtra("pos", images.indexOf(path));
        }
        startActivity(intent);
    }

    public void save(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(new File(AppUtils.whatsappPath, file.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file, and each pass writes only the bytes it read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            AppUtils.showToast(getActivity(), "Saved");
        } catch (IOException e) {
            AppUtils.showToast(getActivity(), "Not saved");
        }
    }

    public class StatusAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the thumbnail, play mark, save visibility and both listeners
            // are set again for every position.
            View itemView = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.status_item, parent, false);
            final String path = paths.get(position);
            ImageView thumb = itemView.findViewById(R.id.thumb);
            Glide.with(StatusFragment.this).load(path).centerCrop().into(thumb);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(path);
                }
            });
            itemView.findViewById(R.id.play).setVisibility(isVideo(path) ? View.VISIBLE : View.GONE);
            View save = itemView.findViewById(R.id.save);
            save.setVisibility(saveButton ? View.VISIBLE : View.GONE);
            // The listener is set even when the button is hidden. A GONE view receives no taps, so
            // it only fires on pages that show the button.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(path);
                }
            });
            return itemView;
        }
    }
}
