/*
 * Robolectric tests that open each page from the home screen's side menu and check either what the
 * page shows or the records that end up in server.store. Most tests follow the same path. home()
 * waits for the home content, and menu() clicks the drawer toggle and the matching entry. page()
 * waits for the resulting launch, and follow() checks that launch against the expected class
 * before building it as a live activity. signIn() must run before any page that sends a user id,
 * because it writes the preference entries those screens read.
 */
package caltaDex.BusinessApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.order2.AboutFragment;
import app.order2.HomeFragment;
import app.order2.SupportFragment;
import backend.Store;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AboutUs;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CompanyServices;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.EventActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ExceptionClass;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.HoursActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ImageActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MunchEmPolicies;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.TableListActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserPreferences;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserReservationDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page screens, each opened from the home screen's side menu. */
public class PagesTest extends AppTest {

    /**
     * Takes and removes the next started intent, so each call consumes exactly one launch. If
     * nothing was started, next is null and next.getComponent() throws. If another class was
     * started, the assertion fails. setup() takes the activity through create, start, resume and
     * visible.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The signed-in customer, as the sign-in screen stores it. */
    static void signIn(String userId) {
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so both values are stored before
        // any screen built afterwards reads them.
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("Signindetails", 0).edit().putString("signinval", "Usertrue").commit();
        c.getSharedPreferences("SigninUserdetails", 0).edit().putString("UserId", userId).commit();
    }

    CustomApp_Home home() {
        // launch() comes from AppTest. The wait lasts until the home frame holds a HomeFragment,
        // so menu() never runs against half-built content.
        CustomApp_Home home = launch();
        waitFor("home", () -> frame(home) instanceof HomeFragment);
        return home;
    }

    /** Opens the side menu (the toolbar's navigation button) and picks the entry. */
    static void menu(CustomApp_Home home, String entry) {
        // The drawer toggle has no id, so every ImageButton child of the toolbar is clicked. If
        // the toolbar had a second image button, it would be clicked too.
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // An entry matches only when the adapter item equals the given String exactly. The first
        // match wins, and its position is passed as both position and id, with a null view.
        ListView list = home.findViewById(R.id.sideMenu);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(entry)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no item matched, which fails the test and names the missing entry.
        throw new AssertionError("no menu entry " + entry);
    }

    /** A page from the side menu: its screen once the page settings have arrived. */
    <T extends Activity> T page(String entry, Class<T> type) {
        CustomApp_Home home = home();
        menu(home, entry);
        // peek rather than get leaves the intent queued, so follow() can take it on the next line.
        waitFor(entry, () -> shadowOf(home).peekNextStartedActivity() != null);
        return follow(home, type);
    }

    @Test
    public void preferencesAreSavedAndReadBack() {
        signIn("pref-user");
        UserPreferences first = page("Preferences", UserPreferences.class);
        // The boxes are set directly rather than clicked. Save is then expected to finish the
        // screen.
        first.dealsBox.setChecked(true);
        first.lunchBox.setChecked(true);
        first.findViewById(R.id.savepreferences).performClick();
        assertTrue(first.isFinishing());

        // A new home screen and a new page, so the boxes here come from the saved preferences and
        // not from the first screen's views.
        UserPreferences again = page("Preferences", UserPreferences.class);
        assertTrue(again.dealsBox.isChecked() && again.lunchBox.isChecked());
        assertFalse(again.dinnerBox.isChecked() || again.newsletterBox.isChecked());
        again.lunchBox.setChecked(false);
        again.findViewById(R.id.savepreferences).performClick();
        // Index 0 is expected to carry the second save's values, so UserId pref-user, Deals true
        // and LunchRemainder false. The first record in the store must therefore reflect the later
        // save.
        JsonObject stored = server.store.preferences.get(0);
        assertEquals("pref-user true false", stored.get("UserId").getAsString() + " " + stored.get("Deals").getAsString()
                + " " + stored.get("LunchRemainder").getAsString());
    }

    /** A theme with a button colour and no button opacity or text colour: pressing Save on the preferences still saves them. */
    @Test
    public void preferencesSaveWithoutAButtonOpacityOrTextColor() {
        // Both keys are removed from the home settings before the app loads them. The preferences
        // screen then has to style its Save button without those two values.
        server.store.data.getAsJsonObject("app").getAsJsonObject("Homesettings").remove("ButtonOpacity");
        server.store.data.getAsJsonObject("app").getAsJsonObject("Homesettings").remove("ButtonTextColor");
        signIn("pref-user");
        UserPreferences prefs = page("Preferences", UserPreferences.class);
        View save = prefs.findViewById(R.id.savepreferences);
        // A real down/up touch pair rather than performClick, so any touch listener on the button
        // runs before the click. The point (1,1) lies inside the button.
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor("saved", prefs::isFinishing);
    }

    /**
     * Casts without checking. A missing id throws NullPointerException, and a view that is not a
     * TextView throws ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String alert() {
        android.app.AlertDialog d = appAlert();
        // Returns "" rather than null when there is no app alert or it is hidden. Callers can
        // therefore call equals or startsWith on the result inside a wait.
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    /**
     * The app's latest alert. Play services' own prompt that they are missing, which a screen's location client brings on
     * Play services' thread at its own time (here always, once a location was asked for), is not the app's: it is passed over.
     */
    static android.app.AlertDialog appAlert() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs newest first and returns the first AlertDialog whose message is
        // not the skipped prompt. Dialogs of other types are ignored.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof android.app.AlertDialog && !String.valueOf(shadowOf((android.app.AlertDialog) shown.get(i))
                    .getMessage()).contains("without Google Play services")) return (android.app.AlertDialog) shown.get(i);
        return null;
    }

    /**
     * setText replaces the field's whole content, so a second call overwrites the first.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void supportMessageArrivesWithItsPhoto() {
        CustomApp_Home home = home();
        menu(home, "App Support");
        waitFor("support screen", () -> frame(home) instanceof SupportFragment);
        View form = frame(home).getView();
        // Waits for the location details to load into Text2 before the form is filled in.
        waitFor("location contact", () -> text(form, R.id.Text2).contains("Downtown"));
        type(form, R.id.ReasonForSupport, "Wrong order");
        type(form, R.id.Email, "ann@x.example");
        type(form, R.id.PhoneNumber, "5125550199");
        type(form, R.id.Feedbacktext, "Got fries instead of rings.");

        // the photo, picked from the gallery
        form.findViewById(R.id.Screenshot).performClick();
        // Screenshot opens a chooser dialog. Its gallery button starts the picker, whose intent is
        // taken next so that receiveResult can answer that exact request.
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_btn).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // A 4x3 red bitmap written out as PNG. Its size alone identifies it once the app has
        // re-encoded it.
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The supplier builds a new stream on each open, so the app can read the picked URI more
        // than once.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // Passing the same pick intent back lets the shadow match the result to the request code
        // the app used.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // the name is required: nothing is sent without it
        form.findViewById(R.id.Submit).performClick();
        // Index 2 of getCompoundDrawables is the right-hand drawable. A non-null one there is the
        // error mark on the Name field, showing the submit was refused.
        assertTrue(((EditText) form.findViewById(R.id.Name)).getCompoundDrawables()[2] != null);

        type(form, R.id.Name, "Ann Lee");
        form.findViewById(R.id.Submit).performClick();
        waitFor("sent", () -> alert().equals("Submitted Successfully."));
        // Exactly one message: the first Submit, made without a name, sent nothing.
        assertEquals(1, server.store.messages.size());
        JsonObject mail = server.store.messages.get(0);
        assertEquals("Ann Lee Wrong order 5125550199", mail.get("Name").getAsString() + " " + mail.get("ReasonForSupport").getAsString()
                + " " + mail.get("PhoneNumber").getAsString());
        // AttachmentUrl carries the image itself as Base64. Decoding it back to a 4x3 bitmap shows
        // the picked photo was sent at its own size.
        byte[] sent = Base64.decode(mail.get("AttachmentUrl").getAsString(), Base64.DEFAULT);
        Bitmap arrived = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals("4x3", arrived.getWidth() + "x" + arrived.getHeight());
        assertTrue(mail.get("AttachmentName").getAsString().endsWith(".png"));
    }

    @Test
    public void appInfoOpensThePolicies() {
        CustomApp_Home home = home();
        menu(home, "App Info");
        waitFor("app info", () -> frame(home) instanceof AboutFragment);
        assertEquals("Version: 1.0", text(frame(home).getView(), R.id.Versionname));
        frame(home).getView().findViewById(R.id.PrivacyPolicy).performClick();
        // The policy link starts its activity from the home activity, so follow() takes that
        // launch from home.
        MunchEmPolicies policy = follow(home, MunchEmPolicies.class);
        assertEquals("Privacy Policy", text(policy.getWindow().getDecorView(), R.id.pageTitle));
    }

    @Test
    public void companyServicesListTheServersServicesAndProviders() {
        CompanyServices services = page("Our Services", CompanyServices.class);
        ListView list = services.getListView();
        // Row 1 is built through the adapter with no recycled view, so the test reads fresh text.
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(1, null, list);
        // Header and price are joined with a space, so the price view's own text is "$12.00 per
        // guest".
        assertEquals("Office catering $12.00 per guest", text(row, R.id.lblListHeader) + " " + text(row, R.id.price));
        list.performItemClick(row, 1, 1);
        // Clicking a service opens an alert whose listView1 lists that service's providers.
        ListView providers = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView1);
        assertEquals(2, providers.getCount());
    }

    @Test
    public void htmlPageShowsItsContent() {
        AboutUs about = page("About Us", AboutUs.class);
        assertEquals("About Us", text(about.getWindow().getDecorView(), R.id.pageTitle));
        WebView web = about.findViewById(R.id.pageWebView);
        // The shadow keeps the last loadDataWithBaseURL call, so its data is the raw markup the
        // page was given.
        assertEquals("<p>Family-run since 1998.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void hoursListTheLocationsOpeningTimes() {
        HoursActivity hours = page("Hours", HoursActivity.class);
        ListView list = hours.findViewById(R.id.pageList);
        // The adapter is set only once the hours arrive, so the list is read after this wait.
        waitFor("hours", () -> list.getAdapter() != null);
        // One row per weekday. With Saturday at position 5, the rows begin on Monday.
        assertEquals(7, list.getCount());
        View saturday = list.getAdapter().getView(5, null, list);
        // No space is added between open and close, so the separator belongs to the text of one of
        // those two views.
        assertEquals("Saturday Weekend 10:30AM - 11:00PM", text(saturday, R.id.weekday) + " " + text(saturday, R.id.TimePeriodName)
                + " " + text(saturday, R.id.open) + text(saturday, R.id.close));
    }

    /** A body font outside the app's eight leaves the hours in the default typeface. */
    @Test
    public void hoursShowWithABodyFontTheAppDoesNotList() {
        // Store.find returns the pageSettings row whose PageName is Default. Setting BodyFont on
        // it changes the data the app loads for its pages.
        Store.find(server.store.data.getAsJsonObject("app").getAsJsonArray("pageSettings"), "PageName", "Default")
                .addProperty("BodyFont", "Roboto");
        HoursActivity hours = page("Hours", HoursActivity.class);
        ListView list = hours.findViewById(R.id.pageList);
        waitFor("hours", () -> list.getAdapter() != null);
        // Checks only that the row still renders its weekday when the font cannot be applied.
        assertEquals("Saturday", text(list.getAdapter().getView(5, null, list), R.id.weekday));
    }

    @Test
    public void photosShowTheLocationsPictures() {
        ImageActivity photos = page("Photos", ImageActivity.class);
        RecyclerView grid = photos.findViewById(R.id.pageGrid);
        waitFor("photos", () -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount()); // the location's and those of every location
    }

    @Test
    public void aListPageTellsOfAServerError() {
        CustomApp_Home home = home();
        menu(home, "Events");
        waitFor("Events", () -> shadowOf(home).peekNextStartedActivity() != null);
        // The server stops after the events launch is queued but before the screen is built. Only
        // the events screen's own request therefore fails.
        server.stop();
        EventActivity events = follow(home, EventActivity.class);
        waitFor("error", () -> alert().equals(events.getString(R.string.error_msg)));
        // After the error alert, the list stays empty.
        assertEquals(0, ((ListView) events.findViewById(R.id.pageList)).getCount());
    }

    @Test
    public void aTableIsBooked() {
        signIn("table-user");
        TableListActivity table = page("Reserve a Table", TableListActivity.class);
        // A date seven days ahead (7 × 86,400,000 ms), formatted as MM/dd/yyyy in the US locale so
        // the text does not depend on the machine's locale.
        String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
                .format(new Date(System.currentTimeMillis() + 7L * 86400000));
        View form = table.getWindow().getDecorView();
        type(form, R.id.tableDate, date);
        type(form, R.id.tablePartySize, "4");
        form.findViewById(R.id.tableFind).performClick();
        UserReservationDetails details = follow(table, UserReservationDetails.class);
        // slotList receives its adapter only once the free times load.
        waitFor("free times", () -> details.slotList.getAdapter() != null);
        assertTrue(details.slotList.getCount() > 0);
        details.slotList.performItemClick(null, 0, 0);
        waitFor("booked", () -> alert().startsWith("Your table is reserved for"));
        JsonObject booked = server.store.reservations.get(0);
        // The stored record holds the user from signIn, the typed date and the party size "4",
        // each read as a string.
        assertEquals("table-user " + date + " 4", booked.get("UserId").getAsString() + " " + booked.get("Date").getAsString()
                + " " + booked.get("PartySize").getAsString());
    }

    /**
     * A provider search the server fails opens the error screen, which from then on reports a crash:
     * the crash relaunches it with the stack trace, and it posts the report. The device is not an
     * emulator (ShadowBuild), and the process exit that follows a crash is refused.
     */
    @Test
    @SuppressWarnings("removal")
    public void aCrashAfterAServerErrorIsReported() {
        // Set before the page opens, so every later build check in the app sees this manufacturer.
        ShadowBuild.setManufacturer("Pixelmaker");
        CompanyServices services = page("Our Services", CompanyServices.class);
        ListView list = services.getListView();
        // Clicking service 0 and then its first provider starts the provider search.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ListView providers = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView1);
        server.store.data.add("locations", new JsonArray()); // the search now fails on the server
        providers.performItemClick(providers.getAdapter().getView(0, null, providers), 0, 0);
        // The error screen is started from the application context, so the application's shadow is
        // the one polled.
        waitFor("error screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The handler and the security manager are both saved, because the steps below replace
        // them. SecurityManager is deprecated for removal, which the removal suppression covers.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager manager = System.getSecurityManager();
        try {
            ExceptionClass error = Robolectric.buildActivity(ExceptionClass.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // Opening the error screen on its own posts nothing.
            assertTrue(server.store.messages.isEmpty());
            // The content's first child is a ViewGroup, and its child 1 holds the message text.
            ViewGroup screen = (ViewGroup) ((ViewGroup) error.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("Sorry, something went wrong. Press back to return to the app.", ((TextView) screen.getChildAt(1)).getText().toString());
            // checkPermission allows everything so the test keeps running. checkExit throws
            // instead, turning the handler's process exit into a SecurityException that is caught
            // below.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                // Calls the installed default handler directly with a made-up exception, as a
                // crash on this thread would.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            } catch (SecurityException exited) {
                // The old manager goes back at once, so the relaunch below runs without the exit
                // guard. The finally block restores it again in every case.
                System.setSecurityManager(manager);
            }
            // The handler relaunched the error screen from this activity. Building it here is what
            // posts the report checked below.
            follow(error, ExceptionClass.class);
        } finally {
            System.setSecurityManager(manager);
            // Restoring the handler keeps this crash hook out of later tests in the same JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        JsonObject report = server.store.messages.get(0);
        // ErrorDescription is Class.toString() of the exception, so "class
        // java.lang.IllegalStateException". PlatForms is "Android".
        assertEquals("Exception class java.lang.IllegalStateException Android", report.get("Type").getAsString() + " "
                + report.get("ErrorDescription").getAsString() + " " + report.get("PlatForms").getAsString());
        // The stack trace text includes the exception's message, "boom".
        assertTrue(report.get("StackTrace").getAsString().contains("boom"));
    }
}
