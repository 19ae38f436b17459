package app.order2;

/**
 * Only logs the error; the fragment argument is not kept.
 */
public class TraceErrorLogger implements q1.q_2.a_2 {

    @Override
    public void a(q1.t_2 _anError) {
        _anError.printStackTrace();
    }

    public TraceErrorLogger(LocationFragment _shopping_cart) {

    }
}
