package unnamed;

import android.app.Activity;

public class ScreenTransition {
    /**
     * Fades from the closing screen into the next one.
     */
    public static void apply(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
