/*
 * Robolectric tests play the Camera folder's two videos in Queen_VidPlayerActivitiy and check its
 * buttons, touch gestures, scaling modes, end-of-video handling and interruptions. setUp fills
 * VideoListFragment.videos from VideoRepository before any activity exists, because open() hands
 * the player only an index into that list. open() builds the activity, calls surfaceCreated on
 * each registered holder callback, then calls prepared(). After next, previous or completion loads
 * a clip, the tests call prepared() again. VideoControllerView.repeat is static, so tearDown
 * clears it to keep one test's repeat setting out of the next.
 */
package allformat.max.videoplayer.queen.VideoPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.StandIns;
import allformat.max.videoplayer.queen.VideoPlayer.VideoDetail.ResizeSurfaceView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.VideoControllerView;
import unnamed.VideoListFragment;
import unnamed.VideoRepository;

/**
 * The player on the device's videos. The host's media player prepares synchronously and reports
 * it at once; a device reports it through its event loop, which prepared() does here.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Kept so a test can move the activity through its lifecycle, such as destroy, after setup.
     */
    private ActivityController<Queen_VidPlayerActivitiy> screen;
    private Queen_VidPlayerActivitiy player;
    /**
     * Screen size in pixels from the display metrics; every gesture point is given as a fraction
     * of it.
     */
    private int width;
    private int height;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        VideoListFragment.videos = new ArrayList<>(new VideoRepository(StandIns.app())
                .getVideosInFolder(new File(Environment.getExternalStorageDirectory(), "Camera").getPath()));
        width = StandIns.app().getResources().getDisplayMetrics().widthPixels;
        height = StandIns.app().getResources().getDisplayMetrics().heightPixels;
    }

    @After
    public void tearDown() {
        VideoControllerView.repeat = false;
    }

    /**
     * Builds the same video_info bundle that a folder tap sends, with an empty "Fragment" string,
     * so the player picks its video from VideoListFragment.videos.
     */
    private void open(int index) {
        Bundle info = new Bundle();
        info.putInt("video_index", index);
        info.putString("Fragment", "");
        Intent intent = new Intent(StandIns.app(), Queen_VidPlayerActivitiy.class).putExtra("video_info", info);
        screen = Robolectric.buildActivity(Queen_VidPlayerActivitiy.class, intent).setup();
        player = screen.get();
        ResizeSurfaceView surface = player.findViewById(R.id.resizevideoSurface);
        // Calls surfaceCreated on each callback the player registered, so its surface exists
        // before prepared() reports the player ready.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        prepared();
    }

    /**
     * The 640x360 size must be set before invokePreparedListener, because the scale and zoom
     * assertions work from that width. The 700 ms idle lets posted UI updates such as title and
     * time run.
     */
    private void prepared() {
        ReflectionHelpers.setField(shadowOf(player.mediaPlayer), "videoWidth", 640);
        ReflectionHelpers.setField(shadowOf(player.mediaPlayer), "videoHeight", 360);
        shadowOf(player.mediaPlayer).invokePreparedListener();
        StandIns.idle(700);
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        player.findViewById(id).performClick();
        StandIns.idle(100);
    }

    /**
     * Sends a down at (x1, y1) and a single move to (x2, y2) 300 ms later straight to the
     * controller, with no up; callers send ACTION_UP themselves when the next gesture needs a
     * fresh start.
     */
    private void swipe(float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        player.controller.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        player.controller.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, x2, y2, 0));
    }

    @Test
    public void playsTheChosenVideoWithPauseAndNext() {
        open(0);
        assertTrue(player.isPlaying());
        assertEquals("clip1", text(R.id.txt_top_title));
        assertEquals("01:00", text(R.id.txt_time));
        assertTrue(player.controller.isShowing());

        // Pause opens a dialog, and its close view resumes playback.
        click(R.id.ImgBtn_pause);
        assertFalse(player.isPlaying());
        Dialog paused = ShadowDialog.getLatestDialog();
        assertTrue(paused.isShowing());
        paused.findViewById(R.id.closedialog).performClick();
        assertTrue(player.isPlaying());

        // Next loads clip2, which needs another prepared() before its title can be read; previous
        // then does the same for clip1.
        click(R.id.ImgBtn_next);
        prepared();
        click(R.id.Relativelayout_top);
        assertEquals("clip2", text(R.id.txt_top_title));
        click(R.id.imgBtn_previous);
        prepared();
        assertEquals("clip1", text(R.id.txt_top_title));
    }

    @Test
    public void backLeavesAVideoThatFailsToPrepare() {
        File clip = new File(Environment.getExternalStorageDirectory(), "Camera/clip1.mp4");
        ShadowMediaPlayer.addException(DataSource.toDataSource(StandIns.app(), VideoRepository.getFileUri(StandIns.app(), clip)), new IOException("unsupported"));
        open(0);
        assertNull(player.controller);
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void swipesSetVolumeOnTheRightAndBrightnessOnTheLeft() {
        open(0);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        swipe(width * 0.75f, height * 0.8f, width * 0.75f, height * 0.5f);
        assertEquals(Math.min(max, before + (int) (max * 0.3f)), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, player.findViewById(R.id.llVerticalSeekbarVolume).getVisibility());
        long now = SystemClock.uptimeMillis();
        // Ends the volume gesture, so the left-side down that follows starts a new gesture.
        player.controller.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width * 0.75f, height * 0.5f, 0));

        swipe(width * 0.25f, height * 0.9f, width * 0.25f, height * 0.4f);
        assertEquals(0.51f, player.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals("51%", text(R.id.tvVolumeBrightness));
        assertEquals(View.VISIBLE, player.findViewById(R.id.llVolumeBrightness).getVisibility());
    }

    @Test
    public void swipesLeaveWhatTheControllerDisables() {
        open(0);
        click(R.id.ImgBtn_pause);
        ShadowDialog.getLatestDialog().dismiss();
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        float brightness = player.getWindow().getAttributes().screenBrightness;
        int position = player.getCurrentPosition();
        player.controller = new VideoControllerView.ControllerBuilder(player, player).withVolumeControl(false)
                .withBrightnessControl(false).withGestureSeek(false).build((ViewGroup) player.findViewById(R.id.frame_videoSurfaceViewContainer));
        long now = SystemClock.uptimeMillis();
        swipe(width * 0.75f, height * 0.8f, width * 0.75f, height * 0.5f);
        player.controller.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width * 0.75f, height * 0.5f, 0));
        swipe(width * 0.25f, height * 0.9f, width * 0.25f, height * 0.4f);
        player.controller.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width * 0.25f, height * 0.4f, 0));
        swipe(width * 0.2f, height * 0.5f, width * 0.8f, height * 0.5f);
        StandIns.idle(50);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(brightness, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(position, player.getCurrentPosition());
    }

    @Test
    public void horizontalSwipeSeeksAndPinchZooms() {
        open(0);
        click(R.id.ImgBtn_pause);
        ShadowDialog.getLatestDialog().dismiss();
        int position = player.getCurrentPosition();
        swipe(width * 0.2f, height * 0.5f, width * 0.8f, height * 0.5f);
        StandIns.idle(50);
        assertEquals(position + 800, player.getCurrentPosition());
        assertTrue(text(R.id.txtview_info).endsWith(" / 01:00"));

        ResizeSurfaceView surface = player.findViewById(R.id.resizevideoSurface);
        int zoom = surface.getZoomPercentage();
        long now = SystemClock.uptimeMillis();
        // Two pointers, ids 0 and 1, sit 200 px apart on x in one move event with no down before
        // it; the controller must read this as a pinch and add 5 points of zoom. The surface width
        // follows as 640 * zoom / 100, so 100% becomes 105% and 672 px.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[1].x = 300;
        // After the coordinates come meta and button state 0, x and y precision 1, then device id,
        // edge flags, source and flags all 0.
        player.controller.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(zoom + 5, surface.getZoomPercentage());
        assertEquals((zoom + 5) + "%", text(R.id.txtview_info));
        assertEquals(640 * (zoom + 5) / 100, surface.getLayoutParams().width);
    }

    @Test
    public void lockIgnoresBackUntilUnlocked() {
        open(0);
        click(R.id.img_lock);
        assertTrue(player.controller.isLocked());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.ImgBtn_pause).getVisibility());
        player.onBackPressed();
        assertFalse(player.isFinishing());
        click(R.id.img_lock_unlock);
        assertEquals(View.VISIBLE, player.findViewById(R.id.ImgBtn_pause).getVisibility());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void scaleButtonCyclesTheModesOverTheSurface() {
        open(0);
        ResizeSurfaceView surface = player.findViewById(R.id.resizevideoSurface);
        click(R.id.ImgBtn_fullscreen);
        assertEquals("Crop", text(R.id.txtview_info));
        float crop = Math.max(width / 640f, height / 360f);
        assertEquals(Math.round(640 * crop), surface.getLayoutParams().width);
        click(R.id.ImgBtn_fullscreen);
        assertEquals("Stretch", text(R.id.txtview_info));
        assertEquals(height, surface.getLayoutParams().height);
        click(R.id.ImgBtn_fullscreen);
        assertEquals(640, surface.getLayoutParams().width);
        click(R.id.ImgBtn_fullscreen);
        assertEquals("Fit Screen", text(R.id.txtview_info));
        assertEquals(width, surface.getLayoutParams().width);

        // Rotation only has to change the requested orientation, whatever it was before.
        int requested = player.getRequestedOrientation();
        click(R.id.imgBtn_rotation);
        assertTrue(requested != player.getRequestedOrientation());
    }

    @Test
    public void theEndPlaysTheNextVideoOrRepeats() {
        open(0);
        player.onCompletion(player.mediaPlayer);
        prepared();
        click(R.id.Relativelayout_top);
        assertEquals("clip2", text(R.id.txt_top_title));
        player.onCompletion(player.mediaPlayer);
        assertEquals("the last video stays", "clip2", text(R.id.txt_top_title));

        click(R.id.ivRepeat);
        assertTrue(player.controller.getRepeat());
        player.mediaPlayer.pause();
        player.onCompletion(player.mediaPlayer);
        assertTrue(player.isPlaying());
    }

    @Test
    public void screenOffAndAnIncomingCallPause() {
        open(0);
        // The screen-off broadcast pauses playback and leaves the controller showing; closing the
        // pause dialog resumes it, and a ringing call pauses it again.
        player.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        StandIns.idle(100);
        assertFalse(player.isPlaying());
        assertTrue(player.controller.isShowing());

        ShadowDialog.getLatestDialog().findViewById(R.id.closedialog).performClick();
        assertTrue(player.isPlaying());
        TelephonyManager telephony = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        StandIns.idle(100);
        assertFalse(player.isPlaying());

        // After destroy, new call-state changes must add no "Phone Incomming" log entries, which
        // shows the call listener no longer runs.
        int logged = ShadowLog.getLogsForTag("Phone Incomming").size();
        screen.destroy();
        // Going to IDLE and then RINGING makes a new ringing transition, which a live listener
        // would log.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertEquals(logged, ShadowLog.getLogsForTag("Phone Incomming").size());
    }
}
