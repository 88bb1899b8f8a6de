/*
 * Shows one row per tray entry, with the entry's username and a profile picture that Glide loads
 * from the user's picture address. Rows are inflated from item_story_user, and UserHolder looks up
 * the image and name views once per row. A tap hands the user's pk to
 * StoryClickListener.onUserClick. The row count is the list's size at each call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.mypojo.story.Model_Tray;
import com.seltania.hdvideodownloader.mypojo.story.Model_User;

import java.util.List;

/**
 * The users of the stories tray, each with picture and name; a tap loads that user's stories.
 */
public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.UserHolder> {
    public final Context context;
    public final List<Model_Tray> trays;
    public final StoryClickListener listener;

    public StoryAdapter(Context context, List<Model_Tray> trays, StoryClickListener listener) {
        this.context = context;
        this.trays = trays;
        this.listener = listener;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_story_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        // The click listener is set again on every bind, so a recycled row reports the user it was
        // last bound to, not the first one it showed.
        final Model_User user = trays.get(position).getUser();
        holder.name.setText(user.getUsername());
        Glide.with(context).load(user.getProfile_pic_url()).into(holder.picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(user.getPk());
            }
        });
    }

    @Override
    public int getItemCount() {
        return trays.size();
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public final ImageView picture;
        public final TextView name;

        public UserHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_story_user; a missing one leaves the field null, and
            // binding would then fail.
            picture = itemView.findViewById(R.id.imUser);
            name = itemView.findViewById(R.id.tvUserName);
        }
    }
}
