/*
 * Data is held as a plain Object, so the factory decides how to read it. Parent links run only
 * upward, and getView asks the factory again on each call.
 */
package options;

import android.view.View;

import app.model.ItemViewFactory;

/**
 * A row of the expandable item options list: its data, the group header it belongs to (null for
 * a header) and the factory that draws it. A collapsed header hides the rows under it.
 */
public class OptionNode {
    public final Object data;
    public final OptionNode parent;
    public final ItemViewFactory factory;
    public boolean collapsed;
    public boolean collapsible;

    public OptionNode(Object data, OptionNode parent, ItemViewFactory factory) {
        this.data = data;
        this.parent = parent;
        this.factory = factory;
    }

    /**
     * The flag is inverted: notCollapsible true gives collapsible false, and the other constructor
     * leaves both flags false.
     */
    public OptionNode(boolean notCollapsible, Object data, OptionNode parent, ItemViewFactory factory) {
        this(data, parent, factory);
        this.collapsible = !notCollapsible;
    }

    public View getView() {
        return factory.createView(this);
    }
}
