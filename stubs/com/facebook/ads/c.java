// Stand-in for the Facebook Audience Network's error (see i).
package com.facebook.ads;

public class c {
    private final int code;
    private final String message;

    public c(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
