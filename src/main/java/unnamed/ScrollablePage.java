/*
 * Declares the two calls a page answers: jumping back to its top and being told it is now shown.
 */
package unnamed;

public interface ScrollablePage {
    void scrollToTop();

    void onPageShown();
}
