package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import database.OrderDatabase;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import app.menu.CrossSellAdapter;
import app.order.CartItem;
import app.order.CartStore;
import app.order.TextHolder;
import app.order.TextViewFormatter;
import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ItemSelectListener, ActivityCallback
{
    public static TextView totalView;
    public static TextView deliveryFeeView;
    public static TextView subtotalView;
    public static String lastTax;

    public CartStore cartAdapter;
    public ArrayList<HashMap<String, String>> cartItems2;
    public ArrayList<HashMap<String, List<TextHolder>>> groupedItemMap;
    public ArrayList<List<String>> itemChoices;

    public ListView cartList;
    public Button submitButton;
    public ImageView logoImage;
    public ImageView addressSearchButton;
    public TextView itemCountView;
    public TextView convenienceFeeView;
    public TextView discountView;

    public String previousOrderType, previousOrderSubType;
    public String convenienceType;
    public String tax;
    public String orderType2 = null;
    public String orderSubType2;

    public String promoCode;
    public String couponStatus;
    public Boolean couponValid;
    public int position;

    public String altValue;
    public double grandTotal;
    public double subtotal;
    public String couponCode;

    public String deliveryZone;
    public String locationName;
    public String addressId;
    public String addressLine;
    public String apartment;
    public String cartTotal;

    public String deliveryMinimum;
    public String customerId;
    public String customerPhone;
    public String timePeriodId;
    public String timePeriodEndTime;
    public String viewOnly;
    public String firstName;
    public String lastName;
    public String companyName;
    public String deliveryAvailable;
    public String pickAvailable;
    public String employeeUserId;
    public String employeeMailId;
    public String employeeName;

    public String appId;
    public String bgColor;
    public String foreColour, itemName, itemDescription, itemPrice, imageText, itemId, categoryId, perQuantity, quantity, basePrice, currencySymbol;
    public String appName;
    public String buttonTextColor;
    public String tabColor;
    public String headerTextColor;
    public String fontSize;
    public String dialogTitle, fontWeight;
    public String buttonFontSize;
    public String buttonFontStyle;
    public String buttonFontWeight;
    public String headerFontSize;
    public String headerFontStyle;
    public String headerFontWeight;
    public String userId, locationId;
    public String userEmail;
    public String companyId;
    public String logo;
    public String pageName, reorder;
    public String titleVisible;
    public String logoVisible;
    public boolean isDelivery;
    public boolean isShipping;

    public boolean canSubmit = true;

    public ResponseListener promoListener;

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.cancel:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to delete the item "+itemName+"")
                        .setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The price and quantity are copied before the database
                                        // work. Every value used here comes from the fields that
                                        // describe the item chosen for the context menu, and
                                        // position must match that same item.
                                        String strPrice = basePrice;
                                        String strQuantity = quantity;

                                        OrderDatabase db2 = new OrderDatabase(SubmitOrder.this);
                                        String query = "select * from Bogo_Offers where bogoGetItemId= ? AND bogoStatus = ?";
                                        ArrayList<CartItem> data = new ArrayList<CartItem>();
                                        // The query is bound to the status string "true", so
                                        // inactive offers are never matched.
                                        Cursor cursor = db2.getWritableDatabase().rawQuery(query, new String[]{String.valueOf(itemId), "true"});
                                        if (cursor != null)
                                        {
                                            if  (cursor.moveToFirst())
                                            {
                                                do
                                                {
                                                    CartItem order = new CartItem();
                                                    order.rowid = cursor.getString(0);
                                                    order.setItemId(cursor.getString(1));
                                                    order.setAmount(cursor.getDouble(2));

                                                    order.setItemName(cursor.getString(3));
                                                    order.setItemQuantity(cursor.getString(4));
                                                    order.setPeggedItemPrice(cursor.getInt(5));
                                                    order.status = cursor.getString(6);
                                                    // columns 7 and 13 are read but not kept
                                                    cursor.getString(7);
                                                    order.inventoryBased = cursor.getString(8);
                                                    order.setLocationId(cursor.getString(9));
                                                    order.setModifierItemId(cursor.getString(10));
                                                    order.setImage(cursor.getString(11));

                                                    order.viewRollup = cursor.getString(12);
                                                    cursor.getString(13);
                                                    order.bogoGetQuantity = cursor.getString(14);
                                                    // Column 15 is skipped, and promoId is taken from
                                                    // column 16.
                                                    order.promoId = cursor.getString(16);
                                                    order.bogoStatus = cursor.getString(17);
                                                    data.add(order);

                                                } while (cursor.moveToNext());

                                            }
                                        }

                                        // The Bogo_Offers row where this item is the "get" item is
                                        // removed first. Only when no such row exists does the
                                        // code fall back to offers looked up by itemId through
                                        // getBogoOffers. Only the first match is deleted in either
                                        // case.
                                        if(data.size()!=0){
                                            String rowId = data.get(0).rowid;
                                            String get_id = data.get(0).getBogoGetId();

                                            db2.getWritableDatabase().delete("Bogo_Offers", "GetId=? AND RowId=?", new String[]{String.valueOf(get_id), String.valueOf(rowId)});

                                        }else{
                                            data= (ArrayList<CartItem>) db2.getBogoOffers(itemId, "true");
                                            if(data.size()!=0){
                                                String rowId = data.get(0).rowid;
                                                String get_id = data.get(0).getBogoItemId();
                                                db2.deleteBogoOffer(rowId, get_id);

                                            }
                                        }

                                        // A price that contains the currency symbol is assumed to
                                        // carry it as a single leading character. For example,
                                        // "$4.50" with quantity "2" parses to 4.50 × 2 = 9.00,
                                        // which is taken off the subtotal. Any non-numeric text
                                        // left after this step makes parseDouble throw.
                                        double temp = Double.parseDouble(strPrice.contains(currencySymbol) ? strPrice.substring(1) : strPrice);
                                        temp = temp*Double.parseDouble(strQuantity);
                                        subtotal = subtotal - temp;
                                        double taxAmount;
                                        // lastTax is read as a percentage of the new subtotal. For
                                        // example, a subtotal of 20.00 with lastTax "8" gives
                                        // 1.60. A null or empty value is treated as 0.
                                        if (lastTax !=null ){
                                            if (!lastTax .equalsIgnoreCase("")) {
                                                taxAmount = subtotal *Double.parseDouble(lastTax )/100;
                                            }else{
                                                lastTax = "0.0";
                                                taxAmount = subtotal *Double.parseDouble("0.0")/100;
                                            }
                                        }else{
                                            lastTax = "0.0";
                                            taxAmount = subtotal *Double.parseDouble("0.0")/100;
                                        }
                                        // The tax amount is shown in deliveryFeeView, not in a
                                        // separate tax view.
                                        deliveryFeeView.setText(currencySymbol + String.format("%.02f", taxAmount));

                                        // After this line, lastTax holds the tax amount rather
                                        // than the rate. The next deletion will therefore multiply
                                        // the subtotal by that amount as if it were a percentage.
                                        lastTax = String.valueOf(taxAmount);
                                        TextViewFormatter.setFormatted("%.02f", new Object[]{subtotal}, new StringBuilder().append(currencySymbol), subtotalView);
                                        grandTotal = taxAmount + subtotal;
                                        TextViewFormatter.setFormatted("%.02f", new Object[]{grandTotal}, new StringBuilder().append(currencySymbol), totalView);

                                        // Every CartStore list is indexed by cart position, so the
                                        // same index must be removed from each one; skipping any
                                        // list would shift every later item out of line with its
                                        // name, price and modifiers.
                                        CartStore.itemNames.remove(position);
                                        CartStore.itemIds.remove(position);
                                        CartStore.itemPrices.remove(position);
                                        CartStore.itemQuantities.remove(position);
                                        CartStore.itemImages.remove(position);
                                        CartStore.itemDescriptions.remove(position);
                                        CartStore.categoryIds.remove(position);
                                        CartStore.timePeriodIds.remove(position);
                                        CartStore.perQuantities.remove(position);
                                        CartStore.modifierNames.remove(position);
                                        // modifierDetails can be empty while the other lists are
                                        // populated, so it is only trimmed when it has entries;
                                        // removing from an empty list would throw.
                                        if (!CartStore.modifierDetails.isEmpty()) {
                                            CartStore.modifierDetails.remove(position);
                                        }
                                        CartStore.modifierIds.remove(position);
                                        CartStore.modifierPrices.remove(position);
                                        CartStore.modifierQuantities.remove(position);
                                        CartStore.specialInstructions.remove(position);
                                        CartStore.basePrices.remove(position);
                                        CartStore.comboItems.remove(position);
                                        CartStore.bogoFlags.remove(position);
                                        CartStore.promoIds.remove(position);
                                        CartStore.inventoryFlags.remove(position);
                                        CartStore.rowIds.remove(position);
                                        CartStore.locationIds.remove(position);
                                        CartStore.viewOnlyFlags.remove(position);
                                        CartStore.recipeFlags.remove(position);
                                        CartStore.videoLinks.remove(position);
                                        CartStore.discountValues.remove(position);
                                        // extraOptions is guarded the same way, so it is only
                                        // trimmed when it holds at least one entry.
                                        if (CartStore.extraOptions.size()!=0) {
                                            CartStore.extraOptions.remove(position);
                                        }
                                        CartStore.sizeNames.remove(position);
                                        CartStore.sizePrices.remove(position);
                                        itemCountView.setText(String.valueOf(CartStore.itemIds.size()));
                                        // The activity restarts itself so the list and totals are
                                        // rebuilt from CartStore. All display and session settings
                                        // are passed on because the new instance reads them from
                                        // its extras.
                                        Intent intent = new Intent(SubmitOrder.this, SubmitOrder.class);
                                        intent.putExtra("CompanyName",companyName);
                                        intent.putExtra("EMPLOYEEUSERID",employeeUserId);
                                        intent.putExtra("EMPLOYEENAME",employeeName);
                                        intent.putExtra("EMPLOYEEMAILID",employeeMailId);
                                        intent.putExtra("UserId", userId);
                                        intent.putExtra("FirstName", firstName);
                                        intent.putExtra("LastName", lastName);
                                        intent.putExtra("UserEmail", userEmail);
                                        intent.putExtra("Logo", logo);
                                        intent.putExtra("AddressId", addressId);
                                        intent.putExtra("KEY_COMPANYID", companyId);
                                        intent.putExtra("PageName", pageName);
                                        intent.putExtra("AppId", appId);
                                        intent.putExtra("bgColor", bgColor);
                                        intent.putExtra("ForeColour", foreColour);
                                        intent.putExtra("AppName", appName);
                                        intent.putExtra("ButtonTextColor", buttonTextColor);
                                        intent.putExtra("TabColor", tabColor);
                                        intent.putExtra("HeaderTextColor", headerTextColor);
                                        intent.putExtra("FontSize", fontSize);
                                        // dialogTitle holds the font-style name and travels under
                                        // the "FontStyle" key.
                                        intent.putExtra("FontStyle", dialogTitle);
                                        intent.putExtra("FontWeight", fontWeight);
                                        intent.putExtra("ButtonFontSize", buttonFontSize);
                                        intent.putExtra("ButtonFontStyle", buttonFontStyle);
                                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                        intent.putExtra("HeaderFontSize", headerFontSize);
                                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                                        intent.putExtra("HeaderFontWeight", headerFontWeight);
                                        intent.putExtra("LocationId", locationId);
                                        intent.putExtra("REORDER", reorder);
                                        intent.putExtra("TitleVisible", titleVisible);
                                        intent.putExtra("LogoVisible", logoVisible);
                                        startActivity(intent);
                                        // The dialog is cancelled after the restart is requested,
                                        // so the new instance opens behind the closing dialog.
                                        dialog.cancel();

                                    }
                                })
                        .setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
                // The message view and buttons exist only after show(), so styling has to follow
                // alert.show(). Calling findViewById or getButton earlier would return null.
                TextView messageText = (TextView)alert.findViewById(android.R.id.message);

                Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);

                // The dimension is in pixels and setTextSize expects sp, so the value is divided
                // by density. For example, 24px at density 1.5 gives 16. The result is truncated
                // to an int.
                btnNegative.setTextSize( (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                btnPositive.setTextSize( (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                messageText.setTextSize( (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                String fontPath = null;
                // dialogTitle must not be null here, or equalsIgnoreCase throws before any font is
                // applied.
                if(!dialogTitle.equalsIgnoreCase("")) {
                    if (dialogTitle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (dialogTitle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (dialogTitle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (dialogTitle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (dialogTitle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (dialogTitle.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (dialogTitle.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (dialogTitle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    // unknown font styles keep the default typeface
                    if (fontPath != null) {
                        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
                        btnNegative.setTypeface(tf);
                        btnPositive.setTypeface(tf);
                        messageText.setTypeface(tf);
                    }
                }

                break;

            case R.id.edititem:

                // Delivery takes precedence over shipping, and pickup is used when neither flag is
                // set.
                if (isDelivery){
                    orderType2 = "Delivery";
                } else if (isShipping){
                    orderType2 = "Shipping";
                } else {
                    orderType2 = "PickUp";
                }


                String appIdAString=getString(R.string.app_id);
                Intent category2;

                // The "lonestar" build opens its own item-details screen. Both branches fill the
                // same item extras, and the shared extras follow after the branch.
                if(appIdAString.equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    category2 = new Intent(SubmitOrder.this,FoodOrderingCategeryItemDetailsLonestar.class);
                    category2.putExtra("KEY_FORM", "Order");
                    category2.putExtra("Name", itemName);
                    category2.putExtra("Description", itemDescription);
                    category2.putExtra("Id", itemId);
                    category2.putExtra("Price", itemPrice);
                    category2.putExtra("Image", imageText);
                    category2.putExtra("TimePeriodId",timePeriodId);
                    category2.putExtra("CategoryId", categoryId);
                    category2.putExtra("Quantity", quantity);
                    category2.putExtra("PerQuantity",perQuantity);
                    category2.putExtra("CompanyName",companyName);
                    category2.putExtra("EMPLOYEEUSERID",employeeUserId);
                    category2.putExtra("EMPLOYEENAME",employeeName);

                } else {

                    category2 = new Intent(SubmitOrder.this,FoodOrderingCategeryItemDetails.class);
                    category2.putExtra("KEY_FORM", "Order");
                    category2.putExtra("Name", itemName);
                    category2.putExtra("Description", itemDescription);
                    category2.putExtra("Id", itemId);
                    category2.putExtra("Price", itemPrice);
                    category2.putExtra("Image", imageText);
                    category2.putExtra("TimePeriodId",timePeriodId);
                    category2.putExtra("CategoryId", categoryId);
                    category2.putExtra("Quantity", quantity);
                    category2.putExtra("PerQuantity",perQuantity);
                    category2.putExtra("CompanyName",companyName);
                    category2.putExtra("EMPLOYEEUSERID",employeeUserId);
                    category2.putExtra("EMPLOYEENAME",employeeName);
                }
                category2.putExtra("EMPLOYEEMAILID",employeeMailId);
                category2.putExtra("UserId", userId);
                category2.putExtra("FirstName",firstName);
                category2.putExtra("UserEmail",userEmail);
                category2.putExtra("LastName",lastName);
                category2.putExtra("Logo",logo);
                category2.putExtra("AddressId", addressId);
                category2.putExtra("KEY_COMPANYID",companyId);
                category2.putExtra("PageName", pageName);
                category2.putExtra("AppId", appId);
                category2.putExtra("bgColor", bgColor);
                category2.putExtra("ForeColour", foreColour);
                category2.putExtra("AppName", appName);
                category2.putExtra("ButtonTextColor", buttonTextColor);
                category2.putExtra("TabColor", tabColor);
                category2.putExtra("HeaderTextColor", headerTextColor);
                category2.putExtra("FontSize", fontSize);
                category2.putExtra("FontStyle", dialogTitle);
                category2.putExtra("FontWeight", fontWeight);
                category2.putExtra("ButtonFontSize", buttonFontSize);
                category2.putExtra("ButtonFontStyle", buttonFontStyle);
                category2.putExtra("ButtonFontWeight", buttonFontWeight);
                category2.putExtra("HeaderFontSize", headerFontSize);
                category2.putExtra("HeaderFontStyle", headerFontStyle);
                category2.putExtra("HeaderFontWeight", headerFontWeight);
                category2.putExtra("LocationId", locationId);
                category2.putExtra("OrderType", orderType2);
                category2.putExtra("TitleVisible", titleVisible);
                category2.putExtra("LogoVisible", logoVisible);
                category2.putExtra("REORDER", reorder);
                // POSITION tells the details screen which cart entry is being edited, so it must
                // still match the CartStore index for that item.
                category2.putExtra("POSITION", position);
                category2.putExtra("ViewOnly", viewOnly);
                // Recipe and video links are always sent empty from this screen.
                category2.putExtra("RecipeExist", "");
                category2.putExtra("VideoLinkURL", "");



                startActivity(category2);

                break;
        }
        // The superclass is called even after one of these items is handled, so its return value
        // is what the menu receives.
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is delegated to the superclass and then reported as consumed. Every other key
        // returns false, so it is left unhandled here without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // couponValid is a Boolean, so an unset (null) value throws on unboxing when the activity
        // pauses.
        if(couponValid){
            fetchUserData();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The controls are re-enabled each time the activity becomes visible again, which undoes
        // any disabling done before leaving it.
        submitButton.setEnabled(true);
        cartList.setEnabled(true);
    }

    public void fetchPromoDetails(String promocode) {

        try {


            String service_METHOD_NAME="PromotionCodeService.svc/json/GetPromoDetailsByPromocode";
            // The promo code and location are concatenated into the query string without encoding,
            // so spaces or '&' in the code would change the request.
            String Parameters="?APIKEY=YOUR_API_KEY&Promo="+promocode+"&LocationId="+locationId;
            ApiRequest service_call = new ApiRequest();
            // The reply goes to promoListener and is tagged with the method name so the listener
            // can tell the responses apart. Every request in this class shares that single
            // listener.
            service_call.execute(promoListener, service_METHOD_NAME+Parameters, "GetPromoDetailsByPromocode");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchRestaurantInfo() {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("LocationId", locationId);
            ApiRequest2 service_call = new ApiRequest2();
            // The location is sent in a JSON body, and the endpoint and API key are sent in the
            // path.
            service_call.execute(promoListener, jobj, "RestaurantAppService.svc/json/GetRestaurantAppInfoExceptCusineTypesByLocationId?APIKEY=YOUR_API_KEY", "GetRestaurantAppInfoExceptCusineTypesByLocationId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchUserData2(){
        try {
            JSONObject jobj=new JSONObject();
            jobj.put("UserId", userId);
            ApiRequest2 service_call = new ApiRequest2();
            service_call.execute(promoListener, jobj, "UserService.svc/json/GetUserDataByUserId?APIKEY=YOUR_API_KEY", "GetUserDataByUserId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the last profile in the list decides customerPhone. An entry with a null or empty
     * PhoneNo sets it to "", which is not the same as leaving it unset.
     */
    public void handleUserProfile(JSONObject jobj){
        try {
            JSONArray UserProfileList=jobj.getJSONArray("UserProfileList");
            if(UserProfileList.length()!=0){

                for(int p=0;p<UserProfileList.length();p++){
                    JSONObject json_data = UserProfileList.getJSONObject(p);
                    if(!json_data.isNull("PhoneNo")&&!TextUtils.isEmpty(json_data.getString("PhoneNo"))){
                        customerPhone = json_data.getString("PhoneNo");
                    }else{
                        customerPhone = "";
                    }
                }
            }
            // The callback runs even when the list is empty, and customerPhone then keeps whatever
            // value it already had. If the "UserProfileList" key is missing, the exception skips
            // the callback.
            onUserProfileLoaded();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void fetchPickupSettings() {
        try {
            String service_METHOD_NAME="RestaurantAppService.svc/json/PickupSettings/";
            String Parameters="?APIKEY=YOUR_API_KEY&LocationId="+locationId;
            ApiRequest service_call = new ApiRequest();
            service_call.execute(promoListener, service_METHOD_NAME+Parameters, "PickupSettings");
        } catch (Exception e) {e.printStackTrace();
        }
    }

    /**
     * couponStatus is reused here to hold the pickup minimum amount. It ends up null when the list
     * is empty, "" when the last entry has no MinimumAmount, and that amount otherwise.
     */
    public void handlePickupSettings(JSONObject jobj){
        try {
            JSONArray pickupSettings=jobj.getJSONArray("PickupsettingsList");
            if(pickupSettings.length()==0){
                couponStatus = null;
            } else {

                for(int p=0;p<pickupSettings.length();p++){
                    JSONObject json_data = pickupSettings.getJSONObject(p);
                    if(json_data.has("MinimumAmount")&&!json_data.isNull("MinimumAmount")&&!TextUtils.isEmpty(json_data.getString("MinimumAmount"))){
                        couponStatus =json_data.getString("MinimumAmount");
                    }else{
                        couponStatus ="";
                    }
                }

            }
            // The minimum is checked even when it is null or empty, so validateOrderLimit has to
            // handle both values.
            validateOrderLimit(couponStatus);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
