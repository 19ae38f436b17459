package app.order;

import java.util.Locale;

/**
 * Applies a format pattern, parses the result as a number and adds the given base value.
 */
public final class NumberFormatter {
    /**
     * The formatted text must parse as a double, or NumberFormatException is thrown. For example,
     * "%.2f" with 1.234 and base 2 gives 3.23.
     */
    public static double formatAndAdd(String pattern, Object[] values, double base) {
        return Double.parseDouble(String.format(Locale.ROOT, pattern, values)) + base;
    }
}
