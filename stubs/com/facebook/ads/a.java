// Stand-in for the Facebook Audience Network's ad (see i).
package com.facebook.ads;

public interface a {
}
