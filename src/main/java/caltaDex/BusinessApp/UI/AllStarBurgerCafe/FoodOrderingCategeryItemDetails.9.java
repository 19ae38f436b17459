package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import api.ApiClientFactory;
import api.ApiService;
import app.model.CartLine;
import app.model.OptionItemAdapter;
import com.bumptech.glide.Glide;
import crosssell.CrossSellItem;
import database.OrderDatabase;
import app.menu.CrossSellAdapter;
import app.order.CartItem;
import model.OfferResponseData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.order.CartStore;
import request.GetRequest;
import request.PostRequest;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item detail screen: it loads one item's menu details, tax settings, variations and offers, and
 * shows which badges, buttons and the item-instruction field apply. Server replies reach the parse
 * methods through responseListener, which the request calls are handed.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ItemSelectListener {

    public static boolean blockBack = true;
    public String buttonFontStyle;
    public String viewOnly;
    public TextView descriptionView;
    public LinearLayout unitPriceLayout;
    public String buttonFontWeight;
    public String headerFontSize;
    public String headerFontStyle;
    public String headerFontWeight;
    public String userId;
    public String companyName;
    public ImageView itemImage;
    public String firstName;
    public String lastName;
    public String userEmail;
    public Button addToCartButton;
    public String addressId;
    public String employeeUserId;
    public String employeeEmail;
    public Button recipeButton;
    public String employeeName;
    public Button seeVideoButton;
    public String companyId;
    public String logo;
    public String pageName;
    public String bgColor;
    public String foreColor;
    public String headerTextColor;
    public String appId;
    public String itemId2;
    public String categoryId;
    public String currency;
    public String locationId;
    public String timeValue;
    public String noSalesTax;
    public String customTax;
    public String taxLabel;
    public String priceType;
    public EditText quantityInput;
    public String unitType;
    public TextView popularLabel;
    public LinearLayout detailsLayout;
    public String appName;
    public TextView spicyLabel;
    public OptionItemAdapter adapter;
    public String buttonTextColor;
    public TextView vegetarianLabel;
    public String tabColor;
    public TextView glutenFreeLabel;
    public ListView listView;
    public TextView rawLabel;
    public ImageView popularIcon;
    public ImageView spicyIcon;
    public ImageView vegetarianIcon;
    public OrderDatabase orderDatabase;
    public ImageView glutenFreeIcon;
    public String logoVisible;
    public ImageView rawIcon;
    public String titleVisible;
    public String reorder;
    public CartStore cart;
    public String fontSize;
    public String fontStyle;
    public String fontWeight;
    public TextView unitPriceView;
    public String buttonFontSize;
    public final Context context = this;
    public List<CartLine> categories = new ArrayList<>();
    public ArrayList<String> itemQuantities = new ArrayList<String>();
    public double basePrice2;
    public ArrayList<CartItem> cartItemRecords;
    public List<CrossSellItem> crossSellItems;
    public ResponseListener responseListener;

    public void fetchItemVariations() {
        try {
            // The item is chosen by ItemId and the action "VariationsByItemId". The Id parameter
            // is sent as the fixed value shown.
            String url = "ItemOptionService.svc/json/GetItemVariations?APIKEY=YOUR_ITEM_OPTION_API_KEY&ItemId="
                    + itemId2 + "&Id=00000000-0000-0000-0000-000000000000&Action=VariationsByItemId";
            new GetRequest().send(responseListener, url, "GetItemVariations");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same endpoint also serves fetchTaxForCategory. Only the trailing "1" in the request name
     * tells the two replies apart, so neither name may change on its own.
     */
    public void fetchMenuDetails() {
        // The controller is attached before the request is sent.
        AppController.attach(this);
        try {
            JSONObject request = new JSONObject();
            request.put("Id", itemId2);
            request.put("Subject", "Item");
            new PostRequest().send(responseListener, request,
                    "MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    "GetMenuDetailsByTypeAndId1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same URL as fetchMenuDetails, plus Action "CheckTaxForCategory". Its reply comes back under
     * the name without the "1".
     */
    public void fetchTaxForCategory() {
        try {
            JSONObject request = new JSONObject();
            request.put("Id", itemId2);
            request.put("Subject", "Item");
            request.put("Action", "CheckTaxForCategory");
            new PostRequest().send(responseListener, request,
                    "MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    "GetMenuDetailsByTypeAndId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-empty "restuarantMenuList" changes the screen. That key spelling is what gets
     * read, so it must match the reply. An empty list leaves every view as it was, and a
     * JSONException stops the parse part-way with only the views set so far updated.
     */
    public void parseMenuDetails(JSONObject response) {
        try {
            JSONArray menuList = response.getJSONArray("restuarantMenuList");
            if (menuList.length() != 0) {
                String imageUrl = "";
                String descriptionOn = "";
                String description = "";
                String imageLocation = "";
                // Every pass overwrites the same locals, fields and view states, so with several
                // entries the last one decides. Badges and buttons are set inside the loop. Image,
                // description and layout are applied once after it, from the last entry's values.
                for (int i = 0; i < menuList.length(); i++) {
                    JSONObject menuItem = menuList.getJSONObject(i);
                    description = menuItem.has("Description") && !menuItem.isNull("Description")
                            && !TextUtils.isEmpty(menuItem.getString("Description"))
                            ? menuItem.getString("Description") : "";
                    descriptionOn = menuItem.has("DescriptionOn") && !menuItem.isNull("DescriptionOn")
                            && !TextUtils.isEmpty(menuItem.getString("DescriptionOn"))
                            ? menuItem.getString("DescriptionOn") : "";
                    if (menuItem.has("ImageLocation") && !menuItem.isNull("ImageLocation")
                            && !TextUtils.isEmpty(menuItem.getString("ImageLocation"))) {
                        menuItem.getString("ImageLocation");
                    }
                    imageUrl = menuItem.has("ImageUrl") && !menuItem.isNull("ImageUrl")
                            && !TextUtils.isEmpty(menuItem.getString("ImageUrl"))
                            ? menuItem.getString("ImageUrl") : "";
                    if (menuItem.has("ItemFlow") && !menuItem.isNull("ItemFlow")
                            && !TextUtils.isEmpty(menuItem.getString("ItemFlow"))) {
                        menuItem.getString("ItemFlow");
                    }
                    if (menuItem.has("Name") && !menuItem.isNull("Name")
                            && !TextUtils.isEmpty(menuItem.getString("Name"))) {
                        menuItem.getString("Name");
                    }

                    String popular = menuItem.has("PopularItem") && !menuItem.isNull("PopularItem")
                            && !TextUtils.isEmpty(menuItem.getString("PopularItem"))
                            ? menuItem.getString("PopularItem") : "";
                    // A flag counts only when its text is "true" in any letter case. Any other
                    // text, a missing key or a JSON null hides the badge.
                    if (!TextUtils.isEmpty(popular) && popular.equalsIgnoreCase("true")) {
                        popularLabel.setVisibility(View.VISIBLE);
                        popularIcon.setVisibility(View.VISIBLE);
                    } else {
                        popularLabel.setVisibility(View.GONE);
                        popularIcon.setVisibility(View.GONE);
                    }

                    if (menuItem.has("Price") && !menuItem.isNull("Price")
                            && !TextUtils.isEmpty(menuItem.getString("Price"))) {
                        menuItem.getString("Price");
                    }

                    String raw = menuItem.has("RawItem") && !menuItem.isNull("RawItem")
                            && !TextUtils.isEmpty(menuItem.getString("RawItem"))
                            ? menuItem.getString("RawItem") : "";
                    if (!TextUtils.isEmpty(raw) && raw.equalsIgnoreCase("true")) {
                        rawIcon.setVisibility(View.VISIBLE);
                        rawLabel.setVisibility(View.VISIBLE);
                    } else {
                        rawIcon.setVisibility(View.GONE);
                        rawLabel.setVisibility(View.GONE);
                    }

                    String spicy = menuItem.has("SpicyItem") && !menuItem.isNull("SpicyItem")
                            && !TextUtils.isEmpty(menuItem.getString("SpicyItem"))
                            ? menuItem.getString("SpicyItem") : "";
                    if (!TextUtils.isEmpty(spicy) && spicy.equalsIgnoreCase("true")) {
                        spicyLabel.setVisibility(View.VISIBLE);
                        spicyIcon.setVisibility(View.VISIBLE);
                    } else {
                        spicyLabel.setVisibility(View.GONE);
                        spicyIcon.setVisibility(View.GONE);
                    }

                    String glutenFree = menuItem.has("GlutenFreeItem") && !menuItem.isNull("GlutenFreeItem")
                            && !TextUtils.isEmpty(menuItem.getString("GlutenFreeItem"))
                            ? menuItem.getString("GlutenFreeItem") : "";
                    if (!TextUtils.isEmpty(glutenFree) && glutenFree.equalsIgnoreCase("true")) {
                        glutenFreeIcon.setVisibility(View.VISIBLE);
                        glutenFreeLabel.setVisibility(View.VISIBLE);
                    } else {
                        glutenFreeIcon.setVisibility(View.GONE);
                        glutenFreeLabel.setVisibility(View.GONE);
                    }

                    String recipe = menuItem.has("Recipe") && !menuItem.isNull("Recipe")
                            && !TextUtils.isEmpty(menuItem.getString("Recipe"))
                            ? menuItem.getString("Recipe") : "";
                    if (menuItem.has("RecipeExist") && !menuItem.isNull("RecipeExist")
                            && !TextUtils.isEmpty(menuItem.getString("RecipeExist"))) {
                        menuItem.getString("RecipeExist");
                    }
                    if (menuItem.has("ThumbnailURL") && !menuItem.isNull("ThumbnailURL")
                            && !TextUtils.isEmpty(menuItem.getString("ThumbnailURL"))) {
                        menuItem.getString("ThumbnailURL");
                    }
                    if (menuItem.has("Vegan") && !menuItem.isNull("Vegan")
                            && !TextUtils.isEmpty(menuItem.getString("Vegan"))) {
                        menuItem.getString("Vegan");
                    }

                    String vegetarian = menuItem.has("Vegetarian") && !menuItem.isNull("Vegetarian")
                            && !TextUtils.isEmpty(menuItem.getString("Vegetarian"))
                            ? menuItem.getString("Vegetarian") : "";
                    if (!TextUtils.isEmpty(vegetarian) && vegetarian.equalsIgnoreCase("true")) {
                        vegetarianIcon.setVisibility(View.VISIBLE);
                        vegetarianLabel.setVisibility(View.VISIBLE);
                    } else {
                        vegetarianIcon.setVisibility(View.GONE);
                        vegetarianLabel.setVisibility(View.GONE);
                    }

                    String videoLink = menuItem.has("VideoLinkURL") && !menuItem.isNull("VideoLinkURL")
                            && !TextUtils.isEmpty(menuItem.getString("VideoLinkURL"))
                            ? menuItem.getString("VideoLinkURL") : "";
                    // The recipe button follows the "Recipe" text, not "RecipeExist", whose value
                    // is read but never kept.
                    if (!TextUtils.isEmpty(recipe) && recipe.equalsIgnoreCase("true")) {
                        recipeButton.setVisibility(View.VISIBLE);
                    } else {
                        recipeButton.setVisibility(View.GONE);
                    }
                    // The video button needs only a non-empty "VideoLinkURL". Its content is not
                    // checked here.
                    if (!TextUtils.isEmpty(videoLink)) {
                        seeVideoButton.setVisibility(View.VISIBLE);
                    } else {
                        seeVideoButton.setVisibility(View.GONE);
                    }

                    // tax and pricing fields do not skip JSON null values
                    customTax = menuItem.has("CustomTax") && !TextUtils.isEmpty(menuItem.getString("CustomTax"))
                            ? menuItem.getString("CustomTax") : "";
                    taxLabel = menuItem.has("TaxLabel") && !TextUtils.isEmpty(menuItem.getString("TaxLabel"))
                            ? menuItem.getString("TaxLabel") : "";
                    noSalesTax = menuItem.has("NoSalesTax") && !TextUtils.isEmpty(menuItem.getString("NoSalesTax"))
                            ? menuItem.getString("NoSalesTax") : "";
                    priceType = menuItem.has("PriceType") && !TextUtils.isEmpty(menuItem.getString("PriceType"))
                            ? menuItem.getString("PriceType") : "";
                    unitType = menuItem.has("UnitType") && !TextUtils.isEmpty(menuItem.getString("UnitType"))
                            ? menuItem.getString("UnitType") : "";
                    imageLocation = menuItem.has("ImageLocation") && !menuItem.isNull("ImageLocation")
                            && !TextUtils.isEmpty(menuItem.getString("ImageLocation"))
                            ? menuItem.getString("ImageLocation") : "";
                }

                // An empty image URL hides the image view rather than loading nothing into it.
                if (!TextUtils.isEmpty(imageUrl)) {
                    itemImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(imageUrl).into(itemImage);
                } else {
                    itemImage.setVisibility(View.GONE);
                }

                // The description shows only when "DescriptionOn" is "true". Otherwise it stays
                // hidden even when description text exists.
                if (!TextUtils.isEmpty(descriptionOn) && descriptionOn.equalsIgnoreCase("true")) {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(description);
                } else {
                    descriptionView.setVisibility(View.GONE);
                }

                // An ImageLocation of "true" stacks the details vertically. Anything else,
                // including an empty value, lays them out side by side.
                if (!TextUtils.isEmpty(imageLocation) && imageLocation.equalsIgnoreCase("true")) {
                    detailsLayout.setOrientation(LinearLayout.VERTICAL);
                } else {
                    detailsLayout.setOrientation(LinearLayout.HORIZONTAL);
                }

                // An empty PriceType is treated like "Fixed" and hides the unit price.
                if (!TextUtils.isEmpty(priceType) && !priceType.equalsIgnoreCase("Fixed")) {
                    unitPriceLayout.setVisibility(View.VISIBLE);
                    unitPriceView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(unitType)) {
                        // With basePrice2 = 4.5, unit "lb" and currency "$", this shows "Price per
                        // lb: $4.50". With an empty unitType the view is made visible but keeps
                        // its earlier text.
                        unitPriceView.setText("Price per " + unitType + ": " + currency
                                + String.format("%.02f", Double.valueOf(String.valueOf(basePrice2))));
                    }
                    // Returning here skips the two hide calls below, which must run only in the
                    // fixed-price case.
                    return;
                }
                unitPriceLayout.setVisibility(View.GONE);
                unitPriceView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fetchRestaurantInfo() {
        try {
            JSONObject request = new JSONObject();
            request.put("LocationId", locationId);
            new PostRequest().send(responseListener, request,
                    "RestaurantAppService.svc/json/GetRestaurantInfoByLocationId?APIKEY=YOUR_API_KEY",
                    "GetRestaurantInfoByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the item-instruction input from the location's settings. The field is named
     * quantityInput but carries instruction text.
     */
    public void parseRestaurantInfo(JSONObject response) {
        try {
            JSONArray infoList = response.getJSONArray("RestaurantAppInfoListByLocationId");
            // With no settings returned, the input is hidden and the default hint is put back.
            if (infoList.length() == 0) {
                quantityInput.setHint("Item Instructions(additional charges may apply)");
                quantityInput.setVisibility(View.GONE);
                return;
            }
            String enableInstruction = "";
            String instructionLabel = "";
            // Only the last entry's label and enable flag survive the loop.
            for (int i = 0; i < infoList.length(); i++) {
                JSONObject info = infoList.getJSONObject(i);
                instructionLabel = info.has("ItemInstructionLabel") && !info.isNull("ItemInstructionLabel")
                        && !TextUtils.isEmpty(info.getString("ItemInstructionLabel"))
                        ? info.getString("ItemInstructionLabel") : "";
                enableInstruction = info.has("EnableItemInstruction") && !info.isNull("EnableItemInstruction")
                        && !TextUtils.isEmpty(info.getString("EnableItemInstruction"))
                        ? info.getString("EnableItemInstruction") : "";
            }
            // Only "true" in any case shows the input. An empty or missing flag hides it.
            if (enableInstruction.equalsIgnoreCase("true")) {
                quantityInput.setVisibility(View.VISIBLE);
                // An empty label falls back to the same default hint used in the hidden cases.
                if (instructionLabel.equalsIgnoreCase("")) {
                    quantityInput.setHint("Item Instructions(additional charges may apply)");
                } else {
                    quantityInput.setHint(instructionLabel);
                }
            } else {
                quantityInput.setHint("Item Instructions(additional charges may apply)");
                quantityInput.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When blockBack is true, Back goes to the default handling but is still reported as consumed,
     * and every other key is reported as unhandled. When blockBack is false, Back is swallowed
     * with no action and other keys go to the default handling. blockBack is static, so its value
     * is shared by every instance.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (blockBack) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                super.onKeyDown(keyCode, event);
                return true;
            }
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * The image, both buttons, add-to-cart and the list are enabled again every time the screen
     * becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        itemImage.setEnabled(true);
        recipeButton.setEnabled(true);
        seeVideoButton.setEnabled(true);
        addToCartButton.setEnabled(true);
        listView.setEnabled(true);
    }

    /**
     * True when the local order database holds at least one variation for this item and BUY_ID
     * pair.
     */
    public boolean hasVariations(String ITEMID, String BUY_ID) {
        ArrayList menuItems;
        menuItems = (ArrayList) orderDatabase.getItemVariations(ITEMID, BUY_ID);
        return menuItems.size() != 0;

    }

    /**
     * True when at least one option is stored locally for this item and BUY_ID pair.
     */
    public boolean hasOptions(String ITEMID, String BUY_ID) {
        ArrayList menuItems;
        menuItems = (ArrayList) orderDatabase.getItemOptions(ITEMID, BUY_ID);
        return menuItems.size() != 0;
    }

    /**
     * Asks for offers tied to the category, using the CheckOfferExistOnBuyId action. Matching
     * offers are appended to cartItemRecords, which is never cleared here, so repeat calls add the
     * same offers again.
     */
    public void checkOfferExist() {

        ApiService service = ApiClientFactory.getInstance().create(ApiService.class);
        Call<OfferResponseData> call = service.checkOfferExistOnBuyId(
                locationId,
                categoryId,
                "CheckOfferExistOnBuyId",
                "YOUR_API_KEY");

        call.enqueue(new Callback<OfferResponseData>() {
            @Override
            public void onResponse(Call<OfferResponseData> call, Response<OfferResponseData> response) {
                // A null or empty item list leaves the records unchanged.
                if (response.body.getItems() != null) {

                    if (response.body.getItems().size() != 0) {
                        cartItemRecords.addAll(response.body.getItems());
                    }
                }


            }

            // A failure is dropped silently, and the records keep whatever they held.
            @Override
            public void onFailure(Call<OfferResponseData> call, Throwable t) {
            }
        });
    }



    /**
     * Same offer check as checkOfferExist, but keyed by the item id instead of the category.
     * Results go into the same cartItemRecords list, after any category offers already added.
     */
    public final void checkOfferExistForItem() {
        ApiService service = ApiClientFactory.getInstance().create(ApiService.class);
        Call<OfferResponseData> call = service.checkOfferExistOnBuyId(
                locationId,
                itemId2,
                "CheckOfferExistOnBuyId",
                "YOUR_API_KEY");

        call.enqueue(new Callback<OfferResponseData>() {
            @Override
            public void onResponse(Call<OfferResponseData> call, Response<OfferResponseData> response) {
                if (response.body.getItems() != null) {

                    if (response.body.getItems().size() != 0) {
                        cartItemRecords.addAll(response.body.getItems());
                    }
                }


            }

            // A failure is ignored here too.
            @Override
            public void onFailure(Call<OfferResponseData> call, Throwable t) {
            }
        });

    }



    /**
     * Opens the order submission screen and passes on user, employee, company, location, styling
     * and visibility settings. The extra keys keep their exact spelling and case, such as
     * "ForeColour", "EMPLOYEEMAILID" and "KEY_COMPANYID", because that is how they are written
     * here.
     */
    public void openSubmitOrder() {

        Object cart = CartStore.instance;

        Intent shoppingcartIntent = new Intent(FoodOrderingCategeryItemDetails.this, SubmitOrder.class);
        shoppingcartIntent.putExtra("CompanyName", companyName);
        shoppingcartIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
        shoppingcartIntent.putExtra("EMPLOYEENAME", employeeName);
        shoppingcartIntent.putExtra("EMPLOYEEMAILID", employeeEmail);
        shoppingcartIntent.putExtra("UserId", userId);
        shoppingcartIntent.putExtra("FirstName", firstName);
        shoppingcartIntent.putExtra("LastName", lastName);
        shoppingcartIntent.putExtra("UserEmail", userEmail);
        shoppingcartIntent.putExtra("Logo", logo);
        shoppingcartIntent.putExtra("AddressId", addressId);
        shoppingcartIntent.putExtra("KEY_COMPANYID", companyId);
        shoppingcartIntent.putExtra("PageName", pageName);
        shoppingcartIntent.putExtra("AppId", appId);
        shoppingcartIntent.putExtra("bgColor", bgColor);
        shoppingcartIntent.putExtra("ForeColour", foreColor);
        shoppingcartIntent.putExtra("AppName",appName);
        shoppingcartIntent.putExtra("ButtonTextColor", buttonTextColor);
        shoppingcartIntent.putExtra("TabColor", tabColor);
        shoppingcartIntent.putExtra("HeaderTextColor", headerTextColor);

        shoppingcartIntent.putExtra("FontSize", fontSize);
        shoppingcartIntent.putExtra("FontStyle", fontStyle);
        shoppingcartIntent.putExtra("FontWeight", fontWeight);

        shoppingcartIntent.putExtra("ButtonFontSize", buttonFontSize);
        shoppingcartIntent.putExtra("ButtonFontStyle", buttonFontStyle);
        shoppingcartIntent.putExtra("ButtonFontWeight", buttonFontWeight);

        shoppingcartIntent.putExtra("HeaderFontSize", headerFontSize);
        shoppingcartIntent.putExtra("HeaderFontStyle", headerFontStyle);
        shoppingcartIntent.putExtra("HeaderFontWeight", headerFontWeight);

        // REORDER and ViewOnly are forwarded exactly as received, without being read on this
        // screen.
        shoppingcartIntent.putExtra("REORDER", reorder);
        shoppingcartIntent.putExtra("LocationId", locationId);
        shoppingcartIntent.putExtra("ViewOnly", viewOnly);

        shoppingcartIntent.putExtra("TitleVisible", titleVisible);
        shoppingcartIntent.putExtra("LogoVisible", logoVisible);

        startActivity(shoppingcartIntent);

    }

    public class OrderUpdateTask extends AsyncTask {
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
    }

}
