/*
 * Gives the screen's width or height either in pixels or in density-independent units.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimensionUtils {
    /**
     * The screen's width in pixels for "pixel", else in dp.
     */
    public static int getScreenWidth(Context context, String unit) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Any unit other than "pixel" gives dp, rounded. For example, 1080 px at density 2.625
        // gives 411.
        return "pixel".equals(unit) ? metrics.widthPixels : Math.round(metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeight(Context context, String unit) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return "pixel".equals(unit) ? metrics.heightPixels : Math.round(metrics.heightPixels / metrics.density);
    }
}
