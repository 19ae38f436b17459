package app.menu;

/**
 * The delivery flag of ItemsFragment's item list, set back to true each time the fragment starts (next to
 * MenuItemsAdapter3.deliveryEnabled).
 */
public class DeliveryAddressSuccessful {
    /**
     * One static flag for the whole process, so every reader and writer sees the same value.
     */
    public static boolean deliveryEnabled = true;
}
