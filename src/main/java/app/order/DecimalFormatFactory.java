/*
 * Builds a DecimalFormat from the given pattern, then overrides its maximum number of fraction
 * digits.
 */
package app.order;

import java.text.DecimalFormat;

public final class DecimalFormatFactory {
    public static DecimalFormat createDecimalFormat(String pattern, int maximumFractionDigits) {

        DecimalFormat df = new DecimalFormat(pattern);

        df.setMaximumFractionDigits(maximumFractionDigits);
        return df;
    }
}
