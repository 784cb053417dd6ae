package unnamed;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VID.UI.VideoShowPlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The status and image screens' calls: the video API, the download folder, sharing and sizes.
 */
public class AppUtils {
    /** Base address of the status-video API; every call is this plus its path. */
    public static String apiBase = "http://videostatus.example/api/";
    /** Base address of the gallery's image host; a category's images lie below it. */
    public static String imageHostUrl = "http://imagehost.example/idea/";
    public static String downloadFolderName = "VideoStatus";
    /** Last page loaded of the latest list and of the popular list. */
    public static int latestPage = 0;
    public static int popularPage = 0;
    /** Share targets by share type: 1 WhatsApp, 2 Instagram, 3 Facebook, 4 Hike, 5 Messenger. */
    private static final String[] SHARE_PACKAGES = {null, "com.whatsapp", "com.instagram.android",
            "com.facebook.katana", "com.bsb.hike", "com.facebook.orca", null};
    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Posts the form to the API; the answer's body is Base64 of its JSON (see decodeResponse).
     */
    public static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(apiBase + path, params, handler);
    }

    public static String decodeResponse(String response) {
        return new String(Base64.decode(response.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static ArrayList<VideoItem> parseVideoList(JSONArray array) throws JSONException {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject video = array.getJSONObject(i);
            videos.add(new VideoItem(video.getString("VideoID"), video.getString("Title"),
                    video.getString("VideoUrl"), video.getString("ThumbUrl")));
        }
        return videos;
    }

    /**
     * Tells the API that the device downloads the video.
     */
    public static void startDownload(String videoId, String uniqueKey) {
        RequestParams params = new RequestParams();
        params.put("UniqueKey", uniqueKey);
        params.put("VideoID", videoId);
        post("downloadVideo", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                ErrorLogger.log(throwable);
            }
        });
    }

    /**
     * Binds the download service, so the tracker hears of the downloads it starts.
     */
    public static void prepareDownload(Activity activity) {
        DownloadTracker.bind(activity);
    }

    public static File getVideoFile(String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), downloadFolderName);
        folder.mkdirs();
        return new File(folder, fileName);
    }

    public static String getStorageDirectory(Context context, boolean create) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        if (create) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * True when the share type needs no app or its app is installed; otherwise says so.
     */
    public static boolean canShare(Context context, int shareType) {
        String packageName = SHARE_PACKAGES[shareType];
        if (packageName == null || ShareUtils.isAppInstalled(context, packageName)) {
            return true;
        }
        Toast.makeText(context, "App is not installed", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Sends the file to the share type's app, or to any app for type 6. Type 0 is the download
     * button, which shares nothing.
     */
    public static void shareVideoFile(Context context, int shareType, String path) {
        if (shareType == 0) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        share.putExtra(Intent.EXTRA_TEXT, VideoShowPlay.getShareText(context, path));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (SHARE_PACKAGES[shareType] != null) {
            share.setPackage(SHARE_PACKAGES[shareType]);
        } else {
            share = Intent.createChooser(share, "send");
        }
        if (!(context instanceof Activity)) {
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(share);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getSelectorBackground(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        return value.resourceId;
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(int px, Context context) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
