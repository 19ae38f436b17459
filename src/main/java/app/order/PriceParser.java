/*
 * Both methods use Double.parseDouble, so a non-numeric price throws NumberFormatException;
 * addPrice("4.5", 2, 1.0) returns 1.0 + 4.5 * 2 = 10.0.
 */
package app.order;

import java.text.DecimalFormat;

/**
 * Price arithmetic of the menu and cart: a price string rounded through a format, and a running total.
 */
public final class PriceParser {

    /** The value rounded by the format, e.g. "5" with "0.00" gives 5.0. */
    public static Double parse(String value, DecimalFormat format) {
        return Double.valueOf(format.format(Double.parseDouble(value)));
    }

    /** The total plus price times quantity. */
    public static double addPrice(String price, int quantity, double total) {
        return total + Double.parseDouble(price) * quantity;
    }
}
