/*
 * Round-trips text through a double, then through the format's string and back, so the result
 * carries the format's rounding; null or non-numeric text throws.
 */
package app.order;

import java.text.DecimalFormat;

/** Reads a number from text and rounds it with the given format (e.g. two places). */
public final class DecimalParser {
    public static Double parse(String text, DecimalFormat format) {
        return Double.valueOf(format.format(Double.parseDouble(text)));
    }
}
