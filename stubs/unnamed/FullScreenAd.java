// Stand-in for the interstitial ad network, which is not rebuilt here: it never has an ad, so
// every request ends in the listener's failure, as with no fill.
package unnamed;

import android.content.Context;

public class FullScreenAd {
    private FullScreenAdListener listener;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(FullScreenAdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(FullScreenAdListener.ERROR_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
