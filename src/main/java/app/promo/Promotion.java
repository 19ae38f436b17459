/*
 * Holds one item promotion's discount kind, amount, required quantity and quantity text as public
 * fields; the boxed getters return null when a field is unset, and Serializable lets it travel in
 * an Intent or Bundle.
 */
package app.promo;

import java.io.Serializable;

/**
 * A quantity promotion on an item: every requiredQuantity items bought give a discount of
 * discountValue of discountType ("Custom $", "Custom %" or a number of free items).
 */
public class Promotion implements Serializable {
    public String discountType;
    public Double discountValue;
    public Integer requiredQuantity;
    public String quantity;

    public String getDiscountType() {
        return discountType;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public Integer getRequiredQuantity() {
        return requiredQuantity;
    }
}
