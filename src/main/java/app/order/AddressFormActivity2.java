/*
 * Adapts a two-level menu for an ExpandableListView: group rows come from addressList, and
 * CategoryItemsLoader loads a category's child rows from the sub-category store into one list per
 * group position. Tapping an orderable item opens its detail screen through openItemDetails, or,
 * when no order type is saved under ORDERTYPE, first shows an order-type popup. DeliveryZoneTask
 * and DeliveryZoneCheckTask check a delivery address, open the item and store fee, distance and
 * time in OrderSession; loadShippingItem and loadShippingItemChild check shipping. Popup views,
 * orderTypeDialog and currentItem are shared fields that clicks and view calls overwrite.
 */
package app.order;

import order.ProgressHudBuilder;
import order.StatesListener;
import order.AddressLocationCallback;
import order.CheckAddressTouchListener;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import drawables.DrawableFactory;
import dialogs.DialogHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.order.MenuExpandableAdapter.CategoryItemsLoader;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TableLayout;
import com.bumptech.glide.Glide;
import transform.CornerTransform;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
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
import android.location.Location;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import app.menu.OrderTypeAdapter;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.model.OrderOption;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import labels.LabelValueBinder;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import android.Manifest;
import android.net.Uri;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationSettingsRequest;
import app.menu.db.MenuItem2;
import app.menu.db.MenuSubCategoriesHelper;
import com.google.android.gms.tasks.Task;
import org.apache.http.HttpEntity;
import app.menu.LocationSuccessListener2;

/**
 * Acts as the list's adapter, as its group and child click listener and as a permission-result
 * callback. The click methods run only once this object is set as the ExpandableListView's group
 * and child click listener. Its views, dialogs, preferences and location clients all come from the
 * FoodOrdering screen passed to the constructor.
 */
public class AddressFormActivity2 extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Host screen for everything this class does: preferences, assets, layout inflation, dialogs,
     * location clients and the item screens started with request code 299. The inner task classes
     * declare their own activity field, so inside them this one is reached as
     * AddressFormActivity2.this.activity.
     */
    public final FoodOrdering activity;

    // UI references for order type popup
    public RelativeLayout layout;
    /**
     * Views of the most recent order-type popup. onGroupClick and onChildClick rebind all of them
     * each time they inflate order_type_popup, so they are null before the first popup and keep
     * pointing at the last popup's views after it closes. The listener objects, the load* helpers,
     * AddressLookupHandler and the delivery tasks read them through these fields.
     */
    public CustomAutoCompleteTextView addressAutoComplete;
    public ImageView searchAddressButton;
    public Spinner savedAddressSpinner;
    public EditText addressLine2Field;
    public EditText cityField;
    public EditText stateField;
    public EditText zipField;
    public EditText shippingAddressField;
    public Spinner shippingCountrySpinner;
    public Spinner shippingStateSpinner;
    public EditText shippingCityField;
    public EditText shippingZipField;
    public Button checkAddressButton;
    /**
     * Order-type spinner of the current popup; loadOrderTypes gives it an adapter only when its
     * response arrives, and OrderTypeSelectionListener reacts to its selection.
     */
    public Spinner orderTypeSpinner;
    public AlertDialog.Builder orderTypeDialogBuilder;
    /**
     * Popup dialog built by the click handlers with setCancelable(false). The delivery tasks
     * dismiss it after an accepted address and the shipping loaders receive it to dismiss, so it
     * is null until the first popup has been shown.
     */
    public AlertDialog orderTypeDialog;
    public ImageView closeAlertButton;
    /**
     * The popup is built only while this is true. It starts true and both delivery tasks set it to
     * true again when an address is accepted; while it is false, a connected item tap with no
     * saved order type shows nothing at all.
     */
    public boolean deliveryAvailable = true;
    /**
     * Holds the constructor's deliveryFee argument. openItemDetails forwards it as the REORDER
     * extra and branches on whether it is null; inside the delivery tasks their own deliveryFee
     * fields hide this one.
     */
    public String deliveryFee;
    /**
     * Location id, passed to loadOrderTypes and sent as the LocationId extra of the item screens.
     */
    public String deliveryArea;
    /**
     * Forwarded by openItemDetails as the LastName extra.
     */
    public String deliveryNote;
    // Category item lists for groups
    public List<HashMap<String, String>> categoryItems0;
    /**
     * These lists, categoryItems0 above through categoryItems30, hold the child rows of group
     * positions 0 to 30; position 27 is held in childrenOfGroup27 instead, and every position
     * switch in this class uses that name for it. A list is replaced by a new empty one each time
     * its group is opened, and CategoryItemsLoader fills it on the UI thread in onPostExecute.
     * Groups past position 30 never get children.
     */
    public List<HashMap<String, String>> categoryItems1;
    public List<HashMap<String, String>> categoryItems2;
    public List<HashMap<String, String>> categoryItems3;
    public List<HashMap<String, String>> categoryItems4;
    public List<HashMap<String, String>> categoryItems5;
    public List<HashMap<String, String>> categoryItems6;
    public List<HashMap<String, String>> categoryItems7;
    public List<HashMap<String, String>> categoryItems8;
    public List<HashMap<String, String>> categoryItems9;
    public List<HashMap<String, String>> categoryItems10;
    public List<HashMap<String, String>> categoryItems11;
    public List<HashMap<String, String>> categoryItems12;
    public List<HashMap<String, String>> categoryItems13;
    public List<HashMap<String, String>> categoryItems14;
    public List<HashMap<String, String>> categoryItems15;
    public List<HashMap<String, String>> categoryItems16;
    public List<HashMap<String, String>> categoryItems17;
    public List<HashMap<String, String>> categoryItems18;
    public List<HashMap<String, String>> categoryItems19;
    public List<HashMap<String, String>> categoryItems20;
    public List<HashMap<String, String>> categoryItems21;
    public List<HashMap<String, String>> categoryItems22;
    public List<HashMap<String, String>> categoryItems23;
    public List<HashMap<String, String>> categoryItems24;
    public List<HashMap<String, String>> categoryItems25;
    public List<HashMap<String, String>> categoryItems26;
    public List<HashMap<String, String>> categoryItems27;
    public List<HashMap<String, String>> categoryItems28;
    public List<HashMap<String, String>> categoryItems29;
    public List<HashMap<String, String>> categoryItems30;

    /**
     * Group rows, one map per row, read directly by getGroupCount, getGroup and getGroupRow.
     * getGroupView compares EntityType, ThumbnailURL and Description without null checks, so every
     * row needs those keys, and item rows also need ViewOnly for the click path. The constructor
     * replaces this initial empty list with the caller's list.
     */
    public List<HashMap<String, String>> addressList = new ArrayList<>();
    /**
     * Row whose category fields (ViewOnly, TimeStatus, CategoryId, TimePeriodId) openItemDetails
     * reads. Every click handler, selectGroup, getGroupView and getChildView overwrite it with
     * their group's row, so code that runs later, such as a delivery task's onPostExecute or the
     * offline retry button, sees the group last drawn or clicked.
     */
    public HashMap<String, String> currentItem = new HashMap<>();
    /**
     * Shared by group and child taps, and only accepted taps update it. After an accepted tap at 0
     * ms, a tap at 1500 ms is ignored and a tap at 2100 ms is accepted, though it comes only 600
     * ms after the ignored one. elapsedRealtime counts from boot, so changing the wall clock has
     * no effect.
     */
    public long lastClickTime = 0L;


    /**
     * Handles a tap on a group row and always returns false, so the ExpandableListView still
     * toggles the group itself. Item rows go through the double-tap guard and the CANMAKEORDERS
     * gate, then either open the order-type popup, check shipping or open the item screen.
     * Category, SubCategory and SubSubCategory rows instead get a fresh child list and a
     * CategoryItemsLoader on the tap that expands them.
     */
    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        // The category fields (ViewOnly, TimeStatus, CategoryId, TimePeriodId) are those of the
        // group's own row: the callers hand no separate category map to the constructor.
        currentItem = addressList.get(groupPosition);
        // getGroupView writes the row's CategoryId into this itemId view, and the category branch
        // below hands its text to CategoryItemsLoader. The EntityType tests that follow have no
        // null check, so the tapped row must carry that key.
        TextView categoryId = (TextView) v.findViewById(R.id.itemId);
        // Only rows that are neither "Category", "SubCategory" nor "SubSubCategory" go into the
        // ordering flow. The match ignores case, and a row without "EntityType" cannot reach either branch.
        if (!addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("Category") && !addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") && !addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
            // Ignore repeated clicks within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                return false;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            // A null value means no order type has been chosen yet. The delivery tasks store
            // "Delivery" and the shipping loaders store "Shipping"; below, "Shipping" goes to
            // loadShippingItem and any other saved value falls through to openItemDetails without
            // a new address check.
            String getOrderType_from_sharedpref = activity.getSharedPreferences("ORDERTYPE", activity.MODE_PRIVATE).getString("ORDERTYPE", null);
            SharedPreferences MakeOrders = activity.getSharedPreferences("CANMAKEORDERS", activity.MODE_PRIVATE);
            // SHOWPOPUP defaults to true, so ordering is gated off only when false has been
            // stored. With false, an item tap does nothing beyond ensureSession and updating
            // lastClickTime.
            boolean CanMakeOrders = MakeOrders.getBoolean("SHOWPOPUP", true);
            // Runs for every accepted item tap, before the ordering gate, so the session exists
            // even when the tap ends up doing nothing.
            OrderSession.ensureSession();

            if (CanMakeOrders) {
                // This is the tapped row's own ViewOnly, since currentItem was just set to it. An
                // empty or "true" value skips the popup and the shipping check and reaches
                // openItemDetails at the end of this branch; any other value counts as orderable.
                // A null ViewOnly throws here.
                if (!currentItem.get("ViewOnly").equalsIgnoreCase("") && !currentItem.get("ViewOnly").equalsIgnoreCase("true")) {
                    // With no saved order type the item does not open now: the popup, or the
                    // offline dialog, collects an order type and an address, and the item opens
                    // later from a delivery task or a shipping loader.
                    if (TextUtils.isEmpty(getOrderType_from_sharedpref)) {
                        // Page style settings for the popup. Every key defaults to an empty
                        // string, which each styling step below reads as "leave the layout's own
                        // value".
                        SharedPreferences pageStyleSharedPref = activity.getSharedPreferences(
                                "PageStyles", activity.MODE_PRIVATE);

                        String pageStylesBKGDcolor = pageStyleSharedPref.getString("PageStylesBackgroundColor", "");
                        String pageStylesBodyFont = pageStyleSharedPref.getString("PageStylesBodyFont", "");
                        String pageStylesBodyTextColor = pageStyleSharedPref.getString("PageStylesBodyTextColor", "");

                        String pageStylesButtonColor = pageStyleSharedPref.getString("PageStylesButtonColor", "");
                        String pageStylesButtonHighlightColor = pageStyleSharedPref.getString("PageStylesButtonHighlightColor", "");
                        String pageStylesButtonOpacity = pageStyleSharedPref.getString("PageStylesButtonOpacity", "");
                        String pageStylesButtonShadowColor = pageStyleSharedPref.getString("PageStylesButtonShadowColor", "");
                        String pageStylesButtonTextColor = pageStyleSharedPref.getString("PageStylesButtonTextColor", "");
                        String pageStylesButtonTextFont = pageStyleSharedPref.getString("PageStylesButtonTextFont", "");

                        String pageStylesShowTitle = pageStyleSharedPref.getString("PageStylesShowTitle", "");
                        String pageStylesTextColor = pageStyleSharedPref.getString("PageStylesTextColor", "");
                        String pageStylesTitleBarColor = pageStyleSharedPref.getString("PageStylesTitleBarColor", "");
                        String pageStylesTitleBarFont = pageStyleSharedPref.getString("PageStylesTitleBarFont", "");

                        // Read as a plain flag at tap time. When false, the styled offline dialog
                        // appears, and its action button, an OrderTypePopupClickListener given
                        // this group's position and every style value, handles the retry.
                        if (Internet_Service.isConnected) {
                            // While delivery is marked unavailable the popup is skipped and the
                            // method returns false with nothing shown.
                            if (deliveryAvailable) {
                                orderTypeDialogBuilder = new AlertDialog.Builder(activity);
                                LayoutInflater inflater = activity.getLayoutInflater();
                                final View customView = inflater.inflate(R.layout.order_type_popup, null);
                                orderTypeDialogBuilder.setView(customView);
                                // These are the host activity's window attributes, not the
                                // dialog's: the activity window's height is set to MATCH_PARENT
                                // before the dialog is created.
                                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                                activity.getWindow().setAttributes(layoutParams);

                                final TextView ShiftPickUp = (TextView) customView.findViewById(R.id.shiftPickUp);
                                addressAutoComplete = (CustomAutoCompleteTextView) customView.findViewById(R.id.DZoneLine1);
                                addressLine2Field = (EditText) customView.findViewById(R.id.DZoneLine2);
                                cityField = (EditText) customView.findViewById(R.id.DZoneCity);
                                stateField = (EditText) customView.findViewById(R.id.DZoneState);
                                zipField = (EditText) customView.findViewById(R.id.DZoneZip);
                                final EditText doorNumberField = (EditText) customView.findViewById(R.id.DZoneDoorNo);
                                final EditText landMarkField = (EditText) customView.findViewById(R.id.DZoneLandMark);
                                final LinearLayout deliveryAddressLayout = (LinearLayout) customView.findViewById(R.id.delivery_address_check);
                                final LinearLayout Shipping_address_check = (LinearLayout) customView.findViewById(R.id.Shipping_address_check);
                                shippingAddressField = (EditText) customView.findViewById(R.id.ShippingAddress);
                                shippingCountrySpinner = (Spinner) customView.findViewById(R.id.ShippingCountry);
                                shippingStateSpinner = (Spinner) customView.findViewById(R.id.ShippingState);
                                shippingCityField = (EditText) customView.findViewById(R.id.ShippingCity);
                                shippingZipField = (EditText) customView.findViewById(R.id.ShippingZip);
                                checkAddressButton = (Button) customView.findViewById(R.id.DZoneCheckBtn);
                                final TextView pageTitleView = (TextView) customView.findViewById(R.id.textView1);
                                orderTypeSpinner = (Spinner) customView.findViewById(R.id.order_type_spinner);

                                // Queues the order-type request for deliveryArea. The spinner has
                                // no adapter until the response arrives, so no selection can reach
                                // OrderTypeSelectionListener before then.
                                loadOrderTypes(deliveryArea, orderTypeSpinner, activity);
                                // Delivery and shipping sections and the check button start
                                // hidden; OrderTypeSelectionListener, which gets this group's
                                // position, both sections and the title view, decides what to show
                                // for the chosen type.
                                deliveryAddressLayout.setVisibility(View.GONE);
                                Shipping_address_check.setVisibility(View.GONE);
                                checkAddressButton.setVisibility(View.GONE);

                                orderTypeSpinner.setOnItemSelectedListener(new OrderTypeSelectionListener(this, deliveryAddressLayout, Shipping_address_check, pageTitleView, activity, groupPosition));
                                // The country and state spinners drive the shipping section:
                                // CountrySelectionListener reacts to the chosen country and
                                // SpinnerSelectionListener2 to the chosen state.
                                shippingCountrySpinner.setOnItemSelectedListener(new CountrySelectionListener(this, activity));
                                shippingStateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this));
                                // Address suggestions come from PlacesAutocompleteAdapter with the
                                // autocomplete_list_item layout; a picked suggestion goes to
                                // AddressSuggestionClickListener.
                                PlacesAutocompleteAdapter addressSuggestionAdapter = new PlacesAutocompleteAdapter(activity, R.layout.autocomplete_list_item);
                                addressAutoComplete.setAdapter(addressSuggestionAdapter);
                                addressAutoComplete.setOnItemClickListener(new AddressSuggestionClickListener(this));
                                searchAddressButton = (ImageView) customView.findViewById(R.id.DZonesearchaddress);
                                layout = (RelativeLayout) customView.findViewById(R.id.saved_address_layout);
                                savedAddressSpinner = (Spinner) customView.findViewById(R.id.MySavedAddress);
                                final RelativeLayout relativelayout1 = (RelativeLayout) customView.findViewById(R.id.relativelayout1);
                                closeAlertButton = (ImageView) customView.findViewById(R.id.closealert);

                                // An empty PageStylesShowTitle and any value other than "true"
                                // both hide the title with INVISIBLE, which keeps its space, and
                                // paint the bar with the page background colour at zero elevation.
                                // Only "true" shows it, with the title-bar colour and elevation,
                                // the title-bar font and the text colour, each applied only when
                                // set.
                                if (!pageStylesShowTitle.equalsIgnoreCase("")) {
                                    if (pageStylesShowTitle.equalsIgnoreCase("true")) {
                                        pageTitleView.setVisibility(View.VISIBLE);

                                        if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
                                            relativelayout1.setBackground(DrawableFactory.fromColor(pageStylesTitleBarColor));
                                            relativelayout1.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                                        }

                                        if (!pageStylesTitleBarFont.equalsIgnoreCase("")) {
                                            // Maps eight font names, matched without case, to
                                            // files under the assets fonts folder; for example
                                            // "verdana" gives fonts/verdana regular.ttf. Any other
                                            // name leaves fontPath null, and setTypeface(null)
                                            // puts the view back on the default typeface. The same
                                            // table is repeated below for the title, body and
                                            // button fonts.
                                            String fontPath = null;
                                            if (pageStylesTitleBarFont.equalsIgnoreCase("Arial")) {
                                                fontPath = "fonts/arial.ttf";
                                            } else if (pageStylesTitleBarFont.equalsIgnoreCase("Courier New")) {
                                                fontPath = "fonts/courier new.ttf";
                                            } else if (pageStylesTitleBarFont.equalsIgnoreCase("Georgia")) {
                                                fontPath = "fonts/georgia regular.ttf";
                                            } else if (pageStylesTitleBarFont.equalsIgnoreCase("Times New Roman")) {
                                                fontPath = "fonts/times new roman regular.ttf";
                                            } else if (pageStylesTitleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                                                fontPath = "fonts/Trebuchet MS.ttf";
                                            } else if (pageStylesTitleBarFont.equalsIgnoreCase("Verdana")) {
                                                fontPath = "fonts/verdana regular.ttf";
                                            } else if (pageStylesTitleBarFont.equalsIgnoreCase("Cambria")) {
                                                fontPath = "fonts/cambria.ttf";
                                            } else if (pageStylesTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                                                fontPath = "fonts/franklin gothic book.ttf";
                                            } else {
                                                fontPath = null;
                                            }
                                            AssetManager am = activity.getAssets();
                                            // createFromAsset throws when the named file is
                                            // missing from the assets, so each path in the table
                                            // must match a bundled file exactly, spaces and case
                                            // included.
                                            Typeface typeFace1 = fontPath == null ? null : Typeface.createFromAsset(am, fontPath);
                                            pageTitleView.setTypeface(typeFace1);
                                        }

                                        if (!pageStylesTextColor.equalsIgnoreCase("")) {
                                            // Color.parseColor accepts forms such as "#RRGGBB" and
                                            // "#AARRGGBB" and throws IllegalArgumentException for
                                            // anything else, so stored colour strings must use
                                            // those forms. The close icon is tinted with MULTIPLY,
                                            // which scales its pixels by the colour instead of
                                            // replacing them.
                                            pageTitleView.setTextColor(Color.parseColor(pageStylesTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(pageStylesTextColor),
                                                    PorterDuff.Mode.MULTIPLY);
                                        }
                                    } else {
                                        pageTitleView.setVisibility(View.INVISIBLE);

                                        if (!pageStylesBKGDcolor.equalsIgnoreCase("")) {
                                            relativelayout1.setBackground(DrawableFactory.fromColor(pageStylesBKGDcolor));
                                            relativelayout1.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                        }
                                    }
                                } else {
                                    pageTitleView.setVisibility(View.INVISIBLE);
                                    if (!pageStylesBKGDcolor.equalsIgnoreCase("")) {
                                        relativelayout1.setBackground(DrawableFactory.fromColor(pageStylesBKGDcolor));
                                        relativelayout1.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                    }
                                }

                                // The menu colour store overrides the page styles. With a non-zero
                                // Length and a shown title, the section-bar text and bar colours
                                // replace those set above; with a non-zero Length and a hidden
                                // title, the title text and close icon turn black.
                                SharedPreferences menu_style_sharrdpref = activity.getSharedPreferences("MenuColorssettings1", activity.MODE_PRIVATE);
                                int len_menu = menu_style_sharrdpref.getInt("Length", 0);

                                if (len_menu != 0) {
                                    if (!pageStylesShowTitle.equalsIgnoreCase("") && pageStylesShowTitle.equalsIgnoreCase("true")) {
                                        String menuStyleSectionBarColor = menu_style_sharrdpref.getString("SectionBarColor", "");
                                        String MenuStylesSectionBarTextColor = menu_style_sharrdpref.getString("SectionBarTextColor", "");

                                        if (!MenuStylesSectionBarTextColor.equalsIgnoreCase("")) {
                                            pageTitleView.setTextColor(Color.parseColor(MenuStylesSectionBarTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(MenuStylesSectionBarTextColor),
                                                    PorterDuff.Mode.MULTIPLY);
                                        }

                                        if (!menuStyleSectionBarColor.equalsIgnoreCase("")) {
                                            relativelayout1.setBackground(DrawableFactory.fromColor(menuStyleSectionBarColor));
                                            relativelayout1.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                                        }
                                    } else {
                                        pageTitleView.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                } else {
                                    // With no menu colours stored, a hidden title still gets black
                                    // text and a black close icon, and the title-bar font is
                                    // applied again whatever the title setting is.
                                    if (pageStylesShowTitle.equalsIgnoreCase("") || !pageStylesShowTitle.equalsIgnoreCase("true")) {
                                        pageTitleView.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                    if (!pageStylesTitleBarFont.equalsIgnoreCase("")) {
                                        String fontPath = null;
                                        if (pageStylesTitleBarFont.equalsIgnoreCase("Arial")) {
                                            fontPath = "fonts/arial.ttf";
                                        } else if (pageStylesTitleBarFont.equalsIgnoreCase("Courier New")) {
                                            fontPath = "fonts/courier new.ttf";
                                        } else if (pageStylesTitleBarFont.equalsIgnoreCase("Georgia")) {
                                            fontPath = "fonts/georgia regular.ttf";
                                        } else if (pageStylesTitleBarFont.equalsIgnoreCase("Times New Roman")) {
                                            fontPath = "fonts/times new roman regular.ttf";
                                        } else if (pageStylesTitleBarFont.equalsIgnoreCase("Trebuchet MS")) {
                                            fontPath = "fonts/Trebuchet MS.ttf";
                                        } else if (pageStylesTitleBarFont.equalsIgnoreCase("Verdana")) {
                                            fontPath = "fonts/verdana regular.ttf";
                                        } else if (pageStylesTitleBarFont.equalsIgnoreCase("Cambria")) {
                                            fontPath = "fonts/cambria.ttf";
                                        } else if (pageStylesTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")) {
                                            fontPath = "fonts/franklin gothic book.ttf";
                                        } else {
                                            fontPath = null;
                                        }
                                        AssetManager am = activity.getAssets();
                                        Typeface typeFace1 = fontPath == null ? null : Typeface.createFromAsset(am, fontPath);
                                        pageTitleView.setTypeface(typeFace1);
                                    }
                                }

                                // The body font goes to every text field of both address sections
                                // and to the ShiftPickUp label; an unmatched name resets them all
                                // to the default typeface.
                                if (!pageStylesBodyFont.equalsIgnoreCase("")) {
                                    String fontPath = null;
                                    if (pageStylesBodyFont.equalsIgnoreCase("Arial")) {
                                        fontPath = "fonts/arial.ttf";
                                    } else if (pageStylesBodyFont.equalsIgnoreCase("Courier New")) {
                                        fontPath = "fonts/courier new.ttf";
                                    } else if (pageStylesBodyFont.equalsIgnoreCase("Georgia")) {
                                        fontPath = "fonts/georgia regular.ttf";
                                    } else if (pageStylesBodyFont.equalsIgnoreCase("Times New Roman")) {
                                        fontPath = "fonts/times new roman regular.ttf";
                                    } else if (pageStylesBodyFont.equalsIgnoreCase("Trebuchet MS")) {
                                        fontPath = "fonts/Trebuchet MS.ttf";
                                    } else if (pageStylesBodyFont.equalsIgnoreCase("Verdana")) {
                                        fontPath = "fonts/verdana regular.ttf";
                                    } else if (pageStylesBodyFont.equalsIgnoreCase("Cambria")) {
                                        fontPath = "fonts/cambria.ttf";
                                    } else if (pageStylesBodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                                        fontPath = "fonts/franklin gothic book.ttf";
                                    } else {
                                        fontPath = null;
                                    }
                                    AssetManager am = activity.getAssets();
                                    Typeface typeFace1 = fontPath == null ? null : Typeface.createFromAsset(am, fontPath);
                                    addressAutoComplete.setTypeface(typeFace1);
                                    addressLine2Field.setTypeface(typeFace1);
                                    cityField.setTypeface(typeFace1);
                                    stateField.setTypeface(typeFace1);
                                    zipField.setTypeface(typeFace1);
                                    doorNumberField.setTypeface(typeFace1);
                                    landMarkField.setTypeface(typeFace1);
                                    shippingAddressField.setTypeface(typeFace1);
                                    shippingCityField.setTypeface(typeFace1);
                                    shippingZipField.setTypeface(typeFace1);
                                    ShiftPickUp.setTypeface(typeFace1);
                                }

                                // Only the check button takes the button font.
                                if (!pageStylesButtonTextFont.equalsIgnoreCase("")) {
                                    String fontPath = null;
                                    if (pageStylesButtonTextFont.equalsIgnoreCase("Arial")) {
                                        fontPath = "fonts/arial.ttf";
                                    } else if (pageStylesButtonTextFont.equalsIgnoreCase("Courier New")) {
                                        fontPath = "fonts/courier new.ttf";
                                    } else if (pageStylesButtonTextFont.equalsIgnoreCase("Georgia")) {
                                        fontPath = "fonts/georgia regular.ttf";
                                    } else if (pageStylesButtonTextFont.equalsIgnoreCase("Times New Roman")) {
                                        fontPath = "fonts/times new roman regular.ttf";
                                    } else if (pageStylesButtonTextFont.equalsIgnoreCase("Trebuchet MS")) {
                                        fontPath = "fonts/Trebuchet MS.ttf";
                                    } else if (pageStylesButtonTextFont.equalsIgnoreCase("Verdana")) {
                                        fontPath = "fonts/verdana regular.ttf";
                                    } else if (pageStylesButtonTextFont.equalsIgnoreCase("Cambria")) {
                                        fontPath = "fonts/cambria.ttf";
                                    } else if (pageStylesButtonTextFont.equalsIgnoreCase("Franklin Gothic Book")) {
                                        fontPath = "fonts/franklin gothic book.ttf";
                                    } else {
                                        fontPath = null;
                                    }
                                    AssetManager am = activity.getAssets();
                                    Typeface typeFace1 = fontPath == null ? null : Typeface.createFromAsset(am, fontPath);
                                    checkAddressButton.setTypeface(typeFace1);
                                }

                                // The body text colour is parsed for each field;
                                // TextColorHelper.setTextColors receives the zip, door number and
                                // landmark fields, each paired with that colour.
                                if (!pageStylesBodyTextColor.equalsIgnoreCase("")) {
                                    addressAutoComplete.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    addressLine2Field.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    cityField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    stateField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    TextColorHelper.setTextColors(pageStylesBodyTextColor, zipField, pageStylesBodyTextColor,
                                            doorNumberField, pageStylesBodyTextColor, landMarkField);
                                    shippingAddressField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    shippingCityField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    shippingZipField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                }

                                // The button text color is parsed only when a button color and a
                                // text color are set.
                                if (!pageStylesButtonColor.equalsIgnoreCase("")) {
                                    if (!pageStylesButtonTextColor.equalsIgnoreCase(""))
                                        checkAddressButton.setTextColor(Color.parseColor(pageStylesButtonTextColor));
                                    // The button background comes from
                                    // DrawableFactory.buttonBackground with the button colour, the
                                    // shadow colour and 8 as its last argument.
                                    checkAddressButton.setBackground(DrawableFactory.buttonBackground(activity, pageStylesButtonColor,
                                            pageStylesButtonShadowColor, 8));

                                    // The opacity must be a number string such as "0.8", which
                                    // becomes both float arguments of ButtonAnimations.fadeButton;
                                    // a non-numeric string makes Float.parseFloat throw
                                    // NumberFormatException.
                                    if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) {
                                        float alphaf = Float.parseFloat(pageStylesButtonOpacity);
                                        ButtonAnimations.fadeButton(alphaf, alphaf, true, checkAddressButton);
                                    }
                                }

                                checkAddressButton.setOnTouchListener(new CheckAddressTouchListener(this, activity,
                                        pageStylesButtonColor, pageStylesButtonHighlightColor,
                                        pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonTextColor));
                                // A saved address picked in the spinner goes to
                                // SavedAddressSelectionListener together with the door number and
                                // landmark fields, which exist only as locals here and are not
                                // kept in any field.
                                savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSelectionListener(this, doorNumberField, landMarkField));
                                searchAddressButton.setOnClickListener(new SearchAddressClickListener(this, activity));
                                // CheckoutClickListener receives this group's position, the
                                // shipping section, the body font and the door number and landmark
                                // fields; it is the only object wired here that gets all of them
                                // together.
                                checkAddressButton.setOnClickListener(new CheckoutClickListener(this, activity, Shipping_address_check,
                                        pageStylesBodyFont, groupPosition, doorNumberField, landMarkField));

                                // setCancelable(false) stops back presses and outside taps from
                                // closing the popup, so it closes through closeAlertButton's
                                // listener or a dismiss call from a delivery task or shipping
                                // loader. DialogCancelListener is attached after show() and runs
                                // only when something calls cancel().
                                orderTypeDialog = orderTypeDialogBuilder.create();
                                orderTypeDialog.setCancelable(false);
                                orderTypeDialog.show();
                                orderTypeDialog.setOnCancelListener(new DialogCancelListener(this));
                                closeAlertButton.setOnClickListener(new CloseAlertClickListener(this, activity));
                            }
                            // Returning false here leaves the item closed; it opens later, after a
                            // delivery or shipping check succeeds.
                            return false;
                        } else {
                            // DialogHelper.show builds the styled offline dialog; the retry button
                            // and the dialog are then taken from DialogHelper's static
                            // actionButton and dialog fields and wired here.
                            DialogHelper.show(activity, pageStylesBodyFont, pageStylesButtonTextFont,
                                    pageStylesButtonColor, pageStylesButtonTextColor,
                                    pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonHighlightColor);
                            DialogHelper.actionButton.setOnClickListener(new OrderTypePopupClickListener(this, activity, groupPosition, pageStylesShowTitle, pageStylesTitleBarColor, pageStylesTitleBarFont,
                                    pageStylesTextColor, pageStylesBKGDcolor, pageStylesBodyFont, pageStylesButtonTextFont,
                                    pageStylesBodyTextColor, pageStylesButtonColor, pageStylesButtonTextColor, pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonHighlightColor));

                            // ProfileBackKeyListener handles key presses while the offline dialog
                            // is up.
                            DialogHelper.dialog.setOnKeyListener(new ProfileBackKeyListener(this));

                            return false;
                        }
                    }
                    else if (getOrderType_from_sharedpref.equalsIgnoreCase("Shipping")) {
                        // The popup may never have been built, so orderTypeDialog can still be
                        // null here; loadShippingItem checks for null before dismissing.
                        // OrderSession.shippingDetails is what becomes OrderSession.selectedItem
                        // if the item ships.
                        loadShippingItem(activity, addressList.get(groupPosition).get("Id"), groupPosition, orderTypeDialog, OrderSession.shippingDetails);
                        return false;
                    }
                }

                // Reached for view-only rows and for orderable rows whose saved order type is
                // anything but "Shipping". The row is both the item passed in and, through
                // currentItem, the source of its category fields.
                openItemDetails(addressList.get(groupPosition));
            }
        }

        else {

            // Children load only on the tap that expands a collapsed group; the tap that collapses
            // it leaves the list alone. Each expansion builds a new list, so the children are read
            // from the store again every time.
            if (!parent.isGroupExpanded(groupPosition)) {
                if (groupPosition == 0) {
                    // The empty list is in place before the loader starts, so getChildrenCount
                    // reports 0 until onPostExecute adds the rows and calls notifyDataSetChanged.
                    // Example: tapping category group 3 replaces categoryItems3 and loads the rows
                    // whose CategoryId matches the itemId text of the tapped view.
                    categoryItems0 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems0);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 1) {
                    categoryItems1 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems1);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 2) {
                    categoryItems2 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems2);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 3) {
                    categoryItems3 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems3);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 4) {
                    categoryItems4 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems4);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 5) {
                    categoryItems5 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems5);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 6) {
                    categoryItems6 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems6);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 7) {
                    categoryItems7 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems7);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 8) {
                    categoryItems8 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems8);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 9) {
                    categoryItems9 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems9);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 10) {
                    categoryItems10 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems10);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 11) {
                    categoryItems11 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems11);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 12) {
                    categoryItems12 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems12);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 13) {
                    categoryItems13 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems13);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 14) {
                    categoryItems14 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems14);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 15) {
                    categoryItems15 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems15);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 16) {
                    categoryItems16 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems16);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 17) {
                    categoryItems17 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems17);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 18) {
                    categoryItems18 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems18);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 19) {
                    categoryItems19 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems19);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 20) {
                    categoryItems20 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems20);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 21) {
                    categoryItems21 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems21);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 22) {
                    categoryItems22 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems22);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 23) {
                    categoryItems23 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems23);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 24) {
                    categoryItems24 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems24);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 25) {
                    categoryItems25 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems25);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 26) {
                    categoryItems26 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems26);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 27) {
                    // Position 27 uses childrenOfGroup27, as every other position switch in this
                    // class does.
                    childrenOfGroup27 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), childrenOfGroup27);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 28) {
                    categoryItems28 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems28);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 29) {
                    categoryItems29 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems29);
                    categoryItemsLoader.execute();
                } else if (groupPosition == 30) {
                    categoryItems30 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems30);
                    categoryItemsLoader.execute();
                }
            }
        }
        // False on every path, so the list always performs its own expand or collapse; item rows
        // show no children because getChildrenCount returns 0 for them.
        return false;
    }

    // ---- from AddressFormActivity2.2.java ----
public List<HashMap<String, String>> childrenOfGroup27;
/**
 * Cached across view calls: getGroupView and getChildView write both fields each time they draw a
 * row while a font name is set. fontPath keeps its last match, so a name outside the table reuses
 * whatever path an earlier call set, and stays null if none did.
 */
public Typeface boldTypeface; 
/**
 * dialogTitle holds the constructor's font-style value; the row views look its name up in the font
 * table, and every AlertHelper call here passes it as the third argument. line1 is the first
 * constructor value and is forwarded as the CompanyName extra.
 */
public String fontPath,dialogTitle,line1;

/**
 * Group ids are the positions, and hasStableIds reports them as stable; they keep meaning the same
 * row only while addressList keeps its order.
 */
@Override
public long getGroupId(int groupPosition) {
	return groupPosition;
}
@Override
public boolean hasStableIds() {
	return true;
}

@Override
 public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
 }

/**
 * Child ids are the child positions, so every group's first child has id 0; an id identifies a
 * child only together with its group position.
 */
@Override
public long getChildId(int groupPosition, int childPosition) {

	return childPosition;
}

/**
 * Rows with EntityType "Item" use view type 0 and every other row, such as a SubCategory row, type
 * 1. getChildTypeCount must stay 2, because the list hands recycled views back by type and every
 * type must lie between 0 and the count minus one.
 */
@Override
public int getChildType(int groupPosition, int childPosition) {
	HashMap<String, String> children = getChild(groupPosition, childPosition);
	if (children.get("EntityType").equalsIgnoreCase("Item")) {
		return 0;
	} else {
		return 1;
	}
}

@Override
public int getChildTypeCount() {
	return 2;
}

/**
 * Draws one child row in the shared foodorder_alert_items layout: font, stripe colours, price font
 * and colour, dietary icons, thumbnail, description, price and, for non-item rows, the expand
 * icon. Like every other view and click method here it first sets currentItem to the group's row.
 */
@Override
public View getChildView(int groupPosition, final int childPosition,
						 boolean isLastChild, View v, ViewGroup parent) {
        // The category fields (ViewOnly, TimeStatus, CategoryId, TimePeriodId) are those of the
        // group's own row: the callers hand no separate category map to the constructor.
        currentItem = addressList.get(groupPosition);

	HashMap<String, String> child = getChild(groupPosition, childPosition);
	int childType = getChildType(groupPosition, childPosition);
	LayoutInflater layoutInflater = (LayoutInflater) activity
	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	// A recycled view of either child type is reused as it is; only a null view inflates a new
	// layout, the same one getGroupView uses.
	if (v == null) {
		v = layoutInflater.inflate(R.layout.foodorder_alert_items, null);
	}

	RelativeLayout layout =(RelativeLayout) v.findViewById(R.id.menulistBg);	
	ImageView img = (ImageView) v.findViewById(R.id.imageview1);
	ImageView img1 = (ImageView) v.findViewById(R.id.imageView2);
	TableLayout TableSpacing =(TableLayout) v.findViewById(R.id.TableSpacing);
	TextView imagetext =(TextView) v.findViewById(R.id.imagetext);
	TextView pname = (TextView) v.findViewById(R.id.productname);
	TextView pdesc = (TextView) v.findViewById(R.id.producydesc);
	TextView itemId = (TextView) v.findViewById(R.id.itemId);
	TextView pastprice =(TextView) v.findViewById(R.id.pastprice);
	TextView entitytype =(TextView) v.findViewById(R.id.entitytype);

	ImageView popularimg = (ImageView) v.findViewById(R.id.popular);    
	ImageView spicyimg = (ImageView) v.findViewById(R.id.spicy);    
	ImageView vegetarianimg = (ImageView) v.findViewById(R.id.vegetarian);
	ImageView gluterfreeimg = (ImageView) v.findViewById(R.id.glutenfree);
	ImageView rawimg = (ImageView) v.findViewById(R.id.raw);	   
	
	TextView Checkpopular=(TextView) v.findViewById(R.id.Checkpopular);
    TextView Checkspicy=(TextView) v.findViewById(R.id.Checkspicy);
    TextView Checkveg=(TextView) v.findViewById(R.id.Checkveg);
    TextView Checkgf = (TextView) v.findViewById(R.id.Checkgf);
    TextView Checkraw = (TextView) v.findViewById(R.id.Checkraw);
    TextView workinghrstxt = (TextView) v.findViewById(R.id.workinghrstxt);
    TextView categorydesction = (TextView) v.findViewById(R.id.categorydesction);
    View categoryDividerView = (View) v.findViewById(R.id.categorydesctionview);

	// dialogTitle must be non-null. A set font name gives pname, pdesc and pastprice the same
	// typeface, which is created from the assets again on every call.
	if(!dialogTitle.equalsIgnoreCase(""))
	{
		if(dialogTitle.equalsIgnoreCase("Arial"))
		{
			fontPath = "fonts/arial.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Courier New"))
		{
			fontPath = "fonts/courier new.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Georgia"))
		{
			fontPath = "fonts/georgia regular.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Times New Roman"))
		{
			fontPath = "fonts/times new roman regular.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Trebuchet MS"))
		{
			fontPath = "fonts/Trebuchet MS.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Verdana"))
		{
			fontPath = "fonts/verdana regular.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Cambria"))
		{
			fontPath = "fonts/cambria.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Franklin Gothic Book"))
		{
			fontPath = "fonts/franklin gothic book.ttf";
		}
		boldTypeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
		pname.setTypeface(boldTypeface);
		pdesc.setTypeface(boldTypeface);
		pastprice.setTypeface(boldTypeface);
	}  

	
	String Currency = "";
	String checkoutfont = "";
	String evenRowColor = "",oddRowColor = "";
	String evenrowfontcolor = "";
	String oddrowfontcolor = "";
	String itemdividecolorcode = "";
	String itemPricefontcolor = "";
	int Length;

	// The currency falls back to "$" when RestaurantCurrency holds no Currency entry.
	SharedPreferences pref5 = activity.getSharedPreferences("RestaurantCurrency", 0);		
	Currency = pref5.getString("Currency", "$");

	// A Length of 0 in MenuColorssettings1 is read as "no menu colours stored"; every colour key
	// below defaults to an empty string, which means "leave unchanged".
	SharedPreferences app_preferences1 = activity.getSharedPreferences("MenuColorssettings1", 0);		
	Length = app_preferences1.getInt("Length", 0);

	String sectionbarcolor = "",sectionbartextcolor = "";
	sectionbarcolor = app_preferences1.getString("SectionBarColor", "");
	sectionbartextcolor = app_preferences1.getString("SectionBarTextColor", "");
	evenRowColor = app_preferences1.getString("EvenRowColor", "");
	oddRowColor = app_preferences1.getString("OddRowColor", "");
	evenrowfontcolor = app_preferences1.getString("EvenRowTextColor", "");
	oddrowfontcolor = app_preferences1.getString("OddRowTextColor", "");
	String optionBackgroundColor = app_preferences1.getString("OptionBGColor", "");
	String optionfontcolor = app_preferences1.getString("OptionTextColor", "");
	itemdividecolorcode = app_preferences1.getString("ItemDivideColor", "");
	itemPricefontcolor = app_preferences1.getString("ItemPriceColor", "");
	checkoutfont = app_preferences1.getString("ItemPriceFont", "");

	// No stored menu colours: plain white rows with black text
	if(Length == 0)
	{
		int[] colors = new int[] { Color.WHITE, Color.WHITE };
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		gd.setShape(GradientDrawable.RECTANGLE);
		pname.setTextColor(Color.BLACK);
		pastprice.setTextColor(Color.BLACK);
		v.setBackgroundResource(R.drawable.expandable_list_bg_white);
	}
	else
	{

		// Each colour and font below is applied only when set, so with a non-zero Length but an
		// empty price colour a recycled view keeps whatever price colour it had before.
		if(!itemPricefontcolor.equalsIgnoreCase(""))
		{
			pastprice.setTextColor(Color.parseColor(itemPricefontcolor));
		}
		if(!itemdividecolorcode.equalsIgnoreCase(""))
		{
			categoryDividerView.setBackgroundColor(Color.parseColor(itemdividecolorcode));
		}
		if(!checkoutfont.equalsIgnoreCase(""))
		{
			// The price font table differs from the body table: it adds Quicksand and has no
			// Courier New, Verdana or Cambria, so "Verdana" here resets the price to the default
			// typeface.
			String priceFontPath = null;
			if(checkoutfont.equalsIgnoreCase("Quicksand"))
			{
				priceFontPath = "fonts/quicksand.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Arial"))
			{
				priceFontPath = "fonts/arial.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Georgia"))
			{
				priceFontPath = "fonts/georgia regular.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Times New Roman"))
			{
				priceFontPath = "fonts/times new roman regular.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Trebuchet MS"))
			{
				priceFontPath = "fonts/Trebuchet MS.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Franklin Gothic Book"))
			{
				priceFontPath = "fonts/franklin gothic book.ttf";
			}
			pastprice.setTypeface(priceFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), priceFontPath));
		}

		GradientDrawable gd;
		// Stripes follow the child's position within its group: childPosition 0, 2 and 4 use the
		// even settings, 1, 3 and 5 the odd ones. The stripe goes on the inner layout and, through
		// a StateListDrawable, on the row, whose pressed state shows expandable_selector_bg and
		// every other state the stripe colour.
		if(childPosition % 2 == 0)
		{
			if(!evenRowColor.equalsIgnoreCase(""))
			{
				gd = new GradientDrawable(
						GradientDrawable.Orientation.BOTTOM_TOP,
						new int[] { Color.parseColor(evenRowColor),Color.parseColor(evenRowColor)});
				gd.setShape(GradientDrawable.RECTANGLE);
				layout.setBackgroundDrawable(gd);	

				StateListDrawable drawable = new StateListDrawable();
				Resources resource = activity.getResources();
				drawable.addState(new int[] { android.R.attr.state_pressed }, resource.getDrawable(R.drawable.expandable_selector_bg));
				drawable.addState(new int[] {}, gd);
				v.setBackground(drawable);
			}			

			if(!evenrowfontcolor.equalsIgnoreCase(""))
			{
				// The value ColorFilterHelper.applyTextColor returns, given the even text colour
				// and pname, becomes pdesc's text colour.
				pdesc.setTextColor(ColorFilterHelper.applyTextColor(evenrowfontcolor, pname, evenrowfontcolor));
			}
		}	
		else //Odd Rw Color
		{
			if(!oddRowColor.equalsIgnoreCase(""))
			{
				gd = new GradientDrawable(
						GradientDrawable.Orientation.BOTTOM_TOP,
						new int[] { Color.parseColor(oddRowColor),Color.parseColor(oddRowColor)});
				gd.setShape(GradientDrawable.RECTANGLE);
				layout.setBackgroundDrawable(gd);	

				StateListDrawable drawable = new StateListDrawable();
				Resources resource = activity.getResources();
				drawable.addState(new int[] { android.R.attr.state_pressed }, resource.getDrawable(R.drawable.expandable_selector_bg));
				drawable.addState(new int[] {}, gd);
				v.setBackground(drawable);
			}

			if(!oddrowfontcolor.equalsIgnoreCase(""))
			{
				pdesc.setTextColor(ColorFilterHelper.applyTextColor(oddrowfontcolor, pname, oddrowfontcolor));
			}
		}
	}

	// The dietary flags are written into the hidden Check* text views first, and the icon
	// visibilities below are then decided from those views' text.
	Checkpopular.setText(child.get("PopularItem"));
	Checkspicy.setText(child.get("SpicyItem"));
	Checkveg.setText(child.get("Vegetarian"));
	Checkgf.setText(child.get("GlutenFreeItem"));
	Checkraw.setText(child.get("RawItem"));

	// ThumbnailURL must be non-null. A non-empty URL is loaded by Glide with a CornerTransform
	// built from the activity and two zeros; an empty one hides the image with GONE, freeing its
	// space.
	if (!child.get("ThumbnailURL").equalsIgnoreCase("")) {
		img.setVisibility(View.VISIBLE);
		Glide.with(activity)
												   .load(child.get("ThumbnailURL"))
		                                           .apply(RequestOptions.bitmapTransform(new CornerTransform(activity,0,0)))
		                                           .into(img);
	} else {
		imagetext.setText("");
		img.setVisibility(View.GONE);
	}

	pname.setText(child.get("Name"));
	String desc = child.get("Description");

	// Description must be non-null; it is rendered as HTML through Html.fromHtml, and an empty one
	// hides the view with GONE.
	if (desc.equalsIgnoreCase("")) {
		pdesc.setText("");
		pdesc.setVisibility(View.GONE);

	} else {
		pdesc.setVisibility(View.VISIBLE);
		pdesc.setText(Html.fromHtml(desc));
	}
	// A row with neither description nor thumbnail gets 60 pixels of padding above and below its
	// table, since setPadding takes pixels; every other row gets none.
	if (desc.equalsIgnoreCase("")
			&& child.get("ThumbnailURL").equalsIgnoreCase("")) {
		TableSpacing.setPadding(0, 60, 0, 60);
	} else {
		TableSpacing.setPadding(0, 0, 0, 0);
	}

	// Price must be non-null and, unless it is exactly "0" or "0.00", parse as a double. Example:
	// "4.5" is shown as "4.50" after the currency text; "0.001" passes this test but formats to
	// "0.00" below and ends up invisible.
	if (!child.get("Price").equalsIgnoreCase("0")
			&& !child.get("Price").equalsIgnoreCase("0.00")) {

		// FormatHelper.showWithPrefix starts a StringBuilder from pastprice and the currency
		// setting, and PriceFormat.appendAndShow appends the price formatted with "%.2f".
		StringBuilder priceBuilder = FormatHelper.showWithPrefix(pastprice, 0, Currency);
		PriceFormat.appendAndShow("%.2f", new Object[]{Double.valueOf(child.get("Price"))}, priceBuilder, pastprice);

		if (!String.format("%.2f", Double.valueOf(child.get("Price"))).equalsIgnoreCase("0.00"))
		{
			pastprice.setVisibility(View.VISIBLE);

			// Under corporate ordering ("true") the price is hidden unless ShowMenuPrice is also
			// "true"; INVISIBLE keeps the row's layout unchanged.
			SharedPreferences pref = activity.getSharedPreferences("CorporateOrdering", 0);
			String corporateOrder = pref.getString("CorporateOrdering", "");
			String showMenuPrice = pref.getString("ShowMenuPrice", "");

			if(corporateOrder.equalsIgnoreCase("true") && !showMenuPrice.equalsIgnoreCase("true"))
			{
				pastprice.setVisibility(View.INVISIBLE);
			}
			else
				pastprice.setVisibility(View.VISIBLE);
		}
		else
		{
			pastprice.setVisibility(View.INVISIBLE);
		}
	} else {
		// A zero price is still written into the view, then hidden.
		pastprice.setText(child.get("Price"));
		pastprice.setVisibility(View.INVISIBLE);
	}

	// Each icon shows only when its hidden text view holds "true", as TextBooleanChecks.textEquals
	// decides; GONE removes the icon's space.
	if (TextBooleanChecks.textEquals(Checkpopular, "true"))
		popularimg.setVisibility(View.VISIBLE);
	else
		popularimg.setVisibility(View.GONE);

	if (TextBooleanChecks.textEquals(Checkspicy, "true"))
		spicyimg.setVisibility(View.VISIBLE);
	else
		spicyimg.setVisibility(View.GONE);

	if (TextBooleanChecks.textEquals(Checkveg, "true"))
		vegetarianimg.setVisibility(View.VISIBLE);
	else
		vegetarianimg.setVisibility(View.GONE);

	if (TextBooleanChecks.textEquals(Checkgf, "true"))
		gluterfreeimg.setVisibility(View.VISIBLE);
	else
		gluterfreeimg.setVisibility(View.GONE);

	if (TextBooleanChecks.textEquals(Checkraw, "true"))
		rawimg.setVisibility(View.VISIBLE);
	else
		rawimg.setVisibility(View.GONE);

	String name = child.get("Name");
	String iD = child.get("Id");
	// The child's Id and EntityType go into the row's hidden itemId and entitytype views.
	itemId.setText(iD);
	String enTType = child.get("EntityType");
	entitytype.setText(enTType);

	// Non-item rows (type 1) never show a price. The expand icon is made visible only for
	// SubCategory and SubSubCategory children and invisible for any other non-item type.
	if(childType == 1)
	{
		pastprice.setVisibility(View.INVISIBLE);

		if(enTType.equalsIgnoreCase("SubCategory") || enTType.equalsIgnoreCase("SubSubCategory"))
		{
			img1.setVisibility(View.VISIBLE);
			img1.setImageResource(R.drawable.menuplus);
		}
		else
		{
			img1.setVisibility(View.INVISIBLE);
		}

		img1.setImageResource(R.drawable.menuminus);
	}
	return v;

}

/**
 * Counts one group's children from its position's list. Item rows always have 0; a category row
 * reports the size of the list created when the group was opened, which must exist by the time
 * this is asked. Positions past 30 report 0.
 */
@Override
public int getChildrenCount(int groupPosition) {

	HashMap<String, String> adress = getGroupRow(groupPosition);
	int products = 0;
	// Example: a Category row at position 5 whose loader has added 7 rows reports 7; while that
	// load is still running it reports 0.
	if(!adress.get("EntityType").equalsIgnoreCase("Item"))
	{
		if(groupPosition == 0)
		{
			products = 			categoryItems0.size();
		}
		else if(groupPosition == 1)
		{
			products = categoryItems1.size();
		}
		else if(groupPosition == 2)
		{
			products = categoryItems2.size();
		}
		else if(groupPosition == 3)
		{
			products = categoryItems3.size();
		}
		else if(groupPosition == 4)
		{
			products = categoryItems4.size();
		}
		else if(groupPosition == 5)
		{
			products = categoryItems5.size();
		}
		else if(groupPosition == 6)
		{
			products = categoryItems6.size();
		}
		else if(groupPosition == 7)
		{
			products = categoryItems7.size();
		}
		else if(groupPosition == 8)
		{
			products = categoryItems8.size();
		}
		else if(groupPosition == 9)
		{
			products = categoryItems9.size();
		}
		else if(groupPosition == 10)
		{
			products  = categoryItems10.size();
		}
		else if(groupPosition == 11)
		{
			products  = categoryItems11.size();
		}
		else if(groupPosition == 12)
		{
			products  = categoryItems12.size();
		}
		else if(groupPosition == 13)
		{
			products = categoryItems13.size();
		}
		else if(groupPosition == 14)
		{
			products =  categoryItems14.size();
		}
		else if(groupPosition == 15)
		{
			products  = categoryItems15.size();
		}
		else if(groupPosition == 16)
		{
			products = categoryItems16.size();
		}
		else if(groupPosition == 17)
		{
			products   = categoryItems17.size();
		}
		else if(groupPosition == 18)
		{
			products  = categoryItems18.size();
		}
		else if(groupPosition == 19)
		{
			products  = categoryItems19.size();
		}
		else if(groupPosition == 20)
		{
			products  = categoryItems20.size();
		}
		else if(groupPosition == 21)
		{
			products  = categoryItems21.size();
		}
		else if(groupPosition == 22)
		{
			products  = categoryItems22.size();
		}
		else if(groupPosition == 23)
		{
			products = categoryItems23.size();
		}
		else if(groupPosition == 24)
		{
			products  = categoryItems24.size();
		}
		else if(groupPosition == 25)
		{
			products = categoryItems25.size();
		}
		else if(groupPosition == 26)
		{
			products  = categoryItems26.size();
		}
		else if(groupPosition == 27)
		{
			products = childrenOfGroup27.size();
		}
		else if(groupPosition == 28)
		{
			products = categoryItems28.size();
		}
		else if(groupPosition == 29)
		{
			products = categoryItems29.size();
		}
		else if(groupPosition == 30)
		{
			products = categoryItems30.size();
		}
	}
	return products;
}

// Each group position has its own list of child rows
    /**
 * Opens a category from code (the screen then expands the group, as after a tap): a new child
 * list for the group, filled by CategoryItemsLoader with the category's items.
 */
public void selectGroup(int groupPosition) {
    // currentItem is set even for a position past 30, where nothing is loaded.
    currentItem = addressList.get(groupPosition);
    List<HashMap<String, String>> children = new ArrayList<>();
    // Each case swaps the group's list for the new empty one before the loader starts; the default
    // case returns without loading, so groups past 30 stay as they were.
    switch (groupPosition) {
        case 0: categoryItems0 = children; break;
        case 1: categoryItems1 = children; break;
        case 2: categoryItems2 = children; break;
        case 3: categoryItems3 = children; break;
        case 4: categoryItems4 = children; break;
        case 5: categoryItems5 = children; break;
        case 6: categoryItems6 = children; break;
        case 7: categoryItems7 = children; break;
        case 8: categoryItems8 = children; break;
        case 9: categoryItems9 = children; break;
        case 10: categoryItems10 = children; break;
        case 11: categoryItems11 = children; break;
        case 12: categoryItems12 = children; break;
        case 13: categoryItems13 = children; break;
        case 14: categoryItems14 = children; break;
        case 15: categoryItems15 = children; break;
        case 16: categoryItems16 = children; break;
        case 17: categoryItems17 = children; break;
        case 18: categoryItems18 = children; break;
        case 19: categoryItems19 = children; break;
        case 20: categoryItems20 = children; break;
        case 21: categoryItems21 = children; break;
        case 22: categoryItems22 = children; break;
        case 23: categoryItems23 = children; break;
        case 24: categoryItems24 = children; break;
        case 25: categoryItems25 = children; break;
        case 26: categoryItems26 = children; break;
        case 27: childrenOfGroup27 = children; break;
        case 28: categoryItems28 = children; break;
        case 29: categoryItems29 = children; break;
        case 30: categoryItems30 = children; break;
        default: return;
    }
    // Unlike onGroupClick, which reads the id from the row view's itemId text, this reads
    // CategoryId straight from the row map.
    new CategoryItemsLoader(addressList.get(groupPosition).get("CategoryId"), children).execute();
}

/**
 * Returns the child map at childPosition from the group's list, or null for a group past 30.
 * List.get throws IndexOutOfBoundsException when childPosition is beyond the list's end, for
 * example while a reload has just replaced the list.
 */
@Override
public HashMap<String, String> getChild(int groupPosition, int childPosition) {
	HashMap<String, String> products = null;
	{
		if(groupPosition == 0)
		{
			products = 			categoryItems0.get(childPosition);
		}
		else if(groupPosition == 1)
		{
			products = categoryItems1.get(childPosition);
		}
		else if(groupPosition == 2)
		{
			products = categoryItems2.get(childPosition);
		}
		else if(groupPosition == 3)
		{
			products = categoryItems3.get(childPosition);
		}
		else if(groupPosition == 4)
		{
			products = categoryItems4.get(childPosition);
		}
		else if(groupPosition == 5)
		{
			products = categoryItems5.get(childPosition);
		}
		else if(groupPosition == 6)
		{
			products = categoryItems6.get(childPosition);
		}
		else if(groupPosition == 7)
		{
			products = categoryItems7.get(childPosition);
		}
		else if(groupPosition == 8)
		{
			products = categoryItems8.get(childPosition);
		}
		else if(groupPosition == 9)
		{
			products = categoryItems9.get(childPosition);
		}
		else if(groupPosition == 10)
		{
			products  = categoryItems10.get(childPosition);
		}
		else if(groupPosition == 11)
		{
			products  = categoryItems11.get(childPosition);
		}
		else if(groupPosition == 12)
		{
			products  = categoryItems12.get(childPosition);
		}
		else if(groupPosition == 13)
		{

			products = categoryItems13.get(childPosition);
		}
		else if(groupPosition == 14)
		{
			products = categoryItems14.get(childPosition);
		}
		else if(groupPosition == 15)
		{
			products  = categoryItems15.get(childPosition);
		}
		else if(groupPosition == 16)
		{
			products = categoryItems16.get(childPosition);
		}
		else if(groupPosition == 17)
		{
			products = categoryItems17.get(childPosition);
		}
		else if(groupPosition == 18)
		{
			products  = categoryItems18.get(childPosition);
		}
		else if(groupPosition == 19)
		{
			products = categoryItems19.get(childPosition);
		}
		else if(groupPosition == 20)
		{
			products  = categoryItems20.get(childPosition);
		}
		else if(groupPosition == 21)
		{
			products  = categoryItems21.get(childPosition);
		}
		else if(groupPosition == 22)
		{
			products = categoryItems22.get(childPosition);
		}
		else if(groupPosition == 23)
		{
			products  = categoryItems23.get(childPosition);
		}
		else if(groupPosition == 24)
		{
			products  = categoryItems24.get(childPosition);
		}
		else if(groupPosition == 25)
		{
			products = categoryItems25.get(childPosition);
		}
		else if(groupPosition == 26)
		{
			products  = categoryItems26.get(childPosition);
		}
		else if(groupPosition == 27)
		{
			products  = childrenOfGroup27.get(childPosition);
		}
		else if(groupPosition == 28)
		{
			products  = categoryItems28.get(childPosition);
		}
		else if(groupPosition == 29)
		{
			products = categoryItems29.get(childPosition);
		}
		else if(groupPosition == 30)
		{
			products  = categoryItems30.get(childPosition);
		}
	}
	return products;
	
}

/**
 * Every child is selectable; the list delivers onChildClick only for selectable children, so
 * returning false here would stop child taps from reaching it.
 */
@Override
public boolean isChildSelectable(int groupPosition, int childPosition) {

	return true;
}

/**
 * One group per row of addressList.
 */
@Override
public int getGroupCount() {
	return addressList.size();
}

/**
 * Lets the delivery tasks and shipping loaders reach a group row by position once the popup has
 * finished.
 */
public HashMap<String, String> getGroupRow(int groupPosition) {
	return addressList.get(groupPosition);
}

    // ---- from AddressFormActivity2.3.java ----
    public String appName;
    /**
     * Constructor values forwarded unchanged by openItemDetails under the keys FoodOrdering used,
     * for example city as EMPLOYEEUSERID, totalDistance as UserEmail and addressLine1 as
     * ForeColour. userId also decides whether saved addresses and the first-order promotion are
     * fetched, and addressLine1 is parsed as a colour in getGroupView.
     */
    public String addressLine1, addressLine2, city, userId, city2, state, companyName, bgColor,
            totalDistance, totalPrice, itemImageUrl, address, radius, addressId,
            mileageCharge, minimumOrder;
    /**
     * Location objects built in the constructor: addressLookup is the fused provider client,
     * addressRequest the AddressLocationCallback, and isLookupEnabled turns true once the location
     * permission is granted. AddressLookupHandler removes location updates only while
     * isLookupEnabled is true.
     */
    public com.google.android.gms.location.FusedLocationProviderClient addressLookup;
    public com.google.android.gms.location.LocationCallback addressRequest;
    public Boolean isLookupEnabled;

    /**
     * Checks a delivery address for a tapped group row. doInBackground posts the address to the
     * delivery-zone service and reads the zone id, distances and driver-zone settings;
     * onPostExecute accepts or rejects the address on the UI thread, opens the row's item, writes
     * OrderSession and may query zone details and a first-order promotion. Its fields hide the
     * outer fields of the same names: line1, city, state, deliveryFee, minimumOrder,
     * mileageCharge, radius, totalDistance and activity.
     */
    public class DeliveryZoneTask extends AsyncTask<Void, Void, Void>
    {
        /** The adapter this task belongs to (the zone-details handlers read its userId). */
        public final AddressFormActivity2 outer = AddressFormActivity2.this;

        /**
         * Filled by doInBackground and read by onPostExecute; AsyncTask makes the worker thread's
         * writes visible to onPostExecute. line1, city, state, zipCode and line2 are the address
         * as entered, locationId the restaurant location.
         */
        public String line1, city, state, zipCode, deliveryFee, minimumOrder, mileageCharge, radius,
                locationId, line2;
        /**
         * Group position whose row opens when the address is accepted.
         */
        public int position;
        public Activity activity;
        public String cityOverride = null, stateOverride = null, zipOverride = null,
                locationOverride = null;
        /**
         * zoneId, minimumDistance and totalDistance come from the zone answer; orderAllowed is
         * filled later by checkUserOrderStatus.
         */
        public String totalDistance, minimumDistance, zoneId, orderAllowed;
        public KProgressHUD progressDialog;

        /**
         * Copies the address parts, location id, group position, activity and Line2 into the
         * task's fields; nothing runs until execute() is called.
         */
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

        /**
         * Shows a progress HUD for the whole check; onPostExecute dismisses it at its end.
         */
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            KProgressHUD hud = ProgressHudFactory.createProgressHud(activity, 1);
            hud.setAnimationSpeed(2);
            HudUtils.show(hud, false, 0.5F);
            progressDialog = hud;
        }

        /**
         * Runs on the worker thread: one blocking POST of a GetDeliveryZoneRequest and a parse of
         * the XML answer. Any exception is printed and swallowed, leaving the fields as far as
         * they had been filled.
         */
        @Override
        public Void doInBackground(Void... params)
        {
            try
            {
                XmlParser parser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();

                // Address parts pass through escapeXml, so "Smith & Sons" goes in as "Smith &amp;
                // Sons"; locationId is inserted as it is. A null part is written as the text
                // "null", because string concatenation turns null into that text.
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
                // The service base comes from the production_url string resource, which must end
                // with a slash for "Services/" to join onto it.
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

                zoneId = parser.getValue(rootNode, "ZoneId");
                minimumDistance = parser.getValue(rootNode, "MinimumDistance");
                totalDistance = parser.getValue(rootNode, "TotalDistance");

                NodeList addressListNode =
                        rootNode.getElementsByTagName("GetAllSetingsListbyDriversZones");

                // Every child of every GetAllSetingsListbyDriversZones node overwrites the four
                // settings, so the last child read wins; a node with no children resets them to
                // null. Without any such node they keep their initial null, and whether
                // deliveryFee is null is one of the two tests onPostExecute branches on.
                for (int i = 0; i < addressListNode.getLength(); i++)
                {
                    NodeList childOfAddress = addressListNode.item(i).getChildNodes();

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
                            // Every child must be an element: a text node among them throws
                            // ClassCastException, which the catch below swallows, keeping the
                            // values read so far.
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

        /**
         * Runs on the UI thread after doInBackground. A zoneId other than the all-zero GUID with
         * no driver-zone DeliveryFee, or the all-zero GUID with a DeliveryFee, is accepted; any
         * other combination shows the out-of-range alert with MinimumDistance. The HUD is
         * dismissed at the end in every case.
         */
        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // A failed request leaves zoneId null and lands in the final else, so a network error
            // shows the same out-of-range alert as a rejected address.
            if (zoneId != null)
            {
                // A delivery zone matched: its settings are loaded by zone id
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                        && deliveryFee == null)
                {
                    // Sets the outer deliveryAvailable flag; the alert, the item screen and the
                    // popup dismissal all happen before any session value is written.
                    deliveryAvailable = true;
                    String message = "Good news. The selected restaurant delivers to " +
                            line1 + " Location.";
                    AlertHelper.showAlert(activity, message, dialogTitle);
                    // Opens the item of the group row at this task's position; openItemDetails
                    // reads the category fields from currentItem, which holds whatever row was
                    // last drawn or clicked.
                    openItemDetails(getGroupRow(position));
                    orderTypeDialog.dismiss();

                    // A stored "Delivery" makes later item taps skip the popup and open items
                    // directly. The outer activity is named explicitly because this task's own
                    // activity field hides it.
                    SharedPreferences sharedPref =
                            AddressFormActivity2.this.activity.getSharedPreferences("ORDERTYPE", 0);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();

                    // orderTypeCode "1" is stored along with the saved "Delivery".
                    OrderSession.orderTypeCode = "1";
                    OrderSession.addressLine1 = line1;
                    if (FieldValidator.textLength(addressLine2Field) != 0)
                    {
                        OrderSession.addressLine2 = addressLine2Field.getText().toString();
                    } else
                    {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zipCode;
                    OrderSession.zoneId = zoneId;

                    // The accepted address is also kept in UserSearchAddress;
                    // PreferenceWriter.saveStringPairs receives the editor with the ZIPCODE and
                    // VALUE pairs.
                    SharedPreferences sharedPrefAddress =
                            activity.getSharedPreferences("UserSearchAddress", 0);
                    SharedPreferences.Editor editorAddress = sharedPrefAddress.edit();
                    editorAddress.putString("LINE1", OrderSession.addressLine1);
                    editorAddress.putString("LINE2", OrderSession.addressLine2);
                    editorAddress.putString("CITY", OrderSession.city);
                    editorAddress.putString("STATE", OrderSession.state);
                    PreferenceWriter.saveStringPairs(editorAddress, "ZIPCODE", OrderSession.zipCode, "VALUE", "true");

                    try
                    {
                        // Asks for the zone's details by id; DeliveryZoneResponseHandler receives
                        // the answer together with this task and ZoneDetailsErrorListener the
                        // errors. Exceptions while building the request are swallowed.
                        String URL =
                                activity.getString(R.string.production_url)
                                        + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";

                        // The body is built by concatenation, so zoneId must contain no quote
                        // characters for JSONObject to parse it.
                        String st = "{\"ZoneId\":\"" + zoneId + "\"}";
                        JSONObject object = new JSONObject(st);

                        com.android.volley.toolbox.JsonObjectRequest jsObjRequest1 =
                                new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, URL, object, new DeliveryZoneResponseHandler(this),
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
                    // Same acceptance steps as the first branch, plus distance-based pricing
                    // below; here orderTypeCode is set before ORDERTYPE is written, and the
                    // address preferences are saved with commit(), which writes synchronously.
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

                    OrderSession.addressLine1 = line1;
                    if (FieldValidator.textLength(addressLine2Field) != 0)
                    {
                        OrderSession.addressLine2 = addressLine2Field.getText().toString();
                    } else
                    {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zipCode;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences sharedPrefAddress =
                            activity.getSharedPreferences("UserSearchAddress", 0);
                    SharedPreferences.Editor editorAddress = sharedPrefAddress.edit();
                    editorAddress.putString("LINE1", OrderSession.addressLine1);
                    editorAddress.putString("LINE2", OrderSession.addressLine2);
                    editorAddress.putString("CITY", OrderSession.city);
                    editorAddress.putString("STATE", OrderSession.state);
                    editorAddress.putString("ZIPCODE", OrderSession.zipCode);
                    editorAddress.putString("VALUE", "true");
                    editorAddress.commit();

                    // DecimalFormats.createDecimalFormat gets the "0.00" pattern and 2; its result
                    // parses radius and mileage charge and formats the stored values.
                    DecimalFormat format = DecimalFormats.createDecimalFormat("0.00", 2);

                    Double d = null;
                    // A missing or empty radius or mileage charge leaves its Double null, and p is
                    // computed only when both exist.
                    if (radius != null && !radius.equalsIgnoreCase(""))
                    {
                        d = NumberParser.parse(radius, format);
                    }

                    Double m = null;
                    if (mileageCharge != null
                            && !mileageCharge
                            .equalsIgnoreCase(""))
                    {
                        m = NumberParser
                                .parse(mileageCharge, format);
                    }

                    Double p = null;
                    if (d != null && m != null)
                    {
                        // Example: Radius "5" and MileageCharge "1.5" parse to d = 5.0 and m =
                        // 1.5; MoneyCalc.multiplyFormatted(m, d, format) then gives p, which is
                        // stored through format as the mileage fee.
                        p = MoneyCalc.multiplyFormatted(m, d, format);
                    }
                    format.setMaximumFractionDigits(2);

                    // The zone's DeliveryFee is stored now; checkUserOrderStatus may later replace
                    // it with "0.00".
                    OrderSession.deliveryFee = deliveryFee;
                    // A missing radius or mileage charge is stored as null, which the cart
                    // reads as no mileage.
                    OrderSession.radius = d == null ? null : format.format(Double.parseDouble(radius));
                    OrderSession.mileageFee = p == null ? null : String.valueOf(format.format(p));

                    // A positive TotalDistance triggers a second request for the location's order
                    // settings, which waits for the server inside this method; a missing, empty or
                    // non-positive distance stores a delivery time of "30".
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

                            // As in doInBackground, the last child element of the last
                            // OrdersSettingsListByAppId node supplies AdditionalDeliveryTime, and
                            // a node with no children resets it to null.
                            NodeList addressListNode = rootNode
                                    .getElementsByTagName("OrdersSettingsListByAppId");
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
                                // The delivery time is distance times the additional time per
                                // unit, rounded to the nearest whole number. Example:
                                // TotalDistance "4.3" and AdditionalDeliveryTime "5" give 21.5,
                                // which Math.round turns into "22"; a missing or non-positive
                                // additional time stores "30".
                                String sum = String
                                        .valueOf(Math.round(Double
                                                .valueOf(Double.parseDouble(totalDistance)
                                                        * Double.parseDouble(AdditionalDeliveryTime))));
                                OrderSession.deliveryTime = sum;

                            } else
                            {
                                OrderSession.deliveryTime = "30";
                            }
                        } catch (Exception e)
                        {
                            // A failure of this request is printed and skipped, so
                            // OrderSession.deliveryTime keeps whatever value it held before.
                            e.printStackTrace();
                        }
                    } else
                    {
                        OrderSession.deliveryTime = "30";
                    }

                    // An empty or missing MinimumOrder is stored as "0".
                    if (minimumOrder != null
                            && !minimumOrder
                            .equalsIgnoreCase(""))
                    {
                        OrderSession.minimumOrder = minimumOrder;
                    } else
                    {
                        OrderSession.minimumOrder = "0";
                    }

                    // promotionDiscount starts at "0" for each accepted address, before the
                    // promotion check can run.
                    OrderSession.promotionDiscount = "0";

                    // userId is the outer field; a null user skips the promotion check.
                    if (userId != null)
                    {
                        checkFirstOrderPromotion(locationId,
                                userId, deliveryFee, activity);
                    }
                }
                else
                {
                    // Reached when zoneId is the all-zero GUID without a DeliveryFee, or any other
                    // id together with a DeliveryFee.
                    String message = "We are unable to deliver beyond " +
                            minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.";

                    AlertHelper.showAlert(activity, message, dialogTitle);
                }
            } else
            {
                // Reached when the request failed or the answer carried no ZoneId.
                String message = "We are unable to deliver beyond " +
                        minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.";

                AlertHelper.showAlert(activity, message, dialogTitle);

            }
            // Dismissed on every path, after the alerts and the item screen have been started.
            progressDialog.dismiss();
        }

        /**
         * Clears the promotion state, then asks the delivery-zone service whether the
         * FirstTimeOrder area promotion has permits at this location. A positive count leads to
         * checkUserOrderStatus with this task; a zero count, an empty list, an error response or a
         * JSON error leaves the promotion cleared.
         */
        public final void checkFirstOrderPromotion(String locationId, final String UserId,
                                                   final String DeliveryFee, final Activity activity)
        {
            try
            {
                OrderSession.clearPromotion();

                // The parameters travel in the query string of a GET with no body; locationId is
                // appended without URL encoding.
                final String url =
                        activity.getString(R.string.production_url)
                                + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY"
                                + "&LocationId=" + locationId
                                + "&AreaPromotionName=FirstTimeOrder";

                com.android.volley.toolbox.JsonObjectRequest jsObjRequest =
                        new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener() {
                            @Override
                            public void onResponse(Object response)
                            {
                                JSONObject object = (JSONObject) response;
                                JSONArray array;
                                try
                                {
                                    // The first entry of AreapromotionPermitcountList is the
                                    // permit count as a string: "3" gives 3 and runs the user
                                    // check, while "0" does nothing.
                                    array = object.getJSONArray("AreapromotionPermitcountList");

                                    if (array.length() != 0)
                                    {
                                        String js = array.getString(0);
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
         * Static helper that asks the order service whether the user already has an order and
         * adjusts the session fee from the answer. Its HTTP request is synchronous and runs in the
         * calling thread, here the Volley response listener of checkFirstOrderPromotion.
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
                    // The answer is kept in the task's orderAllowed field; with several
                    // UserOrderStatus nodes the last one wins, and an answer without any leaves
                    // orderAllowed unchanged.
                    task.orderAllowed = parser.getValue(addressNode, "a:boolean");

                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // "true" stores the fee that was passed in, "false" clears the promotion and stores a
            // fee of "0.00", and any other value or a null, including after a failed request,
            // leaves the session as it is.
            if (task.orderAllowed != null)
            {
                if (task.orderAllowed.equalsIgnoreCase("true"))
                {
                    OrderSession.deliveryFee = DeliveryFee;
                } else if (task.orderAllowed.equalsIgnoreCase("false"))
                {
                    OrderSession.clearPromotion();
                    OrderSession.deliveryFee = "0.00";
                }
            }
        }

        // Escapes user-entered text before it goes into an XML request body
        private String escapeXml(String value)
        {
            // TextUtils.htmlEncode replaces &, <, >, " and ' with entities; null stays null.
            return value == null ? null : TextUtils.htmlEncode(value);
        }
    }

    /**
     * Receives address lookup results as Messages. Built with the no-argument Handler constructor,
     * it is bound to the Looper of the thread that creates it and handles messages on that thread.
     */
    public class AddressLookupHandler extends Handler
    {
        public AddressLookupHandler()
        {
        }

        @Override
        public void handleMessage(Message message)
        {
            String address = null, city = null, localaddress = null, zipcode = null, state = null,
                    country = null;

            // Only what == 1 carries an address Bundle with address, city, state, localaddress,
            // zipcode and country; any other code leaves address null, and the method then does
            // nothing.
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
                // An address equal to this sentence, compared without case, is treated as a failed
                // lookup and shown as a retry alert.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long."))
                {
                    AlertHelper
                            .showAlert(activity, "Unable to get address, Please try again.", dialogTitle);
                } else
                {

                    addressAutoComplete.setText(localaddress);
                    cityField.setText(city);
                    stateField.setText(state);
                    zipField.setText(zipcode);

                    // isLookupEnabled is a Boolean set to false in the constructor and to true
                    // when the permission is granted; only then are location updates removed, with
                    // EmptyTaskListener called on completion.
                    if (isLookupEnabled)
                    {
                        addressLookup.removeLocationUpdates(addressRequest)
                                .addOnCompleteListener(activity, new EmptyTaskListener(AddressFormActivity2.this));
                    }
                }
            }
        }
    }

    // ---- from AddressFormActivity2.java ----

    public String selectedOrderType, deliveryState;
    public String apartment, firstName, contactNumber, altContact, appId;
    /**
     * Settings client, location request and settings request, built once in the constructor;
     * requestLocationPermission checks the device settings against apiRequest after the permission
     * is granted.
     */
    public com.google.android.gms.location.SettingsClient apiService;
    public LocationRequest locationRequest;
    public com.google.android.gms.location.LocationSettingsRequest apiRequest;

    public static final int DEFAULT_FLAG = 0x00000000;

    public EditText searchField;

    /**
     * Last known location, read by checkLocationAccuracy; while it is null that check does
     * nothing.
     */
    public Location lastLocation;

    /**
     * Recreated by loadCountries and loadStates on each call and handed to
     * ProgressHudBuilder.create together with the spinner title.
     */
    public ArrayList<String> countryNames, stateNames;

    public String selectedCountry;

    /**
     * loadSavedAddresses clears both lists and seeds stateList with "-My Saved Address-" as its
     * first entry.
     */
    public ArrayList<String> countryList = new ArrayList<String>(), stateList = new ArrayList<String>();

    public boolean isFirstLoad = true;

    public String selectedState = null, selectedCity = null;

    public List<HashMap<String, String>> firstRows, secondRows, thirdRows, fourthRows, fifthRows, sixthRows, seventhRows, eighthRows, ninthRows, tenthRows, eleventhRows, twelfthRows, thirteenthRows, fourteenthRows, fifteenthRows, sixteenthRows, seventeenthRows, eighteenthRows, nineteenthRows, twentiethRows, twentyFirstRows, twentySecondRows, twentyThirdRows, twentyFourthRows, twentyFifthRows, twentySixthRows, twentySeventhRows, twentyEighthRows, twentyNinthRows, thirtiethRows, thirtyFirstRows;

    /**
     * Copies the delivery, contact and branding values into fields, then sets up location updates.
     * The city, state, fontPath and boldTypeface arguments are not stored. FoodOrdering passes, in
     * order: company name, employee user id, employee name, employee mail id, user id, first name,
     * user email, last name, logo, company id, page name, app id, app name, location id, reorder,
     * address id, background colour, fore colour, button text colour, tab colour, header text
     * colour, font style, button font style and header font style; the parameters keep the names
     * the rest of this class reads them by (deliveryArea is the location id, dialogTitle the font).
     * The category of a row is not an argument: the click and child-view methods take it from the
     * group's own row (currentItem).
     */
    public AddressFormActivity2(FoodOrdering activity, List<HashMap<String, String>> addressList, String line1, String city, String city2, String apartment, String userId, String firstName, String totalDistance, String deliveryNote, String contactNumber, String altContact, String companyName, String appId, String appName, String deliveryArea, String deliveryFee, String addressId, String bgColor, String addressLine1, String fontPath, String boldTypeface, String addressLine2, String dialogTitle, String state, String deliveryState) {
        this.activity = activity;
        this.addressList = addressList;
        this.line1 = line1;
        this.city = city;
        this.city2 = city2;
        this.apartment = apartment;
        this.userId = userId;
        this.firstName = firstName;
        this.totalDistance = totalDistance;
        this.deliveryNote = deliveryNote;
        this.contactNumber = contactNumber;
        this.altContact = altContact;
        this.companyName = companyName;
        this.appId = appId;
        this.appName = appName;
        this.deliveryArea = deliveryArea;
        this.deliveryFee = deliveryFee;
        this.addressId = addressId;
        this.bgColor = bgColor;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.dialogTitle = dialogTitle;
        this.deliveryState = deliveryState;
        LayoutInflater infalInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Context applicationContext = activity.getApplicationContext();

        Map<String, byte[]> imageMemoryCache = Collections.synchronizedMap(new WeakHashMap<String, byte[]>());


        ExecutorService executorService = Executors.newFixedThreadPool(5);

        Api<Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;
        // The fused provider client and the settings client are both created for the host
        // activity.
        this.addressLookup = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity);
        com.google.android.gms.location.SettingsClient service2 = com.google.android.gms.location.LocationServices.getSettingsClient(activity);
        this.apiService = service2;
        // The AddressLocationCallback receives this adapter and becomes addressRequest, the
        // callback AddressLookupHandler later removes from addressLookup.
        AddressLocationCallback locationCallback = new AddressLocationCallback(this);
        this.addressRequest = locationCallback;
        // The lookup stays disabled until requestLocationPermission sees the permission granted.
        Boolean isLookupEnabled = false;
        this.isLookupEnabled = isLookupEnabled;
        // Requests use an interval of 10000 ms and a fastest interval of 5000 ms. These are set
        // before the request is copied into the list passed to the LocationSettingsRequest builder.
        LocationRequest request = new LocationRequest();
        this.locationRequest = request;
        request.setInterval(10000);
        this.locationRequest.setFastestInterval(5000);
        // LocationRequestHelper.applyPriority receives the request and 100 and returns the list
        // the request is then added to; the settings request below is built from that list.
        ArrayList requests = LocationRequestHelper.applyPriority(this.locationRequest, 100);
        LocationRequest request1 = this.locationRequest;
        if (request1 != null) {
            requests.add(request1);
        }
        // apiRequest is built once here and reused for every settings check.
        this.apiRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
    }

    /**
     * Fetches the user's saved addresses for the popup's saved-address spinner. With a userId it
     * shows a HUD, reveals the saved-address section and queues a POST whose answer goes to
     * AddressListCallback, with HudDismissCallback handling errors. Without a userId it hides the
     * section and clears OrderSession.savedAddress. component.layout must be bound, so the popup
     * must already exist.
     */
    public static void loadSavedAddresses(AddressFormActivity2 component, FoodOrdering activity) {
        if (component.userId != null) {
            final KProgressHUD progressDialog = new KProgressHUD(activity);
            progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setAnimationSpeed(2);
            HudUtils.show(progressDialog, false, 0.5f);
            component.layout.setVisibility(View.VISIBLE);
            component.countryList.clear();
            component.stateList.clear();
            component.stateList.add("-My Saved Address-");
            try {
                String productionUrl = activity.getString(R.string.production_url);
                OrderSession.ensureSession();
                String url = productionUrl + "Services/UserService.svc" + "/json/" + "GetUserAllAddressesByUserId?APIKEY=" + "YOUR_API_KEY";
                // The body is built by concatenation, so userId must contain no quote characters
                // for JSONObject to parse it; a parse failure is caught below and only closes the
                // HUD.
                JSONObject jsonBody = new JSONObject("{" + "\"" + "UserId" + "\":\"" + component.userId + "\"" + "}");
                com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, jsonBody, new AddressListCallback(component, progressDialog, activity), new HudDismissCallback(component, progressDialog));
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                // Any exception while building or queuing the request closes the HUD if it is
                // showing and is printed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            component.layout.setVisibility(View.GONE);
            OrderSession.savedAddress = null;
        }
    }

    /**
     * Loads the shipping countries of a location into spinner. countryNames is recreated and
     * passed with the title "Select Country" to ProgressHudBuilder.create, which returns the HUD;
     * CountrySpinnerCallback handles the answer and HudDismissCallback the errors.
     */
    public static void loadCountries(AddressFormActivity2 component, String locationId, Activity activity, Spinner spinner) {
        component.countryNames = new ArrayList<String>();
        KProgressHUD hud = ProgressHudBuilder.create(component.countryNames, "Select Country", activity, 1);
        hud.setAnimationSpeed(2);
        HudUtils.show(hud, false, 0.5f);
        try {
            String productionUrl = activity.getString(R.string.production_url);
            OrderSession.ensureSession();
            // The query names Action=Country and leaves Country empty; locationId is appended
            // without URL encoding.
            String url = productionUrl + "Services/ShippingService.svc" + "/json/" + "GetShippingAddress?APIKEY=" + "YOUR_API_KEY&LocationId=" + locationId + "&Country=&Action=Country";
            com.android.volley.toolbox.JsonObjectRequest postRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new CountrySpinnerCallback(component, hud, activity, spinner), new HudDismissCallback(component, hud));
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Posts a LocationRunnable to the UI thread when a last location exists and either
     * LocationUtils.hasNoLatitude returns false for it or LocationAccuracyChecker.isAccurate
     * returns false. With no last location nothing happens.
     */
    public static void checkLocationAccuracy(AddressFormActivity2 component) {
        if (component.lastLocation != null) {
            if (!LocationUtils.hasNoLatitude(component.lastLocation) || !LocationAccuracyChecker.isAccurate(component.lastLocation)) {
                component.activity.runOnUiThread(new LocationRunnable(component));
            }
        }
    }

    /**
     * Queues a GET for city-based shipping prices for one country and state. The remaining
     * arguments pass through unchanged to ShippingZoneCallback. Country and state are URL-encoded
     * ("United States"), since a raw space would break the request line.
     */
    public static void loadCityShippingRates(AddressFormActivity2 component, Activity activity, String locationId, String country, String state, AlertDialog alertDialog, int cityIndex, String city, String zipCode, String orderType) {
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        HudUtils.show(hud, false, 0.5f);
        try {
            String productionUrl = activity.getString(R.string.production_url);
            OrderSession.ensureSession();
            String url = productionUrl + "Services/ShippingService.svc" + "/json/" + "ShippingpricesBasedonCity?APIKEY=" + "YOUR_API_KEY&LocationId=" + locationId + "&Country=" + android.net.Uri.encode(country) + "&State=" + android.net.Uri.encode(state);
            // ShippingZoneCallback receives every argument, including the popup dialog and the
            // city index, and HudDismissCallback handles errors.
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new ShippingZoneCallback(component, hud, city, country, state, zipCode, orderType, activity, cityIndex, alertDialog), new HudDismissCallback(component, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Loads the states of one country into spinner. stateNames is recreated and passed with
     * "Select State" to ProgressHudBuilder.create; StatesListener handles the answer and
     * ProgressHudCloser the errors.
     */
    public static void loadStates(AddressFormActivity2 component, String locationId, Activity activity, Spinner spinner, String country) {
        component.stateNames = new ArrayList<String>();
        KProgressHUD hud = ProgressHudBuilder.create(component.stateNames, "Select State", activity, 1);
        hud.setAnimationSpeed(2);
        HudUtils.show(hud, false, 0.5f);
        try {
            String productionUrl = activity.getString(R.string.production_url);
            OrderSession.ensureSession();
            // Only the country is URL-encoded here; "United States" becomes "United%20States".
            String url = productionUrl + "Services/ShippingService.svc" + "/json/" + "ShippingCountrysAndStates?APIKEY=" + "YOUR_API_KEY&LocationId=" + locationId + "&CountryName=" + android.net.Uri.encode(country);
            com.android.volley.toolbox.JsonObjectRequest postRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new StatesListener(component, hud, activity, spinner), new ProgressHudCloser(component, hud));
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Same query as loadCityShippingRates with an extra status value; the answer goes to
     * ShippingZoneCallback2 with status and cityItem, and errors go to ProgressHudCloser.
     */
    public static void loadCityShippingRatesWithTax(AddressFormActivity2 component, Activity activity, String locationId, String country, String state, AlertDialog alertDialog, int status, int cityItem, String city, String zipCode, String orderType) {
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        HudUtils.show(hud, false, 0.5f);
        try {
            String productionUrl = activity.getString(R.string.production_url);
            OrderSession.ensureSession();
            String url = productionUrl + "Services/ShippingService.svc" + "/json/" + "ShippingpricesBasedonCity?APIKEY=" + "YOUR_API_KEY&LocationId=" + locationId + "&Country=" + android.net.Uri.encode(country) + "&State=" + android.net.Uri.encode(state);
            com.android.volley.toolbox.JsonObjectRequest ttrequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new ShippingZoneCallback2(component, hud, city, country, state, zipCode, orderType, activity, status, cityItem, alertDialog), new ProgressHudCloser(component, hud));
            AppController.getInstance().addToRequestQueue(ttrequest);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Fills the popup's order-type spinner for a location. The list starts with a "-Select Order
     * Type-" entry, the server's types follow it in order, and with a saved MenuOrderType of
     * "Delivery" the last Delivery entry is preselected. Every failure only closes the HUD.
     */
    public final void loadOrderTypes(String locationId, final Spinner orderTypeSpinner2, final Activity activity2) {
        final KProgressHUD hud = ProgressHudFactory.createProgressHud(activity2, 1);
        hud.setAnimationSpeed(2);
        // ProgressDialogHelper.configureAndShow shows the HUD and returns the list the adapter
        // will use.
        final List<OrderOption> orderTypes = ProgressDialogHelper.configureAndShow(hud, false, 0.5f);

        OrderOption selectType = new OrderOption();
        selectType.name = "-Select Order Type-";
        selectType.id = "00000000-0000-0000-0000-000000000000";
        orderTypes.add(0, selectType);

        try {
            String productionUrl = activity2.getString(R.string.production_url);
            OrderSession.ensureSession();
            String url = productionUrl + "Services/RestaurantAppService.svc" + "/json/" + "GetAdvancedPickupSettingsByLocationId?APIKEY=" + "YOUR_API_KEY";
            JSONObject jsonBody = new JSONObject("{" +
                    "\"" + "LocationId" + "\":" + "\"" + locationId + "\"," +
                    "\"" + "Action" + "\":\"" + "GetAllOrderTypes" + "\"" + "}");

            com.android.volley.Response.Listener listener = new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    JSONArray jsonArray = null;

                    try {
                        // A missing PickUpAdvancedSettingsByLocationId array throws JSONException,
                        // which leaves the spinner without an adapter and only closes the HUD.
                        jsonArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");

                        if (jsonArray.length() != 0) {
                            hud.dismiss();
                            int index = 0;

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object2 = jsonArray.getJSONObject(i);

                                OrderOption optionItem = new OrderOption();
                                // A missing or empty CustomOrderTypeName or Id becomes an empty
                                // string, so every server entry still yields a spinner row.
                                String orderType = object2.has("CustomOrderTypeName") && !TextUtils.isEmpty(object2.getString("CustomOrderTypeName")) ? object2.getString("CustomOrderTypeName") : "";

                                optionItem.name = orderType;

                                String orderTypeId = object2.has("Id") && !TextUtils.isEmpty(object2.getString("Id")) ? object2.getString("Id") : "";

                                optionItem.id = orderTypeId;
                                // With only the leading entry in the list, add(i + 1) appends each
                                // type in server order.
                                orderTypes.add(i + 1, optionItem);

                                // Remember the spinner position of the last "Delivery" entry
                                if (orderType.equalsIgnoreCase("Delivery")) {
                                    index = i + 1;
                                }
                            }

                            OrderTypeAdapter adapter = new OrderTypeAdapter(activity2, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypes);
                            orderTypeSpinner2.setAdapter(adapter);
                            // Example: entries Pickup, Delivery, Shipping give the list Select,
                            // Pickup, Delivery, Shipping and index 2; with no Delivery entry index
                            // stays 0, so a saved "Delivery" preselects the leading entry. The
                            // preference is read through the outer activity, not activity2.
                            String orderTypePref = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", "");

                            if (!TextUtils.isEmpty(orderTypePref) && orderTypePref.equalsIgnoreCase("Delivery")) {
                                orderTypeSpinner2.setSelection(index);
                            }
                        } else {
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                            // An empty answer leaves a spinner with only the leading entry.
                            OrderTypeAdapter adapter = new OrderTypeAdapter(activity2, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypes);
                            orderTypeSpinner2.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                }
            };

            // A network or server error only closes the HUD, leaving the spinner without an
            // adapter.
            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            };

            com.android.volley.toolbox.JsonObjectRequest postRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, jsonBody, listener, errorListener);
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    // ---- from AddressFormActivity2.2.java ----
    public static final int MODE = 0;

    /**
     * Starts the detail screen for one item map. The item supplies name, description, id, price,
     * flags and media; currentItem supplies ViewOnly, TimeStatus, CategoryId and TimePeriodId; the
     * constructor values travel as extras. ItemFlow "true" picks
     * FoodOrderingCategeryItemDetailsLonestar, any other value FoodOrderingCategeryItemDetails.
     * Offline, a styled dialog appears instead, and its button builds the same intent once the
     * network is back.
     */
    public void openItemDetails(final HashMap<String, String> item) {

        // Button and body style settings, all defaulting to empty strings, used for the offline
        // dialog and for the FontStyle, ButtonFontStyle, ButtonTextColor and TabColor extras.
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        final String bodyStyles = sharedPreferences.getString("PageStylesBodyFont", "");
        final String buttonStyles = sharedPreferences.getString("PageStylesButtonTextFont", "");
        final String buttonColor = sharedPreferences.getString("PageStylesButtonColor", "");
        final String buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
        final String buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
        final String buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
        final String buttonHighlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");

        if (Internet_Service.isConnected) {


            String name = item.get("Name");
            String description = item.get("Description");
            String id = item.get("Id");

            // Price must be non-null. A price without "$" or "₹" is padded to two decimals: "4.5"
            // becomes "4.50" and "4" becomes "4.00", while "4.25" and "$4.5" are left as they are.
            String amount = item.get("Price");

            if(!amount.contains("$") && !amount.contains("₹")) {

                if (amount.contains(".")){
                    if (amount.split("\\.")[1].length() == 1) {
                        amount += "0";
                    }
                }else {
                    amount += ".00";
                }


            }


            String imageUrl = item.get("ImageUrl");
            String recipeUrl = item.get("RecipeExist");
            String videoLinkUrl = item.get("VideoLinkURL");

            // The category fields come from currentItem, not from the item, and the item's
            // ItemFlow must be non-null.
            String viewOnly = currentItem.get("ViewOnly");
            String timeStatus = currentItem.get("TimeStatus");
            String categoryId = currentItem.get("CategoryId");

            OrderSession.getInstance();
            String PopularItem = item.get("PopularItem");
            String SpicyItem = item.get("SpicyItem");
            String Vegetarian = item.get("Vegetarian");
            String GlutenFreeItem = item.get("GlutenFreeItem");
            String RawItem = item.get("RawItem");
            boolean isitemFlowMethodNeeded = item.get("ItemFlow").equalsIgnoreCase("true") ? true : false;
            Intent intent = null;
            if(isitemFlowMethodNeeded){
                // The two deliveryFee branches put the same extras, only in a different order, so
                // deliveryFee reaches the screen only through the REORDER extra added below.
                if(deliveryFee != null) {
                    Object cf = CartStore.instance;
                    intent = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                    intent.putExtra("ViewOnly", viewOnly);
                    // "Id" is first set to the category id and further down to the item's id;
                    // putExtra replaces the earlier value, so the screen receives the item's id.
                    intent.putExtra("Id", categoryId);
                    intent.putExtra("CategoryId", categoryId);
                    intent.putExtra("StartTime", (String) null);
                    intent.putExtra("EndTime", (String) null);
                    intent.putExtra("ItemStatus", timeStatus);
                    // The extras reuse the keys under which FoodOrdering supplied the values:
                    // line1 as CompanyName, city as EMPLOYEEUSERID, city2 as EMPLOYEENAME,
                    // apartment as EMPLOYEEMAILID, and so on.
                    intent.putExtra("CompanyName", line1);
                    intent.putExtra("EMPLOYEEUSERID", city);
                    intent.putExtra("EMPLOYEENAME", city2);
                    intent.putExtra("EMPLOYEEMAILID", apartment);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("UserEmail", totalDistance);
                    intent.putExtra("LastName", deliveryNote);
                    intent.putExtra("Logo", contactNumber);
                    intent.putExtra("AddressId", addressId);
                    intent.putExtra("KEY_COMPANYID", altContact);
                    intent.putExtra("PageName", companyName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("bgColor", bgColor);
                    intent.putExtra("ForeColour", addressLine1);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", addressLine2);
                    intent.putExtra("FontStyle", bodyStyles);
                    intent.putExtra("ButtonFontStyle", buttonStyles);
                    intent.putExtra("HeaderFontStyle", deliveryState);
                    intent.putExtra("LocationId", deliveryArea);
                    intent.putExtra("PopularItem", PopularItem);
                    intent.putExtra("SpicyItem", SpicyItem);
                    intent.putExtra("Vegetarian", Vegetarian);
                    intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                    intent.putExtra("RawItem", RawItem);
                    intent.putExtra("Description", description);
                    intent.putExtra("Id", id);
                    intent.putExtra("Price", amount);
                }else{
                    intent = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                    intent.putExtra("ViewOnly", viewOnly);
                    intent.putExtra("StartTime", (String) null);
                    intent.putExtra("EndTime", (String) null);
                    intent.putExtra("ItemStatus", timeStatus);
                    intent.putExtra("Id", categoryId);
                    intent.putExtra("CategoryId", categoryId);
                    intent.putExtra("CompanyName", line1);
                    intent.putExtra("EMPLOYEEUSERID", city);
                    intent.putExtra("EMPLOYEENAME", city2);
                    intent.putExtra("EMPLOYEEMAILID", apartment);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("UserEmail", totalDistance);
                    intent.putExtra("LastName", deliveryNote);
                    intent.putExtra("Logo", contactNumber);
                    intent.putExtra("AddressId", addressId);
                    intent.putExtra("KEY_COMPANYID", altContact);
                    intent.putExtra("PageName", companyName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("bgColor", bgColor);
                    intent.putExtra("ForeColour", addressLine1);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", addressLine2);
                    intent.putExtra("FontStyle", bodyStyles);
                    intent.putExtra("ButtonFontStyle", buttonStyles);
                    intent.putExtra("HeaderFontStyle", deliveryState);
                    intent.putExtra("LocationId", deliveryArea);
                    intent.putExtra("PopularItem", PopularItem);
                    intent.putExtra("SpicyItem", SpicyItem);
                    intent.putExtra("Vegetarian", Vegetarian);
                    intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                    intent.putExtra("RawItem", RawItem);
                    intent.putExtra("Description", description);
                    intent.putExtra("Id", id);
                    intent.putExtra("Price", amount);
                }
                // ThumbnailURL carries the item's ImageUrl value, not its ThumbnailURL.
                intent.putExtra("ThumbnailURL", imageUrl);

            }else{
                if (deliveryFee != null) {
                    Object cf = CartStore.instance;
                    intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                    intent.putExtra("ViewOnly", viewOnly);
                    intent.putExtra("Id", categoryId);
                    intent.putExtra("CategoryId", categoryId);
                    intent.putExtra("StartTime", (String) null);
                    intent.putExtra("EndTime", (String) null);
                    intent.putExtra("ItemStatus", timeStatus);
                    intent.putExtra("CompanyName", line1);
                    intent.putExtra("EMPLOYEEUSERID", city);
                    intent.putExtra("EMPLOYEENAME", city2);
                    intent.putExtra("EMPLOYEEMAILID", apartment);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("UserEmail", totalDistance);
                    intent.putExtra("LastName", deliveryNote);
                    intent.putExtra("Logo", contactNumber);
                    intent.putExtra("AddressId", addressId);
                    intent.putExtra("KEY_COMPANYID", altContact);
                    intent.putExtra("PageName", companyName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("bgColor", bgColor);
                    intent.putExtra("ForeColour", addressLine1);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", addressLine2);
                    intent.putExtra("FontStyle", bodyStyles);
                    intent.putExtra("ButtonFontStyle", buttonStyles);
                    intent.putExtra("HeaderFontStyle", deliveryState);
                    intent.putExtra("LocationId", deliveryArea);
                    intent.putExtra("PopularItem", PopularItem);
                    intent.putExtra("SpicyItem", SpicyItem);
                    intent.putExtra("Vegetarian", Vegetarian);
                    intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                    intent.putExtra("RawItem", RawItem);
                    intent.putExtra("Description", description);
                    intent.putExtra("Id", id);
                    intent.putExtra("Price", amount);
                    intent.putExtra("ThumbnailURL", imageUrl);
                } else {
                    intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                    intent.putExtra("ViewOnly", viewOnly);
                    intent.putExtra("StartTime", (String) null);
                    intent.putExtra("EndTime", (String) null);
                    intent.putExtra("ItemStatus", timeStatus);
                    intent.putExtra("Id", categoryId);
                    intent.putExtra("CategoryId", categoryId);
                    intent.putExtra("CompanyName", line1);
                    intent.putExtra("EMPLOYEEUSERID", city);
                    intent.putExtra("EMPLOYEENAME", city2);
                    intent.putExtra("EMPLOYEEMAILID", apartment);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("UserEmail", totalDistance);
                    intent.putExtra("LastName", deliveryNote);
                    intent.putExtra("Logo", contactNumber);
                    intent.putExtra("AddressId", addressId);
                    intent.putExtra("KEY_COMPANYID", altContact);
                    intent.putExtra("PageName", companyName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("bgColor", bgColor);
                    intent.putExtra("ForeColour", addressLine1);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", addressLine2);
                    intent.putExtra("FontStyle", bodyStyles);
                    intent.putExtra("ButtonFontStyle", buttonStyles);
                    intent.putExtra("HeaderFontStyle", deliveryState);
                    intent.putExtra("LocationId", deliveryArea);
                    intent.putExtra("PopularItem", PopularItem);
                    intent.putExtra("SpicyItem", SpicyItem);
                    intent.putExtra("Vegetarian", Vegetarian);
                    intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                    intent.putExtra("RawItem", RawItem);
                    intent.putExtra("Description", description);
                    intent.putExtra("Id", id);
                    intent.putExtra("Price", amount);
                    intent.putExtra("ThumbnailURL", imageUrl);
                }
            }
            intent.putExtra("RecipeExist", recipeUrl);
            intent.putExtra("VideoLinkURL", videoLinkUrl);
            // REORDER carries this adapter's deliveryFee field, which may be null.
            intent.putExtra("REORDER", deliveryFee);

            // Request code 299 lets the host tell this screen's result apart in onActivityResult.
            activity.startActivityForResult(intent, 299);
        } else {
            // No connection: show the styled dialog and open the item once its button finds the network back
            DialogHelper.show(activity, bodyStyles, buttonStyles, buttonColor, buttonTextColor, buttonShadowColor,
                    buttonOpacity, buttonHighlightColor);

            // While DialogHelper.isNetworkAvailable reports no network the button does nothing and
            // the dialog stays open; otherwise it cancels the dialog and repeats the intent
            // building above, reading currentItem as it is at that later moment.
            DialogHelper.actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    if (DialogHelper.isNetworkAvailable(activity)) {

                        DialogHelper.dialog.cancel();


                        String name = item.get("Name");
                        String description = item.get("Description");
                        String id = item.get("Id");
                        String amount = item.get("Price");

                        // Same two-decimal padding as in the online path.
                        if(!amount.contains("$") && !amount.contains("₹")) {

                            if (amount.contains(".")){
                                if (amount.split("\\.")[1].length() == 1) {
                                    amount += "0";
                                }
                            }else {
                                amount += ".00";
                            }


                        }



                        String imageUrl = item.get("ImageUrl");
                        String recipeUrl = item.get("RecipeExist");
                        String videoLinkUrl = item.get("VideoLinkURL");


                        String viewOnly = currentItem.get("ViewOnly");
                        String timeStatus = currentItem.get("TimeStatus");
                        String categoryId = currentItem.get("CategoryId");
                        OrderSession.getInstance();
                        String PopularItem = item.get("PopularItem");
                        String SpicyItem = item.get("SpicyItem");
                        String Vegetarian = item.get("Vegetarian");
                        String GlutenFreeItem = item.get("GlutenFreeItem");
                        String RawItem = item.get("RawItem");
                        boolean isitemFlowMethodNeeded = item.get("ItemFlow").equalsIgnoreCase("true") ? true : false;
                        Intent intent = null;
                        if(isitemFlowMethodNeeded){
                            if (deliveryFee != null) {
                                Object cf = CartStore.instance;
                                intent = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
                                intent.putExtra("Name", name);
                                intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                                intent.putExtra("ViewOnly", viewOnly);
                                intent.putExtra("Id", categoryId);
                                intent.putExtra("CategoryId", categoryId);
                                intent.putExtra("StartTime", (String) null);
                                intent.putExtra("EndTime", (String) null);
                                intent.putExtra("ItemStatus", timeStatus);
                                intent.putExtra("CompanyName", line1);
                                intent.putExtra("EMPLOYEEUSERID", city);
                                intent.putExtra("EMPLOYEENAME", city2);
                                intent.putExtra("EMPLOYEEMAILID", apartment);
                                intent.putExtra("UserId", userId);
                                intent.putExtra("FirstName", firstName);
                                intent.putExtra("UserEmail", totalDistance);
                                intent.putExtra("LastName", deliveryNote);
                                intent.putExtra("Logo", contactNumber);
                                intent.putExtra("AddressId", addressId);
                                intent.putExtra("KEY_COMPANYID", altContact);
                                intent.putExtra("PageName", companyName);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("bgColor", bgColor);
                                intent.putExtra("ForeColour", addressLine1);
                                intent.putExtra("AppName", appName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", addressLine2);
                                intent.putExtra("FontStyle", bodyStyles);
                                intent.putExtra("ButtonFontStyle", buttonStyles);
                                intent.putExtra("HeaderFontStyle", deliveryState);
                                intent.putExtra("LocationId", deliveryArea);
                                intent.putExtra("PopularItem", PopularItem);
                                intent.putExtra("SpicyItem", SpicyItem);
                                intent.putExtra("Vegetarian", Vegetarian);
                                intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                                intent.putExtra("RawItem", RawItem);
                                intent.putExtra("Description", description);
                                intent.putExtra("Id", id);
                                intent.putExtra("Price", amount);
                            } else {
                                intent = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
                                intent.putExtra("Name", name);
                                intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                                intent.putExtra("ViewOnly", viewOnly);
                                intent.putExtra("StartTime", (String) null);
                                intent.putExtra("EndTime", (String) null);
                                intent.putExtra("ItemStatus", timeStatus);
                                intent.putExtra("Id", categoryId);
                                intent.putExtra("CategoryId", categoryId);
                                intent.putExtra("CompanyName", line1);
                                intent.putExtra("EMPLOYEEUSERID", city);
                                intent.putExtra("EMPLOYEENAME", city2);
                                intent.putExtra("EMPLOYEEMAILID", apartment);
                                intent.putExtra("UserId", userId);
                                intent.putExtra("FirstName", firstName);
                                intent.putExtra("UserEmail", totalDistance);
                                intent.putExtra("LastName", deliveryNote);
                                intent.putExtra("Logo", contactNumber);
                                intent.putExtra("AddressId", addressId);
                                intent.putExtra("KEY_COMPANYID", altContact);
                                intent.putExtra("PageName", companyName);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("bgColor", bgColor);
                                intent.putExtra("ForeColour", addressLine1);
                                intent.putExtra("AppName", appName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", addressLine2);
                                intent.putExtra("FontStyle", bodyStyles);
                                intent.putExtra("ButtonFontStyle", buttonStyles);
                                intent.putExtra("HeaderFontStyle", deliveryState);
                                intent.putExtra("LocationId", deliveryArea);
                                intent.putExtra("PopularItem", PopularItem);
                                intent.putExtra("SpicyItem", SpicyItem);
                                intent.putExtra("Vegetarian", Vegetarian);
                                intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                                intent.putExtra("RawItem", RawItem);
                                intent.putExtra("Description", description);
                                intent.putExtra("Id", id);
                                intent.putExtra("Price", amount);
                            }
                            intent.putExtra("ThumbnailURL", imageUrl);

                        }else {
                            if (deliveryFee != null) {
                                Object cf = CartStore.instance;
                                intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                                intent.putExtra("Name", name);
                                intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                                intent.putExtra("ViewOnly", viewOnly);
                                intent.putExtra("Id", categoryId);
                                intent.putExtra("CategoryId", categoryId);
                                intent.putExtra("StartTime", (String) null);
                                intent.putExtra("EndTime", (String) null);
                                intent.putExtra("ItemStatus", timeStatus);
                                intent.putExtra("CompanyName", line1);
                                intent.putExtra("EMPLOYEEUSERID", city);
                                intent.putExtra("EMPLOYEENAME", city2);
                                intent.putExtra("EMPLOYEEMAILID", apartment);
                                intent.putExtra("UserId", userId);
                                intent.putExtra("FirstName", firstName);
                                intent.putExtra("UserEmail", totalDistance);
                                intent.putExtra("LastName", deliveryNote);
                                intent.putExtra("Logo", contactNumber);
                                intent.putExtra("AddressId", addressId);
                                intent.putExtra("KEY_COMPANYID", altContact);
                                intent.putExtra("PageName", companyName);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("bgColor", bgColor);
                                intent.putExtra("ForeColour", addressLine1);
                                intent.putExtra("AppName", appName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", addressLine2);
                                intent.putExtra("FontStyle", bodyStyles);
                                intent.putExtra("ButtonFontStyle", buttonStyles);
                                intent.putExtra("HeaderFontStyle", deliveryState);
                                intent.putExtra("LocationId", deliveryArea);
                                intent.putExtra("PopularItem", PopularItem);
                                intent.putExtra("SpicyItem", SpicyItem);
                                intent.putExtra("Vegetarian", Vegetarian);
                                intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                                intent.putExtra("RawItem", RawItem);
                                intent.putExtra("Description", description);
                                intent.putExtra("Id", id);
                                intent.putExtra("Price", amount);
                                intent.putExtra("ThumbnailURL", imageUrl);
                            } else {
                                intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                                intent.putExtra("Name", name);
                                intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                                intent.putExtra("ViewOnly", viewOnly);
                                intent.putExtra("StartTime", (String) null);
                                intent.putExtra("EndTime", (String) null);
                                intent.putExtra("ItemStatus", timeStatus);
                                intent.putExtra("Id", categoryId);
                                intent.putExtra("CategoryId", categoryId);
                                intent.putExtra("CompanyName", line1);
                                intent.putExtra("EMPLOYEEUSERID", city);
                                intent.putExtra("EMPLOYEENAME", city2);
                                intent.putExtra("EMPLOYEEMAILID", apartment);
                                intent.putExtra("UserId", userId);
                                intent.putExtra("FirstName", firstName);
                                intent.putExtra("UserEmail", totalDistance);
                                intent.putExtra("LastName", deliveryNote);
                                intent.putExtra("Logo", contactNumber);
                                intent.putExtra("AddressId", addressId);
                                intent.putExtra("KEY_COMPANYID", altContact);
                                intent.putExtra("PageName", companyName);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("bgColor", bgColor);
                                intent.putExtra("ForeColour", addressLine1);
                                intent.putExtra("AppName", appName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", addressLine2);
                                intent.putExtra("FontStyle", bodyStyles);
                                intent.putExtra("ButtonFontStyle", buttonStyles);
                                intent.putExtra("HeaderFontStyle", deliveryState);
                                intent.putExtra("LocationId", deliveryArea);
                                intent.putExtra("PopularItem", PopularItem);
                                intent.putExtra("SpicyItem", SpicyItem);
                                intent.putExtra("Vegetarian", Vegetarian);
                                intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                                intent.putExtra("RawItem", RawItem);
                                intent.putExtra("Description", description);
                                intent.putExtra("Id", id);
                                intent.putExtra("Price", amount);
                                intent.putExtra("ThumbnailURL", imageUrl);
                            }
                        }
                        intent.putExtra("RecipeExist", recipeUrl);
                        intent.putExtra("VideoLinkURL", videoLinkUrl);
                        intent.putExtra("REORDER", deliveryFee);

                        activity.startActivityForResult(intent, 299);


                    }
                }
            });
            // The key listener returns true for every key, so the dialog consumes all keys, and
            // only Back dismisses it.
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogHelper.dialog.dismiss();
                    }

                    return true;
                }
            });

        }
    }

    // ---- from AddressFormActivity2.3.java ----

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the row map itself, so changes made through it show up in addressList.
		return (HashMap<String, String>) addressList.get(groupPosition);
	}

	/**
	 * Draws one group row in the same foodorder_alert_items layout as the children: font, stripes
	 * by group position, the first group's divider, dietary icons, thumbnail, HTML description,
	 * price, hidden CategoryId and EntityType, and the expand icon. It first sets currentItem to
	 * this row.
	 */
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, final ViewGroup parentViewGroup) {
        // The category fields (TimeStatus, TimePeriodName, ViewOnly, Description) are those of the
        // group's own row: the callers hand no separate category map to the constructor.
        currentItem = addressList.get(groupPosition);

		super.getGroupType(groupPosition);

		View v = convertView;
		// A recycled view is reused as it is; only a null view inflates a new one.
		if (v == null) {

			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = vi.inflate(R.layout.foodorder_alert_items, null);
		}

		// currentitem, with a lowercase i, is the same row map that currentItem now holds.
		HashMap<String, String> currentitem = addressList.get(groupPosition);

		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.menulistBg);

		ImageView image1 = (ImageView) v.findViewById(R.id.imageview1);

		ImageView img = (ImageView) v.findViewById(R.id.imageView2);

		TableLayout tl = (TableLayout) v.findViewById(R.id.TableSpacing);

		TextView imgUrl = (TextView) v.findViewById(R.id.imagetext);

		TextView tv1 = (TextView) v.findViewById(R.id.productname);
		TextView tv2 = (TextView) v.findViewById(R.id.producydesc);
		TextView tv3 = (TextView) v.findViewById(R.id.itemId);
		TextView tv4 = (TextView) v.findViewById(R.id.pastprice);
		TextView tv8 = (TextView) v.findViewById(R.id.entitytype);

		ImageView tv5 = (ImageView) v.findViewById(R.id.popular);
		ImageView tv9 = (ImageView) v.findViewById(R.id.spicy);
		ImageView tv10 = (ImageView) v.findViewById(R.id.vegetarian);
		ImageView tv11 = (ImageView) v.findViewById(R.id.glutenfree);
		ImageView tv12 = (ImageView) v.findViewById(R.id.raw);

		TextView tv7 = (TextView) v.findViewById(R.id.Checkpopular);
		TextView tv13 = (TextView) v.findViewById(R.id.Checkspicy);
		TextView tv14 = (TextView) v.findViewById(R.id.Checkveg);
		TextView tv15 = (TextView) v.findViewById(R.id.Checkgf);
		TextView tv16 = (TextView) v.findViewById(R.id.Checkraw);

        TextView tv17 = (TextView) v.findViewById(R.id.workinghrstxt);
        TextView tv18 = (TextView) v.findViewById(R.id.categorydesction);
        View l5 = v.findViewById(R.id.categorydesctionview);

		// Same font table as the child rows; the fontPath field keeps its last match between
		// calls.
		if (!dialogTitle.equalsIgnoreCase("")) {
			if (dialogTitle.equalsIgnoreCase("Arial"))
				fontPath = "fonts/arial.ttf";
			else if (dialogTitle.equalsIgnoreCase("Courier New"))
				fontPath = "fonts/courier new.ttf";
			else if (dialogTitle.equalsIgnoreCase("Georgia"))
				fontPath = "fonts/georgia regular.ttf";
			else if (dialogTitle.equalsIgnoreCase("Times New Roman"))
				fontPath = "fonts/times new roman regular.ttf";
			else if (dialogTitle.equalsIgnoreCase("Trebuchet MS"))
				fontPath = "fonts/Trebuchet MS.ttf";
			else if (dialogTitle.equalsIgnoreCase("Verdana"))
				fontPath = "fonts/verdana regular.ttf";
			else if (dialogTitle.equalsIgnoreCase("Cambria"))
				fontPath = "fonts/cambria.ttf";
			else if (dialogTitle.equalsIgnoreCase("Franklin Gothic Book"))
				fontPath = "fonts/franklin gothic book.ttf";
			boldTypeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(),
					fontPath);
			tv1.setTypeface(boldTypeface);
			tv2.setTypeface(boldTypeface);
			tv4.setTypeface(boldTypeface);
		}

		SharedPreferences currency = activity.getSharedPreferences(
				"RestaurantCurrency", 0);
		String selectedCurrency = currency.getString("Currency", "$");

		SharedPreferences Colorpref = activity.getSharedPreferences(
				"MenuColorssettings1", 0);
		int length = Colorpref.getInt("Length", 0);

		int[] secondRowColors = {
				Color.parseColor("#FFFFFFFF"),
				Color.parseColor("#FFFFFFFF") };

		if (length == 0) {

			GradientDrawable firstRow = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, secondRowColors);

			firstRow.setShape(GradientDrawable.RECTANGLE);

			// Default text colours
			tv1.setTextColor(Color.BLACK);
			tv2.setTextColor(Color.BLACK);
			tv4.setTextColor(Color.BLACK);

            // With no menu colours, SubCategory and SubSubCategory rows take the
            // expandable_list_bg background and every other row expandable_list_bg_white.
            if (!addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") && !addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
                v.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.expandable_list_bg_white);

            } else
                v.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.expandable_list_bg);

		} else {
			// With menu colours stored, each value is applied only when set; empty ones leave a
			// recycled view's earlier look in place.
			String oddRowColor = Colorpref.getString("OddRowColor", "");
			String oddRowTextColor = Colorpref.getString("OddRowTextColor", "");

			String evenRowColor = Colorpref.getString("EvenRowColor", "");
			String evenRowTextColor = Colorpref
					.getString("EvenRowTextColor", "");

			String ItemPriceColor = Colorpref.getString("ItemPriceColor", "");
			String ItemPriceFont = Colorpref.getString("ItemPriceFont", "");

			String ItemDivideColor = Colorpref.getString("ItemDivideColor", "");

			if (!ItemPriceColor.equalsIgnoreCase(""))
				tv4.setTextColor(Color.parseColor(ItemPriceColor));

			if (!ItemDivideColor.equalsIgnoreCase(""))
				l5.setBackgroundColor(Color.parseColor(ItemDivideColor));

			// An unmatched price font name leaves fontPriceFont null, and the default typeface is used.
			if (!ItemPriceFont.equalsIgnoreCase("")) {

				// Same price font table as the child rows: Quicksand is included, and Courier New,
				// Verdana and Cambria are not.
				String fontPriceFont = null;

				if (ItemPriceFont.equalsIgnoreCase("Quicksand"))
					fontPriceFont = "fonts/quicksand.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Arial"))
					fontPriceFont = "fonts/arial.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Georgia"))
					fontPriceFont = "fonts/georgia regular.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Times New Roman"))
					fontPriceFont = "fonts/times new roman regular.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Trebuchet MS"))
					fontPriceFont = "fonts/Trebuchet MS.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Franklin Gothic Book"))
					fontPriceFont = "fonts/franklin gothic book.ttf";

				Typeface font = fontPriceFont == null ? null : Typeface.createFromAsset(activity.getAssets(),
						fontPriceFont);
				tv4.setTypeface(font);

			}

			// Stripes here follow the group position, so groups 0, 2 and 4 use the even settings.
			// The row text colour goes to the name and description only; the price keeps
			// ItemPriceColor.
			if (groupPosition % 2 == 0) {

				if (!evenRowColor.equalsIgnoreCase("")) {

					GradientDrawable firstRow = new GradientDrawable(
							GradientDrawable.Orientation.BOTTOM_TOP,
							new int[] { Color.parseColor(evenRowColor),
									Color.parseColor(evenRowColor), });

					firstRow.setShape(GradientDrawable.RECTANGLE);

					layout.setBackgroundDrawable(firstRow);

					StateListDrawable selector = new StateListDrawable();

					// pressed state
					selector.addState(new int[] { android.R.attr.state_pressed },
							activity.getResources().getDrawable(
									R.drawable.expandable_selector_bg));

					// default state
					selector.addState(new int[] {}, firstRow);

                    v.setBackground(selector);
				}
				if (!evenRowTextColor.equalsIgnoreCase("")) {

					tv1.setTextColor(Color.parseColor(evenRowTextColor));
					tv2.setTextColor(Color.parseColor(evenRowTextColor));

				}
			} else {

				if (!oddRowColor.equalsIgnoreCase("")) {

					GradientDrawable first = new GradientDrawable(
							GradientDrawable.Orientation.BOTTOM_TOP,
							new int[] { Color.parseColor(oddRowColor),
									Color.parseColor(oddRowColor), });

					first.setShape(GradientDrawable.RECTANGLE);

					layout.setBackgroundDrawable(first);

					StateListDrawable selector = new StateListDrawable();

					// pressed state
					selector.addState(new int[] { android.R.attr.state_pressed },
							activity.getResources().getDrawable(
									R.drawable.expandable_selector_bg));

					// default state
					selector.addState(new int[] {}, first);

					v.setBackground(selector);
				}
				if (!oddRowTextColor.equalsIgnoreCase("")) {
					tv1.setTextColor(Color.parseColor(oddRowTextColor));
					tv2.setTextColor(Color.parseColor(oddRowTextColor));
				}

			}

		}
        // Only group 0 keeps the divider l5 visible; every other group hides it along with the
        // banner and the description.
        if (groupPosition == 0) {
            tv17.setVisibility(View.VISIBLE);
            tv18.setVisibility(View.VISIBLE);
            l5.setVisibility(View.VISIBLE);

            HashMap<String, String> orderordeliveryhrsvalues = new HashMap<String, String>();
            if (activity.getResources().getString(R.string.app_id).equalsIgnoreCase(activity.getResources().getString(R.string.app_id_food_truck)) && activity.getResources().getString(R.string.app_id_food_truck).equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID")) {
                tv17.setVisibility(View.GONE);
            }else
                tv17.setVisibility(View.VISIBLE);
            // currentItem is the group's own row (set at the top); TimeStatus, ViewOnly and
            // Description must be non-null there or this block throws whenever group 0 is drawn.
            if (currentItem.get("TimeStatus").contains("Order Now")) {
                LabelValueBinder.appendAndShow(new StringBuilder("Order "), currentItem.get("TimePeriodName"), tv17);
                tv17.setBackgroundColor(Color.parseColor("#00AA67"));
            } else if (currentItem.get("TimeStatus").contains("Order Later")) {
                LabelValueBinder.appendAndShow(new StringBuilder("Advance Only: "), currentItem.get("TimePeriodName"), tv17);
                tv17.setBackgroundColor(Color.parseColor("#ED7D31"));
            }

            if (currentItem.get("ViewOnly").equalsIgnoreCase("true") || currentItem.get("Description").equalsIgnoreCase("")) {
                tv18.setVisibility(View.GONE);
            } else {
                tv18.setVisibility(View.VISIBLE);
                tv18.setText(currentItem.get("Description"));
                // With no menu colours the description colour comes from addressLine1, which holds
                // the constructor's fore colour; otherwise it comes from the odd or even row text
                // colour.
                if (length == 0) {
                    if (!addressLine1.equalsIgnoreCase(""))
                        tv18.setTextColor(Color.parseColor(addressLine1));
                } else {
                    String oddRowTextColor = Colorpref.getString("OddRowTextColor", "");
                    String evenRowTextColor = Colorpref.getString("EvenRowTextColor", "");
                    if (groupPosition % 2 != 0)
                    {
                        if (!oddRowTextColor.equalsIgnoreCase(""))
                            tv18.setTextColor(Color.parseColor(oddRowTextColor));
                    }
                    else
                    {
                        if (!evenRowTextColor.equalsIgnoreCase(""))
                            tv18.setTextColor(Color.parseColor(evenRowTextColor));
                    }
                }
            }
            // The hours banner and the category description end up hidden
            tv17.setVisibility(View.GONE);
            tv18.setVisibility(View.GONE);
        } else {
            tv17.setVisibility(View.GONE);
            tv18.setVisibility(View.GONE);
            l5.setVisibility(View.GONE);
        }
		// The dietary flags are written into hidden text views, and each icon is then shown only
		// if its view holds "true".
		tv7.setText(currentitem.get("PopularItem"));
		tv13.setText(currentitem.get("SpicyItem"));
		tv14.setText(currentitem.get("Vegetarian"));
		tv15.setText(currentitem.get("GlutenFreeItem"));
		tv16.setText(currentitem.get("RawItem"));

		// The thumbnail URL is also kept as text in the hidden imagetext view.
		if (!currentitem.get("ThumbnailURL").equalsIgnoreCase("")) {
			image1.setVisibility(View.VISIBLE);
			imgUrl.setText(currentitem.get("ThumbnailURL"));
			Glide
					.with(activity)
					.load(currentitem.get("ThumbnailURL"))
					.apply(RequestOptions.bitmapTransform(new CornerTransform(activity, 0, 0)))
					.into(image1);
		} else {
			imgUrl.setText("");
			image1.setVisibility(View.GONE);
		}

		tv1.setText(currentitem.get("Name"));

		String htmlDescription = currentitem.get("Description");

		if (htmlDescription.equalsIgnoreCase("")) {
			tv2.setText("");
			tv2.setVisibility(View.GONE);
		} else {
			tv2.setVisibility(View.VISIBLE);
			tv2.setText(Html.fromHtml(htmlDescription));
		}

		// 60 pixels above and below when the row has neither description nor thumbnail.
		if (htmlDescription.equalsIgnoreCase("")&& currentitem.get("ThumbnailURL").equalsIgnoreCase(""))
			tl.setPadding(0, 60, 0, 60);
		else
			tl.setPadding(0, 0, 0, 0);

		// Prices of "0" and "0.00" are not shown; any other string must parse as a double,
		// otherwise Double.valueOf throws. Category rows carry no Price and show none.
		if (currentitem.get("Price") != null && !currentitem.get("Price").equalsIgnoreCase("0")
				&& !currentitem.get("Price").equalsIgnoreCase("0.00")) {

			// PriceFormatter.beginPrice starts the text from tv4 and the currency, and
			// TextViewFormatter.appendFormattedText appends the price formatted with "%.2f";
			// "0.001" passes the string test above but formats to "0.00" and is hidden below.
			StringBuilder price = PriceFormatter.beginPrice(tv4, 0, selectedCurrency);
			TextViewFormatter.appendFormattedText("%.2f", new Object[]{Double.valueOf(currentitem.get("Price"))}, price, tv4);

			if (!String.format("%.2f", Double.valueOf(currentitem.get("Price")))
					.equalsIgnoreCase("0.00")) {
				tv4.setVisibility(View.VISIBLE);

                // Under corporate ordering the price is hidden unless ShowMenuPrice is also
                // "true".
                SharedPreferences MenuPrice = activity.getSharedPreferences("CorporateOrdering", 0);
                String ShowMenuPrice = MenuPrice.getString("ShowMenuPrice", "");
                String mCorporateOrdering = MenuPrice.getString("CorporateOrdering", "");
                    if (mCorporateOrdering.equalsIgnoreCase("true") && !ShowMenuPrice.equalsIgnoreCase("true")) {
                        tv4.setVisibility(View.INVISIBLE);
                    } else {
                    tv4.setVisibility(View.VISIBLE);
            }
			} else {
				tv4.setVisibility(View.INVISIBLE);
			}
		} else {
			// A zero or missing price is still written into the view, then hidden.
			tv4.setText(currentitem.get("Price"));

			tv4.setVisibility(View.INVISIBLE);
		}

		if (TextBooleanChecks.textEquals(tv7, "true")) {
			tv5.setVisibility(View.VISIBLE);
		} else {
			tv5.setVisibility(View.GONE);
		}

		if (TextBooleanChecks.textEquals(tv13, "true")) {
			tv9.setVisibility(View.VISIBLE);
		} else {
			tv9.setVisibility(View.GONE);
		}

		if (TextBooleanChecks.textEquals(tv14, "true")) {
			tv10.setVisibility(View.VISIBLE);
		} else {
			tv10.setVisibility(View.GONE);
		}

		if (TextBooleanChecks.textEquals(tv15, "true")) {
			tv11.setVisibility(View.VISIBLE);
		} else {
			tv11.setVisibility(View.GONE);
		}

		if (TextBooleanChecks.textEquals(tv16, "true")) {
			tv12.setVisibility(View.VISIBLE);
		} else {
			tv12.setVisibility(View.GONE);
		}

		// Header Entity ID: FoodOrdering's group rows are categories, keyed "CategoryId"
		tv3.setText(currentitem.get("CategoryId"));
		// Entity Type
		tv8.setText(currentitem.get("EntityType"));

		// The expand icon is visible only for SubCategory and SubSubCategory rows; Category rows,
		// which also expand, keep it INVISIBLE. Its image shows menuminus while expanded and
		// menuplus otherwise.
		if (addressList.get(groupPosition).get("EntityType")
				.equalsIgnoreCase("SubCategory") || addressList.get(groupPosition).get("EntityType")
				.equalsIgnoreCase("SubSubCategory")) {

			img.setVisibility(View.VISIBLE);
			img.setImageResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.menuplus);
		} else
			img.setVisibility(View.INVISIBLE);

		img.setImageResource((isExpanded) ? caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.menuminus
				: caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.menuplus);

		return v;
	}

    // ---- from AddressFormActivity2.4.java ----
        public EditText searchInput;

        /**
         * Checks whether one group row's item can be shipped. code is the item id and selectedItem
         * the value stored into OrderSession.selectedItem on success. The POST asks for the item's
         * menu details with Subject "Item"; an empty list, or an entry whose Shipping is missing,
         * empty or not "true", shows the not-available alert, and an entry with Shipping "true"
         * saves "Shipping" as the order type and opens the group row's item.
         */
        public final void loadShippingItem(final Activity acitivity, String code, final int groupPosition, final AlertDialog dialog, final String selectedItem) {
            final KProgressHUD progressHud = HudUtils.createProgressHud(acitivity, 1);
            progressHud.setAnimationSpeed(2);
            HudUtils.show(progressHud, false, 0.5f);
            try {
                String baseUrl = acitivity.getString(R.string.production_url);
                OrderSession.ensureSession();
                String strUrl = baseUrl + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
                JSONObject postData = new JSONObject();
                // code is sent as Id through String.valueOf, so a null id is sent as the text
                // "null".
                postData.put("Id", String.valueOf(code));
                postData.put("Subject", "Item");
                JsonObjectRequest jsonPostRequest = new JsonObjectRequest(Request.Method.POST, strUrl,
                        postData, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jObj = (JSONObject) response;
                        try {
                            JSONArray jArrItems = jObj.getJSONArray("restuarantMenuList");
                            // An empty list closes both the HUD and the popup before the alert.
                            if (jArrItems.length() == 0) {
                                if (progressHud != null && progressHud.isShowing())
                                    progressHud.dismiss();
                                if (dialog != null)
                                    dialog.dismiss();
                                AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                            } else {
                                if (dialog != null)
                                    dialog.dismiss();
                                // Each returned entry is handled on its own, so two shippable
                                // entries open the item twice, and a mixed list both opens it and
                                // shows the alert.
                                for (int i = 0; i < jArrItems.length(); i++) {
                                    JSONObject jObject = jArrItems.getJSONObject(i);
                                    if (jObject.has("Shipping")) {
                                        if (!TextUtils.isEmpty(jObject.getString("Shipping"))) {
                                            if (jObject.getString("Shipping").equalsIgnoreCase("true")) {
                                                OrderSession.ensureSession();
                                                // The ORDERTYPE preference is reached through the
                                                // outer activity field, not the acitivity parameter;
                                                // once "Shipping" is stored, later item taps go
                                                // straight to the shipping check.
                                                SharedPreferences preferences = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putString("ORDERTYPE", "Shipping");
                                                editor.apply();
                                                OrderSession.selectedItem = selectedItem;
                                                // getGroupRow(groupPosition) is the tapped row;
                                                // openItemDetails takes its category fields from
                                                // currentItem.
                                                HashMap<String, String> itemMap = getGroupRow(groupPosition);
                                                openItemDetails(itemMap);
                                            } else
                                                AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                        } else
                                            AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                    } else
                                        AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                }
                                // Dismissed only after the loop; a JSONException inside the loop
                                // closes the HUD in the catch instead.
                                progressHud.dismiss();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (progressHud != null && progressHud.isShowing())
                                progressHud.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Errors only close the HUD; the popup stays open.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressHud != null && progressHud.isShowing())
                            progressHud.dismiss();
                    }
                });
                AppController.getInstance().add(jsonPostRequest);
            } catch (Exception e) {
                if (progressHud.isShowing())
                    progressHud.dismiss();
                e.printStackTrace();
            }
        }

        /**
         * Same shipping check as loadShippingItem, for a child row: on success it opens
         * getChild(groupPosition, childPosition), so the group's child list must still hold that
         * position.
         */
        public final void loadShippingItemChild(final Activity acitivity, String code, final int groupPosition, final AlertDialog dialog, final int childPosition, final String selectedItem) {
            final KProgressHUD progressHud = HudUtils.createProgressHud(acitivity, 1);
            progressHud.setAnimationSpeed(2);
            HudUtils.show(progressHud, false, 0.5f);
            try {
                String baseUrl = acitivity.getString(R.string.production_url);
                OrderSession.ensureSession();
                String strUrl = baseUrl + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
                JSONObject postData = new JSONObject();
                postData.put("Id", String.valueOf(code));
                postData.put("Subject", "Item");
                JsonObjectRequest jsonPostRequest = new JsonObjectRequest(Request.Method.POST, strUrl,
                        postData, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jObj = (JSONObject) response;
                        try {
                            JSONArray jArrItems = jObj.getJSONArray("restuarantMenuList");
                            if (jArrItems.length() == 0) {
                                if (progressHud != null && progressHud.isShowing())
                                    progressHud.dismiss();
                                if (dialog != null)
                                    dialog.dismiss();
                                AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                            } else {
                                if (dialog != null)
                                    dialog.dismiss();
                                for (int i = 0; i < jArrItems.length(); i++) {
                                    JSONObject jObject = jArrItems.getJSONObject(i);
                                    if (jObject.has("Shipping")) {
                                        if (!TextUtils.isEmpty(jObject.getString("Shipping"))) {
                                            if (jObject.getString("Shipping").equalsIgnoreCase("true")) {
                                                OrderSession.ensureSession();
                                                SharedPreferences preferences = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putString("ORDERTYPE", "Shipping");
                                                editor.apply();
                                                OrderSession.selectedItem = selectedItem;
                                                // The child map, not the group row, is opened here;
                                                // its category fields still come from currentItem.
                                                HashMap<String, String> itemMap = getChild(groupPosition, childPosition);
                                                openItemDetails(itemMap);
                                            } else
                                                AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                        } else
                                            AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                    } else
                                        AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                }
                                progressHud.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (progressHud != null && progressHud.isShowing())
                                progressHud.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressHud != null && progressHud.isShowing())
                            progressHud.dismiss();
                    }
                });
                AppController.getInstance().add(jsonPostRequest);
            } catch (Exception e) {
                if (progressHud.isShowing())
                    progressHud.dismiss();
                e.printStackTrace();
            }
        }

    // ---- from AddressFormActivity2.5.java ----

    private static final String STYLE_PREF = "PageStyles";

    /**
     * Handles a tap on a child row and returns false in every case. Only children whose EntityType
     * is "Item" go on, through the double-tap guard and the CANMAKEORDERS gate. View-only children
     * open at once; with no saved order type the popup is built as in onGroupClick but with the
     * child's position; a saved "Shipping" runs loadShippingItemChild, and any other saved type
     * opens the child.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
        // The category fields (ViewOnly, TimeStatus, CategoryId, TimePeriodId) are those of the
        // group's own row: the callers hand no separate category map to the constructor.
        currentItem = addressList.get(groupPosition);

        boolean clickable = false;
        // The first test is implied by the second: a child is clickable only when its EntityType
        // is "Item", so a SubCategory child, such as a nested header row added by the loader, does
        // nothing when tapped.
        if (groupPosition == 0) {

            if ((!categoryItems0.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems0.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {
                clickable = true;
            }

        } else if (groupPosition == 1) {

            if ((!categoryItems1.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems1.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {
                clickable = true;

            }

        } else if (groupPosition == 2) {

            if ((!categoryItems2.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems2.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 3) {

            if ((!categoryItems3.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems3.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {
                clickable = true;

            }

        } else if (groupPosition == 4) {

            if ((!categoryItems4.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems4.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 5) {

            if ((!categoryItems5.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems5.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 6) {

            if ((!categoryItems6.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems6.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 7) {

            if ((!categoryItems7.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems7.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 8) {

            if ((!categoryItems8.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems8.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 9) {

            if ((!categoryItems9.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems9.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 10) {

            if ((!categoryItems10.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems10.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 11) {

            if ((!categoryItems11.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems11.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 12) {

            if ((!categoryItems12.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems12.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 13) {

            if ((!categoryItems13.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems13.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 14) {

            if ((!categoryItems14.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems14.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 15) {

            if ((!categoryItems15.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems15.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 16) {

            if ((!categoryItems16.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems16.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 17) {

            if ((!categoryItems17.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems17.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 18) {

            if ((!categoryItems18.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems18.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {
                clickable = true;

            }

        } else if (groupPosition == 19) {

            if ((!categoryItems19.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems19.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 20) {

            if ((!categoryItems20.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems20.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 21) {

            if ((!categoryItems21.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems21.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 22) {

            if ((!categoryItems22.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems22.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 23) {

            if ((!categoryItems23.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems23.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 24) {

            if ((!categoryItems24.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems24.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 25) {

            if ((!categoryItems25.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems25.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 26) {

            if ((!categoryItems26.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems26.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 27) {

            if ((!childrenOfGroup27.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && childrenOfGroup27.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 28) {

            if ((!categoryItems28.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems28.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;

            }

        } else if (groupPosition == 29) {

            if ((!categoryItems29.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems29.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        } else if (groupPosition == 30) {

            if ((!categoryItems30.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))
                    && categoryItems30.get(childPosition).get("EntityType").equalsIgnoreCase("Item")) {

                clickable = true;
            }

        }

        if (clickable) {
            // Prevent rapid successive clicks
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return false;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            SharedPreferences prefs = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            String orderType = prefs.getString("ORDERTYPE", null);
            SharedPreferences canMakeOrdersPrefs = activity.getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
            boolean canMakeOrders = canMakeOrdersPrefs.getBoolean("SHOWPOPUP", true);
            // The session is ensured before the ordering gate is checked, so that also
            // runs when orders are disabled.
            OrderSession.ensureSession();
            // With ordering turned off the tap ends here, after lastClickTime was updated.
            if (!canMakeOrders) {
                return false;
            }
            // Items shown for viewing only open their details directly
            if (currentItem.get("ViewOnly").equalsIgnoreCase("")
                    || currentItem.get("ViewOnly").equalsIgnoreCase("true")) {
                // This reads the group row's ViewOnly, so every child of a view-only category
                // opens directly.
                openItemDetails(getChild(groupPosition, childPosition));
                return false;
            }

            // No saved order type: one is collected through the popup, or the offline dialog,
            // before the child opens.
            if (TextUtils.isEmpty(orderType)) {

                SharedPreferences page_styles = activity.getSharedPreferences(STYLE_PREF, 0);
                final String back_ColorSettings = page_styles.getString("PageStylesBackgroundColor", "");
                final String text_ColorSettings = page_styles.getString("PageStylesBodyFont", "");
                final String body_TextColorSettings = page_styles.getString("PageStylesBodyTextColor", "");
                final String button_ColorSettings = page_styles.getString("PageStylesButtonColor", "");
                final String button_Hightligh_color = page_styles.getString("PageStylesButtonHighlightColor", "");
                final String button_Opcity_value = page_styles.getString("PageStylesButtonOpacity", "");
                final String button_Shadow_color = page_styles.getString("PageStylesButtonShadowColor", "");
                final String button_TextColorSettings = page_styles.getString("PageStylesButtonTextColor", "");
                final String button_TextFontSettings = page_styles.getString("PageStylesButtonTextFont", "");
                final String showTitle_Settings = page_styles.getString("PageStylesShowTitle", "");
                String textColor = page_styles.getString("PageStylesTextColor", "");
                String title_BarColorSettings = page_styles.getString("PageStylesTitleBarColor", "");
                String title_Barfont = page_styles.getString("PageStylesTitleBarFont", "");

                // Offline taps go to the styled dialog in the else branch below.
                if (Internet_Service.isConnected) {

                    // While delivery is unavailable, a connected tap shows nothing.
                    if (deliveryAvailable) {

                        // The popup for a child is built the same way as for a group: the host
                        // window's height is set to MATCH_PARENT, the layout is inflated, and
                        // every popup field is rebound to the new views.
                        orderTypeDialogBuilder = new AlertDialog.Builder(activity);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.order_type_popup, null);

                        orderTypeDialogBuilder.setView(dialogView);
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        activity.getWindow().setAttributes(lp);

                        TextView menuViewPrompt = dialogView.findViewById(R.id.shiftPickUp);
                        addressAutoComplete = dialogView.findViewById(R.id.DZoneLine1);
                        addressLine2Field = dialogView.findViewById(R.id.DZoneLine2);
                        cityField = dialogView.findViewById(R.id.DZoneCity);
                        stateField = dialogView.findViewById(R.id.DZoneState);
                        zipField = dialogView.findViewById(R.id.DZoneZip);
                        EditText doorNoField = dialogView.findViewById(R.id.DZoneDoorNo);
                        EditText landmarkField = dialogView.findViewById(R.id.DZoneLandMark);

                        LinearLayout deliveryAddressCheck = dialogView.findViewById(R.id.delivery_address_check);
                        LinearLayout shippingAddressCheck = dialogView.findViewById(R.id.Shipping_address_check);
                        shippingAddressField = dialogView.findViewById(R.id.ShippingAddress);
                        shippingCountrySpinner = dialogView.findViewById(R.id.ShippingCountry);
                        shippingStateSpinner = dialogView.findViewById(R.id.ShippingState);

                        shippingCityField = dialogView.findViewById(R.id.ShippingCity);
                        shippingZipField = dialogView.findViewById(R.id.ShippingZip);
                        checkAddressButton = dialogView.findViewById(R.id.DZoneCheckBtn);
                        TextView deliveryTypeLabel = dialogView.findViewById(R.id.textView1);

                        orderTypeSpinner = dialogView.findViewById(R.id.order_type_spinner);

                        // The spinner stays empty until the answer to loadOrderTypes arrives.
                        loadOrderTypes(deliveryArea, orderTypeSpinner, activity);
                        deliveryAddressCheck.setVisibility(View.GONE);
                        shippingAddressCheck.setVisibility(View.GONE);
                        checkAddressButton.setVisibility(View.GONE);

                        // This OrderTypeSelectionListener gets childPosition in addition to the
                        // arguments the group popup passes.
                        orderTypeSpinner.setOnItemSelectedListener(new OrderTypeSelectionListener(this,
                                deliveryAddressCheck, shippingAddressCheck, deliveryTypeLabel, activity, groupPosition,
                                childPosition));

                        shippingCountrySpinner.setOnItemSelectedListener(new CountrySelectionListener(this, activity));

                        // The child popup uses SpinnerSelectionListener for the state spinner,
                        // where the group popup uses SpinnerSelectionListener2.
                        shippingStateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

                        PlacesAutocompleteAdapter addressAdapter = new PlacesAutocompleteAdapter(activity,
                                R.layout.autocomplete_list_item);

                        addressAutoComplete.setAdapter(addressAdapter);
                        addressAutoComplete.setOnItemClickListener(new AddressSuggestionClickListener(this));
                        searchAddressButton = dialogView.findViewById(R.id.DZonesearchaddress);
                        layout = dialogView.findViewById(R.id.saved_address_layout);

                        RelativeLayout titleBar = dialogView.findViewById(R.id.relativelayout1);
                        savedAddressSpinner = dialogView.findViewById(R.id.MySavedAddress);
                        closeAlertButton = dialogView.findViewById(R.id.closealert);

                        // Title styling follows the same rules as the group popup: only "true"
                        // shows the title, with title-bar colour, font and text colour; otherwise
                        // it is INVISIBLE over the page background colour at zero elevation.
                        // DrawableFactory.colorBackground is used here where the group popup calls
                        // DrawableFactory.fromColor.
                        if (!showTitle_Settings.equalsIgnoreCase("")) {
                            if (showTitle_Settings.equalsIgnoreCase("true")) {
                                deliveryTypeLabel.setVisibility(View.VISIBLE);
                                if (!title_BarColorSettings.equalsIgnoreCase("")) {

                                    titleBar.setBackground(DrawableFactory.colorBackground(title_BarColorSettings));
                                    titleBar.setElevation(
                                            activity.getResources().getDimension(R.dimen.hearder_elevation));
                                }
                                if (!title_Barfont.equalsIgnoreCase("")) {
                                    String fontPathss = null;
                                    if (title_Barfont.equalsIgnoreCase("Arial")) {
                                        fontPathss = "fonts/arial.ttf";
                                    } else if (title_Barfont.equalsIgnoreCase("Courier New")) {
                                        fontPathss = "fonts/courier new.ttf";
                                    } else if (title_Barfont.equalsIgnoreCase("Georgia")) {
                                        fontPathss = "fonts/georgia regular.ttf";
                                    } else if (title_Barfont.equalsIgnoreCase("Times New Roman")) {
                                        fontPathss = "fonts/times new roman regular.ttf";
                                    } else if (title_Barfont.equalsIgnoreCase("Trebuchet MS")) {
                                        fontPathss = "fonts/Trebuchet MS.ttf";
                                    } else if (title_Barfont.equalsIgnoreCase("Verdana")) {
                                        fontPathss = "fonts/verdana regular.ttf";
                                    } else if (title_Barfont.equalsIgnoreCase("Cambria")) {
                                        fontPathss = "fonts/cambria.ttf";
                                    } else if (title_Barfont.equalsIgnoreCase("Franklin Gothic Book")) {
                                        fontPathss = "fonts/franklin gothic book.ttf";
                                    }

                                    Typeface type = fontPathss == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPathss);
                                    deliveryTypeLabel.setTypeface(type);
                                }

                                if (!textColor.equalsIgnoreCase("")) {

                                    deliveryTypeLabel.setTextColor(Color.parseColor(textColor));
                                    closeAlertButton.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);

                                }

                            } else {

                                deliveryTypeLabel.setVisibility(View.INVISIBLE);
                                if (!back_ColorSettings.equalsIgnoreCase("")) {

                                    titleBar.setBackground(DrawableFactory.colorBackground(back_ColorSettings));
                                    titleBar.setElevation(
                                            activity.getResources().getDimension(R.dimen.hearder_zero_elevation));

                                }

                            }

                        } else {

                            deliveryTypeLabel.setVisibility(View.INVISIBLE);
                            if (!back_ColorSettings.equalsIgnoreCase("")) {

                                titleBar.setBackground(DrawableFactory.colorBackground(back_ColorSettings));
                                titleBar.setElevation(
                                        activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                            }

                        }

                        SharedPreferences menuColorsPrefs = activity.getSharedPreferences("MenuColorssettings1",
                                Context.MODE_PRIVATE);
                        // A non-zero Length with a shown title lets the section-bar colours
                        // override; otherwise the title and close icon turn black, and with zero
                        // Length the title font is applied again.
                        int Length = menuColorsPrefs.getInt("Length", 0);
                        if (Length != 0) {
                            if (!showTitle_Settings.equalsIgnoreCase("")
                                    && showTitle_Settings.equalsIgnoreCase("true")) {

                                String sectionBarColor = menuColorsPrefs.getString("SectionBarColor", "");
                                String sectionBarTextColor = menuColorsPrefs.getString("SectionBarTextColor", "");

                                if (!sectionBarTextColor.equalsIgnoreCase("")) {

                                    deliveryTypeLabel.setTextColor(Color.parseColor(sectionBarTextColor));
                                    closeAlertButton.setColorFilter(Color.parseColor(sectionBarTextColor),
                                            PorterDuff.Mode.MULTIPLY);

                                }
                                if (!sectionBarColor.equalsIgnoreCase("")) {

                                    titleBar.setBackground(DrawableFactory.colorBackground(sectionBarColor));
                                    titleBar.setElevation(
                                            activity.getResources().getDimension(R.dimen.hearder_elevation));
                                }
                            } else {

                                deliveryTypeLabel.setTextColor(Color.parseColor("#000000"));
                                closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                            }
                        } else {

                            if (showTitle_Settings.equalsIgnoreCase("")
                                    || !showTitle_Settings.equalsIgnoreCase("true")) {
                                deliveryTypeLabel.setTextColor(Color.parseColor("#000000"));
                                closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                            }
                            if (!title_Barfont.equalsIgnoreCase("")) {
                                String fontPathss = null;
                                if (title_Barfont.equalsIgnoreCase("Arial")) {
                                    fontPathss = "fonts/arial.ttf";
                                } else if (title_Barfont.equalsIgnoreCase("Courier New")) {
                                    fontPathss = "fonts/courier new.ttf";
                                } else if (title_Barfont.equalsIgnoreCase("Georgia")) {
                                    fontPathss = "fonts/georgia regular.ttf";
                                } else if (title_Barfont.equalsIgnoreCase("Times New Roman")) {
                                    fontPathss = "fonts/times new roman regular.ttf";
                                } else if (title_Barfont.equalsIgnoreCase("Trebuchet MS")) {
                                    fontPathss = "fonts/Trebuchet MS.ttf";
                                } else if (title_Barfont.equalsIgnoreCase("Verdana")) {
                                    fontPathss = "fonts/verdana regular.ttf";
                                } else if (title_Barfont.equalsIgnoreCase("Cambria")) {
                                    fontPathss = "fonts/cambria.ttf";
                                } else if (title_Barfont.equalsIgnoreCase("Franklin Gothic Book")) {
                                    fontPathss = "fonts/franklin gothic book.ttf";
                                }
                                Typeface type = fontPathss == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPathss);
                                deliveryTypeLabel.setTypeface(type);
                            }

                        }
                        // text_ColorSettings holds PageStylesBodyFont, so this applies the body
                        // font to every address field and the prompt label.
                        if (!text_ColorSettings.equalsIgnoreCase("")) {
                            String fontPathss = null;
                            if (text_ColorSettings.equalsIgnoreCase("Arial")) {
                                fontPathss = "fonts/arial.ttf";
                            } else if (text_ColorSettings.equalsIgnoreCase("Courier New")) {
                                fontPathss = "fonts/courier new.ttf";
                            } else if (text_ColorSettings.equalsIgnoreCase("Georgia")) {
                                fontPathss = "fonts/georgia regular.ttf";
                            } else if (text_ColorSettings.equalsIgnoreCase("Times New Roman")) {
                                fontPathss = "fonts/times new roman regular.ttf";
                            } else if (text_ColorSettings.equalsIgnoreCase("Trebuchet MS")) {
                                fontPathss = "fonts/Trebuchet MS.ttf";
                            } else if (text_ColorSettings.equalsIgnoreCase("Verdana")) {
                                fontPathss = "fonts/verdana regular.ttf";
                            } else if (text_ColorSettings.equalsIgnoreCase("Cambria")) {
                                fontPathss = "fonts/cambria.ttf";
                            } else if (text_ColorSettings.equalsIgnoreCase("Franklin Gothic Book")) {
                                fontPathss = "fonts/franklin gothic book.ttf";
                            }

                            Typeface type = fontPathss == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPathss);
                            addressAutoComplete.setTypeface(type);
                            addressLine2Field.setTypeface(type);
                            cityField.setTypeface(type);
                            stateField.setTypeface(type);
                            zipField.setTypeface(type);
                            doorNoField.setTypeface(type);
                            landmarkField.setTypeface(type);

                            shippingAddressField.setTypeface(type);

                            shippingCityField.setTypeface(type);
                            shippingZipField.setTypeface(type);
                            menuViewPrompt.setTypeface(type);
                        }
                        if (!button_TextFontSettings.equalsIgnoreCase("")) {
                            String fontPathss = null;
                            if (button_TextFontSettings.equalsIgnoreCase("Arial")) {
                                fontPathss = "fonts/arial.ttf";
                            } else if (button_TextFontSettings.equalsIgnoreCase("Courier New")) {
                                fontPathss = "fonts/courier new.ttf";
                            } else if (button_TextFontSettings.equalsIgnoreCase("Georgia")) {
                                fontPathss = "fonts/georgia regular.ttf";
                            } else if (button_TextFontSettings.equalsIgnoreCase("Times New Roman")) {
                                fontPathss = "fonts/times new roman regular.ttf";
                            } else if (button_TextFontSettings.equalsIgnoreCase("Trebuchet MS")) {
                                fontPathss = "fonts/Trebuchet MS.ttf";
                            } else if (button_TextFontSettings.equalsIgnoreCase("Verdana")) {
                                fontPathss = "fonts/verdana regular.ttf";
                            } else if (button_TextFontSettings.equalsIgnoreCase("Cambria")) {
                                fontPathss = "fonts/cambria.ttf";
                            } else if (button_TextFontSettings.equalsIgnoreCase("Franklin Gothic Book")) {
                                fontPathss = "fonts/franklin gothic book.ttf";
                            }

                            Typeface type = fontPathss == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPathss);
                            checkAddressButton.setTypeface(type);

                        }

                        // The body text colour is parsed for each field;
                        // TextColorHelper.applyTextColors receives the zip, door number and
                        // landmark fields, each paired with that colour.
                        if (!body_TextColorSettings.equalsIgnoreCase("")) {

                            addressAutoComplete.setTextColor(Color.parseColor(body_TextColorSettings));
                            addressLine2Field.setTextColor(Color.parseColor(body_TextColorSettings));
                            cityField.setTextColor(Color.parseColor(body_TextColorSettings));
                            stateField.setTextColor(Color.parseColor(body_TextColorSettings));

                            TextColorHelper.applyTextColors(body_TextColorSettings, zipField,
                                    body_TextColorSettings, doorNoField, body_TextColorSettings, landmarkField);

                            shippingAddressField.setTextColor(Color.parseColor(body_TextColorSettings));

                            shippingCityField.setTextColor(Color.parseColor(body_TextColorSettings));
                            shippingZipField.setTextColor(Color.parseColor(body_TextColorSettings));

                        }
                        // The button text colour is applied only when a button colour is also set,
                        // and the opacity string must parse as a float.
                        if (!button_ColorSettings.equalsIgnoreCase("")) {

                            if (!button_TextColorSettings.equalsIgnoreCase(""))
                                checkAddressButton.setTextColor(Color.parseColor(button_TextColorSettings));

                            checkAddressButton.setBackground(DrawableFactory.buttonBackground(activity,
                                    button_ColorSettings, button_Shadow_color, 8));
                            if (button_Opcity_value != null && !button_Opcity_value.equalsIgnoreCase("")) {
                                float opacity = Float.parseFloat(button_Opcity_value);
                                ButtonAnimations.fadeButton(opacity, opacity, true,
                                        checkAddressButton);
                            }
                        }

                        checkAddressButton.setOnTouchListener(new CheckAddressTouchListener(this,
                                activity, button_ColorSettings, button_Hightligh_color, button_Shadow_color,
                                button_Opcity_value, button_TextColorSettings));

                        savedAddressSpinner.setOnItemSelectedListener(
                                new SavedAddressSelectionListener(this, doorNoField, landmarkField));
                        searchAddressButton.setOnClickListener(new SearchAddressClickListener(this, activity));

                        // AddressSubmitClickListener receives both positions, the shipping
                        // section, the body font and the door number and landmark fields.
                        checkAddressButton.setOnClickListener(new AddressSubmitClickListener(
                                this, activity, shippingAddressCheck, text_ColorSettings, groupPosition,
                                childPosition, doorNoField, landmarkField));

                        // Same non-cancelable popup as the group path; CancelDismissListener runs
                        // only on an explicit cancel(), and KeyboardDismissListener handles the
                        // close icon.
                        orderTypeDialog = orderTypeDialogBuilder.create();
                        orderTypeDialog.setCancelable(false);
                        orderTypeDialog.show();
                        orderTypeDialog.setOnCancelListener(new CancelDismissListener(this));

                        closeAlertButton.setOnClickListener(new KeyboardDismissListener(this, activity));

                    }
                } else {
                    // Offline: OrderTypePopupClickListener gets both positions and every style
                    // value for the retry.
                    DialogHelper.show(activity, text_ColorSettings, button_TextFontSettings,
                            button_ColorSettings, button_TextColorSettings, button_Shadow_color, button_Opcity_value,
                            button_Hightligh_color);

                    DialogHelper.actionButton.setOnClickListener(new OrderTypePopupClickListener(this, activity,
                            groupPosition, childPosition, showTitle_Settings, title_BarColorSettings, title_Barfont,
                            textColor, back_ColorSettings, text_ColorSettings, button_TextFontSettings,
                            body_TextColorSettings, button_ColorSettings, button_TextColorSettings,
                            button_Shadow_color, button_Opcity_value, button_Hightligh_color));

                    DialogHelper.dialog.setOnKeyListener(new ProfileBackKeyListener(this));

                }
            } else {
                // An order type is already chosen: decide based on it
                if (orderType.equalsIgnoreCase("Shipping")) {
                    // The shipping check stores OrderSession.orderData as the selected item, where
                    // the group path passes OrderSession.shippingDetails; orderTypeDialog may be
                    // null, which loadShippingItemChild checks.
                    loadShippingItemChild(activity, getChild(groupPosition, childPosition).get("Id"),
                            groupPosition, orderTypeDialog, childPosition, OrderSession.orderData);
                } else {
                    // Any saved order type other than "Shipping", such as "Delivery", opens the
                    // child without a new address check.
                    openItemDetails(getChild(groupPosition, childPosition));
                }
            }
        }
        // Returning false leaves child clicks to the list's default handling.
        return false;
    }

    // ---- from AddressFormActivity2.6.java ----

    public String searchAddress;
    public EditText addressLine1Field;
    public RelativeLayout deliveryLayout;
    public String restaurantName;
    public String restaurantAddress;
    public String restaurantCity;
    public String restaurantState;
    public String restaurantZip;
    public String restaurantPhone;
    public String selectedLocationId;
    public String latitude;
    public String longitude;
    public String deliveryLine1;
    public String deliveryCity;
    public String deliveryZip;
    public String orderType;
    public String pickupTime;
    public String deliveryTime;
    public String itemId;
    public String itemName;


    /**
     * Asks for ACCESS_FINE_LOCATION through Dexter. Granted: isLookupEnabled becomes true and the
     * device location settings are checked against apiRequest, with LocationSuccessListener2 and
     * LocationSettingsFailureListener3 attached. Permanently denied: the app's system settings
     * page opens. Any other denial does nothing.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)

                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        isLookupEnabled =true;
                        // The listeners are registered with the host activity, so the tasks API
                        // drops them when that activity stops.
                        Task<LocationSettingsResponse> task = apiService.checkLocationSettings(apiRequest);
                        task.addOnSuccessListener(AddressFormActivity2.this.activity, new LocationSuccessListener2(AddressFormActivity2.this));
                        task.addOnFailureListener(AddressFormActivity2.this.activity, new LocationSettingsFailureListener3(AddressFormActivity2.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The settings page is opened for a package name given as a literal,
                            // not read from the context.
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AddressFormActivity2.this.activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // A rationale request continues the permission request without showing an
                        // explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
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
     * Delivery address check for a tapped child row, with the same request, parsing and acceptance
     * rules as DeliveryZoneTask; an accepted address opens getChild(groupPosition, childPosition)
     * and also sets OrderSession.deliveryMode, totalDistance and certainAmount. Its fields hide
     * the outer fields of the same names, including activity and deliveryFee.
     */
    public class DeliveryZoneCheckTask extends AsyncTask<Void, Void, Void> {
        /** The adapter this task belongs to (the zone-details handlers read its userId). */
        public final AddressFormActivity2 outer = AddressFormActivity2.this;

        public String zoneId,deliveryFee ,line1 = null, city = null, state = null, zip = null,locationId,minimumDistance,
                minimumOrder=null,mileageCharge=null,radius=null,line2=null,totalDistance=null;
        public String savedLine1 = null, savedLine2 = null, savedCity = null, savedState = null;
        public int groupPosition, childPosition;
        public KProgressHUD progressHud;
        public Activity activity;
        /**
         * Answer of checkExistingOrder, kept on the task so the static method can read it after
         * its loop.
         */
        public String existingOrderStatus;

        /**
         * Copies the address, location, both positions, activity and line2; zoneId and deliveryFee
         * stay null until doInBackground fills them, whatever values were passed.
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

        /**
         * Builds the HUD through ProgressHudFactory and configures it with HudUtils.configure;
         * onPostExecute dismisses it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = ProgressHudFactory.createProgressHud(activity, 1);
            progressHud.setAnimationSpeed(2);
            HudUtils.configure(progressHud, false, 0.5f);
        }

        /**
         * Worker-thread part: one blocking POST of the address and a parse of the answer with
         * XmlParser.parse. Exceptions are printed and swallowed, leaving the fields as far as they
         * were filled.
         */
        @Override
        public Void doInBackground(Void... voids) {
            NodeList nList;

            try {
                XmlParser parser = new XmlParser(13);
                HttpClient httpClient = new DefaultHttpClient();
                // Address parts are escaped with escapeXml, so "A & B" goes in as "A &amp; B"; a
                // null part becomes the text "null" in the XML.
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
                // The last child element of the last GetAllSetingsListbyDriversZones node wins,
                // and a node with no children resets the four settings to null. The loop reuses
                // element, which no longer points at the root once a child has been read.
                nList = element.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int i = 0; i < nList.getLength(); i++) {
                    line = (Element) nList.item(i);
                    NodeList nodeList = line.getChildNodes();
                    if (nodeList.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int j = 0; j < nodeList.getLength(); j++) {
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
            // htmlEncode replaces &, <, >, " and ' with entities; null stays null.
            return value == null ? null : TextUtils.htmlEncode(value);
        }

        /**
         * Same outcome rules as DeliveryZoneTask.onPostExecute: a ZoneId other than the all-zero
         * GUID without DeliveryFee, or the all-zero GUID with one, is accepted; anything else,
         * including a failed request, shows the out-of-range alert.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (zoneId != null) {
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {

                    deliveryAvailable = true;
                    final String message = "Good news. The selected restaurant delivers to " + line1 + " Location.";
                    AlertHelper.showAlert(activity, message, dialogTitle);
                    // Opens the tapped child, so the group's child list must still contain that
                    // position.
                    openItemDetails(getChild(groupPosition, childPosition));
                    orderTypeDialog.dismiss();

                    SharedPreferences.Editor editorType = AddressFormActivity2.this.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                    editorType.putString("ORDERTYPE", "Delivery");
                    editorType.apply();
                    // The child path stores "1" in deliveryMode, where the group path sets
                    // orderTypeCode.
                    OrderSession.deliveryMode = "1";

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

                    // commit() writes the address synchronously before the zone-details request is
                    // queued.
                    editor.commit();
                    try {
                        String url = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";
                        JSONObject jsonObject = new JSONObject("{\"ZoneId\":\"" + zoneId + "\"}");
                        // DeliveryZoneResponse receives the answer together with this task and
                        // NoOpErrorHandler the errors; exceptions while building the request are
                        // swallowed.
                        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new DeliveryZoneResponse(this), new NoOpErrorHandler(this));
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

                    // Radius and mileage charge are parsed with NumberParser.parseFormatted; the
                    // mileage fee exists only when both parse, as in the group path.
                    DecimalFormat format1 = DecimalFormats.createDecimalFormat("0.00", 2);
                    Double selDeliveryFee = null;

                    if (radius != null && !radius.equalsIgnoreCase(""))
                        selDeliveryFee = NumberParser.parseFormatted(radius, format1);


                    Double mileageCharge1 = null;
                    if (mileageCharge != null && !mileageCharge.equalsIgnoreCase(""))
                        mileageCharge1 = NumberParser.parseFormatted(mileageCharge, format1);

                    Double totalDeliveryFee = null;
                    if (selDeliveryFee != null && mileageCharge1 != null)
                        totalDeliveryFee = MoneyCalc.multiplyFormatted(mileageCharge1,selDeliveryFee,format1);
                    format1.setMaximumFractionDigits(2);
                    OrderSession.deliveryFee = deliveryFee;
                    // A missing radius or mileage charge is stored as null, which the cart
                    // reads as no mileage.
                    OrderSession.radius = selDeliveryFee == null ? null : format1.format(Double.parseDouble(radius));
                    OrderSession.mileageFee = totalDeliveryFee == null ? null : String.valueOf(format1.format(totalDeliveryFee));
                    // totalDistance is stored in this path even when it is null or empty.
                    OrderSession.totalDistance = totalDistance;

                    // Example: TotalDistance "2" and AdditionalDeliveryTime "7.5" store "15";
                    // without a positive distance or additional time the value is "30", and a
                    // failed request keeps the earlier value.
                    if (totalDistance != null && !totalDistance.equalsIgnoreCase("")
                            && Double.parseDouble(totalDistance) > 0) {
                        try {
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
                                        averagGetDeliveryTime = parser.getValue(e, "AdditionalDeliveryTime");
                                    }
                                }
                            }
                            if (averagGetDeliveryTime != null
                                    && !averagGetDeliveryTime.equalsIgnoreCase("")
                                    && Double.parseDouble(averagGetDeliveryTime) > 0) {
                                double deliveryMinutes = Double.parseDouble(totalDistance) * Double.parseDouble(averagGetDeliveryTime);
                                OrderSession.deliveryTime = String.valueOf(Math.round(deliveryMinutes));
                              } else
                                OrderSession.deliveryTime = "30";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        OrderSession.deliveryTime = "30";

                    if (minimumOrder != null && !minimumOrder.equalsIgnoreCase("")) {
                        OrderSession.minimumOrder = minimumOrder;
                    } else
                        OrderSession.minimumOrder = "0";
                    // certainAmount is reset to "0" for each accepted address.
                    OrderSession.certainAmount = "0";

                    // userId is the outer field; a null user skips the promotion check.
                    if (userId != null) {
                        checkFirstTimePromotion(locationId,userId,deliveryFee,activity);

                    }
                } else {
                    String msg = "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.";
                    AlertHelper.showAlert(activity, msg, dialogTitle);
                }
            } else {
                String msg = "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.";
                AlertHelper.showAlert(activity, msg, dialogTitle);
            }

            // Dismissed on every path.
            progressHud.dismiss();
        }
        /**
         * Queues an async request asking whether the FirstTimeOrder area promotion still has
         * permits for this location. The session values set above are kept.
         */
        public final void checkFirstTimePromotion(String locationId,String userId,String deliveryFee,Activity activity){
            try{
                String baseUrl = activity.getString(R.string.production_url);
                OrderSession.init();
                String url = baseUrl + "Services/DeliveryZoneService.svc/json/"+
                        "DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="+locationId+"&AreaPromotionName=FirstTimeOrder";

                // GET is used with a null body; the parameters travel in the query string.
                JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET,
                        url, null, new Response.Listener() {
                    @Override
                    public void onResponse(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        try {
                            // The first entry is the permit count: a positive value such as "2"
                            // runs checkExistingOrder with this task, while "0", a negative value
                            // or an empty list does nothing. Volley errors are only printed.
                            JSONArray jsonArray = jsonObject.getJSONArray("AreapromotionPermitcountList");
                            if(jsonArray.length() != 0) {
                                int permitCount = Integer.parseInt(jsonArray.getString(0));
                                if(permitCount != 0)
                                {
                                    if (permitCount > 0){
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
         * Static helper: asks the order service whether the user already has an order, keeps the
         * answer in the task's existingOrderStatus, then adjusts the session fee. The request is
         * synchronous and runs in the calling thread, here the Volley listener of
         * checkFirstTimePromotion.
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
                    // With several UserOrderStatus nodes the last value stays; with none,
                    // existingOrderStatus is left unchanged.
                    deliveryZoneCheckTask.existingOrderStatus = parser.getValue(line, "a:boolean");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A user who already has an order keeps the zone delivery fee. A user without one gets
            // a fee of "0.00". Any other value, or a null, leaves the session unchanged.
            if (deliveryZoneCheckTask.existingOrderStatus!=null) {
                if (deliveryZoneCheckTask.existingOrderStatus.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = deliveryFee;
                }else if (deliveryZoneCheckTask.existingOrderStatus.equalsIgnoreCase("false")) {
                    OrderSession.init();
                    OrderSession.deliveryFee = "0.00";
                }
            }
        }
    }

    /**
     * Loads one category's child rows from the sub-category store on a worker thread and hands
     * them to the adapter on the UI thread. It shows a non-cancelable HUD, collects matching rows
     * into loaded, each sub-category followed by its own rows, then appends them to items, calls
     * notifyDataSetChanged and closes the HUD.
     */
    public class CategoryItemsLoader extends AsyncTask<Void, Void, Void> {
        public KProgressHUD progressHud;
        /**
         * categoryId selects rows by their CategoryId; items is the list the adapter reads for the
         * group, which only onPostExecute changes.
         */
        public String categoryId;
        public List<HashMap<String, String>> items;
        // The rows found on the worker thread; items, the list the adapter reads, takes them in onPostExecute.
        public List<HashMap<String, String>> loaded = new ArrayList<>();
        /**
         * Keeps the category id and the target list; nothing runs until execute() is called.
         */
        public CategoryItemsLoader(String categoryId, List<HashMap<String, String>> items) {
            this.categoryId = categoryId;
            this.items = items;
        }

        /**
         * The HUD cannot be cancelled by the user and stays up until onPostExecute.
         */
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
            // Reads every stored sub-category row each time, including in each nested call for a
            // sub-category.
            List<MenuItem2> subCategories = new MenuSubCategoriesHelper(activity).getSubCategories();
            for (MenuItem2 item : subCategories) {
                // Matching ignores case, and item.categoryId must be non-null. Each match becomes
                // a map with the keys that the row views and openItemDetails read.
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
                    // The caller's list, which the adapter reads on the UI thread, is left alone
                    // here: the row is kept in loaded till onPostExecute.
                    loaded.add(map);
                    // A sub-category's own items are stored under its id: they are listed beneath its row.
                    if (item.entityType != null && item.entityType.equalsIgnoreCase("SubCategory")) {
                        // The nested loader runs doInBackground directly on the same worker
                        // thread, so its onPreExecute and onPostExecute never run and its rows
                        // reach the caller only through loaded. Example: category 10 holding S
                        // (SubCategory, id 20) and then I, with 20 holding J and K, gives S, J, K,
                        // I.
                        CategoryItemsLoader subCategoryLoader = new CategoryItemsLoader(item.id, items);
                        subCategoryLoader.doInBackground();
                        loaded.addAll(subCategoryLoader.loaded);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the list the adapter reads changes only here, right before
            // notifyDataSetChanged redraws the group.
            items.addAll(loaded);
            notifyDataSetChanged();
            progressHud.dismiss();
        }
    }
}
