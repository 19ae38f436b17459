package app.order2;

/**
 * Logs the request error and does nothing else.
 */
public class ErrorLogger implements q1.q_2.a_2 {

    @Override
    public void a(q1.t_2 _anError) {
        _anError.printStackTrace();
    }
}
