// Stand-in for the video player library's prepared listener (see exomedia's VideoView stand-in).
package unnamed;

public interface PreparedListener {
    void onPrepared();
}
