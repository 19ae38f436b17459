/*
 * Rounds quantity times price through fmt; for example, with "0.00", 3 × 1.333 gives 4.0.
 */
package app.order;

import java.text.DecimalFormat;

public final class MoneyCalc {

    public static Double multiplyFormatted(Double quantity, double price, DecimalFormat fmt) {
        return Double.parseDouble(fmt.format(quantity * price));
    }
}
