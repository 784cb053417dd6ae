// Stand-in for the video player library's error listener (see exomedia's VideoView stand-in).
package unnamed;

public interface afx {
    boolean a(Exception e);
}
