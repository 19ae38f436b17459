/*
 * Completion listener that ignores the task result, and the BlankFragment passed to it is not
 * kept.
 */
package app.order2;

public class VoidResponseCallback implements com.google.android.gms.tasks.OnCompleteListener<Void> {

    public VoidResponseCallback(BlankFragment param1) {
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        // Nothing to handle on completion.
    }
}
