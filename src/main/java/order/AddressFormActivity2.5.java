package order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import dialogs.DialogHelper;
import drawables.DrawableFactory;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.HashMap;
import java.util.List;
import app.order.AddressSuggestionClickListener;
import app.menu.SavedAddressSelectionListener;
import app.order.SearchAddressClickListener;
import app.order.OrderTypeSelectionListener;
import app.order.AddressSubmitClickListener;
import app.order.AddressSuggestionAdapter;
import app.order.SpinnerSelectionListener;
import app.order.CloseAlertClickListener;
import app.order.ProfileBackKeyListener;
import app.order.DialogCancelListener;
import app.order.TextColorHelper;
import app.order.OrderSession;

// Expandable menu list adapter. A click on a menu item opens the order-type dialog,
// styles it from the saved page settings and wires its listeners.
public class AddressFormActivity2 extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String STYLE_PREF = "PageStyles";
    public final FoodOrdering activity;
    public boolean deliveryAvailable = true;
    public HashMap<String, String> selectedMenuItem = new HashMap<>();
    /**
     * Milliseconds from SystemClock.elapsedRealtime. That clock is unaffected by wall-clock
     * changes, so the 2000 ms debounce window stays correct even when the device time is changed.
     */
    public long lastClickTime = 0L; // For debouncing clicks

    // Children of each menu group, by group position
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
    public List<HashMap<String, String>> childrenOfGroup27;
    public List<HashMap<String, String>> categoryItems28;
    public List<HashMap<String, String>> categoryItems29;
    public List<HashMap<String, String>> categoryItems30;

    // Views of the order-type dialog
    public CustomAutoCompleteTextView addressAutoComplete;
    public EditText addressLine2Field, cityField, stateField, zipField, shippingAddressField,
            shippingCityField, shippingZipField;
    public Spinner orderTypeSpinner, shippingCountrySpinner, shippingStateSpinner, savedAddressSpinner;
    public Button checkAddressButton;
    public ImageView searchAddressButton, closeAlertButton;
    public RelativeLayout layout;
    public AlertDialog orderTypeDialog;
    public AlertDialog.Builder orderTypeDialogBuilder;
    /**
     * deliveryArea is passed to loadOrderTypes when the order-type dialog is built.
     */
    public String deliveryArea, deliveryNote, deliveryFee;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {

        // A child opens the order flow only when its EntityType is "Item", compared
        // case-insensitively. Sub-categories and other entity types fall through with clickable
        // left false, and the method returns false.
        boolean clickable = false;
        // Group positions 0 to 30 each read their own field, and group 27 reads childrenOfGroup27.
        // A group position above 30 is never clickable. The list for a group must be set, and must
        // hold childPosition, before its children can be tapped.
        if (groupPosition == 0) {

            // The test against "SubSubCategory" never changes the result, because any value equal
            // to "Item" already differs from "SubSubCategory". A row whose map has no "EntityType"
            // entry throws here.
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
            // The click time is recorded before the order checks below run. A tap that is then
            // rejected because orders are disabled still starts the 2000 ms window.
            lastClickTime = SystemClock.elapsedRealtime();

            // An empty or missing saved order type shows the chooser dialog. Any other value skips
            // the dialog: "Shipping" loads the shipping child, and everything else opens the item
            // details directly.
            SharedPreferences prefs = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            String orderType = prefs.getString("ORDERTYPE", null);
            SharedPreferences canMakeOrdersPrefs = activity.getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
            // A missing "SHOWPOPUP" flag counts as true, so ordering is allowed until the flag is
            // saved as false.
            boolean canMakeOrders = canMakeOrdersPrefs.getBoolean("SHOWPOPUP", true);
            // The session is refreshed before the ordering gate is checked, so the refresh also
            // runs when orders are disabled.
            OrderSession.refresh();
            if (!canMakeOrders) {
                return false;
            }
            // Items shown for viewing only open their details directly
            if (selectedMenuItem.get("ViewOnly").equalsIgnoreCase("")
                    || selectedMenuItem.get("ViewOnly").equalsIgnoreCase("true")) {
                openItemDetails(getChild(groupPosition, childPosition));
                return false;
            }

            // These page-style values default to "" when they are not saved. Every later styling
            // step tests for "" and leaves the view's default appearance in place when the value
            // is empty.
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

                // With a connection, the full order-type dialog is built, but only when delivery
                // is available. Without a connection, DialogHelper shows its own dialog instead,
                // and it carries every style value so the same dialog can be built later from that
                // dialog's action button.
                if (Internet_Service.isConnected) {

                    if (deliveryAvailable) {

                        orderTypeDialogBuilder = new AlertDialog.Builder(activity);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.order_type_popup, null);

                        orderTypeDialogBuilder.setView(dialogView);
                        // The activity window is set to full height before the dialog is created.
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

                        // The order types are loaded into the spinner before any listeners are
                        // attached.
                        loadOrderTypes(deliveryArea, orderTypeSpinner, activity);
                        // The delivery-address block, the shipping-address block and the check
                        // button start hidden. OrderTypeSelectionListener receives the two blocks
                        // and the label so it can show or hide them as the order type changes.
                        deliveryAddressCheck.setVisibility(View.GONE);
                        shippingAddressCheck.setVisibility(View.GONE);
                        checkAddressButton.setVisibility(View.GONE);

                        // Group and child positions are passed into the listener so that a later
                        // selection acts on the item that was tapped.
                        orderTypeSpinner.setOnItemSelectedListener(new OrderTypeSelectionListener(this,
                                deliveryAddressCheck, shippingAddressCheck, deliveryTypeLabel, activity, groupPosition,
                                childPosition));

                        shippingCountrySpinner.setOnItemSelectedListener(new ShippingCountryListener(this, activity));

                        shippingStateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

                        AddressSuggestionAdapter addressAdapter = new AddressSuggestionAdapter(activity,
                                R.layout.autocomplete_list_item);

                        addressAutoComplete.setAdapter(addressAdapter);
                        addressAutoComplete.setOnItemClickListener(new AddressSuggestionClickListener(this));
                        searchAddressButton = dialogView.findViewById(R.id.DZonesearchaddress);
                        layout = dialogView.findViewById(R.id.saved_address_layout);

                        RelativeLayout titleBar = dialogView.findViewById(R.id.relativelayout1);
                        savedAddressSpinner = dialogView.findViewById(R.id.MySavedAddress);
                        closeAlertButton = dialogView.findViewById(R.id.closealert);

                        // The title is shown only when PageStylesShowTitle equals "true". An empty
                        // value or any other value hides the label. In that case the bar takes the
                        // page background colour, and the elevation is set to the zero-elevation
                        // dimension instead of the header elevation.
                        if (!showTitle_Settings.equalsIgnoreCase("")) {
                            if (showTitle_Settings.equalsIgnoreCase("true")) {
                                deliveryTypeLabel.setVisibility(View.VISIBLE);
                                if (!title_BarColorSettings.equalsIgnoreCase("")) {

                                    titleBar.setBackground(DrawableFactory.colorBackground(title_BarColorSettings));
                                    titleBar.setElevation(
                                            activity.getResources().getDimension(R.dimen.hearder_elevation));
                                }
                                // The same font-name-to-asset table appears four times in this
                                // method: title font, body font, button font and fallback title
                                // font. All four copies must be kept in step when a font is added.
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

                                    Typeface type = Typeface.createFromAsset(activity.getAssets(), fontPathss);
                                    deliveryTypeLabel.setTypeface(type);
                                }

                                // The close button icon is tinted with the same colour as the
                                // label, using MULTIPLY, so the two always match.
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
                        // A non-zero "Length" in MenuColorssettings1 means menu colours are saved.
                        // When the title is shown, the section-bar colours are applied after the
                        // page-style colours and override them. When the title is hidden, the
                        // label and close icon are set to black.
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

                            // Without menu colours, a hidden title gets a black label and a black
                            // close icon. A shown title keeps the colour set earlier from
                            // PageStylesTextColor.
                            if (showTitle_Settings.equalsIgnoreCase("")
                                    || !showTitle_Settings.equalsIgnoreCase("true")) {
                                deliveryTypeLabel.setTextColor(Color.parseColor("#000000"));
                                closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                            }
                            // When there are no menu colours, the title font is applied whether or
                            // not the title is shown.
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
                                Typeface type = Typeface.createFromAsset(activity.getAssets(), fontPathss);
                                deliveryTypeLabel.setTypeface(type);
                            }

                        }
                        // PageStylesBodyFont holds a font name, despite the variable name, and the
                        // chosen typeface is applied to every text field in the dialog and to the
                        // prompt.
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

                            Typeface type = Typeface.createFromAsset(activity.getAssets(), fontPathss);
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

                            Typeface type = Typeface.createFromAsset(activity.getAssets(), fontPathss);
                            checkAddressButton.setTypeface(type);

                        }

                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, so each saved colour must be a valid colour string.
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
                        // The button text colour and the opacity are applied only when a button
                        // colour is saved. The opacity is parsed with Float.parseFloat, so a
                        // non-numeric value throws NumberFormatException.
                        if (!button_ColorSettings.equalsIgnoreCase("")) {

                            checkAddressButton.setTextColor(Color.parseColor(button_TextColorSettings));

                            // The last argument, 8, is passed to DrawableFactory.buttonBackground
                            // along with the button colour and shadow colour.
                            checkAddressButton.setBackground(DrawableFactory.buttonBackground(activity,
                                    button_ColorSettings, button_Shadow_color, 8));
                            if (button_Opcity_value != null && !button_Opcity_value.equalsIgnoreCase("")) {
                                float opacity = Float.parseFloat(button_Opcity_value);
                                ButtonRounder.fadeButton(opacity, opacity, true,
                                        checkAddressButton);
                            }
                        }

                        // The touch listener receives all the button style values so it can
                        // restyle the button on press and release, for example with the highlight
                        // colour.
                        checkAddressButton.setOnTouchListener(new CheckAddressTouchListener(this,
                                activity, button_ColorSettings, button_Hightligh_color, button_Shadow_color,
                                button_Opcity_value, button_TextColorSettings));

                        savedAddressSpinner.setOnItemSelectedListener(
                                new SavedAddressSelectionListener(this, doorNoField, landmarkField));
                        searchAddressButton.setOnClickListener(new SearchAddressClickListener(this, activity));

                        checkAddressButton.setOnClickListener(new AddressSubmitClickListener(
                                this, activity, shippingAddressCheck, text_ColorSettings, groupPosition,
                                childPosition, doorNoField, landmarkField));

                        // The dialog cannot be dismissed with back or an outside tap. It closes
                        // only through the listeners wired here, such as the close button and the
                        // submit flow.
                        orderTypeDialog = orderTypeDialogBuilder.create();
                        orderTypeDialog.setCancelable(false);
                        orderTypeDialog.show();
                        // The cancel listener is attached after show(). Because the dialog is not
                        // cancelable, it only runs on an explicit cancel() call.
                        orderTypeDialog.setOnCancelListener(new DialogCancelListener(this));

                        // The close button is wired last, after orderTypeDialog has been assigned,
                        // so its listener can reach the dialog through this adapter.
                        closeAlertButton.setOnClickListener(new CloseAlertClickListener(this, activity));

                    }
                } else {
                    DialogHelper.show(activity, text_ColorSettings, button_TextFontSettings,
                            button_ColorSettings, button_TextColorSettings, button_Shadow_color, button_Opcity_value,
                            button_Hightligh_color);

                    DialogHelper.actionButton.setOnClickListener(new ConfirmOrderClickListener(this, activity,
                            groupPosition, childPosition, showTitle_Settings, title_BarColorSettings, title_Barfont,
                            textColor, back_ColorSettings, text_ColorSettings, button_TextFontSettings,
                            body_TextColorSettings, button_ColorSettings, button_TextColorSettings,
                            button_Shadow_color, button_Opcity_value, button_Hightligh_color));

                    // The key listener on the helper dialog deals with the back key while that
                    // dialog is showing.
                    DialogHelper.dialog.setOnKeyListener(new ProfileBackKeyListener(this));

                }
            } else {
                // An order type is already chosen: decide based on it
                if (orderType.equalsIgnoreCase("Shipping")) {
                    // For shipping, the item Id and the current session order data are passed
                    // along, together with orderTypeDialog. That dialog may be null, or may be
                    // left over from an earlier tap, because it is not built on this path.
                    loadShippingItemChild(activity, getChild(groupPosition, childPosition).get("Id"),
                            groupPosition, orderTypeDialog, childPosition, OrderSession.orderData);
                } else {
                    openItemDetails(getChild(groupPosition, childPosition));
                }
            }
        }
        // Every path returns false, so the list view also runs its default child-click handling.
        return false;
    }
}
