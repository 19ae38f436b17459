package app.order2;

/**
 * The completion callback ignores the finished task and the fragment argument.
 */
public class VoidResponseCallback implements y5.d_2<Void> {

    public VoidResponseCallback(BlankFragment param1) {
    }

    @Override
    public void k(y5.i_2<Void> task) {
        // Nothing to handle on completion.
    }
}
