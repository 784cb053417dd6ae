// Stand-in for the Facebook Audience Network interstitial, which is not rebuilt here: it never
// has an ad, so a load ends in the listener's error, as with no fill.
package com.facebook.ads;

import android.content.Context;

public class i implements a {
    private l listener;

    public i(Context context, String placementId) {
    }

    /** Loads an ad. */
    public void a() {
        if (listener != null) {
            listener.a(this, new c(1001, "No fill"));
        }
    }

    /** Sets the listener. */
    public void a(l listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public boolean c() {
        return false;
    }
}
