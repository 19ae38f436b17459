/*
 * Exercises the checkout's payment paths for a signed-in user against AppTest's test server. The
 * paths are a new card that is saved and reused, a saved card that needs its CVV, PayPal, the
 * Instamojo page, and paying with points after phone verification. Each test first tunes
 * server.store records such as currency, user status and pages' settings, then calls checkout(),
 * which returns an OrderView whose public fields expose the payment dialogs. Results are read back
 * from server.store's orders, users, messages and points, and from the activity start that follows
 * a placed order. CartStore is static, so every test starts with an emptied cart and a freshly
 * added user.
 */
package caltaDex.BusinessApp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.order.CartStore;
import app.order2.CheckoutFragment;
import app.order2.LoyaltyFragment;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.InstamojoPayment;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import static caltaDex.BusinessApp.activity.CheckoutTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user pays by card (new, then saved) or on the Instamojo page, or is asked to verify. */
public class PaymentTest extends AppTest {

    /**
     * Ids of the location and app records in server.store. location(DOWNTOWN) and app(APP) look
     * them up so their settings can be changed before checkout.
     */
    static final String DOWNTOWN = "b1c2d3e4-0001-4a5b-8c9d-0e1f2a3b4c51";
    static final String APP = "3f6b1c2a-7d4e-4a91-9b8c-2e5f6a7b8c9d";

    /**
     * CartStore's cart outlives a single test, so it is emptied first. addUser adds the user that
     * every test then finds at index 0 of server.store.users.
     */
    @Before
    public void userAndEmptyCart() {
        CartStore.clearCart();
        addUser();
    }

    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The card form's billing address. */
    static void billing(View form) {
        // The same address fills both the new-card and the saved-card forms, which share these
        // field ids.
        type(form, R.id.billingLine1, "1 Elm St");
        type(form, R.id.billingCity, "Austin");
        type(form, R.id.billingState, "TX");
        type(form, R.id.billingZip, "78701");
    }

    /**
     * Without saved cards the new-card form opens; its order carries the card, which the server
     * keeps. The next order offers that card: picked with its CVV, it pays the order.
     */
    @Test
    public void aNewCardPaysAndIsOfferedAsASavedCardNextTime() {
        // The pages set no body text colour, which the card form gives a chosen expiry: Robolectric's
        // spinner reports a selection at once, without its view (a device's does on layout, with it).
        for (JsonElement page : server.store.app(APP).getAsJsonArray("pageSettings")) {
            page.getAsJsonObject().addProperty("BodyTextColor", "");
        }
        // With no saved cards yet, the card button opens the new-card form in cardDialog. The
        // form's root view is used so fields are found across the whole dialog.
        OrderView order = checkout();
        order.findViewById(R.id.paywithCreditCard).performClick();
        waitFor("the new-card form", () -> order.cardDialog != null && order.cardDialog.isShowing());
        View form = order.cardDialog.findViewById(R.id.cardnumber).getRootView();
        type(form, R.id.cardholderfirstname, "Bob");
        type(form, R.id.cardholderlastname, "Ray");
        type(form, R.id.cardnumber, "4111111111111111");
        Spinner months = form.findViewById(R.id.expiremonth);
        Spinner years = form.findViewById(R.id.expireyear);
        // Month position 6 is the seventh entry, so the stored expiry starts with "07/". The last
        // year entry is picked, and both values reappear in the saved card's ExpiryDate.
        months.setSelection(6);
        years.setSelection(years.getCount() - 1);
        type(form, R.id.cvv, "123");
        billing(form);
        form.findViewById(R.id.SubmitCard).performClick();
        waitFor("the order placed", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals("OrderSuccess", shadowOf(order).getNextStartedActivity().getStringExtra("OrderSuccess")); // the confirmation
        JsonObject placed = server.store.orders.get(0);
        // The order records only the last four digits, 1111, while the user's stored card keeps
        // the full number and the chosen expiry.
        assertEquals("CreditCard 1111", placed.get("PaymentMode").getAsString() + " " + placed.get("CardLast4").getAsString());
        JsonObject card = server.store.users.get(0).getAsJsonArray("Cards").get(0).getAsJsonObject();
        assertEquals("4111111111111111 07/" + years.getItemAtPosition(years.getCount() - 1),
                card.get("CardNumber").getAsString() + " " + card.get("ExpiryDate").getAsString());

        // The cart is cleared for a second order. The card is now on the server, so the same
        // button opens the saved-card list.
        CartStore.clearCart();
        OrderView again = checkout();
        again.phoneInput.setText("(512) 555-0123"); // signed in before, the checkout asks for the phone
        again.findViewById(R.id.paywithCreditCard).performClick();
        waitFor("the saved cards", () -> again.cardDialog != null && again.cardDialog.isShowing());
        RecyclerView cards = again.cardDialog.findViewById(R.id.Credit_card_recyclerview);
        // The dialog is laid out with CheckoutTest's layout() before its rows are read as the
        // list's children.
        layout(cards.getRootView());
        assertEquals(2, cards.getAdapter().getItemCount()); // the card and "Add New Card"
        TextView saved = (TextView) ((ViewGroup) cards.getChildAt(0)).getChildAt(0);
        // The saved card shows masked: its first and last four digits with eight X's between them.
        assertEquals("4111XXXXXXXX1111", saved.getText().toString());
        // Clicking the card selects it. The list is laid out again before the second child of row
        // 0, its CVV field, is filled.
        saved.performClick();
        layout(cards.getRootView());
        ((EditText) ((ViewGroup) cards.getChildAt(0)).getChildAt(1)).setText("123"); // its CVV
        // savedCardId must equal the Card_ID the server gave the card.
        assertEquals(card.get("Card_ID").getAsString(), again.savedCardId);
        View savedForm = cards.getRootView();
        assertFalse(savedForm.findViewById(R.id.cardnumber).isShown()); // the new-card fields hide
        billing(savedForm);
        savedForm.findViewById(R.id.SubmitCard).performClick();
        waitFor("the second order placed", () -> server.store.orders.size() == 2 && shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("CreditCard 1111", server.store.orders.get(1).get("PaymentMode").getAsString() + " "
                + server.store.orders.get(1).get("CardLast4").getAsString());
        // There is still only one card, so paying with a saved card does not store it a second
        // time.
        assertEquals(1, server.store.users.get(0).getAsJsonArray("Cards").size());
    }

    /**
     * At a location whose currency is not "$" the points button shows: a user whose email isn't
     * verified is asked to verify, and the resend request reaches the server.
     */
    @Test
    public void anUnverifiedUserIsAskedToVerify() {
        // A currency other than "$" on the location brings up the points button. With email
        // unverified and phone verified, the verify dialog must show the email verify button.
        server.store.location(DOWNTOWN).getAsJsonObject("GeneralSettings").addProperty("RestaurantCurrency", "₹");
        server.store.users.get(0).addProperty("Status", "false");
        server.store.users.get(0).addProperty("PhoneStatus", "true");
        OrderView order = checkout();
        assertEquals(View.VISIBLE, order.MunchiesButton.getVisibility());
        order.MunchiesButton.performClick();
        waitFor("the verify dialog", () -> order.verifyDialog != null && order.verifyDialog.isShowing());
        assertEquals(View.VISIBLE, order.emailVerifyButton.getVisibility());
        order.emailVerifyButton.performClick();
        // The resend must reach the store as a SendEmail message to the user's address. The latest
        // message is read, and no order may be placed.
        waitFor("the email sent", () -> !server.store.messages.isEmpty());
        JsonObject sent = server.store.messages.get(server.store.messages.size() - 1);
        assertEquals("SendEmail bob@example.com", sent.get("Type").getAsString() + " " + sent.get("UserEmail").getAsString());
        assertTrue(server.store.orders.isEmpty());
    }

    /**
     * At a location whose currency is not "$" the PayUMoney button places the order and opens the
     * Instamojo page (an outside page that can't load here: the test hands in its redirect). Left
     * unpaid, the placed order is deleted.
     */
    @Test
    public void aNonDollarLocationPaysOnTheInstamojoPage() {
        // With a rupee currency, the total must start with ₹. The PayUMoney button then places an
        // order marked Instamojo before the payment page opens.
        server.store.location(DOWNTOWN).getAsJsonObject("GeneralSettings").addProperty("RestaurantCurrency", "₹");
        OrderView order = checkout();
        assertTrue(order.totalPriceView.getText().toString().startsWith("₹"));
        order.findViewById(R.id.paywithpayumoney).performClick();
        waitFor("the order placed", () -> shadowOf(order).peekNextStartedActivity() != null);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("Instamojo", placed.get("PaymentMode").getAsString());
        assertFalse((order.Tipmoney.getText() + " " + placed).contains("$")); // the Tip line and the order carry no "$"
        Intent next = shadowOf(order).getNextStartedActivity();
        // The page URL carries the stored order's NewOrderId and TotalPrice as query parameters.
        assertTrue(next.getStringExtra("url").startsWith("https://www.ordering.example/InstamojoPayment.aspx?NewOrderId="
                + placed.get("NewOrderId").getAsString() + "&TotalPrice=" + placed.get("TotalPrice").getAsString()));
        InstamojoPayment page = Robolectric.buildActivity(InstamojoPayment.class, next).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.instamojo_webview);
        // The page cannot load here, so the WebView client is handed a redirect carrying
        // payment_status=Failed. The page must finish, and the unpaid order disappears from the
        // store.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.ordering.example/done?payment_status=Failed");
        assertTrue(page.isFinishing());
        waitFor("the order deleted", () -> server.store.orders.isEmpty());
    }

    /**
     * An unverified phone at checkout: the verify dialog shows the user's number; its Verify texts
     * a code, entered in the code dialog; confirmed, the user pays with points and the order is stored.
     * The points spent leave My Loyalty's balance and the next checkout's.
     */
    @Test
    public void aUserVerifiesThePhoneAtCheckoutAndPaysWithPoints() {
        // The phone is unverified and points are allowed. A points record of 5000 for the user
        // gives the balance that the checkout and My Loyalty read.
        server.store.location(DOWNTOWN).getAsJsonObject("GeneralSettings").addProperty("RestaurantCurrency", "₹");
        server.store.users.get(0).addProperty("PhoneStatus", "false");
        server.store.users.get(0).addProperty("EligibleToUsePoints", "Yes");
        JsonObject points = new JsonObject();
        points.addProperty("UserId", server.store.users.get(0).get("UserId").getAsString());
        points.addProperty("Points", "5000");
        server.store.points.add(points);
        OrderView order = checkout();
        order.MunchiesButton.performClick();
        waitFor("the verify dialog", () -> order.verifyDialog != null && order.verifyDialog.isShowing());
        // The verify dialog fills the alternate phone field with the user's stored number.
        assertEquals("(512) 555-0123", order.alternatePhoneField.getText().toString());
        order.numberVerifyButton.performClick();
        waitFor("the code dialog", () -> order.activationDialog != null && order.activationDialog.isShowing());
        // The code is taken from the Code field of the first stored message, the one that Verify
        // sent.
        OrderView.activationCodeField.setText(server.store.messages.get(0).get("Code").getAsString());
        order.activationDialog.findViewById(R.id.Activate).performClick();
        // Activate verifies the number, and the verified button showing marks it. Confirm then
        // places the order paid with points.
        waitFor("the number verified", () -> order.numberVerifiedButton.getVisibility() == View.VISIBLE);
        order.verifyDialog.findViewById(R.id.Confirm).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1 && shadowOf(order).peekNextStartedActivity() != null);
        assertEquals("PaywithPoints", server.store.orders.get(0).get("PaymentMode").getAsString());
        assertEquals("OrderSuccess", shadowOf(order).peekNextStartedActivity().getStringExtra("OrderSuccess"));
        // the points spent (a hundred a unit of the total, as the checkout compared) leave My Loyalty's balance
        long spent = Math.round(Double.parseDouble(order.totalPriceView.getText().toString().substring(1)) * 100);
        // substring(1) drops the currency symbol from the total. Worked example: a total shown as
        // ₹12.50 gives spent = 1250, so both balances should read 3750. The home screen that the
        // order starts is built, and the menu is used only once CheckoutFragment shows and
        // AppTest's unanswered count is zero.
        CustomApp_Home home = PagesTest.follow(order, CustomApp_Home.class);
        waitFor("the confirmation", () -> frame(home) instanceof CheckoutFragment && unanswered.get() == 0);
        PagesTest.menu(home, "My Loyalty");
        waitFor("the history", () -> frame(home) instanceof LoyaltyFragment && ((LoyaltyFragment) frame(home)).listView.getAdapter() != null);
        LoyaltyFragment loyalty = (LoyaltyFragment) frame(home);
        // The loyalty screen's two labels together must read "Total Points" and the remaining
        // balance. A new cart's checkout must show the same balance in deliveryFeeLabel.
        assertEquals("Total Points " + (5000 - spent), loyalty.userNameText.getText() + " " + loyalty.totalText.getText());
        CartStore.clearCart(); // a new cart: its checkout shows the balance left
        assertEquals("You have: " + (5000 - spent) + " Points", checkout().deliveryFeeLabel.getText().toString());
    }

    /** The saved-card list comes up with the first card checked: left so, Submit waits for its CVV, then pays with it. */
    @Test
    public void theFirstSavedCardAsItComesUpPaysTheOrder() {
        // A card is put on the user's record before checkout, so the card button opens the
        // saved-card list with it.
        JsonObject saved = new JsonObject();
        saved.addProperty("Card_ID", "c1");
        saved.addProperty("CardNumber", "4111111111111111");
        saved.addProperty("ExpiryDate", "07/2031");
        saved.addProperty("FirstName", "Bob");
        saved.addProperty("LastName", "Ray");
        JsonArray cards = new JsonArray();
        cards.add(saved);
        server.store.users.get(0).add("Cards", cards);
        // Blanking BodyTextColor on every page works around the same spinner behaviour as in the
        // new-card test.
        for (JsonElement page : server.store.app(APP).getAsJsonArray("pageSettings")) { // as in the new-card test
            page.getAsJsonObject().addProperty("BodyTextColor", "");
        }
        OrderView order = checkout();
        order.findViewById(R.id.paywithCreditCard).performClick();
        waitFor("the saved cards", () -> order.cardDialog != null && order.cardDialog.isShowing());
        RecyclerView list = order.cardDialog.findViewById(R.id.Credit_card_recyclerview);
        View form = layout(list.getRootView());
        form.findViewById(R.id.SubmitCard).performClick(); // no CVV yet: nothing is placed, its CVV is asked for
        assertTrue(order.cardDialog.isShowing() && server.store.orders.isEmpty());
        assertEquals("Please Enter valid CVV", ShadowToast.getTextOfLatestToast()); // a toast: shown from the application context
        ((EditText) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).setText("123");
        // Once the CVV is typed into the second child of row 0 and the billing address is filled,
        // Submit pays with that first card.
        billing(form);
        form.findViewById(R.id.SubmitCard).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1 && shadowOf(order).peekNextStartedActivity() != null);
        assertEquals("CreditCard 1111", server.store.orders.get(0).get("PaymentMode").getAsString() + " "
                + server.store.orders.get(0).get("CardLast4").getAsString());
    }

    /**
     * At a location with PayPal on, the PayPal button shows. PayPal's SDK screen can't run here:
     * its confirmation comes back to onActivityResult as the SDK sends it, and the order placed
     * before it is confirmed.
     */
    @Test
    public void aConfirmedPayPalPaymentPlacesTheOrder() {
        OrderView order = checkout();
        // The PayPal button is visible without any changes to the server's data.
        assertEquals(View.VISIBLE, order.findViewById(R.id.paywithpaypal).getVisibility());
        order.findViewById(R.id.paywithpaypal).performClick();
        Intent[] payPal = new Intent[1];
        // The start is kept in payPal[0] inside the wait, because getNextStartedActivity consumes
        // it.
        waitFor("PayPal's screen", () -> (payPal[0] = shadowOf(order).getNextStartedActivity()) != null);
        // The Parcel is written field by field for PaymentConfirmation.CREATOR to read back. It
        // holds the environment, the payment taken from PayPal's start intent, and the
        // proof-of-payment class name with its fields. setDataPosition(0) rewinds the Parcel
        // before it is read.
        Parcel confirmed = Parcel.obtain();
        confirmed.writeString("live");
        confirmed.writeParcelable(payPal[0].getParcelableExtra("com.paypal.android.sdk.payment"), 0);
        for (String field : new String[]{ProofOfPayment.class.getName(), "approved", "PAY-1", "2026-12-14T12:00:00Z", "sale", "TX-1"}) {
            confirmed.writeString(field);
        }
        confirmed.setDataPosition(0);
        Intent result = new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation",
                (PaymentConfirmation) PaymentConfirmation.CREATOR.createFromParcel(confirmed));
        // receiveResult delivers the confirmation to OrderView's onActivityResult. The stored
        // order must be marked PayPal, and its GenerateId must also travel in the next start's
        // extras.
        shadowOf(order).receiveResult(payPal[0], Activity.RESULT_OK, result);
        waitFor("the confirmation", () -> shadowOf(order).peekNextStartedActivity() != null);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("PayPal " + placed.get("GenerateId").getAsString(), placed.get("PaymentMode").getAsString() + " "
                + shadowOf(order).getNextStartedActivity().getStringExtra("GenerateId"));
    }

    /** The PayUMoney button shows at a non-$ location; Back from its Instamojo page leaves the order unpaid: deleted. */
    @Test
    public void leavingTheInstamojoPageWithBackDeletesTheOrder() {
        server.store.location(DOWNTOWN).getAsJsonObject("GeneralSettings").addProperty("RestaurantCurrency", "₹");
        OrderView order = checkout();
        // The order is placed before the page opens. onBackPressed finishes the page without
        // paying, and the stored order disappears.
        assertEquals(View.VISIBLE, order.findViewById(R.id.paywithpayumoney).getVisibility());
        order.findViewById(R.id.paywithpayumoney).performClick();
        waitFor("the order placed", () -> shadowOf(order).peekNextStartedActivity() != null && server.store.orders.size() == 1);
        InstamojoPayment page = Robolectric.buildActivity(InstamojoPayment.class, shadowOf(order).getNextStartedActivity()).setup().get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        waitFor("the order deleted", () -> server.store.orders.isEmpty());
    }
}
