// Stand-in for the ad network's start-up call (see FullScreenAd); there is nothing to start.
package unnamed;

import android.content.Context;

public class AdNetwork {
    public static void initialize(Context context, String appId) {
    }
}
