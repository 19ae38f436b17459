package app.order2;

/**
 * Failure listener that only prints the error's stack trace.
 */
public class StackTraceFailureListener implements q1.q_2.a_2 {

    @Override
    public void a(q1.t_2 error) {
        error.printStackTrace();
    }
}
