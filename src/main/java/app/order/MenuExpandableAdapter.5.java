package app.order;

import android.app.AlertDialog;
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
import androidx.core.app.ActivityCompat;
import dialogs.OrderTypePrompt;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import ui.Backgrounds;
import app.menu.SavedAddressSelectedListener;
import app.menu.CheckButtonTouchListener;

/**
 * Adapter for the menu list whose groups are entries of groupList. Clicking a plain item opens it,
 * asking first for an order type when none is stored. Clicking a category loads its children into
 * one of the fields groupItems0 to groupItems30.
 */
public class MenuExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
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
    public CustomAutoCompleteTextView addressAutoComplete;
    public List<HashMap<String, String>> groupItems27;
    public EditText addressLine2Edit;
    public List<HashMap<String, String>> groupItems28;
    public EditText cityEdit;
    public List<HashMap<String, String>> groupItems29;
    public EditText stateEdit;
    public List<HashMap<String, String>> groupItems30;
    public EditText zipEdit;
    public EditText shippingAddressEdit;
    public EditText shippingCityEdit;
    public EditText shippingZipEdit;
    public Spinner shippingCountrySpinner;
    public Spinner shippingStateSpinner;
    public Spinner orderTypeSpinner;
    public Spinner savedAddressSpinner;
    public RelativeLayout savedAddressLayout;
    public ImageView searchAddressButton;
    public ImageView closeAlertImage;
    public Button checkButton;
    public AlertDialog orderTypeDialog;
    public AlertDialog.Builder dialogBuilder;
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
    public boolean popupEnabled = true;
    public List<HashMap<String, String>> groupList = new ArrayList<>();
    public HashMap<String, String> menuSettings = new HashMap<>();
    public long lastClickTime = 0L;
    public final FoodOrderingLonestar activity;
    public String infoText;
    public String currentOrderType;
    public String statusText;

    /**
     * Always returns false, so the ExpandableListView still does its own expand and collapse after
     * this handler runs. The handler only adds side effects on top of that.
     */
    @Override
    public boolean onGroupClick(ExpandableListView listView, View groupView, int groupPosition, long id) {
        TextView itemIdText = (TextView) groupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.itemId);
        // Only groups whose EntityType is SubCategory or SubSubCategory are treated as categories.
        // Every other group is handled as an orderable item. A group map without EntityType throws
        // a NullPointerException here.
        if (!groupList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory")
                && !groupList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
            // Ignore repeated clicks within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                // Returning without updating lastClickTime means the two-second window is counted
                // from the last accepted click, not from the rejected ones.
                return false;
            }
            // The time is stamped before any dialog or prompt is built, so a second tap is ignored
            // even while the popup is still opening.
            lastClickTime = SystemClock.elapsedRealtime();
            // A null or empty ORDERTYPE means the user has not picked one yet. Either case leads
            // to the order-type popup or prompt below.
            String orderType = activity.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null);
            // SHOWPOPUP defaults to true when it has never been saved. When it is false the click
            // does nothing beyond the refresh and the debounce stamp.
            boolean showPopup = activity.getSharedPreferences("CANMAKEORDERS", 0).getBoolean("SHOWPOPUP", true);
            // The cart session is refreshed on every accepted item click, before the branches
            // below read CartSession values such as shippingMethod.
            CartSession.refresh();
            if (showPopup) {
                // ViewOnly must be present in menuSettings, or this line throws. Both an empty
                // value and "true" skip the order-type flow and go straight to openItemDetails.
                if (!menuSettings.get("ViewOnly").equalsIgnoreCase("") && !menuSettings.get("ViewOnly").equalsIgnoreCase("true")) {
                    if (TextUtils.isEmpty(orderType)) {
                        FoodOrderingLonestar lonestar = activity;
                        // Each style value defaults to "", and every later check treats "" as not
                        // configured, leaving the layout's own look.
                        SharedPreferences pageStyles = lonestar.getSharedPreferences("PageStyles", 0);
                        String backgroundColor = pageStyles.getString("PageStylesBackgroundColor", "");
                        String bodyFont = pageStyles.getString("PageStylesBodyFont", "");
                        String bodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
                        String buttonColor = pageStyles.getString("PageStylesButtonColor", "");
                        String buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
                        String buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
                        String buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
                        String buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
                        String buttonTextFont = pageStyles.getString("PageStylesButtonTextFont", "");
                        String showTitle = pageStyles.getString("PageStylesShowTitle", "");
                        String textColor = pageStyles.getString("PageStylesTextColor", "");
                        String titleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
                        String titleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");
                        // The full popup with address entry is built only while online. Offline,
                        // the simpler OrderTypePrompt below is shown instead, with the same style
                        // values passed along.
                        if (Internet_Service.isOnline) {
                            // With popupEnabled false nothing is shown, but the method still
                            // returns false without opening the item.
                            if (popupEnabled) {
                                dialogBuilder = new AlertDialog.Builder(lonestar);
                                View popupView = lonestar.getLayoutInflater()
                                        .inflate(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.order_type_popup,
                                        null);
                                dialogBuilder.setView(popupView);
                                // The activity window's own height is set to MATCH_PARENT here,
                                // not the dialog's window.
                                WindowManager.LayoutParams attributes = lonestar.getWindow().getAttributes();
                                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                                lonestar.getWindow().setAttributes(attributes);
                                TextView pickUpShiftText = (TextView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.shiftPickUp);
                                addressAutoComplete = (CustomAutoCompleteTextView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneLine1);
                                addressLine2Edit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneLine2);
                                cityEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneCity);
                                stateEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneState);
                                zipEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneZip);
                                EditText doorNoEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneDoorNo);
                                EditText landMarkEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneLandMark);
                                LinearLayout deliveryAddressLayout = (LinearLayout) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.delivery_address_check);
                                LinearLayout shippingAddressLayout = (LinearLayout) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Shipping_address_check);
                                shippingAddressEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingAddress);
                                shippingCountrySpinner = (Spinner) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingCountry);
                                shippingStateSpinner = (Spinner) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingState);
                                shippingCityEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingCity);
                                shippingZipEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingZip);
                                this.checkButton = (Button) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneCheckBtn);
                                TextView titleText = (TextView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.textView1);
                                // The spinner is stored in orderTypeSpinner and also kept as a
                                // local so loadOrderTypes can fill it before any listener is
                                // attached.
                                Spinner spinner = orderTypeSpinner = (Spinner) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.order_type_spinner);
                                loadOrderTypes(currentOrderType, spinner, lonestar);
                                // The delivery block, shipping block and check button start
                                // hidden. OrderTypeSelectedListener is presumably what reveals
                                // them for the chosen type.
                                deliveryAddressLayout.setVisibility(View.GONE);
                                shippingAddressLayout.setVisibility(View.GONE);
                                this.checkButton.setVisibility(View.GONE);
                                // groupPosition is handed to the listener so the clicked item can
                                // be continued once an order type is chosen.
                                orderTypeSpinner.setOnItemSelectedListener(new OrderTypeSelectedListener(this, deliveryAddressLayout,
                                        shippingAddressLayout, titleText, lonestar, groupPosition));
                                shippingCountrySpinner.setOnItemSelectedListener(new ShippingCountrySelectedListener(this, lonestar));
                                shippingStateSpinner.setOnItemSelectedListener(new ShippingStateSelectedListener(this));
                                PlacesAutoCompleteAdapter addressAdapter = new PlacesAutoCompleteAdapter(activity,
                                        caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.autocomplete_list_item);
                                addressAutoComplete.setAdapter(addressAdapter);
                                addressAutoComplete.setOnItemClickListener(new AddressSuggestionClickListener(this));
                                searchAddressButton = (ImageView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZonesearchaddress);
                                savedAddressLayout = (RelativeLayout) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.saved_address_layout);
                                savedAddressSpinner = (Spinner) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.MySavedAddress);
                                RelativeLayout titleBarLayout = (RelativeLayout) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.relativelayout1);
                                closeAlertImage = (ImageView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.closealert);
                                // Title bar styling: a title is shown only when
                                // PageStylesShowTitle is "true". Any other value, including empty,
                                // hides the title text and uses the page background color with
                                // zero elevation.
                                if (!showTitle.equalsIgnoreCase("")) {
                                    if (showTitle.equalsIgnoreCase("true")) {
                                        titleText.setVisibility(View.VISIBLE);
                                        if (!titleBarColor.equalsIgnoreCase("")) {
                                            titleBarLayout.setBackground(Backgrounds.fromColor(titleBarColor));
                                            titleBarLayout.setElevation(lonestar.getResources()
                                                    .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                                        }
                                        if (!titleBarFont.equalsIgnoreCase("")) {
                                            // Only the eight listed font names map to bundled
                                            // asset files. Any other name yields a null path,
                                            // which Typeface.createFromAsset does not accept.
                                            String fontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Times New Roman")
                                                    ? "fonts/times new roman regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Trebuchet MS")
                                                    ? "fonts/Trebuchet MS.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Franklin Gothic Book")
                                                    ? "fonts/franklin gothic book.ttf" : null;
                                            titleText.setTypeface(Typeface.createFromAsset(lonestar.getAssets(), fontPath));
                                        }
                                        if (!textColor.equalsIgnoreCase("")) {
                                            // Color.parseColor throws IllegalArgumentException for
                                            // strings it cannot parse, so stored colors must be in
                                            // a form it accepts, such as "#RRGGBB".
                                            titleText.setTextColor(Color.parseColor(textColor));
                                            // The close icon is tinted with the same color as the
                                            // title so the two stay consistent.
                                            closeAlertImage.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                    } else {
                                        titleText.setVisibility(View.INVISIBLE);
                                        if (!backgroundColor.equalsIgnoreCase("")) {
                                            titleBarLayout.setBackground(Backgrounds.fromColor(backgroundColor));
                                            titleBarLayout.setElevation(lonestar.getResources()
                                                    .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                                        }
                                    }
                                } else {
                                    titleText.setVisibility(View.INVISIBLE);
                                    if (!backgroundColor.equalsIgnoreCase("")) {
                                        titleBarLayout.setBackground(Backgrounds.fromColor(backgroundColor));
                                        titleBarLayout.setElevation(lonestar.getResources()
                                                .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                                    }
                                }
                                SharedPreferences menuColors = lonestar.getSharedPreferences("MenuColorssettings1", 0);
                                // A nonzero Length in MenuColorssettings1 means menu colors are
                                // configured. Their section bar colors then override the
                                // page-style title colors set above.
                                if (menuColors.getInt("Length", 0) != 0) {
                                    // The first check is redundant, since "true" is never empty.
                                    // This is the same shown-title case as above.
                                    if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                                        String sectionBarColor = menuColors.getString("SectionBarColor", "");
                                        String sectionBarTextColor = menuColors.getString("SectionBarTextColor", "");
                                        if (!sectionBarTextColor.equalsIgnoreCase("")) {
                                            titleText.setTextColor(Color.parseColor(sectionBarTextColor));
                                            closeAlertImage.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                        if (!sectionBarColor.equalsIgnoreCase("")) {
                                            titleBarLayout.setBackground(Backgrounds.fromColor(sectionBarColor));
                                            titleBarLayout.setElevation(lonestar.getResources()
                                                    .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                                        }
                                    } else {
                                        // Without a visible title, black text and a black icon are
                                        // forced, so they stay readable on the page background.
                                        titleText.setTextColor(Color.parseColor("#000000"));
                                        closeAlertImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                } else {
                                    // This is the same black fallback when no menu colors exist.
                                    // Here the title font is also reapplied, which repeats the
                                    // earlier title-font step.
                                    if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                                        titleText.setTextColor(Color.parseColor("#000000"));
                                        closeAlertImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                    if (!titleBarFont.equalsIgnoreCase("")) {
                                        String fontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                                : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                                : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Times New Roman")
                                                ? "fonts/times new roman regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                                : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                                : titleBarFont.equalsIgnoreCase("Franklin Gothic Book")
                                                ? "fonts/franklin gothic book.ttf" : null;
                                        titleText.setTypeface(Typeface.createFromAsset(lonestar.getAssets(), fontPath));
                                    }
                                }
                                // The body font applies to every text field in the popup,
                                // including fields in the hidden delivery and shipping blocks, so
                                // they are styled by the time they appear.
                                if (!bodyFont.equalsIgnoreCase("")) {
                                    String fontPath = bodyFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : bodyFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : bodyFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : bodyFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : bodyFont.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null;
                                    Typeface typeface = Typeface.createFromAsset(lonestar.getAssets(), fontPath);
                                    addressAutoComplete.setTypeface(typeface);
                                    addressLine2Edit.setTypeface(typeface);
                                    cityEdit.setTypeface(typeface);
                                    stateEdit.setTypeface(typeface);
                                    zipEdit.setTypeface(typeface);
                                    doorNoEdit.setTypeface(typeface);
                                    landMarkEdit.setTypeface(typeface);
                                    shippingAddressEdit.setTypeface(typeface);
                                    shippingCityEdit.setTypeface(typeface);
                                    shippingZipEdit.setTypeface(typeface);
                                    pickUpShiftText.setTypeface(typeface);
                                }
                                if (!buttonTextFont.equalsIgnoreCase("")) {
                                    String fontPath = buttonTextFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null;
                                    Typeface typeface = Typeface.createFromAsset(lonestar.getAssets(), fontPath);
                                    this.checkButton.setTypeface(typeface);
                                }
                                if (!bodyTextColor.equalsIgnoreCase("")) {
                                    addressAutoComplete.setTextColor(Color.parseColor(bodyTextColor));
                                    addressLine2Edit.setTextColor(Color.parseColor(bodyTextColor));
                                    cityEdit.setTextColor(Color.parseColor(bodyTextColor));
                                    stateEdit.setTextColor(Color.parseColor(bodyTextColor));
                                    // This line covers zip, door number and landmark through
                                    // TextColors.apply instead of individual setTextColor calls.
                                    TextColors.apply(bodyTextColor, zipEdit, bodyTextColor, doorNoEdit, bodyTextColor, landMarkEdit);
                                    shippingAddressEdit.setTextColor(Color.parseColor(bodyTextColor));
                                    shippingCityEdit.setTextColor(Color.parseColor(bodyTextColor));
                                    shippingZipEdit.setTextColor(Color.parseColor(bodyTextColor));
                                }
                                // Button styling is keyed on the button color. buttonTextColor is
                                // parsed without its own emptiness check, so an empty text color
                                // with a set button color throws.
                                if (!buttonColor.equalsIgnoreCase("")) {
                                    this.checkButton.setTextColor(Color.parseColor(buttonTextColor));
                                    ButtonStyler.apply(buttonOpacity, lonestar, buttonColor, buttonShadowColor, 8, this.checkButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        Button checkButton = this.checkButton;
                                        // The opacity must be a parseable float string, such as
                                        // "0.8", or Float.parseFloat throws NumberFormatException.
                                        float opacity = Float.parseFloat(buttonOpacity);
                                        ViewAlpha.apply(opacity, opacity, true, checkButton);
                                    }
                                }
                                // The touch listener receives both the normal and highlight
                                // colors, so it can switch the button's look while it is pressed.
                                this.checkButton.setOnTouchListener(new CheckButtonTouchListener(this, lonestar, buttonColor,
                                        buttonHighlightColor, buttonShadowColor, buttonOpacity, buttonTextColor));
                                savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSelectedListener(this, doorNoEdit, landMarkEdit));
                                searchAddressButton.setOnClickListener(new SearchAddressClickListener(this, lonestar));
                                // The check button's handler gets the clicked groupPosition and
                                // the door and landmark fields, which are only held as locals
                                // here.
                                this.checkButton.setOnClickListener(new CheckButtonClickListener(this, lonestar, shippingAddressLayout,
                                        bodyFont, groupPosition, doorNoEdit, landMarkEdit));
                                (orderTypeDialog = dialogBuilder.create()).setCancelable(false);
                                orderTypeDialog.show();
                                // The cancel listener is set after show(). Because the dialog is
                                // not cancelable, it fires only on an explicit cancel() call.
                                orderTypeDialog.setOnCancelListener(new DialogCancelListener(this));
                                closeAlertImage.setOnClickListener(new CloseAlertClickListener(this, lonestar));
                            }
                            return false;
                        }
                        // Offline path: OrderTypePrompt exposes okButton and popup as static
                        // fields, which are wired right after show() creates them.
                        OrderTypePrompt.show(activity, bodyFont, buttonTextFont, buttonColor, buttonTextColor, buttonShadowColor,
                                buttonOpacity, buttonHighlightColor);
                        // The continue listener receives every style value so it can build the
                        // same styled popup later, once the user proceeds.
                        OrderTypePrompt.okButton.setOnClickListener(new OrderTypeContinueClickListener(this, lonestar,
                                groupPosition, showTitle, titleBarColor, titleBarFont, textColor, backgroundColor, bodyFont,
                                buttonTextFont, bodyTextColor, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity,
                                buttonHighlightColor));
                        OrderTypePrompt.popup.setOnKeyListener(new OrderTypeKeyListener(this));
                        return false;
                    }
                    // When the stored type is Shipping, the shipping flow starts directly with the
                    // current dialog field, which may still be null if no popup was ever built
                    // here.
                    if (orderType.equalsIgnoreCase("Shipping")) {
                        startShippingOrder(activity, groupList.get(groupPosition).get("Id"), groupPosition, orderTypeDialog,
                                CartSession.shippingMethod);
                        return false;
                    }
                }
                // This is reached for view-only menus, for stored order types other than Shipping,
                // and for a stored type of Shipping only when the branch above is skipped.
                openItemDetails(groupList.get(groupPosition));
            }
        } else if (!listView.isGroupExpanded(groupPosition)) {
            // Load the items of the expanded category into its own list
            if (groupPosition == 0) {
                groupItems0 = new ArrayList<>();
                // The category id comes from the itemId TextView in the group's view, not from
                // groupList.
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems0).execute(new Void[0]);
            } else if (groupPosition == 1) {
                groupItems1 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems1).execute(new Void[0]);
            } else if (groupPosition == 2) {
                groupItems2 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems2).execute(new Void[0]);
            } else if (groupPosition == 3) {
                groupItems3 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems3).execute(new Void[0]);
            } else if (groupPosition == 4) {
                groupItems4 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems4).execute(new Void[0]);
            } else if (groupPosition == 5) {
                groupItems5 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems5).execute(new Void[0]);
            } else if (groupPosition == 6) {
                groupItems6 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems6).execute(new Void[0]);
            } else if (groupPosition == 7) {
                groupItems7 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems7).execute(new Void[0]);
            } else if (groupPosition == 8) {
                groupItems8 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems8).execute(new Void[0]);
            } else if (groupPosition == 9) {
                groupItems9 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems9).execute(new Void[0]);
            } else if (groupPosition == 10) {
                groupItems10 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems10).execute(new Void[0]);
            } else if (groupPosition == 11) {
                groupItems11 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems11).execute(new Void[0]);
            } else if (groupPosition == 12) {
                groupItems12 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems12).execute(new Void[0]);
            } else if (groupPosition == 13) {
                groupItems13 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems13).execute(new Void[0]);
            } else if (groupPosition == 14) {
                groupItems14 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems14).execute(new Void[0]);
            } else if (groupPosition == 15) {
                groupItems15 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems15).execute(new Void[0]);
            } else if (groupPosition == 16) {
                groupItems16 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems16).execute(new Void[0]);
            } else if (groupPosition == 17) {
                groupItems17 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems17).execute(new Void[0]);
            } else if (groupPosition == 18) {
                groupItems18 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems18).execute(new Void[0]);
            } else if (groupPosition == 19) {
                groupItems19 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems19).execute(new Void[0]);
            } else if (groupPosition == 20) {
                groupItems20 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems20).execute(new Void[0]);
            } else if (groupPosition == 21) {
                groupItems21 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems21).execute(new Void[0]);
            } else if (groupPosition == 22) {
                groupItems22 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems22).execute(new Void[0]);
            } else if (groupPosition == 23) {
                groupItems23 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems23).execute(new Void[0]);
            } else if (groupPosition == 24) {
                groupItems24 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems24).execute(new Void[0]);
            } else if (groupPosition == 25) {
                groupItems25 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems25).execute(new Void[0]);
            } else if (groupPosition == 26) {
                groupItems26 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems26).execute(new Void[0]);
            } else if (groupPosition == 27) {
                groupItems27 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems27).execute(new Void[0]);
            } else if (groupPosition == 28) {
                groupItems28 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems28).execute(new Void[0]);
            } else if (groupPosition == 29) {
                groupItems29 = new ArrayList<>();
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems29).execute(new Void[0]);
            } else if (groupPosition == 30) {
                groupItems30 = new ArrayList<>();
                // Only positions 0 to 30 have a backing list. Expanding a category at position 31
                // or higher loads nothing.
                new GroupItemsLoader(itemIdText.getText().toString(), groupItems30).execute(new Void[0]);
            }
        }
        return false;
    }
}
