/*
 * Lists the files in the download folder and plays one when tapped. The list is rebuilt from the
 * folder each time the page is shown or resumed, and the adapter wraps that same list, so
 * refresh() shows the new contents.
 */
package unnamed;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VID.UI.VideoShowPlay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloaded video files; a tap plays one.
 */
public class DownloadsFragment extends BaseFragment {
    private final ArrayList<VideoItem> files = new ArrayList<>();
    private RecyclerView recyclerView;
    private View emptyView;
    private RelatedVideosAdapter adapter;

    /**
     * The position is not used.
     */
    public static DownloadsFragment newInstance(int position) {
        return new DownloadsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download_fm, container, false);
        emptyView = rootView.findViewById(R.id.empty_notes_view);
        recyclerView = rootView.findViewById(R.id.mRecyclerViewVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RelatedVideosAdapter(getActivity(), files);
        adapter.setOnVideoClickListener(new RelatedVideosAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int position) {
                Intent play = new Intent(getActivity(), VideoShowPlay.class);
                // For these items the URL field holds the file's absolute path, which the player
                // gets under "video_id".
                play.putExtra("video_id", files.get(position).getVideoUrl());
                startActivity(play);
            }
        });
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume, so downloads finished in the meantime appear.
        onPageShown();
    }

    @Override
    public void onPageShown() {
        // The pager can call this before onCreateView, when there are no views to fill yet.
        if (adapter == null) {
            return;
        }
        files.clear();
        // An empty name makes getVideoFile return the folder itself, creating it if needed.
        // listFiles returns null if the folder cannot be listed, which is treated as no files.
        File[] found = AppUtils.getVideoFile("").listFiles();
        for (File file : found == null ? new File[0] : found) {
            // The file name serves as both id and title, and the path serves as both URL and
            // thumbnail.
            files.add(new VideoItem(file.getName(), file.getName(), file.getAbsolutePath(), file.getAbsolutePath()));
        }
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.refresh();
    }

    @Override
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }
}
