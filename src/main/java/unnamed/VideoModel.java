package unnamed;

import java.io.Serializable;

/**
 * What the download service needs of a server video: its id and URL.
 */
public class VideoModel implements Serializable {
    private final String id;
    private final String url;

    public VideoModel(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
