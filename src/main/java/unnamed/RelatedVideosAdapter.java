/*
 * Shows each server video in a row with its title and a Glide-loaded thumbnail, and hides the
 * row's favourite area. The list is held as given, so a caller changes it and calls refresh to
 * redraw. A tap on a row goes to an optional listener as the row's current position.
 */
package unnamed;

import allformat.max.videoplayer.queen.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Server videos with thumbnail and title; a tap reports the position.
 */
public class RelatedVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<VideoItem> videos;
    /**
     * Null until set; taps are then ignored.
     */
    private OnVideoClickListener listener;

    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }

    public RelatedVideosAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; views are found again on
        // every bind instead of being cached in it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.itemlist_video_test, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvVideoName)).setText(video.getTitle());
        // Server rows have no favourite control, so that area of the shared row layout is hidden.
        holder.itemView.findViewById(R.id.llfav).setVisibility(View.GONE);
        ImageView thumbnail = holder.itemView.findViewById(R.id.imgRoundeVideo);
        // The placeholder fills the image while the thumbnail loads, and the result is cropped to
        // fill the view.
        Glide.with(context).load(video.getThumbnailUrl()).placeholder(R.drawable.ic_place).centerCrop().into(thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at tap time rather than bind time, so a row that has moved reports its
                    // present position.
                    listener.onVideoClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
