/*
 * Wraps DownloadIntentService for the screens. bind connects to the service once and must run
 * before startDownload, since startDownload builds its intent with the stored context. Once
 * connected, the tracker registers as the service's start listener and tells every registered
 * listener each time a download starts. Queries about running downloads go straight to the
 * service's static task map, keyed by video id.
 */
package unnamed;

import allformat.max.videoplayer.queen.VID.Download.DownloadIntentService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The details screen's view of DownloadIntentService: starts its downloads, knows the running
 * ones by video id, and tells its listeners when the service starts one.
 */
public class DownloadTracker {
    /**
     * The application context; it stays null until bind runs.
     */
    private static Context context;
    /**
     * Listeners stay in this list until they are removed, so a screen must remove itself when it
     * closes.
     */
    private static final List<DownloadsChangedListener> listeners = new ArrayList<>();

    public interface DownloadsChangedListener {
        void onDownloadsChanged(VideoItem updatedItem);
    }

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // With a null binder no start listener is set, and listeners get no call.
            if (binder == null) {
                return;
            }
            ((DownloadIntentService.LocalBinder) binder).getService().setStartListener(new DownloadIntentService.DownloadStartListener() {
                @Override
                public void onDownloadStarted(VideoModel video) {
                    notifyListeners();
                }
            });
            // One call on connect as well, so listeners pick up downloads that were already
            // running.
            notifyListeners();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static void bind(Context activity) {
        // The application context is the same for every activity, so the service is bound only
        // once per process.
        if (context != activity.getApplicationContext()) {
            context = activity.getApplicationContext();
            context.bindService(new Intent(context, DownloadIntentService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void startDownload(VideoItem video, int action) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        // Only the id and the URL go to the service; the action is passed along in the same
        // intent.
        intent.putExtra("video_model", new VideoModel(video.getVideoId(), video.getVideoUrl()));
        intent.putExtra("action", action);
        context.startService(intent);
    }

    public static Map<String, DownloadIntentService.DownloadTask> getDownloads() {
        // A live map from video id to running task, owned by the service.
        return DownloadIntentService.getActiveTasks();
    }

    public static DownloadIntentService.DownloadTask getDownload(String videoId) {
        return getDownloads().get(videoId);
    }

    public static boolean isDownloading(String videoId) {
        return getDownloads().containsKey(videoId);
    }

    public static void cancelDownload(String videoId) {
        DownloadIntentService.DownloadTask task = getDownload(videoId);
        // Does nothing if the video is not downloading.
        if (task != null) {
            task.cancelDownload();
        }
    }

    public static void addDownloadsListener(DownloadsChangedListener listener) {
        listeners.add(listener);
    }

    public static void removeDownloadsListener(DownloadsChangedListener listener) {
        listeners.remove(listener);
    }

    private static void notifyListeners() {
        // Loops over a copy, so a listener can remove itself during its callback without breaking
        // the loop.
        for (DownloadsChangedListener listener : new ArrayList<>(listeners)) {
            // The item is always null, so listeners must read the download state again themselves.
            listener.onDownloadsChanged(null);
        }
    }
}
