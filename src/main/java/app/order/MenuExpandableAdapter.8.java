package app.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import alerts.AlertHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import xml.XmlParser;
import validation.EditTextLengthChecker;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.text.DecimalFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import app.menu.ZoneDetailsErrorListener;

public class MenuExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public Boolean isCheckingAddress;
    public LocationCallback addressRequest;

    public boolean popupEnabled=true;
    public FusedLocationProviderClient addressResolver;
    public String deliveryAddress;
    public CustomAutoCompleteTextView addressAutoComplete;
    public RelativeLayout rootLayout;
    public EditText extraField;
    public EditText addressLine2;
    public EditText cityField;
    public EditText stateField;
    public EditText zipField;
    public AlertDialog orderDialog;
    public String  addressLine1Value,addressLine2Value, addressCity;
    public String defaultOrderType,bgColor;
    public String deliveryFee=null,additionalTime=null,minimumOrderValue=null;
    public String emailValue, phone, fontName, categoryDescription,appName;
    public String company, lastName, apartment, activity2;

    public final FoodOrderingLonestar activity;
    public String employeeMailId, employeeName;

    /**
     * Runs on the thread whose Looper it was created on, so the EditText updates below are safe
     * only when that is the main thread. The constructor argument is ignored.
     */
    public class AddressResultHandler extends Handler {
        public AddressResultHandler(OrderTypeItemSelectedListener orderTypeItemSelectedListener) {
        }

        @Override
        public void handleMessage(Message msg) {
            String addressOutput = null;
            String city = null;
            String state = null;
            String localaddress = null;
            String zipcode = null;
            // Only message code 1 carries address fields. Any other code leaves addressOutput
            // null, so the handler does nothing.
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    addressOutput = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localaddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    // The country value is read but never stored.
                    bundle.getString("country");
                    break;
                default:
                    break;
            }

            // An empty or missing address result is ignored silently. Only this exact failure text
            // shows an alert.
            if (!TextUtils.isEmpty(addressOutput)) {
                if (addressOutput.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.showAlert(activity, "Unable to get address, Please try again.", fontName);
                } else {
                    addressAutoComplete.setText(localaddress);
                    cityField.setText(city);
                    stateField.setText(state);
                    zipField.setText(zipcode);

                    // isCheckingAddress is a boxed Boolean, so it must be set before a code-1
                    // message arrives, or unboxing throws.
                    if (isCheckingAddress) {
                        addressResolver.removeLocationUpdates(addressRequest)
                                .addOnCompleteListener(activity, new VoidResponseCallback(MenuExpandableAdapter.this));
                    }
                }
            }
        }
    }

    /**
     * Checks whether the restaurant delivers to the typed address. On success it fills
     * OrderSession and saves the address. Results are kept in fields so doInBackground can hand
     * them to onPostExecute.
     */
    public class DeliveryZoneTask extends AsyncTask<Void, Void, Void> {


        public String deliveryFeeResult,line1Address,line2Address;
        public String cityName, stateName,zipCode,totalDistanceResult;
        public String locationId;
        public int tabGroupPosition;

        public String mileageChargeResult,userOrderStatus,zoneIdResult,minimumOrderResult;
        public String radiusResult,zoneIdCache = null,deliveryFeeCache = null,mileageChargeCache = null,radiusCache = null;
        public String minimumDistanceResult;
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;

        public Activity activityContext;

        /**
         * The seo and theme arguments are not stored.
         */
        public DeliveryZoneTask(String line1, String city, String state, String zipcode, String locationId, int groupPosition, Activity activity, String seo, String theme, String line2) {
            this.line1Address = line1;
            this.cityName = city;
            this.stateName = state;
            this.zipCode = zipcode;
            this.locationId = locationId;
            this.tabGroupPosition = groupPosition;
            this.activityContext = activity;
            this.line2Address = line2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            com.kaopiz.kprogresshud.KProgressHUD progressDialog =
                    ProgressHudFactory.createProgressHud(activityContext,1);
            // This is set before configureHud so the HUD is fully set up before it is stored for
            // dismissal in onPostExecute.
            progressDialog.f= 2;
            HudUtils.configureHud(progressDialog, false, 0.5f);
            this.progressHud = progressDialog;
        }

        /**
         * Every failure, whether network, parse or cast, is swallowed. The result fields then stay
         * null, and onPostExecute shows the "unable to deliver" alert.
         */
        @Override
        public Void doInBackground(Void... params) {
            String xml = null;
            String xmlOutput = null;
            try {
                XmlParser parser = new XmlParser(13);
                final HttpClient httpClient = new DefaultHttpClient();

                // The endpoint base comes from resources, so each build flavour can point at its
                // own server.
                String baseAddress= activityContext.getString(R.string.production_url);

                // Address parts are user input, so they are escaped before going into the XML body
                xml ="<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Address><City>" + TextUtils.htmlEncode(String.valueOf(cityName)) + "</City><Line1>"+ TextUtils.htmlEncode(String.valueOf(line1Address)) + "</Line1><Line2>" + TextUtils.htmlEncode(String.valueOf(line2Address)) + "</Line2><State>" + TextUtils.htmlEncode(String.valueOf(stateName)) + "</State><Zip>" + TextUtils.htmlEncode(String.valueOf(zipCode)) + "</Zip></Address>"+
                        "<GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + locationId + "</LocationId></GetDeliveryZoneRequest>";

                // The body is XML even though the path says json. The Content-Type header sent is
                // the one set on the request.
                HttpPost httpPost = new HttpPost(baseAddress+"Services/DeliveryZoneService.svc/json/GetXml" + "?APIKEY=YOUR_API_KEY");
                StringEntity se = new StringEntity(xml,"UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                httpPost.setEntity(se);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                xmlOutput = EntityUtils.toString(httpEntity);

                Document doc = parser.parseDocument(xmlOutput);

                Element element = doc.getDocumentElement();

                // ZoneId decides which branch onPostExecute takes. A missing tag leaves it null
                // and the delivery is refused.
                zoneIdResult = parser.getElementText(element, "ZoneId");
                minimumDistanceResult= parser.getElementText(element, "MinimumDistance");
                totalDistanceResult= parser.getElementText(element, "TotalDistance");

                // When there are several zone entries, the last one parsed wins. An empty entry
                // resets all four zone values to null.
                NodeList ZoneList = element.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int i = 0; i < ZoneList.getLength(); i++) {
                    NodeList ZoneResult = ZoneList.item(i).getChildNodes();

                    if (ZoneResult.getLength() == 0) {
                        deliveryFeeResult = null;
                        mileageChargeResult = null;
                        radiusResult = null;
                        minimumOrderResult= null;
                    } else {
                        for (int j = 0; j < ZoneResult.getLength(); j++) {
                            // This cast throws ClassCastException if the service puts whitespace
                            // text nodes between elements. The outer catch then drops the rest of
                            // the response.
                            Element zonephElement = (Element) ZoneResult.item(j);

                            deliveryFeeResult = parser.getElementText(zonephElement, "DeliveryFee");
                            mileageChargeResult = parser.getElementText(zonephElement, "MileageCharge");
                            radiusResult = parser.getElementText(zonephElement, "Radius");
                            minimumOrderResult=parser.getElementText(zonephElement, "MinimumOrder");

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. The two accepted branches differ only by the
         * zone-id comparison and by whether a delivery fee came back.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (zoneIdResult != null) {
                // This branch needs a zone id other than the fixed literal and no zone fee. Fee
                // and mileage details are then fetched asynchronously by zone id.
                if (!zoneIdResult.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFeeResult==null) {
                    popupEnabled=true;
                    AlertHelper.showAlert(this.activityContext, "Good news. The selected restaurant delivers to " + line1Address + " Location.", fontName);
                    // The item details open before the dialog is dismissed. orderDialog must
                    // therefore be non-null here.
                    openItemDetails(getGroupItem(tabGroupPosition));
                    orderDialog.dismiss();
                    SharedPreferences pf = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor =pf.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();

                    /****ORDER SESSION*****/
                    OrderSession.orderTypeId="1";
                    OrderSession.addressLine1=line1Address;

                    // Line 2 is taken from the live EditText, not from the line2Address sent to
                    // the server. A later edit to the field is therefore what gets stored.
                    if (EditTextLengthChecker.getTextLength(addressLine2)!=0) {
                        OrderSession.addressLine2=addressLine2.getText().toString();
                    } else {
                        OrderSession.addressLine2="";
                    }

                    OrderSession.city=cityName;
                    OrderSession.state=stateName;
                    OrderSession.zipCode=zipCode;
                    OrderSession.zoneId=zoneIdResult;

                    // The saved address lets the next session prefill delivery. VALUE "true" marks
                    // that a saved address exists.
                    SharedPreferences pref = activityContext.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 =pref.edit();
                    editor2.putString("LINE1", OrderSession.addressLine1);
                    editor2.putString("LINE2", OrderSession.addressLine2);
                    editor2.putString("CITY", OrderSession.city);
                    editor2.putString("STATE", OrderSession.state);
                    PrefsEditorHelper.putStringsAndSave(editor2, "ZIPCODE", OrderSession.zipCode, "VALUE", "true");

                    try {

                        //GetDeliveryAreaInfo
                        String baseAddress= activityContext.getString(R.string.production_url);
                        String url = baseAddress + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ZoneId", zoneIdResult);
                        JsonObjectRequest jsonRequestPost = new JsonObjectRequest(1, url, jsonObject, new ZoneDetailsResponseListener(this), new ZoneDetailsErrorListener(this));
                        AppController.getInstance().addToRequestQueue(jsonRequestPost);
                    }catch (Exception e){

                    }
                } else if (zoneIdResult.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFeeResult != null) {
                    popupEnabled=true;
                    AlertHelper.showAlert(this.activityContext, "Good news. The selected restaurant delivers to " + line1Address + " Location.", fontName);
                    openItemDetails(getGroupItem(tabGroupPosition));
                    orderDialog.dismiss();
                    OrderSession.orderTypeId="1";
                    SharedPreferences pf = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor =pf.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();
                    /****ORDER SESSION*****/
                    OrderSession.addressLine1=line1Address;

                    if (EditTextLengthChecker.getTextLength(addressLine2)!=0) {
                        OrderSession.addressLine2=addressLine2.getText().toString();
                    } else {
                        OrderSession.addressLine2="";
                    }

                    OrderSession.city=cityName;
                    OrderSession.state=stateName;
                    OrderSession.zipCode=zipCode;
                    OrderSession.zoneId=zoneIdResult;

                    SharedPreferences pref = activityContext.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 =pref.edit();
                    editor2.putString("LINE1", OrderSession.addressLine1);
                    editor2.putString("LINE2", OrderSession.addressLine2);
                    editor2.putString("CITY", OrderSession.city);
                    editor2.putString("STATE", OrderSession.state);
                    editor2.putString("ZIPCODE", OrderSession.zipCode);
                    editor2.putString("VALUE", "true");
                    // commit() writes synchronously on the UI thread. The other branch uses the
                    // helper and apply().
                    editor2.commit();

                    // Two decimals, e.g. "3.456" is handled as 3.46.
                    DecimalFormat format = DecimalFormats.createDecimalFormat("0.00", 2);
                    Double milecharge = null;
                    // A null or empty string leaves the value null, which skips the product below.
                    if(radiusResult!=null) {
                        if (!radiusResult.equalsIgnoreCase("")){
                            milecharge = NumberParser.parseNumber(radiusResult, format);
                        }
                    }
                    Double mileRadius = null;
                    if(mileageChargeResult!=null) {
                        if (!mileageChargeResult.equalsIgnoreCase("")){
                            mileRadius = NumberParser.parseNumber(mileageChargeResult, format);
                        }
                    }
                    Double totalRadius = null;
                    // The product is computed only when both values parsed. For example, 2.50 ×
                    // 4.00 gives 10.00.
                    if (milecharge != null && mileRadius != null)
                        totalRadius = MoneyCalc.multiplyFormatted(mileRadius, milecharge.doubleValue(), format);

                    format.setMaximumFractionDigits(2);
                    OrderSession.deliveryFee=deliveryFeeResult;
                    // This parses radiusResult directly, so it throws if that field is null or
                    // empty.
                    OrderSession.mileageCharge=format.format(Double.parseDouble(radiusResult));
                    OrderSession.radius=String.valueOf(format.format( totalRadius));


                    // The extra delivery time defaults to "30" whenever the distance is missing,
                    // empty, zero or negative.
                    if (totalDistanceResult != null) {
                        if ( !totalDistanceResult.equalsIgnoreCase("") && Double.parseDouble(totalDistanceResult) > 0) {
                            try {
                                XmlParser parser = new XmlParser(13);
                                String xml = null;
                                String xmlOutput = null;

                                // This is a blocking HTTP call made from onPostExecute, so it runs
                                // on the UI thread.
                                final HttpClient httpClient = new DefaultHttpClient();

                                String baseAddress= activityContext.getString(R.string.production_url);

                                xml ="<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>" + locationId + "</LocationId></GetRestaurantAppRequest>";

                                HttpPost httpPost = new HttpPost(baseAddress+"Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY");
                                StringEntity se = new StringEntity(xml, "UTF-8");
                                se.setContentType("text/xml");
                                httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                                httpPost.setEntity(se);
                                HttpResponse httpResponse = httpClient.execute(httpPost);
                                HttpEntity httpEntity = httpResponse.getEntity();
                                xmlOutput = EntityUtils.toString(httpEntity);

                                Document doc = parser.parseDocument(xmlOutput);
                                Element element=doc.getDocumentElement();


                                NodeList OrdersSettingsList= element.getElementsByTagName("OrdersSettingsListByAppId");
                                String additionalDeliveryTime = null;
                                // As with the zone list, the last AdditionalDeliveryTime found
                                // wins. An empty settings entry resets it to null.
                                for (int i = 0; i < OrdersSettingsList.getLength(); i++) {
                                    NodeList Result = OrdersSettingsList.item(i).getChildNodes();

                                    if (Result.getLength()==0){
                                        additionalDeliveryTime=null;
                                    }
                                    else {
                                        for (int j = 0; j < Result.getLength(); j++) {
                                            Element resultElement = (Element) Result.item(j);
                                            additionalDeliveryTime=parser.getElementText(resultElement, "AdditionalDeliveryTime");

                                        }
                                    }
                                }



                                if (additionalDeliveryTime != null) {
                                    // Minutes equal distance × per-unit minutes, rounded. For
                                    // example, 4.5 × 6 = 27, and 2.3 × 5 = 11.5 rounds to 12.
                                    if ( !additionalDeliveryTime.equalsIgnoreCase("") && Double.parseDouble(additionalDeliveryTime) > 0) {
                                        OrderSession.additionalTime= String.valueOf(Math.round(Double.valueOf(Double.parseDouble(totalDistanceResult) * Double.parseDouble(additionalDeliveryTime)).doubleValue()));
                                    } else {
                                        OrderSession.additionalTime= "30";
                                    }
                                } else {
                                    OrderSession.additionalTime= "30";
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            OrderSession.additionalTime= "30";
                        }
                    } else {
                        OrderSession.additionalTime= "30";
                    }

                    // A missing or empty minimum is stored as "0", so later comparisons always get
                    // a number string.
                    if (minimumOrderResult != null){
                        if (!minimumOrderResult.equalsIgnoreCase("")){
                            OrderSession.minimumOrder=minimumOrderResult;
                        }
                        else
                            OrderSession.minimumOrder="0";
                    }
                    else
                        OrderSession.minimumOrder="0";

                    OrderSession.popupFlag="0";
                    // The promotion check runs only when the outer minimumOrderValue field has
                    // been set. Note that it clears the session fields written above.
                    if (minimumOrderValue != null) {

                        checkFirstTimePromotion(locationId,minimumOrderValue,deliveryFeeResult, activityContext);

                    }
                } else {
                    // minimumDistanceResult may be null here, in which case the message shows
                    // "null".
                    AlertHelper.showAlert(activityContext, "We are unable to deliver beyond " + minimumDistanceResult + " distance from the restaurant. Call us if you believe your location is closer.", fontName);
                }
            } else {
                AlertHelper.showAlert(activityContext, "We are unable to deliver beyond " + minimumDistanceResult + " distance from the restaurant. Call us if you believe your location is closer.", fontName);
            }
            // The HUD is dismissed on every path, but only if onPreExecute ran and assigned it.
            progressHud.dismiss();
        }


        /**
         * Clears OrderSession, then asks whether the "FirstTimeOrder" area promotion still has
         * permits. Only a positive count goes on to check the user's order status.
         */
        public final void checkFirstTimePromotion(final String locationId, final String minimumOrderValue, final String deliveryFeeResult, final Activity activityContext) {
            try {

                /****ORDER SESSION CLEAR*****/

                OrderSession.clearSession();

                String baseAddress= activityContext.getString(R.string.production_url);
                // locationId is appended to the query without URL encoding.
                String url = baseAddress + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY"
                        + "&LocationId=" + locationId + "&AreaPromotionName=" + "FirstTimeOrder";

                // Method 0 with a null body makes this a GET with the parameters in the URL.
                JsonObjectRequest jsonRequestPost = new JsonObjectRequest(0, url, null, new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        try {
                            JSONArray menuListDataArray = jsonObject.getJSONArray("AreapromotionPermitcountList");

                            if (menuListDataArray.length() != 0) {
                                // Only the first array element is read. A non-numeric value throws
                                // NumberFormatException, which this catch does not handle.
                                int permitCount = Integer.parseInt(menuListDataArray.getString(0));

                                // The permit count must be strictly positive.
                                if (permitCount != 0 && permitCount > 0) {
                                    // minimumOrderValue is passed in the userId position.
                                    checkUserOrderStatus(DeliveryZoneTask.this, minimumOrderValue, deliveryFeeResult, activityContext);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonRequestPost);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Makes a blocking HTTP call. When it is reached from a request callback, it runs on
         * whichever thread delivers that callback.
         */
        public static void checkUserOrderStatus(DeliveryZoneTask deliveryZoneTask, String userId, String deliveryFee, Activity activityContext) {

            try {

                String xml = null;
                String xmlOutput = null;
                XmlParser parser = new XmlParser(13);
                final HttpClient httpClient = new DefaultHttpClient();
                String baseAddress = activityContext.getString(R.string.production_url);

                xml = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>" + userId + "</UserId></GetOrderRequest>";

                HttpPost httpPost = new HttpPost(baseAddress + "Services/OrderService.svc/json/GetXml" + "?APIKEY=YOUR_API_KEY");
                StringEntity se = new StringEntity(xml, "UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                httpPost.setEntity(se);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                xmlOutput = EntityUtils.toString(httpEntity);
                Document doc = parser.parseDocument(xmlOutput);

                Element element = doc.getDocumentElement();

                // When there are several status entries, the last one wins. Its value is read from
                // the "a:boolean" child element.
                NodeList List = element.getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < List.getLength(); i++) {
                    Element nelement = (Element) List.item(i);
                    deliveryZoneTask.userOrderStatus = parser.getElementText(nelement, "a:boolean");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // "true" restores the given fee. "false" clears the session and sets a zero fee. Any
            // other value, or null, leaves the session as it is.
            if (deliveryZoneTask.userOrderStatus != null) {
                if (deliveryZoneTask.userOrderStatus.equalsIgnoreCase("true")) {

                    /****ORDER SESSION*****/
                    OrderSession.deliveryFee=deliveryFee;

                } else if (deliveryZoneTask.userOrderStatus.equalsIgnoreCase("false")) {
                    /****ORDER SESSION CLEAR*****/
                    OrderSession.clearSession();
                    OrderSession.deliveryFee="0.00";
                }
            }
        }
    }

    /**
     * Holds row views so getGroupView can reuse them without repeated findViewById calls.
     */
    public static class ExpandableRowHolder {
        public TextView itemName;
        public TextView price;
        public ImageView iconView;
        public RelativeLayout mainLayout;
        public LinearLayout childLayout;
    }

    /**
     * The same view-holder pattern, for child rows.
     */
    public static class ChildViewHolder {
        public RelativeLayout menuBackground;
        public ImageView editIcon;
        public ImageView deleteIcon;
        public TableLayout spacing;
        public TextView itemId;
        public TextView nameText;
        public TextView labelText;
        public TextView priceText;
        public TextView pastPrice;
        public TextView dateText;
        public ImageView iconImage;
        public ImageView arrowImage;
        public ImageView checkIcon;
        public ImageView favoriteIcon;
        public ImageView glutenFreeIcon;
        public TextView description;
        public TextView categoryDescriptionText;
        public TextView entityType;
        public TextView spicyLabel;
        public TextView noteText;
        public TextView glutenFreeLabel;
        public TextView rawLabel;
        public View categoryDivider;
    }
}
