package order;

import java.io.Serializable;

/** A choice that has sub-choices, kept per menu item while an item is edited (saved with the screen state). */
public class ParentChoice implements Serializable {
}
