package order;

import java.io.Serializable;

/** A choice selected under a parent choice of an item option; kept in the cart's choice maps. */
public class ChildChoice implements Serializable {
}
