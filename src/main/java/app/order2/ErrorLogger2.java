package app.order2;

/**
 * Error listener that only prints the stack trace; the failed request is not retried.
 */
public class ErrorLogger2 implements q1.q_2.a_2 {

    @Override
    public void a(q1.t_2 error) {
        error.printStackTrace();
    }
}
