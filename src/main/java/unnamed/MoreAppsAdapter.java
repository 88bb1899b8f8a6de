/*
 * RecyclerView adapter over MoreApp_Data entries from the ad SDK. onCreateViewHolder inflates
 * item_more_app into an AppHolder, and onBindViewHolder fills the holder's icon and name and sets
 * a click that views the app's link.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.MoreApp_Data;
import com.seltania.hdvideodownloader.R;

import java.util.List;

/**
 * The grid of promoted apps: icon and name; a tap opens the app's link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppHolder> {
    public final Activity activity;
    /**
     * The list is held by reference, not copied. Row count and contents follow it, so any change
     * to it needs a notify call on this adapter.
     */
    public final List<MoreApp_Data> apps;

    public MoreAppsAdapter(Activity activity, List<MoreApp_Data> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // app is final so the click listener can read app_link when the row is tapped.
        final MoreApp_Data app = apps.get(position);
        holder.name.setText(app.app_name);
        // Glide shows the placeholder drawable until app_logo has loaded.
        Glide.with(activity).load(app.app_logo).placeholder(R.drawable.placeholder).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.app_link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the icon and name views once per inflated row, so binding needs no findViewById.
     */
    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
