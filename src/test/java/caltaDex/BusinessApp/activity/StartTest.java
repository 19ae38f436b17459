/*
 * Each test launches CustomApp_Home and waits until frame(home) holds the fragment that the "app"
 * settings in server.store.data call for. Unchanged data gives HomeFragment, and a TemplateName of
 * "Restaurantinfo" gives LandingFragment. Settings are edited before launch() so that the launcher
 * reads the changed values.
 */
package caltaDex.BusinessApp.activity;

import com.google.gson.JsonObject;

import org.junit.Test;

import app.order2.HomeFragment;
import app.order2.LandingFragment;

/** The launcher shows the home template that the server's settings name. */
public class StartTest extends AppTest {

    @Test
    public void showsTheTemplateTheServerNames() {
        CustomApp_Home home = launch();
        waitFor("HomeFragment", () -> frame(home) instanceof HomeFragment);
    }

    @Test
    public void anotherTemplateNameGivesAnotherScreen() {
        JsonObject app = server.store.data.getAsJsonObject("app");
        app.addProperty("TemplateName", "Restaurantinfo");
        CustomApp_Home home = launch();
        waitFor("LandingFragment", () -> frame(home) instanceof LandingFragment);
    }

    /** Home settings that name no button text colour still show the template. */
    @Test
    public void aTemplateWithoutAButtonTextColorStillShows() {
        JsonObject app = server.store.data.getAsJsonObject("app");
        app.addProperty("TemplateName", "Restaurantinfo");
        app.getAsJsonObject("Homesettings").remove("ButtonTextColor");
        CustomApp_Home home = launch();
        // A non-null getView() shows that the fragment got through building its layout without
        // ButtonTextColor, not just that it was attached to the frame.
        waitFor("LandingFragment", () -> frame(home) instanceof LandingFragment && frame(home).getView() != null);
    }
}
