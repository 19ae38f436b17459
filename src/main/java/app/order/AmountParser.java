/*
 * Rounds by a round trip: parse the text to a double, format it with the caller's pattern, then
 * parse the formatted text back.
 */
package app.order;

import java.text.DecimalFormat;

/**
 * An amount string (delivery radius, mileage charge) rounded through a format, e.g. "1.2" with "0.00" gives 1.2.
 */
public final class AmountParser {

    public static Double parse(String value, DecimalFormat format) {
        // A null value throws NullPointerException, and a non-numeric one throws
        // NumberFormatException.
        return Double.valueOf(format.format(Double.parseDouble(value)));
    }
}
