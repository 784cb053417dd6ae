// Stand-in for the video player library's scale types (see exomedia's VideoView stand-in).
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    FIT_CENTER
}
