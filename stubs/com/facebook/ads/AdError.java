// Stand-in for the Facebook Audience Network's error (see InterstitialAd).
package com.facebook.ads;

public class AdError {
    public AdError(int code, String message) {
    }
}
