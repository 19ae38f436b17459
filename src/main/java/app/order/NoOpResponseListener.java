package app.order;

/**
 * Error callback that does nothing; the task passed in is not kept.
 */
public class NoOpResponseListener implements q1.q_2.a_2 {

    public NoOpResponseListener(AddressFormActivity.RequestTask task)
    {}

    @Override
    public void a(q1.t_2 error) {

    }
}
