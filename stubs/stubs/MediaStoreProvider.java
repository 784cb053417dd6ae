// Stand-in for the device's media store, which the host here lacks: the video files below one
// folder, as the "media" authority's video table, each with the length its MP4/3GP header
// gives; deleting rows deletes their files.
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    /** The folder whose video files (in it and below it) the store lists. */
    public static File root;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The row id of a file: stable for its path. */
    public static long idOf(File file) {
        return file.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = videos(root, new ArrayList<>());
        files.sort(Comparator.comparingLong(File::lastModified).reversed());
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = column(file, projection[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object column(File file, String column) {
        String name = file.getName();
        switch (column) {
            case MediaStore.Video.Media._ID:
                return idOf(file);
            case MediaStore.Video.Media.DISPLAY_NAME:
                return name;
            case MediaStore.Video.Media.DATA:
                return file.getAbsolutePath();
            case MediaStore.Video.Media.TITLE:
                return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case MediaStore.Video.Media.SIZE:
                return file.length();
            case MediaStore.Video.Media.DATE_ADDED:
                return file.lastModified() / 1000;
            case MediaStore.Video.Media.DURATION:
                return duration(file);
            default:
                return 0;
        }
    }

    /**
     * The length in milliseconds that the file's movie header (the mvhd box within moov) gives, as
     * the media store reads it from an MP4 or 3GP file; 0 for a file that has none.
     */
    private static long duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long end = in.length();
            long at = 0;
            while (at + 8 <= end) {
                in.seek(at);
                long size = in.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                in.readFully(type);
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - at;
                }
                String name = new String(type, StandardCharsets.ISO_8859_1);
                if (size < header) {
                    return 0;
                } else if (name.equals("moov")) {
                    end = at + size;
                    at += header;
                } else if (name.equals("mvhd")) {
                    int version = in.readUnsignedByte();
                    in.skipBytes(version == 1 ? 19 : 11);
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return timescale == 0 ? 0 : duration * 1000 / timescale;
                } else {
                    at += size;
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    private static List<File> videos(File folder, List<File> found) {
        File[] files = folder == null ? null : folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                videos(file, found);
            } else if (file.getName().matches("(?i).*\\.(mp4|3gp|mkv|avi|webm|mov)")) {
                found.add(file);
            }
        }
        return found;
    }

    /** Deletes the rows whose ids are the arguments, with their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> ids = Arrays.asList(selectionArgs);
        int deleted = 0;
        for (File file : videos(root, new ArrayList<>())) {
            if (ids.contains(String.valueOf(idOf(file))) && file.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The stand-in store only lists files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in store only lists files");
    }
}
