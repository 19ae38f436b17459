/*
 * Click handler for one row of the page list. The static PageListActivity.clickEnabled flag lets
 * one click through, and it is set back to true here only when the offline dialog is closed with
 * the back key. When online, the click resets the order and opens the row's page. When offline, it
 * shows a styled no-connection dialog whose retry button repeats those steps once a connection is
 * found.
 */
package app.order;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import dialogs.DialogHelper;
import caltaDex.BusinessApp.utills.Internet_Service;

public class PageClickListener implements View.OnClickListener {
	public final PageListActivity host;
	public final int position;

	public PageClickListener(PageListActivity host, int position) {
		this.host = host;
		this.position = position;
	}

	public void onClick(View v) {
		// Because the flag is static, while it is false, clicks on every row do nothing.
		if (PageListActivity.clickEnabled) {
			PageListActivity.clickEnabled = false;
			if (Internet_Service.isConnected) {
				String pageText = host.pageList.get(position).get("PageName");
				String pageText1 = host.pageList.get(position).get("PageId");
				String pageValue = host.pageList.get(position).get("PageType");
				String pageType = host.pageList.get(position).get("Type");
				OrderSession.resetOrder();
				// The page opens with the row's PageType and PageName, after
				// OrderSession.resetOrder.
				host.openPage(pageValue, pageText);
			} else {
				// Dialog styling comes from the Homesettings preferences, with an empty string for
				// any missing key.
				SharedPreferences sharedpreferences = host.context.getSharedPreferences("Homesettings", 0);
				String buttonfont = sharedpreferences.getString("ButtonFontStyle", "");
				String textfont = sharedpreferences.getString("FontStyle", "");
				String tabcolor = sharedpreferences.getString("TabColor", "");
				String textbtn = sharedpreferences.getString("ButtonTextColor", "");
				String shadowbtn = sharedpreferences.getString("ButtonShadowColor", "");
				String opacity = sharedpreferences.getString("ButtonOpacity", "");
				String highlightbtn = sharedpreferences.getString("ButtonHighlightColor", "");
				DialogHelper.show(host.context, textfont, buttonfont, tabcolor, textbtn, shadowbtn,
						opacity, highlightbtn);
				DialogHelper.retryButton.setOnClickListener((new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// While the device is still offline, retry does nothing and the dialog
						// stays open.
						if (DialogHelper.checkConnection(host.context)) {
							DialogHelper.dialog.cancel();
							String pageText = host.pageList.get(position).get("PageName");
							String pageText1 = host.pageList.get(position).get("PageId");
							String pageValue = host.pageList.get(position).get("PageType");
							String pagetype = host.pageList.get(position).get("Type");
							OrderSession.resetOrder();
							host.openPage(pageValue, pageText);
						}
					}
				}));
				DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Back re-enables clicks and closes the dialog; returning true for every
						// key means all other keys are swallowed.
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							PageListActivity.clickEnabled = true;
							DialogHelper.dialog.dismiss();
						}
						return true;
					}
				});
			}
		}
	}
}
