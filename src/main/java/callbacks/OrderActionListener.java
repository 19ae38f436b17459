/*
 * One callback that receives the chosen order type, its override name and its index in the grid.
 */
package callbacks;

/**
 * Receives the order type picked in the cart screen's order-type grid (app.menu.OptionAdapter):
 * the type, its override name and the grid position.
 */
public interface OrderActionListener {
    void handleOrderType(String orderType, String orderTypeOverride, int selectedIndex);
}
