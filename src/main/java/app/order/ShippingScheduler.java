package app.order;

/** The owner ConditionalTaskRunner is created for; the runner keeps nothing of it. */
public class ShippingScheduler {
}
