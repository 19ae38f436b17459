package app.order2;

/**
 * Failure listener that only prints the error; the constructor argument is ignored.
 */
public class PrintingFailureListener implements q1.q_2.a_2 {

    public PrintingFailureListener(HomeFragment3 styler){}

    @Override
    public void a(q1.t_2 error) {
        error.printStackTrace();
    }
}
