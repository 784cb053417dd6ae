/*
 * Checks the video repository, the time formatter and the favourites store on a Robolectric
 * device. The repository reads its videos through the media store provider, which lists video
 * files found below external storage, newest first, with ids taken from the path. So the counts
 * here depend on the files already in that storage when the test starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import allformat.max.videoplayer.queen.StandIns;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class DeviceStoreTest {
    private VideoRepository repository;
    private File storage;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        repository = new VideoRepository(StandIns.app());
        storage = Environment.getExternalStorageDirectory();
    }

    @Test
    public void timesReadAsMinutesOrHours() {
        // 999 ms gives "00:00", because the part below one second is dropped.
        assertEquals("00:00", NumberTextFormatter.format("999"));
        assertEquals("01:05", NumberTextFormatter.format("65000"));
        // 3,725,000 ms is 1 h 2 min 5 s. The hours field is added only when there are hours, and
        // it is not padded.
        assertEquals("1:02:05", NumberTextFormatter.format("3725000"));
    }

    @Test
    public void aFolderHoldsOnlyTheVideosDirectlyInIt() throws Exception {
        // The provider lists files at every depth, so this nested file checks that the repository
        // keeps only the direct children of the folder it is asked for.
        File nested = new File(storage, "Camera/Trips/beach.mp4");
        nested.getParentFile().mkdirs();
        assertTrue(nested.createNewFile());
        assertEquals(2, repository.getVideosInFolder(new File(storage, "Camera").getPath()).size());
        assertEquals(1, repository.getVideosInFolder(nested.getParent()).size());
        assertEquals(4, repository.getFolders().size());
        assertEquals(5, repository.getOtherItems().size());
    }

    @Test
    public void deletingByIdRemovesOnlyThoseVideos() {
        File song = new File(storage, "Download/song.mp4");
        File status = new File(storage, "WhatsApp/status.mp4");
        // Ids come from the provider's path hash, so they match the rows the repository sees.
        // Deleting the rows also deletes the files.
        assertEquals(2, repository.deleteVideos(Arrays.asList(MediaStoreProvider.idOf(song), MediaStoreProvider.idOf(status))));
        assertFalse(song.exists());
        List<VideoItem> left = repository.getVideos();
        assertEquals(2, left.size());
        // The remaining videos come back newest first, as the provider sorts them.
        assertEquals("clip1.mp4", left.get(0).getName());
    }

    @Test
    public void aFavouriteIsStoredOnce() {
        FavouriteStore store = new FavouriteStore(StandIns.app());
        long id = store.addFavourite("/videos/a.mp4");
        // Adding a path that is already stored returns -1 and adds no second row.
        assertEquals(-1, store.addFavourite("/videos/a.mp4"));
        assertEquals("/videos/a.mp4", store.getFavourite(id).getPath());
        // An id that was never given out returns null.
        assertNull(store.getFavourite(id + 1));
        assertEquals(1, store.getFavourites().size());
    }
}
