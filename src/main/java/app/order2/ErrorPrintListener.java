package app.order2;

/**
 * Request errors are only printed; the caller gets no failure signal.
 */
public class ErrorPrintListener implements q1.q_2.a_2 {
    @Override
    public void a(q1.t_2 requestError) {
        requestError.printStackTrace();
    }
}
