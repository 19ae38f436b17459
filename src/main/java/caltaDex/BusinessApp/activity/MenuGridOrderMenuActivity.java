/*
 * Shows MenuGridOrderActivity's category grid, but its request always sends an empty OrderType.
 */
package caltaDex.BusinessApp.activity;

/**
 * The browse-only menu of a Menu page with the "GridWithoutListNames" menu theme: MenuGridOrderActivity's
 * category grid, requested without an order type.
 */
public class MenuGridOrderMenuActivity extends MenuGridOrderActivity {

    @Override
    public String orderType() {
        return "";
    }
}
