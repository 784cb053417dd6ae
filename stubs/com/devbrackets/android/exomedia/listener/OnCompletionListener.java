// Stand-in for the video player library's completion listener (see exomedia's VideoView stand-in).
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
