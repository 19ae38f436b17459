/*
 * Builds one shared Retrofit on the first call and returns it afterwards. The method is
 * synchronized so two threads can't each build one. The base URL is read from the production_url
 * resource at that first call, and Gson parses the JSON replies into the response classes.
 */
package api;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit client for the app's server (production_url + "Services/"); callers create ApiService from it. */
public class ApiClientFactory {
    private static Retrofit instance;

    public static synchronized Retrofit getInstance() {
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(AppController.getInstance().getString(R.string.production_url) + "Services/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return instance;
    }
}
