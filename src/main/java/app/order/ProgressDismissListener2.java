package app.order;

/**
 * Error listener that dismisses the progress HUD.
 */
public class ProgressDismissListener2 implements q1.q_2.a_2 {
    public final com.kaopiz.kprogresshud.e_2 progressHud;

    /**
     * The adapter argument is accepted but not stored.
     */
    public ProgressDismissListener2(OrderListAdapter orderListAdapter, com.kaopiz.kprogresshud.e_2 h) {
        this.progressHud = h;
    }


    @Override
    public void a(q1.t_2 requestError) {
        // The HUD is dismissed only when it is non-null and c() returns true.
        if (progressHud != null && progressHud.c()) {
            progressHud.b();
        }
    }

}
