package unnamed;

import android.app.Activity;

import com.bumptech.glide.Glide;

public class ActivityCleanup {
    /**
     * Drops the images the closing screen held in Glide's memory cache.
     */
    public static void release(Activity activity) {
        Glide.get(activity.getApplicationContext()).clearMemory();
    }
}
