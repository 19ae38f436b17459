/*
 * Drives the account screens end to end under Robolectric against the server that AppTest starts.
 * It taps buttons on real activities and follows each started intent into the next activity. It
 * then checks on-screen text and the user records held in server.store. Helpers add users to the
 * store, open the sign-in screen from home and sign in. Each test waits with waitFor until replies
 * land before asserting. The store is reset before each test, so users added by knownUser exist
 * only for the test that adds them.
 */
package caltaDex.BusinessApp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.order.CartStore;
import app.order2.HomeFragment;
import app.order2.MyAccountFragment;
import app.order2.PageFragment;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SignUp;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserAddressEdit;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, sign in, forgot password, verify codes, profile and saved addresses, from the home screen. */
public class AccountTest extends AppTest {

    /**
     * Takes the next started intent, checks that it targets the expected class, and builds that
     * activity with its full lifecycle. getNextStartedActivity consumes the intent, so calls must
     * match the starts in order, and a missing intent fails on the null component.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Returns the latest alert's message while it is showing, else an empty string, so waitFor
     * conditions can compare or measure it without null checks.
     */
    static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Exact email match, or null; callers read fields straight off the result, so a missing user
     * fails with a NullPointerException rather than an assertion.
     */
    JsonObject user(String email) {
        for (JsonObject u : server.store.users) {
            if (u.get("UserEmail").getAsString().equals(email)) return u;
        }
        return null;
    }

    /** A user the server already holds, signed up earlier. */
    JsonObject knownUser(String email, String phone) {
        // UserId is set to the email itself and Status is left unset. The record is returned so a
        // test can change a field after it is stored, as the checkout test blanks LastName.
        JsonObject u = new JsonObject();
        u.addProperty("UserId", email);
        u.addProperty("FirstName", "Bob");
        u.addProperty("LastName", "Ray");
        u.addProperty("UserEmail", email);
        u.addProperty("PhoneNo", phone);
        u.addProperty("Password", "secret1");
        u.addProperty("Country", "United States");
        server.store.users.add(u);
        return u;
    }

    CustomApp_Home home() {
        CustomApp_Home home = launch();
        waitFor("home", () -> frame(home) instanceof HomeFragment);
        return home;
    }

    /** Home's "Sign in" link: the account menu's sign-in page, then the sign-in screen. */
    UserLogin signInScreen() {
        // Two activities start in turn: home opens another CustomApp_Home showing the account
        // page, and that page's sign-in opens UserLogin.
        CustomApp_Home home = home();
        frame(home).getView().findViewById(R.id.SignIn).performClick();
        CustomApp_Home account = follow(home, CustomApp_Home.class);
        waitFor("sign-in page", () -> frame(account) instanceof PageFragment);
        frame(account).getView().findViewById(R.id.page_sign_in).performClick();
        return follow(account, UserLogin.class);
    }

    /** Signs in and returns My Account. */
    CustomApp_Home signIn(String user, String password) {
        UserLogin login = signInScreen();
        type(login, R.id.login_username, user);
        type(login, R.id.login_password, password);
        login.signInButton.performClick();
        // The wait ends on either a started intent or an alert, so a refused sign-in makes follow
        // below fail at once instead of waiting out the timeout.
        waitFor("signed in", () -> shadowOf(login).peekNextStartedActivity() != null || alert().length() > 0);
        CustomApp_Home account = follow(login, CustomApp_Home.class);
        waitFor("My Account", () -> frame(account) instanceof MyAccountFragment);
        return account;
    }

    @Test
    public void signUpWithCodeThenSignInAndSeeTheAccount() {
        CustomApp_Home home = home();
        frame(home).getView().findViewById(R.id.SignUp).performClick();
        SignUp signUp = follow(home, SignUp.class);
        type(signUp, R.id.signup_first_name, "Ann");
        type(signUp, R.id.signup_last_name, "Lee");
        type(signUp, R.id.signup_email, "ann@example.com");
        // The phone is typed with punctuation; the later sign-in uses 5551234567, the same number
        // as digits only.
        type(signUp, R.id.signup_phone, "(555) 123-4567");
        type(signUp, R.id.signup_password, "secret1");
        signUp.findViewById(R.id.signup_submit).performClick();
        waitFor("code dialog", () -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.verify_code) != null);
        AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
        EditText code = verify.findViewById(R.id.verify_code);
        // The activation code is read from the server's record, the only place the test can learn
        // it.
        String sent = user("ann@example.com").get("ActivationCode").getAsString();
        PageFragment page = (PageFragment) signUp.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertFalse(page.verificationCode.equals(sent) || page.orderRequest.toString().contains(sent)); // the code reaches the phone only
        // Picks a code sure to differ from the sent one: 4321 when the sent code is 1234, else
        // 1234.
        code.setText(sent.equals("1234") ? "4321" : "1234");
        verify.findViewById(R.id.verify_submit).performClick();
        waitFor("refusal", () -> "Please Enter Valid Verification Code".equals(String.valueOf(code.getError())));
        assertTrue(verify.isShowing());
        // The wrong code leaves Status at "false"; only the right code below turns it to "true".
        assertEquals("false", user("ann@example.com").get("Status").getAsString());
        code.setText(sent);
        verify.findViewById(R.id.verify_submit).performClick();
        waitFor("account", () -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals("true", user("ann@example.com").get("Status").getAsString());
        CustomApp_Home account = follow(signUp, CustomApp_Home.class);
        waitFor("My Account", () -> frame(account) instanceof MyAccountFragment);
        assertEquals("Ann Lee", ((TextView) account.findViewById(R.id.account_name)).getText().toString());

        account.findViewById(R.id.account_sign_out).performClick();
        follow(account, CustomApp_Home.class); // the signed-out My Account; left queued, a later follow() would take it
        // Signing out clears the static CustomApp_Home.userId.
        assertEquals(null, CustomApp_Home.userId);
        // Signing in with the phone number and password reaches the same account, which is shown
        // by its email.
        assertEquals("ann@example.com", ((TextView) signIn("5551234567", "secret1").findViewById(R.id.account_email)).getText().toString());
    }

    @Test
    public void wrongPasswordAndForgotPassword() {
        knownUser("bob@example.com", "5550000000");
        UserLogin login = signInScreen();
        type(login, R.id.login_username, "bob@example.com");
        type(login, R.id.login_password, "wrong");
        login.signInButton.performClick();
        // Compares against UserLogin's own constant, so a change to that text does not break the
        // test.
        waitFor("refusal", () -> alert().equals(UserLogin.SIGN_IN_FAILED));

        type(login, R.id.login_username, "nobody");
        login.findViewById(R.id.login_forgot).performClick();
        assertTrue(login.forgotDialog.findViewById(android.R.id.title).isShown()); // its title says what the field is for
        login.forgotDialog.findViewById(R.id.ok).performClick();
        // Tapping OK with the forgot-password field empty gets the email error before any request
        // is made.
        assertEquals("Enter Valid Emailid", String.valueOf(login.forgotEmail.getError()));
        login.forgotEmail.setText("nobody@example.com");
        login.forgotDialog.findViewById(R.id.ok).performClick();
        waitFor("unknown email", () -> alert().equals("This Email is not registered with us."));
        // An unknown email keeps the dialog open for another try; a registered one closes it.
        assertTrue(login.forgotDialog.isShowing());
        login.forgotEmail.setText("bob@example.com");
        login.forgotDialog.findViewById(R.id.ok).performClick();
        waitFor("reset sent", () -> alert().startsWith("Password reset instructions have been sent"));
        assertFalse(login.forgotDialog.isShowing());
    }

    @Test
    public void profileChangesAreKeptAndATakenPhoneIsRefused() {
        // Bob holds 5550000000, so Ann's change to that number must be refused as already in use.
        knownUser("bob@example.com", "5550000000");
        knownUser("ann@example.com", "5551234567");
        CustomApp_Home account = signIn("ann@example.com", "secret1");
        account.findViewById(R.id.account_profile).performClick();
        UserProfile profile = follow(account, UserProfile.class);
        waitFor("profile", () -> profile.mobileEdit.getText().toString().equals("5551234567"));
        profile.mobileEdit.setText("5550000000");
        profile.submitButton.performClick();
        waitFor("refusal", () -> profile.mobileEdit.getError() != null);
        assertTrue(profile.mobileEdit.getError().toString().contains("already in use"));

        // Going back to her own number with a new first name saves without a code, because the
        // number is already hers.
        profile.mobileEdit.setText("5551234567");
        profile.firstNameEdit.setText("Anna");
        profile.submitButton.performClick();
        waitFor("saved", () -> user("ann@example.com").get("FirstName").getAsString().equals("Anna"));

        // A number no one holds brings up the code dialog; the server record's PhoneCode is the
        // code that was sent.
        profile.mobileEdit.setText("5557777777");
        profile.submitButton.performClick();
        waitFor("code dialog", () -> profile.verifyDialog != null && profile.verifyDialog.isShowing());
        assertTrue(((TextView) profile.verifyDialog.findViewById(android.R.id.title)).getMaxLines() > 1); // its long title wraps on a phone
        String sent = user("ann@example.com").get("PhoneCode").getAsString();
        UserProfile.verificationCodeEdit.setText(sent.equals("1234") ? "4321" : "1234");
        profile.verifyDialog.findViewById(R.id.verify_submit).performClick();
        // A wrong code is refused by the server and PhoneNo keeps the old number.
        waitFor("refusal", () -> alert().equals("Please Enter Valid Verification Code")); // the server checks the code
        assertEquals("5551234567", user("ann@example.com").get("PhoneNo").getAsString());
        // Dismissing the refusal and saving again asks for a fresh code, so PhoneCode is read
        // again below rather than reusing sent.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        profile.submitButton.performClick();
        waitFor("code dialog", () -> profile.verifyDialog.isShowing());
        UserProfile.verificationCodeEdit.setText(user("ann@example.com").get("PhoneCode").getAsString());
        profile.verifyDialog.findViewById(R.id.verify_submit).performClick();
        waitFor("new phone", () -> user("ann@example.com").get("PhoneNo").getAsString().equals("5557777777"));
    }

    /** A user the server holds without a last name signs in at checkout: the profile form shows the rest, the user adds the last name. */
    @Test
    public void checkoutSignInAsksOnlyForTheMissingLastName() {
        CartStore.clearCart(); // a cart left by another test would make the menu ask to leave it
        // knownUser returns the stored record itself, so blanking LastName afterwards leaves the
        // server holding Bob without a last name.
        knownUser("bob@example.com", "5550000000").addProperty("LastName", "");
        SubmitOrder cart = cart("Pickup", "PickUp", null);
        waitFor("sign-in", () -> shadowOf(cart).peekNextStartedActivity() != null);
        MenuLogin login = follow(cart, MenuLogin.class);
        type(login, R.id.login_username, "bob@example.com");
        type(login, R.id.login_password, "secret1");
        login.submitButton.performClick();
        waitFor("the profile form", () -> login.findViewById(R.id.profile_form).isShown());
        assertFalse(login.findViewById(R.id.login_guest).isShown()); // Downtown allows guests, but Bob has signed in
        EditText first = login.findViewById(R.id.profile_first_name), last = login.findViewById(R.id.profile_last_name);
        // The two spaces come from the empty last-name field between the first name and the email.
        assertEquals("Bob  bob@example.com", first.getText() + " " + last.getText() + " "
                + ((EditText) login.findViewById(R.id.profile_email)).getText());
        last.setText("Ray");
        login.submitButton.performClick();
        waitFor("the checkout", () -> shadowOf(login).peekNextStartedActivity() != null);
        // The server record now holds the last name the user added.
        assertEquals("Bob Ray", user("bob@example.com").get("FirstName").getAsString() + " " + user("bob@example.com").get("LastName").getAsString());
    }

    @Test
    public void anAddedAddressShowsInTheSavedList() {
        knownUser("ann@example.com", "5551234567");
        CustomApp_Home account = signIn("ann@example.com", "secret1");
        account.findViewById(R.id.account_addresses).performClick();
        UserAddressEdit addresses = follow(account, UserAddressEdit.class);
        type(addresses, R.id.address_line1, "1 Main St");
        type(addresses, R.id.address_city, "Austin");
        type(addresses, R.id.address_state, "TX");
        type(addresses, R.id.address_zip, "73301");
        addresses.saveButton.performClick();
        ListView list = addresses.findViewById(R.id.address_list);
        // The list is filled after the save reply, so the test waits until the adapter holds
        // exactly one row.
        waitFor("saved list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A row joins the fields as "Home: line1, city, state zip".
        assertEquals("Home: 1 Main St, Austin, TX 73301", list.getAdapter().getItem(0));
    }
}
