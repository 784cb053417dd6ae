// Stand-in for ExoMedia's VideoView: hands on to the platform's VideoView and its MediaPlayer.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PreparedListener;
import unnamed.afu;
import unnamed.afw;
import unnamed.afx;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(PreparedListener listener) {
        super.setOnPreparedListener(player -> listener.onPrepared());
    }

    public void setOnCompletionListener(afw listener) {
        super.setOnCompletionListener(player -> listener.a());
    }

    public void setOnErrorListener(afx listener) {
        super.setOnErrorListener((player, what, extra) -> listener.a(new Exception("Playback error " + what + "/" + extra)));
    }

    /** Platform videos always keep their aspect ratio. */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    /** The platform view always fits the video in its centre. */
    public void setScaleType(afu scaleType) {
    }

    /** Whether it plays. */
    public boolean d() {
        return isPlaying();
    }

    /** Starts. */
    public void e() {
        start();
    }

    /** Pauses. */
    public void f() {
        pause();
    }

    /** Stops before a new source. */
    public void c() {
        stopPlayback();
    }

    /** Releases the player. */
    public void g() {
        stopPlayback();
    }
}
