// Stand-in for the Facebook Audience Network's ad (see InterstitialAd).
package com.facebook.ads;

public interface Ad {
}
