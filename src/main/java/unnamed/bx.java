package unnamed;

public class bx {
    /**
     * Request code of the image screens that the category menu opens.
     */
    public static final int b = 101;
}
