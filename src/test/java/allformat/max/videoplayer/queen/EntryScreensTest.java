/*
 * Builds three entry activities and DisplayImagViewMain through Robolectric, then checks the
 * visible strings that StandIns.texts collects from each window and the font of one label.
 */
package allformat.max.videoplayer.queen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import allformat.max.videoplayer.queen.DisplayImgview.DisplayImagViewMain;
import allformat.max.videoplayer.queen.VID.UI.SplashScreen;
import allformat.max.videoplayer.queen.VID.utility.TextViewCustom;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Queen_Start_Activity;
import allformat.max.videoplayer.queen.ads.Ads_SplashActivity;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    @Before
    public void setUp() throws Exception {
        // StandIns.start runs before every test, so each screen reads server addresses and reset
        // settings rather than values a previous test left in static fields.
        StandIns.start();
    }

    @Test
    public void eachEntryScreenShowsItsLayout() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(Ads_SplashActivity.class, Queen_Start_Activity.class, SplashScreen.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The class's simple name is the assertion message, so a failure says which of the
            // three screens lacked the text.
            assertTrue(screen.getSimpleName(), StandIns.texts(activity).contains("Video Player"));
        }
        DisplayImagViewMain main = Robolectric.buildActivity(DisplayImagViewMain.class).setup().get();
        // ll_english must exist because the font test below reads its first child.
        assertNotNull(main.findViewById(R.id.ll_english));
        assertTrue(StandIns.texts(main).contains("Important things"));
    }

    /** The app's own texts show in the bundled condensed font. */
    @Test
    public void textViewCustomUsesTheBundledFont() {
        DisplayImagViewMain main = Robolectric.buildActivity(DisplayImagViewMain.class).setup().get();
        TextView label = (TextView) ((ViewGroup) main.findViewById(R.id.ll_english)).getChildAt(0);
        assertTrue(label instanceof TextViewCustom);
        // The check is equality with a typeface freshly loaded from the same asset, which shows
        // the label uses the bundled font and not a system one.
        Typeface bundled = Typeface.createFromAsset(main.getAssets(), "RobotoCondensed-Regular.ttf");
        assertEquals(bundled, label.getTypeface());
    }
}
