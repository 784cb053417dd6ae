package unnamed;

/**
 * The ad server's address and the configuration the splash screen reads from it.
 */
public class AdConfig {
    public static String serverUrl = "http://adservice.example/prank_adservice/";
    public static String privacyPolicyUrl = serverUrl + "privacypolicy.html";
    public static boolean adsEnabled = true;
    public static String adScreenActive = "NO";
    public static String fNativeAdId1 = "", fNativeAdId2 = "", fInterstitialAdId1 = "", fInterstitialAdId2 = "", fBannerAdId = "";
    public static String gRewardAdId = "", gNativeAdId1 = "", gNativeAdId2 = "", gInterstitialAdId1 = "", gInterstitialAdId2 = "", gBannerAdId = "";
    public static String startAppId = "";
}
