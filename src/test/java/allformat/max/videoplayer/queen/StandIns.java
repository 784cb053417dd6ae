/*
 * start() is the shared setup that every test calls first. It creates the StandInServer once and
 * keeps it in a static field, then rewrites the app's static addresses and paging counters. It
 * also writes four small MP4 files under external storage with staggered modification times, and
 * registers the content providers and media-player info that the screens query. The idle helpers
 * advance the main looper's clock in small slices while sleeping in real time, so results that
 * background threads post back get delivered. texts walks a view tree for the strings a user could
 * see.
 */
package allformat.max.videoplayer.queen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.MediaStoreProvider;
import stubs.StandInServer;
import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;

/**
 * Starts the stand-ins of stubs/ for a test or the start command and points the app's settings
 * at them: the server (ads, status API, image host), the media store over a folder of video
 * files, and the player's media.
 */
public final class StandIns {
    public static StandInServer server;
    /** Device videos: Camera/clip1.mp4, Camera/clip2.mp4, Download/song.mp4, WhatsApp/status.mp4. */
    public static final String[] VIDEOS = {"Camera/clip1.mp4", "Camera/clip2.mp4", "Download/song.mp4", "WhatsApp/status.mp4"};
    /** Their lengths: 01:35, 00:42, 03:20 and 00:30. */
    private static final int[] SECONDS = {95, 42, 200, 30};

    private StandIns() {
    }

    public static void start() throws IOException {
        if (server == null) {
            // The server is created only while the field is null, so later calls reuse the same
            // server and its URL.
            server = new StandInServer(new File("stubs/data"));
        }
        AdConfig.serverUrl = server.url() + "adservice/";
        AdConfig.privacyPolicyUrl = AdConfig.serverUrl + "privacypolicy.html";
        AdConfig.adScreenActive = "NO";
        AppUtils.apiBase = server.url() + "api/";
        AppUtils.imageHostUrl = server.url() + "idea/";
        // The page counters are static, so without this reset a previous test's scrolling would
        // make the lists start from a later page.
        AppUtils.latestPage = 0;
        AppUtils.popularPage = 0;
        // Clearing the static field drops any preferences object a previous test left behind.
        BaseActivity.preferences = null;
        // The splash test expects this exact value back as the device's unique key after
        // registration.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e0b7d2a64");
        File storage = Environment.getExternalStorageDirectory();
        long time = System.currentTimeMillis();
        for (int i = 0; i < VIDEOS.length; i++) {
            File file = new File(storage, VIDEOS[i]);
            file.getParentFile().mkdirs();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                // An MP4 movie box whose header (mvhd, version 0) gives the length, then the media.
                out.writeInt(116);
                out.writeBytes("moov");
                // The moov size of 116 is its own 8-byte header plus the 108-byte mvhd box. That
                // box is 8 header bytes, 12 zero bytes (version/flags and the two time fields),
                // the timescale, the duration and 80 zero bytes.
                out.writeInt(108);
                out.writeBytes("mvhd");
                out.write(new byte[12]);
                out.writeInt(600);
                // The duration is in timescale units. For clip1, 600 × 95 = 57000 units, which
                // reads back as 95 seconds, shown as 01:35.
                out.writeInt(600 * SECONDS[i]);
                out.write(new byte[80]);
                // The mdat size depends on the path length. "Camera/clip1.mp4" has 16 characters,
                // giving 32768 bytes: 8 are the box header and 32760 are the zeros written below.
                out.writeInt(2048 * VIDEOS[i].length());
                out.writeBytes("mdat");
                out.write(new byte[2048 * VIDEOS[i].length() - 8]);
            }
            // Each file is one minute older than the one before. clip1 gets now minus 60000 ms and
            // status.mp4 now minus 240000 ms, so their order by date is fixed.
            file.setLastModified(time -= 60000);
        }
        // The media store provider lists videos from this root, so the root is set before the
        // provider is registered under the "media" authority.
        MediaStoreProvider.root = storage;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every data source the shadow player opens reports a 60000 ms duration and no preparation
        // delay, whichever file or URL it is.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Runs the main looper's clock while background threads (tasks, HTTP) finish their work. */
    public static void idle(long millis) {
        // With millis 100 the loop runs twice, advancing the clock 100 ms while sleeping about 40
        // ms of real time. Any millis from 1 to 50 still runs once, and 0 runs none.
        for (long spent = 0; spent < millis; spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Idles until the condition holds, for ten seconds of real time at most. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // The condition is checked before each round, so a condition already true returns without
        // idling. Otherwise 500 rounds of 20 ms sleep bound the wait, and each round also advances
        // the looper clock 20 ms.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
        }
        // The final check decides the result, so a condition that becomes true during the last
        // round still counts.
        return condition.getAsBoolean();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Catching the exception clears the interrupt flag, so it is set again for callers to
            // see.
            Thread.currentThread().interrupt();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent nextStarted() {
        // Returns and removes the earliest started-activity intent not yet read, or null when none
        // is left. Tests call it to skip launches they don't check.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The visible texts below the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown requires the view and every ancestor to be visible and attached, so texts in
        // hidden branches are skipped. Empty texts are skipped too, while buttons count because
        // they are TextViews.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The walk is depth-first, so a parent's text comes before its children's, in
                // child index order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        // Starting at the decor view covers the whole window, not only the content view.
        return texts(activity.getWindow().getDecorView());
    }
}
