/*
 * Drives DownloadIntentService directly. Each test calls onStartCommand with a VideoModel that
 * points at a file on the StandIns server, then polls the shadow notification manager until that
 * video's notification reaches its final text. The notification id is the video id as a number,
 * and the service's static active-task map is keyed by the id string; finished and stopped tasks
 * must leave that map. The tests check the file left on disk, what a tap or a share starts, and
 * that stopping the service cancels running work.
 */
package allformat.max.videoplayer.queen.VID.Download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allformat.max.videoplayer.queen.StandIns;
import allformat.max.videoplayer.queen.VID.UI.VideoShowPlay;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;
import unnamed.DownloadProgressListener;
import unnamed.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private DownloadIntentService service;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // The service is only created, never started through the system, so each test sends its
        // commands by calling onStartCommand itself.
        service = Robolectric.buildService(DownloadIntentService.class).create().get();
        notifications = (NotificationManager) StandIns.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void download(String id, String file, int action) {
        Intent intent = new Intent(StandIns.app(), DownloadIntentService.class);
        // The URL points under the server's files/videos path, so the file name alone decides
        // which server file is fetched.
        intent.putExtra("video_model", new VideoModel(id, StandIns.server.url() + "files/videos/" + file));
        // As the tests below show, action 0 is a plain download and action 1 is a download
        // followed by a share to WhatsApp.
        intent.putExtra("action", action);
        service.onStartCommand(intent, 0, 1);
    }

    private String text(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        // Returns null when no notification with that id has been posted, so the polling
        // conditions put the expected text first and a missing notification just reads as not done
        // yet.
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void finishedDownloadNotifiesAndItsTapPlaysTheVideo() throws Exception {
        download("4", "birthday.mp4", 0);
        // The in-progress text is checked without idling, so it is posted inside onStartCommand,
        // before any background work runs.
        assertEquals("Download in progress", text(4));
        assertTrue(StandIns.idleUntil(() -> "Download complete".equals(text(4))));
        File file = AppUtils.getVideoFile("birthday.mp4");
        // The expected 38000 bytes is the whole birthday.mp4 from the server's data, so a partial
        // write would fail here.
        assertEquals(38000, file.length());
        assertFalse(DownloadIntentService.getActiveTasks().containsKey("4"));

        // Sending the content intent starts the player, and that launch only shows up after the
        // main looper idles.
        shadowOf(notifications).getNotification(4).contentIntent.send();
        StandIns.idle(100);
        Intent play = StandIns.nextStarted();
        assertEquals(VideoShowPlay.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), play.getStringExtra("video_id"));
    }

    @Test
    public void downloadForAShareEndsInThatShare() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // The share target is the com.whatsapp package, so the test installs a package with that
        // name first.
        shadowOf(StandIns.app().getPackageManager()).installPackage(whatsapp);
        download("6", "monday.mp4", 1);
        assertTrue(StandIns.idleUntil(() -> "Download complete".equals(text(6))));
        StandIns.idle(100);
        Intent share = StandIns.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The shared stream is a file URI for the downloaded copy, not the server URL.
        assertEquals(Uri.fromFile(AppUtils.getVideoFile("monday.mp4")), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() {
        download("99", "missing.mp4", 0);
        assertTrue(StandIns.idleUntil(() -> "Failed Download".equals(text(99))));
        // After the failure no file may be left under that name, partial or empty.
        assertFalse(AppUtils.getVideoFile("missing.mp4").exists());
    }

    @Test
    public void stoppingTheServiceStopsWhatItDownloads() throws Exception {
        CountDownLatch queued = new CountDownLatch(1);
        CountDownLatch stopped = new CountDownLatch(1);
        // This task holds the serial executor until the listener below is in place. The download
        // task waits behind it, so its first progress cannot arrive before the listener is set.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> await(queued));
        download("3", "friends.mp4", 0);
        // The task is already in the active map right after onStartCommand, even though it has not
        // run yet.
        DownloadIntentService.DownloadTask task = DownloadIntentService.getActiveTasks().get("3");
        List<Integer> progress = new CopyOnWriteArrayList<>();
        task.setProgressListener(new DownloadProgressListener() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
                // Holding the first progress call keeps the task parked mid-download until the
                // service has been destroyed.
                await(stopped);
            }

            @Override
            public void onComplete() {
            }
        });
        queued.countDown();
        // One progress report shows the task is running and parked inside the listener.
        assertTrue(StandIns.idleUntil(() -> !progress.isEmpty()));

        // onDestroy runs while the task is still blocked, so the cancel must take effect on a task
        // that resumes afterwards.
        service.onDestroy();
        stopped.countDown();
        assertTrue(StandIns.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED));
        // The extra 1.5 seconds gives any late progress, notification or file write time to appear
        // before the checks.
        StandIns.idle(1500);
        // Only the single held report arrived, so the task stopped reporting once the service was
        // destroyed.
        assertEquals(1, progress.size());
        assertFalse(AppUtils.getVideoFile("friends.mp4").exists());
        assertTrue(DownloadIntentService.getActiveTasks().isEmpty());
        assertEquals(0, shadowOf(notifications).size());

        // The system restarts the sticky service with no intent.
        Robolectric.buildService(DownloadIntentService.class).create().get().onStartCommand(null, 0, 2);
        // A null intent must be accepted without adding anything to the map of active tasks.
        assertTrue(DownloadIntentService.getActiveTasks().isEmpty());
    }

    private static void await(CountDownLatch latch) {
        try {
            // The ten-second limit keeps a missed countDown from hanging the test. The result of
            // await is ignored, so a timeout just lets the thread carry on.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
