package app.order2;

import org.json.JSONObject;

/**
 * Callback receiving the user's profile details.
 */
public class UserDetailsCallback implements com.facebook.GraphRequest.GraphJSONObjectCallback {

    /**
     * A reference to the fragment
     */
    public final PageFragment owner;

    /**
     * Constructor
     *
     * @param p A reference to the PageFragment
     */
    public UserDetailsCallback(PageFragment p) {
        owner = p;
    }

    /**
     * Method to handle the API response from the user details request.
     *
     * @param object   The object returned from the API
     * @param response The response returned
     */
    @Override
    public void onCompleted(JSONObject object, com.facebook.GraphResponse response) {
        //setup the details
        owner.submitButton.setEnabled(true);
        try {
            // Copies the object through its string form before reading it.
            JSONObject obj = new JSONObject(object.toString());
            // Splits on single spaces: "Ann Lee Roe" gives first "Ann", last "Lee"; any later
            // parts are dropped.
            String[] fullName = obj.get("name").toString().split(" ");

            String firstName = fullName[0];
            String lastName = fullName.length > 1 ? fullName[1] : "";

            String email = obj.get("email").toString();

            //save the user details if requested
            if (owner.shouldRegister) {
                owner.new RegisterUserTask(firstName, lastName, email).execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The button was already enabled above, so a failure leaves it usable.
            owner.submitButton.setEnabled(true);
        }
    }
}
