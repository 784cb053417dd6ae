/*
 * Drives each ad-flow screen under Robolectric against the local ad server and checks which screen
 * each one opens next. The screens are the splash, the permission prompt, the promotion list, the
 * privacy page and the dashboard's exit card. The splash reads its settings into the static
 * AdConfig fields. Later tests set AdConfig.adScreenActive themselves to pick a branch. nextScreen
 * and StandIns.nextStarted take the next started activity, so a test drains an intent with
 * StandIns.nextStarted() when it must not be mistaken for the one under test. Install counts are
 * read through reportInstall, which itself adds one.
 */
package allformat.max.videoplayer.queen.ads;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.StandIns;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandInServer;
import unnamed.AdConfig;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /** Reports one more install to the ad server and returns its count. */
    private static int reportInstall() throws Exception {
        // The form body names this app's package. StandInServer keeps one counter per package
        // name, adds one on each call and answers with the new total in "downloads".
        HttpURLConnection connection = (HttpURLConnection) new URL(AdConfig.serverUrl + "updatedownloadcount.php").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("packagename=" + StandIns.app().getPackageName()).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("downloads");
    }

    /**
     * Gives the class name of the next activity the app started, or null when none was started.
     */
    private static String nextScreen() {
        Intent next = StandIns.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashReadsTheAdServerAndReportsOnlyTheFirstInstall() throws Exception {
        // Emptying the id means the wait below can only pass once the splash has read the server's
        // answer into AdConfig again.
        AdConfig.startAppId = "";
        // Baseline count, N. This call itself raises the server's count to N.
        int installs = reportInstall();
        Robolectric.buildActivity(Ads_SplashActivity.class).setup();
        assertTrue(StandIns.idleUntil(() -> AdConfig.startAppId.equals("200000001")));
        assertEquals("YES", AdConfig.adScreenActive);
        assertEquals("g-interstitial-1", AdConfig.gInterstitialAdId1);
        assertEquals("fb-interstitial-2", AdConfig.fInterstitialAdId2);
        // Gives the splash time to leave. With no permission state stored, it goes to the
        // permission screen.
        StandIns.idle(800);
        assertEquals(PermissionActivity.class.getName(), nextScreen());
        // N+2 means the splash reported exactly one install (N+1) before this call added its own.
        assertEquals(installs + 2, reportInstall());

        // With the permission state stored as 1, the splash skips the permission screen and opens
        // the promotion screen, since the server answered "YES".
        PrefsManager.setPermissionState(StandIns.app(), 1);
        Robolectric.buildActivity(Ads_SplashActivity.class).setup();
        StandIns.idle(1500);
        assertEquals(AdActivityFirst.class.getName(), nextScreen());
        // N+3 is only this call's own report, so the second splash did not report an install
        // again.
        assertEquals(installs + 3, reportInstall());
    }

    @Test
    public void splashMovesOnWhenTheServerFailsOrKnowsNotTheApp() throws Exception {
        PrefsManager.setPermissionState(StandIns.app(), 1);
        // Points the splash at a local address where the request is expected to fail. The splash
        // must still move on to the dashboard.
        AdConfig.serverUrl = "http://127.0.0.1:9/";
        Robolectric.buildActivity(Ads_SplashActivity.class).setup();
        StandIns.idle(1500);
        assertEquals(Dashboard_Main_Screen_Activity.class.getName(), nextScreen());

        File data = Files.createTempDirectory("ads").toFile();
        // An empty ads.json knows no package, so the server answers success 0 with "Unknown
        // package".
        Files.write(new File(data, "ads.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        StandInServer other = new StandInServer(data);
        AdConfig.serverUrl = other.url() + "adservice/";
        Robolectric.buildActivity(Ads_SplashActivity.class).setup();
        StandIns.idle(1500);
        // The server is stopped only after the idle, so the splash has already had its answer.
        other.stop();
        assertEquals(Dashboard_Main_Screen_Activity.class.getName(), nextScreen());
        // An unknown package leaves the ad screen switched off.
        assertEquals("NO", AdConfig.adScreenActive);
    }

    @Test
    public void permissionScreenAsksThenOpensThePromotionOrTheDashboard() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, CAMERA, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Drains any activity started during setup, so that nextScreen below sees only what the
        // permission result starts.
        StandIns.nextStarted();
        // An empty grant array still stores the permission state as 1. With the ad screen off, it
        // leads to the dashboard.
        screen.onRequestPermissionsResult(1, request.requestedPermissions, new int[0]);
        assertEquals(1, PrefsManager.getPermissionState(StandIns.app()));
        assertEquals(Dashboard_Main_Screen_Activity.class.getName(), nextScreen());

        AdConfig.adScreenActive = "YES";
        PermissionActivity again = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        StandIns.nextStarted();
        // With adScreenActive "YES", the same result opens the promotion screen instead.
        again.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(AdActivityFirst.class.getName(), nextScreen());

        // Once all three permissions are held, a new permission screen opens the promotion screen
        // and finishes straight away.
        shadowOf(StandIns.app()).grantPermissions(request.requestedPermissions);
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(AdActivityFirst.class.getName(), nextScreen());
        assertTrue(granted.isFinishing());
    }

    @Test
    public void promotionScreenShowsTheAppsAndOpensTheirStorePages() {
        AdActivityFirst screen = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        RecyclerView apps = screen.findViewById(R.id.fragment_app_inter_recycle_view);
        // Waits for the app list to load from the server and lay out its four rows.
        assertTrue(StandIns.idleUntil(() -> apps.getAdapter() != null && apps.getChildCount() == 4));
        // The native ad panel stays hidden because the StartApp native loader in this build always
        // reports a failed load.
        assertEquals(View.GONE, screen.nativeAdLayout.getVisibility());
        assertEquals("Music Player", ((TextView) apps.getChildAt(0).findViewById(R.id.adName)).getText().toString());
        // The last row's icon is fetched over HTTP, so the test waits for it to be set.
        assertTrue(StandIns.idleUntil(() -> ((ImageView) apps.getChildAt(3).findViewById(R.id.adIcon)).getDrawable() != null));

        apps.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.photo"), StandIns.nextStarted().getData());
        // While activity checking is on, starting an intent that nothing resolves throws. Only the
        // browser entry added below resolves, so clicking row 2 must fall back from the market
        // link to the web address.
        shadowOf(StandIns.app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.files"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
        apps.getChildAt(2).performClick();
        assertEquals(web.getData(), StandIns.nextStarted().getData());
        // Turns checking back off so the later clicks start their activities without a resolver.
        shadowOf(StandIns.app()).checkActivities(false);

        screen.findViewById(R.id.privacypolicy).performClick();
        assertEquals(ActivityPrivacyPolicy.class.getName(), nextScreen());
        screen.findViewById(R.id.tap_to_yes).performClick();
        assertEquals(Dashboard_Main_Screen_Activity.class.getName(), nextScreen());
    }

    @Test
    public void privacyScreenLoadsThePolicyWithItsDialogs() throws Exception {
        ActivityPrivacyPolicy screen = Robolectric.buildActivity(ActivityPrivacyPolicy.class).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        // The WebView was asked to load the policy address from AdConfig.
        assertEquals(AdConfig.privacyPolicyUrl, shadowOf(web).getLastLoadedUrl());
        // Fetches the same address directly to confirm that the server serves the policy page.
        assertTrue(new String(new URL(AdConfig.privacyPolicyUrl).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("Privacy policy"));
        // A loading dialog is showing while the page loads. onPageFinished is called by hand to
        // dismiss it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, AdConfig.privacyPolicyUrl);
        assertFalse(loading.isShowing());
        // A load error shows an alert carrying the error's description text.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", AdConfig.privacyPolicyUrl);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage().toString());

        // With the ad screen off, back neither finishes the screen nor starts another one.
        screen.onBackPressed();
        assertFalse("without the ad screen back stays", screen.isFinishing());
        AdConfig.adScreenActive = "YES";
        // With the ad screen on, back opens the promotion screen and finishes this one.
        screen.onBackPressed();
        assertEquals(AdActivityFirst.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dashboardExitCardShowsThePromotedApps() {
        AdConfig.adScreenActive = "YES";
        // The dashboard needs the storage permission to add its "folders" fragment, which the wait
        // below checks for.
        shadowOf(StandIns.app()).grantPermissions(READ_EXTERNAL_STORAGE);
        Dashboard_Main_Screen_Activity dashboard = Robolectric.buildActivity(Dashboard_Main_Screen_Activity.class).setup().get();
        RecyclerView apps = dashboard.findViewById(R.id.recycle_exit);
        assertTrue(StandIns.idleUntil(() -> apps.getAdapter() != null && dashboard.getFragmentManager().findFragmentByTag("folders") != null));
        View card = dashboard.findViewById(R.id.applistcard);
        // The exit card stays hidden until the first back press.
        assertEquals(View.GONE, card.getVisibility());
        dashboard.onBackPressed();
        assertEquals(View.VISIBLE, card.getVisibility());
        // Lets the list lay out its four rows after the card turns visible.
        StandIns.idle(500);
        assertEquals(4, apps.getChildCount());
        apps.getChildAt(3).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.light"), StandIns.nextStarted().getData());
        dashboard.findViewById(R.id.exit_no).performClick();
        assertEquals(View.GONE, card.getVisibility());
        // "No" only hides the card and starts nothing.
        assertNull(StandIns.nextStarted());
        dashboard.onBackPressed();
        dashboard.findViewById(R.id.exit_yes).performClick();
        // "Yes" starts the home screen and finishes the dashboard.
        assertTrue(StandIns.nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(dashboard.isFinishing());
    }
}
