package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltania.hdvideodownloader.R;

import java.io.File;
import java.util.Arrays;

/**
 * The downloads tab of the Instagram screen: the files of the Instagram album, newest first, each
 * opened by a tap, shared or deleted. The list is read again whenever the tab resumes.
 */
public class InstagramDownloadFragment extends Fragment {
    public RecyclerView fileList;
    public TextView emptyText;

    /** The Instagram album, where InstagramFragment saves. */
    public static File album() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppUtils.folderName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insta_download_fragment, container, false);
        fileList = view.findViewById(R.id.RVDownloads);
        emptyText = view.findViewById(R.id.txt_nofiles);
        fileList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showFiles();
    }

    public void showFiles() {
        File[] files = album().listFiles();
        files = files == null ? new File[0] : files;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        emptyText.setVisibility(files.length == 0 ? View.VISIBLE : View.GONE);
        fileList.setAdapter(new FileAdapter(files));
    }

    public class FileAdapter extends RecyclerView.Adapter<FileHolder> {
        public final File[] files;

        public FileAdapter(File[] files) {
            this.files = files;
        }

        @Override
        public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_download, parent, false));
        }

        @Override
        public void onBindViewHolder(FileHolder holder, int position) {
            final File file = files[position];
            holder.name.setText(file.getName());
            Glide.with(InstagramDownloadFragment.this).load(file).into(holder.thumbnail);
            holder.itemView.setOnClickListener(v -> startActivity(
                    ResultClickListener.viewer(getContext(), file.getPath(), file.getName().endsWith(".mp4"))));
            holder.share.setOnClickListener(v -> ShareClickListener.share(getContext(), file));
            holder.delete.setOnClickListener(v -> {
                file.delete();
                showFiles();
            });
        }

        @Override
        public int getItemCount() {
            return files.length;
        }
    }

    public static class FileHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;
        public final ImageView share;
        public final ImageView delete;

        public FileHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imThumb);
            name = itemView.findViewById(R.id.tvFileName);
            share = itemView.findViewById(R.id.imShare);
            delete = itemView.findViewById(R.id.imDelete);
        }
    }
}
