/*
 * Plain holder with no behaviour. price is text, so it has to be converted before any arithmetic.
 */
package shipping;

/** One shipping add-on offered in the cart (name and price); selected ones are charged. */
public class ShippingOption {
    public String name;
    public String price;
    public boolean selected;
}
