package app.order;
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
import app.menu.CheckAddressClickListener;
import app.order.MenuExpandableAdapter.CategoryItemsLoader;

/**
 * List adapter and click handler for the ordering menu. Group rows are either categories that
 * expand to show their items or orderable entries that start the order-type and address flow.
 */
public class AddressFormActivity2 extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The hosting screen. It supplies the preferences, the inflater, the assets, the window and
     * the dialog context.
     */
    public final FoodOrdering activity;

    // UI references for order type popup
    public RelativeLayout layout;
    /**
     * These popup views are reassigned each time a new order-type popup is built, so they always
     * point into the latest popup only.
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
    public Spinner orderTypeSpinner;
    public AlertDialog.Builder orderTypeDialogBuilder;
    public AlertDialog orderTypeDialog;
    public ImageView closeAlertButton;
    /**
     * Gates the order-type popup. When this is false, an online click on an orderable row opens
     * nothing and still returns false.
     */
    public boolean deliveryAvailable = true;
    public String deliveryFee;
    public String deliveryArea;
    public String deliveryNote;
    // Category item lists for groups
    public List<HashMap<String, String>> categoryItems0;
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
    /**
     * Groups past index 30 have no list, so expanding them loads nothing.
     */
    public List<HashMap<String, String>> categoryItems30;

    /**
     * One entry per group row, in list order. Each entry is read by "EntityType" and "Id", so a
     * position must exist here for every group the list shows.
     */
    public List<HashMap<String, String>> addressList = new ArrayList<>();
    /**
     * This is read by "ViewOnly" on every click. It is not looked up from the clicked group's
     * entry.
     */
    public HashMap<String, String> currentItem = new HashMap<>();
    /**
     * Holds the elapsedRealtime of the last accepted click. Starting at 0 means the first click
     * passes once the device has been up more than two seconds.
     */
    public long lastClickTime = 0L;


    /**
     * Every path returns false, so the click is never consumed and ExpandableListView still
     * toggles the group's expansion itself.
     */
    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        // Read before the branch, but only the category path uses its text, as the id of the
        // category to load.
        TextView categoryId = (TextView) v.findViewById(R.id.itemId);
        // Only rows that are neither "SubCategory" nor "SubSubCategory" go into the ordering flow.
        // The match ignores case, and a row without "EntityType" cannot reach either branch.
        if (!addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") && !addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
            // Ignore repeated clicks within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                // A rejected click does not update lastClickTime, so the two-second window is
                // counted from the last accepted click.
                return false;
            }
            // Stamped before any dialog is built, so a slow popup setup cannot let a second tap
            // through.
            lastClickTime = SystemClock.elapsedRealtime();

            // This is null until an order type has been stored. TextUtils.isEmpty below treats
            // null and "" the same.
            String getOrderType_from_sharedpref = activity.getSharedPreferences("ORDERTYPE", activity.MODE_PRIVATE).getString("ORDERTYPE", null);
            SharedPreferences MakeOrders = activity.getSharedPreferences("CANMAKEORDERS", activity.MODE_PRIVATE);
            // Defaults to true when the flag was never written, so ordering is allowed unless it
            // has been turned off explicitly.
            boolean CanMakeOrders = MakeOrders.getBoolean("SHOWPOPUP", true);
            // Runs on every accepted click, before the Shipping branch reads
            // OrderSession.shippingDetails.
            OrderSession.refresh();

            // When ordering is turned off, nothing opens, not even item details.
            if (CanMakeOrders) {
                // A "ViewOnly" of "" or "true" skips the order-type flow and goes straight to
                // openItemDetails. Both comparisons ignore case.
                if (!currentItem.get("ViewOnly").equalsIgnoreCase("") && !currentItem.get("ViewOnly").equalsIgnoreCase("true")) {
                    // No stored order type means the user has to pick one first, either in the
                    // popup or in the offline dialog.
                    if (TextUtils.isEmpty(getOrderType_from_sharedpref)) {
                        SharedPreferences pageStyleSharedPref = activity.getSharedPreferences(
                                "PageStyles", activity.MODE_PRIVATE);

                        // Page style values default to "". Throughout this method, "" means "leave
                        // the layout's own look".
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

                        // Online shows the full order-type popup with address entry. Offline shows
                        // the simpler DialogHelper dialog instead.
                        if (Internet_Service.isConnected) {
                            if (deliveryAvailable) {
                                orderTypeDialogBuilder = new AlertDialog.Builder(activity);
                                LayoutInflater inflater = activity.getLayoutInflater();
                                final View customView = inflater.inflate(R.layout.order_type_popup, null);
                                orderTypeDialogBuilder.setView(customView);
                                // This changes the host activity's window attributes, not the
                                // dialog's. The height stays MATCH_PARENT after the popup closes.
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

                                // Order types are filled in before the listener is attached. The
                                // address sections start hidden and are shown only when the
                                // selection listener reacts to a chosen type.
                                loadOrderTypes(deliveryArea, orderTypeSpinner, activity);
                                deliveryAddressLayout.setVisibility(View.GONE);
                                Shipping_address_check.setVisibility(View.GONE);
                                checkAddressButton.setVisibility(View.GONE);

                                // groupPosition is handed on so the chosen order type can continue
                                // with the same row that was clicked.
                                orderTypeSpinner.setOnItemSelectedListener(new OrderTypeSelectionListener(this, deliveryAddressLayout, Shipping_address_check, pageTitleView, activity, groupPosition));
                                shippingCountrySpinner.setOnItemSelectedListener(new ShippingCountrySelectionListener(this, activity));
                                shippingStateSpinner.setOnItemSelectedListener(new ShippingStateSelectionListener(this));
                                // The suggestion adapter is built per popup, so it is tied to this
                                // popup's field only.
                                AddressSuggestionAdapter addressSuggestionAdapter = new AddressSuggestionAdapter(activity, R.layout.autocomplete_list_item);
                                addressAutoComplete.setAdapter(addressSuggestionAdapter);
                                addressAutoComplete.setOnItemClickListener(new AddressSuggestionClickListener(this));
                                searchAddressButton = (ImageView) customView.findViewById(R.id.DZonesearchaddress);
                                layout = (RelativeLayout) customView.findViewById(R.id.saved_address_layout);
                                savedAddressSpinner = (Spinner) customView.findViewById(R.id.MySavedAddress);
                                final RelativeLayout relativelayout1 = (RelativeLayout) customView.findViewById(R.id.relativelayout1);
                                closeAlertButton = (ImageView) customView.findViewById(R.id.closealert);

                                // Title styling has two cases. If ShowTitle is "true", the title
                                // bar gets its color, font and text color with raised elevation.
                                // Otherwise, empty or any other value hides the title and uses the
                                // page background with zero elevation.
                                if (!pageStylesShowTitle.equalsIgnoreCase("")) {
                                    if (pageStylesShowTitle.equalsIgnoreCase("true")) {
                                        pageTitleView.setVisibility(View.VISIBLE);

                                        if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
                                            relativelayout1.setBackground(DrawableFactory.fromColor(pageStylesTitleBarColor));
                                            relativelayout1.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                                        }

                                        if (!pageStylesTitleBarFont.equalsIgnoreCase("")) {
                                            // Eight font names are mapped, ignoring case, to asset
                                            // paths under fonts/. Any other name leaves fontPath
                                            // null.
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
                                            Typeface typeFace1 = Typeface.createFromAsset(am, fontPath);
                                            pageTitleView.setTypeface(typeFace1);
                                        }

                                        // One color is used for the title text and as a MULTIPLY
                                        // tint on the close icon, so the icon follows the title
                                        // color.
                                        if (!pageStylesTextColor.equalsIgnoreCase("")) {
                                            pageTitleView.setTextColor(Color.parseColor(pageStylesTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(pageStylesTextColor),
                                                    PorterDuff.Mode.MULTIPLY);
                                        }
                                    } else {
                                        // INVISIBLE keeps the title's space in the layout, unlike
                                        // GONE.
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

                                // Menu section-bar colors are applied after the page styles, so
                                // when present they override the title color and bar color set
                                // above.
                                SharedPreferences menu_style_sharrdpref = activity.getSharedPreferences("MenuColorssettings1", activity.MODE_PRIVATE);
                                int len_menu = menu_style_sharrdpref.getInt("Length", 0);

                                // A stored Length of 0 means no menu styles are saved. Only then
                                // does this fall back to the page title-bar font below.
                                if (len_menu != 0) {
                                    // The first check is implied by the second. Only ShowTitle
                                    // "true" gets the menu section-bar colors.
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
                                        // With the title hidden, the title text and close icon are
                                        // forced to black whatever the page text color was.
                                        pageTitleView.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                } else {
                                    // Same black fallback as the menu-styled case, applied when no
                                    // menu styles exist and the title is hidden.
                                    if (pageStylesShowTitle.equalsIgnoreCase("") || !pageStylesShowTitle.equalsIgnoreCase("true")) {
                                        pageTitleView.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                    // This applies the title-bar font whether or not the title is
                                    // shown. When menu styles exist and ShowTitle is "true", the
                                    // font was already set in the block above.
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
                                        Typeface typeFace1 = Typeface.createFromAsset(am, fontPath);
                                        pageTitleView.setTypeface(typeFace1);
                                    }
                                }

                                // The body font covers every text field in the popup plus the
                                // pickup label. The check button uses the button font instead.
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
                                    // One Typeface instance is shared by all fields that use it.
                                    AssetManager am = activity.getAssets();
                                    Typeface typeFace1 = Typeface.createFromAsset(am, fontPath);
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

                                // Only the check-address button uses the button text font.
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
                                    Typeface typeFace1 = Typeface.createFromAsset(am, fontPath);
                                    checkAddressButton.setTypeface(typeFace1);
                                }

                                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"
                                // and throws IllegalArgumentException on anything else, which
                                // would abort building the popup.
                                if (!pageStylesBodyTextColor.equalsIgnoreCase("")) {
                                    addressAutoComplete.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    addressLine2Field.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    cityField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    stateField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    // This covers the zip, door number and landmark fields with
                                    // the same body text color.
                                    TextColorHelper.setTextColors(pageStylesBodyTextColor, zipField, pageStylesBodyTextColor,
                                            doorNumberField, pageStylesBodyTextColor, landMarkField);
                                    shippingAddressField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    shippingCityField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                    shippingZipField.setTextColor(Color.parseColor(pageStylesBodyTextColor));
                                }

                                // The button text color is parsed only when a button color is set.
                                // Both values then have to be valid color strings.
                                if (!pageStylesButtonColor.equalsIgnoreCase("")) {
                                    checkAddressButton.setTextColor(Color.parseColor(pageStylesButtonTextColor));
                                    // The final 8 is passed through to the background builder
                                    // together with the button and shadow colors.
                                    checkAddressButton.setBackground(DrawableFactory.buttonBackground(activity, pageStylesButtonColor,
                                            pageStylesButtonShadowColor, 8));

                                    // Opacity is parsed as a float, for example "0.5". The same
                                    // value is given twice to the opacity helper.
                                    if (pageStylesButtonOpacity != null && !pageStylesButtonOpacity.equalsIgnoreCase("")) {
                                        float alphaf = Float.parseFloat(pageStylesButtonOpacity);
                                        OpacityHelper.apply(alphaf, alphaf, true, checkAddressButton);
                                    }
                                }

                                // The touch listener is always attached and receives the raw style
                                // strings, including "", so it can switch between the normal and
                                // highlight colors.
                                checkAddressButton.setOnTouchListener(new ButtonTouchListener(this, activity,
                                        pageStylesButtonColor, pageStylesButtonHighlightColor,
                                        pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonTextColor));
                                // The door number and landmark fields are local to this popup, so
                                // they are handed to the listeners that fill or read them.
                                savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSelectionListener(this, doorNumberField, landMarkField));
                                searchAddressButton.setOnClickListener(new SearchAddressClickListener(this, activity));
                                // The click listener gets the shipping section and the body font
                                // so it can style and validate with the same settings as the
                                // popup.
                                checkAddressButton.setOnClickListener(new CheckAddressClickListener(this, activity, Shipping_address_check,
                                        pageStylesBodyFont, groupPosition, doorNumberField, landMarkField));

                                // The dialog is stored in a field because the Shipping path and
                                // the listeners refer to it later.
                                orderTypeDialog = orderTypeDialogBuilder.create();
                                // Back and outside taps cannot dismiss the popup, so the close
                                // icon is the only way out.
                                orderTypeDialog.setCancelable(false);
                                orderTypeDialog.show();
                                // This is attached after show() and only fires on a programmatic
                                // cancel, because user cancel is disabled above.
                                orderTypeDialog.setOnCancelListener(new DialogCancelListener(this));
                                closeAlertButton.setOnClickListener(new CloseAlertClickListener(this, activity));
                            }
                            // Returned whether or not a popup was shown, so item details never
                            // open from this path.
                            return false;
                        } else {
                            // The offline dialog takes every button style and the fonts so it
                            // matches the online popup's look.
                            DialogHelper.show(activity, pageStylesBodyFont, pageStylesButtonTextFont,
                                    pageStylesButtonColor, pageStylesButtonTextColor,
                                    pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonHighlightColor);
                            // The action button listener receives the full page style set so it
                            // can go on to build the styled flow for the same group.
                            DialogHelper.actionButton.setOnClickListener(new SavedOrderClickListener(this, activity, groupPosition, pageStylesShowTitle, pageStylesTitleBarColor, pageStylesTitleBarFont,
                                    pageStylesTextColor, pageStylesBKGDcolor, pageStylesBodyFont, pageStylesButtonTextFont,
                                    pageStylesBodyTextColor, pageStylesButtonColor, pageStylesButtonTextColor, pageStylesButtonShadowColor, pageStylesButtonOpacity, pageStylesButtonHighlightColor));

                            // Key handling for the offline dialog, for example the back key, goes
                            // to this class through the key listener.
                            DialogHelper.dialog.setOnKeyListener(new SavedOrderKeyListener(this));

                            return false;
                        }
                    }
                    else if (getOrderType_from_sharedpref.equalsIgnoreCase("Shipping")) {
                        // orderTypeDialog may be the one left from an earlier popup, or null if no
                        // popup was built during this adapter's life.
                        loadShippingItem(activity, addressList.get(groupPosition).get("Id"), groupPosition, orderTypeDialog, OrderSession.shippingDetails);
                        return false;
                    }
                }

                // Reached when ViewOnly is "" or "true", or when an order type other than Shipping
                // is already stored.
                openItemDetails(addressList.get(groupPosition));
            }
        }

        else {

            // Items load only when the group is collapsed, that is, about to be expanded.
            // Collapsing does not reload.
            if (!parent.isGroupExpanded(groupPosition)) {
                if (groupPosition == 0) {
                    // A new list replaces the old one before loading starts, so earlier children
                    // are dropped and the loader fills the new list.
                    categoryItems0 = new ArrayList<HashMap<String, String>>();
                    // The category id comes from the row's itemId text, not from addressList.
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems0);
                    // The loader runs asynchronously, so the group may expand before its list is
                    // filled.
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
                    categoryItems27 = new ArrayList<HashMap<String, String>>();
                    CategoryItemsLoader categoryItemsLoader = new CategoryItemsLoader(categoryId.getText().toString(), categoryItems27);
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
        // Returning false lets the list expand or collapse the category group as usual.
        return false;
    }

}
