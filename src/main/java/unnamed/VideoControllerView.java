/*
 * A FrameLayout overlay of playback controls that forwards button, slider and touch input to a
 * MediaPlayerControl and to the hosting activity. ControllerBuilder gathers the settings, and the
 * constructor copies them, seeds the window brightness from the system setting, then inflates and
 * binds the layout into this view before calling show(). A ControllerHandler runs two messages: 1
 * slides the controls away after 6 s without interaction, and 2 refreshes the progress bar and
 * time labels about once a second while the controls are shown and playing. onTouchEvent sorts
 * each touch into one kind of gesture: a horizontal drag seeks in 800 ms steps, a vertical drag on
 * the right or left half sets volume or brightness, a two-finger move zooms, and a short tap
 * toggles visibility. The public adjust flags and the saved volume and brightness baselines hold
 * per-touch state, which ACTION_UP resets.
 */
package unnamed;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Queen_VidPlayerActivitiy;
import allformat.max.videoplayer.queen.VideoPlayer.VideoDetail.VerticalSeekBar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Formatter;
import java.util.Locale;

/**
 * A view containing controls for a MediaPlayer: play/pause, next/previous,
 * lock, scale mode and a progress slider. It takes care of synchronizing
 * the controls with the state of the MediaPlayer.
 * <p>
 * The way to use this controller:
 * - Build it with ControllerBuilder
 * - Set MediaPlayerControl using setMediaPlayerControlListener.
 * VideoController will make use of it.
 * </p>
 * Settings
 * - Set title for video - using setVideoTitle()
 * <br/>
 */

@SuppressLint("ViewConstructor")
public class VideoControllerView extends FrameLayout {

    /**
     * The player every control forwards to; most methods return early while it is null, and the
     * handler ignores all messages until it is set.
     */
    private MediaPlayerControl playerControl;

    /**
     * Set by casting the builder's Activity in the constructor, so building with any other
     * Activity type throws ClassCastException; also supplies playNext, playPrevious, isLandscape
     * and proVersionLayout.
     */
    private Queen_VidPlayerActivitiy activity;
    private String title;
    /**
     * Root of the inflated layout; updatePlayPauseIcon and toggleLock do nothing while it is null.
     */
    private View controllerView;
    private SurfaceView videoSurface;

    //View
    private View topLayout;
    private ImageButton backButton;
    private ImageButton nextButton;
    private ImageButton previousButton;
    private TextView titleText;
    private View bottomLayout;
    private SeekBar progressBar;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private ImageButton pauseButton;
    private ImageButton fullscreenButton;
    /**
     * Parent that show() adds this view to; show() skips attaching and the show animation while it
     * is null.
     */
    private ViewGroup anchorView;
    private View centerLayout;
    /**
     * Shared percentage label for both the volume and the brightness gesture.
     */
    private TextView brightnessVolumeText;
    /**
     * Only one of volumeLayout and brightnessLayout is visible at a time, chosen by whichever of
     * adjustVolume or adjustBrightness ran last.
     */
    LinearLayout volumeLayout;
    LinearLayout brightnessLayout;
    private ImageView lockIcon;
    private ImageButton lockButton;
    private ImageButton rotateButton;
    private TextView infoText;
    private ImageView volumeBrightnessIcon;

    ImageView repeatButton;
    /**
     * Static, so every instance reads and writes the same value, and it outlives any single
     * controller.
     */
    public static boolean repeat = false;

    //AudioManager
    private AudioManager audioManager;
    /**
     * Both vertical bars receive a level from 0 to 100 computed in adjustBrightness and
     * adjustVolume.
     */
    private VerticalSeekBar brightnessSeekBar;
    private VerticalSeekBar volumeSeekBar;
    /**
     * Set only by initAudio when volume control is enabled; adjustVolume scales the drag fraction
     * by it.
     */
    private int maxVolume;

    //formatter
    private StringBuilder formatBuilder;
    /**
     * Writes into formatBuilder; formatTime clears the builder before each call, so results don't
     * pile up.
     */
    private Formatter formatter;
    /**
     * Indexed by scaleMode; the chosen name goes to setScaleMode and to the info text.
     */
    private String[] scaleNames = {"Fit Screen", "Crop", "Stretch", "100%"};

    //icons
    private int backIcon;
    private int playIcon;
    private int pauseIcon;
    private int fitScreenIcon;
    private int stretchIcon;
    private int unlockIcon;

    private int lockedIcon;
    private int nextIcon;
    private int previousIcon;


    /**
     * Parallel to scaleNames by index: the icon at i is shown when the name at i is applied.
     */
    private int[] scaleIcons = {R.drawable.crop, R.drawable.video_stretch, R.drawable.video_strach, R.drawable.video_fit_screen};
    private ViewConfiguration viewConfiguration;
    private OnClickListener backListener = new BackClickListener();
    /**
     * -1 means no baseline has been captured for the current touch; adjustBrightness captures the
     * window value on its first move, and ACTION_UP resets it to -1.
     */
    private float savedBrightness = -1;
    /**
     * Same -1 convention as savedBrightness, for the music stream volume.
     */
    private int savedVolume = -1;
    /**
     * Drives the auto-hide (message 1) and the progress refresh loop (message 2).
     */
    private Handler messageHandler = new ControllerHandler(this);
    /**
     * Used only for the info-text fade; showInfo empties its queue on every call.
     */
    private Handler infoHandler = new Handler();
    /**
     * Device-scaled touch slop in pixels, set in bindViews and used as the pinch threshold in
     * onTouchEvent.
     */
    private int touchSlop;
    /**
     * These three public flags are cleared by onTouchEvent so one touch stays on one kind of
     * gesture, and ACTION_UP sets them back to true.
     */
    public boolean brightnessAdjustEnabled = true;
    public boolean volumeAdjustEnabled = true;
    public boolean scrollEnabled = true;
    private OnClickListener lockListener = new LockClickListener();
    private OnClickListener playPauseListener = new PlayPauseClickListener();

    private boolean controllerShown;
    private boolean locked = false;

    /**
     * Applies the mode at scaleMode, then advances it cyclically; starting from 1, taps apply
     * Crop, Stretch, 100%, then Fit Screen, and repeat.
     */
    private OnClickListener scaleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (scaleMode < 4) {
                playerControl.setScaleMode(scaleNames[scaleMode]);
                fullscreenButton.setImageResource(scaleIcons[scaleMode]);
                showInfo(scaleNames[scaleMode]);
            }

            // Wrapping from 3 to 0 keeps the index inside the four-entry name and icon arrays.
            if (scaleMode == 3)
                scaleMode = 0;
            else
                scaleMode++;

            // Restarts the 6 s auto-hide countdown.
            show();
        }
    };

    private OnClickListener rotateListener = new RotateClickListener();
    private View.OnClickListener nextListener = new NextClickListener();
    private View.OnClickListener previousListener = new PreviousClickListener();

    /**
     * Index of the mode applied on the next tap of the scale button, not the mode in effect.
     */
    private int scaleMode = 1;
    /**
     * True while the user drags the progress bar; updateProgress then returns early and the
     * refresh loop stops, so the thumb isn't pulled back under the finger.
     */
    private boolean seeking;
    /**
     * Set by seekForward and seekBackward; ACTION_UP clears it and resumes playback.
     */
    private boolean seekingByGesture = false;
    /**
     * Live permission checked by seekByGesture; volume, brightness and zoom gestures clear it, and
     * ACTION_UP restores it from gestureSeekEnabled, the builder setting.
     */
    private boolean gestureSeekAllowed;
    private boolean gestureSeekEnabled;
    private boolean volumeControlEnabled;
    private boolean brightnessControlEnabled;
    private float pendingSwipeDistance = -1;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener();
    private float lastRawX = -1;
    /**
     * Raw screen position of the last ACTION_DOWN, or -1 while no touch is in progress;
     * ACTION_MOVE deltas are measured from it.
     */
    private float rawDownX = -1;
    private float rawDownY = -1;
    /**
     * Reset to -1 on each ACTION_DOWN; ACTION_MOVE tests it against -1, 0, 1 and 2 when picking a
     * gesture.
     */
    private int touchMode;
    /**
     * Pointer distance seen on the previous two-finger move; starts at 0 and isn't reset between
     * touches.
     */
    private float zoomDistance;
    /**
     * Down position in view coordinates plus touchDownTime let ACTION_UP tell a tap from a drag.
     */
    private float touchDownX;
    private float touchDownY;

    private long touchDownTime;

    /**
     * The steps run in order: fields are copied first, setAnchorView inflates and binds the views,
     * and only then may show() run, since it uses pauseButton, topLayout and the progress views.
     */
    public VideoControllerView(ControllerBuilder builder) {
        super(builder.activity);

        this.activity = (Queen_VidPlayerActivitiy) builder.activity;
        this.playerControl = builder.playerControl;

        this.title = builder.title;
        this.gestureSeekAllowed = builder.gestureSeek;
        this.gestureSeekEnabled = builder.gestureSeek;
        this.volumeControlEnabled = builder.volumeControl;
        this.brightnessControlEnabled = builder.brightnessControl;
        //icons
        this.backIcon = builder.backIcon;
        this.playIcon = builder.playIcon;
        this.pauseIcon = builder.pauseIcon;
        this.fitScreenIcon = builder.fitScreenIcon;
        this.stretchIcon = builder.stretchIcon;
        this.unlockIcon = builder.unlockIcon;
        this.lockedIcon = builder.lockIcon;
        this.nextIcon = builder.nextIcon;
        this.previousIcon = builder.previousIcon;

        this.videoSurface = builder.surfaceView;


        // Copies the system brightness, stored as 0..255, into the window as 0..1 (for example 128
        // gives about 0.502), so the first brightness drag starts from the current level; if the
        // setting is missing, the error is logged and the window keeps its value.
        try {
            WindowManager.LayoutParams winParams =
                    activity.getWindow().getAttributes();
            winParams.screenBrightness =
                    Settings.System.getInt(activity.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            activity.getWindow().setAttributes(winParams);
        } catch (Settings.SettingNotFoundException e) {
            ErrorLogger.log(e);
        }

        setAnchorView(builder.anchorView);
        show();
    }

    /**
     * Inflates without a parent, so the layout params come from addView in setAnchorView;
     * controllerView must be assigned before bindViews, which looks every child up through it.
     */
    private View createControllerView() {
        LayoutInflater inflate = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        controllerView = inflate.inflate(
                R.layout.srk_video_controller, null
        );

        bindViews();
        return controllerView;
    }

    /**
     * Listener attachment is mostly guarded against missing views, but centerLayout, repeatButton
     * and backButton are used directly, so the layout must contain them or a NullPointerException
     * follows.
     */
    private void bindViews() {
        // top controller
        topLayout = controllerView.findViewById(R.id.Relativelayout_top);
        backButton = controllerView.findViewById(R.id.img_back);
        backButton.setImageResource(backIcon);
        if (backButton != null) {
            backButton.requestFocus();
            backButton.setOnClickListener(backListener);
        }

        titleText = controllerView.findViewById(R.id.txt_top_title);

        //center controller
        centerLayout = controllerView.findViewById(R.id.Relativelayout_center);
        // The centre panel stays hidden until a volume or brightness drag shows it, and ACTION_UP
        // hides it again.
        centerLayout.setVisibility(GONE);
        brightnessVolumeText = controllerView.findViewById(R.id.tvVolumeBrightness);
        brightnessSeekBar = controllerView.findViewById(R.id.mVerticalSeekbarBrightness);
        volumeSeekBar = controllerView.findViewById(R.id.mVerticalSeekbarVolume);
        volumeLayout = controllerView.findViewById(R.id.llVerticalSeekbarVolume);
        brightnessLayout = controllerView.findViewById(R.id.llVolumeBrightness);
        volumeBrightnessIcon =
                controllerView.findViewById(R.id.imgVolume_brightness);
        infoText = controllerView.findViewById(R.id.txtview_info);
        rotateButton = controllerView.findViewById(R.id.imgBtn_rotation);
        repeatButton = controllerView.findViewById(R.id.ivRepeat);
        // Flips the icon and the shared flag together; the icon is set only here, not from the
        // current flag at bind time.
        repeatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repeat) {
                    repeatButton.setImageResource(R.drawable.ic_repeat_non);
                    setRepeat(false);
                } else {
                    repeatButton.setImageResource(R.drawable.ic_repeat);
                    setRepeat(true);
                }
            }
        });
        //bottom controller
        bottomLayout = controllerView.findViewById(R.id.Relativelayout_bottom);
        pauseButton = controllerView.findViewById(R.id.ImgBtn_pause);
        lockButton = controllerView.findViewById(R.id.img_lock_unlock);
        lockIcon = controllerView.findViewById(R.id.img_lock);
        nextButton = controllerView.findViewById(R.id.ImgBtn_next);
        previousButton = controllerView.findViewById(R.id.imgBtn_previous);
        fullscreenButton =
                controllerView.findViewById(R.id.ImgBtn_fullscreen);
        progressBar = controllerView.findViewById(R.id.seekbar);
        viewConfiguration = ViewConfiguration.get(activity);
        touchSlop = viewConfiguration.getScaledTouchSlop();

        if (rotateButton != null) {
            rotateButton.setOnClickListener(rotateListener);
        }

        if (pauseButton != null) {
            pauseButton.setOnClickListener(playPauseListener);
        }

        if (nextButton != null)
            nextButton.setOnClickListener(nextListener);

        if (previousButton != null)
            previousButton.setOnClickListener(previousListener);

        if (lockIcon != null)
            lockIcon.setOnClickListener(lockListener);

        if (lockButton != null)
            lockButton.setOnClickListener(lockListener);


        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(scaleListener);
        }

        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(seekBarListener);
            // The bar runs from 0 to 1000, so its progress is a per-mille of the duration;
            // updateProgress and onProgressChanged both rely on this scale.
            progressBar.setMax(1000);
        }


        totalTimeText = controllerView.findViewById(R.id.txt_time);
        currentTimeText = controllerView.findViewById(R.id.currenttime);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 6 seconds of inactivity.
     */
    public void show() {
        // Attaching and animating happen only when hidden; when already shown, the call just
        // refreshes progress and pushes back the hide timer.
        if (!controllerShown && anchorView != null) {
            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // Adds itself only while the anchor holds exactly two children; once added, the count
            // is three and later calls skip addView, as long as nothing else changes the anchor's
            // children.
            if (anchorView.getChildCount() == 2)
                anchorView.addView(this, tlp);

            // The slide-in starts once topLayout is ready to animate; controllerShown turns true
            // only when that animation starts, in ShowAnimationStartListener.
            ViewAnimator.of(topLayout).whenReady(new ShowAnimator());
        }

        updateProgress();

        if (pauseButton != null) {
            pauseButton.requestFocus();
        }

        // message 1 hides the controller
        Message msg = messageHandler.obtainMessage(1);
        messageHandler.removeMessages(1);
        messageHandler.sendMessageDelayed(msg, 6000L);
        updatePlayPauseIcon();

        // message 2 refreshes the progress
        messageHandler.sendEmptyMessage(2);
    }


    /**
     * Toggles controller visibility.
     */
    public void toggleVisibility() {
        // Hiding goes through message 1 with a 100 ms delay, replacing any pending 6 s hide,
        // instead of calling animateHide directly.
        if (isShowing()) {
            Message msg = messageHandler.obtainMessage(1);
            messageHandler.removeMessages(1);
            messageHandler.sendMessageDelayed(msg, 100);
        } else {
            show();
        }
    }

    /**
     * Only stored; titleText shows it on the next updateProgress, which show() and each refresh
     * tick call.
     */
    public void setVideoTitle(String title) {
        this.title = title;
    }

    /**
     * Check whether the controller is currently shown.
     *
     * @return True if the controller is currently showing, false, otherwise.
     */
    public boolean isShowing() {
        return controllerShown;
    }


    public boolean isLocked() {
        return locked;
    }


    /**
     * Slides the top bar up by its height, then the bottom bar down by its height, 300 ms each;
     * controllerShown stays true until the end callback, so isShowing reports true during the
     * slide.
     */
    private void animateHide() {
        if (anchorView == null) {
            return;
        }

        ViewAnimator viewAnimator = ViewAnimator.of(topLayout);

        viewAnimator.animate().translationY(-topLayout.getHeight())
                .duration(300).thenAnimate(bottomLayout)
                .translationY(bottomLayout.getHeight()).duration(300)
                .onEnd(new HideAnimationEndListener());
    }


    /**
     * Format as 00:00:00 or 00:00
     *
     * @param timeMs total time to be formatted
     * @return formatted total
     */
    private String formatTime(int timeMs) {
        // Integer division drops milliseconds, and hours don't wrap: 3,725,000 ms gives 1:02:05,
        // 75,000 ms gives 01:15, and 90,000 s gives 25:00:00.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to formatBuilder, so it is emptied first to return only this value.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d",
                hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes,
                seconds).toString();
    }


    /**
     * Returns the current position in ms, or 0 when there is no player or the user is dragging the
     * bar; ControllerHandler uses the result to time the next tick.
     */
    private int updateProgress() {
        if (playerControl == null || seeking) {
            return 0;
        }

        int position = playerControl.getCurrentPosition();
        int duration = playerControl.getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // Long arithmetic keeps position times 1000 from overflowing int past about 35
                // minutes; 45,000 of 180,000 ms gives 250; skipped when the duration is 0 or less
                // to avoid dividing by zero.
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            int percent = playerControl.getBufferPercentage();

            // buffer percentage scaled to the 0..1000 range of the bar
            progressBar.setSecondaryProgress(percent *10);
        }
        if (totalTimeText != null)
            totalTimeText.setText(formatTime(duration));
        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(position));
            // Once playback is complete, the current label shows the duration, so both labels read
            // the same at the end.
            if (playerControl.isComplete()) {
                currentTimeText.setText(formatTime(duration));
            }
        }
        // Titles set through setVideoTitle reach the screen on this line, on each refresh.
        titleText.setText(title);

        return position;
    }


    /**
     * Update pause icon
     */
    public void updatePlayPauseIcon() {
        // Does nothing until the views are bound and a player is set; the choice between playIcon
        // and pauseIcon follows isPlaying.
        if (controllerView == null || pauseButton == null || playerControl == null) {
            return;
        }

        if (playerControl.isPlaying()) {
            pauseButton.setImageResource(playIcon);
        } else {
            pauseButton.setImageResource(pauseIcon);
        }
    }

    public boolean getRepeat() {
        return repeat;
    }

    /**
     * Writes the static field, so the change is seen by every instance.
     */
    public void setRepeat(boolean repeat) {
        VideoControllerView.repeat = repeat;
    }

    private void toggleLock() {
        // Lock state can't change before views and player exist; the click listeners still call
        // show() afterwards.
        if (controllerView == null || fullscreenButton == null || playerControl == null) {
            return;
        }

        if (locked) {
            locked = false;

            applyLockState(false);
        } else {
            locked = true;
            applyLockState(true);
        }
    }

    /**
     * Locked hides every bottom control except lockButton, which stays clickable to unlock;
     * INVISIBLE keeps their space so the bar doesn't reflow, while rotateButton is GONE;
     * onTouchEvent's zoom and seekByGesture also check isLocked.
     */
    private void applyLockState(boolean lockState) {
        if (lockState) {
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
            lockIcon.setImageResource(lockedIcon);
            lockIcon.setVisibility(View.GONE);
            lockButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.INVISIBLE);
            fullscreenButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
            repeatButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            currentTimeText.setVisibility(View.INVISIBLE);
            totalTimeText.setVisibility(View.INVISIBLE);
            rotateButton.setVisibility(View.GONE);
        } else {
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.colorCyprus));
            lockIcon.setImageResource(unlockIcon);
            lockIcon.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            fullscreenButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            repeatButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            currentTimeText.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
        }
    }

    private void togglePlayback() {
        if (playerControl == null) {
            return;
        }

        if (playerControl.isPlaying()) {
            playerControl.pause();
            // After a pause, the activity's proVersionLayout is shown only in landscape, and it is
            // hidden before playback resumes.
            if (activity.proVersionLayout != null && activity.isLandscape()) {
                activity.proVersionLayout.setVisibility(VISIBLE);
            }
        } else {
            if (activity.proVersionLayout != null) {
                activity.proVersionLayout.setVisibility(GONE);
            }
            playerControl.start();
        }
        updatePlayPauseIcon();
    }

    /**
     * Pauses the playback if media player is playing.
     */
    public void pausePlayback() {
        // When nothing is playing, the call changes neither the player nor the icon.
        if (playerControl != null && playerControl.isPlaying()) {
            playerControl.pause();
            updatePlayPauseIcon();
        }
    }

    private void toggleOrientation() {
        if (playerControl == null) {
            return;
        }

        playerControl.rotateScreen();
    }

    /**
     * Only the pause button and the progress bar follow the enabled state; the other buttons and
     * the touch gestures don't.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }

        super.setEnabled(enabled);
    }

    /**
     * Swaps the target of every control and refreshes the play or pause icon from the new player.
     */
    public void setMediaPlayerControlListener(MediaPlayerControl playerControl) {
        this.playerControl = playerControl;

        updatePlayPauseIcon();
    }


    /**
     * removeAllViews runs first, so calling again replaces the earlier layout instead of stacking
     * a second one; initAudio follows so gestures find the AudioManager ready.
     */
    private void setAnchorView(ViewGroup view) {
        anchorView = view;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        removeAllViews();
        View v = createControllerView();
        addView(v, frameParams);
        initAudio();
    }

    /**
     * audioManager stays null when volume control is off; onTouchEvent reaches adjustVolume only
     * while volumeControlEnabled is true.
     */
    private void initAudio() {
        if (volumeControlEnabled) {
            audioManager = (AudioManager) activity
                    .getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float deltaX = 0;
        float deltaY = 0;
        // Deltas are raw screen offsets from the ACTION_DOWN point, and stay 0 when no down was
        // recorded.
        if (rawDownX != -1 && rawDownY != -1) {
            deltaY = event.getRawY() - rawDownY;
            deltaX = event.getRawX() - rawDownX;
        }
        // Steepness of the drag: dy 300 and dx 100 give 3, which counts as vertical; dx 0 gives
        // Infinity or NaN, and neither passes the <= 2 test below, so such moves go to the
        // vertical branch.
        float slope = Math.abs(deltaY / deltaX);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();

                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                touchMode = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // The volume and brightness branch is taken only for a steep (slope above 2),
                // one-finger move while touchMode is -1, 1 or 2; everything else is handled as a
                // seek or a pinch.
                if (slope <= 2 || event.getPointerCount() != 1 ||
                        !(touchMode == 2 || touchMode == 1 || touchMode == -1)) {
                    // A one-finger drag more than 60 px from the down point seeks another 800 ms
                    // on every move event, so a long drag keeps stepping.
                    if (Math.abs(deltaX) > 60 && event.getPointerCount() == 1 &&
                            (touchMode == -1 || touchMode == 0 || !scrollEnabled)) {
                        seekByGesture(deltaX > 0);
                    } else if (event.getPointerCount() == 2) {
                        if (isLocked()) return false;
                        volumeAdjustEnabled = false;
                        brightnessAdjustEnabled = false;
                        gestureSeekAllowed = false;
                        scrollEnabled = true;

                        float currentZoom = pointerDistance(event, 0, 1);

                        // z_out is sent only when the fingers came closer by more than touchSlop
                        // px since the last move; any other change, however small, sends z_in.
                        if (currentZoom - zoomDistance <= touchSlop && currentZoom - zoomDistance < -touchSlop) {
                            playerControl.zoom("z_out");
                        } else {
                            playerControl.zoom("z_in");
                        }

                        // Stores this distance as the baseline for the next move's comparison.
                        zoomDistance = currentZoom;
                    }
                } else {
                    // The drag must cover at least 8% of the screen height (160 px on a 2000 px
                    // screen); shorter steep moves return false.
                    if (Math.abs(deltaY / DimensionUtils.getScreenHeight(activity, "pixel")) >= 0.08) {
                        // The right half drives volume and the left half drives brightness; each
                        // branch clears the other's flag, so the half touched first owns the
                        // touch, and an upward drag of 500 px on 2000 px passes +0.25.
                        if (event.getRawX() > DimensionUtils.getScreenWidth(activity, "pixel") / 2.0F && volumeAdjustEnabled && volumeControlEnabled) {
                            volumeAdjustEnabled = true;
                            brightnessAdjustEnabled = false;
                            gestureSeekAllowed = false;
                            scrollEnabled = false;
                            volumeBrightnessIcon.setImageDrawable(
                                    activity.getResources().getDrawable(R.drawable.ic_volume)
                            );
                            adjustVolume(-deltaY / DimensionUtils.getScreenHeight(activity, "pixel"));
                        }

                        if (event.getRawX() < DimensionUtils.getScreenWidth(activity, "pixel") / 2.0F && brightnessAdjustEnabled && brightnessControlEnabled) {
                            volumeAdjustEnabled = false;
                            brightnessAdjustEnabled = true;
                            gestureSeekAllowed = false;
                            scrollEnabled = false;
                            volumeBrightnessIcon.setImageDrawable(
                                    activity.getResources().getDrawable(R.drawable.ic_brightness)
                            );
                            adjustBrightness(-deltaY / DimensionUtils.getScreenHeight(activity, "pixel"));
                        }
                    } else
                        return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Restores every gesture permission for the next touch; gesture seek returns to
                // the builder setting, not to true.
                volumeAdjustEnabled = true;
                brightnessAdjustEnabled = true;
                scrollEnabled = true;
                gestureSeekAllowed = gestureSeekEnabled;

                // A touch shorter than 1 s that moved less than 15 dp counts as a tap.
                if ((System.currentTimeMillis() - touchDownTime) < 1000 &&
                        dpDistance(activity, touchDownX, touchDownY, event.getX(), event.getY()) < 15f) {
                    toggleVisibility();
                }
                // Clearing the baselines makes the next drag re-read the current volume and
                // brightness.
                rawDownX = -1;
                rawDownY = -1;
                savedVolume = -1;
                savedBrightness = -1;

                centerLayout.setVisibility(GONE);
                // A gesture seek resumes playback when the finger lifts, whatever the state
                // before.
                if (seekingByGesture) {
                    seekingByGesture = false;
                    playerControl.start();
                    updatePlayPauseIcon();
                }
                break;
        }

        // Returning true keeps this view receiving the rest of the event stream.
        return true;
    }

    /**
     * Straight-line distance in pixels, converted to dp so the 15 dp tap limit is
     * density-independent.
     */
    private float dpDistance(Context context, float x1, float y1,
                             float x2, float y2) {
        float xDiff = x1 - x2;
        float yDiff = y1 - y2;
        return toDp(context, (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff));
    }

    /**
     * Divides by display density: 30 px at density 2.0 is 15 dp.
     */
    private static float toDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns 0 for fewer than two pointers; otherwise the straight-line pixel distance between
     * the two given pointer indices.
     */
    public float pointerDistance(MotionEvent event, int pointer1, int pointer2) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(pointer1) - event.getX(pointer2);
        float y = event.getY(pointer1) - event.getY(pointer2);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The flags are cleared before the lock and permission checks, so even a refused seek blocks
     * volume and brightness for the rest of the touch.
     */
    public void seekByGesture(boolean forward) {
        volumeAdjustEnabled = false;
        brightnessAdjustEnabled = false;
        scrollEnabled = false;
        if (isLocked()) return;
        if (!gestureSeekAllowed) return;
        if (forward) {
            seekForward();
        } else {
            seekBackward();
        }
    }

    /**
     * Steps 800 ms back from the player's current position; the 800 ms step is the same as in
     * seekForward.
     */
    private void seekBackward() {
        if (playerControl == null) {
            return;
        }

        // Set before seeking so ACTION_UP knows to restart playback.
        seekingByGesture = true;

        int curPos = (int) (playerControl.getCurrentPosition() - 800L);
        playerControl.seekTo(curPos);
        updateProgress();

        // The info text shows the target position and the duration through formatPosition.
        showInfo(formatPosition(curPos, playerControl.getDuration()));

        if (controllerShown && !seekingByGesture) {
            show();
        }
    }

    /**
     * Mirror of seekBackward, stepping 800 ms forward.
     */
    private void seekForward() {
        if (playerControl == null) {
            return;
        }

        seekingByGesture = true;

        int curPos = (int) (playerControl.getCurrentPosition() + 800L);
        playerControl.seekTo(curPos);
        updateProgress();

        showInfo(formatPosition(curPos, playerControl.getDuration()));

        if (controllerShown && !seekingByGesture) {
            show();
        }
    }

    /**
     * Passes both millisecond values as decimal strings to NumberTextFormatter and joins the
     * results with " / ".
     */
    private String formatPosition(int position, int duration) {
        return NumberTextFormatter.format("" + position) + " / " + NumberTextFormatter.format("" + duration);
    }

    /**
     * Each call makes the text fully visible again and cancels any pending fade, so the text stays
     * 500 ms after the latest call, then fades over 200 ms and is removed from layout.
     */
    public void showInfo(String info) {
        infoText.setVisibility(VISIBLE);
        // Resets alpha because an earlier fade may have left it at 0.
        infoText.setAlpha(1f);
        infoText.setText(info);

        infoHandler.removeCallbacksAndMessages(null);
        infoHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewAnimator.of(infoText).animate().alpha(0).duration(200)
                        .onEnd(new HideTextEndListener());
            }

            class HideTextEndListener implements
                    ViewAnimator.AnimatorCallbacks.AnimationEndCallback {

                @Override
                public void onEnd() {
                    infoText.setVisibility(GONE);
                }
            }
        }, 500);
    }


    /**
     * The target is the baseline volume plus a share of maxVolume, not the previous move's value,
     * so dragging back returns to the starting level: max 15, baseline 5 and +0.25 give (int) 3.75
     * = 3, so 8.
     */
    private void adjustVolume(float volumeDifference) {
        centerLayout.setVisibility(VISIBLE);
        brightnessVolumeText.setVisibility(VISIBLE);
        volumeLayout.setVisibility(VISIBLE);
        brightnessLayout.setVisibility(GONE);
        // The baseline is read once per touch and floored at 0.
        if (savedVolume == -1) {
            savedVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);

            if (savedVolume < 0) {
                savedVolume = 0;
            }
        }

        int changeVolume = (int) (maxVolume * volumeDifference)
                + savedVolume;

        // Clamps to the stream's 0..maxVolume range.
        if (changeVolume > maxVolume) {
            changeVolume = maxVolume;
        }

        if (changeVolume < 0) {
            changeVolume = 0;
        }

        // Flags 0 change the volume without the system volume panel or sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, changeVolume,
                0);

        // Scales the level to 0..100 for the seek bar and the label: 8 of 15 gives 53.
        int progress = changeVolume * 100 / maxVolume;
        volumeSeekBar.setProgress(progress);
        brightnessVolumeText.setText(MessageFormat.format("{0}%", progress));
    }


    /**
     * Adds the drag fraction to the window brightness captured at the first move of the touch and
     * clamps the result to 0.01..1.
     */
    private void adjustBrightness(float brightnessDifference) {
        volumeLayout.setVisibility(GONE);
        brightnessLayout.setVisibility(VISIBLE);
        brightnessVolumeText.setVisibility(VISIBLE);

        if (savedBrightness == -1) {
            savedBrightness = activity.getWindow()
                    .getAttributes().screenBrightness;

            // Any value at or below 0.01, including a negative window value, starts from 0.01.
            if (savedBrightness <= 0.01f)
            {
                savedBrightness = 0.01f;
            }
        }

        centerLayout.setVisibility(VISIBLE);
        WindowManager.LayoutParams winParams = activity.getWindow()
                .getAttributes();

        // A baseline of 0.5 plus +0.25 gives 0.75, shown as 75%.
        winParams.screenBrightness = savedBrightness + brightnessDifference;
        if (winParams.screenBrightness >= 1) {
            winParams.screenBrightness = 1;
        } else if (winParams.screenBrightness <= 0.01f) {
            winParams.screenBrightness = 0.01f;
        }

        activity.getWindow().setAttributes(winParams);

        brightnessSeekBar.setProgress(
                (int) (100 * winParams.screenBrightness)
        );
        brightnessVolumeText.setText(MessageFormat.format("{0}%", (int) (winParams.screenBrightness * 100)));
    }


    /**
     * The player operations this controller needs; times are in milliseconds, as formatTime and
     * the per-mille bar mapping assume.
     */
    public interface MediaPlayerControl {

        void start();

        /**
         * Receives "z_in" or "z_out" from the pinch handling in onTouchEvent.
         */
        void zoom(String direction);

        void pause();

        int getDuration();

        int getCurrentPosition();

        /**
         * Expected from 0 to 100, since updateProgress multiplies it by 10 for the 1000-step bar.
         */
        int getBufferPercentage();

        boolean isPlaying();

        boolean isComplete();

        /**
         * Called with milliseconds from the progress bar and from the 800 ms gesture steps.
         */
        void seekTo(int i);

        void rotateScreen();

        void goBack();

        /**
         * Receives one of the four scaleNames strings.
         */
        void setScaleMode(String scaleModes);
    }


    /**
     * Runs once ViewAnimator reports topLayout ready: the top bar slides in from above, then the
     * bottom bar from below, 300 ms each.
     */
    class ShowAnimator implements ViewAnimator.AnimatorCallbacks.AnimationReadyCallback {
        public void animateShow(ViewAnimator viewAnimator) {
            viewAnimator.animate()
                    .translationY(-topLayout.getHeight(), 0f).duration(300)
                    .thenAnimate(bottomLayout)
                    .translationY(bottomLayout.getHeight(), 0f)
                    .duration(300)
                    .onStart(new ShowAnimationStartListener());
        }

        class ShowAnimationStartListener implements ViewAnimator.AnimatorCallbacks.AnimationStartCallback {
            @Override
            public void onStart() {
                // Marking shown at the start, not the end, lets the refresh loop started here pass
                // its controllerShown check.
                controllerShown = true;
                messageHandler.sendEmptyMessage(2);
            }
        }
    }


    class HideAnimationEndListener implements ViewAnimator.AnimatorCallbacks.AnimationEndCallback {
        @Override
        public void onEnd() {
            // Stops the refresh loop before marking hidden; show() can then attach and animate
            // again.
            messageHandler.removeMessages(2);
            controllerShown = false;
        }
    }


    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // show() runs before seeking is set, so its immediate updateProgress still draws the
            // current position; the refresh loop is then stopped for the drag.
            show();
            seeking = true;
            messageHandler.removeMessages(2);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Changes made by updateProgress come with fromuser false and are ignored, so
            // refreshes never trigger seeks.
            if (playerControl == null || !fromuser) {
                return;
            }

            // Maps per-mille back to ms with long arithmetic: 250 on a 180,000 ms video gives
            // 45,000.
            long newposition = ((long) progress * playerControl.getDuration()) / 1000L;
            playerControl.seekTo((int) newposition);

            if (currentTimeText != null)
                currentTimeText.setText(formatTime((int) newposition));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Clearing seeking first lets updateProgress and the restarted refresh loop run again.
            seeking = false;
            updateProgress();
            updatePlayPauseIcon();
            show();
            messageHandler.sendEmptyMessage(2);
        }
    }


    class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Calls the player without a null check, unlike most other controls.
            playerControl.goBack();
        }
    }


    class RotateClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            toggleOrientation();
            show();
        }
    }


    class PlayPauseClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            togglePlayback();
            show();
        }
    }


    class LockClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            toggleLock();
            show();
        }
    }


    class NextClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Track changes go to the activity, not to playerControl; show() then restarts the
            // hide timer.
            activity.playNext();
            show();
        }
    }


    class PreviousClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            activity.playPrevious();
            show();
        }
    }

    /**
     * Holds the view only weakly, so delayed messages don't keep a detached controller in memory.
     */
    static class ControllerHandler extends Handler {
        private final WeakReference<VideoControllerView> controllerRef;

        ControllerHandler(VideoControllerView controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoControllerView controller = this.controllerRef.get();
            // Messages are dropped once the view is collected or while no player is set.
            if (controller == null ||
                    controller.playerControl == null) {
                return;
            }

            int pos;
            switch (msg.what) {
                case 1:
                    controller.animateHide();
                    break;
                case 2:
                    pos = controller.updateProgress();
                    if (!controller.seeking && controller.controllerShown &&
                            controller.playerControl.isPlaying()) {
                        msg = obtainMessage(2);
                        // Aligns the next tick to the next whole second of playback: a position of
                        // 12,300 ms waits 700 ms; the loop stops while seeking, hidden or paused
                        // until show, the show animation or the end of a drag restarts it.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }


    /**
     * Defaults enable all three gestures, use the listed drawables and an empty title; each with
     * method returns this for chaining.
     */
    public static class ControllerBuilder {
        private boolean brightnessControl = true;
        private boolean volumeControl = true;
        private boolean gestureSeek = true;

        private int backIcon = R.drawable.ic_arrow_back_black_24dp;
        private int playIcon = R.drawable.ic_play_black_24dp;
        private int pauseIcon = R.drawable.ic_music_player_play;
        private int fitScreenIcon = R.drawable.video_fit_screen;
        private int stretchIcon = R.drawable.video_strach;
        private int unlockIcon = R.drawable.ic_lock_open;
        private int lockIcon = R.drawable.ic_lock;
        private int nextIcon = R.drawable.ic_skip_next_black_24dp;
        private int previousIcon = R.drawable.ic_skip_previous_black_24dp;

        private String title = "";
        private ViewGroup anchorView;
        private MediaPlayerControl playerControl;
        private Activity activity;
        private SurfaceView surfaceView;


        /**
         * @param activity      A Queen_VidPlayerActivitiy is required here
         * @param playerControl A playerControl required here.
         */
        public ControllerBuilder(Activity activity,
                                 MediaPlayerControl playerControl) {
            // The activity must be a Queen_VidPlayerActivitiy, since the controller's constructor
            // casts it.
            this.activity = activity;
            this.playerControl = playerControl;
        }

        /**
         * Set title for the controller
         *
         * @param title title
         */
        public ControllerBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set custom SurfaceView
         *
         * @param surfaceView SurfaceView
         */
        public ControllerBuilder withSurfaceView(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
            return this;
        }

        /**
         * Enable gesture seek
         *
         * @param gestureSeek gestureSeek
         */
        public ControllerBuilder withGestureSeek(boolean gestureSeek) {
            this.gestureSeek = gestureSeek;
            return this;
        }


        /**
         * Enable volume control
         *
         * @param volumeControl volumeControl
         */
        public ControllerBuilder withVolumeControl(boolean volumeControl) {
            this.volumeControl = volumeControl;
            return this;
        }


        /**
         * Enable brightness control
         *
         * @param brightnessControl brightnessControl
         */
        public ControllerBuilder withBrightnessControl(boolean brightnessControl) {
            this.brightnessControl = brightnessControl;
            return this;
        }

        /**
         * Each call builds a new controller, attaches it to the given anchor and shows it
         * immediately.
         */
        public VideoControllerView build(ViewGroup anchorView) {
            this.anchorView = anchorView;
            return new VideoControllerView(this);
        }
    }
}
