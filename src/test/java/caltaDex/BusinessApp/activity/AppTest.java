package caltaDex.BusinessApp.activity;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in, launches the app from its launcher and waits for the server's replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    /** The app's Volley requests whose replies aren't handled yet. */
    protected final AtomicInteger unanswered = new AtomicInteger();

    @Before
    public void startServer() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        server.store.reset();
        AppController.queue().addRequestEventListener((request, event) -> unanswered.addAndGet(
                event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1 : event == RequestQueue.RequestEvent.REQUEST_FINISHED ? -1 : 0));
    }

    /**
     * Frees the port: a test class with other @Config shadows runs in another Robolectric sandbox,
     * with its own copy of BackendServer that must be able to listen there.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /** A user the server holds, who signs in as bob@example.com / secret1. */
    protected void addUser() {
        JsonObject user = new JsonObject();
        user.addProperty("UserId", "a7000000-0000-4000-8000-000000000001");
        user.addProperty("FirstName", "Bob");
        user.addProperty("LastName", "Ray");
        user.addProperty("UserEmail", "bob@example.com");
        user.addProperty("PhoneNo", "5125550123");
        user.addProperty("Password", "secret1");
        user.addProperty("Status", "true");
        server.store.users.add(user);
    }

    protected CustomApp_Home launch() {
        return Robolectric.buildActivity(CustomApp_Home.class).setup().get();
    }

    /** Runs the main looper until the condition holds (replies arrive on Volley's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static Fragment frame(CustomApp_Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
