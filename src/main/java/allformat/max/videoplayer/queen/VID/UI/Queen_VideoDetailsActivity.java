/*
 * Shows one video item: it plays the item from a downloaded local file or from its URL, downloads
 * or shares it through DownloadTracker, and lists related videos fetched with AppUtils.post.
 * refreshContent rebuilds the screen for the current videoItem; onCreate calls it once, and a
 * related-video click calls it again after swapping the item in place. The screen's methods share
 * the videoItem, the relatedVideos list held by the adapter, and the clickLocked debounce flag.
 * Download progress reaches the number bar through a listener that is attached again whenever the
 * tracker's downloads change. Orientation handling switches the header between a 16:9 box and
 * fullscreen.
 */
package allformat.max.videoplayer.queen.VID.UI;

import allformat.max.videoplayer.queen.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

import unnamed.PreparedListener;
import unnamed.DownloadProgressListener;
import unnamed.DownloadTracker;
import unnamed.AppUtils;
import unnamed.RelatedVideosAdapter;
import unnamed.BaseActivity;
import unnamed.ErrorLogger;
import unnamed.PrefsManager;
import unnamed.VideoItem;

/**
 * One instance shows exactly one current videoItem at a time; choosing a related video replaces
 * that item and rebuilds the views without starting a new activity.
 */
public class Queen_VideoDetailsActivity extends BaseActivity {
    private VideoView videoView;
    RelativeLayout bannerAdContainer;

    ProgressBar progressBar;
    private ImageView thumbView, backButton, cancelDownloadButton, downloadButton, favoriteButton, playIcon, whatsappButton;
    /**
     * Debounce flag shared by the download button and every share button. A click sets it, and
     * blockClicksTemporarily clears it after 500 or 2000 ms, so a second tap on any of these
     * buttons inside that window is ignored.
     */
    private boolean clickLocked = false;
    private PrefsManager prefs;
    private LinearLayout shareLayout;
    private ProgressBar relatedProgressBar;
    private RecyclerView relatedRecycler;
    private RelatedVideosAdapter relatedAdapter;
    /**
     * Handed to relatedAdapter at construction. loadRelatedVideos appends to it, and a
     * related-video click clears it; each change is followed by relatedAdapter.refresh().
     */
    private ArrayList<VideoItem> relatedVideos = new ArrayList<>();
    /**
     * Comes from saved state or the "video_id" intent extra, and RelatedVideoClickListener
     * replaces it. The last path segment of its video URL names the local download file everywhere
     * in this class.
     */
    private VideoItem videoItem;

    private View shareActionView;
    private View headerContainer;
    private View scrollContainer;
    private View progressLayout;
    private TextView titleText;
    private NumberProgressBar downloadProgressBar;
    // 1 while the device is held near portrait, 0 otherwise
    private int orientationState;
    private OrientationEventListener mOrientationListener;
    /**
     * The one registration this screen keeps with DownloadTracker, stored so it can be removed
     * later. It is still null on the first setupDownloadButtons run, and that null is what gets
     * passed to removeDownloadsListener then.
     */
    private DownloadTracker.DownloadsChangedListener downloadsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queen_activity_video_details);
        bannerAdContainer = findViewById(R.id.native_banner_ad_container);

        // This counter is shared with Queen_Video_Main_Activity, and related-video clicks also
        // increment it. showAd runs only when the value after this increment is even, for example
        // 4.
        Queen_Video_Main_Activity.playCount++;
        if (Queen_Video_Main_Activity.playCount % 2 == 0) {
            showAd();
        }

        // After a recreate, the saved item takes priority over the intent extra. A screen that had
        // switched to a related video therefore keeps that video instead of going back to the one
        // it was opened with.
        if (savedInstanceState != null) {
            videoItem = (VideoItem) savedInstanceState.getSerializable("video_id");
        } else {
            videoItem = (VideoItem) getIntent().getSerializableExtra("video_id");
        }
        // The launching intent must carry a VideoItem under "video_id". Without it videoItem is
        // null and this line throws.
        Log.d("myVid", videoItem.toString());

        prefs = new PrefsManager(this);

        headerContainer = findViewById(R.id.layoutHeaderContainer);
        scrollContainer = findViewById(R.id.layoutScrollContainer);
        shareLayout = findViewById(R.id.layoutShare);
        relatedRecycler = findViewById(R.id.recyclerViewRelated);

        thumbView = findViewById(R.id.imageViewThumbDetails);
        videoView = findViewById(R.id.video_view);
        progressBar = findViewById(R.id.progressBar1);
        playIcon = findViewById(R.id.imgPlayIco);
        titleText = findViewById(R.id.txtVideoTitleDetails);
        favoriteButton = findViewById(R.id.imgIsFavUnFavDetails);
        relatedProgressBar = findViewById(R.id.progressBarRelated);
        downloadButton = findViewById(R.id.imgDownloadVideoDetails);
        whatsappButton = findViewById(R.id.imgShareWhatsapp);
        progressLayout = findViewById(R.id.layoutProgress);
        downloadProgressBar = findViewById(R.id.progressBarDownloadNumber);
        cancelDownloadButton = findViewById(R.id.imgCancelDownload);
        shareActionView = findViewById(R.id.imgShareAction);

        relatedAdapter = new RelatedVideosAdapter(this, relatedVideos);
        relatedRecycler.setAdapter(relatedAdapter);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        backButton = findViewById(R.id.imgBack);

        // Must run after every findViewById and the adapter setup above, because it touches those
        // views and the adapter.
        refreshContent();
        // Posted so that it runs after the first layout pass, when getLocationOnScreen returns
        // real coordinates.
        scrollContainer.post(new LogScrollPositionTask());

        // On a playback error the handler shows a toast and then calls onBackPressed. In landscape
        // that only locks the screen to portrait; otherwise it finishes. The handler then puts the
        // thumbnail back so a tap can retry.
        videoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Toast.makeText(getApplicationContext(), "Failed to play video", Toast.LENGTH_SHORT).show();
                onBackPressed();
                thumbView.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.INVISIBLE);
                return false;

            }
        });
        // Restores the thumbnail and play icon so that tapping the thumbnail starts the video
        // again from its source.
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                thumbView.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.INVISIBLE);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Queen_VideoDetailsActivity.this.finish();
            }
        });

        // The listener acts only on crossings of the 45/315-degree boundary; orientationState
        // stores which side the last reading was on. For example, going from 10 to 90 degrees
        // while the state is 1 sets the state to 0 and calls setRequestedOrientation once. Each
        // crossing requests USER, which lifts a portrait lock set by onBackPressed.
        mOrientationListener = new OrientationEventListener(getApplicationContext()) {
            @SuppressLint("WrongConstant")
            @Override
            public void onOrientationChanged(int degrees) {
                boolean isPortrait = isNearPortrait(degrees);
                if (!isPortrait && orientationState == 1) {
                    orientationState = 0;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                } else if (isPortrait && orientationState == 0) {
                    orientationState = 1;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
            }
        };
        // Devices without a usable sensor leave the listener disabled, so the orientation changes
        // only when onBackPressed requests it.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }

        // A tap on the thumbnail stops any current playback, swaps the thumbnail for the video
        // view, and picks a source: the local download if it is usable, otherwise the remote URL.
        findViewById(R.id.imageViewThumbDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                videoView.stopPlayback();
                thumbView.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                // The file name is everything after the last slash, so ".../videos/a.mp4" gives
                // "a.mp4". The download check, the cancel and shareVideo use the same rule, so
                // they all locate the same file.
                File mediaFile = AppUtils.getVideoFile(videoItem.getVideoUrl().substring(videoItem.getVideoUrl().lastIndexOf('/') + 1));
                Uri myVideoUri;
                // The local copy is used only when it exists and has a length above zero. An empty
                // file falls back to streaming from the URL.
                if (mediaFile != null && mediaFile.exists() && mediaFile.length() > 0) {
                    myVideoUri = Uri.fromFile(mediaFile);
                } else {
                    String decodeUri;
                    try {
                        String basePath = videoItem.getVideoUrl().substring(0, videoItem.getVideoUrl().lastIndexOf("/"));
                        // Only the file name is encoded, so the slashes of the base path stay
                        // intact. URLEncoder uses form encoding, so its "+" for a space becomes
                        // "%20" for the path: "my clip.mp4" becomes "my%20clip.mp4".
                        decodeUri = URLEncoder.encode(videoItem.getVideoUrl().substring(videoItem.getVideoUrl().lastIndexOf('/') + 1), "UTF-8").replace("+", "%20");
                        decodeUri = basePath + "/" + decodeUri;
                    } catch (UnsupportedEncodingException e) {
                        ErrorLogger.log(e);
                        decodeUri = videoItem.getVideoUrl();
                    }
                    Log.d("myVideoPathDecoded", decodeUri);
                    myVideoUri = Uri.parse(decodeUri);
                }
                System.out.println("myVideoPathDecoded.................................." + myVideoUri);
                videoView.setVideoURI(myVideoUri);

                videoView.setMeasureBasedOnAspectRatioEnabled(true);
                videoView.setScaleType(ScaleType.FIT_CENTER);
                // Playback starts from the prepared callback, so start() is never called before
                // the source has loaded.
                videoView.setOnPreparedListener(new PreparedListener() {
                    @Override
                    public void onPrepared() {
                        videoView.start();
                    }
                });
            }
        });
    }

    /**
     * Returns true within 45 degrees of upright, for example 30 or 340. OrientationEventListener
     * reports 0 to 359 degrees, and ORIENTATION_UNKNOWN (-1) is also below 45, so it counts as
     * portrait.
     */
    private boolean isNearPortrait(int orientation) {
        return orientation < 45 || orientation > 315;
    }

    /**
     * Puts every view back in its idle state for the current videoItem: the thumbnail shows, the
     * player is hidden, and the download bar is reset to 0 of 100. It then rewires the buttons and
     * starts a fresh related-videos request. This is safe to call again after videoItem changes.
     */
    private void refreshContent() {

        videoView.setVisibility(View.INVISIBLE);
        thumbView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        downloadProgressBar.setMax(100);
        downloadProgressBar.setProgress(0);

        // When switching videos, relatedVideos has just been cleared, so this refresh empties the
        // row until the new response arrives.
        relatedAdapter.refresh();
        titleText.setText(videoItem.getTitle());

        loadThumbnail();
        setupFavoriteButton();
        setupDownloadButtons();
        setupShareButtons();

        // Runs again on each refresh. Earlier removals persist, so later runs start from the
        // already trimmed child count.
        shareLayout.post(new FitShareButtonsTask());

        // Re-shows the bar that was hidden above if the tracker already has a download running for
        // this id.
        if (DownloadTracker.isDownloading(videoItem.getVideoId())) {
            progressLayout.setVisibility(View.VISIBLE);
        }

        loadRelatedVideos();
        relatedAdapter.setOnVideoClickListener(new RelatedVideoClickListener());
    }

    private void loadThumbnail() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The header gets an aspect ratio of about 16:9 (1.78 is roughly 16/9). For example, a
        // screen 1080 px wide gives 606.7, which is truncated to 606 px.
        double videoHeight = metrics.widthPixels / 1.78;
        headerContainer.getLayoutParams().height = (int) videoHeight;
        Glide.with(getApplicationContext()).load(videoItem.getThumbnailUrl()).centerCrop().crossFade().into(thumbView);
    }

    /**
     * The download icon depends only on whether the file exists; the player also requires a
     * non-zero length. This runs again after a cancel and after a completed download, so the icon
     * follows the file. Each run replaces the click listeners instead of adding more.
     */
    private void setupDownloadButtons() {
        String videoFileName = videoItem.getVideoUrl().substring(videoItem.getVideoUrl().lastIndexOf('/') + 1);
        File videoFile = AppUtils.getVideoFile(videoFileName);
        if (videoFile != null && videoFile.exists()) {
            downloadButton.setImageResource(R.drawable.ic_download_complete);
        } else {
            downloadButton.setImageResource(R.drawable.ic_download_1);
        }
        downloadButton.setBackgroundResource(AppUtils.getSelectorBackground(this));

        downloadButton.setOnClickListener(new DownloadClickListener());
        whatsappButton.setBackgroundResource(AppUtils.getSelectorBackground(this));
        // Uses share type 1, the same as the WhatsApp action in setupShareButtons, and the same
        // 2000 ms lock.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!clickLocked) {
                    clickLocked = true;
                    shareVideo(1);
                    blockClicksTemporarily(2000);
                }
            }
        });

        cancelDownloadButton.setBackgroundResource(AppUtils.getSelectorBackground(this));
        // Acts only while the tracker reports a download in progress for this id. The partial file
        // is deleted so the icon reverts and a later playback streams instead of reading it.
        cancelDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (DownloadTracker.isDownloading(videoItem.getVideoId())) {
                    DownloadTracker.cancelDownload(videoItem.getVideoId());
                    progressLayout.setVisibility(View.GONE);
                    downloadProgressBar.setProgress(0);
                    File file = AppUtils.getVideoFile(videoItem.getVideoUrl().substring(videoItem.getVideoUrl().lastIndexOf('/') + 1));
                    System.out.println("VideoDetail..................CAF..." + file);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    setupDownloadButtons();
                }
            }
        });

        // Any change in the tracker's downloads re-attaches the progress listener, so a download
        // started after this screen opened still drives the bar. This screen keeps one listener
        // there, replaced on each run and removed in onDestroy.
        DownloadTracker.removeDownloadsListener(downloadsListener);
        downloadsListener = new DownloadTracker.DownloadsChangedListener() {
            @Override
            public void onDownloadsChanged(VideoItem updatedItem) {
                attachDownloadListener();
            }
        };
        DownloadTracker.addDownloadsListener(downloadsListener);
        // Also attaches right away, so a download already running when the screen opened or
        // refreshed drives the bar.
        attachDownloadListener();
    }

    /**
     * shareType 0 comes from the download button and 1 to 6 from the share buttons. The same value
     * is the permission request code, so onRequestPermissionsResult can resume this exact action.
     * If the file exists, it is shared. If it is missing, a download starts and is tagged with the
     * share type. While a download runs, only a toast is shown.
     */
    private void shareVideo(int shareType) {
        if (!checkStoragePermission(this, shareType)) {
            return;
        }

        if (!AppUtils.canShare(this, shareType)) {
            return;
        }

        if (DownloadTracker.isDownloading(videoItem.getVideoId())) {
            showToast("Please wait until video download");
        } else {
            String filename = videoItem.getVideoUrl().substring(videoItem.getVideoUrl().lastIndexOf('/') + 1);
            File videoFile = AppUtils.getVideoFile(filename);
            if (videoFile != null && videoFile.exists()) {
                // The shared path is built here from the external storage root,
                // AppUtils.downloadFolderName and the file name. This is separate from
                // AppUtils.getVideoFile, which the existence check above uses.
                String fileLoacation = new File(Environment.getExternalStorageDirectory() + File.separator + AppUtils.downloadFolderName).getAbsolutePath() + "/" + filename;
                Log.e("Share:", "" + fileLoacation);
                AppUtils.shareVideoFile(this, shareType, fileLoacation);
            } else {
                AppUtils.startDownload(videoItem.getVideoId(), prefs.getUniqueKey());
                AppUtils.prepareDownload(this);
                DownloadTracker.startDownload(videoItem, shareType);
                // The bar appears at 0 immediately. Later values arrive only through the listener
                // installed by attachDownloadListener.
                progressLayout.setVisibility(View.VISIBLE);
                downloadProgressBar.setProgress(0);
            }
        }
    }

    /**
     * Returns true below Android M or when write access is already granted. Otherwise it returns
     * false, so the caller stops, and it takes one of three paths: a rationale dialog that asks
     * again; a dialog that opens the app settings once the app has asked before and the system
     * shows no rationale; or a direct request. The request code is shareType.
     */
    private boolean checkStoragePermission(final Activity activity, final int shareType) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;

                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs storage permission.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shareType);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                } else if (prefs.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs storage permission.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            showToast("Go to Permissions to Grant Storage");
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shareType);
                }
                // Records that the permission has been asked for at least once. Together with a
                // false rationale result, this flag selects the settings dialog on later attempts.
                prefs.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            }
        }
        return hasPermission;
    }

    /**
     * Checks the actual permission state instead of grantResults. requestCode is the shareType
     * passed in checkStoragePermission, so a grant re-runs the same download or share action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareVideo(requestCode);
        }
    }

    /**
     * Does nothing unless the tracker holds a download for this video id. Otherwise it shows the
     * bar and installs a progress listener on that download. onComplete hides the bar and calls
     * setupDownloadButtons, which switches the icon and registers the listeners again.
     */
    private void attachDownloadListener() {
        System.out.println("VideoDetail....................ini." + videoItem.getVideoId());
        System.out.println("VideoDetail....................ini." + DownloadTracker.getDownloads());
        if (DownloadTracker.getDownloads().containsKey(videoItem.getVideoId())) {
            System.out.println("VideoDetail....................ini." + videoItem.getVideoId());
            progressLayout.setVisibility(View.VISIBLE);

            DownloadTracker.getDownload(videoItem.getVideoId()).setProgressListener(new DownloadProgressListener() {
                @Override
                public void onProgress(int progress) {
                    // Progress is applied only while the bar is visible. After a cancel hides it,
                    // late callbacks no longer move it.
                    if (progressLayout.getVisibility() == View.VISIBLE) {
                        downloadProgressBar.setProgress(progress);
                        System.out.println("VideoDetail....progress..." + progress);
                    }
                }

                @Override
                public void onComplete() {
                    progressLayout.setVisibility(View.GONE);
                    setupDownloadButtons();
                }
            });
        }
    }

    /**
     * Each button's share code comes from its view id: 6 for the generic action, 1 for
     * imgWhtasAppAction, 2 for imgInstragramAction, 3 for imgFacebookAction, 5 for
     * imgMessengerAction and 4 for imgHikeAction. All of them share the 2000 ms lock.
     */
    private void setupShareButtons() {
        try {

            shareActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!clickLocked) {
                        clickLocked = true;
                        shareVideo(6);
                        blockClicksTemporarily(2000);
                    }
                }
            });

            findViewById(R.id.imgWhtasAppAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!clickLocked) {
                        clickLocked = true;
                        shareVideo(1);
                        blockClicksTemporarily(2000);
                    }
                }
            });

            findViewById(R.id.imgInstragramAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!clickLocked) {
                        clickLocked = true;
                        shareVideo(2);
                        blockClicksTemporarily(2000);
                    }
                }
            });

            findViewById(R.id.imgFacebookAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!clickLocked) {
                        clickLocked = true;
                        shareVideo(3);
                        blockClicksTemporarily(2000);
                    }
                }
            });

            findViewById(R.id.imgMessengerAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!clickLocked) {
                        clickLocked = true;
                        shareVideo(5);
                        blockClicksTemporarily(2000);
                    }
                }
            });

            findViewById(R.id.imgHikeAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!clickLocked) {
                        clickLocked = true;
                        shareVideo(4);
                        blockClicksTemporarily(2000);
                    }
                }
            });

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Posts the reset on a Handler bound to the calling thread, which is the UI thread for these
     * click handlers. The lock is 2000 ms after a share and 500 ms after a download tap.
     */
    private void blockClicksTemporarily(int millies) {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, millies);
    }

    private void setupFavoriteButton() {
        favoriteButton.setBackgroundResource(AppUtils.getSelectorBackground(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In landscape, back first forces portrait instead of leaving, and a second back then
     * finishes. The orientation listener requests USER again once the device crosses into
     * portrait.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }

    }

    /**
     * Posts UniqueKey and VideoID to "getVideoById/1". The body goes through
     * AppUtils.decodeResponse before JSON parsing, and the "related" array is appended to
     * relatedVideos. onFinish runs after both success and failure, so the spinner is always hidden
     * and the adapter refreshed.
     */
    private void loadRelatedVideos() {
        relatedProgressBar.setVisibility(View.VISIBLE);

        RequestParams params = new RequestParams();
        params.put("UniqueKey", prefs.getUniqueKey());
        params.put("VideoID", videoItem.getVideoId());
        String urlSuffix = "getVideoById/1";
        AppUtils.post(urlSuffix, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    JSONObject status = new JSONObject(AppUtils.decodeResponse(response));
                    // getString turns a JSON boolean true into "true", so both a boolean and the
                    // string pass this check.
                    if (status.getString("success").equals("true")) {
                        JSONArray videosArray = status.getJSONArray("related");
                        ArrayList<VideoItem> videoItemList = AppUtils.parseVideoList(videosArray);
                        relatedVideos.addAll(videoItemList);

                    } else {
                        showToast("Done");
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    showToast("Failed To load Related videos.");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorLogger.log(throwable);
                showToast("Failed To load Related videos.");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                relatedProgressBar.setVisibility(View.GONE);
                relatedAdapter.refresh();
            }
        });
    }

    /**
     * The available width is the screen width minus 16 dp; the needed width comes from
     * shareButtonsWidth. While it does not fit, the second-to-last child is removed and the check
     * repeats with one button fewer, so the last child is always kept. For example, with a 344 dp
     * budget, 7 buttons need 392 dp and one is removed; 6 buttons need 336 dp, which fits.
     */
    private void trimShareButtons(int buttonCount) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x - AppUtils.dpToPx(16, getApplicationContext());
        int buttonsWidth = shareButtonsWidth(buttonCount);
        Log.d("width", "Screen : " + width + "   Layout : " + buttonsWidth);
        if (buttonsWidth > width) {
            shareLayout.removeViewAt(shareLayout.getChildCount() - 2);
            trimShareButtons(buttonCount - 1);
        } else {
            Log.d("width", "complete");
        }
    }

    /**
     * Each button takes 40 dp plus 16 dp of spacing, so 56 dp in total. Each term is converted
     * separately, so any rounding happens per term.
     */
    private int shareButtonsWidth(int buttonCount) {
        return AppUtils.dpToPx(40, getApplicationContext()) * buttonCount + AppUtils.dpToPx(16, getApplicationContext()) * buttonCount;
    }

    /**
     * Saves the current item, which may be a related video the user switched to, under the same
     * key onCreate reads from the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("video_id", videoItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the player so audio does not keep playing while the screen is in the background.
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Releases the player and stops the orientation listener, which is registered with the
     * application context. Then it removes the downloads listener and clears the progress
     * listener, so the tracker no longer calls back into this screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
        mOrientationListener.disable();
        DownloadTracker.removeDownloadsListener(downloadsListener);
        if (DownloadTracker.isDownloading(videoItem.getVideoId())) {
            DownloadTracker.getDownload(videoItem.getVideoId()).setProgressListener(null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("myOri", "" + newConfig.orientation);
        // Portrait restores the action bar, leaves fullscreen, and gives the header the same width
        // / 1.78 height as loadThumbnail. Landscape hides the bar, goes fullscreen and lets the
        // header fill the screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            double videoHeight = metrics.widthPixels / 1.78;
            headerContainer.getLayoutParams().height = (int) videoHeight;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            headerContainer.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            headerContainer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;

        }
    }

    private void showAd() {
    }


    /**
     * Logs the distance in dp from the scroll container's top to the bottom of the screen. For
     * example, on a 1920 px tall display with the container at y = 700, 1220 px is converted.
     */
    class LogScrollPositionTask implements Runnable {
        @Override
        public void run() {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int[] scrollPos = new int[2];
            Queen_VideoDetailsActivity.this.scrollContainer.getLocationOnScreen(scrollPos);
            Log.d("myDp", "" + AppUtils.pxToDp(metrics.heightPixels - scrollPos[1], getApplicationContext()));
        }
    }

    /**
     * Starts trimming with the current number of children in the share row.
     */
    class FitShareButtonsTask implements Runnable {
        @Override
        public void run() {
            trimShareButtons(shareLayout.getChildCount());
        }
    }

    /**
     * Share type 0 means download only. Its 500 ms lock is shorter than the 2000 ms used by the
     * share buttons.
     */
    class DownloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!clickLocked) {
                clickLocked = true;
                shareVideo(0);
                blockClicksTemporarily(500);
            }
        }
    }

    /**
     * Ignores a null item, a null id, or the id already shown. Otherwise it stops playback, makes
     * the clicked item current, and clears the related list before refreshContent rebuilds the
     * screen and fetches related videos for the new id. Errors such as an out-of-range position
     * are logged.
     */
    class RelatedVideoClickListener implements RelatedVideosAdapter.OnVideoClickListener {
        @Override
        public void onVideoClick(int position) {
            Queen_Video_Main_Activity.playCount++;
            if (Queen_Video_Main_Activity.playCount % 3 == 0) {
            }
            try {
                VideoItem item = relatedVideos.get(position);

                if (item != null && item.getVideoId() != null && !item.getVideoId().equals(videoItem.getVideoId())) {

                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                    videoView.stopPlayback();
                    videoItem = item;
                    relatedVideos.clear();

                    refreshContent();
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
