package app.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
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
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;
import dialogs.DialogHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.HashMap;
import java.util.List;
import drawables.DrawableFactory;

// Adapter for the expandable menu. A click on an item row either opens the item or,
// when no order type is chosen yet, shows the order-type popup styled from the page settings.
public class MenuExpandableAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, OnRequestPermissionsResultCallback {

	/**
	 * The host activity is used for preferences, layout inflation, assets and window attributes.
	 */
	public final FoodOrderingLonestar activity;
	/**
	 * When this is false, the order-type popup is never built in the branch that inflates it here.
	 */
	public boolean popupEnabled = true;
	/**
	 * The click handler reads the "ViewOnly" key, which must be present before an item is clicked.
	 */
	public HashMap<String, String> categoryInfo = new HashMap<String, String>();
	/**
	 * This holds the elapsedRealtime of the last accepted item click. At 0, a click is only
	 * ignored in the first 2000 ms after boot.
	 */
	public long lastClickTime = 0;

	// Order type constants
	private static final String ORDER_TYPE_SHIPPING = "Shipping";
	// Child rows of groups 0 to 30
	public List<HashMap<String, String>> groupItems0;
	public List<HashMap<String, String>> groupItems1;
	public List<HashMap<String, String>> groupItems2;
	public List<HashMap<String, String>> groupItems3;
	public List<HashMap<String, String>> groupItems4;
	public List<HashMap<String, String>> groupItems5;
	public List<HashMap<String, String>> groupItems6;
	public List<HashMap<String, String>> groupItems7;
	public List<HashMap<String, String>> groupItems8;
	public List<HashMap<String, String>> groupItems9;
	public List<HashMap<String, String>> groupItems10;
	public List<HashMap<String, String>> groupItems11;
	public List<HashMap<String, String>> groupItems12;
	public List<HashMap<String, String>> groupItems13;
	public List<HashMap<String, String>> groupItems14;
	public List<HashMap<String, String>> groupItems15;
	public List<HashMap<String, String>> groupItems16;
	public List<HashMap<String, String>> groupItems17;
	public List<HashMap<String, String>> groupItems18;
	public List<HashMap<String, String>> groupItems19;
	public List<HashMap<String, String>> groupItems20;
	public List<HashMap<String, String>> groupItems21;
	public List<HashMap<String, String>> groupItems22;
	public List<HashMap<String, String>> groupItems23;
	public List<HashMap<String, String>> groupItems24;
	public List<HashMap<String, String>> groupItems25;
	public List<HashMap<String, String>> groupItems26;
	public List<HashMap<String, String>> groupItems27;
	public List<HashMap<String, String>> groupItems28;
	public List<HashMap<String, String>> groupItems29;
	public List<HashMap<String, String>> groupItems30;
	public String currentOrderType;
	public String defaultOrderType;
	// Order type UI components
	public EditText shippingAddress;
	public Spinner countrySpinner;
	public Spinner stateSpinner;
	public AlertDialog orderDialog;
	public AlertDialog.Builder orderDialogBuilder;
	public Spinner orderTypeSpinner;
	public Button checkButton;
	public CustomAutoCompleteTextView addressAutoComplete;
	public EditText addressLine2;
	public EditText cityField;
	public EditText stateField;
	public EditText zipField;
	public Spinner savedAddressSpinner;
	public EditText shippingCityField, shippingZipField;
	public ImageView addressSearchButton;
	public RelativeLayout savedAddressLayout;
	// Preferences keys
	private static final String ORDER_TYPE_PREF = "ORDERTYPE";
	/**
	 * The file name for the popup flag read with SHOW_POPUP_KEY.
	 */
	private static final String ORDER_POPUP_PREF = "CANMAKEORDERS";
	private static final String SHOW_POPUP_KEY = "SHOWPOPUP";
	public String lastName;
	public ImageView closeAlertButton;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        boolean isItem = false;
        if (groupPosition == 0) {
            // For an item row, EntityType must be present, or calling equalsIgnoreCase on null
            // throws. A value equal to "Item" can never equal "SubSubCategory", so in effect this
            // tests for "Item", ignoring case.
            isItem = !groupItems0.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems0.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 1) {
            isItem = !groupItems1.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems1.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 2) {
            isItem = !groupItems2.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems2.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 3) {
            isItem = !groupItems3.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems3.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 4) {
            isItem = !groupItems4.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems4.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 5) {
            isItem = !groupItems5.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems5.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 6) {
            isItem = !groupItems6.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems6.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 7) {
            isItem = !groupItems7.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems7.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 8) {
            isItem = !groupItems8.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems8.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 9) {
            isItem = !groupItems9.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems9.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 10) {
            isItem = !groupItems10.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems10.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 11) {
            isItem = !groupItems11.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems11.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 12) {
            isItem = !groupItems12.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems12.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 13) {
            isItem = !groupItems13.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems13.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 14) {
            isItem = !groupItems14.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems14.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 15) {
            isItem = !groupItems15.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems15.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 16) {
            isItem = !groupItems16.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems16.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 17) {
            isItem = !groupItems17.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems17.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 18) {
            isItem = !groupItems18.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems18.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 19) {
            isItem = !groupItems19.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems19.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 20) {
            isItem = !groupItems20.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems20.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 21) {
            isItem = !groupItems21.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems21.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 22) {
            isItem = !groupItems22.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems22.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 23) {
            isItem = !groupItems23.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems23.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 24) {
            isItem = !groupItems24.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems24.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 25) {
            isItem = !groupItems25.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems25.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 26) {
            isItem = !groupItems26.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems26.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 27) {
            isItem = !groupItems27.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems27.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 28) {
            isItem = !groupItems28.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems28.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 29) {
            isItem = !groupItems29.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems29.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 30) {
            isItem = !groupItems30.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems30.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        }
        if (isItem) {
            // Debounce: a second item click within 2000 ms of the last accepted one is ignored.
            // elapsedRealtime counts from boot and is not moved by wall-clock changes. Example: a
            // click accepted at 10,000 ms makes one at 11,500 ms return early, while one at 12,000
            // ms goes through.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return false;
            }
            // Only accepted clicks reset the timestamp, so repeated ignored taps do not stretch
            // the 2000 ms window.
            lastClickTime = SystemClock.elapsedRealtime();
            SharedPreferences getOrderTypePrefs = activity.getSharedPreferences(ORDER_TYPE_PREF, Context.MODE_PRIVATE);
            // Null when no order type is saved. TextUtils.isEmpty below treats null and "" alike,
            // and either one leads to the popup.
            String savedOrderType = getOrderTypePrefs.getString(ORDER_TYPE_PREF, null);
            SharedPreferences orderPopupPrefs = activity.getSharedPreferences(ORDER_POPUP_PREF, Context.MODE_PRIVATE);
            // If the flag was never stored it counts as true. When it is false, an accepted click
            // on an item does nothing further.
            boolean shouldShowPopup = orderPopupPrefs.getBoolean(SHOW_POPUP_KEY, true);
            // This runs on every accepted item click, before any branch. The shipping branch below
            // then reads OrderSession.shippingDetails.
            OrderSession.refresh();
            if (shouldShowPopup) {
                // ViewOnly must be present in categoryInfo. Only a non-empty value other than
                // "true" leads to the order-type check. An empty value or "true" skips it and
                // opens the item directly below.
                if (!categoryInfo.get("ViewOnly").equalsIgnoreCase("") && !categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {
                    if (TextUtils.isEmpty(savedOrderType)) {
                        FoodOrderingLonestar context = activity;
                        SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String styleBackground = pageStyles.getString("PageStylesBackgroundColor", "");
                        String styleBodyFont = pageStyles.getString("PageStylesBodyFont", "");
                        String styleBodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
                        String styleButtonColor = pageStyles.getString("PageStylesButtonColor", "");
                        String styleButtonHighlight = pageStyles.getString("PageStylesButtonHighlightColor", "");
                        String styleButtonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
                        String styleButtonShadow = pageStyles.getString("PageStylesButtonShadowColor", "");
                        String styleButtonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
                        String styleButtonTextFont = pageStyles.getString("PageStylesButtonTextFont", "");
                        String styleShowTitle = pageStyles.getString("PageStylesShowTitle", "");
                        String styleTextColor = pageStyles.getString("PageStylesTextColor", "");
                        String styleTitleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
                        String styleTitleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");
                        if (Internet_Service.m) {
                            // When popupEnabled is false, this branch shows no dialog and the
                            // click has no other effect.
                            if (this.popupEnabled) {
                                orderDialogBuilder = new AlertDialog.Builder(context);
                                View orderTypePopupLayout = context.getLayoutInflater().inflate(R.layout.order_type_popup, null);
                                orderDialogBuilder.setView(orderTypePopupLayout);
                                WindowManager.LayoutParams windowLayoutParams = context.getWindow().getAttributes();
                                // This changes the hosting activity's window, not the dialog, so
                                // the activity stays at full height while the popup is open.
                                windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                                context.getWindow().setAttributes(windowLayoutParams);
                                TextView pickUpTitleTextView = (TextView) orderTypePopupLayout.findViewById(R.id.shiftPickUp);
                                addressAutoComplete = (CustomAutoCompleteTextView) orderTypePopupLayout.findViewById(R.id.DZoneLine1);
                                addressLine2 = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneLine2);
                                cityField = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneCity);
                                stateField = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneState);
                                zipField = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneZip);
                                EditText doorNoEditText = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneDoorNo);
                                EditText landMarkEditText = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneLandMark);
                                LinearLayout deliveryAddressCheckLayout = (LinearLayout) orderTypePopupLayout.findViewById(R.id.delivery_address_check);
                                LinearLayout shippingAddressCheckLayout = (LinearLayout) orderTypePopupLayout.findViewById(R.id.Shipping_address_check);
                                shippingAddress = (EditText) orderTypePopupLayout.findViewById(R.id.ShippingAddress);
                                countrySpinner = (Spinner) orderTypePopupLayout.findViewById(R.id.ShippingCountry);
                                stateSpinner = (Spinner) orderTypePopupLayout.findViewById(R.id.ShippingState);
                                shippingCityField = (EditText) orderTypePopupLayout.findViewById(R.id.ShippingCity);
                                shippingZipField = (EditText) orderTypePopupLayout.findViewById(R.id.ShippingZip);
                                checkButton = (Button) orderTypePopupLayout.findViewById(R.id.DZoneCheckBtn);
                                TextView pickUpTextView = (TextView) orderTypePopupLayout.findViewById(R.id.textView1);
                                orderTypeSpinner = (Spinner) orderTypePopupLayout.findViewById(R.id.order_type_spinner);
                                // The order types are loaded into the spinner before its listener
                                // is attached. The listener gets the group and child positions so
                                // the clicked item can be opened once a type is chosen.
                                loadOrderTypes(currentOrderType, orderTypeSpinner, context);
                                    
                                // The delivery and shipping address sections and the check button
                                // start hidden. The order-type listener decides which of them to
                                // show.
                                deliveryAddressCheckLayout.setVisibility(View.GONE);
                                shippingAddressCheckLayout.setVisibility(View.GONE);
                                checkButton.setVisibility(View.GONE);
                                // The listener holds references to the two address layouts and the
                                // title view, so it must be attached after those views have been
                                // looked up.
                                orderTypeSpinner.setOnItemSelectedListener(new OrderTypeItemSelectedListener(this,deliveryAddressCheckLayout,shippingAddressCheckLayout,pickUpTextView,context,groupPosition,childPosition));
                                countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this,context));
                                stateSpinner.setOnItemSelectedListener(new StateSpinnerListener(this));
                                // Set up address search functionality
                                PlacesAutocompleteAdapter autocompleteAdapter = new PlacesAutocompleteAdapter(activity, R.layout.autocomplete_list_item);
                                addressAutoComplete.setAdapter(autocompleteAdapter);
                                addressAutoComplete.setOnItemClickListener(new SuggestionItemClickListener(this));
                                addressSearchButton = (ImageView) orderTypePopupLayout.findViewById(R.id.DZonesearchaddress);
                                savedAddressLayout = (RelativeLayout) orderTypePopupLayout.findViewById(R.id.saved_address_layout);
                                RelativeLayout titleBarLayout = (RelativeLayout) orderTypePopupLayout.findViewById(R.id.relativelayout1);
                                savedAddressSpinner = (Spinner) orderTypePopupLayout.findViewById(R.id.MySavedAddress);
                                closeAlertButton = (ImageView) orderTypePopupLayout.findViewById(R.id.closealert);
                                // When the title is shown, the title text gets the title bar
                                // colour, font and text colour. In every other case the title text
                                // is made invisible and the bar takes the page background with
                                // zero elevation.
                                if(!styleShowTitle.equalsIgnoreCase("")){
                                    if(styleShowTitle.equalsIgnoreCase("true")){
                                        pickUpTextView.setVisibility(View.VISIBLE);
                                        if(!styleTitleBarColor.equalsIgnoreCase("")){
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(styleTitleBarColor));
                                            titleBarLayout.setElevation(context.getResources().getDimension(R.dimen.hearder_elevation));
                                        }
                                        if(!styleTitleBarFont.equalsIgnoreCase("")){
                                            String styleTitleBarFontination;
                                            // Font names are matched ignoring case and map to
                                            // files under the app's fonts asset folder. This same
                                            // table appears again for the body and button fonts
                                            // below.
                                            if(styleTitleBarFont.equalsIgnoreCase("Arial")){
                                                styleTitleBarFontination="fonts/arial.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Courier New")){
                                                styleTitleBarFontination="fonts/courier new.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Georgia")){
                                                styleTitleBarFontination="fonts/georgia regular.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Times New Roman")){
                                                styleTitleBarFontination="fonts/times new roman regular.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Trebuchet MS")){
                                                styleTitleBarFontination="fonts/Trebuchet MS.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Verdana")){
                                                styleTitleBarFontination="fonts/verdana regular.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Cambria")){
                                                styleTitleBarFontination="fonts/cambria.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")){
                                                styleTitleBarFontination="fonts/franklin gothic book.ttf";
                                            }else{
                                                styleTitleBarFontination=null;
                                            }
                                            Typeface TitleBarTypeface = Typeface.createFromAsset(context.getAssets(),styleTitleBarFontination);
                                            pickUpTextView.setTypeface(TitleBarTypeface);
                                        }
                                        // The same colour tints the close icon, so the icon
                                        // matches the title text.
                                        if(!styleTextColor.equalsIgnoreCase("")){
                                              pickUpTextView.setTextColor(Color.parseColor(styleTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(styleTextColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                    }else{
                                        pickUpTextView.setVisibility(View.INVISIBLE);
                                        if(!styleBackground.equalsIgnoreCase("")){
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(styleBackground));
                                            titleBarLayout.setElevation(context.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                        }
                                    }
                                }else{
                                    pickUpTextView.setVisibility(View.INVISIBLE);
                                    if(!styleBackground.equalsIgnoreCase("")){
                                        titleBarLayout.setBackground(DrawableFactory.fromColor(styleBackground));
                                        titleBarLayout.setElevation(context.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                    }
                                }
                                // Menu colours are applied after the page styles. When Length is
                                // non-zero they override the title colours and background set
                                // above.
                                SharedPreferences menuColorsPrefs = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                                int menuColorsLength = menuColorsPrefs.getInt("Length", 0);
                                if(menuColorsLength!=0){
                                    // The second test implies the first, so this is true only when
                                    // ShowTitle equals "true", ignoring case.
                                    if(!styleShowTitle.equalsIgnoreCase("") && styleShowTitle.equalsIgnoreCase("true")){
                                        String menuSectionBackground = menuColorsPrefs.getString("SectionBarColor", "");
                                        String menuSectionTextColor = menuColorsPrefs.getString("SectionBarTextColor", "");
                                        if(!menuSectionTextColor.equalsIgnoreCase("")){
                                            pickUpTextView.setTextColor(Color.parseColor(menuSectionTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(menuSectionTextColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                        if(!menuSectionBackground.equalsIgnoreCase("")){
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(menuSectionBackground));
                                            titleBarLayout.setElevation(context.getResources().getDimension(R.dimen.hearder_elevation));
                                        }
                                    }else{
                                        // With the title hidden, the title text and close icon
                                        // fall back to black.
                                        pickUpTextView.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                }else{
                                    // With no menu colours stored, a hidden title also gets black
                                    // text and a black close icon.
                                    if(styleShowTitle.equalsIgnoreCase("") || !styleShowTitle.equalsIgnoreCase("true")){
                                        pickUpTextView.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                    // In this branch the title font is applied whatever ShowTitle
                                    // says. When menu colours exist, the font is set only in the
                                    // shown-title block above.
                                    if(!styleTitleBarFont.equalsIgnoreCase("")){
                                        String styleTitleBarFontination;
                                        if(styleTitleBarFont.equalsIgnoreCase("Arial")){
                                            styleTitleBarFontination="fonts/arial.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Courier New")){
                                            styleTitleBarFontination="fonts/courier new.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Georgia")){
                                            styleTitleBarFontination="fonts/georgia regular.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Times New Roman")){
                                            styleTitleBarFontination="fonts/times new roman regular.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Trebuchet MS")){
                                            styleTitleBarFontination="fonts/Trebuchet MS.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Verdana")){
                                            styleTitleBarFontination="fonts/verdana regular.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Cambria")){
                                            styleTitleBarFontination="fonts/cambria.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")){
                                            styleTitleBarFontination="fonts/franklin gothic book.ttf";
                                        }else{
                                            styleTitleBarFontination=null;
                                        }
                                        Typeface TitleBarTypeface = Typeface.createFromAsset(context.getAssets(),styleTitleBarFontination);
                                        pickUpTextView.setTypeface(TitleBarTypeface);
                                    }
                                }
                                // One body typeface is shared by every address input and the
                                // pick-up title.
                                if(!styleBodyFont.equalsIgnoreCase("")){
                                    String styleBodyFontination;
                                    if(styleBodyFont.equalsIgnoreCase("Arial")){
                                        styleBodyFontination="fonts/arial.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Courier New")){
                                        styleBodyFontination="fonts/courier new.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Georgia")){
                                        styleBodyFontination="fonts/georgia regular.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Times New Roman")){
                                        styleBodyFontination="fonts/times new roman regular.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Trebuchet MS")){
                                        styleBodyFontination="fonts/Trebuchet MS.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Verdana")){
                                        styleBodyFontination="fonts/verdana regular.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Cambria")){
                                        styleBodyFontination="fonts/cambria.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Franklin Gothic Book")){
                                        styleBodyFontination="fonts/franklin gothic book.ttf";
                                    }else{
                                        styleBodyFontination=null;
                                    }
                                    Typeface BodyTypeface = Typeface.createFromAsset(context.getAssets(),styleBodyFontination);
                                    addressAutoComplete.setTypeface(BodyTypeface);
                                    addressLine2.setTypeface(BodyTypeface);
                                    cityField.setTypeface(BodyTypeface);
                                    stateField.setTypeface(BodyTypeface);
                                    zipField.setTypeface(BodyTypeface);
                                    doorNoEditText.setTypeface(BodyTypeface);
                                    landMarkEditText.setTypeface(BodyTypeface);
                                    shippingAddress.setTypeface(BodyTypeface);
                                    shippingCityField.setTypeface(BodyTypeface);
                                    shippingZipField.setTypeface(BodyTypeface);
                                    pickUpTitleTextView.setTypeface(BodyTypeface);
                                }
                                // Only the check button takes the button font.
                                if(!styleButtonTextFont.equalsIgnoreCase("")){
                                    String styleButtonTextFontination;
                                    if(styleButtonTextFont.equalsIgnoreCase("Arial")){
                                        styleButtonTextFontination="fonts/arial.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Courier New")){
                                        styleButtonTextFontination="fonts/courier new.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Georgia")){
                                        styleButtonTextFontination="fonts/georgia regular.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Times New Roman")){
                                        styleButtonTextFontination="fonts/times new roman regular.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Trebuchet MS")){
                                        styleButtonTextFontination="fonts/Trebuchet MS.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Verdana")){
                                        styleButtonTextFontination="fonts/verdana regular.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Cambria")){
                                        styleButtonTextFontination="fonts/cambria.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Franklin Gothic Book")){
                                        styleButtonTextFontination="fonts/franklin gothic book.ttf";
                                    }else{
                                        styleButtonTextFontination=null;
                                    }
                                    Typeface ButtonFontTypeface = Typeface.createFromAsset(context.getAssets(),styleButtonTextFontination);
                                    checkButton.setTypeface(ButtonFontTypeface);
                                }
                                // Colour strings must be in a form Color.parseColor accepts, such
                                // as "#RRGGBB" or "#AARRGGBB". Any other form throws
                                // IllegalArgumentException.
                                if(!styleBodyTextColor.equalsIgnoreCase("")){
                                    addressAutoComplete.setTextColor(Color.parseColor(styleBodyTextColor));
                                    addressLine2.setTextColor(Color.parseColor(styleBodyTextColor));
                                    cityField.setTextColor(Color.parseColor(styleBodyTextColor));
                                    stateField.setTextColor(Color.parseColor(styleBodyTextColor));
                                    // The helper gets a colour paired with each of the zip, door
                                    // number and landmark fields. All three use the body text
                                    // colour here.
                                    TextColorHelper.applyTextColors(styleBodyTextColor, zipField, styleBodyTextColor, doorNoEditText, styleBodyTextColor, landMarkEditText);
                                    shippingAddress.setTextColor(Color.parseColor(styleBodyTextColor));
                                    shippingCityField.setTextColor(Color.parseColor(styleBodyTextColor));
                                    shippingZipField.setTextColor(Color.parseColor(styleBodyTextColor));
                                }
                                // The button text colour is applied only when a button colour is
                                // set. It is also parsed with Color.parseColor, so it must then be
                                // a valid colour string too.
                                if(!styleButtonColor.equalsIgnoreCase("")){
                                    checkButton.setTextColor(Color.parseColor(styleButtonTextColor));
                                    ButtonStyler.applyStyle(styleButtonOpacity, context, styleButtonColor, styleButtonShadow, 8, checkButton);
                                    // The opacity string is parsed as a float and passed for both
                                    // fade values, so the button stays at that opacity rather than
                                    // animating between two levels.
                                    if(styleButtonOpacity!=null && !styleButtonOpacity.equalsIgnoreCase("")){
                                        ButtonAnimations.fadeButton(Float.parseFloat(styleButtonOpacity), Float.parseFloat(styleButtonOpacity), true, checkButton);
                                    }
                                }

                                // The touch listener receives the raw style strings, including the
                                // highlight colour, and so restyles the button on press from the
                                // same settings.
                                checkButton.setOnTouchListener(new ButtonTouchListener(this,context,styleButtonColor,styleButtonHighlight,styleButtonShadow,styleButtonOpacity,styleButtonTextColor));
                                savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSelectionListener(this,doorNoEditText,landMarkEditText));
                                addressSearchButton.setOnClickListener(new SearchAddressClickListener(this, context));
                                // The submit listener needs the shipping section, body font,
                                // positions and the door and landmark fields so it can finish the
                                // order for the clicked item.
                                checkButton.setOnClickListener(new AddressSubmitListener(this,context,shippingAddressCheckLayout,styleBodyFont,groupPosition,childPosition,doorNoEditText,landMarkEditText));
                                // The dialog is created only after every view is wired. The
                                // builder's view was set before this point.
                                orderDialog = orderDialogBuilder.create();
                                // With cancelable off, back and outside taps do not close the
                                // popup. The close icon below is the way out, and the cancel
                                // listener runs only on an explicit cancel call.
                                orderDialog.setCancelable(false);
                                orderDialog.show();
                                orderDialog.setOnCancelListener(new DialogCancelListener2(this));
                                closeAlertButton.setOnClickListener(new DismissKeyboardListener(this, context));
                            }
                        } else {
                            // Here setupAddressDialog runs before okButton and inputView are read
                            // from DialogHelper. The two lines below rely on that order.
                            DialogHelper.setupAddressDialog(activity,styleBodyFont,styleButtonTextFont,styleButtonColor,styleButtonTextColor,styleButtonShadow,styleButtonOpacity,styleButtonHighlight);
                                
                            // All style values are passed on so the listener can build the styled
                            // order-type popup later, with the same group and child positions.
                            DialogHelper.okButton.setOnClickListener(new OrderTypeClickListener(this,context,groupPosition,childPosition,styleShowTitle,styleTitleBarColor,styleTitleBarFont,styleTextColor,styleBackground,styleBodyFont,styleButtonTextFont,styleBodyTextColor,styleButtonColor,styleButtonTextColor,styleButtonShadow,styleButtonOpacity,styleButtonHighlight));
                            DialogHelper.inputView.setOnKeyListener(new PopupKeyListener(this));
                        }
                    } else {
                        // The saved type is compared with "Shipping" ignoring case. Shipping items
                        // go through the shipping loader with the child's "Id". Every other saved
                        // type opens the item details.
                        if (savedOrderType.equalsIgnoreCase(ORDER_TYPE_SHIPPING)) {
                            // The orderDialog field is passed here and may still be null if no
                            // popup has been built in this adapter.
                            loadShippingChildItem(activity, getChild(groupPosition, childPosition).get("Id"), groupPosition, orderDialog, childPosition, OrderSession.shippingDetails);
                        } else {
                            openItemDetails((HashMap<String, String>) getChild(groupPosition, childPosition));
                        }
                    }
                } else {
                    openItemDetails((HashMap<String, String>) getChild(groupPosition, childPosition));
                }
            }
        }
        // This always returns false, so the list view still runs its default child-click handling
        // after this method.
        return false;
    }
}
