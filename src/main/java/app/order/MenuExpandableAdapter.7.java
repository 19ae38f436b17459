package app.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import androidx.core.app.ActivityCompat;
import alerts.AlertHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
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
import validation.EditTextLengthChecker;
import xml.XmlParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import app.order2.LocationSettingsSuccessListener;
import app.menu.ZoneDetailsErrorListener;

// Location permission handling, the category items loader and the delivery zone checker.
public class MenuExpandableAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    public String employeeName;
    public EditText addressLine2;
    public EditText addressLine1Input;
    public RelativeLayout rootLayout;
    public AlertDialog orderDialog;
    public boolean popupEnabled = true;
    public final FoodOrderingLonestar activity;
    public String employeeMailId, phone, apartment, activity2, minimumOrderValue, additionalTime,
            deliveryAddress, company, lastName, categoryDescription, appName, defaultOrderType, deliveryFee,
            bgColor, addressLine1Value, addressLine2Value, emailValue, fontName, addressCity;
    public SettingsClient settingsClient;
    public Boolean isCheckingAddress;
    public LocationSettingsRequest locationSettingsRequest;

    /**
     * Asks for fine location through Dexter. Only a grant goes on to the location-settings check;
     * a denial ends here unless it is permanent.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Set before the settings task starts, so the flag is already raised while
                        // the success or failure listener is pending.
                        isCheckingAddress = Boolean.TRUE;
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                        // Listeners are bound to the activity, so the Task API drops them when
                        // that activity stops and no callback reaches a dead screen.
                        task.addOnSuccessListener(MenuExpandableAdapter.this.activity,
                                new LocationSettingsSuccessListener(MenuExpandableAdapter.this));
                        task.addOnFailureListener(MenuExpandableAdapter.this.activity,
                                new LocationSettingsFailureListener(MenuExpandableAdapter.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A plain denial does nothing, so the user can be asked again later. After
                        // a permanent denial the system dialog no longer appears, so the only
                        // route left is the app's details page in Settings.
                        if (response.isPermanentlyDenied()) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package name is written out here rather than read from the
                            // context. It must match the installed application id or Settings
                            // opens the wrong page.
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
                            intent.setData(uri);
                            // Added so the Settings screen can start even though the activity is
                            // reached through the adapter.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MenuExpandableAdapter.this.activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt with no rationale screen of its
                        // own.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only for request code 100. Any other code is ignored.
        if (requestCode == 100) {
            switch (requestCode) {
                case Activity.RESULT_OK:
                    try{

                        requestLocationPermission(activity);

                    }catch(Exception ep){
                        ep.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // Clears the flag raised when the check began, so a cancelled settings prompt
                    // does not leave the check marked as running.
                    isCheckingAddress = false;
                    break;
            }
        }
    }

    // ========== INNER TASKS/CLASSES ==========
    public class CategoryItemsLoader extends AsyncTask<Void, Void, Void> {
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        public String categoryId;
        public List<HashMap<String, String>> itemMaps;

        /**
         * itemMaps is filled in place. The caller must pass the same list the adapter reads from,
         * or notifyDataSetChanged shows nothing new. The list is not cleared first, so running the
         * loader twice for one category adds duplicate rows.
         */
        public CategoryItemsLoader(String categoryId, List<HashMap<String, String>> itemMaps) {
            this.categoryId = categoryId;
            this.itemMaps = itemMaps;
        }

        @Override
        public Void doInBackground(Void... params) {
            // Runs on a background thread. This is a database read, and doing it on the UI thread
            // could stall the screen.
            ArrayList<MenuItem2> menuItemsList = new MenuSubCategoriesHelper(activity).getSubCategories();
            for (MenuItem2 menuItem : menuItemsList) {
                // Category ids are compared without regard to case, so "ab12" and "AB12" match. A
                // null categoryId on a stored item would throw here.
                if (menuItem.categoryId.equalsIgnoreCase(categoryId)) {
                    HashMap<String, String> map = new HashMap<>();
                    // The map keys are the names the list rows read back. Renaming a key here
                    // means renaming it wherever the child maps are read.
                    map.put("CategoryId", menuItem.categoryId);
                    map.put("Id", menuItem.id);
                    map.put("Active", menuItem.active);
                    map.put("Catering", menuItem.catering);
                    map.put("Description", menuItem.description);
                    map.put("EntityType", menuItem.entityType);
                    map.put("GlutenFreeItem", menuItem.glutenFreeItem);
                    map.put("Name", menuItem.name);
                    map.put("Ordering", menuItem.ordering);
                    map.put("PickUp", menuItem.pickUp);
                    map.put("PopularItem", menuItem.popularItem);
                    map.put("Price", menuItem.price);
                    map.put("RawItem", menuItem.rawItem);
                    map.put("Shipping", menuItem.shipping);
                    map.put("SpicyItem", menuItem.spicyItem);
                    map.put("ThumbnailURL", menuItem.thumbnailUrl);
                    map.put("Vegetarian", menuItem.vegetarian);
                    map.put("ImageUrl", menuItem.imageUrl);
                    map.put("RecipeExist", menuItem.recipeExist);
                    map.put("VideoLinkURL", menuItem.videoLinkUrl);
                    itemMaps.add(map);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after every matching item has been added, so the list is
            // refreshed once rather than once per row.
            notifyDataSetChanged();
            // The HUD is dismissed after the refresh. It was created in onPreExecute, which always
            // runs before this method.
            progressHud.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
            progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
        }
    }

    /**
     * Asks the server whether the address is inside a delivery zone. On success it records the
     * address in OrderSession and in preferences, and opens the chosen item.
     */
    public class DeliveryZoneChecker extends AsyncTask<Void, Void, Void> {
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        public String zoneId, addressLine1, city, state, zip, locationId, radius, minimumDistance, deliveryFee,
                mileageCharge, minimumOrder, totalDistance, addressLine2, deliveryFeeDefault = null,
                radiusDefault = null, mileageChargeDefault = null, minimumOrderDefault = null;
        public int groupPosition, childPosition;
        public String userOrderStatus;
        public Activity activity;

        /**
         * The employeeMailId and deliveryFee arguments are not stored. deliveryFee is filled later
         * from the server response.
         */
        public DeliveryZoneChecker(String addressLine1, String city, String state, String zip, String locationId, int groupPosition, int childPosition, Activity activity, String employeeMailId, String deliveryFee, String addressLine2) {
            this.addressLine1 = addressLine1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.addressLine2 = addressLine2;
            this.activity = activity;
        }

        // Escapes a value placed into an XML request body; null reads "null" as with plain concatenation.
        private static String escapeXml(String value) {
            return value == null ? "null" : TextUtils.htmlEncode(value);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Copies the fields into locals so the request is built from one consistent set of
            // values for the whole call.
            String addressLine1 = this.addressLine1;
            String city = this.city;
            String state = this.state;
            String zip = this.zip;
            String locationId = this.locationId;
            String addressLine2 = this.addressLine2;
            Activity activity = this.activity;
            try {
                XmlParser parser = new XmlParser(13);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // Address parts are escaped, so a value such as "A & B" becomes "A &amp; B" and
                // the XML stays well formed. locationId is inserted as it stands.
                String xmlString = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Address><City>" + escapeXml(city) + "</City><Line1>" + escapeXml(addressLine1) + "</Line1><Line2>" + escapeXml(addressLine2) + "</Line2><State>" + escapeXml(state) + "</State><Zip>" + escapeXml(zip) + "</Zip></Address>" +
                        "<GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + locationId + "</LocationId></GetDeliveryZoneRequest>";
                String url = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost httpPost = new HttpPost(url);
                StringEntity entity = new StringEntity(xmlString, org.apache.http.protocol.HTTP.UTF_8);
                entity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String response = EntityUtils.toString(httpResponse.getEntity());
                Document doc = parser.parse(response);
                Element element = doc.getDocumentElement();
                zoneId = parser.getValue(element, "ZoneId");
                minimumDistance = parser.getValue(element, "MinimumDistance");
                totalDistance = parser.getValue(element, "TotalDistance");
                // Each settings block overwrites the four fee values. When there are several
                // blocks, only the values from the last one survive.
                NodeList nodeList = element.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    NodeList subNodeList = nodeList.item(i).getChildNodes();
                    // An empty block resets all four values to null. Later, a null deliveryFee is
                    // read as "no distance pricing".
                    if (subNodeList.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int j = 0; j < subNodeList.getLength(); j++) {
                            Element element2 = (Element) subNodeList.item(j);
                            deliveryFee = parser.getValue(element2, "DeliveryFee");
                            mileageCharge = parser.getValue(element2, "MileageCharge");
                            radius = parser.getValue(element2, "Radius");
                            minimumOrder = parser.getValue(element2, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The all-zero GUID below means the server matched no fixed zone. The branches split
            // on that value combined with whether a fee block came back.
            if (zoneId != null) {
                // A real zone with no fee block is a fixed-zone delivery. Zone details are then
                // fetched by id after the local state is saved.
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {
                    popupEnabled = true;
                    AlertHelper.showAlert(activity, "Good news. The selected restaurant delivers to " + addressLine1 + " Location.", fontName);
                    HashMap<String, String> child = getChild(groupPosition, childPosition);
                    openItemDetails(child);
                    // The dialog is closed only once the address is accepted. Any other outcome
                    // leaves it open so the user can edit the address.
                    orderDialog.dismiss();
                    SharedPreferences sharedpreferences = MenuExpandableAdapter.this.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    Editor editor = sharedpreferences.edit();
                    // apply writes asynchronously. The later "UserSearchAddress" block uses
                    // commit, which blocks until the write is finished.
                    editor.putString("ORDERTYPE", "Delivery");

                    editor.apply();

                    // Set to "1" before the address fields, so anything reading OrderSession sees
                    // delivery mode together with the new address.
                    OrderSession.deliveryFlag = "1";
                    OrderSession.addressLine1 = addressLine1;
                    // Line 2 is taken from the adapter's EditText, not from the checker's
                    // addressLine2 field. An empty box is stored as "".
                    if(EditTextLengthChecker.getLength(MenuExpandableAdapter.this.addressLine2)!=0) {
                        OrderSession.addressLine2 = MenuExpandableAdapter.this.addressLine2.getText().toString();
                    } else {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zip;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences pref1 = activity.getSharedPreferences("UserSearchAddress", 0);
                    Editor editor1 = pref1.edit();
                    editor1.putString("LINE1", OrderSession.addressLine1);
                    editor1.putString("LINE2", OrderSession.addressLine2);
                    editor1.putString("CITY", OrderSession.city);
                    editor1.putString("STATE", OrderSession.state);
                    editor1.putString("ZIPCODE", OrderSession.zipCode);
                    // VALUE "true" marks the saved search address as present. All five address
                    // keys are written in the same commit.
                    editor1.putString("VALUE", "true");
                    editor1.commit();
                    try {
                        String apiUrl = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";
                        // The id is quoted into the JSON text as it stands.
                        JSONObject jasonRequest = new JSONObject("{\"ZoneId\":" + "\"" + zoneId + "\"}");
                        JsonObjectRequest jasonObjectRequest = new JsonObjectRequest(1,
                                apiUrl, jasonRequest, new ZoneDetailsResponseListener(this), new ZoneDetailsErrorListener(this));
                        // Adding request to request queue
                        AppController.getInstance().addToRequestQueue(jasonObjectRequest);
                    } catch (Exception e) {
                    }
                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    popupEnabled = true;
                    AlertHelper.showAlert(activity, "Good news. The selected restaurant delivers to " + addressLine1 + " Location.", fontName);
                    HashMap<String, String> map = getChild(groupPosition, childPosition);
                    openItemDetails(map);
                    orderDialog.dismiss();
                    OrderSession.deliveryFlag = "1";
                    SharedPreferences sharedpreferences = MenuExpandableAdapter.this.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    Editor editor = sharedpreferences.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();
                    OrderSession.addressLine1 = addressLine1;
                    if(EditTextLengthChecker.getLength(MenuExpandableAdapter.this.addressLine2)!=0) {
                        OrderSession.addressLine2 = MenuExpandableAdapter.this.addressLine2.getText().toString();
                    } else {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zip;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences pref1 = activity.getSharedPreferences("UserSearchAddress", 0);
                    Editor editor1 = pref1.edit();
                    editor1.putString("LINE1", OrderSession.addressLine1);
                    editor1.putString("LINE2", OrderSession.addressLine2);
                    editor1.putString("CITY", OrderSession.city);
                    editor1.putString("STATE", OrderSession.state);
                    editor1.putString("ZIPCODE", OrderSession.zipCode);
                    editor1.putString("VALUE", "true");
                    editor1.commit();

                    // Two-decimal format used to parse the fee values and to print the results
                    // below.
                    DecimalFormat df = DecimalFormats.createDecimalFormat("0.00", 2);
                    Double radiusValue = null;
                    Double mileageValue = null;
                    Double deliverCharge = null;

                    if(radius!=null && !radius.equalsIgnoreCase("")) {
                        // Blank or null values stay null, so the charge is computed only when both
                        // radius and mileage are present.
                        radiusValue = NumberParser.parse(radius, df);
                    }
                    if(mileageCharge!=null && !mileageCharge.equalsIgnoreCase("")) {
                        mileageValue = NumberParser.parse(mileageCharge, df);
                    }
                    if(radiusValue!=null && mileageValue!=null) {
                        // Mileage charge times radius. For example, mileage 1.50 and radius 3 give
                        // a charge of 4.50.
                        deliverCharge = MoneyCalc.multiplyFormatted(mileageValue,radiusValue.doubleValue(),df);
                    }
                    df.setMaximumFractionDigits(2);

                    OrderSession.deliveryCharge = deliveryFee;
                    OrderSession.deliveryFeeText = df.format(Double.parseDouble(radius));
                    OrderSession.mileageChargeText = String.valueOf(df.format(deliverCharge));
                    // Extra delivery time is fetched only for a positive distance. Zero, blank or
                    // null distance falls back to 30.
                    if(totalDistance!=null && !totalDistance.equalsIgnoreCase("") && Double.parseDouble(totalDistance)>0) {
                        try{
                            String addiDeliveryTime = null;

                            XmlParser parser = new XmlParser(13);
                            DefaultHttpClient httpClient = new DefaultHttpClient();
                            String xmlString = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>" + locationId + "</LocationId></GetRestaurantAppRequest>";
                            String url = activity.getString(R.string.production_url) + "Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";
                            HttpPost httpPost = new HttpPost(url);
                            StringEntity entity = new StringEntity(xmlString, org.apache.http.protocol.HTTP.UTF_8);
                            entity.setContentType("text/xml");
                            httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            httpPost.setEntity(entity);
                            HttpResponse httpResponse = httpClient.execute(httpPost);
                            String response = EntityUtils.toString(httpResponse.getEntity());
                            Document doc = parser.parse(response);
                            Element element = doc.getDocumentElement();
                            NodeList nodeList = element.getElementsByTagName("OrdersSettingsListByAppId");
                            // As with the fee blocks, the value from the last block wins.
                            for (int i = 0; i < nodeList.getLength(); i++) {
                                NodeList subNodeList = nodeList.item(i).getChildNodes();
                                if (subNodeList.getLength() == 0) {
                                    addiDeliveryTime = null;
                                } else {
                                    for (int j = 0; j < subNodeList.getLength(); j++) {
                                        Element element2 = (Element) subNodeList.item(j);
                                        addiDeliveryTime = parser.getValue(element2, "AdditionalDeliveryTime");
                                    }
                                }
                            }

                            if(addiDeliveryTime!=null && !addiDeliveryTime.equalsIgnoreCase("") && Double.parseDouble(addiDeliveryTime)>0) {
                                // Distance times per-unit time, rounded to a whole number. For
                                // example, 4.5 × 6 = 27.0 gives "27", and 27.5 would round to
                                // "28".
                                Double delTimeValue = Double.parseDouble(totalDistance)*Double.parseDouble(addiDeliveryTime);
                                OrderSession.additionalDeliveryTime = String.valueOf(Math.round(delTimeValue));
                            } else {
                                // 30 is the fallback when the setting is missing, blank or not
                                // positive.
                                OrderSession.additionalDeliveryTime = "30";
                            }
                        }catch(Exception ep){
                            ep.printStackTrace();
                        }
                    } else {
                        OrderSession.additionalDeliveryTime = "30";
                    }

                    // A missing minimum order is stored as "0", so later comparisons always have a
                    // number to parse.
                    if(minimumOrder!=null && !minimumOrder.equalsIgnoreCase("")) {
                        OrderSession.minimumOrderValue = minimumOrder;
                    } else {
                        OrderSession.minimumOrderValue = "0";
                    }

                    OrderSession.shippingFlag = "0";
                    // This reads the adapter's minimumOrderValue field, not the minimumOrder just
                    // parsed from the response.
                    if(minimumOrderValue !=null) {
                        checkFirstTimeOrderPromotion(locationId,minimumOrderValue,deliveryFee, activity);
                    }
                } else {
                    // Both rejection paths show the same message. minimumDistance may be null if
                    // the response lacked it.
                    AlertHelper.showAlert(activity, "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", fontName);
                }
            } else {
                AlertHelper.showAlert(activity, "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", fontName);
            }
            // Dismissed on every path, including rejection, so the HUD never stays on screen.
            progressHud.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = ProgressHudFactory.createProgressHud(activity, 1);
            progressHud.setAnimationSpeed(2);
            HudUtils.configureAndShow(progressHud, false, 0.5f);
        }

        /**
         * Checks whether the location still permits the FirstTimeOrder promotion, and if so goes
         * on to check the user's order history.
         */
        public final void checkFirstTimeOrderPromotion(String locationId, final String minimumOrderValue, final String deliveryFee, final Activity activity) {
            try {
                // The session is cleared before the request is queued, so values set earlier in
                // onPostExecute are reset at this point.
                OrderSession.clearSession();
                String apiUrl = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&AreaPromotionName=FirstTimeOrder";
                JsonObjectRequest jasonObjectRequest = new JsonObjectRequest(0,
                        apiUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            final JSONArray array = response.getJSONArray("AreapromotionPermitcountList");
                            // An empty list means no promotion data came back, and nothing
                            // changes. Only a positive first entry continues.
                            if (array.length() != 0) {
                                int permitCount = Integer.parseInt(array.getString(0));
                                if (permitCount != 0 && permitCount > 0) {
                                    fetchUserOrderStatus(DeliveryZoneChecker.this, minimumOrderValue, deliveryFee, activity);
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
                AppController.getInstance().addToRequestQueue(jasonObjectRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends a blocking HTTP request. Whatever thread calls this method waits until the
         * response arrives.
         */
        public static void fetchUserOrderStatus(DeliveryZoneChecker checker, String minimumOrderValue, String deliveryFee, Activity activity) {
            try {
                XmlParser parser = new XmlParser(13);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // The minimumOrderValue argument is sent as the UserId element.
                String xmlString = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>" + minimumOrderValue + "</UserId></GetOrderRequest>";
                String url = activity.getString(R.string.production_url) + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost httpPost = new HttpPost(url);
                StringEntity entity = new StringEntity(xmlString, org.apache.http.protocol.HTTP.UTF_8);
                entity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String response = EntityUtils.toString(httpResponse.getEntity());
                Document doc = parser.parse(response);
                Element element = doc.getDocumentElement();
                // If several status nodes come back, the last one decides.
                NodeList nodeList = element.getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element1 = (Element) nodeList.item(i);
                    checker.userOrderStatus = parser.getValue(element1, "a:boolean");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "true" keeps the normal delivery fee. "false" clears the session and sets a 0.00
            // delivery charge. Null or any other text leaves the session as it is.
            if(checker.userOrderStatus !=null) {
                if (checker.userOrderStatus.equalsIgnoreCase("true")) {
                    OrderSession.deliveryCharge = deliveryFee;
                } else if (checker.userOrderStatus.equalsIgnoreCase("false")) {
                    OrderSession.clearSession();
                    OrderSession.deliveryCharge = "0.00";
                }
            }
        }
    }
}
