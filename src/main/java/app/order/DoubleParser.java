/*
 * Parses value and adds current; a non-numeric string throws NumberFormatException.
 */
package app.order;

public final class DoubleParser {

    public static double parseAndAdd(String value, double current) {
        return Double.valueOf(value) + current;
    }
}
