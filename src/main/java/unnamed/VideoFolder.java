/*
 * Pairs a folder's display name with its full path, as built from each video file's parent folder.
 */
package unnamed;

public class VideoFolder {
    private final String name;
    private final String path;

    public VideoFolder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
