package app.order;

import app.cart.CartItem;

public final class DeliveryFeeParser {
	/**
	 * Parses the cart item's amount; throws on null or non-numeric text.
	 */
	public static Double parseAmount(CartItem item) {
		return Double.parseDouble(item.amount);
	}
}
