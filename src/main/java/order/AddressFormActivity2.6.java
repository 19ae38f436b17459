package order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import alerts.AlertHelper;
import androidx.core.app.ActivityCompat;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationSettingsRequest;
import app.menu.db.MenuItem2;
import app.menu.db.MenuSubCategoriesHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.Task;
import validation.FieldValidator;
import xml.XmlParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import app.order.LocationSettingsFailureListener3;
import app.menu.LocationSuccessListener2;
import app.order.DeliveryZoneResponse;
import app.order.NoOpErrorHandler;
import app.order.DecimalFormats;
import app.order.OrderSession;
import app.order.NumberParser;
import app.order.MoneyCalc;
import app.order.HudUtils;

/**
 * Adapter for the expandable menu list. It also runs the delivery-address check and records the
 * resulting order details in OrderSession and shared preferences.
 */
public class AddressFormActivity2 extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public String searchAddress;
    public EditText addressLine2Field;
    public EditText addressLine1Field;
    public RelativeLayout deliveryLayout;
    public AlertDialog orderTypeDialog;
    public boolean deliveryAvailable = true;
    public final FoodOrdering activity;
    public String restaurantName;
    public String restaurantAddress;
    public String restaurantCity;
    public String restaurantState;
    public String userId;
    public String restaurantZip;
    public String restaurantPhone;
    public String selectedLocationId;
    public String latitude;
    public String longitude;
    public String deliveryLine1;
    public String deliveryCity;
    public String deliveryState;
    public String deliveryZip;
    public String orderType;
    public String pickupTime;
    public String deliveryTime;
    public String itemId;
    public String dialogTitle;
    public String itemName;
    public SettingsClient apiService;
    public Boolean isLookupEnabled;
    public LocationSettingsRequest apiRequest;


    /**
     * Asks for fine location through Dexter. On grant, it checks the device location settings
     * through apiService using apiRequest, so both must be set before this is called.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)

                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Set before the settings check starts, so lookup counts as enabled even
                        // if the settings check later fails.
                        isLookupEnabled =true;
                        Task<LocationSettingsResponse> task = apiService.checkLocationSettings(apiRequest);
                        // Both listeners are registered against the hosting activity, so the
                        // callbacks are tied to its lifecycle.
                        task.addOnSuccessListener(AddressFormActivity2.this.activity, new LocationSuccessListener2(AddressFormActivity2.this));
                        task.addOnFailureListener(AddressFormActivity2.this.activity, new LocationSettingsFailureListener3(AddressFormActivity2.this));
                    }

                    // A plain denial does nothing here. Only a permanent denial sends the user to
                    // this app's system settings page, because the prompt can no longer be shown.
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package name is written out as a literal, so it must be kept in
                            // step with the application id.
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
                            intent.setData(uri);
                            // NEW_TASK is added so the settings screen opens as its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AddressFormActivity2.this.activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // No rationale dialog is shown; the request simply continues to the system
                        // prompt.
                        token.continuePermissionRequest();
                    }
                }).check();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 100 are handled.
        if (requestCode == 100) {
            switch (requestCode) {
                case 0:
                    isLookupEnabled = false;
                    break;
                case -1:
                    try {
                        requestLocationPermission(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Checks whether the entered address is inside a delivery zone for locationId. It takes the
     * zone and fee settings from the server response, then applies one of two success paths or
     * shows a refusal alert.
     */
    public class DeliveryZoneCheckTask extends AsyncTask<Void, Void, Void> {
        /**
         * These fields are written in doInBackground and read in onPostExecute. A field with no
         * matching element in the response stays at its last value, which starts as null.
         */
        public String zoneId,deliveryFee ,line1 = null, city = null, state = null, zip = null,locationId,minimumDistance,
                minimumOrder=null,mileageCharge=null,radius=null,line2=null,totalDistance=null;
        public String savedLine1 = null, savedLine2 = null, savedCity = null, savedState = null;
        public int groupPosition, childPosition;
        public KProgressHUD progressHud;
        public Activity activity;
        public String existingOrderStatus;

        /**
         * The zoneId and deliveryFee arguments are accepted but not stored. Those fields are
         * filled only from the server response.
         */
        public DeliveryZoneCheckTask(String line1, String city, String state, String zip, String locationId,
                              int groupPosition, int childPosition, Activity activity,String zoneId,String deliveryFee,String line2) {
            this.line1 = line1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.activity = activity;
            this.line2 = line2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = ProgressHudFactory.createProgressHud(activity, 1);
            progressHud.setAnimationSpeed(2);
            HudUtils.configure(progressHud, false, 0.5f);
        }

        @Override
        public Void doInBackground(Void... voids) {
            NodeList nList;

            // Any network or parse failure is only logged. zoneId then stays null, so
            // onPostExecute shows the refusal message.
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient httpClient = new DefaultHttpClient();
                // Address parts go through escapeXml so that characters such as & or < in user
                // input cannot break the request body. locationId is inserted as is.
                String str = "<GetDeliveryZoneRequest "
                        + "xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " + "xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<Address>"
                        + "<City>" + escapeXml(city) + "</City>"
                        + "<Line1>" + escapeXml(line1) + "</Line1>"
                        + "<Line2>" + escapeXml(line2) + "</Line2>"
                        + "<State>" + escapeXml(state) + "</State>"
                        + "<Zip>" + escapeXml(zip) + "</Zip>"
                        + "</Address>"
                        + "<GetAction>CheckRestaurantDelivery</GetAction>"
                        + "<LocationId>" + locationId + "</LocationId>"
                        + "</GetDeliveryZoneRequest>";
                String url = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost httpPost = new HttpPost(url);
                StringEntity se = new StringEntity(str, HTTP.UTF_8);
                se.setContentType("text/xml");
                // The Content-Type header is set on the request after the entity type, and it is
                // the header the request carries.
                httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                httpPost.setEntity(se);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(httpEntity);
                Document docResponse = parser.parse(response);
                Element line, element = docResponse.getDocumentElement();
                zoneId = parser.getValue(element, "ZoneId");
                minimumDistance= parser.getValue(element, "MinimumDistance");
                totalDistance = parser.getValue(element,"TotalDistance");
                nList = element.getElementsByTagName("GetAllSetingsListbyDriversZones");
                // When several settings entries or child nodes are present, each one overwrites
                // the last, so only the final child's values are kept.
                for (int i = 0; i < nList.getLength(); i++) {
                    line = (Element) nList.item(i);
                    NodeList nodeList = line.getChildNodes();
                    // An empty settings element clears all four values. In the checks below,
                    // deliveryFee == null then selects the first branch.
                    if (nodeList.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int j = 0; j < nodeList.getLength(); j++) {
                            // The cast assumes every child node is an element. A whitespace text
                            // node would throw and end the whole parse in the catch.
                            element = (Element) nodeList.item(j);
                            deliveryFee = parser.getValue(element, "DeliveryFee");
                            mileageCharge = parser.getValue(element, "MileageCharge");
                            radius = parser.getValue(element, "Radius");
                            minimumOrder = parser.getValue(element, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // Escapes user-entered values before they are placed into the XML request body.
        private String escapeXml(String value) {
            // A null value stays null, and string concatenation then writes the literal text
            // "null" into the XML.
            return value == null ? null : TextUtils.htmlEncode(value);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A missing zoneId (failed call or no ZoneId element) is treated the same as an
            // address outside every zone.
            if (zoneId != null) {
                // First success path: the response has a zoneId other than the zero-filled id, and
                // no fee settings. The fee details are then fetched by zone id in a separate
                // request.
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {

                    deliveryAvailable = true;
                    final String message = "Good news. The selected restaurant delivers to " + line1 + " Location.";
                    AlertHelper.showAlert(activity, message, dialogTitle);
                    // The item view is opened and the order-type dialog is closed before the
                    // session values below are written.
                    openItemDetails(getChild(groupPosition, childPosition));
                    orderTypeDialog.dismiss();

                    SharedPreferences.Editor editorType = AddressFormActivity2.this.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                    editorType.putString("ORDERTYPE", "Delivery");
                    editorType.apply();
                    OrderSession.deliveryMode = "1";

                    OrderSession.addressLine1 = line1;
                    // Line 2 is read from the on-screen field, not from the line2 sent in the
                    // request, so any edits made since the check are picked up.
                    if (FieldValidator.textLength(addressLine2Field) != 0)
                        OrderSession.addressLine2 = addressLine2Field.getText().toString();
                    else
                        OrderSession.addressLine2 = "";
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zip;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences.Editor editor = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    editor.putString("LINE1", OrderSession.addressLine1);
                    editor.putString("LINE2", OrderSession.addressLine2);
                    editor.putString("CITY", OrderSession.city);
                    editor.putString("STATE", OrderSession.state);
                    editor.putString("ZIPCODE", OrderSession.zipCode);
                    // VALUE = "true" marks that a saved delivery address exists. commit() is
                    // synchronous, so the values are on disk before the code goes on.
                    editor.putString("VALUE", "true");

                    editor.commit();
                    try {
                        String url = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";
                        // zoneId is placed inside a JSON string literal, and the JSONObject parse
                        // fails if it holds a quote. Such errors are swallowed by the empty catch.
                        JSONObject jsonObject = new JSONObject("{\"ZoneId\":\"" + zoneId + "\"}");
                        JsonObjectRequest postRequest = new JsonObjectRequest(1, url, jsonObject, new DeliveryZoneResponse(this), new NoOpErrorHandler(this));
                        AppController.getInstance().addToRequestQueue(postRequest);
                    } catch (Exception e) {
                    }

                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    deliveryAvailable = true;
                    final String message = "Good news. The selected restaurant delivers to " + line1 + " Location.";
                    AlertHelper.showAlert(activity, message, dialogTitle);
                    openItemDetails(getChild(groupPosition, childPosition));
                    orderTypeDialog.dismiss();

                    OrderSession.deliveryMode = "1";

                    SharedPreferences.Editor editorType = AddressFormActivity2.this.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                    editorType.putString("ORDERTYPE", "Delivery");
                    editorType.apply();

                    OrderSession.addressLine1 = line1;
                    if (FieldValidator.textLength(addressLine2Field) != 0)
                        OrderSession.addressLine2 = addressLine2Field.getText().toString();
                    else
                        OrderSession.addressLine2 = "";
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zip;
                    OrderSession.zoneId = zoneId;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    editor.putString("LINE1", OrderSession.addressLine1);
                    editor.putString("LINE2", OrderSession.addressLine2);
                    editor.putString("CITY", OrderSession.city);
                    editor.putString("STATE", OrderSession.state);
                    editor.putString("ZIPCODE", OrderSession.zipCode);
                    editor.putString("VALUE", "true");

                    editor.commit();

                    // The same two-decimal format is used both to parse and to format the fee
                    // values below.
                    DecimalFormat format1 = DecimalFormats.createDecimalFormat("0.00", 2);
                    Double selDeliveryFee = null;

                    // The parsed radius is stored in selDeliveryFee. The mileage charge is
                    // combined with it below.
                    if (radius != null && !radius.equalsIgnoreCase(""))
                        selDeliveryFee = NumberParser.parseFormatted(radius, format1);


                    Double mileageCharge1 = null;
                    if (mileageCharge != null && !mileageCharge.equalsIgnoreCase(""))
                        mileageCharge1 = NumberParser.parseFormatted(mileageCharge, format1);

                    Double totalDeliveryFee = null;
                    // Worked example: with a mileage charge of 1.50 and a radius of 3.00, both
                    // values go to MoneyCalc.multiplyFormatted. If either one is missing,
                    // totalDeliveryFee stays null.
                    if (selDeliveryFee != null && mileageCharge1 != null)
                        totalDeliveryFee = MoneyCalc.multiplyFormatted(mileageCharge1,selDeliveryFee,format1);
                    format1.setMaximumFractionDigits(2);
                    OrderSession.deliveryFee = deliveryFee;
                    // Double.parseDouble throws here if radius is null or empty. The null checks
                    // above only guard the multiplication.
                    OrderSession.radius = format1.format(Double.parseDouble(radius));
                    OrderSession.mileageFee = String.valueOf(format1.format(totalDeliveryFee));

                    // The delivery time is scaled by distance only when TotalDistance is a
                    // positive number. Otherwise it is a fixed 30.
                    if (totalDistance != null && !totalDistance.equalsIgnoreCase("")
                            && Double.parseDouble(totalDistance) > 0) {
                        try {
                            // This is a blocking HTTP call inside onPostExecute, so it runs on the
                            // UI thread.
                            XmlParser parser = new XmlParser(13);
                            HttpClient httpClient = new DefaultHttpClient();
                            String str = "<GetRestaurantAppRequest " + "xmlns = " +
                                    "'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                                    "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" + "<LocationId>" + locationId + "</LocationId>" + "</GetRestaurantAppRequest>";
                            String url = activity.getString(R.string.production_url) + "Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";


                            HttpPost httpPost = new HttpPost(url);

                            StringEntity se = new StringEntity(str, HTTP.UTF_8);
                            se.setContentType("text/xml");
                            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                            httpPost.setEntity(se);
                            HttpResponse httpResponse = httpClient.execute(httpPost);
                            HttpEntity httpEntity = httpResponse.getEntity();
                            String response = EntityUtils.toString(httpEntity);
                            Document docResponse = parser.parse(response);
                            Element element = docResponse.getDocumentElement();
                            NodeList nList = element.getElementsByTagName("OrdersSettingsListByAppId");
                            String averagGetDeliveryTime = null;
                            for (int i = 0; i < nList.getLength(); i++) {
                                Element e = (Element) nList.item(i);
                                NodeList nodeList = e.getChildNodes();
                                if (nodeList.getLength() == 0)
                                    averagGetDeliveryTime = null;
                                else {
                                    for (int j = 0; j < nodeList.getLength(); j++) {
                                        e = (Element) nodeList.item(j);
                                        // As in the zone parse, only the last child's
                                        // AdditionalDeliveryTime is kept.
                                        averagGetDeliveryTime = parser.getValue(e, "AdditionalDeliveryTime");
                                    }
                                }
                            }
                            if (averagGetDeliveryTime != null
                                    && !averagGetDeliveryTime.equalsIgnoreCase("")
                                    && Double.parseDouble(averagGetDeliveryTime) > 0) {
                                // Worked example: a totalDistance of 4.2 and an
                                // AdditionalDeliveryTime of 5 give 21.0, stored as "21". A product
                                // of 20.5 rounds up to 21.
                                double deliveryMinutes = Double.parseDouble(totalDistance) * Double.parseDouble(averagGetDeliveryTime);
                                OrderSession.deliveryTime = String.valueOf(Math.round(deliveryMinutes));
                              } else
                                OrderSession.deliveryTime = "30";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        OrderSession.deliveryTime = "30";

                    // An empty or missing minimum order is stored as "0", so later checks always
                    // have a number.
                    if (minimumOrder != null && !minimumOrder.equalsIgnoreCase("")) {
                        OrderSession.minimumOrder = minimumOrder;
                    } else
                        OrderSession.minimumOrder = "0";
                    OrderSession.extraCharge = "0";

                    // The first-time promotion is checked only for a known user.
                    if (userId != null) {
                        checkFirstTimePromotion(locationId,userId,deliveryFee,activity);

                    }
                } else {
                    // Reached when the zone/fee combination matches neither success path.
                    // minimumDistance may be null here and then prints as "null".
                    String msg = "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.";
                    AlertHelper.showAlert(activity, msg, dialogTitle);
                }
            } else {
                String msg = "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.";
                AlertHelper.showAlert(activity, msg, dialogTitle);
            }

            // The progress HUD is dismissed on every path, after any alert has been shown.
            progressHud.dismiss();
        }
        /**
         * Queues an async request asking whether the FirstTimeOrder area promotion still has
         * permits for this location. OrderSession.reset() runs first, before the answer arrives,
         * so session values set above are cleared.
         */
        public final void checkFirstTimePromotion(String locationId,String userId,String deliveryFee,Activity activity){
            try{
                String baseUrl = activity.getString(R.string.production_url);
                OrderSession.reset();
                String url = baseUrl + "Services/DeliveryZoneService.svc/json/"+
                        "DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="+locationId+"&AreaPromotionName=FirstTimeOrder";

                // Method 0 is used with a null body; the parameters travel in the query string.
                JsonObjectRequest postRequest = new JsonObjectRequest(0,
                        url, null, new Response.Listener() {
                    @Override
                    public void onResponse(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("AreapromotionPermitcountList");
                            if(jsonArray.length() != 0) {
                                // The first array entry must be an integer string, or
                                // NumberFormatException escapes the JSONException catch.
                                int permitCount = Integer.parseInt(jsonArray.getString(0));
                                if(permitCount != 0)
                                {
                                    if (permitCount > 0){
                                        // Only a positive permit count goes on to check the user's
                                        // existing orders.
                                        checkExistingOrder(DeliveryZoneCheckTask.this,userId,deliveryFee,activity);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
                AppController.getInstance().addToRequestQueue(postRequest);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * A blocking HTTP call, made from the response callback. The result is stored on the task,
         * and the session fee is set from it.
         */
        public static void checkExistingOrder(DeliveryZoneCheckTask deliveryZoneCheckTask, String userId, String deliveryFee,Activity activity) {
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient httpClient = new DefaultHttpClient();
                String str = "<GetOrderRequest"
                        + " xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'"
                        + " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action>"
                        + "<GetAction>" + "UserExistingOrderStatus" + "</GetAction>"
                        + "<UserId>" + userId + "</UserId></GetOrderRequest>";
                String url = activity.getString(R.string.production_url) + "Services/OrderService.svc"
                        + "/json/" + "GetXml" + "?APIKEY=YOUR_API_KEY";
                HttpPost httpPost = new HttpPost(url);

                StringEntity se = new StringEntity(str, HTTP.UTF_8);
                se.setContentType("text/xml");
                httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                httpPost.setEntity(se);
                HttpResponse httpResponse = null;
                httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(httpEntity);
                Document docResponse = parser.parse(response);
                Element line, element = docResponse.getDocumentElement();
                NodeList nList = element.getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < nList.getLength(); i++) {
                    line = (Element) nList.item(i);
                    // With several UserOrderStatus elements, the last one wins.
                    deliveryZoneCheckTask.existingOrderStatus = parser.getValue(line, "a:boolean");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A user who already has an order keeps the zone delivery fee. A user without one gets
            // the session reset and a fee of "0.00". Any other value, or a null, leaves the
            // session unchanged.
            if (deliveryZoneCheckTask.existingOrderStatus!=null) {
                if (deliveryZoneCheckTask.existingOrderStatus.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = deliveryFee;
                }else if (deliveryZoneCheckTask.existingOrderStatus.equalsIgnoreCase("false")) {
                    OrderSession.reset();
                    OrderSession.deliveryFee = "0.00";
                }
            }
        }
    }

    /**
     * Fills items with the sub-category rows whose categoryId matches, then refreshes the list.
     */
    public class CategoryItemsLoader extends AsyncTask<Void, Void, Void> {
        public KProgressHUD progressHud;
        public String categoryId;
        public List<HashMap<String, String>> items;
        public CategoryItemsLoader(String categoryId, List<HashMap<String, String>> items) {
            this.categoryId = categoryId;
            this.items = items;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = new KProgressHUD(activity);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // This reads from the local menu database off the UI thread.
            ArrayList<MenuItem2> subCategories = new MenuSubCategoriesHelper(activity).getSubCategories();
            for (MenuItem2 item : subCategories) {
                // The match ignores case. A null item.categoryId would throw here.
                if (item.categoryId.equalsIgnoreCase(categoryId)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("CategoryId", item.categoryId);
                    map.put("Id", item.id);
                    map.put("Active", item.active);
                    map.put("Catering", item.catering);
                    map.put("Description", item.description);
                    map.put("EntityType", item.entityType);
                    map.put("GlutenFreeItem", item.glutenFreeItem);
                    map.put("Name", item.name);
                    map.put("Ordering", item.ordering);
                    map.put("PickUp", item.pickUp);
                    map.put("PopularItem", item.popularItem);
                    map.put("Price", item.price);
                    map.put("RawItem", item.rawItem);
                    map.put("Shipping", item.shipping);
                    map.put("SpicyItem", item.spicyItem);
                    map.put("ThumbnailURL", item.thumbnailUrl);
                    map.put("Vegetarian", item.vegetarian);
                    map.put("ImageUrl", item.imageUrl);
                    map.put("RecipeExist", item.recipeExist);
                    map.put("VideoLinkURL", item.videoLinkUrl);
                    map.put("ItemFlow", item.itemFlow);
                    // items is the caller's list and is changed on the worker thread. The adapter
                    // is notified only in onPostExecute.
                    items.add(map);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            notifyDataSetChanged();
            progressHud.dismiss();
        }
    }

}
