/*
 * toString returns name, which is what an ArrayAdapter shows for each entry.
 */
package model;

/**
 * One order type of the order-type dropdown: its name (Pickup, Delivery, ...) and id.
 */
public class OrderTypeItem {
    public String name;
    public String id;

    public OrderTypeItem() {
    }

    @Override
    public String toString() {
        return name;
    }
}
