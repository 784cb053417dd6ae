/*
 * Drives one entry screen through a span of its looper clock. After StandIns.start the screen is
 * built from the name found in the manifest. Then, in 100 ms steps, each new permission request is
 * granted and answered, and each newly started activity of this app becomes the one watched. At
 * the end, the screen on top has its visible texts printed and its decor view drawn into a bitmap
 * saved as a PNG.
 */
package allformat.max.videoplayer.queen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command (README): runs the entry screen named by -Dscreen (default
 * Ads_SplashActivity) with the stand-ins started, for -Dseconds of its clock (default 4),
 * following the screens it opens and granting what it asks; then prints the screen on top and
 * its visible texts and writes target/<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("screen", "Ads_SplashActivity");
        long seconds = Long.parseLong(System.getProperty("seconds", "4"));
        StandIns.start();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // activityNamed turns the simple name into the full class name from the manifest, so
        // screens in subpackages such as VID.UI can be given by simple name.
        intent.setClassName(StandIns.app(), activityNamed(name));
        Activity top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowActivity.PermissionsRequest answered = null;
        // With the default of 4 seconds this makes 40 steps, each idling 100 ms of clock in two 50
        // ms slices.
        for (long spent = 0; spent < seconds * 1000; spent += 100) {
            StandIns.idle(100);
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            // The shadow keeps returning the same request on later steps, so comparing it with the
            // last answered object makes each request get answered once.
            if (request != null && request != answered) {
                answered = request;
                shadowOf(StandIns.app()).grantPermissions(request.requestedPermissions);
                // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                // every requested permission is reported as granted.
                int[] granted = new int[request.requestedPermissions.length];
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Intent next = StandIns.nextStarted();
            // Only launches inside this app's package are followed. Intents with no component or
            // aimed at other apps are read here and dropped.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(StandIns.app().getPackageName())) {
                // The replaced activity is neither finished nor destroyed; from here on only the
                // new one is watched. At most one new screen is picked up per step.
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("Screen: " + top.getClass().getName());
        for (String text : StandIns.texts(top)) {
            System.out.println("  " + text);
        }
        View root = top.getWindow().getDecorView();
        // 720 × 1280 pixels is the configured 360 × 640 dp at xhdpi's factor of 2, so the picture
        // matches the screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = "target/" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);
    }

    private static String activityNamed(String name) throws PackageManager.NameNotFoundException {
        ActivityInfo[] activities = StandIns.app().getPackageManager()
                .getPackageInfo(StandIns.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Matching on "." plus the name means "Screen" alone would not pick SplashScreen. If two
        // packages declare the same simple name, the first manifest entry wins.
        return Arrays.stream(activities).map(info -> info.name).filter(n -> n.endsWith("." + name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No screen named " + name));
    }
}
