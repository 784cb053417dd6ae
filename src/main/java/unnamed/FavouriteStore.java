/*
 * Keeps favourite video paths in a one-table SQLite database and hands them back as Favourite
 * objects. Adding goes through an insert that ignores a repeated path, and both reads share one
 * private query that returns rows newest first by row id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite videos' paths, kept in SQLite; a path is stored once.
 */
public class FavouriteStore extends SQLiteOpenHelper {

    public FavouriteStore(Context context) {
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE path column is what turns a second add of the same path into a conflict that
        // addFavourite ignores.
        db.execSQL("CREATE TABLE favourites (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The new row's id, or -1 when the path is a favourite already.
     */
    public long addFavourite(String path) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        return getWritableDatabase().insertWithOnConflict("favourites", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public Favourite getFavourite(long id) {
        // The id is bound as a text argument rather than pasted into the selection.
        List<Favourite> found = query("_id = ?", new String[]{String.valueOf(id)});
        // No row with that id gives null, not an exception.
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Favourite> getFavourites() {
        return query(null, null);
    }

    private List<Favourite> query(String selection, String[] args) {
        List<Favourite> favourites = new ArrayList<>();
        // Only the path column is read, so index 0 below is the path; "_id DESC" puts the latest
        // added first.
        Cursor cursor = getReadableDatabase().query("favourites", new String[]{"path"}, selection, args, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            favourites.add(new Favourite(cursor.getString(0)));
        }
        // Closed after the loop, so every row is read before the cursor is released.
        cursor.close();
        return favourites;
    }
}
