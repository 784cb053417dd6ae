/*
 * Reads the device's videos from the media store into VideoItems, with duration, size and date
 * already turned into display text. The folder list, the folder filter and the general list each
 * call getVideos, so every call runs a new query. Deletion builds an IN clause over the given ids.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The device's videos, read from the media store: all of them, their folders, one folder's
 * videos, deletion by id, and a file's Uri.
 */
public class VideoRepository {
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * getVideos reads these by index, so this order fixes what cursor columns 0 to 6 mean.
     */
    private static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED};
    private final Context context;
    private final ContentResolver resolver;

    public VideoRepository(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Newest first.
     */
    public List<VideoItem> getVideos() {
        List<VideoItem> videos = new ArrayList<>();
        // DATE_ADDED descending puts the newest video first.
        Cursor cursor = resolver.query(VIDEOS, COLUMNS, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // The resolver can return null, which yields an empty list.
        if (cursor == null) {
            return videos;
        }
        // One formatter per call, in the device's language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        while (cursor.moveToNext()) {
            // Duration goes through NumberTextFormatter (1500000 ms gives "25:00") and size
            // becomes readable text. DATE_ADDED is in seconds, so it is multiplied by 1000 for
            // Date.
            videos.add(new VideoItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    NumberTextFormatter.format(String.valueOf(cursor.getLong(4))),
                    Formatter.formatFileSize(context, cursor.getLong(5)),
                    dateFormat.format(new Date(cursor.getLong(6) * 1000))));
        }
        cursor.close();
        return videos;
    }

    /**
     * The folders that hold videos, each once, named by their last path part.
     */
    public List<VideoFolder> getFolders() {
        // Insertion order is kept, so folders appear in the order of their newest video.
        Map<String, VideoFolder> folders = new LinkedHashMap<>();
        for (VideoItem video : getVideos()) {
            File folder = new File(video.getPath()).getParentFile();
            // Keyed by full path, so two folders with the same name in different places both
            // appear.
            if (!folders.containsKey(folder.getPath())) {
                folders.put(folder.getPath(), new VideoFolder(folder.getName(), folder.getPath()));
            }
        }
        return new ArrayList<>(folders.values());
    }

    public List<Object> getOtherItems() {
        return new ArrayList<Object>(getVideos());
    }

    /**
     * The videos lying directly in the folder, not in its subfolders.
     */
    public List<Object> getVideosInFolder(String folderPath) {
        List<Object> videos = new ArrayList<>();
        for (VideoItem video : getVideos()) {
            // Exact string match on the parent path: "/a/b/c.mp4" matches "/a/b" but not "/a" or
            // "/a/b/".
            if (new File(video.getPath()).getParent().equals(folderPath)) {
                videos.add(video);
            }
        }
        return videos;
    }

    public int deleteVideos(List<Long> ids) {
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(ids.get(i));
        }
        // One placeholder per id, so three ids give "?,?,?", matched against the three argument
        // strings.
        String marks = String.join(",", Collections.nCopies(args.length, "?"));
        // Returns the number of rows the media store removed.
        return resolver.delete(VIDEOS, MediaStore.Video.Media._ID + " IN (" + marks + ")", args);
    }

    public static Uri getFileUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
