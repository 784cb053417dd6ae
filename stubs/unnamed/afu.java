// Stand-in for the video player library's scale types (see exomedia's VideoView stand-in).
package unnamed;

public enum afu {
    FIT_CENTER
}
