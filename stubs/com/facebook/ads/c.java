// Stand-in for the Facebook Audience Network's error (see i).
package com.facebook.ads;

public class c {
    public c(int code, String message) {
    }
}
