package order;

/**
 * Adds an amount to a number held as text, e.g. a fee to the subtotal: text * factor + amount.
 */
public final class TaxCalculator {

    public static double addAmount(String text, int factor, double amount) {
        return Double.parseDouble(text) * factor + amount;
    }
}
