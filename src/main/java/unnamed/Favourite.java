/*
 * Holds one favourite video's file path as read back from the favourites store.
 */
package unnamed;

public class Favourite {
    private final String path;

    public Favourite(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
