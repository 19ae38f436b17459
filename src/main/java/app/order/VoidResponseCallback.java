/*
 * Completion listener for a Play services task with no result; it ignores the given menu adapter
 * and does nothing on completion.
 */
package app.order;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class VoidResponseCallback implements
		OnCompleteListener<Void> {

	public VoidResponseCallback(MenuExpandableAdapter menuexpandableadapter) {
	}

	@Override
	public void onComplete(Task<Void> task) {

	}

}
