/*
 * Shows a list of device videos in a two-column grid and opens the player on a tap. Subclasses can
 * change which list is shown, the source name passed to the player and the toolbar title by
 * overriding loadVideos, playerSource and title. The player gets only the position tapped and the
 * source name, and it must read the same list back to find the video.
 */
package unnamed;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Queen_VidPlayerActivitiy;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Every video of the device in two columns; a tap plays it within this list.
 */
public class AllVideosFragment extends Fragment {
    /**
     * Typed as Object, but each element is cast to VideoItem when bound, so every element must be
     * one.
     */
    protected List<Object> videos;

    /**
     * The list shown, which the player reads back through the "Fragment" value of playerSource.
     */
    protected List<Object> loadVideos() {
        // Returns the dashboard activity's static list itself, so any change to that list shows up
        // here.
        return Dashboard_Main_Screen_Activity.otherItemList;
    }

    /**
     * Null here; play passes it under "Fragment", and subclasses return their own name.
     */
    protected String playerSource() {
        return null;
    }

    protected String title() {
        return "Videos";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download_fm, container, false);
        videos = loadVideos();
        // The empty view is set once, when the view is created; it does not follow later changes
        // to the list.
        rootView.findViewById(R.id.empty_notes_view).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = rootView.findViewById(R.id.mRecyclerViewVideos);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.itemlist_video_test, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                VideoItem video = (VideoItem) videos.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvVideoName)).setText(video.getName());
                ((TextView) holder.itemView.findViewById(R.id.tvDuration)).setText(video.getDuration());
                ((TextView) holder.itemView.findViewById(R.id.tvVideoSize)).setText(video.getSize());
                ((TextView) holder.itemView.findViewById(R.id.tvVideodate)).setText(video.getDate());
                // The llfav view of the shared row layout is hidden in this list.
                holder.itemView.findViewById(R.id.llfav).setVisibility(View.GONE);
                ImageView thumbnail = holder.itemView.findViewById(R.id.imgRoundeVideo);
                // The thumbnail comes from the video file's Uri, with a placeholder until it
                // loads; fit() needs the image view to have its size.
                Picasso.get().load(VideoRepository.getFileUri(getActivity(), new File(video.getPath())))
                        .placeholder(R.drawable.ic_place).fit().into(thumbnail);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens rather than when the row is
                        // bound, so it is still right after rows move.
                        play(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        });
        return rootView;
    }

    private void play(int index) {
        Intent player = new Intent(getActivity(), Queen_VidPlayerActivitiy.class);
        Bundle bundle = new Bundle();
        bundle.putInt("video_index", index);
        bundle.putString("Fragment", playerSource());
        player.putExtra("video_info", bundle);
        startActivity(player);
    }

    @Override
    public void onResume() {
        // Set again on every resume, so returning to this screen restores its title; the cast
        // needs the host to be Dashboard_Main_Screen_Activity.
        super.onResume();
        ((Dashboard_Main_Screen_Activity) getActivity()).setToolbarTitle(title());
    }
}
