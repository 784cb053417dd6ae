package unnamed;

import android.content.Context;

/**
 * Counts the app's sessions: each start adds one to the stored count.
 */
public class AppSession {
    private final Context context;

    private AppSession(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppSession with(Context context) {
        return new AppSession(context);
    }

    public int start() {
        int sessions = Integer.parseInt(PrefsManager.getString(context, "session_count", "0")) + 1;
        PrefsManager.putString(context, "session_count", String.valueOf(sessions));
        return sessions;
    }
}
