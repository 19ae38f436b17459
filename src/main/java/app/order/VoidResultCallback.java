/*
 * Completion listener for a void Task that ignores the result, with success and failure handled
 * alike.
 */
package app.order;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserAddressEdit;

public class VoidResultCallback implements OnCompleteListener<Void> {
    public VoidResultCallback(UserAddressEdit editActivity) {}

    @Override
    public void onComplete(Task<Void> task) {}
}
