// Stand-in for the interstitial ad network's request (see FullScreenAd).
package unnamed;

public class FullScreenAdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public FullScreenAdRequest build() {
            return new FullScreenAdRequest();
        }
    }
}
