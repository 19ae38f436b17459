/*
 * Volley error callback that shows the request error's message through AlertHelper, anchored on
 * the users list's root view.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import alerts.AlertHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UsersList;

/**
 * Keeps the users list screen for its application context and root view.
 */
public class UsersErrorHandler implements Response.ErrorListener {
	public final UsersList usersList;

	public UsersErrorHandler(UsersList userslist) {
		usersList = userslist;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		AlertHelper.showMessage(usersList.getApplicationContext(), error.getMessage(), usersList.rootView);

	}
}
