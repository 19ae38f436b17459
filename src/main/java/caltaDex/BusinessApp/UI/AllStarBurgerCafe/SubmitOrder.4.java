package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.order.CartItem;
import app.order.OrderSession;
import util.PriceCalculator;
import app.order.TextHolder;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import app.menu.CrossSellAdapter;

import retrofit2.Response;
import app.model.OptionGroup;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import ga.ShippingRequester;
import api.ApiClientFactory;
import api.ApiService;
import alerts.AlertHelper;
import crosssell.CrossSellItem;
import catalog.MenuItemsResponse;
import catalog.MenuTypesResponse;
import ob.WeightRange;

public class SubmitOrder extends ListActivity implements
        OrderActionListener,
        CrossSellAdapter.ChoiceCallback, ActivityCallback
{
    public static ArrayList<String> itemQuantities,itemNames,itemIds,itemPrices,timePeriodIds;
    public String perQuantity,quantity,companyName,pageName,appId, orderType2=null, appName, bgColor, dialogTitle,categoryName;
    public String deliveryMinimum, convenienceFee, currencySymbol, deliveryFee, reorder;
    public boolean isDelivery,isShipping;
    public List<String> selectedItemIds;
    public Button submitButton ;
    public Location currentLocation;
    public ImageView logoImage;
    public String logo,companyId,locationId,userId,addressId,firstName,lastName,userEmail,employeeUserId,employeeName,employeeMailId;
    public String deliveryZone;
    public String customerId,AccountName;
    public Boolean couponValid;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
    public ArrayList<HashMap<String,OptionGroup>> productsByKey;
    public ArrayList<HashMap<String, List<TextHolder>>> groupedItemMap;
    public List<CrossSellItem> crossSellItems;
    public double addOnsTotal, subtotal,minimumOrderTotal;
    public com.google.android.gms.location.FusedLocationProviderClient cartManager;
    public LocationRequest locationRequest;
    public com.google.android.gms.location.LocationCallback locationCallback;
    public boolean canSubmit=true;
    public ArrayList<HashMap<String, String>> cartItems2;

    public com.google.android.gms.location.SettingsClient orderService;

    public com.google.android.gms.location.LocationSettingsRequest orderRequest;
    public TextView discountAmountView,discountView, convenienceFeeView;
    public int position;
    public String cartKey;

    /**
     * Recomputes the subtotal from the price of every cart line, then goes on to the weight and
     * shipping step. offerCheckedIndex and userID are not read here.
     */
    public void calculateTotal(String userID, String status,int offerCheckedIndex,String amount)
    {
        addOnsTotal = 0;
        subtotal = 0;
        OrderSession.reset();
        OrderSession.selectedUser = status;
        // An empty amount counts as zero so that parseDouble below does not throw.
        if (TextUtils.isEmpty(amount)) amount = "0.0";

        for (int i=0;i<itemPrices.size();i++) {
            // Each price is passed with a multiplier of 1, so line quantities do not scale the
            // subtotal here.
            subtotal = PriceCalculator.calculate(itemPrices.get(i), 1, subtotal);
        }

        cartKey = OrderSession.cartKey;
        addOnsTotal = addOnsTotal + Double.parseDouble(amount);
        calculateWeight(cartKey,subtotal);
    }

    /**
     * Converts each cart line's weight to pounds and adds it to minimumOrderTotal, then asks for
     * the weight-based shipping bands and adds the first matching band's charge to addOnsTotal.
     * Rows are matched by index, so productsByKey, itemIds, itemPrices and itemQuantities must be
     * parallel and equally long.
     */
    public final void calculateWeight(String cartKey,double subtotal){
        try {
            for(int i = 0; i < itemPrices.size(); i++ ){
                if(productsByKey.get(i).containsKey(itemIds.get(i))){
                    String value = productsByKey.get(i).get(itemIds.get(i)).value;
                    // A quantity of 1 or less uses the per-item value alone; above 1 it is
                    // multiplied. For example value "2" with quantity "3" gives 6 units, and with
                    // quantity "0.5" gives 2.
                    double quantity = (Double.parseDouble(itemQuantities.get(i)) > 1.0) ? Double.parseDouble(value) * Double.parseDouble(itemQuantities.get(i))  : Double.parseDouble(value);
                    double weight = 0;
                    // Pound factors per unit: Oz 0.0625, gm 0.00220462, kg 2.20462, tons 2204.62.
                    // An unrecognised unit leaves weight at 0, so that line adds nothing; 3 kg
                    // becomes 6.61386 lb.
                    if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("Pounds") || productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("Pound") || productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("Lbs")){
                        weight = 1 * quantity;
                    }else if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("Oz")){
                        weight = 0.0625 * quantity;
                    }else if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("gm")){
                        weight = 0.00220462 * quantity;
                    }else if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("kg")){
                        weight = 2.20462 * quantity;
                    }else if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("tons")){
                        weight = 2204.62 * quantity;
                    }
                    // minimumOrderTotal is accumulated here and never reset in this class, so a
                    // second call adds to the weight left by the first.
                    minimumOrderTotal += weight;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The field this.cartKey is sent rather than the parameter; calculateTotal sets both to
        // the same value before calling.
        new ShippingRequester(this).request(this.cartKey, "Weight", new ShippingRequester.ShippingCallback() {
            @Override
            public void onWeightsLoaded(Object weights) {
                // The callback payload is cast without a check; anything other than a list of
                // WeightRange fails here.
                final ArrayList<WeightRange> weightList = (ArrayList<WeightRange>) weights;

                if (weightList != null && weightList.size() != 0) {
                    for (int i = 0; i < weightList.size(); i++) {
                        double minWeight = 0, maxWeight = 0;
                        // A band with an empty unit keeps a bound of 0; an empty maxUnit therefore
                        // matches only a total weight of exactly 0.
                        if (!TextUtils.isEmpty(weightList.get(i).minUnit)) {
                            double weight = 0;
                            if (weightList.get(i).minUnit.equalsIgnoreCase("Pounds") || weightList.get(i).minUnit.equalsIgnoreCase("Pound") || weightList.get(i).minUnit.equalsIgnoreCase("Lbs")) {
                                weight = 1;
                            } else if (weightList.get(i).minUnit.equalsIgnoreCase("Oz")) {
                                weight = 0.0625;
                            } else if (weightList.get(i).minUnit.equalsIgnoreCase("gm")) {
                                weight = 0.00220462;
                            } else if (weightList.get(i).minUnit.equalsIgnoreCase("kg")) {
                                weight = 2.20462;
                            } else if (weightList.get(i).minUnit.equalsIgnoreCase("tons")) {
                                weight = 2204.62;
                            }
                            // Band limits are converted to pounds and rounded to two decimals, so
                            // 1 kg becomes 2.20 lb before the comparison.
                            minWeight = Double.parseDouble(String.format(Locale.US, "%.02f",(Double.parseDouble(weightList.get(i).minWeight) * weight)));
                        }
                        if (!TextUtils.isEmpty(weightList.get(i).maxUnit)) {
                            double weight = 0;
                            if (weightList.get(i).maxUnit.equalsIgnoreCase("Pounds") || weightList.get(i).maxUnit.equalsIgnoreCase("Pound") || weightList.get(i).maxUnit.equalsIgnoreCase("Lbs")) {
                                weight = 1;
                            } else if (weightList.get(i).maxUnit.equalsIgnoreCase("Oz")) {
                                weight = 0.0625;
                            } else if (weightList.get(i).maxUnit.equalsIgnoreCase("gm")) {
                                weight = 0.00220462;
                            } else if (weightList.get(i).maxUnit.equalsIgnoreCase("kg")) {
                                weight = 2.20462;
                            } else if (weightList.get(i).maxUnit.equalsIgnoreCase("tons")) {
                                weight = 2204.62;
                            }
                            maxWeight = Double.parseDouble(String.format(Locale.US, "%.02f",(Double.parseDouble(weightList.get(i).maxWeight) * weight)));
                        }
                        // Bounds are inclusive on both ends; if ranges overlap, the first band in
                        // list order wins because of the break.
                        if (minimumOrderTotal >= minWeight && minimumOrderTotal <= maxWeight) {
                            addOnsTotal = addOnsTotal + Double.parseDouble(weightList.get(i).charge);
                            // The running add-on total is kept at two decimals, such as 3.456
                            // becoming 3.46.
                            addOnsTotal = Double.parseDouble(String.format(Locale.US, "%.02f",(addOnsTotal)));
                            break;
                        }
                    }
                }
                // The price request runs whether or not a band matched or any bands came back.
                SubmitOrder.sendPriceRequest(SubmitOrder.this, cartKey, subtotal);
            }
        });
    }

    /**
     * Below a non-empty limit, the progress is hidden, the button re-enabled and an alert shown,
     * and the order stops there. Otherwise the button is disabled and the flow goes to the
     * cross-sell dialog when that is enabled, or to the availability check when it is not.
     */
    public final void validateOrderLimit(String orderLimit){
        if(orderLimit != null && !orderLimit.equalsIgnoreCase("")) {
            // Thousands separators are removed before parsing, so "1,000" is read as 1000.
            if (orderLimit.contains(","))
                orderLimit = orderLimit.replaceAll(",", "");
            if (subtotal < Double.parseDouble(orderLimit)) {
                AppController.hideProgress();
                submitButton.setEnabled(true);
                AlertHelper.show(this.getApplicationContext(), "This Restaurant accepts " + OrderSession.orderTypeName + " Orders beyond " + currencySymbol + String.format("%.2f", Double.valueOf(orderLimit)), dialogTitle);
                return;
            } else {
                submitButton.setEnabled(false);
                OrderSession.reset();
                // Only the exact text "true" in any case enables cross-sell; null or any other
                // text goes to the availability check.
                if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)) {
                    if (OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                        showCrossSellDialog();
                        return;
                    }
                }
            }
        } else {
            submitButton.setEnabled(false);
            OrderSession.reset();
            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)) {
                if (OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                    showCrossSellDialog();
                    return;
                }
            }
        }
        checkItemAvailability();
    }

    @SuppressLint("RestrictedApi")
    public final void initLocation()
    {
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;
        cartManager = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        orderService = com.google.android.gms.location.LocationServices.getSettingsClient(this);
        locationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                currentLocation = locationResult.getLastLocation();
                DateFormat.getTimeInstance().format(new Date());
                // Each location update stores the newest fix and then calls ensureLocationReady.
                SubmitOrder.ensureLocationReady(SubmitOrder.this);
            }
        };
        couponValid=false;

        // Create LocationSettingsRequest object using location request
        locationRequest=new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> orderRequests= new ArrayList<LocationRequest>();
        if (locationRequest != null)
            orderRequests.add(locationRequest);
        orderRequest=new com.google.android.gms.location.LocationSettingsRequest(orderRequests, false , false , null);
    }

    @Override
    public void openItemDetails(final List<CrossSellItem> items, int pos) {
        OrderSession.reset();
        OrderSession.crossSellEnabled = "false";
        // Delivery takes precedence over shipping, and pickup is the fallback.
        orderType2 = isDelivery ? "Delivery" : (isShipping ? "Shipping" : "PickUp");
        Intent itemDetailsIntent = new Intent(this, FoodOrderingCategeryItemDetails.class);
        itemDetailsIntent.putExtra("KEY_FORM","CrossSell");
        itemDetailsIntent.putExtra("Name",items.get(0).name);
        itemDetailsIntent.putExtra("Id",items.get(0).id);
        itemDetailsIntent.putExtra("Price",items.get(0).price);
        itemDetailsIntent.putExtra("Image",items.get(0).image);
        itemDetailsIntent.putExtra("TimePeriodId",timePeriodIds.get(0));
        itemDetailsIntent.putExtra("Quantity", quantity);
        itemDetailsIntent.putExtra("PerQuantity", perQuantity);
        itemDetailsIntent.putExtra("CompanyName", companyName);
        itemDetailsIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
        itemDetailsIntent.putExtra("EMPLOYEENAME", employeeName);
        itemDetailsIntent.putExtra("EMPLOYEEMAILID", employeeMailId);
        itemDetailsIntent.putExtra("UserId",userId);
        itemDetailsIntent.putExtra("FirstName",firstName);
        itemDetailsIntent.putExtra("UserEmail",userEmail);
        itemDetailsIntent.putExtra("LastName",lastName);
        itemDetailsIntent.putExtra("Logo",logo);
        itemDetailsIntent.putExtra("AddressId",addressId);
        itemDetailsIntent.putExtra("KEY_COMPANYID",companyId);
        itemDetailsIntent.putExtra("PageName",pageName);
        itemDetailsIntent.putExtra("AppId",appId);
        itemDetailsIntent.putExtra("bgColor",bgColor);
        itemDetailsIntent.putExtra("AppName",appName);
        itemDetailsIntent.putExtra("LocationId",locationId);
        itemDetailsIntent.putExtra("OrderType",orderType2);
        itemDetailsIntent.putExtra("REORDER",reorder);
        itemDetailsIntent.putExtra("POSITION",position);
        startActivity(itemDetailsIntent);
    }

    /**
     * Makes blocking calls with call.execute(), so it must run off the main thread. Each cart item is
     * checked against its menu types and items are pulled for every active type with id "1". An
     * item with several such types is fetched again each time, which adds duplicate entries to
     * both lists.
     */
    public final void loadCrossSellItems(){
        for (int i=0;i<itemNames.size();i++) {
            retrofit2.Call<MenuTypesResponse> call1 = ApiClientFactory.getInstance().b(ApiService.class).getMenuTypes("00000000-0000-0000-0000-000000000000",itemIds.get(i),"YOUR_APP_ID");
            try {
                Response<MenuTypesResponse> response1 = call1.execute();

                if (response1.isSuccessful()){
                    if(response1.body().getMenuTypes() != null){
                        if(response1.body().getMenuTypes().size()!=0){
                            for (int j=0;j<response1.body().getMenuTypes().size();j++)
                            {
                                if (response1.body().getMenuTypes().get(j).getActive().equalsIgnoreCase("true")&& response1.body().getMenuTypes().get(j).getTypeId()!=null && response1.body().getMenuTypes().get(j).getTypeId().equalsIgnoreCase("1")){
                                    retrofit2.Call<MenuItemsResponse> call2 = ApiClientFactory.getInstance().b(ApiService.class).getMenuItems(itemIds.get(i),"YOUR_APP_ID");
                                    try {
                                        Response<MenuItemsResponse> response2 = call2.execute();
                                        if (response2.isSuccessful()) {
                                            if(response2.body().getItems() != null){
                                                if(response2.body().getItems().size()!=0){
                                                    // The item's name, not its id, goes into
                                                    // selectedItemIds, once for each matching type that
                                                    // returns items.
                                                    selectedItemIds.add(itemNames.get(i));
                                                    for (int m=0;m<response2.body().getItems().size();m++){
                                                        CrossSellItem crossSellItem = new CrossSellItem();
                                                        crossSellItem.name = response2.body().getItems().get(m).getName();
                                                        crossSellItem.id = response2.body().getItems().get(m).getId();
                                                        crossSellItem.price = response2.body().getItems().get(m).getPrice();
                                                        crossSellItem.image = response2.body().getItems().get(m).getImage();
                                                        crossSellItems.add(crossSellItem);
                                                    }
                                                }
                                            }
                                        }
                                    }catch (Exception e){e.printStackTrace();}
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();}
        }
    }
}
