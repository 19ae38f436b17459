package app.order2;

import q1.t_2;

public class ShippingCountrySelectionListener implements q1.q_2.a_2 {
    public ShippingCountrySelectionListener(OrderStatusFragment.UpdateOrderStatusTask updateOrderStatusTask) {
    }

    @Override
    public void a(t_2 requestError) {

        requestError.printStackTrace();
    }
}
