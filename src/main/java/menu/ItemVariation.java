/*
 * A serializable holder of a variation's id, item id, name and price, all kept as strings. getName
 * and getLabel both return name, and getPrice returns the price unparsed.
 */
package menu;

import java.io.Serializable;

/** One variation (size or kind) of a menu item, with its price. */
public class ItemVariation implements Serializable {
    public String id;
    public String itemId;
    public String name;
    public String price;

    public ItemVariation() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
