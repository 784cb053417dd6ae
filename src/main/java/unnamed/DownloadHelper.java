/*
 * Declares a class with no fields or methods.
 */
package unnamed;

public class DownloadHelper {
}
