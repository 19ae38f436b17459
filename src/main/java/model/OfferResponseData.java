/*
 * Gson fills items from the JSON "Items" array; when that key is missing, items stays null rather
 * than empty.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.order.CartItem;

/** Reply of ApiService.checkOfferExistOnBuyId: the buy-one offers of a category or item. */
public class OfferResponseData {
    @SerializedName("Items")
    public List<CartItem> items;

    public List<CartItem> getItems() {
        return items;
    }
}
