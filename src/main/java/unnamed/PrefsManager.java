package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the registered unique key, the open count, the first open time and
 * flags, plus the static string and permission-state values read before any screen holds an
 * instance.
 */
public class PrefsManager {
    private static final String FILE = "video_prefs";
    private final SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getUniqueKey() {
        return prefs.getString("unique_key", "");
    }

    public void setUniqueKey(String key) {
        prefs.edit().putString("unique_key", key).apply();
    }

    public int getOpenCount() {
        return prefs.getInt("open_count", 0);
    }

    public void setOpenCount(int count) {
        prefs.edit().putInt("open_count", count).apply();
    }

    /**
     * Milliseconds as text, "0" until it is first set.
     */
    public String getFirstOpenTime() {
        return prefs.getString("first_open_time", "0");
    }

    public void setFirstOpenTime(long time) {
        prefs.edit().putString("first_open_time", String.valueOf(time)).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        new PrefsManager(context).prefs.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return new PrefsManager(context).prefs.getString(key, defaultValue);
    }

    /**
     * 0 until the permission screen has asked once, then 1.
     */
    public static int getPermissionState(Context context) {
        return new PrefsManager(context).prefs.getInt("permission_state", 0);
    }

    public static void setPermissionState(Context context, int state) {
        new PrefsManager(context).prefs.edit().putInt("permission_state", state).apply();
    }
}
