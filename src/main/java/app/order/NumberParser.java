/*
 * The three public methods share one body in parse: the text becomes a double, the double becomes
 * the format's string, and that string becomes a Double again.
 */
package app.order;

import java.text.DecimalFormat;

/**
 * Reads a decimal text and rounds it with the given format, for example "2.345" with "0.00"
 * gives 2.35 (the format's rounding). The callers use three names for it.
 */
public final class NumberParser {

    public static Double parse(String text, DecimalFormat format) {
        // Null text throws NullPointerException and non-numeric text throws NumberFormatException;
        // neither is caught here.
        return Double.valueOf(format.format(Double.parseDouble(text)));
    }

    public static Double parseNumber(String text, DecimalFormat format) {
        return parse(text, format);
    }

    public static Double parseFormatted(String text, DecimalFormat format) {
        return parse(text, format);
    }
}
