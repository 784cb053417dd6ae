/*
 * Callback for the native ad request started in AdActivityFirst.onCreate. On success it takes the
 * first ad from the activity's loader and records an impression. If the icon and title views
 * exist, it fills them with the ad's image and title. On failure it hides the native ad row. The
 * activity field must be set before the request is made, because both callbacks read through it.
 */
package allformat.max.videoplayer.queen.ads;

import android.util.Log;
import android.view.View;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

class NativeAdListener implements AdEventListener {
    AdActivityFirst activity;

    @Override
    public void onReceiveAd(Ad ad) {
        //Successfully received Ad
        ArrayList<NativeAdDetails> ads = activity.nativeAdLoader.getNativeAds(); // get NativeAds list
        // With an empty list, nativeAd keeps its previous value, which may still be null, and the
        // null check below skips the display.
        if (ads.size() > 0) {
            activity.nativeAd = ads.get(0); // Display only the first ad.
        }
        if (activity.nativeAd != null) {
            activity.nativeAd.sendImpression(activity);
            if (activity.adIcon != null && activity.adTitle != null) {
                activity.adIcon.setEnabled(true);
                activity.adTitle.setEnabled(true);
                activity.adIcon.setImageBitmap(activity.nativeAd.getImageBitmap());
                activity.adTitle.setText(activity.nativeAd.getTitle());
            }
        }
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        activity.nativeAdLayout.setVisibility(View.GONE); // Hide the ad view.
        Log.e("MyApplication", "Error while loading Ad");
    }

}
