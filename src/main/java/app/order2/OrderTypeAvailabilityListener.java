package app.order2;

/**
 * HomeFragment's order type check reply. The tree already holds it as OrderTypeResultCallback2
 * (which nothing else starts): "true" asks for the pickup settings, "false" clears the stored
 * order type, and both go on with HomeFragment.loadMenuBranding.
 */
public class OrderTypeAvailabilityListener extends OrderTypeResultCallback2 {
}
