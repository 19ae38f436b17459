package api;

import android.net.Uri;

import catalog.MenuItemsResponse;
import catalog.MenuTypesResponse;
import model.OfferResponseData;

/**
 * The server calls the item screen and the cart make through ApiClientFactory: the menu types of
 * an item, the cross-sell items of an item, and the buy-one offers of a category or item.
 */
public class ApiService {
    public final String baseUrl;

    public ApiService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Call<MenuTypesResponse> getMenuTypes(String categoryId, String itemId, String apiKey) {
        return new Call<>(baseUrl + "MobileAppService.svc/json/GetMenuTypesByItemId?APIKEY=" + Uri.encode(apiKey)
                + "&CategoryId=" + Uri.encode(categoryId) + "&ItemId=" + Uri.encode(itemId), MenuTypesResponse.class);
    }

    public Call<MenuItemsResponse> getMenuItems(String itemId, String apiKey) {
        return new Call<>(baseUrl + "MobileAppService.svc/json/GetCrossSellItemsByItemId?APIKEY=" + Uri.encode(apiKey)
                + "&ItemId=" + Uri.encode(itemId), MenuItemsResponse.class);
    }

    public Call<OfferResponseData> checkOfferExistOnBuyId(String locationId, String buyId, String action, String apiKey) {
        return new Call<>(baseUrl + "PromotionCodeService.svc/json/CheckOfferExistOnBuyId?APIKEY=" + Uri.encode(apiKey)
                + "&LocationId=" + Uri.encode(locationId) + "&BuyId=" + Uri.encode(buyId) + "&Action=" + Uri.encode(action),
                OfferResponseData.class);
    }
}
