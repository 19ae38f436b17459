/*
 * Second query callback for ConditionalTaskRunner: runs the runner's task only when the result is
 * above zero; otherwise nothing happens.
 */
package app.order;

import shipping.ShippingLoader;

public class PositiveResultHandler implements ShippingLoader.Callback {

    public final ConditionalTaskRunner parent;

    @Override
    public void onResult(Object result) {
        if (((Integer) result) > 0) {
            parent.dispatcher.execute(parent.task);
        }
    }

    public PositiveResultHandler(ConditionalTaskRunner parent) {
        this.parent = parent;
    }
}
