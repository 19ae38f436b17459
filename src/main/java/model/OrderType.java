/*
 * toString returns name, so an ArrayAdapter shows the name; a null name gives null.
 */
package model;

/**
 * One entry of the order-type spinner: the name shown (CustomOrderTypeName) and its id.
 */
public class OrderType {
    public String name;
    public String id;

    @Override
    public String toString() {
        return name;
    }
}
