package api;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

/** Makes the ApiService for the app's server (production_url + "Services/"). */
public class ApiClientFactory {
    private static ApiClientFactory instance;
    public final String baseUrl;

    public ApiClientFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static synchronized ApiClientFactory getInstance() {
        if (instance == null) {
            instance = new ApiClientFactory(AppController.getInstance().getString(R.string.production_url) + "Services/");
        }
        return instance;
    }

    public <S> S create(Class<S> service) {
        return service.cast(new ApiService(baseUrl));
    }
}
