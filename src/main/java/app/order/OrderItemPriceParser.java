/*
 * Reads the item's kind text as a Double price; non-numeric text throws NumberFormatException.
 */
package app.order;

import app.model.FormItem;

public final class OrderItemPriceParser {
	public static Double parseItemPrice(FormItem item) {
		return Double.parseDouble(item.kind);
	}
}
