/*
 * Completion listener that takes no action when the task finishes, whether it succeeded or not;
 * its constructor stores nothing.
 */
package app.order;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class EmptyTaskListener implements OnCompleteListener<Void> {
  public EmptyTaskListener(AddressFormActivity2 params) { }
  @Override
  public void onComplete(Task<Void> task) { }
}
