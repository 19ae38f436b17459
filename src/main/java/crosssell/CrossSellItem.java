/*
 * A plain holder whose public string fields callers fill directly; being Serializable, it can be
 * put in a Bundle or an Intent extra.
 */
package crosssell;

import java.io.Serializable;

/** An item suggested next to the cart (cross-sell): its menu item id, title, price and image. */
public class CrossSellItem implements Serializable {
    public String id;
    public String name;
    public String title;
    public String price;
    public String image;
}
