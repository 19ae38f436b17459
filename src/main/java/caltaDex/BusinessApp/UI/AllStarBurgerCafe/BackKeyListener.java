/*
 * Handles keys on the offline dialog: Back re-enables the login listener's submit button and
 * dismisses DialogHelper's shared dialog, and returning true for every key consumes all key
 * events.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

public class BackKeyListener implements DialogInterface.OnKeyListener {

	public final PhoneLoginClickListener loginListener;
	
	public BackKeyListener(PhoneLoginClickListener loginListener) {
		this.loginListener = loginListener;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					loginListener.submitButton.setEnabled(true);
					DialogHelper.dialog.dismiss();
				}
				
				return true;
	}
	
}
