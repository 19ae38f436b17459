package app.order;

import tasks.TaskCompleteListener;
import tasks.TaskHandle;

/**
 * Completion callback that does nothing. It accepts the owner only to match its call site.
 */
public class EmptyTaskListener implements TaskCompleteListener<Void> {
  public EmptyTaskListener(AddressFormActivity2 params) { }
  @Override
  public void onComplete(TaskHandle<Void> paramTask) { }
}
