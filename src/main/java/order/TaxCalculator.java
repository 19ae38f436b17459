/*
 * Parses a price held as text from a start index and adds an amount, e.g. addAmount("$10.50", 1,
 * 2.99) gives about 13.49.
 */
package order;

/**
 * Adds an amount to a price held as text, e.g. a fee such as "$2.99" to the subtotal: the text
 * parsed from index from on (1 skips the currency symbol) + amount.
 */
public final class TaxCalculator {

    public static double addAmount(String text, int from, double amount) {
        return Double.parseDouble(text.substring(from)) + amount;
    }
}
