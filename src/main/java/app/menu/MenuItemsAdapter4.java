/*
 * RecyclerView adapter that draws menu rows styled from saved preferences and can hold back an
 * item's detail screen until a delivery-area check passes. Each bind reads the PageStyles and
 * MenuColorssettings1 preferences, fills name, price and image, and gives the row an
 * ItemClickListener for its position. DeliveryCheckTask posts the entered address as XML, parses
 * zone and fee data, and in onPostExecute either opens the item through openItemDetails and stores
 * the address and charges in OrderSession and the UserSearchAddress preferences, or shows a
 * refusal alert. Both constructors call initLocation; location results feed checkDeliveryArea, and
 * LocationHandler copies a looked-up address into the form fields.
 */
package app.menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.MenuGridItemActivity;
import caltaDex.BusinessApp.activity.MenuGridSubcategoryItemActvity;

import alerts.AlertHelper;
import validation.FieldValidator;
import app.order.DecimalFormats;
import app.order.HudUtils;
import app.order.IntentUtils;
import app.order.LocationAccuracyChecker;
import app.order.LocationUtils;
import app.order.MoneyCalc;
import app.order.OrderSession;
import app.order.PreferenceSaver;
import app.order.PreferenceWriter;
import app.order.PriceParser;
import app.order.ProgressHudFactory;
import drawables.DrawableFactory;
import xml.XmlParser;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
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
import app.order.ZoneDetailsResponseListener;

/**
 * Adapter for displaying menu items.
 * Also checks whether the restaurant delivers to an entered address before opening an item's details.
 */
public class MenuItemsAdapter4 extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static, so every adapter instance in the process shares it; it starts true and both success
     * branches of DeliveryCheckTask.onPostExecute set it true again.
     */
    public static boolean deliveryOk = true;
    public Activity activity;
    /**
     * Row maps read by the keys Name, Price and ImageUrl; getItemCount returns its size without a
     * null check, so it must be set whenever the RecyclerView asks for a count.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Category-level map; openItemDetails copies its Name, TimePeriodId, ViewOnly and Id entries
     * into the detail Intent.
     */
    public HashMap<String, String> itemData;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Dismissed by DeliveryCheckTask after a successful check, so it must be assigned before that
     * task finishes with a zone match.
     */
    public AlertDialog alertDialog;
    public String dialogTitle;
    /**
     * Per-instance flag, set true together with the static deliveryOk when a delivery check
     * succeeds.
     */
    public boolean deliveryAvailable = true;
    public ArrayList<String> subcategoryNames;
    public ArrayList<String> categoryNames;
    public Spinner filterSpinner;
    public Spinner categorySpinner;
    public Spinner sortSpinner;
    public Spinner priceSpinner;
    public RelativeLayout emptyLayout;
    public FusedLocationProviderClient fusedClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public String selectedItemName;
    public String lastQuery;
    public String distanceLimit;
    public String userId;
    /**
     * Boxed flag that initLocation sets false and the permission grant sets true; LocationHandler
     * unboxes it, and both constructors call initLocation, so it is not null by the time a message
     * arrives.
     */
    public Boolean locationGranted;
    public LocationCallback locationCallback;
    public String previousAddress = null;
    public String lastAddress = null;
    public LocationSettingsRequest locationSettingsRequest;
    /**
     * Written by the LocationCallback built in initLocation and read by checkDeliveryArea.
     */
    public Location lastLocation;
    public ArrayList<String> selectedNames = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * The address form: LocationHandler writes addressLineField, cityField, stateField and
     * zipField, and DeliveryCheckTask reads unitField to fill the second address line.
     */
    public CustomAutoCompleteTextView addressLineField;
    public EditText notesField;
    public EditText unitField;
    public ImageView thumbnailView;
    public EditText cityField;
    public EditText stateField;
    public EditText zipField;
    public EditText countryField;
    public EditText instructionsField;
    public ImageView arrowView;
    public Button submitButton;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Style values are read on every bind; an empty string means the setting is absent and its
        // step is skipped.
        SharedPreferences stylePrefs = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String fontName = stylePrefs.getString("PageStylesBodyFont", "");
        String buttonColor = stylePrefs.getString("PageStylesButtonColor", "");
        String opacity = stylePrefs.getString("PageStylesButtonOpacity", "");
        String shadowColor = stylePrefs.getString("PageStylesButtonShadowColor", "");
        String textColor = stylePrefs.getString("PageStylesButtonTextColor", "");
        // Maps the saved body font name, compared case-insensitively, to an asset path; for
        // example Georgia becomes fonts/georgia regular.ttf. A name not in the list leaves
        // fontPath null, so null is passed to setTypeface and both views fall back to the default
        // typeface.
        if (!fontName.equalsIgnoreCase("")) {
            String fontPath = null;
            if (fontName.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontName.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontName.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontName.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontName.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface customTypeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
            itemHolder.itemName.setTypeface(customTypeface);
            itemHolder.itemPrice.setTypeface(customTypeface);
        }
        // Colors apply only when a button color is saved, and the text color only inside that
        // case. Color.parseColor throws IllegalArgumentException on text it cannot parse, and
        // nothing here catches it.
        if (!buttonColor.equalsIgnoreCase("")) {
            if (!textColor.equalsIgnoreCase("")) {
                itemHolder.itemName.setTextColor(Color.parseColor(textColor));
                itemHolder.itemPrice.setTextColor(Color.parseColor(textColor));
            }
            itemHolder.itemName.setBackgroundColor(Color.parseColor(buttonColor));
            Activity ctx = activity;
            // The price view gets a drawable built from the button and shadow colors, while the
            // name view gets the plain button color.
            itemHolder.itemPrice.setBackground(DrawableFactory.createRoundedDrawable(ctx, buttonColor, shadowColor, 15));
            // A zero-length AlphaAnimation from a value to itself with fillAfter keeps the view at
            // that alpha; for example opacity 0.8 holds both name and price at 80 percent.
            // Float.parseFloat throws NumberFormatException on non-numeric text.
            if (opacity != null && !opacity.equalsIgnoreCase("")) {
                float alphaValue = Float.parseFloat(opacity);
                AlphaAnimation anim1 = new AlphaAnimation(alphaValue, alphaValue);
                anim1.setFillAfter(true);
                itemHolder.itemName.startAnimation(anim1);
                AlphaAnimation anim2 = new AlphaAnimation(Float.parseFloat(opacity), Float.parseFloat(opacity));
                anim2.setFillAfter(true);
                itemHolder.itemPrice.startAnimation(anim2);
            }
        }
        // Runs after the page styles, so a saved ItemPriceColor or ItemPriceFont replaces the
        // price color and typeface set above. A stored Length of 0, the default, skips this whole
        // block.
        SharedPreferences colorPrefs = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int storedLength = colorPrefs.getInt("Length", 0);
        if (storedLength != 0) {
            String priceColor = colorPrefs.getString("ItemPriceColor", "");
            String priceFont = colorPrefs.getString("ItemPriceFont", "");
            String borderColor = colorPrefs.getString("ItemDivideColor", "");
            if (!priceColor.equalsIgnoreCase("")) {
                itemHolder.itemPrice.setTextColor(Color.parseColor(priceColor));
            }
            // This font list differs from the body list: it adds Quicksand and has no Courier New,
            // Verdana or Cambria, so those names give a null typeface for the price.
            if (!priceFont.equalsIgnoreCase("")) {
                String fontFile = null;
                if (priceFont.equalsIgnoreCase("Quicksand")) {
                    fontFile = "fonts/quicksand.ttf";
                } else if (priceFont.equalsIgnoreCase("Arial")) {
                    fontFile = "fonts/arial.ttf";
                } else if (priceFont.equalsIgnoreCase("Georgia")) {
                    fontFile = "fonts/georgia regular.ttf";
                } else if (priceFont.equalsIgnoreCase("Times New Roman")) {
                    fontFile = "fonts/times new roman regular.ttf";
                } else if (priceFont.equalsIgnoreCase("Trebuchet MS")) {
                    fontFile = "fonts/Trebuchet MS.ttf";
                } else if (priceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontFile = "fonts/franklin gothic book.ttf";
                }
                Typeface priceTypeface = fontFile == null ? null : Typeface.createFromAsset(activity.getAssets(), fontFile);
                itemHolder.itemPrice.setTypeface(priceTypeface);
            }
            // The 15 dp corner radius is converted to pixels for the current screen; at density
            // 2.0 that gives 30 px. The 2 px padding matches the 2 px stroke width of the border.
            if (!borderColor.equalsIgnoreCase("")) {
                float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, activity.getResources().getDisplayMetrics());
                itemHolder.itemLayout.setPadding(2, 2, 2, 2);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(cornerRadius);
                drawable.setStroke(2, Color.parseColor(borderColor));
                itemHolder.itemLayout.setBackgroundDrawable(drawable);
            }
        }
        // Row content is filled only when the list exists and is non-empty; the click listener
        // below is attached either way.
        if (items != null && items.size() != 0) {
            if (items.get(i).get("Name") != null && items.get(i).get("Name").length() != 0) {
                itemHolder.itemName.setText(items.get(i).get("Name"));
            }
            // A missing or empty price hides the view. The exact text 0.00 keeps it visible but
            // blank; any other value is prefixed with the saved currency, which defaults to $, so
            // 12.50 shows as $12.50. Only the exact string 0.00 is blanked, so 0 would show as $0.
            if (items.get(i).get("Price") != null && items.get(i).get("Price").length() != 0) {
                SharedPreferences currencyPrefs = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                String currency = currencyPrefs.getString("Currency", "$");
                if (items.get(i).get("Price").equalsIgnoreCase("0.00")) {
                    itemHolder.itemPrice.setVisibility(View.VISIBLE);
                    itemHolder.itemPrice.setText("");
                } else {
                    itemHolder.itemPrice.setVisibility(View.VISIBLE);
                    itemHolder.itemPrice.setText(currency + items.get(i).get("Price"));
                }
            } else {
                itemHolder.itemPrice.setVisibility(View.GONE);
            }
            // A row without an ImageUrl loads the bundled noitemimage drawable instead of a URL.
            RequestBuilder<Drawable> requestBuilder;
            if (items.get(i).get("ImageUrl") != null && items.get(i).get("ImageUrl").length() != 0) {
                requestBuilder = Glide.with(activity).load(items.get(i).get("ImageUrl"));
            } else {
                requestBuilder = Glide.with(activity).load(R.drawable.noitemimage);
            }
            // The same drawable is the placeholder shown until Glide finishes loading.
            requestBuilder = requestBuilder.placeholder(R.drawable.noitemimage);
            requestBuilder.into(itemHolder.itemImage);
        }
        // The position i is captured when the row is bound, so the listener acts on the position
        // the row had at bind time.
        itemHolder.itemLayout.setOnClickListener(new ItemClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_menu_items, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @SuppressLint("RestrictedApi")
    public final void initLocation() {
        fusedClient = LocationServices.getFusedLocationProviderClient(activity);
        settingsClient = LocationServices.getSettingsClient(activity);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                lastLocation = locationResult.getLastLocation();
                DateFormat.getTimeInstance().format(new Date());
                checkDeliveryArea(MenuItemsAdapter4.this);
            }
        };
        locationGranted = false;
        // Updates are asked for every 10000 ms, no faster than every 5000 ms, at high accuracy.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> requestList = new ArrayList<>();
        if (locationRequest != null) {
            requestList.add(locationRequest);
        }
        locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requestList).build();
    }

    /**
     * Both constructors do the same work; they differ only in which menu activity type they accept
     * as the host.
     */
    public MenuItemsAdapter4(MenuGridItemActivity context, ArrayList<HashMap<String, String>> itemList, HashMap<String, String> data) {
        activity = context;
        items = itemList;
        itemData = data;
        initLocation();
    }

    public MenuItemsAdapter4(MenuGridSubcategoryItemActvity context, ArrayList<HashMap<String, String>> itemList, HashMap<String, String> data) {
        activity = context;
        items = itemList;
        itemData = data;
        initLocation();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One delivery-area check for an address: the constructor captures the address, onPreExecute
     * builds a progress HUD, doInBackground calls the zone service off the UI thread, and
     * onPostExecute decides the outcome on the UI thread. It reads and writes outer adapter fields
     * such as unitField, alertDialog, dialogTitle, userId and deliveryAvailable.
     */
    public class DeliveryCheckTask extends AsyncTask<Void, Void, Void> {
        public String line1;
        public String line2;
        public String city;
        public String state;
        public String zip;
        public String locationId;
        public HashMap<String, String> itemMap;
        public Activity activity;
        public String totalDistance;
        public String minimumOrderAmount;
        public String mileageChargePerMile;
        public String deliveryRadius;
        public String deliveryFee;
        public String zoneId;
        public String minimumDistance;
        public String pendingLine1 = null;
        public String pendingLine2 = null;
        public String pendingCity = null;
        public String pendingState = null;
        /**
         * Written by checkUserOrderStatus from the UserOrderStatus element and then used to pick
         * the delivery fee.
         */
        public String orderStatus;
        public KProgressHUD progressDialog;

        @Override
        public Void doInBackground(Void... params) {
            // Copies the fields into locals before building the request body.
            Activity activity = this.activity;
            String pLine1 = line1;
            String pCity = city;
            String pState = state;
            String pZip = zip;
            String pLocationId = locationId;
            String pLine2 = line2;
            String parsedZoneId = null;

            try {
                // Each address value is escaped before being placed between the XML tags, so
                // characters such as & or < in an address stay as text.
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String body = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>";
                body += "<Address><City>" + escapeXml(pCity) + "</City><Line1>" + escapeXml(pLine1) + "</Line1><Line2>" + escapeXml(pLine2) +
                        "</Line2><State>" + escapeXml(pState) + "</State><Zip>" + escapeXml(pZip) + "</Zip></Address>";
                body += "<GetAction>CheckRestaurantDelivery</GetAction>";
                body += "<LocationId>" + escapeXml(pLocationId) + "</LocationId>";
                body += "</GetDeliveryZoneRequest>";

                // The service URL is the production_url string resource plus the zone service
                // path.
                String url = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost post = new HttpPost(url);
                StringEntity entity = new StringEntity(body, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                // A blocking HTTP call, allowed here because doInBackground runs off the UI
                // thread.
                HttpResponse resp = client.execute(post);
                String content = EntityUtils.toString(resp.getEntity());
                Document doc = parser.parse(content);
                Element root = doc.getDocumentElement();
                // Reads ZoneId, MinimumDistance and TotalDistance from the response root;
                // MinimumDistance is later shown in the refusal message.
                parsedZoneId = parser.getTagValue(root, "ZoneId");
                minimumDistance = parser.getTagValue(root, "MinimumDistance");
                totalDistance = parser.getTagValue(root, "TotalDistance");

                // For each settings node, every child overwrites the four charge fields, so the
                // last child wins; a node with no children sets all four back to null.
                NodeList nodeList = root.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    NodeList children = nodeList.item(i).getChildNodes();
                    if (children.getLength() == 0) {
                        deliveryFee = null;
                        mileageChargePerMile = null;
                        deliveryRadius = null;
                        minimumOrderAmount = null;
                    } else {
                        for (int j = 0; j < children.getLength(); j++) {
                            Element child = (Element) children.item(j);
                            deliveryFee = parser.getTagValue(child, "DeliveryFee");
                            mileageChargePerMile = parser.getTagValue(child, "MileageCharge");
                            deliveryRadius = parser.getTagValue(child, "Radius");
                            minimumOrderAmount = parser.getTagValue(child, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // zoneId is assigned only after the try block, so any failure in the request or parse
            // leaves it null and onPostExecute shows the refusal alert.
            zoneId = parsedZoneId;
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            KProgressHUD hud = ProgressHudFactory.createProgressHud(activity, 1);
            hud.setAnimationSpeed(2);
            HudUtils.configure(hud, false, 0.5F);
            progressDialog = hud;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The outcome depends on zoneId and deliveryFee: a zone id other than the fixed GUID
            // with no fee, or that fixed GUID with a fee, both count as deliverable; any other
            // mix, or a null zoneId, shows the refusal alert.
            if (zoneId != null) {
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {
                    deliveryAvailable = true;
                    deliveryOk = true;
                    // Order matters: the success alert is shown, the item's detail screen is
                    // started, and then the address dialog in alertDialog is dismissed.
                    AlertHelper.showAlert(activity, "Good news. The selected restaurant delivers to " + line1 + " Location.", dialogTitle);
                    openItemDetails(MenuItemsAdapter4.this, itemMap);
                    alertDialog.dismiss();
                    PreferenceSaver.save(activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    OrderSession.deliveryInstructions = "";
                    OrderSession.line1 = line1;
                    // The unit field becomes the second address line; an empty field stores an
                    // empty string.
                    if (FieldValidator.lengthOf(unitField) != 0) {
                        OrderSession.line2 = unitField.getText().toString();
                    } else {
                        OrderSession.line2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zip;
                    OrderSession.zoneId = zoneId;
                    // The confirmed address is saved under UserSearchAddress with VALUE set to
                    // true alongside it.
                    SharedPreferences userPrefs = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = userPrefs.edit();
                    editor.putString("LINE1", OrderSession.line1);
                    editor.putString("LINE2", OrderSession.line2);
                    editor.putString("CITY", OrderSession.city);
                    editor.putString("STATE", OrderSession.state);
                    PreferenceWriter.saveStringPairs(editor, "ZIPCODE", OrderSession.zipCode, "VALUE", "true");
                    try {
                        // Asks for the zone's details with a JSON body holding only ZoneId;
                        // ZoneDetailsResponseListener and ZoneDetailsErrorListener handle the
                        // reply, and any exception while building the request is ignored.
                        String url = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";
                        String requestBody = "{\"ZoneId\":\"" + zoneId + "\"}";
                        JSONObject jsonBody = new JSONObject(requestBody);
                        JsonObjectRequest jsonPost = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                                new ZoneDetailsResponseListener(this), new ZoneDetailsErrorListener(this));
                        AppController.getInstance().addToRequestQueue(jsonPost);
                    } catch (Exception e) {
                    }
                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    deliveryAvailable = true;
                    deliveryOk = true;
                    AlertHelper.showAlert(activity, "Good news. The selected restaurant delivers to " + line1 + " Location.", dialogTitle);
                    openItemDetails(MenuItemsAdapter4.this, itemMap);
                    alertDialog.dismiss();
                    OrderSession.deliveryInstructions = "";
                    PreferenceSaver.save(activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    OrderSession.line1 = line1;
                    if (FieldValidator.lengthOf(unitField) != 0) {
                        OrderSession.line2 = unitField.getText().toString();
                    } else {
                        OrderSession.line2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zip;
                    OrderSession.zoneId = zoneId;
                    SharedPreferences userPrefs = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = userPrefs.edit();
                    editor.putString("LINE1", OrderSession.line1);
                    editor.putString("LINE2", OrderSession.line2);
                    editor.putString("CITY", OrderSession.city);
                    editor.putString("STATE", OrderSession.state);
                    editor.putString("ZIPCODE", OrderSession.zipCode);
                    editor.putString("VALUE", "true");
                    editor.commit();
                    // Formatter for two decimal places, used to parse and format radius, mileage
                    // charge and their combined value.
                    DecimalFormat formatter = DecimalFormats.createDecimalFormat("0.00", 2);
                    Double mileageValue = null;
                    Double radiusValue = null;
                    // Radius and mileage charge are parsed only when present and non-empty; either
                    // one left null leaves total null.
                    if (deliveryRadius != null && !deliveryRadius.equalsIgnoreCase("")) {
                        radiusValue = PriceParser.parse(deliveryRadius, formatter);
                    }
                    if (mileageChargePerMile != null && !mileageChargePerMile.equalsIgnoreCase("")) {
                        mileageValue = PriceParser.parse(mileageChargePerMile, formatter);
                    }
                    Double total = null;
                    if (radiusValue != null && mileageValue != null) {
                        total = MoneyCalc.multiplyFormatted(mileageValue, radiusValue, formatter);
                    }
                    formatter.setMaximumFractionDigits(2);
                    OrderSession.deliveryFee = deliveryFee;
                    // The radius is formatted again from its original string; for example 3
                    // becomes 3.00, and a null radius stores null.
                    String formattedMileage = radiusValue == null ? null : formatter.format(Double.parseDouble(deliveryRadius));
                    OrderSession.radius = formattedMileage;
                    OrderSession.mileageFee = total == null ? null : String.valueOf(formatter.format(total));
                    // Delivery time needs a positive TotalDistance; otherwise it defaults to 30.
                    if (totalDistance != null && !totalDistance.equalsIgnoreCase("") && Double.parseDouble(totalDistance) > 0.0) {
                        try {
                            XmlParser parser = new XmlParser(13);
                            HttpClient client = new DefaultHttpClient();
                            String body = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>";
                            body += "<LocationId>" + escapeXml(locationId) + "</LocationId></GetRestaurantAppRequest>";
                            String url = activity.getString(R.string.production_url) + "Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";
                            HttpPost post = new HttpPost(url);
                            StringEntity entity = new StringEntity(body, "UTF-8");
                            entity.setContentType("text/xml");
                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            post.setEntity(entity);
                            // The thread policy is relaxed because onPostExecute runs on the UI
                            // thread and the execute call below blocks on the network.
                            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                            HttpResponse resp = client.execute(post);
                            String content = EntityUtils.toString(resp.getEntity());
                            Document doc = parser.parse(content);
                            Element root = doc.getDocumentElement();
                            String extraTime = null;
                            NodeList nodeList = root.getElementsByTagName("OrdersSettingsListByAppId");
                            // As in doInBackground, the last child of each settings node wins, and
                            // an empty node resets extraTime to null.
                            for (int i = 0; i < nodeList.getLength(); i++) {
                                NodeList children = nodeList.item(i).getChildNodes();
                                if (children.getLength() == 0) {
                                    extraTime = null;
                                } else {
                                    for (int j = 0; j < children.getLength(); j++) {
                                        Element child = (Element) children.item(j);
                                        extraTime = parser.getTagValue(child, "AdditionalDeliveryTime");
                                    }
                                }
                            }
                            // Delivery time is TotalDistance times AdditionalDeliveryTime,
                            // rounded; for example 4.2 and 5 give 21.0, stored as 21. A missing,
                            // empty or non-positive value gives 30. If the request fails, the
                            // catch leaves deliveryTime unchanged.
                            if (extraTime != null && !extraTime.equalsIgnoreCase("") && Double.parseDouble(extraTime) > 0.0) {
                                double base = Double.parseDouble(totalDistance);
                                double perMile = Double.parseDouble(extraTime);
                                double productKm = base * perMile;
                                long rounded = Math.round(productKm);
                                OrderSession.deliveryTime = String.valueOf(rounded);
                            } else {
                                OrderSession.deliveryTime = "30";
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        OrderSession.deliveryTime = "30";
                    }
                    // A missing minimum order is stored as 0, and the discount is reset to 0.
                    if (minimumOrderAmount != null && !minimumOrderAmount.equalsIgnoreCase("")) {
                        OrderSession.minimumOrder = minimumOrderAmount;
                    } else {
                        OrderSession.minimumOrder = "0";
                    }
                    OrderSession.discountAmount = "0";
                    // The first-time promotion is checked only when the adapter has a userId.
                    String adapterUserId = MenuItemsAdapter4.this.userId;
                    if (adapterUserId != null) {
                        checkFirstTimePromotion(activity, locationId, adapterUserId, deliveryFee);
                    }
                } else {
                    AlertHelper.showAlert(activity, "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", dialogTitle);
                }
            } else {
                AlertHelper.showAlert(activity, "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", dialogTitle);
            }
            // Runs after every branch, including the refusal alerts.
            progressDialog.dismiss();
        }

        /**
         * Stores the address parts, location id, item map and host activity used by the request
         * and by onPostExecute.
         */
        public DeliveryCheckTask(String addressLine1, String addressCity, String addressState, String addressZip, String locationId, HashMap<String, String> itemDetails, Activity activity, String userId, String country, String addressLine2) {
            line1 = addressLine1;
            city = addressCity;
            state = addressState;
            zip = addressZip;
            this.locationId = locationId;
            itemMap = itemDetails;
            this.activity = activity;
            line2 = addressLine2;
        }

        /**
         * Calls OrderSession.init before the request, then GETs the promotion permit count for
         * this location with FirstTimeOrder as the promotion name. The first entry of
         * AreapromotionPermitcountList is parsed as an int; a positive count, for example 3, leads
         * to checkUserOrderStatus. An empty list or a count of 0 does nothing, and network errors
         * are ignored.
         */
        public final void checkFirstTimePromotion(final Activity activity, String locationId, final String userId, final String fee) {
            try {
                OrderSession.init();
                String url = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY" + "&LocationId=" + locationId + "&AreaPromotionName=FirstTimeOrder";
                JsonObjectRequest jsonGet = new JsonObjectRequest(Request.Method.GET, url, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject json) {
                                try {
                                    JSONArray promoList = json.getJSONArray("AreapromotionPermitcountList");
                                    if (promoList.length() != 0) {
                                        String val = promoList.getString(0);
                                        int count = Integer.parseInt(val);
                                        if (count != 0 && count > 0) {
                                            checkUserOrderStatus(DeliveryCheckTask.this, activity, userId, fee);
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
                AppController.getInstance().addToRequestQueue(jsonGet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Runs inside the Volley response callback, which Volley delivers on the main thread, so
         * the thread policy is relaxed before the blocking post. The last UserOrderStatus element
         * sets task.orderStatus. true keeps the passed fee in OrderSession; false calls
         * OrderSession.init and sets the fee to 0.00; null or any other value leaves the fee
         * untouched.
         */
        public static void checkUserOrderStatus(DeliveryCheckTask task, Activity activity, String userId, String fee) {
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                String body = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>";
                body += "<Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>" + escapeXml(userId) + "</UserId></GetOrderRequest>";
                String url = activity.getString(R.string.production_url) + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost post = new HttpPost(url);
                StringEntity entity = new StringEntity(body, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                HttpResponse resp = client.execute(post);
                String content = EntityUtils.toString(resp.getEntity());
                Document doc = parser.parse(content);
                Element root = doc.getDocumentElement();
                NodeList nodeList = root.getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element item = (Element) nodeList.item(i);
                    task.orderStatus = parser.getTagValue(item, "a:boolean");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (task.orderStatus != null) {
                if (task.orderStatus.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = fee;
                } else if (task.orderStatus.equalsIgnoreCase("false")) {
                    OrderSession.init();
                    OrderSession.deliveryFee = "0.00";
                }
            }
        }
    }

    /**
     * Receives a looked-up address in a Message and copies it into the adapter's form fields.
     */
    public class LocationHandler extends Handler {
        public LocationHandler(ItemClickListener clickListener) {
        }

        @Override
        public void handleMessage(Message msg) {
            String addrLine1 = null;
            String addrCity = null;
            String addrState = null;
            String addrLine2 = null;
            String addrZip = null;
            // Only what == 1 carries address data in its Bundle; any other value leaves every part
            // null, so nothing below runs.
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    addrLine1 = data.getString("address");
                    addrCity = data.getString("city");
                    addrState = data.getString("state");
                    addrLine2 = data.getString("localaddress");
                    addrZip = data.getString("zipcode");
                    data.getString("country");
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(addrLine1)) {
                // This exact text in the address key is a failure reply and gives a retry alert
                // instead of filling the form.
                if (addrLine1.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.showAlert(activity, "Unable to get address, Please try again.", dialogTitle);
                } else {
                    // The address field gets the localaddress value, not the address value checked
                    // above.
                    addressLineField.setText(addrLine2);
                    cityField.setText(addrCity);
                    stateField.setText(addrState);
                    zipField.setText(addrZip);
                    // Once the form is filled, location updates are removed if the permission was
                    // granted, so the callback stops firing.
                    if (locationGranted) {
                        fusedClient.removeLocationUpdates(locationCallback)
                                .addOnCompleteListener(activity, new LocationUpdatesRemovedListener(MenuItemsAdapter4.this));
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a fix exists; then it posts DistanceAlertRunnable to the UI thread when
     * LocationUtils.hasNoLatitude returns false or LocationAccuracyChecker.isAccurate returns
     * false.
     */
    public static void checkDeliveryArea(MenuItemsAdapter4 adapter) {
        if (adapter.lastLocation != null) {
            if (!LocationUtils.hasNoLatitude(adapter.lastLocation) || !LocationAccuracyChecker.isAccurate(adapter.lastLocation)) {
                adapter.activity.runOnUiThread(new DistanceAlertRunnable(adapter));
            }
        }
    }

    /**
     * Holds the row's container, image, name and price views, looked up once when the row is
     * created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public ImageView itemImage;
        public TextView itemName;
        public TextView itemPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.items_layout);
            itemImage = (ImageView) itemView.findViewById(R.id.i_image);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemPrice = (TextView) itemView.findViewById(R.id.citem_price);
        }
    }

    /**
     * Asks for fine location through Dexter. On grant it records locationGranted and checks the
     * device location settings against locationSettingsRequest, with success and failure listeners
     * bound to the host activity's lifecycle.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        locationGranted = true;
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                        task.addOnSuccessListener(MenuItemsAdapter4.this.activity, new LocationSettingsSuccessListener(MenuItemsAdapter4.this));
                        task.addOnFailureListener(MenuItemsAdapter4.this.activity, new LocationSettingsFailureListener(MenuItemsAdapter4.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial opens this app's system details screen, where
                        // the user can grant the permission by hand; a plain denial does nothing.
                        if (response.isPermanentlyDenied()) {
                            Intent appSettings = new Intent();
                            appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null, appSettings, Intent.FLAG_ACTIVITY_NEW_TASK);
                            MenuItemsAdapter4.this.activity.startActivity(appSettings);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken permissionToken) {
                        // The request continues at once without showing any explanation to the
                        // user.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsString, int[] grantResults) {
        if (requestCode == 100) {
            switch (requestCode) {
                case 0:
                    locationGranted = false;
                    break;
                case -1:
                    try {
                        requestLocationPermission(activity);
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
    }

    /**
     * Builds the detail Intent from category values in itemData, then the tapped item's values.
     * Name is put twice, and an Intent keeps the last value for a key, so the item's name replaces
     * the category's. CategoryId carries the category's Id. ItemFlow equal to true, in any case,
     * opens the Lonestar detail screen, anything else opens the standard one; both start for
     * result with request code 399.
     */
    public static void openItemDetails(MenuItemsAdapter4 adapter, HashMap<String, String> item) {
        String nameRow = adapter.itemData.get("Name");
        String timePeriodRow = adapter.itemData.get("TimePeriodId");
        String viewOnlyRow = adapter.itemData.get("ViewOnly");
        String emptyKey = adapter.itemData.get("Id");
        String popularItem = item.get("PopularItem");
        String spicyItem = item.get("SpicyItem");
        String vegetarianItem = item.get("Vegetarian");
        String glutenFreeItem = item.get("GlutenFreeItem");
        String rawItem = item.get("RawItem");
        String nameItem = item.get("Name");
        String descriptionItem = item.get("Description");
        String itemId = item.get("Id");
        String priceItem = item.get("Price");
        String imageUrlItem = item.get("ImageUrl");
        String recipeExist = item.get("RecipeExist");
        String videoLink = item.get("VideoLinkURL");
        String menuType = item.get("ItemFlow");
        SharedPreferences locPrefs = adapter.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locPrefs.getString("locationid", "");
        if (menuType.equalsIgnoreCase("true")) {
            Intent intent = new Intent(adapter.activity, FoodOrderingCategeryItemDetailsLonestar.class);
            intent.putExtra("Name", nameRow);
            intent.putExtra("TimePeriodId", timePeriodRow);
            intent.putExtra("ViewOnly", viewOnlyRow);
            intent.putExtra("", emptyKey);
            intent.putExtra("CategoryId", emptyKey);
            intent.putExtra("PopularItem", popularItem);
            intent.putExtra("SpicyItem", spicyItem);
            intent.putExtra("Vegetarian", vegetarianItem);
            intent.putExtra("GlutenFreeItem", glutenFreeItem);
            intent.putExtra("RawItem", rawItem);
            intent.putExtra("Name", nameItem);
            intent.putExtra("Description", descriptionItem);
            intent.putExtra("Id", itemId);
            intent.putExtra("Price", priceItem);
            intent.putExtra("ThumbnailURL", imageUrlItem);
            intent.putExtra("RecipeExist", recipeExist);
            intent.putExtra("VideoLinkURL", videoLink);
            intent.putExtra("REORDER", "");
            adapter.activity.startActivityForResult(intent, 399);
        } else {
            Intent intent = new Intent(adapter.activity, FoodOrderingCategeryItemDetails.class);
            intent.putExtra("Name", nameRow);
            intent.putExtra("TimePeriodId", timePeriodRow);
            intent.putExtra("ViewOnly", viewOnlyRow);
            intent.putExtra("", emptyKey);
            intent.putExtra("CategoryId", emptyKey);
            intent.putExtra("PopularItem", popularItem);
            intent.putExtra("SpicyItem", spicyItem);
            intent.putExtra("Vegetarian", vegetarianItem);
            intent.putExtra("GlutenFreeItem", glutenFreeItem);
            intent.putExtra("RawItem", rawItem);
            intent.putExtra("Name", nameItem);
            intent.putExtra("Description", descriptionItem);
            intent.putExtra("Id", itemId);
            intent.putExtra("Price", priceItem);
            intent.putExtra("ThumbnailURL", imageUrlItem);
            intent.putExtra("RecipeExist", recipeExist);
            intent.putExtra("VideoLinkURL", videoLink);
            intent.putExtra("REORDER", "");
            adapter.activity.startActivityForResult(intent, 399);
        }
    }

    /**
     * Builds a spinner HUD, resets OrderSession, then POSTs the item's Id with Subject Item to the
     * menu details service; ItemDetailsSuccessListener and StringUtil get the HUD so they can
     * close it.
     */
    public static void loadItemDetails(MenuItemsAdapter4 adapter, final Activity activity, HashMap<String, String> data, AlertDialog dialog, String locationId) {
        final KProgressHUD progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setAnimationSpeed(2);
        HudUtils.configure(progressDialog, false, 0.5F);
        try {
            OrderSession.reset();
            String url = activity.getString(R.string.production_url) + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            // The JSON body is built as text from the map's Id; a JSONException from malformed
            // text lands in the catch below.
            String body = "{\"Id\":\"" + data.get("Id") + "\",\"Subject\":\"Item\"}";
            JSONObject requestBody = new JSONObject(body);
            JsonObjectRequest jsonPost = new JsonObjectRequest(Request.Method.POST, url, requestBody,
                    new ItemDetailsSuccessListener(adapter, progressDialog, dialog, activity, locationId, data),
                    new StringUtil(adapter, progressDialog));
            AppController.getInstance().addToRequestQueue(jsonPost);
        } catch (Exception ex) {
            // The HUD is dismissed only if it is showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ex.printStackTrace();
        }
    }

    // Escapes text before it is placed into an XML request body.
    private static String escapeXml(String value) {
        // TextUtils.htmlEncode replaces <, >, &, ' and " with entities. A null value stays null,
        // which string concatenation then writes as the text null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
