/*
 * Immutable holder: the three final fields are set once by the constructor, so a row's section,
 * parent and factory references never change afterwards.
 */
package app.model;

/**
 * A row of the item details option list: its data (a MenuSection), the header row it belongs to
 * (null for a header) and the factory that draws it.
 */
public class CartLine {
    public final Object section;
    public final CartLine parent;
    public final ItemViewFactory factory;

    public CartLine(Object section, CartLine parent, ItemViewFactory factory) {
        this.section = section;
        this.parent = parent;
        this.factory = factory;
    }
}
