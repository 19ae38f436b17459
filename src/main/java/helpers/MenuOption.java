package helpers;

import java.io.Serializable;

/** An option group of a menu item as kept in the cart's option maps. */
public class MenuOption implements Serializable {
}
