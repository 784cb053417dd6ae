// Stand-in for the video player library's completion listener (see exomedia's VideoView stand-in).
package unnamed;

public interface afw {
    void a();
}
