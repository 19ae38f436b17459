package helpers;

/** Adds a price string such as "$5.00" to a running total. */
public final class AmountAdder {
    /** total + the price parsed from index from on (1 skips the currency symbol). */
    public static double addAmount(String price, int from, double total) {
        // Example: "$5.00" with from 1 and total 2.5 gives 7.5. Text that is not a number throws
        // NumberFormatException.
        return Double.parseDouble(price.substring(from)) + total;
    }
}
