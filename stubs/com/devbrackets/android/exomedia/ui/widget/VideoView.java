// Stand-in for ExoMedia's VideoView: hands on to the platform's VideoView and its MediaPlayer.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;

import unnamed.PreparedListener;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(PreparedListener listener) {
        super.setOnPreparedListener(player -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        super.setOnCompletionListener(player -> listener.onCompletion());
    }

    public void setOnErrorListener(OnErrorListener listener) {
        super.setOnErrorListener((player, what, extra) -> listener.onError(new Exception("Playback error " + what + "/" + extra)));
    }

    /** Platform videos always keep their aspect ratio. */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    /** The platform view always fits the video in its centre. */
    public void setScaleType(ScaleType scaleType) {
    }

    /** Releases the player. */
    public void release() {
        stopPlayback();
    }
}
