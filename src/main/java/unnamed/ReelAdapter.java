/*
 * RecyclerView adapter over one user's story items. Each row shows the first image candidate as a
 * thumbnail, a play mark for videos, and two buttons. The view button opens
 * InstaDownloadFragment's viewer with a "check" extra of "insta". The save button passes the media
 * address to InstagramFragment.downloadFile, with AppUtils.folderName as the folder and the
 * address's last path segment as the file name.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.mypojo.story.Model_ReelItem;

import java.util.List;

/**
 * The stories of one user, photos and videos (media_type 2), each with a view and a save button.
 * View opens the viewer for the address; save queues the largest size into the Instagram album.
 */
public class ReelAdapter extends RecyclerView.Adapter<ReelAdapter.ItemHolder> {
    public final Context context;
    public final List<Model_ReelItem> items;

    public ReelAdapter(Context context, List<Model_ReelItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_reel, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Model_ReelItem item = items.get(position);
        // media_type 2 marks a video; any other value is treated as a photo.
        final boolean video = item.getMedia_type() == 2;
        // The thumbnail always takes candidate 0, and a video's address takes video_versions entry
        // 0. An empty list in either place throws IndexOutOfBoundsException.
        String image = item.getImage_versions2().getCandidates().get(0).getUrl();
        // For a photo, the viewer and the save button use the same address as the thumbnail.
        final String url = video ? item.getVideo_versions().get(0).getUrl() : image;
        Glide.with(context).load(image).into(holder.image);
        holder.play.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(InstaDownloadFragment.viewer(context, url, video).putExtra("check", "insta"));
            }
        });
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLastPathSegment drops the query and the leading path, so an address whose
                // path ends in /v/123.mp4 and has a query string is saved as "123.mp4".
                InstagramFragment.downloadFile(url, AppUtils.folderName, context, Uri.parse(url).getLastPathSegment());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's four image views, looked up once per inflated row.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView play;
        public final ImageView view;
        public final ImageView save;

        public ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imStory);
            play = itemView.findViewById(R.id.imPlay);
            view = itemView.findViewById(R.id.imView);
            save = itemView.findViewById(R.id.imSave);
        }
    }
}
