/*
 * Shows one of the server's video lists, latest or popular, and loads it a page at a time.
 * onCreateView builds the list over a field that only grows and asks for the first page. The
 * scroll listener asks for the next page whenever the last row is on screen. loadNextPage allows
 * only one request at a time and stops for good once a page comes back empty. The page counters
 * live as statics in AppUtils, so they are shared with every other instance of this fragment and
 * outlast it.
 */
package allformat.max.videoplayer.queen.VID.UI;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VID.utility.MyLinearLayoutManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ErrorLogger;
import unnamed.RelatedVideosAdapter;
import unnamed.VideoItem;

/**
 * The latest (type 0) or popular (type 1) server videos, a page at a time; reaching the end loads
 * the next page, scrolling down shows the screen's go-to-top button, and a tap opens the video's
 * details.
 */
public class VideoListFragment extends BaseFragment {
    /**
     * The adapter is built over this same list, so appending here and calling adapter.refresh() is
     * how new rows appear; nothing clears it.
     */
    private final ArrayList<VideoItem> videos = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyLinearLayoutManager layoutManager;
    private View emptyView;
    private RelatedVideosAdapter adapter;
    /**
     * True from the start of a request until onFinish, so the many onScrolled calls near the end
     * start only one request.
     */
    private boolean loading;
    /**
     * Set once a page yields no items, or the answer's "success" is not "true"; after that this
     * instance never asks again.
     */
    private boolean lastPage;

    /**
     * The type is kept in the arguments and read again on every load: 0 means latest, any other
     * value means popular.
     */
    public static VideoListFragment newInstance(int type) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download_fm, container, false);
        emptyView = rootView.findViewById(R.id.empty_notes_view);
        recyclerView = rootView.findViewById(R.id.mRecyclerViewVideos);
        // Kept in a field because the scroll listener asks it for the first and last visible
        // positions.
        layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RelatedVideosAdapter(getActivity(), videos);
        adapter.setOnVideoClickListener(new RelatedVideosAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int position) {
                Intent details = new Intent(getActivity(), Queen_VideoDetailsActivity.class);
                // The extra holds the VideoItem object itself under the key "video_id", not an id
                // string.
                details.putExtra("video_id", videos.get(position));
                startActivity(details);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Also true while the list is empty: the last position is then -1 and
                // videos.size() - 1 is -1. Repeated calls are stopped by the guard in
                // loadNextPage.
                if (layoutManager.findLastVisibleItemPosition() >= videos.size() - 1) {
                    loadNextPage();
                }
                // The button shows once row 0 has scrolled out of view; the casts need the host
                // activity to be Queen_Video_Main_Activity.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    ((Queen_Video_Main_Activity) getActivity()).showFab();
                } else {
                    ((Queen_Video_Main_Activity) getActivity()).hideFab();
                }
            }
        });
        // First page; it is requested before the view is even returned.
        loadNextPage();
        return rootView;
    }

    private void loadNextPage() {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        final int type = getArguments().getInt("type");
        // The page asked for is one past the last one loaded. For example, with latestPage at 2
        // the call is "getLatestVideos/3".
        final int page = (type == 0 ? AppUtils.latestPage : AppUtils.popularPage) + 1;
        RequestParams params = new RequestParams();
        // preferences is set in BaseActivity.onCreate, so the host must be a BaseActivity that has
        // already been created.
        params.put("UniqueKey", BaseActivity.preferences.getUniqueKey());
        AppUtils.post((type == 0 ? "getLatestVideos/" : "getPopularVideos/") + page, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    // The body is Base64 of the JSON, so it is decoded before parsing.
                    JSONObject answer = new JSONObject(AppUtils.decodeResponse(response));
                    ArrayList<VideoItem> found = answer.getString("success").equals("true")
                            ? AppUtils.parseVideoList(answer.getJSONArray("data")) : new ArrayList<VideoItem>();
                    // An empty page ends paging for this fragment.
                    lastPage = found.isEmpty();
                    videos.addAll(found);
                    // The counter moves only after a parse that succeeds; if decoding or parsing
                    // throws, it stays put and the next load asks for the same page again.
                    if (type == 0) {
                        AppUtils.latestPage = page;
                    } else {
                        AppUtils.popularPage = page;
                    }
                    adapter.refresh();
                } catch (Exception e) {
                    // The error is only logged; onFinish still clears the loading flag.
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                ErrorLogger.log(throwable);
            }

            @Override
            public void onFinish() {
                // The library calls onFinish after both success and failure, so the flag is always
                // released here.
                loading = false;
                // The empty view is decided only after a request ends, so it stays hidden while
                // the first page is loading.
                emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onPageShown() {
        // Reloads only if nothing has arrived yet, such as after a failed first request; once
        // lastPage is set, this does nothing.
        if (videos.isEmpty()) {
            loadNextPage();
        }
    }
}
