// Stand-in for the Facebook Audience Network's interstitial listener (see i).
package com.facebook.ads;

public interface l {
    void a(a ad);

    void b(a ad);

    void a(a ad, c error);

    void c(a ad);

    void d(a ad);

    void e(a ad);
}
