/*
 * Computes a percentage of an amount, with the rate given as text.
 */
package common;

/** Percentage helper of the cart and checkout totals. */
public final class PercentCalculator {
    /** rate percent of amount: Double.parseDouble(rate) * amount / hundred (hundred is 100). */
    public static double percentOf(String rate, double amount, double hundred) {
        // Example: rate "8.5", amount 20.0, hundred 100 gives 1.7. A rate that is not numeric
        // throws NumberFormatException, and a null rate throws NullPointerException.
        return Double.parseDouble(rate) * amount / hundred;
    }
}
