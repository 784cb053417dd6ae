package unnamed;

public class Favourite {
    private final long id;
    private final String path;

    public Favourite(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
