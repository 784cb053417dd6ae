/*
 * Plays one video full screen from a list picked by the launching intent, with a controller view
 * that drives playback through the MediaPlayerControl methods. The surface callbacks own the
 * player's lifetime: surfaceCreated prepares it, and preparePlayer builds the controller the first
 * time preparation succeeds; surfaceDestroyed pauses or releases it. onPrepared starts playback
 * and picks the orientation from the video's shape, and playNext and playPrevious move
 * currentIndex through the list and rebuild the player. Screen-off, an incoming call, onPause and
 * onStop all pause through the controller and show it.
 */
package allformat.max.videoplayer.queen.VideoPlayer.Activity;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.VideoDetail.ResizeSurfaceView;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.ErrorLogger;
import unnamed.FavoritesFragment;
import unnamed.VideoControllerView;
import unnamed.VideoItem;
import unnamed.VideoListFragment;
import unnamed.VideoRepository;

public class Queen_VidPlayerActivitiy extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, VideoControllerView.MediaPlayerControl {
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while this screen
     * exists.
     */
    BroadcastReceiver screenReceiver;
    PhoneStateListener phoneStateListener;
    ResizeSurfaceView surfaceView;
    public RelativeLayout proVersionLayout;
    MediaPlayer mediaPlayer;
    VideoControllerView controller;
    private Activity activity;
    /**
     * Position in videoList of the video being played; next and previous change it only within the
     * list's bounds.
     */
    private int currentIndex;
    private View progressView;
    private String videoPath;
    private String videoTitle;
    private Uri videoUri;
    /**
     * Both stay 0 until onPrepared reads them; the resize handlers do nothing while either is 0.
     */
    private int videoHeight;
    private int videoWidth;
    private View videoContainer;
    /**
     * Scale mode passed to the surface on rotation, explicit changes and zoom; onVideoSizeChanged
     * always uses "Fit Screen" instead.
     */
    private String scaleMode = "Fit Screen";
    /**
     * After onCreate this holds the same list object chosen from the source screen, not a copy;
     * when the intent has no extras it stays empty, so next and previous do nothing.
     */
    private List<Object> videoList = new ArrayList();
    /**
     * True after a video finishes without repeat; cleared by onPrepared and start, and reported by
     * isComplete.
     */
    private boolean isStopped;

    /**
     * Returns 0 whatever the source, since local files are played here.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.queen_activity_video_player);
        this.activity = this;

        String extraFrom;
        Bundle extras = getIntent().getBundleExtra("video_info");
        // A missing "Fragment" key and any unknown value both fall back to otherItemList; an empty
        // string selects VideoListFragment.videos.
        extraFrom = extras != null ? extras.getString("Fragment") : null;

        // Pick the list the video was opened from
        if (extras != null) {
            if (extraFrom == null) {
                videoList = Dashboard_Main_Screen_Activity.otherItemList;
            } else if (extraFrom.equalsIgnoreCase("fav_fragment")) {
                videoList = FavoritesFragment.favoriteVideos;

            } else if (extraFrom.equalsIgnoreCase("")) {
                videoList = VideoListFragment.videos;
            } else {
                videoList = Dashboard_Main_Screen_Activity.otherItemList;
            }
            // Defaults to 0 when absent; the index must be valid for the chosen list or the get
            // calls below throw.
            this.currentIndex = extras.getInt("video_index");

            this.videoPath = ((VideoItem) this.videoList.get(this.currentIndex)).getPath();
            this.videoTitle = ((VideoItem) this.videoList.get(this.currentIndex)).getTitle();
            if (this.videoPath != null && !this.videoPath.isEmpty()) {
                this.videoUri = VideoRepository.getFileUri(this, new File(this.videoPath));
            } else {
                // finish() only schedules closing, so the rest of onCreate still runs with
                // videoUri left null.
                finish();
            }
        } else {
            // Without extras the video comes from the intent's data URI, and videoTitle stays
            // null.
            this.videoUri = getIntent().getData();
        }

        this.surfaceView = findViewById(R.id.resizevideoSurface);
        this.videoContainer = findViewById(R.id.rl_video_container);
        this.progressView = findViewById(R.id.progress_loading);
        ((TextView) findViewById(R.id.tvMessage)).setText(Html.fromHtml("Get Update Version For Video Player <b>(No Ads Or Without Ads)</b>"));
        this.proVersionLayout = findViewById(R.id.rlProVersion);
        // Registering the callback is what starts playback: surfaceCreated calls preparePlayer
        // once the surface exists.
        this.surfaceView.getHolder().addCallback(this);
        this.videoContainer.setOnClickListener(new ControlsToggleListener());


        screenReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                Log.i("[BroadcastReceiver]", "MyReceiver");
                // The receiver is registered only for ACTION_SCREEN_OFF, so this test passes for
                // every broadcast it gets.
                if( intent.getAction().equals( Intent.ACTION_SCREEN_OFF ) )
                {
                    Log.i( "[BroadcastReceiver]", "Screen OFF" );
                    Log.e("Phone Incomming","Screen Off");
                    if (controller != null) {
                        controller.pausePlayback();
                        controller.show();
                    }
                }
            }
        };
        registerReceiver(screenReceiver,new IntentFilter( Intent.ACTION_SCREEN_OFF ));

        phoneStateListener = new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber){
                if(state== TelephonyManager.CALL_STATE_RINGING){
                    Log.e("Phone Incomming","Yuup");
                    if (controller != null) {
                        controller.pausePlayback();
                        controller.show();
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Shown each time pause() actually pauses; the dialog cannot be cancelled, and closing it
     * restarts the player, so a user pause lasts only until the dialog is dismissed.
     */
    private void showProDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.srk_dialog_fb_nativead);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.closedialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Queen_VidPlayerActivitiy.this.mediaPlayer.start();
            }
        });
    }

    @Override
    protected void onDestroy() {


        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Runs after the receiver and phone listener are removed, so neither can touch the
        // released player.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the controller is locked. Clearing both fields makes the later
        // surfaceDestroyed a no-op. Without a controller (the video failed to prepare) back leaves
        // at once, and the half-built player is released as the screen closes.
        if (this.controller == null) {
            super.onBackPressed();
        } else if (!this.controller.isLocked()) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.controller = null;
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {


        // onPause has usually paused already; the repeat is harmless because the controller is
        // only asked to pause again.
        if (this.controller != null) {
            this.controller.pausePlayback();
            this.controller.show();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {


        if (this.controller != null) {
            this.controller.pausePlayback();
            this.controller.show();
        }
        super.onPause();
    }

    private void preparePlayer() {
        // Ensures only one MediaPlayer exists; the old one is reset and released before a new one
        // is made.
        releasePlayer();
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        // A non-null controller means a later load from playNext, playPrevious or a recreated
        // surface; the controller is kept and only the player is rebuilt.
        if (this.controller != null) {
            this.progressView.setVisibility(View.VISIBLE);
            try {
                this.mediaPlayer.setDataSource(this, this.videoUri);
                // prepare() is synchronous and blocks the UI thread until the file is ready or
                // fails.
                this.mediaPlayer.prepare();
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnCompletionListener(this);
                this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            } catch (IllegalArgumentException | IllegalStateException e) {
                ErrorLogger.log(e);
            } catch (NullPointerException e) {
                ErrorLogger.log(e);
            } catch (IOException e) {
                ErrorLogger.log(e);
            } catch (SecurityException e) {
                ErrorLogger.log(e);
            }
        } else {
            this.progressView.setVisibility(View.VISIBLE);
            try {
                this.mediaPlayer.setDataSource(this, this.videoUri);
                this.mediaPlayer.prepare();
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnCompletionListener(this);
                this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
                // Built only after every earlier step succeeded, so any exception above leaves
                // controller null, which onBackPressed and surfaceDestroyed treat as a failed
                // load.
                this.controller = new VideoControllerView.ControllerBuilder(this, this).withTitle(this.videoTitle).withSurfaceView(this.surfaceView).withVolumeControl(true).withBrightnessControl(true).withGestureSeek(true).build(findViewById(R.id.frame_videoSurfaceViewContainer));
            } catch (IllegalArgumentException e) {
                ErrorLogger.log(e);
            } catch (NullPointerException e) {
                ErrorLogger.log(e);
            } catch (IOException e) {
                ErrorLogger.log(e);
            } catch (SecurityException e) {
                ErrorLogger.log(e);
            }
        }
    }

    public void playNext() {
        // With 3 items and currentIndex 2, 3 < 3 fails and nothing happens; the last video just
        // stays finished.
        if (this.currentIndex + 1 < this.videoList.size()) {
            this.currentIndex++;
            loadCurrentVideo();
        }
    }

    public void playPrevious() {
        if (this.currentIndex - 1 >= 0) {
            this.currentIndex--;
            loadCurrentVideo();
        }
    }

    private void loadCurrentVideo() {
        this.videoPath = ((VideoItem) this.videoList.get(this.currentIndex)).getPath();
        this.videoTitle = ((VideoItem) this.videoList.get(this.currentIndex)).getTitle();
        // Unlike onCreate, there is no check for an empty path before building the file URI.
        this.videoUri = VideoRepository.getFileUri(this, new File(this.videoPath));
        // Needs a controller, which exists whenever next or previous can be reached from its
        // buttons.
        this.controller.setVideoTitle(this.videoTitle);
        preparePlayer();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // Uses the player's own size instead of the width and height passed in, fitted to the
        // container's current size.
        if (this.videoHeight > 0 && this.videoWidth > 0) {
            this.surfaceView.adjustSize(this.videoContainer.getWidth(), this.videoContainer.getHeight(), this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight(), "Fit Screen");
            this.surfaceView.setVideoSize(this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            // Fits the surface's current size to the full screen using the chosen scale mode,
            // after a rotation changes the screen's dimensions.
            this.surfaceView.adjustSize(DimensionUtils.getScreenWidth(this, "pixel"), DimensionUtils.getScreenHeight(this, "pixel"), this.surfaceView.getWidth(), this.surfaceView.getHeight(), this.scaleMode);
        }
    }

    /**
     * Safe to call repeatedly; the null check makes later calls no-ops after the player is gone.
     */
    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (this.mediaPlayer == null) {
            // First creation, or the player was released earlier: build and prepare a new one.
            // Otherwise the surviving player is reattached to the new surface and keeps its
            // position.
            preparePlayer();
        } else {
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Without a controller the player is of no further use, so it is freed; with one it is
        // only paused so surfaceCreated can resume it.
        if (this.controller == null) {
            releasePlayer();
        } else if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.progressView.setVisibility(View.GONE);
        this.surfaceView.setVisibility(View.VISIBLE);
        this.isStopped = false;
        this.videoHeight = player.getVideoHeight();
        this.videoWidth = player.getVideoWidth();
        // Landscape for wide videos, portrait otherwise
        if (this.videoWidth > this.videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        this.mediaPlayer.start();
        // Assumes the controller exists; preparePlayer builds it right after prepare() returns.
        this.controller.updatePlayPauseIcon();
    }

    @Override
    public int getCurrentPosition() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isComplete() {
        return this.isStopped;
    }

    @Override
    public void pause() {
        // Does nothing if already paused, so the dialog is not shown twice.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            showProDialog();
        }
    }

    @Override
    public void seekTo(int i) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
            // Clears the finished flag so the controller stops treating the video as complete.
            this.isStopped = false;
        }
    }

    public boolean isLandscape() {
        // This reads the requested orientation, not the actual one: the value onPrepared and
        // rotateScreen request for landscape.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    public void rotateScreen() {
        // Leaving landscape always hides the pro-version banner; entering landscape shows it only
        // while paused.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            if (this.proVersionLayout != null) {
                this.proVersionLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (this.proVersionLayout != null && !isPlaying()) {
            this.proVersionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setScaleMode(String mode) {
        this.scaleMode = mode;
        // Uses the size stored by onPrepared, so before preparation both dimensions are 0.
        this.surfaceView.adjustSize(DimensionUtils.getScreenWidth(this, "pixel"), DimensionUtils.getScreenHeight(this, "pixel"), this.videoWidth, this.videoHeight, this.scaleMode);
    }

    @Override
    public void zoom(String direction) {
        this.surfaceView.adjustZoom(DimensionUtils.getScreenWidth(this, "pixel"), DimensionUtils.getScreenHeight(this, "pixel"), this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight(), this.scaleMode, direction);
        // The percentage comes from the surface after adjustZoom has applied the step in
        // direction.
        this.controller.showInfo(this.surfaceView.getZoomPercentage() + "%");
    }

    @Override
    public void goBack() {
        // Releases before finishing so the player is freed even before onDestroy runs.
        releasePlayer();
        finish();
    }

    @Override
    public void onCompletion(MediaPlayer player) {

        // Without repeat it moves on to the next item; at the end of the list it stays here and
        // shows the controller.
        if (!this.controller.getRepeat()) {
            // Stays set at the last item; the next video's onPrepared clears it.
            this.isStopped = true;
            playNext();
            this.controller.show();
        } else if (player.isLooping()) {
            // With repeat on, a looping player is stopped; otherwise start() on a completed player
            // plays it again from the beginning.
            player.stop();
        } else {
            player.start();
        }
    }

    /**
     * Attached to the video container so a tap anywhere on it shows or hides the controls; taps
     * before the controller exists are ignored.
     */
    class ControlsToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (Queen_VidPlayerActivitiy.this.controller != null) {
                Queen_VidPlayerActivitiy.this.controller.toggleVisibility();
            }
        }
    }
}
