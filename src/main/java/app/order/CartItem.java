/*
 * Holds one cart row or offer row as public fields, filled by direct field writes or by the few
 * setters, and read back through getters named after table columns. Several getters share one
 * field, so getter names do not map one to one onto fields. Values stay strings except
 * peggedItemPrice; getMinimumQuantity and getCustomValue parse their strings on every call.
 */
package app.order;

import java.io.Serializable;

/**
 * One stored cart row of OrderDatabase: a chosen item or choice (CartItems table) or a
 * buy-one-get-one offer (Bogo_Offers table). Each getter reads the field its table column fills.
 */
public class CartItem implements Serializable {
    /**
     * getId returns rowid; rowId is a separate field that no getter in this class reads.
     */
    public String rowid;
    public String rowId;
    public String name;
    public String linkedName;
    public String parentName;
    public String reference;
    public String price;
    public String amount;
    public String selected;
    public String menuId;
    public String itemId;
    public String choiceId;
    public String grandParentChoiceId;
    public String quantityRule;
    public String minimumQuantity;
    public String customValue;
    public String quantity;
    public String description;
    public String groupName;
    public String position;
    // Offer (Bogo_Offers) columns
    public String itemName;
    /**
     * An int, so it reads 0 until setPeggedItemPrice runs.
     */
    public int peggedItemPrice;
    public String status;
    public String offerText;
    public String inventoryBased;
    public String locationId;
    public String modifierItemId;
    public String image;
    public String viewRollup;
    public String buyItem;
    public String bogoGetQuantity;
    public String buyQuantity;
    public String promoId;
    public String bogoStatus;
    public String getItem;
    public String getId;
    public String discountLabel;
    public String offerType;
    public String offerPrice;
    public String threshold;
    public String orderThreshold;

    public CartItem() {
    }

    public String getId() { return rowid; }
    public String getName() { return name; }
    public String getLinkedName() { return linkedName; }
    public String getPrice() { return price; }
    /**
     * getItemPrice and getPrice return the same price field.
     */
    public String getItemPrice() { return price; }
    public String getAmount() { return amount; }
    public String getChoiceId() { return choiceId; }
    public String getGrandParentChoiceId() { return grandParentChoiceId; }
    public String getQuantityRule() { return quantityRule; }
    /**
     * Null or empty gives 0 and "3" gives 3; a non-integer such as "2.5" throws
     * NumberFormatException.
     */
    public int getMinimumQuantity() { return minimumQuantity == null || minimumQuantity.isEmpty() ? 0 : Integer.parseInt(minimumQuantity); }
    /**
     * Null or empty gives 0.0 and "2.50" gives 2.5; a non-numeric string throws
     * NumberFormatException.
     */
    public Double getCustomValue() { return customValue == null || customValue.isEmpty() ? 0.0 : Double.valueOf(customValue); }
    public String getDescription() { return description; }
    public String getGroupName() { return groupName; }
    public String getPosition() { return position; }
    public String getImage() { return image; }
    public String getDiscountLabel() { return discountLabel; }
    public String getBuyItem() { return buyItem; }
    /**
     * getBuyItemId and getBogoItemId both read itemId, and getBuyName reads itemName.
     */
    public String getBuyItemId() { return itemId; }
    public String getBuyName() { return itemName; }
    public String getBuyQuantity() { return buyQuantity; }
    /**
     * getGetItem, getGetItemId and getGetName all return the getItem field.
     */
    public String getGetItem() { return getItem; }
    public String getGetItemId() { return getItem; }
    public String getGetName() { return getItem; }
    public String getGetOffer() { return offerText; }
    public String getGetQuantity() { return bogoGetQuantity; }
    public String getBogoGetId() { return getId; }
    public String getBogoItemId() { return itemId; }
    public String getOfferId() { return promoId; }
    public String getOfferPrice() { return offerPrice; }
    public String getOfferType() { return offerType; }
    public String getThreshold() { return threshold; }
    public String getOrderThreshold() { return orderThreshold; }

    public void setItemId(String itemId) { this.itemId = itemId; }
    /**
     * Stores the double's Java text, so 4 becomes "4.0" and getAmount then returns that string.
     */
    public void setAmount(double amount) { this.amount = String.valueOf(amount); }
    public void setItemName(String itemName) { this.itemName = itemName; }
    /**
     * Writes quantity, which no getter in this class reads.
     */
    public void setItemQuantity(String quantity) { this.quantity = quantity; }
    public void setPeggedItemPrice(int peggedItemPrice) { this.peggedItemPrice = peggedItemPrice; }
    public void setLocationId(String locationId) { this.locationId = locationId; }
    public void setModifierItemId(String modifierItemId) { this.modifierItemId = modifierItemId; }
    public void setImage(String image) { this.image = image; }
}
