/*
 * Each method only returns a Call, and nothing is sent until the caller executes or enqueues it.
 * The paths are relative to the "Services/" base URL of ApiClientFactory. Every call carries the
 * API key as a query parameter, and Retrofit leaves out any query parameter whose value is null.
 */
package api;

import catalog.MenuItemsResponse;
import catalog.MenuTypesResponse;
import model.OfferResponseData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Retrofit calls the item screen and the cart make through ApiClientFactory: the menu types of
 * an item, the cross-sell items of an item, and the buy-one offers of a category or item.
 */
public interface ApiService {
    @GET("MobileAppService.svc/json/GetMenuTypesByItemId")
    Call<MenuTypesResponse> getMenuTypes(@Query("CategoryId") String categoryId, @Query("ItemId") String itemId, @Query("APIKEY") String apiKey);

    @GET("MobileAppService.svc/json/GetCrossSellItemsByItemId")
    Call<MenuItemsResponse> getMenuItems(@Query("ItemId") String itemId, @Query("APIKEY") String apiKey);

    /**
     * Action is passed through as given; buyId is the category or item id to look up.
     */
    @GET("PromotionCodeService.svc/json/CheckOfferExistOnBuyId")
    Call<OfferResponseData> checkOfferExistOnBuyId(@Query("LocationId") String locationId, @Query("BuyId") String buyId, @Query("Action") String action, @Query("APIKEY") String apiKey);
}
