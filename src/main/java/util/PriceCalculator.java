/*
 * The three methods compute the same sum. total is a boxed Double that is unboxed for the
 * addition, so a null total throws NullPointerException.
 */
package util;

/** Sums of money amounts used by the cart and item screens. */
public final class PriceCalculator {
    public static Double add(Double total, double amount) {
        return total + amount;
    }

    public static Double sum(Double total, double amount) {
        return total + amount;
    }

    public static Double addAmounts(Double total, double amount) {
        return total + amount;
    }
}
