package app.order2;

/**
 * Despite its name, it only logs request errors.
 */
public class CheckButtonTouchListener implements q1.q_2.a_2 {

    @Override
    public void a(q1.t_2 _anError) {
        _anError.printStackTrace();
    }

    public CheckButtonTouchListener(AddressFormActivity2.OrderConfirmTask _ordertask) {

    }
}
