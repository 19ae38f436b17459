package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import app.order.OrderSession;
import app.order.CartItem;

import app.menu.CrossSellAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alerts.AlertHelper;
import drawables.DrawableFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that takes a promo code and checks it against the cart before the order is sent. Coupon
 * and convenience-fee state live in fields here, and the cart's item ids and prices are static
 * lists, so they stay shared across instances of the screen.
 */
public class SubmitOrder extends ListActivity implements callbacks.OrderActionListener,
        CrossSellAdapter.ChoiceCallback, callbacks.ActivityCallback {

    public static TextView subtotalView;
    public double subtotal;
    public boolean couponInvalid;
    public String tabColor, buttonTextColor, buttonBorderColor, buttonAlpha,
            promoCode,convenienceLabel;

    public String pendingTip;
    public boolean canSubmit = true;

    /**
     * Kept index-aligned with itemPrices: position k of each list describes the same cart entry.
     */
    public static ArrayList<String> itemIds;
    /**
     * Each entry starts with a one-character currency symbol that the coupon code strips with
     * substring(1), so an empty entry throws.
     */
    public static ArrayList<String> itemPrices;

    public Button submitButton;
    public Button checkoutButton;
    public ArrayList<HashMap<String, String>> menuItems;
    public ArrayList<HashMap<String, String>> cartItems2;
    public ArrayList<HashMap<String, String>> cartItems3;
    public String couponType, userId, firstName, guestId, convenienceType;
    public Double categoryTotal,discountRate3;

    public TextView discountView;
    public Boolean couponValid;
    public ImageView logoImage;
    public String convenienceFee;
    public String appId, locationId,deliveryMinimum;

    public String orderTime;
    public String accessToken;
    public String couponStatus;
    public String dialogTitle;

    public ArrayList<HashMap<String, String>> categories;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
    public List<String> selectedItemIds;

    public ArrayList<List<String>> itemChoices;
    /**
     * Reads the promotion detail response for the entered code. It either starts PromoCodeTask to
     * price the coupon or tells the user the code cannot be used and re-enables submit. Any JSON
     * or parse failure is caught and only printed, so the progress dialog may then stay open.
     */
    public void applyPromotionDetails(JSONObject value) {
        try {
            String message;
            JSONArray PromotionDetailsListByPromotionId = value.getJSONArray("PromotionDetailsListByPromotionId");

            // An empty detail list means the code is unknown. The user is told so and checkout is
            // re-enabled with the themed button look.
            if (PromotionDetailsListByPromotionId.length() == 0) {
                couponType = "1";
                AppController.dismissProgress();

                message = "Coupon code does not exist";
                AlertHelper.showAlert(SubmitOrder.this, message, dialogTitle);

                couponInvalid = true;
                submitButton.setEnabled(true);
                // Theming is applied only when a tab color is configured. An empty tabColor leaves
                // the button's default look as it is.
                if (!tabColor.equalsIgnoreCase("")) {
                    checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    // validates the alpha value
                    Float.parseFloat(buttonAlpha);
                    checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

                    // The alpha is applied as an animation with equal start and end values plus
                    // fill-after. The button then stays at that opacity instead of fading.
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float v = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(v, v);
                        buttonClick.setFillAfter(true);
                        checkoutButton.startAnimation(buttonClick);
                    }
                }

            } else {
                // Every promotion detail entry is processed in turn. With several entries,
                // couponType, menuItems and the cart lists hold the values of the last one, and a
                // price check may run more than once.
                for (int j = 0; j < PromotionDetailsListByPromotionId.length(); j++) {

                    JSONObject PromotionDetailsListByPromotionIdJsonObject = PromotionDetailsListByPromotionId.getJSONObject(j);

                    // A missing, null or empty IncludemenuType counts as type "1".
                    if (PromotionDetailsListByPromotionIdJsonObject.has("IncludemenuType") && !PromotionDetailsListByPromotionIdJsonObject.isNull("IncludemenuType") && !TextUtils.isEmpty(PromotionDetailsListByPromotionIdJsonObject.getString("IncludemenuType"))) {
                        couponType = PromotionDetailsListByPromotionIdJsonObject.getString("IncludemenuType");
                    } else {
                        couponType = "1";
                    }
                    // The session is cleared before each entry's coupon check, so nothing from a
                    // previous coupon remains in OrderSession.
                    OrderSession.clearSession();
                    // Type "1" needs no matching against cart items, so the subtotal is sent for
                    // pricing straight away.
                    if (couponType.equalsIgnoreCase("1")) {

                        AppController.dismissProgress();
                        // The subtotal label starts with a currency symbol. Dropping the first
                        // character leaves the bare number, e.g. "$12.50" becomes "12.50".
                        String subTotal = subtotalView.getText().toString();
                        subTotal = subTotal.substring(1);
                        AsyncTask task = new PromoCodeTask(appId, promoCode, subTotal, orderTime);
                        task.execute(new Void[0]);


                    } else {
                        // For types other than "1", the coupon's eligible menu entries come from
                        // ItemList. Without ItemList nothing further happens for this entry, and
                        // the progress dialog is not dismissed here.
                        if (PromotionDetailsListByPromotionIdJsonObject.has("ItemList") && !PromotionDetailsListByPromotionIdJsonObject.isNull("ItemList")) {
                            JSONArray ItemList = PromotionDetailsListByPromotionIdJsonObject.getJSONArray("ItemList");

                            // An empty ItemList gives an empty menuItems and no price check at
                            // all.
                            if (ItemList.length() == 0) {
                                menuItems = new ArrayList<HashMap<String, String>>();

                            } else {
                                menuItems = new ArrayList<HashMap<String, String>>();

                                for (int l = 0; l < ItemList.length(); l++) {
                                    JSONObject ItemListJsonObject = ItemList.getJSONObject(l);
                                    String Category, MenuId, MenuName;


                                    // Missing, null or empty fields are stored as "", so later
                                    // lookups on these maps never return null.
                                    if (ItemListJsonObject.has("Category") && !ItemListJsonObject.isNull("Category") && !TextUtils.isEmpty(ItemListJsonObject.getString("Category"))) {
                                        Category = ItemListJsonObject.getString("Category");
                                    } else {
                                        Category = "";
                                    }
                                    if (ItemListJsonObject.has("MenuId") && !ItemListJsonObject.isNull("MenuId") && !TextUtils.isEmpty(ItemListJsonObject.getString("MenuId"))) {
                                        MenuId = ItemListJsonObject.getString("MenuId");
                                    } else {
                                        MenuId = "";
                                    }
                                    if (ItemListJsonObject.has("MenuName") && !ItemListJsonObject.isNull("MenuName") && !TextUtils.isEmpty(ItemListJsonObject.getString("MenuName"))) {
                                        MenuName = ItemListJsonObject.getString("MenuName");
                                    } else {
                                        MenuName = "";
                                    }
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("Category", Category);
                                    hashMap.put("MenuId", MenuId);
                                    hashMap.put("MenuName", MenuName);

                                    menuItems.add(hashMap);

                                }

                                // couponType cannot be "1" at this point because the outer branch
                                // already excludes it.
                                if (couponType.equalsIgnoreCase("1")) {

                                    AppController.dismissProgress();

                                    String subTotal = subtotalView.getText().toString();
                                    subTotal = subTotal.substring(1);
                                    AsyncTask task = new PromoCodeTask(appId, promoCode, subTotal, orderTime);
                                    task.execute(new Void[0]);

                                } else if (couponType.equalsIgnoreCase("2")) {

                                    cartItems2 = new ArrayList<HashMap<String, String>>();
                                    cartItems3 = new ArrayList<HashMap<String, String>>();

                                    // categories is walked by index k, and itemPrices.get(k) is
                                    // read with the same k. categories therefore must be no longer
                                    // than itemPrices.
                                    for (int k = 0; k < categories.size(); k++) {


                                        for (int l = 0; l < menuItems.size(); l++) {


                                            if (categories.get(k).get("CategoryId").equalsIgnoreCase(menuItems.get(l).get("MenuId"))) {

                                                HashMap<String, String> add = new HashMap<String, String>();
                                                add.put("Category", menuItems.get(l).get("Category"));
                                                add.put("MenuId", categories.get(k).get("CategoryId"));
                                                add.put("MenuName", menuItems.get(l).get("MenuName"));
                                                // For example "$4.00" becomes "4.00" here, and the
                                                // value is later summed with Double.parseDouble.
                                                add.put("ItemPrice", itemPrices.get(k).substring(1));

                                                // cartItems2 gets only the matching entries and
                                                // cartItems3 gets every category/menu pair. The same
                                                // map object goes into both lists.
                                                cartItems2.add(add);

                                                cartItems3.add(add);


                                            }
                                            else{

                                                // The non-matching pair is recorded under the cart's
                                                // id, not the coupon's MenuId.
                                                HashMap<String, String> add = new HashMap<String, String>();
                                                add.put("Category", menuItems.get(l).get("Category"));
                                                add.put("MenuId", categories.get(k).get("CategoryId"));
                                                add.put("MenuName", menuItems.get(l).get("MenuName"));
                                                add.put("ItemPrice", itemPrices.get(k).substring(1));


                                                cartItems3.add(add);
                                            }

                                        }

                                    }

                                    // categoryTotal is never reset in this method, so it keeps
                                    // growing across calls and across entries. It also has to be
                                    // non-null before the first addition, or unboxing throws.
                                    for (int c = 0; c < cartItems2.size(); c++) {

                                        // Summing two matched items priced "4.00" and "6.50" gives
                                        // 10.5.
                                        categoryTotal = categoryTotal + Double.parseDouble(cartItems2.get(c).get("ItemPrice"));

                                    }


                                    // A total of zero means no cart item qualified for the coupon.
                                    // Pricing runs only when something matched.
                                    if (categoryTotal != 0.0 && categoryTotal != 0.0 && categoryTotal != 0.0) {
                                        AppController.dismissProgress();

                                        String subTotal = subtotalView.getText().toString();
                                        subTotal = subTotal.substring(1);
                                        AsyncTask task = new PromoCodeTask(appId, promoCode, subTotal, orderTime);
                                        task.execute(new Void[0]);
                                    } else {

                                        AppController.dismissProgress();
                                        message="Coupon not applicable for any one of added items";
                                        AlertHelper.showAlert(SubmitOrder.this, message, dialogTitle);

                                        couponInvalid = true;
                                        submitButton.setEnabled(true);
                                        if (!tabColor.equalsIgnoreCase("")) {
                                            checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                            // validates the alpha value
                                            Float.parseFloat(buttonAlpha);
                                            checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

                                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                                float v = Float.parseFloat(buttonAlpha);
                                                AlphaAnimation buttonClick = new AlphaAnimation(v, v);
                                                buttonClick.setFillAfter(true);
                                                checkoutButton.startAnimation(buttonClick);
                                            }
                                        }
                                    }

                                } else if (couponType.equalsIgnoreCase("3")) {
                                    cartItems2 = new ArrayList<HashMap<String, String>>();
                                    cartItems3 = new ArrayList<HashMap<String, String>>();

                                    // itemIds and itemPrices are read with the same index k, so
                                    // both lists must have at least itemIds.size() entries.
                                    for (int k = 0; k < itemIds.size(); k++) {

                                        for (int l = 0; l < menuItems.size(); l++) {


                                            if (itemIds.get(k).equalsIgnoreCase(menuItems.get(l).get("MenuId"))) {

                                                HashMap<String, String> add = new HashMap<String, String>();
                                                add.put("Category", menuItems.get(l).get("Category"));
                                                add.put("MenuId", menuItems.get(l).get("MenuId"));
                                                add.put("MenuName", menuItems.get(l).get("MenuName"));
                                                add.put("ItemPrice", itemPrices.get(k).substring(1));

                                                cartItems2.add(add);

                                                cartItems3.add(add);


                                            }
                                            else{

                                                HashMap<String, String> add = new HashMap<String, String>();
                                                add.put("Category", menuItems.get(l).get("Category"));
                                                add.put("MenuId", itemIds.get(k));
                                                add.put("MenuName", menuItems.get(l).get("MenuName"));
                                                add.put("ItemPrice", itemPrices.get(k).substring(1));


                                                cartItems3.add(add);
                                            }

                                        }

                                    }

                                    // discountRate3 accumulates across calls in the same way as
                                    // categoryTotal and must also be non-null before its first
                                    // use.
                                    for (int v = 0; v < cartItems2.size(); v++) {

                                        discountRate3 = discountRate3 + Double.parseDouble(cartItems2.get(v).get("ItemPrice"));

                                    }


                                    // Zero means none of the cart items is covered by the coupon.
                                    if (discountRate3 != 0.0 && discountRate3!= 0.0 && discountRate3 != 0.0) {

                                        AppController.dismissProgress();
                                        String subTotal = subtotalView.getText().toString();
                                        subTotal = subTotal.substring(1);
                                        AsyncTask task = new PromoCodeTask(appId, promoCode, subTotal, orderTime);
                                        task.execute(new Void[0]);
                                    } else {
                                        AppController.dismissProgress();
                                        message="Coupon not applicable for any one of added items";
                                        AlertHelper.showAlert(SubmitOrder.this, message, dialogTitle);

                                        couponInvalid = true;
                                        submitButton.setEnabled(true);
                                        if (!tabColor.equalsIgnoreCase("")) {
                                            checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                            // validates the alpha value
                                            Float.parseFloat(buttonAlpha);
                                            checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

                                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                                float v = Float.parseFloat(buttonAlpha);
                                                AlphaAnimation buttonClick = new AlphaAnimation(v, v);
                                                buttonClick.setFillAfter(true);
                                                checkoutButton.startAnimation(buttonClick);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Reads the location's app info to set the convenience fee and its type in OrderSession. It
     * then starts guest checkout or loads the signed-in user's data. On any exception the defaults
     * "0" and "% Convenience" are stored, and no checkout step is started.
     */
    public void applyRestaurantInfo(JSONObject value) {
        try {
            JSONArray RestaurantAppInfoListByLocationId = value.getJSONArray("RestaurantAppInfoListByLocationId");

            if (RestaurantAppInfoListByLocationId.length() != 0) {
                // With several entries, the last entry's values are the ones kept.
                for (int i = 0; i < RestaurantAppInfoListByLocationId.length(); i++) {
                    JSONObject RestaurantAppInfoListByLocationIdJsonObject = RestaurantAppInfoListByLocationId.getJSONObject(i);

                    if (!RestaurantAppInfoListByLocationIdJsonObject.isNull("ConvenienceFeePercentage") && !TextUtils.isEmpty(RestaurantAppInfoListByLocationIdJsonObject.getString("ConvenienceFeePercentage"))) {
                        convenienceFee = RestaurantAppInfoListByLocationIdJsonObject.getString("ConvenienceFeePercentage");
                    } else {
                        convenienceFee = "";
                    }
                    if (!RestaurantAppInfoListByLocationIdJsonObject.isNull("ConvenienceType") && !TextUtils.isEmpty(RestaurantAppInfoListByLocationIdJsonObject.getString("ConvenienceType"))) {
                        convenienceType = RestaurantAppInfoListByLocationIdJsonObject.getString("ConvenienceType");
                    } else {
                        convenienceType = "";
                    }
                    if (!RestaurantAppInfoListByLocationIdJsonObject.isNull("CommissionPercentage") && !TextUtils.isEmpty(RestaurantAppInfoListByLocationIdJsonObject.getString("CommissionPercentage"))) {
                        // The value is read but not stored, so this step can do nothing except
                        // throw on a non-string value.
                        RestaurantAppInfoListByLocationIdJsonObject.getString("CommissionPercentage");
                    }

                }


                // A fee reported as "0.0" is normalised to "0".
                if ((convenienceFee == null) || convenienceFee.equalsIgnoreCase("0.0")) {
                    convenienceFee = "0";
                }
                if ((convenienceType == null) || convenienceType.equalsIgnoreCase("")) {
                    convenienceType = "% Convenience";
                }

                // The session is cleared before the fee fields are set, so any coupon state in
                // OrderSession is dropped too.
                OrderSession.clearSession();

                OrderSession.convenienceFee = convenienceFee;
                OrderSession.convenienceType = convenienceType;

                // A null userId means no signed-in user. In that case the signed-in user's data is
                // not loaded.
                if (userId == null) {

                    startGuestCheckout();
                    return;


                } else {

                    // A signed-in user is tracked under the same id that guestId holds, and
                    // pendingTip is set to firstName.
                    guestId = userId;
                    pendingTip = firstName;

                    fetchUserData2();


                }
            } else {
                convenienceFee = "0";
                convenienceType = "% Convenience";

                if (userId == null) {

                    // With no app info and no user, OrderLoadTask runs instead of
                    // startGuestCheckout.
                    new OrderLoadTask().execute(new Void[0]);
                    return;


                } else {

                    guestId = userId;
                    pendingTip = firstName;

                    fetchUserData2();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            convenienceFee = "0";
            convenienceType = "% Convenience";
            // Even after a failure the session gets the zero-fee defaults, so later steps still
            // find values there.
            OrderSession.clearSession();

            OrderSession.convenienceFee = convenienceFee;
            OrderSession.convenienceType = convenienceType;
        }
    }


}
