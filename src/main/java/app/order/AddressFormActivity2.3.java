package app.order;

import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.text.DecimalFormat;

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

import alerts.AlertHelper;
import validation.FieldValidator;
import xml.XmlParser;
import app.menu.ZoneDetailsErrorListener;

/**
 * Adapter for the order-type list that also handles group and child clicks and address selection.
 * Its public fields carry the entered address and delivery settings between the dialog, the zone
 * check and the address lookup.
 */
public class AddressFormActivity2 extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, OnRequestPermissionsResultCallback
{
    public String appName;
    public CustomAutoCompleteTextView addressAutoComplete;
    public EditText addressLine2Field, cityField, stateField, zipField, apartment;
    public RelativeLayout layout;
    public AlertDialog orderTypeDialog;
    public boolean deliveryAvailable = true;
    public final FoodOrdering activity;
    public String line1, addressLine1, addressLine2, city, userId, city2, state, companyName, bgColor,
            totalDistance, deliveryFee, totalPrice, itemImageUrl, address, radius, addressId,
            mileageCharge, dialogTitle, minimumOrder;
    public com.google.android.gms.location.FusedLocationProviderClient addressLookup;
    public com.google.android.gms.location.LocationCallback addressRequest;
    public Boolean isLookupEnabled;

    /**
     * Checks whether the restaurant delivers to an address. The request runs in doInBackground;
     * onPostExecute picks one of three outcomes from zoneId and deliveryFee and writes the result
     * into OrderSession and shared preferences.
     */
    public class DeliveryZoneTask extends AsyncTask<Void, Void, Void>
    {
        public String line1, city, state, zipCode, deliveryFee, minimumOrder, mileageCharge, radius,
                locationId, line2;
        public int position;
        public Activity activity;
        public String cityOverride = null, stateOverride = null, zipOverride = null,
                locationOverride = null;
        public String totalDistance, minimumDistance, zoneId, orderAllowed;
        public KProgressHUD progressDialog;

        public DeliveryZoneTask(String line1, String city, String state, String zipcode,
                                String DineOutLocationId,
                                int position, Activity activity, String appName, String Line1,
                                String Line2)
        {
            this.line1 = line1;
            this.city = city;
            this.state = state;
            this.zipCode = zipcode;
            this.locationId = DineOutLocationId;
            this.position = position;
            this.activity = activity;
            this.line2 = Line2;
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // The HUD is created and shown before the request starts, and onPostExecute dismisses
            // it once the result is known.
            KProgressHUD hud = ProgressHudFactory.create(activity, 1);
            hud.setAnimationSpeed(2);
            ProgressHudLauncher.show(hud, false, 0.5F);
            progressDialog = hud;
        }

        @Override
        public Void doInBackground(Void... params)
        {
            try
            {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();

                // User-entered address parts go through escapeXml before being placed in the XML
                // body; locationId is inserted as given.
                String checkZone =
                        "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Address><City>"
                                + escapeXml(city)
                                + "</City><Line1>"
                                + escapeXml(line1)
                                + "</Line1><Line2>"
                                + escapeXml(line2)
                                + "</Line2><State>"
                                + escapeXml(state)
                                + "</State><Zip>"
                                + escapeXml(zipCode)
                                + "</Zip></Address><GetAction>CheckRestaurantDelivery</GetAction><LocationId>"
                                + locationId
                                + "</LocationId></GetDeliveryZoneRequest>";
                String newUrl1 = activity.getString(R.string.production_url);
                String url =
                        newUrl1
                                + "Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";

                HttpPost httpPost = new HttpPost(url);
                StringEntity entity = new StringEntity(checkZone, HTTP.UTF_8);

                entity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(entity);

                HttpResponse wsResponse = client.execute(httpPost);
                String wsResponseString = EntityUtils.toString(wsResponse.getEntity());

                Document xmlDoc = parser.parseDocument(wsResponseString);

                Element rootNode = xmlDoc.getDocumentElement();

                // zoneId stays null if the request or the parsing throws. onPostExecute then shows
                // the out-of-range message.
                zoneId = parser.getValue(rootNode, "ZoneId");
                minimumDistance = parser.getValue(rootNode, "MinimumDistance");
                totalDistance = parser.getValue(rootNode, "TotalDistance");

                NodeList addressListNode =
                        rootNode.getElementsByTagName("GetAllSetingsListbyDriversZones");

                // Each pass overwrites the four settings, so when several setting nodes or
                // children come back, the values of the last child read are the ones kept.
                for (int i = 0; i < addressListNode.getLength(); i++)
                {
                    NodeList childOfAddress = addressListNode.item(i).getChildNodes();

                    // An empty settings node resets all four values to null. After that the result
                    // can only take the zone-id branch or the "unable to deliver" branch.
                    if (childOfAddress.getLength() == 0)
                    {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else
                    {
                        for (int j = 0; j < childOfAddress.getLength(); j++)
                        {
                            Element childOfAddressNode = (Element) childOfAddress.item(j);

                            deliveryFee = parser.getValue(childOfAddressNode, "DeliveryFee");
                            mileageCharge =
                                    parser.getValue(childOfAddressNode, "MileageCharge");
                            radius = parser.getValue(childOfAddressNode, "Radius");
                            minimumOrder =
                                    parser.getValue(childOfAddressNode, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // A null zoneId means the check failed or the reply had no ZoneId element, and the
            // user is told delivery is not possible.
            if (zoneId != null)
            {
                // A delivery zone matched: its settings are loaded by zone id
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                        && deliveryFee == null)
                {
                    deliveryAvailable = true;
                    String message = "Good news. The selected restaurant delivers to " +
                            line1 + " Location.";
                    AlertHelper.showAlert(activity, message, dialogTitle);
                    openItemDetails(getGroupRow(position));
                    orderTypeDialog.dismiss();

                    // The order type is saved to preferences as well as to OrderSession, so it is
                    // still there after OrderSession is rebuilt.
                    SharedPreferences sharedPref =
                            AddressFormActivity2.this.activity.getSharedPreferences("ORDERTYPE", 0);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();

                    // The code "1" is stored together with the "Delivery" order type in both
                    // delivery branches.
                    OrderSession.orderTypeCode = "1";
                    OrderSession.deliveryLine1 = line1;
                    // Line 2 is taken from the visible field rather than the task's line2, so
                    // later edits to the field are kept.
                    if (FieldValidator.textLength(addressLine2Field) != 0)
                    {
                        OrderSession.deliveryLine2 = addressLine2Field.getText().toString();
                    } else
                    {
                        OrderSession.deliveryLine2 = "";
                    }
                    OrderSession.deliveryCity = city;
                    OrderSession.deliveryState = state;
                    OrderSession.deliveryZip = zipCode;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences sharedPrefAddress =
                            activity.getSharedPreferences("UserSearchAddress", 0);
                    SharedPreferences.Editor editorAddress = sharedPrefAddress.edit();
                    editorAddress.putString("LINE1", OrderSession.deliveryLine1);
                    editorAddress.putString("LINE2", OrderSession.deliveryLine2);
                    editorAddress.putString("CITY", OrderSession.deliveryCity);
                    editorAddress.putString("STATE", OrderSession.deliveryState);
                    // Writes ZIPCODE and then VALUE="true", the same pair the other branch writes
                    // one key at a time.
                    PreferenceWriter.putStrings(editorAddress, "ZIPCODE", OrderSession.deliveryZip, "VALUE", "true");

                    try
                    {
                        String URL =
                                activity.getString(R.string.production_url)
                                        + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";

                        // The JSON body carries only the zone id. The zone's settings arrive
                        // through ZoneDetailsResponseListener.
                        String st = "{\"ZoneId\":\"" + zoneId + "\"}";
                        JSONObject object = new JSONObject(st);

                        com.android.volley.toolbox.JsonObjectRequest jsObjRequest1 =
                                new com.android.volley.toolbox.JsonObjectRequest(1, URL, object, new ZoneDetailsResponseListener(this),
                                        new ZoneDetailsErrorListener(this));

                        AppController.getInstance()
                                .addToRequestQueue(jsObjRequest1);
                    } catch (Exception e)
                    {
                    }

                }
                // No zone matched, but driver-zone settings came back: delivery is priced by distance
                else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                        && deliveryFee != null)
                {
                    deliveryAvailable = true;
                    String message = "Good news. The selected restaurant delivers to " +
                            line1 + " Location.";
                    AlertHelper.showAlert(activity, message, dialogTitle);
                    openItemDetails(getGroupRow(position));
                    orderTypeDialog.dismiss();

                    OrderSession.orderTypeCode = "1";
                    SharedPreferences sharedPref =
                            AddressFormActivity2.this.activity.getSharedPreferences("ORDERTYPE", 0);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();

                    OrderSession.deliveryLine1 = line1;
                    if (FieldValidator.textLength(addressLine2Field) != 0)
                    {
                        OrderSession.deliveryLine2 = addressLine2Field.getText().toString();
                    } else
                    {
                        OrderSession.deliveryLine2 = "";
                    }
                    OrderSession.deliveryCity = city;
                    OrderSession.deliveryState = state;
                    OrderSession.deliveryZip = zipCode;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences sharedPrefAddress =
                            activity.getSharedPreferences("UserSearchAddress", 0);
                    SharedPreferences.Editor editorAddress = sharedPrefAddress.edit();
                    editorAddress.putString("LINE1", OrderSession.deliveryLine1);
                    editorAddress.putString("LINE2", OrderSession.deliveryLine2);
                    editorAddress.putString("CITY", OrderSession.deliveryCity);
                    editorAddress.putString("STATE", OrderSession.deliveryState);
                    editorAddress.putString("ZIPCODE", OrderSession.deliveryZip);
                    editorAddress.putString("VALUE", "true");
                    editorAddress.commit();

                    // Both operands are rounded to two places before they are multiplied, and the
                    // product is rounded again.
                    DecimalFormat format = DecimalFormats.create("0.00", 2);

                    // Radius and mileage charge are parsed only when present and non-empty, so
                    // either may stay null.
                    Double d = null;
                    if (radius != null && !radius.equalsIgnoreCase(""))
                    {
                        d = RoundedParser.parse(radius, format);
                    }

                    Double m = null;
                    if (mileageCharge != null
                            && !mileageCharge
                            .equalsIgnoreCase(""))
                    {
                        m = RoundedParser
                                .parse(mileageCharge, format);
                    }

                    Double p = null;
                    if (d != null && m != null)
                    {
                        // Mileage fee = rounded charge × rounded radius. For example, 1.50 × 5.00
                        // = 7.50. It stays null unless both values were present.
                        p = RoundedProduct.of(m, d, format);
                    }
                    format.setMaximumFractionDigits(2);

                    OrderSession.deliveryFee = deliveryFee;
                    // Radius is parsed again here with no null check of its own, so this branch
                    // relies on the driver-zone settings having supplied a radius.
                    OrderSession.deliveryRadius = format.format(Double.parseDouble(radius));
                    OrderSession.mileageFee = String.valueOf(format.format(p));

                    // The delivery time is only computed for a positive distance. A missing, empty
                    // or zero distance falls back to 30.
                    if (totalDistance != null
                            && !totalDistance
                            .equalsIgnoreCase("")
                            && Double.parseDouble(totalDistance) > 0)
                    {
                        // Delivery time grows with distance by the location's additional time per unit
                        try
                        {
                            XmlParser parser = new XmlParser(13);
                            HttpClient client = new DefaultHttpClient();
                            String readApp =
                                    "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>"
                                            + locationId
                                            + "</LocationId></GetRestaurantAppRequest>";
                            String newUrl =
                                    activity.getString(R.string.production_url);
                            String url =
                                    newUrl
                                            + "Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";

                            HttpPost httpPost = new HttpPost(url);
                            StringEntity entity = new StringEntity(
                                    readApp, HTTP.UTF_8);

                            entity.setContentType("text/xml");
                            httpPost.setHeader("Content-Type",
                                    "application/xml;charset=UTF-8");
                            httpPost.setEntity(entity);

                            HttpResponse wsResponse = client
                                    .execute(httpPost);
                            String wsResponseString = EntityUtils
                                    .toString(wsResponse.getEntity());

                            Document xmlDoc = parser
                                    .parseDocument(wsResponseString);

                            Element rootNode = xmlDoc
                                    .getDocumentElement();

                            String AdditionalDeliveryTime = null;

                            NodeList addressListNode = rootNode
                                    .getElementsByTagName("OrdersSettingsListByAppId");
                            // As in the zone lookup, the last child read decides
                            // AdditionalDeliveryTime.
                            for (int i = 0; i < addressListNode
                                    .getLength(); i++)
                            {
                                NodeList childOfAddress = addressListNode
                                        .item(i).getChildNodes();

                                if (childOfAddress.getLength() == 0)
                                {
                                    AdditionalDeliveryTime = null;
                                } else
                                {
                                    for (int j = 0; j < childOfAddress
                                            .getLength(); j++)
                                    {
                                        Element childOfAddressNode = (Element) childOfAddress
                                                .item(j);

                                        AdditionalDeliveryTime = parser
                                                .getValue(childOfAddressNode, "AdditionalDeliveryTime");
                                    }
                                }
                            }

                            if (AdditionalDeliveryTime != null
                                    && !AdditionalDeliveryTime
                                    .equalsIgnoreCase("")
                                    && Double.parseDouble(AdditionalDeliveryTime) > 0)
                            {
                                // Delivery time = round(distance × additional time per unit). For
                                // example, 4.2 × 5 = 21.0, which is stored as "21".
                                String sum = String
                                        .valueOf(Math.round(Double
                                                .valueOf(Double.parseDouble(totalDistance)
                                                        * Double.parseDouble(AdditionalDeliveryTime))));
                                OrderSession.deliveryTime = sum;

                            } else
                            {
                                // A missing or non-positive additional time uses the same 30
                                // default as a zero distance.
                                OrderSession.deliveryTime = "30";
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    } else
                    {
                        OrderSession.deliveryTime = "30";
                    }

                    if (minimumOrder != null
                            && !minimumOrder
                            .equalsIgnoreCase(""))
                    {
                        // An empty or missing minimum order is stored as "0", so later comparisons
                        // always have a number.
                        OrderSession.minimumOrder = minimumOrder;
                    } else
                    {
                        OrderSession.minimumOrder = "0";
                    }

                    // The discount is reset before the first-order check, so a discount from an
                    // earlier address is never carried over.
                    OrderSession.promotionDiscount = "0";

                    // The first-order promotion applies only to a known user.
                    if (userId != null)
                    {
                        checkFirstOrderPromotion(locationId,
                                userId, deliveryFee, activity);
                    }
                }
                else
                {
                    // Reached when the id and fee disagree, either a real id with a fee or the
                    // all-zero id with no fee. Both are treated as out of range.
                    String message = "We are unable to deliver beyond " +
                            minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.";

                    AlertHelper.showAlert(activity, message, dialogTitle);
                }
            } else
            {
                String message = "We are unable to deliver beyond " +
                        minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.";

                AlertHelper.showAlert(activity, message, dialogTitle);

            }
            // The progress HUD is closed after every outcome, including the failure messages.
            progressDialog.dismiss();
        }

        /**
         * Looks up how many first-time-order promotions this location allows. Only a positive
         * count leads to the per-user order check.
         */
        public final void checkFirstOrderPromotion(String locationId, final String UserId,
                                                   final String DeliveryFee, final Activity activity)
        {
            try
            {
                // Any earlier promotion is cleared first. A failed or empty lookup then leaves no
                // promotion in place.
                OrderSession.clearPromotion();

                final String url =
                        activity.getString(R.string.production_url)
                                + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY"
                                + "&LocationId=" + locationId
                                + "&AreaPromotionName=FirstTimeOrder";

                com.android.volley.toolbox.JsonObjectRequest jsObjRequest =
                        new com.android.volley.toolbox.JsonObjectRequest(0, url, null, new com.android.volley.Response.Listener() {
                            @Override
                            public void onResponse(Object response)
                            {
                                JSONObject object = (JSONObject) response;
                                JSONArray array;
                                try
                                {
                                    array = object.getJSONArray("AreapromotionPermitcountList");

                                    // An empty list means the location has no first-time-order
                                    // promotion, and nothing else happens.
                                    if (array.length() != 0)
                                    {
                                        String js = array.getString(0);
                                        // A non-numeric count throws NumberFormatException, which
                                        // the JSONException handler does not catch.
                                        int maxOrders = Integer.parseInt(js);

                                        if (maxOrders != 0 && maxOrders > 0)
                                        {
                                            checkUserOrderStatus(DeliveryZoneTask.this, UserId, DeliveryFee, activity);
                                        }
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(com.android.volley.VolleyError error)
                            {
                            }
                        });
                AppController.getInstance().addToRequestQueue(jsObjRequest);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Asks whether the user has already ordered and stores the answer on the given task. The
         * request runs on whichever thread calls this method.
         */
        public static void checkUserOrderStatus(DeliveryZoneTask task, String UserId, String DeliveryFee,
                                                Activity activity)
        {
            try
            {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();

                String deliveryCheck =
                        "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>"
                                + UserId + "</UserId></GetOrderRequest>";
                String newUrl11 = activity.getString(R.string.production_url);
                String url =
                        newUrl11
                                + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost httpPost = new HttpPost(url);
                StringEntity entity = new StringEntity(deliveryCheck, HTTP.UTF_8);

                entity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(entity);

                HttpResponse wsResponse = client.execute(httpPost);
                String wsResponseString = EntityUtils.toString(wsResponse.getEntity());

                Document xmlDoc = parser.parseDocument(wsResponseString);
                Element rootNode = xmlDoc.getDocumentElement();
                NodeList addressListNode = rootNode.getElementsByTagName("UserOrderStatus");

                for (int i = 0; i < addressListNode.getLength(); i++)
                {
                    Element addressNode = (Element) addressListNode.item(i);
                    // The flag is read from the "a:boolean" element. With several status nodes,
                    // the last one wins.
                    task.orderAllowed = parser.getValue(addressNode, "a:boolean");

                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // "true" keeps the zone's delivery fee. "false" drops the promotion and makes delivery
            // free. Null or any other value leaves OrderSession unchanged.
            if (task.orderAllowed != null)
            {
                // The comparison ignores case, so "True" and "TRUE" also keep the fee.
                if (task.orderAllowed.equalsIgnoreCase("true"))
                {
                    OrderSession.deliveryFee = DeliveryFee;
                } else if (task.orderAllowed.equalsIgnoreCase("false"))
                {
                    OrderSession.clearPromotion();
                    // The fee is stored as the string "0.00" to match the two-decimal format used
                    // for fees elsewhere.
                    OrderSession.deliveryFee = "0.00";
                }
            }
        }

        // Escapes user-entered text before it goes into an XML request body
        private String escapeXml(String value)
        {
            // Null passes through unchanged. Otherwise markup characters such as <, > and & are
            // turned into entities so the text cannot break the XML body.
            return value == null ? null : TextUtils.htmlEncode(value);
        }
    }

    /**
     * Receives the reverse-geocoded address and fills in the form fields.
     */
    public class AddressLookupHandler extends Handler
    {
        public AddressLookupHandler(HandlerAccess access)
        {
        }

        @Override
        public void handleMessage(Message message)
        {
            String address = null, city = null, localaddress = null, zipcode = null, state = null,
                    country = null;

            // Only messages with what == 1 carry an address bundle. Any other code leaves address
            // null, and nothing is shown or filled in.
            switch (message.what)
            {
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localaddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    country = bundle.getString("country");
                    break;
                default:
                    address = null;
            }
            if (!TextUtils.isEmpty(address))
            {
                // The lookup reports failure through this exact text in the address field, so the
                // comparison must match it character for character.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long."))
                {
                    AlertHelper
                            .showAlert(activity, "Unable to get address, Please try again.", dialogTitle);
                } else
                {

                    // The street field gets localaddress, not address; address is used only to
                    // tell success from failure.
                    addressAutoComplete.setText(localaddress);
                    cityField.setText(city);
                    stateField.setText(state);
                    zipField.setText(zipcode);

                    // isLookupEnabled is a Boolean that is unboxed here, so it must be set before
                    // any address message arrives.
                    if (isLookupEnabled)
                    {
                        addressLookup.removeLocationUpdates(addressRequest)
                                .addOnCompleteListener(activity, new EmptyTaskListener(AddressFormActivity2.this));
                    }
                }
            }
        }
    }
}
