package unnamed;

public class RequestCodes {
    /**
     * Request code of the image screens that the category menu opens.
     */
    public static final int IMAGE_CATEGORY = 101;
}
