/*
 * Parses text as a double and adds a and b: "2.5", 1, 0.5 gives 4.0.
 */
package app.order;

public final class ParsedNumbers {
    public static double parseAndSum(String text, double a, double b) {
        return Double.parseDouble(text) + a + b;
    }
}
