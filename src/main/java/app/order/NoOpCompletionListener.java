/*
 * Ignores task completion entirely; the activity argument is not stored and neither success nor
 * failure is examined.
 */
package app.order;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NoOpCompletionListener implements OnCompleteListener<Void>
{
    public NoOpCompletionListener(android.app.Activity activity)
    {

    }
    @Override
    public void onComplete(Task<Void> task) {

    }
}
