/*
 * Turns a millisecond count, given as decimal text, into clock-style time text and drops any
 * leftover part of a second.
 */
package unnamed;

import java.util.Locale;

public class NumberTextFormatter {
    /**
     * Milliseconds as time text: 65000 gives "01:05", 3725000 gives "1:02:05".
     */
    public static String format(String millis) {
        // Text that is not a whole number throws NumberFormatException.
        long seconds = Long.parseLong(millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
