/*
 * Decides whether to run a load task from a ShippingLoader query result: zero runs it at once, and
 * anything else triggers a second query handled by PositiveResultHandler.
 */
package app.order;

import ga.LoadTask;
import shipping.ShippingLoader;

public class ConditionalTaskRunner implements ShippingLoader.Callback {

    public final ShippingLoader dispatcher;
    public final LoadTask task;

    @Override
    public void onResult(Object result) {
        // The result must be an Integer; unboxing a null throws NullPointerException.
        if (((Integer) result) == 0) {
            this.dispatcher.execute(this.task);
        } else {
            // Query again and run the task only on a positive result
            this.dispatcher.query(new PositiveResultHandler(this));
        }
    }

    public ConditionalTaskRunner(ShippingScheduler owner, ShippingLoader dispatcher, LoadTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
