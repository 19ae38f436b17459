package app.order;

import app.network.ApiCallbacks;
import app.network.RequestError;
import app.util.AlertHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UsersList;

/**
 * Shows a failed request's message over the UsersList root view.
 */
public class UsersErrorHandler implements ApiCallbacks.ErrorListener {
	public final UsersList usersList;

	public UsersErrorHandler(UsersList userslist) {
		usersList = userslist;
	}

	@Override
	public void onError(RequestError error) {

		AlertHelper.showMessage(usersList.getApplicationContext(), error.getMessage(), usersList.rootView);

	}
}
