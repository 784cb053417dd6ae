/*
 * Robolectric tests of the image gallery. The category screen opens a grid per category, and the
 * grid pages six images at a time over 60, wrapping at both ends. The full view downloads,
 * deletes, pages, sets a wallpaper, shares and takes pan and pinch gestures. Offline behaviour is
 * checked on both the grid and the full view. Helpers tap a grid cell, read the URL the first cell
 * asked for, and open a full view already showing its image.
 */
package allformat.max.videoplayer.queen.DisplayImgview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.StandIns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The grid's six image views in page order.
     */
    private static final int[] CELLS = {R.id.image01, R.id.image02, R.id.image03, R.id.image04, R.id.image05, R.id.image06};

    @Before
    public void setUp() throws Exception {
        // Runs the shared test setup before each test.
        StandIns.start();
    }

    /**
     * Taps the first cell and returns the position handed to the full view, which is the page's
     * first image number; -1 means the extra was missing.
     */
    private static int tapCell(DisplayImagViewGrid grid) {
        grid.findViewById(R.id.frmImage01).performClick();
        Intent wall = StandIns.nextStarted();
        assertEquals(DisplayImagViewWall.class.getName(), wall.getComponent().getClassName());
        return wall.getIntExtra("imgposition", -1);
    }

    /** The image that the first cell last asked Glide for. */
    private static String requested(DisplayImagViewGrid grid) {
        // The first cell's tag object keeps the request, and its model field is read by
        // reflection.
        return ReflectionHelpers.getField(grid.findViewById(R.id.image01).getTag(), "model");
    }

    private static DisplayImagViewWall wall(String category, int position) {
        // The URL prefix stops at "1%20(", and the full view adds the number and ").jpg", so image
        // 4 under "love" gives ".../love/1%20(4).jpg".
        Intent intent = new Intent(StandIns.app(), DisplayImagViewWall.class)
                .putExtra("imgposition", position).putExtra("imgurl_name", AppUtils.imageHostUrl + category + "/1%20(");
        DisplayImagViewWall wall = Robolectric.buildActivity(DisplayImagViewWall.class, intent).setup().get();
        // Waits until the image has loaded, so later taps act on a shown picture.
        assertTrue(StandIns.idleUntil(() -> ((ImageView) wall.findViewById(R.id.imgFullPhoto)).getDrawable() != null));
        return wall;
    }

    @Test
    public void eachCategoryRowOpensTheGridWithItsName() {
        DisplayImagViewMain main = Robolectric.buildActivity(DisplayImagViewMain.class).setup().get();
        // Rows and category names pair by index: the third row opens "whatsup".
        int[] rows = {R.id.ll_english, R.id.ll_hindi, R.id.ll_gujrati, R.id.ll_love, R.id.ll_hug, R.id.ll_gu_romance, R.id.ll_importent_thing};
        String[] names = {"English", "Hindi", "whatsup", "love", "hug", "gujrati_romance", "importent_things"};
        for (int i = 0; i < rows.length; i++) {
            // Each click must start the grid with its category under url_path.
            main.findViewById(rows[i]).performClick();
            Intent grid = StandIns.nextStarted();
            assertEquals(DisplayImagViewGrid.class.getName(), grid.getComponent().getClassName());
            assertEquals(names[i], grid.getStringExtra("url_path"));
        }
    }

    @Test
    public void gridLoadsSixImagesAPageAndWrapsAtBothEnds() {
        Intent intent = new Intent(StandIns.app(), DisplayImagViewGrid.class).putExtra("url_path", "Hindi");
        DisplayImagViewGrid grid = Robolectric.buildActivity(DisplayImagViewGrid.class, intent).setup().get();
        // Every cell on the first page must get a drawable before the checks go on.
        for (int cell : CELLS) {
            assertTrue(StandIns.idleUntil(() -> ((ImageView) grid.findViewById(cell)).getDrawable() != null));
        }
        // The last cell's spinner hides once its image arrives.
        assertFalse(grid.findViewById(R.id.progressBar06).isShown());
        // The third cell reports 3, so image numbers start at 1.
        grid.findViewById(R.id.frmImage03).performClick();
        Intent wall = StandIns.nextStarted();
        assertEquals(3, wall.getIntExtra("imgposition", -1));
        assertEquals(AppUtils.imageHostUrl + "Hindi/1%20(", wall.getStringExtra("imgurl_name"));

        // One page on, the first cell is 7: 6 per page plus 1.
        grid.findViewById(R.id.frm_next).performClick();
        assertEquals(7, tapCell(grid));
        // Eight more pages land on page 10, whose first cell is 9 × 6 + 1 = 55.
        for (int page = 2; page < 10; page++) {
            grid.findViewById(R.id.frm_next).performClick();
        }
        assertEquals("the last of 60 images", 55, tapCell(grid));
        // Next from page 10 wraps to page 1.
        grid.findViewById(R.id.frm_next).performClick();
        assertEquals(1, tapCell(grid));
        // The URL is the prefix plus the number and ").jpg".
        assertEquals(AppUtils.imageHostUrl + "Hindi/1%20(1).jpg", requested(grid));
        // Previous from page 1 wraps back to page 10.
        grid.findViewById(R.id.frm_previous).performClick();
        assertEquals(55, tapCell(grid));
        assertEquals(AppUtils.imageHostUrl + "Hindi/1%20(55).jpg", requested(grid));

        // Back finishes the grid.
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void withoutAConnectionTheGalleryShowsTheAlert() {
        ConnectivityManager connectivity = (ConnectivityManager) StandIns.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the grid cannot load.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(StandIns.app(), DisplayImagViewGrid.class).putExtra("url_path", "love");
        DisplayImagViewGrid grid = Robolectric.buildActivity(DisplayImagViewGrid.class, intent).setup().get();
        // The grid shows the "No connection" alert and leaves its first spinner hidden.
        assertEquals("No connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(grid.findViewById(R.id.progressBar01).isShown());
        // Clears dialogs, so the next lookup sees only the full view's dialog.
        ShadowAlertDialog.reset();
        DisplayImagViewWall wall = Robolectric.buildActivity(DisplayImagViewWall.class, new Intent(StandIns.app(), DisplayImagViewWall.class)
                .putExtra("imgposition", 2).putExtra("imgurl_name", AppUtils.imageHostUrl + "love/1%20(")).setup().get();
        // The full view shows no spinner without a connection.
        assertFalse(wall.findViewById(R.id.progress).isShown());
        // Downloading offline gives the connection message rather than a file.
        wall.findViewById(R.id.frmDownload).performClick();
        assertEquals("Please check your internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void fullViewDownloadsDeletesAndPages() {
        DisplayImagViewWall wall = wall("love", 3);
        // Next from position 3 moves to image 4.
        wall.findViewById(R.id.img_next).performClick();
        assertEquals(AppUtils.imageHostUrl + "love/1%20(4).jpg", wall.currentUrl);
        wall.findViewById(R.id.frmDownload).performClick();
        // The test waits for the success toast, since the download completes later.
        assertTrue(StandIns.idleUntil(() -> "Downloaded successfully".equals(ShadowToast.getTextOfLatestToast())));
        File image = new File(wall.filePath);
        // The file lands in the directory getStorageDirectory returns for false and must not be
        // empty.
        assertEquals(AppUtils.getStorageDirectory(wall, false), image.getParent());
        assertTrue(image.length() > 0);
        // After a download the delete frame replaces the download frame; deleting removes the file
        // and swaps the frames back.
        assertTrue(wall.deleteFrame.isShown());
        wall.findViewById(R.id.frmdelete).performClick();
        assertFalse(image.exists());
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(wall.downloadFrame.isShown());

        // One past position 90, the download fails: a failure toast, no delete frame and no file
        // left.
        DisplayImagViewWall last = wall("love", 90);
        last.findViewById(R.id.img_next).performClick();
        last.findViewById(R.id.frmDownload).performClick();
        assertTrue(StandIns.idleUntil(() -> "Failed to load image".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(last.deleteFrame.isShown());
        assertFalse(new File(last.filePath).exists());
    }

    @Test
    public void wallpaperAndShareDownloadFirst() {
        DisplayImagViewWall wall = wall("hug", 9);
        // Setting the wallpaper downloads first; the test waits until the media scanner has
        // received the saved path.
        wall.findViewById(R.id.frmSetAsWallpaper).performClick();
        assertTrue(StandIns.idleUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(wall.filePath)));
        assertTrue(new File(wall.filePath).exists());

        // Sharing also downloads first, then starts the chooser.
        wall.findViewById(R.id.action_bar_icon_downloand).performClick();
        assertTrue(StandIns.idleUntil(() -> shadowOf(StandIns.app()).peekNextStartedActivity() != null));
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent share = StandIns.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the file Uri of the downloaded image.
        assertEquals(Uri.fromFile(new File(wall.filePath)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void touchPansAndPinchZoomsTheImage() {
        ImageView image = wall("English", 1).findViewById(R.id.imgFullPhoto);
        long now = SystemClock.uptimeMillis();
        float[] values = new float[9];
        // Reads the starting horizontal offset before dragging.
        image.getImageMatrix().getValues(values);
        float x = values[Matrix.MTRANS_X];
        // A drag from (100,100) to (130,90) must add 30 to the horizontal offset.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 130, 90, 0));
        image.getImageMatrix().getValues(values);
        assertEquals(x + 30, values[Matrix.MTRANS_X], 0.001f);
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 130, 90, 0));
        // The scale after the drag is the base that the pinch doubles.
        float scale = values[Matrix.MSCALE_X];

        // Two pointers with ids 0 and 1, both at y 0.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[1].x = 200;
        // The first finger goes down at x 100.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The second finger, index 1 shifted into the action, lands at x 200: spacing 100,
        // midpoint 150.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // Moving it to 300 makes the spacing 200, so the scale becomes 200 / 100 = 2 times the
        // base.
        at[1].x = 300;
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        image.getImageMatrix().getValues(values);
        assertEquals(2 * scale, values[Matrix.MSCALE_X], 0.001f);
        // The first touch switched the view to MATRIX scaling.
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
    }
}
