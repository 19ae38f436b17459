/*
 * Chooses offerPrice over getPrice by emptiness alone, then parses the chosen text. A non-numeric
 * price throws NumberFormatException and a null price throws NullPointerException.
 */
package app.order;

import android.text.TextUtils;

/**
 * The price a cart row takes when its threshold offer applies: the offer price, or the row's own
 * price when the row has no offer price.
 */
public final class ItemAltPriceCalc {
    public static double calculate(CartItem item) {
        if (!TextUtils.isEmpty(item.offerPrice)) {
            return Double.parseDouble(item.offerPrice);
        }
        return Double.parseDouble(item.getPrice());
    }
}
