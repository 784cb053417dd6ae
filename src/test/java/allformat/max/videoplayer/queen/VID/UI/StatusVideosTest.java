/*
 * Runs the main screens end to end against the StandIns server. SplashScreen registers the device
 * and opens the main activity, whose pager holds the latest, popular and downloads lists. Details
 * screens play, download, cancel and share single videos. Most tests first call register, so a
 * unique key is stored in BaseActivity.preferences and the splash's launch intent is consumed.
 * Background work is awaited through StandIns.idleUntil, started activities and services are read
 * back from the shadow application, and downloads run through a DownloadIntentService driven by
 * hand with the intent the screen started.
 */
package allformat.max.videoplayer.queen.VID.UI;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.StandIns;
import allformat.max.videoplayer.queen.VID.Download.DownloadIntentService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DownloadTracker;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class StatusVideosTest {

    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /**
     * Runs the splash once; a non-empty key marks the end of registration. The trailing
     * nextStarted discards the splash's launch of the main screen, so a test's later nextStarted
     * calls see only the intents that test causes.
     */
    private static void register() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertTrue(StandIns.idleUntil(() -> !BaseActivity.preferences.getUniqueKey().isEmpty()));
        StandIns.nextStarted();
    }

    private static String nextScreen() {
        // Fails with a NullPointerException when no activity was started, since a null intent has
        // no component to read.
        return StandIns.nextStarted().getComponent().getClassName();
    }

    private static VideoItem serverVideo(String id, String title, String file) {
        String base = StandIns.server.url() + "files/";
        // The thumbnail path is built from the id and the video path from the file name, both
        // under files/ on the server.
        return new VideoItem(id, title, base + "videos/" + file, base + "thumbs/" + id + ".jpg");
    }

    private static Queen_VideoDetailsActivity details(VideoItem video) {
        // The VideoItem goes in as a Serializable extra under "video_id", the key that the details
        // tests read back.
        Intent intent = new Intent(StandIns.app(), Queen_VideoDetailsActivity.class).putExtra("video_id", video);
        return Robolectric.buildActivity(Queen_VideoDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void splashRegistersTheDeviceOnceThenOpensTheMainScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Registration finishes off the main thread, so the test polls until the key is stored.
        assertTrue(StandIns.idleUntil(() -> !BaseActivity.preferences.getUniqueKey().isEmpty()));
        // The stored key equals the ANDROID_ID that StandIns.start wrote into secure settings.
        assertEquals("5f3a9c1e0b7d2a64", BaseActivity.preferences.getUniqueKey());
        assertEquals(Queen_Video_Main_Activity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
        // With the key already stored, a second splash opens the main screen during setup, with no
        // idling.
        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(Queen_Video_Main_Activity.class.getName(), nextScreen());
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashTellsOfAFailedRegistration() {
        // Without an ANDROID_ID, registration must end in the failure toast.
        Settings.Secure.putString(StandIns.app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertTrue(StandIns.idleUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Failed to register device please try again", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next poll wait for a new toast instead of seeing the
        // first one.
        ShadowToast.reset();
        // The second failure path points the API base at local port 9, where the test expects the
        // registration request to fail with the same toast.
        AppUtils.apiBase = "http://127.0.0.1:9/";
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertTrue(StandIns.idleUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Failed to register device please try again", ShadowToast.getTextOfLatestToast());
        // Neither failure stores a key.
        assertTrue(BaseActivity.preferences.getUniqueKey().isEmpty());
    }

    @Test
    public void mainScreenPagesTabsAndMenu() {
        register();
        Queen_Video_Main_Activity main = Robolectric.buildActivity(Queen_Video_Main_Activity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pagerHome);
        // There are three pages: Latest, Popular and My Downloads, at positions 0, 1 and 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Latest", main.getSupportActionBar().getTitle());
        pager.setCurrentItem(1);
        // The idle lets page-change callbacks on the main looper run before the title and
        // selection are checked.
        StandIns.idle(300);
        assertEquals("Popular", main.getSupportActionBar().getTitle());
        assertTrue(main.findViewById(R.id.bb_menu_popular).isSelected());
        // Tapping the bottom bar item moves the pager, the reverse of the swipe above.
        main.findViewById(R.id.bb_menu_liked).performClick();
        StandIns.idle(300);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("My Downloads", main.getSupportActionBar().getTitle());
        // After register and one main screen the open count is 1, and the first-open time no
        // longer holds "0".
        assertEquals(1, BaseActivity.preferences.getOpenCount());
        assertFalse(BaseActivity.preferences.getFirstOpenTime().equals("0"));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share_app));
        // The share option starts a chooser, and the actual share intent sits inside it as
        // EXTRA_INTENT.
        Intent share = StandIns.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rate_app));
        // Rating starts the market URI directly, with no chooser around it.
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), StandIns.nextStarted().getData());
    }

    @Test
    public void latestAndPopularListsPageThroughTheServer() {
        register();
        Queen_Video_Main_Activity main = Robolectric.buildActivity(Queen_Video_Main_Activity.class).setup().get();
        // Fragments 0 and 1 each hold a recycler view with the same id, so each view is looked up
        // inside its own fragment's view.
        RecyclerView latest = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mRecyclerViewVideos);
        RecyclerView popular = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mRecyclerViewVideos);
        // Each list's first server page holds 5 videos.
        assertTrue(StandIns.idleUntil(() -> latest.getAdapter().getItemCount() == 5 && popular.getAdapter().getItemCount() == 5));
        assertEquals("Festival lights", ((TextView) latest.getChildAt(0).findViewById(R.id.tvVideoName)).getText().toString());
        assertEquals("Happy birthday", ((TextView) popular.getChildAt(0).findViewById(R.id.tvVideoName)).getText().toString());

        View top = main.findViewById(R.id.fabGoToTop);
        assertFalse(top.isShown());
        // Scrolling to the last loaded item fetches the next page, so 5 becomes 10. Scrolling to 9
        // then adds only 2, for 12.
        latest.scrollToPosition(4);
        assertTrue(StandIns.idleUntil(() -> latest.getAdapter().getItemCount() == 10));
        latest.scrollToPosition(9);
        assertTrue(StandIns.idleUntil(() -> latest.getAdapter().getItemCount() == 12));
        // The go-to-top button appears once the list is scrolled away from the top. After its tap
        // brings the list back to position 0, it hides again.
        assertTrue(StandIns.idleUntil(top::isShown));
        top.performClick();
        assertTrue(StandIns.idleUntil(() -> ((LinearLayoutManager) latest.getLayoutManager()).findFirstVisibleItemPosition() == 0));
        assertTrue(StandIns.idleUntil(() -> !top.isShown()));

        // The second row opens details for the video with id "11", passed in the intent as a
        // Serializable VideoItem.
        latest.getChildAt(1).performClick();
        Intent details = StandIns.nextStarted();
        assertEquals(Queen_VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("11", ((VideoItem) details.getSerializableExtra("video_id")).getVideoId());
    }

    @Test
    public void downloadsPageListsTheFilesAndPlaysOne() throws Exception {
        register();
        Queen_Video_Main_Activity main = Robolectric.buildActivity(Queen_Video_Main_Activity.class).setup().get();
        View downloads = main.getSupportFragmentManager().getFragments().get(2).getView();
        // With no downloaded files, the page shows its empty view.
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.empty_notes_view).getVisibility());
        File file = AppUtils.getVideoFile("friends.mp4");
        // createNewFile makes a zero-byte file, and that is enough for it to be listed.
        assertTrue(file.createNewFile());
        ((ViewPager) main.findViewById(R.id.pagerHome)).setCurrentItem(2);
        // The file was created after the page first loaded. Switching to the page and idling makes
        // it list the folder again and hide the empty view.
        StandIns.idle(300);
        RecyclerView list = downloads.findViewById(R.id.mRecyclerViewVideos);
        assertEquals(View.GONE, downloads.findViewById(R.id.empty_notes_view).getVisibility());
        assertEquals("friends.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.tvVideoName)).getText().toString());
        // Tapping a local file opens VideoShowPlay with the absolute path, not a URL.
        list.getChildAt(0).performClick();
        Intent play = StandIns.nextStarted();
        assertEquals(VideoShowPlay.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), play.getStringExtra("video_id"));
    }

    @Test
    public void detailsShowRelatedVideosAndPlay() {
        register();
        Queen_VideoDetailsActivity screen = details(serverVideo("2", "Rain on the window", "rain on window.mp4"));
        assertEquals("Rain on the window", ((TextView) screen.findViewById(R.id.txtVideoTitleDetails)).getText().toString());
        RecyclerView related = screen.findViewById(R.id.recyclerViewRelated);
        // Related videos load from the server, and for these videos the list settles at 11 items.
        assertTrue(StandIns.idleUntil(() -> related.getAdapter().getItemCount() == 11));

        screen.findViewById(R.id.imageViewThumbDetails).performClick();
        android.widget.VideoView video = screen.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The space in the file name reaches the VideoView percent-encoded as %20.
        assertEquals(StandIns.server.url() + "files/videos/rain%20on%20window.mp4", shadowOf(video).getVideoURIString());
        // A simulated playback error must show the toast and bring the thumbnail back.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals("Failed to play video", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageViewThumbDetails).getVisibility());

        StandIns.idle(100);
        related.getChildAt(0).performClick();
        // Tapping a related item loads that video into this same screen, so the title changes in
        // place and the related list fills again.
        assertEquals("Sunrise over the hills", ((TextView) screen.findViewById(R.id.txtVideoTitleDetails)).getText().toString());
        assertTrue(StandIns.idleUntil(() -> related.getAdapter().getItemCount() == 11));
    }

    @Test
    public void closedDetailsLetGoOfTheSensorAndTheTracker() {
        register();
        SensorManager sensors = (SensorManager) StandIns.app().getSystemService(Context.SENSOR_SERVICE);
        // The details screen listens to this accelerometer, and the test counts those listeners
        // below.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The tracker's static list is read by reflection, so this test depends on the field
        // keeping the name "listeners".
        List<?> listeners = ReflectionHelpers.getStaticField(DownloadTracker.class, "listeners");
        // Comparing against the size before keeps listeners left by earlier screens out of the
        // count.
        int before = listeners.size();
        Intent intent = new Intent(StandIns.app(), Queen_VideoDetailsActivity.class).putExtra("video_id", serverVideo("5", "Good night", "goodnight.mp4"));
        ActivityController<Queen_VideoDetailsActivity> screen = Robolectric.buildActivity(Queen_VideoDetailsActivity.class, intent).setup();
        RecyclerView related = screen.get().findViewById(R.id.recyclerViewRelated);
        assertTrue(StandIns.idleUntil(() -> related.getAdapter().getItemCount() == 11));
        related.getChildAt(0).performClick();
        // After a second video is loaded into the same screen, there is still one sensor listener
        // and only one added tracker listener, so a reload does not register twice.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        assertEquals(before + 1, listeners.size());
        // Destroying the screen must unregister both, which brings the tracker list back to its
        // earlier size.
        screen.destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertEquals(before, listeners.size());
    }

    @Test
    public void detailsDownloadWithProgressThenPlayTheLocalCopy() throws Exception {
        register();
        // With the permission already granted, the download tap goes ahead without a permission
        // request.
        shadowOf(StandIns.app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        DownloadIntentService service = Robolectric.buildService(DownloadIntentService.class).create().get();
        // A bind to this component returns this service's binder, so the screen talks to the same
        // instance the test drives.
        shadowOf(StandIns.app()).setComponentNameAndServiceForBindService(new ComponentName(StandIns.app(), DownloadIntentService.class), service.onBind(null));
        Queen_VideoDetailsActivity screen = details(serverVideo("7", "Sea waves", "waves.mp4"));
        screen.findViewById(R.id.imgDownloadVideoDetails).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutProgress).getVisibility());
        Intent start = shadowOf(StandIns.app()).getNextStartedService();
        // Other services may be started before the download one, so those without a video_model
        // extra are skipped.
        while (!start.hasExtra("video_model")) {
            start = shadowOf(StandIns.app()).getNextStartedService();
        }
        // Idling lets pending main-looper work from the tap run before the service starts the
        // download.
        StandIns.idle(100);
        service.onStartCommand(start, 0, 1);
        NumberProgressBar progress = screen.findViewById(R.id.progressBarDownloadNumber);
        // The progress layout is hidden once the download finishes, with the bar left at 100.
        assertTrue(StandIns.idleUntil(() -> screen.findViewById(R.id.layoutProgress).getVisibility() == View.GONE));
        assertEquals(100, progress.getProgress());
        File file = AppUtils.getVideoFile("waves.mp4");
        // 70000 bytes is the whole waves.mp4 from the server's data.
        assertEquals(70000, file.length());
        // The download button's drawable changes to the completed icon, identified by the resource
        // it was created from.
        assertEquals(R.drawable.ic_download_complete, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.imgDownloadVideoDetails)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.imageViewThumbDetails).performClick();
        // Once the file is downloaded, playback uses the local file URI instead of the server URL.
        assertEquals(Uri.fromFile(file).toString(), shadowOf((android.widget.VideoView) screen.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void cancelStopsTheDownloadAndDeletesThePart() throws Exception {
        register();
        shadowOf(StandIns.app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Queen_VideoDetailsActivity screen = details(serverVideo("9", "City lights", "city.mp4"));
        screen.findViewById(R.id.imgDownloadVideoDetails).performClick();
        // Here the service is not bound; the test only passes the started intent on to it.
        DownloadIntentService service = Robolectric.buildService(DownloadIntentService.class).create().get();
        Intent start = shadowOf(StandIns.app()).getNextStartedService();
        while (!start.hasExtra("video_model")) {
            start = shadowOf(StandIns.app()).getNextStartedService();
        }
        service.onStartCommand(start, 0, 1);
        // DownloadTracker marks the id as downloading as soon as onStartCommand has taken the
        // intent.
        assertTrue(DownloadTracker.isDownloading("9"));
        screen.findViewById(R.id.imgCancelDownload).performClick();
        // Cancel takes effect in the tracker and hides the progress layout at once, without
        // idling.
        assertFalse(DownloadTracker.isDownloading("9"));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutProgress).getVisibility());
        // A second of clock and real time lets the background task react to the cancel and remove
        // its partial file.
        StandIns.idle(1000);
        assertFalse(AppUtils.getVideoFile("city.mp4").exists());
    }

    @Test
    public void shareButtonsSendTheDownloadedFileToTheirApp() throws Exception {
        register();
        shadowOf(StandIns.app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(StandIns.app().getPackageManager()).installPackage(whatsapp);
        // The file exists before the screen opens, so the share buttons can send it without
        // downloading first.
        assertTrue(AppUtils.getVideoFile("love.mp4").createNewFile());
        Queen_VideoDetailsActivity screen = details(serverVideo("8", "Love song", "love.mp4"));
        screen.findViewById(R.id.imgWhtasAppAction).performClick();
        // Unlike the share in VideoShowPlay, this one starts the WhatsApp intent directly rather
        // than through a chooser.
        Intent share = StandIns.nextStarted();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(AppUtils.getVideoFile("love.mp4")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        StandIns.idle(2100);
        screen.findViewById(R.id.imgInstragramAction).performClick();
        // Instagram was never installed, so its button only shows a toast.
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showPlayPlaysTheFileAndSharesItToInstalledApps() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(StandIns.app().getPackageManager()).installPackage(whatsapp);
        File file = AppUtils.getVideoFile("smile.mp4");
        assertTrue(file.createNewFile());
        Intent intent = new Intent(StandIns.app(), VideoShowPlay.class).putExtra("video_id", file.getAbsolutePath());
        // recreate() rebuilds the activity once, so the checks run against the new instance, which
        // reads the path from the same intent.
        VideoShowPlay screen = Robolectric.buildActivity(VideoShowPlay.class, intent).setup().recreate().get();
        android.widget.VideoView video = screen.findViewById(R.id.mVideoView);
        assertEquals(file.getAbsolutePath(), shadowOf(video).getVideoPath());
        // Calling the prepared listener by hand must start playback.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        // Each share button shows only when its app is installed: WhatsApp was installed above and
        // Facebook was not.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.share_whatup).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.share_facebook).getVisibility());
        screen.findViewById(R.id.share_whatup).performClick();
        // This share goes through a chooser, so the WhatsApp intent is read from its EXTRA_INTENT.
        Intent share = StandIns.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share text ends with the store link for the app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=allformat.max.videoplayer.queen"));
    }
}
