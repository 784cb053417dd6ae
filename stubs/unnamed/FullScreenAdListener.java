// Stand-in for the interstitial ad network's listener (see FullScreenAd).
package unnamed;

public abstract class FullScreenAdListener {
    public static final int ERROR_NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
