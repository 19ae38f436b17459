/*
 * A single factory: the caller's pattern is combined with US symbols, and the fraction-digit cap
 * is applied after construction.
 */
package app.order;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money formats: a pattern such as "0.00" with at most the given number of fraction digits. The
 * decimal point is always "." so the results parse back with Double.parseDouble.
 */
public final class DecimalFormats {

    public static DecimalFormat createDecimalFormat(String pattern, int maxFractionDigits) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // Because it is applied after construction, the cap overrides the pattern's own fraction
        // digits: "0.000" with 2 formats 1.2345 as "1.23".
        format.setMaximumFractionDigits(maxFractionDigits);
        return format;
    }
}
