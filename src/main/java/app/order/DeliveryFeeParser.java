/*
 * Reads a cart item's amount text as a Double; non-numeric text throws NumberFormatException.
 */
package app.order;

import app.order.CartItem;

public final class DeliveryFeeParser {
	public static Double parseAmount(CartItem item) {
		return Double.parseDouble(item.amount);
	}
}
