// Stand-in for the video player library's error listener (see exomedia's VideoView stand-in).
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
