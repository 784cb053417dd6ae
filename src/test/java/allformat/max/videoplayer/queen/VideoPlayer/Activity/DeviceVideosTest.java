/*
 * Robolectric tests drive the device-videos flow from the start screen through the dashboard.
 * Storage permission leads to the dashboard, the navigation menu swaps fragments in
 * R.id.flyt_show_frag, and opening a folder lists its videos in a RecyclerView. Each test starts
 * from StandIns.start() in setUp; openDashboard grants storage and waits for the "folders"
 * fragment before anything else reads the fragment manager. The helpers idle the main looper
 * before each fragment lookup, because committed fragment transactions run later on that looper.
 * The assertions expect three folders and four videos in all, with Camera first and holding
 * clip1.mp4 and clip2.mp4.
 */
package allformat.max.videoplayer.queen.VideoPlayer.Activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.StandIns;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AllVideosFragment;
import unnamed.FavoritesFragment;
import unnamed.FavouriteStore;
import unnamed.FoldersFragment;
import unnamed.VideoItem;
import unnamed.VideoListFragment;

@RunWith(RobolectricTestRunner.class)
public class DeviceVideosTest {
    /**
     * Set only by openDashboard, so every test that reads it calls openDashboard first; the
     * start-screen test never touches it.
     */
    private Dashboard_Main_Screen_Activity dashboard;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /**
     * Grants both storage permissions before the activity is built, so the dashboard starts as it
     * would after a grant on the start screen. The idleUntil assertion fails the test if the
     * "folders" fragment never appears, and the extra 200 ms lets that fragment's list fill.
     */
    private void openDashboard() {
        shadowOf(StandIns.app()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        dashboard = Robolectric.buildActivity(Dashboard_Main_Screen_Activity.class).setup().get();
        assertTrue(StandIns.idleUntil(() -> dashboard.getFragmentManager().findFragmentByTag("folders") != null));
        StandIns.idle(200);
    }

    /**
     * Idles 200 ms first so pending transactions have run, then returns whatever fragment now
     * fills flyt_show_frag; tests check it only by type.
     */
    private Fragment shown() {
        StandIns.idle(200);
        return dashboard.getFragmentManager().findFragmentById(R.id.flyt_show_frag);
    }

    /**
     * Passes the drawer menu's own item to the activity's selection listener, which is the same
     * call a tap in the NavigationView makes, without opening the drawer.
     */
    private void menu(int id) {
        dashboard.onNavigationItemSelected(((NavigationView) dashboard.findViewById(R.id.mNavigationView)).getMenu().findItem(id));
    }

    /**
     * Clicks every row of the folders list whose item equals name; it does not stop at the first
     * match. The shown() calls let the list fill and then let the "open_folder" transaction land.
     * If no row matches, findFragmentByTag returns null and getView() throws a
     * NullPointerException.
     */
    private RecyclerView openFolder(String name) {
        shown();
        ListView folders = (ListView) dashboard.getFragmentManager().findFragmentByTag("folders").getView();
        for (int i = 0; i < folders.getCount(); i++) {
            if (folders.getItemAtPosition(i).equals(name)) {
                folders.performItemClick(null, i, i);
            }
        }
        shown();
        return dashboard.getFragmentManager().findFragmentByTag("open_folder").getView().findViewById(R.id.mRecyclerViewVideos);
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now, with meta state
     * 0, and sends it through the view's normal dispatch so RecyclerView's touch listeners see it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void startScreenOpensTheDashboardOnceStorageIsGranted() {
        Queen_Start_Activity start = Robolectric.buildActivity(Queen_Start_Activity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The result is read and dropped, so any intent started before the denial can't answer the
        // null check that follows it.
        StandIns.nextStarted();
        start.onRequestPermissionsResult(12, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission to access storage was denied!"));
        assertNull(StandIns.nextStarted());
        assertFalse(start.isFinishing());
        start.onRequestPermissionsResult(12, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Dashboard_Main_Screen_Activity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // With the grant in place up front, the new start screen reaches the dashboard without any
        // onRequestPermissionsResult call.
        shadowOf(StandIns.app()).grantPermissions(READ_EXTERNAL_STORAGE);
        Queen_Start_Activity granted = Robolectric.buildActivity(Queen_Start_Activity.class).setup().get();
        assertEquals(Dashboard_Main_Screen_Activity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
        assertTrue(granted.isFinishing());
    }

    @Test
    public void dashboardMenuAndBack() {
        openDashboard();
        ListView folders = (ListView) shown().getView();
        // Camera must be the first of the three folders, while videoList counts all four videos
        // across every folder.
        assertEquals("Camera", folders.getItemAtPosition(0));
        assertEquals(3, folders.getCount());
        assertEquals(4, Dashboard_Main_Screen_Activity.videoList.size());

        menu(R.id.menuVideo);
        assertTrue(shown() instanceof AllVideosFragment);
        // Choosing favourites three times in a row must leave a FavoritesFragment shown each time,
        // so re-selecting the current item is harmless.
        for (int tap = 0; tap < 3; tap++) {
            menu(R.id.menufav);
            assertTrue(shown() instanceof FavoritesFragment);
        }

        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // The drawer opens without animation; the first back press must close it instead of
        // navigating.
        drawer.openDrawer(GravityCompat.START, false);
        dashboard.onBackPressed();
        // Closing animates, so the loop advances 16 ms and calls computeScroll up to 60 times,
        // about 960 ms in all, stopping as soon as the drawer reports closed.
        for (int i = 0; i < 60 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            StandIns.idle(16);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer shut, back from favourites returns to the folders list.
        dashboard.onBackPressed();
        assertTrue(shown() instanceof FoldersFragment);
        menu(R.id.menudownload);
        assertTrue(shown() instanceof VideoListFragment);
        assertEquals("song.mp4", ((VideoItem) VideoListFragment.videos.get(0)).getName());
        // Back from the download list restores folders and removes "open_folder" entirely, since
        // its tag lookup must give null.
        dashboard.onBackPressed();
        assertTrue(shown() instanceof FoldersFragment);
        assertNull(dashboard.getFragmentManager().findFragmentByTag("open_folder"));
        // Back on the folders screen starts a home-category intent and finishes the dashboard.
        dashboard.onBackPressed();
        assertTrue(StandIns.nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void roundButtonTellsOfAMissingConnection() {
        openDashboard();
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        dashboard.findViewById(R.id.mFloatingActionButton).performClick();
        assertEquals("Please Chked Internet Connection.!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderListsItsVideosAndPlaysATappedThumbnail() {
        openDashboard();
        RecyclerView videos = openFolder("Camera");
        // Camera yields two rows. Durations are shown as mm:ss, such as 01:35 and 00:42, and the
        // date only has to be non-empty.
        assertEquals(2, videos.getChildCount());
        View first = videos.getChildAt(0);
        assertEquals("clip1.mp4", ((TextView) first.findViewById(R.id.tvVideoName)).getText().toString());
        assertEquals("01:35", ((TextView) first.findViewById(R.id.tvDuration)).getText().toString());
        assertEquals("00:42", ((TextView) videos.getChildAt(1).findViewById(R.id.tvDuration)).getText().toString());
        assertFalse(((TextView) first.findViewById(R.id.tvVideodate)).getText().toString().isEmpty());
        // Tapping the second thumbnail sends index 1 and an empty "Fragment" string in the
        // video_info bundle; index 1 of VideoListFragment.videos is clip2.mp4.
        videos.getChildAt(1).findViewById(R.id.imgRoundeVideo).performClick();
        Intent player = StandIns.nextStarted();
        assertEquals(1, player.getBundleExtra("video_info").getInt("video_index"));
        assertEquals("", player.getBundleExtra("video_info").getString("Fragment"));
        assertEquals("clip2.mp4", ((VideoItem) VideoListFragment.videos.get(1)).getName());
    }

    /**
     * Holds the press for 800 ms between down and up, past the usual long-press timeout, so
     * RecyclerView treats it as a long press. The point sits 5 px inside the row's top-left
     * corner, so the hit lands on that row.
     */
    private void longPress(RecyclerView videos, View row) {
        touch(videos, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5);
        StandIns.idle(800);
        touch(videos, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5);
        StandIns.idle(400);
    }

    /**
     * Down and up with no idle between them make a short tap; the 400 ms afterwards lets the click
     * and the selection update run.
     */
    private void tap(RecyclerView videos, View row) {
        touch(videos, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5);
        touch(videos, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5);
        StandIns.idle(400);
    }

    @Test
    public void selectionDeletesAndPlaysAndStartsAgain() {
        openDashboard();
        RecyclerView videos = openFolder("Camera");
        // A long press on the first row starts selection mode with that row counted.
        longPress(videos, videos.getChildAt(0));
        VideoListFragment fragment = (VideoListFragment) dashboard.getFragmentManager().findFragmentByTag("open_folder");
        // actionMode is private, so it is read by reflection to check the title the selection
        // sets.
        ActionMode mode = ReflectionHelpers.getField(fragment, "actionMode");
        assertEquals("1 selected", mode.getTitle().toString());

        // Play with a single row selected plays that row, so the index is 0.
        fragment.onActionItemClicked(mode, new RoboMenuItem(R.id.menu_play));
        assertEquals(0, StandIns.nextStarted().getBundleExtra("video_info").getInt("video_index"));

        View second = videos.getChildAt(1);
        // Taps toggle a row: the second row raises the count to 2, and tapping it again brings it
        // back to 1.
        tap(videos, second);
        assertEquals("2 selected", mode.getTitle().toString());
        tap(videos, second);
        assertEquals("1 selected", mode.getTitle().toString());

        // Delete asks through a dialog. Its OK button drops clip1 from the list and from disk and
        // leaves clip2, and idleUntil waits for the dashboard's videoList to fall from 4 to 3.
        fragment.onActionItemClicked(mode, new RoboMenuItem(R.id.menu_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, VideoListFragment.videos.size());
        assertTrue(StandIns.idleUntil(() -> Dashboard_Main_Screen_Activity.videoList.size() == 3));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Camera/clip1.mp4").exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Camera/clip2.mp4").exists());

        // The earlier delete ended the old mode, so a new long press must create a fresh
        // ActionMode instead of reusing it.
        longPress(videos, videos.getChildAt(0));
        ActionMode again = ReflectionHelpers.getField(fragment, "actionMode");
        assertNotSame(mode, again);
        assertEquals("1 selected", again.getTitle().toString());

        // Deleting the last Camera video and then backing out must still bring videoList down to
        // 2.
        fragment.onActionItemClicked(again, new RoboMenuItem(R.id.menu_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        dashboard.onBackPressed();
        dashboard.getFragmentManager().executePendingTransactions();
        assertTrue(StandIns.idleUntil(() -> Dashboard_Main_Screen_Activity.videoList.size() == 2));
    }

    /**
     * Returns the resource id the heart image's drawable came from, which tells fav_fav apart from
     * fav_unfav.
     */
    private int heart(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartMarksTheVideoAFavouriteThatPlaysFromTheirList() {
        openDashboard();
        RecyclerView videos = openFolder("Camera");
        // The second row's heart opens an AlertDialog. Its positive button stores clip2's absolute
        // path as the first favourite, and after an idle only that row shows the filled heart.
        videos.getChildAt(1).findViewById(R.id.llfav).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String path = new File(Environment.getExternalStorageDirectory(), "Camera/clip2.mp4").getPath();
        assertEquals(path, new FavouriteStore(dashboard).getFavourites().get(0).getPath());
        StandIns.idle(200);
        assertEquals(R.drawable.fav_fav, heart(videos.getChildAt(1)));
        assertEquals(R.drawable.fav_unfav, heart(videos.getChildAt(0)));

        // The favourites list holds the one video and hides its heart row (GONE). A tap plays it
        // with the "fav_fragment" marker, indexing into FavoritesFragment.favoriteVideos.
        menu(R.id.menufav);
        RecyclerView favourites = shown().getView().findViewById(R.id.mRecyclerViewVideos);
        assertEquals(1, favourites.getChildCount());
        assertEquals(View.GONE, favourites.getChildAt(0).findViewById(R.id.llfav).getVisibility());
        favourites.getChildAt(0).performClick();
        Intent player = StandIns.nextStarted();
        assertEquals("fav_fragment", player.getBundleExtra("video_info").getString("Fragment"));
        assertEquals(path, ((VideoItem) FavoritesFragment.favoriteVideos.get(0)).getPath());
    }

    @Test
    public void allVideosPlayWithinTheirList() {
        openDashboard();
        menu(R.id.menuVideo);
        RecyclerView all = shown().getView().findViewById(R.id.mRecyclerViewVideos);
        // A tap in the all-videos list sends the plain index with no "Fragment" entry at all, so
        // it reads null, where a folder tap sends "". The index points into otherItemList, where
        // position 2 is song.mp4.
        assertEquals(4, all.getAdapter().getItemCount());
        all.getChildAt(2).performClick();
        Intent player = StandIns.nextStarted();
        assertEquals(2, player.getBundleExtra("video_info").getInt("video_index"));
        assertNull(player.getBundleExtra("video_info").getString("Fragment"));
        assertEquals("song.mp4", ((VideoItem) Dashboard_Main_Screen_Activity.otherItemList.get(2)).getName());
    }
}
