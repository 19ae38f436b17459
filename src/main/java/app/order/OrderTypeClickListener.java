/*
 * Builds and runs the order-type popup that opens when a menu row is tapped: the user picks an
 * order type, then either goes straight to the item details or fills in a delivery or shipping
 * address before going on. onClick inflates the dialog, stores its views on the shared
 * MenuExpandableAdapter (controller), styles it from the constructor strings and the
 * "MenuColorssettings1" preferences, wires every listener, and only then creates and shows
 * controller.orderDialog. The listeners talk to one another only through controller fields
 * (userLocationId, selectedState, selectedCity, popupEnabled) and the OrderSession statics. The
 * check button ends in checkDeliveryZone or a shipping price load; both choose between group-row
 * and child-row forms using childPosition.
 */
package app.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alerts.AlertHelper;
import drawables.DrawableFactory;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import dialogs.DialogHelper;
import java.util.HashMap;

import validation.EditTextLengthChecker;

/**
 * One listener instance is bound to one menu row, given by groupPosition and childPosition, and
 * carries that row's styling strings. Each click rebuilds the whole dialog from scratch, so
 * nothing from an earlier dialog is reused except what the controller and OrderSession keep.
 */
public class OrderTypeClickListener implements View.OnClickListener {

    /**
     * activity is used to inflate, style and host the dialog, while the network check and several
     * preference reads use controller.activity instead.
     */
    public final FoodOrderingLonestar activity;
    public final MenuExpandableAdapter controller;
    /**
     * A negative childPosition makes tappedItem, checkDeliveryZone and the check button's shipping
     * load use their group-row forms; any value of zero or more selects a child row.
     */
    public final int groupPosition;
    public final int childPosition;
    /**
     * An empty string means "not set" and skips the matching styling step. Every field on this
     * line has equalsIgnoreCase called on it, so none may be null. Colour values go to
     * Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
     */
    public final String useHeaderStyle, headerBackground, headerFontName, headerTextColor, headerZeroBackground, fieldFontName, buttonFontName, fieldTextColor;
    /**
     * buttonAlpha is the only styling value checked for null. When it is non-empty it goes to
     * Float.parseFloat, so it must hold a number such as "0.8", or a NumberFormatException escapes
     * from onClick or onTouch.
     */
    public final String buttonBackgroundColor, buttonTextColor, buttonBorderColor, buttonAlpha, buttonPressedColor;

    /**
     * Stores the values without checking them. The non-null and parse rules above apply from the
     * first click onward, not at construction time.
     */
    public OrderTypeClickListener(MenuExpandableAdapter controller, FoodOrderingLonestar activity, int groupPosition, int childPosition, String useHeaderStyle, String headerBackground, String headerFontName, String headerTextColor, String headerZeroBackground, String fieldFontName, String buttonFontName,
                                  String fieldTextColor, String buttonBackgroundColor, String buttonTextColor, String buttonBorderColor, String buttonAlpha, String buttonPressedColor) {
        this.controller = controller;
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.useHeaderStyle = useHeaderStyle;
        this.headerBackground = headerBackground;
        this.headerFontName = headerFontName;
        this.headerTextColor = headerTextColor;
        this.headerZeroBackground = headerZeroBackground;
        this.fieldFontName = fieldFontName;
        this.buttonFontName = buttonFontName;
        this.fieldTextColor = fieldTextColor;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonBorderColor = buttonBorderColor;
        this.buttonAlpha = buttonAlpha;
        this.buttonPressedColor = buttonPressedColor;
    }

    /**
     * For a group row (an item shown at the top level, onGroupClick): there is no child, so
     * childPosition is -1 and the item is the group's own row.
     */
    public OrderTypeClickListener(MenuExpandableAdapter controller, FoodOrderingLonestar activity, int groupPosition, String useHeaderStyle, String headerBackground, String headerFontName, String headerTextColor, String headerZeroBackground, String fieldFontName, String buttonFontName,
                                  String fieldTextColor, String buttonBackgroundColor, String buttonTextColor, String buttonBorderColor, String buttonAlpha, String buttonPressedColor) {
        this(controller, activity, groupPosition, -1, useHeaderStyle, headerBackground, headerFontName, headerTextColor, headerZeroBackground, fieldFontName, buttonFontName,
                fieldTextColor, buttonBackgroundColor, buttonTextColor, buttonBorderColor, buttonAlpha, buttonPressedColor);
    }

    /** The tapped item: the child row, or the group's own row when there is no child. */
    public HashMap<String, String> tappedItem() {
        // For a group row, the item comes from controller.items by its position in the list. For a
        // child row, it comes from controller.getChild. Both return the same map type, which
        // openItemDetails receives.
        return childPosition < 0 ? controller.items.get(groupPosition) : controller.getChild(groupPosition, childPosition);
    }

    /** Checks the address against the delivery zones: per child row, or per group row (DeliveryZoneTask). */
    public void checkDeliveryZone(String line1, String city, String state, String zip, String locationId, String doorNumber, String landMark, String line2) {
        // Both branches pass the address parts in the same order and then call execute(). Only the
        // child-row form also receives childPosition, so the zone check can be traced back to the
        // exact row that was tapped.
        if (childPosition < 0) {
            controller.new DeliveryZoneTask(line1, city, state, zip, locationId, groupPosition, activity, doorNumber, landMark, line2).execute();
        } else {
            controller.new DeliveryZoneChecker(line1, city, state, zip, locationId, groupPosition, childPosition, activity, doorNumber, landMark, line2).execute();
        }
    }

    @Override
    public void onClick(View view) {
        // The popup is built only when the network check passes. When it fails, the tap does
        // nothing at all, and the progress dialog is not cancelled either.
        if (DialogHelper.isNetworkAvailable(controller.activity)) {
            // Any progress dialog still open is closed before the popup is built, so the two never
            // show at the same time.
            DialogHelper.progressDialog.cancel();
            // The dialog is built only while controller.popupEnabled is true. Every path below
            // that closes the dialog sets it back to true, so the next tap can open a new one.
            if (controller.popupEnabled) {
                controller.orderDialogBuilder = new AlertDialog.Builder(activity);
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // The view is inflated with no parent because AlertDialog.Builder.setView attaches
                // it to the dialog.
                @SuppressLint("InflateParams") View dialogView = layoutInflater.inflate(R.layout.order_type_popup, null);
                controller.orderDialogBuilder.setView(dialogView);

                // This sets the activity's own window to full height, not the dialog's window,
                // before the dialog is created.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                activity.getWindow().setAttributes(lp);
                // The address views are stored on the controller rather than kept as locals. The
                // listeners below, and the controller methods that receive the controller, read
                // and fill them through these fields.
                controller.addressAutoComplete = dialogView.findViewById(R.id.DZoneLine1);
                controller.addressLine2 = dialogView.findViewById(R.id.DZoneLine2);
                controller.cityField = dialogView.findViewById(R.id.DZoneCity);
                controller.stateField = dialogView.findViewById(R.id.DZoneState);
                controller.zipField = dialogView.findViewById(R.id.DZoneZip);
                // doorNumber, landMark and the two check panels stay local variables. They are
                // reachable only by the anonymous listeners created in this call, which capture
                // them.
                EditText doorNumber = dialogView.findViewById(R.id.DZoneDoorNo);
                EditText landMark = dialogView.findViewById(R.id.DZoneLandMark);
                TextView shiftPickUp = dialogView.findViewById(R.id.shiftPickUp);
                LinearLayout deliverycheck = dialogView.findViewById(R.id.delivery_address_check);
                LinearLayout shippingcheck = dialogView.findViewById(R.id.Shipping_address_check);

                // The shipping views are stored under names that differ from their layout ids. The
                // code below treats each one by its id.
                controller.addressField = dialogView.findViewById(R.id.ShippingAddress);
                controller.countrySpinner = dialogView.findViewById(R.id.ShippingCountry);
                controller.stateSpinner = dialogView.findViewById(R.id.ShippingState);
                // phoneField is bound to the ShippingCity view, and the check button validates it
                // as the city ("Enter City").
                controller.phoneField = dialogView.findViewById(R.id.ShippingCity);
                // emailField is bound to the ShippingZip view, and the check button validates it
                // as a zip that must be exactly 5 characters long.
                controller.emailField = dialogView.findViewById(R.id.ShippingZip);
                controller.checkButton = dialogView.findViewById(R.id.DZoneCheckBtn);
                TextView textview1 = dialogView.findViewById(R.id.textView1);
                controller.orderTypeSpinner = dialogView.findViewById(R.id.order_type_spinner);
                // The order-type spinner receives controller.currentOrderType before its selection
                // listener is attached.
                controller.loadOrderTypes(controller.currentOrderType, controller.orderTypeSpinner, activity);
                // Both address panels and the check button stay hidden until an order type is
                // picked. Only the Delivery and Shipping choices reveal them, so every other
                // choice closes the dialog without any address entry.
                deliverycheck.setVisibility(View.GONE);
                shippingcheck.setVisibility(View.GONE);
                controller.checkButton.setVisibility(View.GONE);
                controller.orderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @SuppressLint({"CommitPrefEdits", "SetTextI18n"})
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // userLocationId holds the order type's display name, read from the
                        // selected row's customOrderTypename view. It does not hold a location id,
                        // and later checks compare it against type names.
                        controller.userLocationId = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString();
                        String orderTypeId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString();
                        // An empty name or the "-Select Order Type-" placeholder row is ignored,
                        // so the initial placeholder selection leaves the dialog as it is.
                        if (!TextUtils.isEmpty(controller.userLocationId) && !controller.userLocationId.equalsIgnoreCase("-Select Order Type-")) {
                            // Only rows whose id equals this fixed id are told apart by name. A
                            // row with any other id takes the else branch, which closes the dialog
                            // and opens the item at once.
                            if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                // Delivery shows the delivery panel and the check button, and
                                // hides the shipping panel, so a later tap on the check button
                                // takes the delivery validation path.
                                if (controller.userLocationId.equalsIgnoreCase("Delivery")) {
                                    deliverycheck.setVisibility(View.VISIBLE);
                                    shippingcheck.setVisibility(View.GONE);
                                    controller.checkButton.setVisibility(View.VISIBLE);
                                    textview1.setText("Will they Delivery to me ?");
                                    // Saved addresses are loaded only for Delivery. They feed
                                    // savedAddressSpinner, whose listener fills the delivery
                                    // fields.
                                    MenuExpandableAdapter.loadSavedAddresses(controller, activity);
                                } else if (controller.userLocationId.equalsIgnoreCase("Shipping")) {
                                    deliverycheck.setVisibility(View.GONE);
                                    shippingcheck.setVisibility(View.VISIBLE);
                                    controller.checkButton.setVisibility(View.VISIBLE);
                                    MenuExpandableAdapter.loadCountries(controller, controller.currentOrderType, activity, controller.countrySpinner);
                                } else {
                                    controller.popupEnabled = true;
                                    controller.orderDialog.dismiss();
                                    OrderSession.reset();
                                    SharedPreferences settings = controller.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString("ORDERTYPE", "PickUp");
                                    editor.apply();
                                    controller.openItemDetails(tappedItem());
                                }
                                // These lines run after every branch of the name test. For
                                // Delivery and Shipping they record the choice while the dialog
                                // stays open. In the close-immediately branch they run after
                                // openItemDetails has already been called.
                                OrderSession.reset();
                                OrderSession.orderTypeName = controller.userLocationId;
                                OrderSession.orderTypeId = orderTypeId;
                            } else {
                                // For an id other than the fixed one, the order is: close the
                                // dialog, store "PickUp", reset OrderSession, record the name and
                                // id, and open the details. So the session is filled before
                                // openItemDetails runs, unlike the branch above.
                                controller.popupEnabled = true;
                                controller.orderDialog.dismiss();
                                SharedPreferences settings = controller.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("ORDERTYPE", "PickUp");
                                editor.apply();
                                OrderSession.reset();
                                OrderSession.orderTypeName = controller.userLocationId;
                                OrderSession.orderTypeId = orderTypeId;
                                controller.openItemDetails(tappedItem());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // The country spinner drives the state spinner. Picking a real country reloads its
                // states, and the placeholder "Select Country" loads nothing.
                controller.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int pos, long id) {
                        // selectedState holds the chosen country name, not a state. The check
                        // button tests it against "Select Country".
                        controller.selectedState = controller.countryNames.get(pos);
                        if (!controller.selectedState.equalsIgnoreCase("Select Country")) {
                            MenuExpandableAdapter.loadStates(controller, controller.currentOrderType, controller.activity, controller.stateSpinner, controller.selectedState);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                // The state spinner only records the choice. It triggers no load.
                controller.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int pos, long id) {
                        // selectedCity holds the chosen state name, not a city. The check button
                        // tests it against "Select State".
                        controller.selectedCity = controller.stateNames.get(pos);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                PlacesAutocompleteAdapter placesAutocompleteAdapter = new PlacesAutocompleteAdapter(controller.activity, R.layout.autocomplete_list_item);
                controller.addressAutoComplete.setAdapter(placesAutocompleteAdapter);
                controller.addressAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking a suggestion drops any saved address id, so the address counts
                        // as newly typed. The check button then applies the door number and
                        // landmark rules to it when the currency is not "$".
                        OrderSession.addressId = null;
                        controller.zipField.setText("");
                        controller.cityField.setText("");
                        controller.stateField.setText("");
                        controller.addressAutoComplete.setText("");
                        // Saved-address selection makes these fields non-focusable, and this turns
                        // touch focus back on so a picked suggestion can still be edited.
                        controller.addressAutoComplete.setFocusableInTouchMode(true);
                        controller.addressLine2.setFocusableInTouchMode(true);
                        controller.cityField.setFocusableInTouchMode(true);
                        controller.stateField.setFocusableInTouchMode(true);
                        controller.zipField.setFocusableInTouchMode(true);
                        String str = ((TextView) view).getText().toString();
                        // The suggestion is comma separated, ending with city, state and country
                        String[] spllit = str.split(",");
                        try {
                            controller.addressAutoComplete.setText("");
                            if (spllit.length == 1) {
                                controller.addressAutoComplete.setText(str);
                            }
                            if (spllit.length == 2) {
                                str = str.substring(0, str.lastIndexOf(","));
                                controller.addressAutoComplete.setText(str);
                            }
                            if (spllit.length == 3) {
                                String str2 = str.substring(0, str.lastIndexOf(","));
                                str2 = str2.substring(str2.lastIndexOf(",") + 1);
                                str = str.substring(0, str.lastIndexOf(","));
                                str = str.substring(0, str.lastIndexOf(","));
                                str = str.substring(str.lastIndexOf(",") + 1);
                                controller.cityField.setText(str.trim());
                                controller.stateField.setText(str2.trim());
                            }
                            if (spllit.length > 3) {
                                String str2 = str.substring(0, str.lastIndexOf(","));
                                str2 = str2.substring(str2.lastIndexOf(",") + 1);
                                str = str.substring(0, str.lastIndexOf(","));
                                str = str.substring(0, str.lastIndexOf(","));
                                String loc = str.substring(str.lastIndexOf(",") + 1);
                                str = str.substring(0, str.lastIndexOf(","));
                                controller.addressAutoComplete.setText(str);
                                controller.cityField.setText(loc.trim());
                                controller.stateField.setText(str2.trim());
                            }
                        } catch (Exception e) {
                            // Any exception while cutting the string is only printed. Fields set
                            // before the failure keep their values, and the rest stay cleared.
                            e.printStackTrace();
                        }
                    }
                });
                controller.addressSearchButton = dialogView.findViewById(R.id.DZonesearchaddress);
                controller.rootLayout = dialogView.findViewById(R.id.saved_address_layout);
                RelativeLayout relativeHeader = dialogView.findViewById(R.id.relativelayout1);
                controller.savedAddressSpinner = dialogView.findViewById(R.id.MySavedAddress);
                controller.closeAlertButton = dialogView.findViewById(R.id.closealert);

                // An empty useHeaderStyle takes the outer else below, "true" applies the header
                // strings, and any other value takes the zero-header style.
                if (!useHeaderStyle.equalsIgnoreCase("")) {
                    // In header style, the title is shown, the header gets headerBackground with
                    // the hearder_elevation dimension, and the title takes the header font and
                    // colour.
                    if (useHeaderStyle.equalsIgnoreCase("true")) {
                        textview1.setVisibility(View.VISIBLE);
                        if (!headerBackground.equalsIgnoreCase("")) {
                            relativeHeader.setBackground(DrawableFactory.createBackground(headerBackground));
                            relativeHeader.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                        }
                        if (!headerFontName.equalsIgnoreCase("")) {
                            // Each supported font name maps to a file under the assets "fonts/"
                            // folder, matched ignoring case. An unmatched name leaves name null,
                            // so setTypeface receives null instead of a custom font.
                            String name = null;
                            if (headerFontName.equalsIgnoreCase("Arial")) {
                                name = "fonts/arial.ttf";
                            } else if (headerFontName.equalsIgnoreCase("Courier New")) {
                                name = "fonts/courier new.ttf";
                            } else if (headerFontName.equalsIgnoreCase("Georgia")) {
                                name = "fonts/georgia regular.ttf";
                            } else if (headerFontName.equalsIgnoreCase("Times New Roman")) {
                                name = "fonts/times new roman regular.ttf";
                            } else if (headerFontName.equalsIgnoreCase("Trebuchet MS")) {
                                name = "fonts/Trebuchet MS.ttf";
                            } else if (headerFontName.equalsIgnoreCase("Verdana")) {
                                name = "fonts/verdana regular.ttf";
                            } else if (headerFontName.equalsIgnoreCase("Cambria")) {
                                name = "fonts/cambria.ttf";
                            } else if (headerFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                                name = "fonts/franklin gothic book.ttf";
                            }
                            Typeface custom_font = name == null ? null : Typeface.createFromAsset(activity.getAssets(), name);
                            textview1.setTypeface(custom_font);
                        }
                        if (!headerTextColor.equalsIgnoreCase("")) {
                            textview1.setTextColor(Color.parseColor(headerTextColor));
                            // The close icon is tinted with the header text colour using MULTIPLY,
                            // so it matches the title.
                            controller.closeAlertButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        // Without header style, the title is hidden but still takes up its space
                        // (INVISIBLE, not GONE). The header gets headerZeroBackground with the
                        // hearder_zero_elevation dimension.
                        textview1.setVisibility(View.INVISIBLE);
                        if (!headerZeroBackground.equalsIgnoreCase("")) {
                            relativeHeader.setBackground(DrawableFactory.createBackground(headerZeroBackground));
                            relativeHeader.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                        }
                    }
                } else {
                    textview1.setVisibility(View.INVISIBLE);
                    if (!headerZeroBackground.equalsIgnoreCase("")) {
                        relativeHeader.setBackground(DrawableFactory.createBackground(headerZeroBackground));
                        relativeHeader.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                    }
                }
                // The "MenuColorssettings1" preferences run after the constructor-driven styling
                // and can overwrite it. A missing "Length" value reads as 0.
                SharedPreferences pref22 = activity.getSharedPreferences("MenuColorssettings1", 0);
                // When Length is 0, a header without style "true" gets a black title and close
                // icon. The header font is then applied again, so it takes effect in every style
                // mode.
                if (pref22.getInt("Length", 0) == 0) {
                    if (useHeaderStyle.equalsIgnoreCase("") || !useHeaderStyle.equalsIgnoreCase("true")) {
                        textview1.setTextColor(Color.parseColor("#000000"));
                        controller.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                    if (!headerFontName.equalsIgnoreCase("")) {
                        String name = null;
                        if (headerFontName.equalsIgnoreCase("Arial")) {
                            name = "fonts/arial.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Courier New")) {
                            name = "fonts/courier new.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Georgia")) {
                            name = "fonts/georgia regular.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Times New Roman")) {
                            name = "fonts/times new roman regular.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Trebuchet MS")) {
                            name = "fonts/Trebuchet MS.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Verdana")) {
                            name = "fonts/verdana regular.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Cambria")) {
                            name = "fonts/cambria.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                            name = "fonts/franklin gothic book.ttf";
                        }
                        Typeface custom_font = name == null ? null : Typeface.createFromAsset(activity.getAssets(), name);
                        textview1.setTypeface(custom_font);
                    }
                } else {
                    // When Length is non-zero and the style is "true", SectionBarColor and
                    // SectionBarTextColor from the preferences replace the header strings, but
                    // only when each is non-empty. Every other style value forces a black title
                    // and close icon.
                    if (!useHeaderStyle.equalsIgnoreCase("")) {
                        if (useHeaderStyle.equalsIgnoreCase("true")) {
                            SharedPreferences pref = activity.getSharedPreferences("MenuColorssettings1", 0);
                            String SectionBarColor = pref.getString("SectionBarColor", "");
                            String SectionBarTextColor = pref.getString("SectionBarTextColor", "");

                            if (!SectionBarTextColor.equalsIgnoreCase("")) {
                                textview1.setTextColor(Color.parseColor(SectionBarTextColor));
                                controller.closeAlertButton.setColorFilter(Color.parseColor(SectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                            }

                            if (!SectionBarColor.equalsIgnoreCase("")) {
                                relativeHeader.setBackground(DrawableFactory.createBackground(SectionBarColor));
                                relativeHeader.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                            }
                        } else {
                            textview1.setTextColor(Color.parseColor("#000000"));
                            controller.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        textview1.setTextColor(Color.parseColor("#000000"));
                        controller.closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                }

                // One field font is applied to all delivery and shipping inputs, plus shiftPickUp.
                // The same name-to-asset table is used, so an unknown name also passes null here.
                if (!fieldFontName.equalsIgnoreCase("")) {
                    String name = null;
                    if (fieldFontName.equalsIgnoreCase("Arial")) {
                        name = "fonts/arial.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Courier New")) {
                        name = "fonts/courier new.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Georgia")) {
                        name = "fonts/georgia regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Times New Roman")) {
                        name = "fonts/times new roman regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Trebuchet MS")) {
                        name = "fonts/Trebuchet MS.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Verdana")) {
                        name = "fonts/verdana regular.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Cambria")) {
                        name = "fonts/cambria.ttf";
                    } else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                        name = "fonts/franklin gothic book.ttf";
                    }
                    Typeface custom_font = name == null ? null : Typeface.createFromAsset(activity.getAssets(), name);
                    controller.addressAutoComplete.setTypeface(custom_font);
                    controller.addressLine2.setTypeface(custom_font);
                    controller.cityField.setTypeface(custom_font);
                    controller.stateField.setTypeface(custom_font);
                    controller.zipField.setTypeface(custom_font);
                    doorNumber.setTypeface(custom_font);
                    landMark.setTypeface(custom_font);
                    controller.addressField.setTypeface(custom_font);
                    controller.phoneField.setTypeface(custom_font);
                    controller.emailField.setTypeface(custom_font);
                    shiftPickUp.setTypeface(custom_font);
                }

                // Only the check button takes the button font.
                if (!buttonFontName.equalsIgnoreCase("")) {
                    String name = null;
                    if (buttonFontName.equalsIgnoreCase("Arial")) {
                        name = "fonts/arial.ttf";
                    } else if (buttonFontName.equalsIgnoreCase("Courier New")) {
                        name = "fonts/courier new.ttf";
                    } else if (buttonFontName.equalsIgnoreCase("Georgia")) {
                        name = "fonts/georgia regular.ttf";
                    } else if (buttonFontName.equalsIgnoreCase("Times New Roman")) {
                        name = "fonts/times new roman regular.ttf";
                    } else if (buttonFontName.equalsIgnoreCase("Trebuchet MS")) {
                        name = "fonts/Trebuchet MS.ttf";
                    } else if (buttonFontName.equalsIgnoreCase("Verdana")) {
                        name = "fonts/verdana regular.ttf";
                    } else if (buttonFontName.equalsIgnoreCase("Cambria")) {
                        name = "fonts/cambria.ttf";
                    } else if (buttonFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                        name = "fonts/franklin gothic book.ttf";
                    }
                    Typeface custom_font = name == null ? null : Typeface.createFromAsset(activity.getAssets(), name);
                    controller.checkButton.setTypeface(custom_font);
                }

                // The field colour is parsed again for each view. One unparseable value therefore
                // throws on the first call, before any field is coloured.
                if (!fieldTextColor.equalsIgnoreCase("")) {
                    controller.addressAutoComplete.setTextColor(Color.parseColor(fieldTextColor));
                    controller.addressLine2.setTextColor(Color.parseColor(fieldTextColor));
                    controller.cityField.setTextColor(Color.parseColor(fieldTextColor));
                    controller.stateField.setTextColor(Color.parseColor(fieldTextColor));
                    controller.zipField.setTextColor(Color.parseColor(fieldTextColor));
                    doorNumber.setTextColor(Color.parseColor(fieldTextColor));
                    landMark.setTextColor(Color.parseColor(fieldTextColor));
                    controller.addressField.setTextColor(Color.parseColor(fieldTextColor));
                    controller.phoneField.setTextColor(Color.parseColor(fieldTextColor));
                    controller.emailField.setTextColor(Color.parseColor(fieldTextColor));
                }

                // Button styling happens only when buttonBackgroundColor is set. The text colour,
                // the background from ButtonStyler4 and the fixed alpha fade from buttonAlpha are
                // then applied in that order.
                if (!buttonBackgroundColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        controller.checkButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler4.applyBackground(buttonAlpha, activity, buttonBackgroundColor, buttonBorderColor, 8, controller.checkButton);
                    if (buttonAlpha != null) {
                        if (!buttonAlpha.equalsIgnoreCase("")) {
                            float alphavalue = Float.parseFloat(buttonAlpha);
                            // The same alpha value is used as both the start and end of the fade,
                            // so the button simply stays at that transparency.
                            ButtonAnimations.fadeButton(alphavalue, alphavalue, true, controller.checkButton);
                        }
                    }
                }

                // The touch listener only swaps backgrounds to show a pressed state. The actual
                // check runs in the click listener set further down.
                controller.checkButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Without a background colour, the touch listener does nothing. This
                        // matches the styling block above, which was skipped for the same reason.
                        if (buttonBackgroundColor.equalsIgnoreCase("")) {
                            return false;
                        }
                        // On ACTION_DOWN, the background switches to the pressed drawable. MOVE
                        // and other actions fall through and change nothing.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            controller.checkButton.setBackground(DrawableFactory.createButtonBackground(activity, buttonBackgroundColor, buttonPressedColor, 8));
                        } else {
                            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                // On ACTION_CANCEL, the resting text colour and background are
                                // restored. The alpha is then reapplied as an AlphaAnimation with
                                // fillAfter, so the transparency stays after the animation ends.
                                if (!buttonTextColor.equalsIgnoreCase(""))
                                    controller.checkButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler4.applyBackground(buttonAlpha, activity, buttonBackgroundColor, buttonBorderColor, 8, controller.checkButton);
                                if (buttonAlpha != null) {
                                    if (!buttonAlpha.equalsIgnoreCase("")) {
                                        float alphavalue = Float.parseFloat(buttonAlpha);
                                        AlphaAnimation alpha = new AlphaAnimation(alphavalue, alphavalue);
                                        alpha.setFillAfter(true);
                                        controller.checkButton.startAnimation(alpha);
                                    }
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                // ACTION_UP restores the resting look exactly as the cancel case
                                // does.
                                if (!buttonTextColor.equalsIgnoreCase(""))
                                    controller.checkButton.setTextColor(Color.parseColor(buttonTextColor));
                                ButtonStyler4.applyBackground(buttonAlpha, activity, buttonBackgroundColor, buttonBorderColor, 8, controller.checkButton);
                                if (buttonAlpha != null) {
                                    if (!buttonAlpha.equalsIgnoreCase("")) {
                                        float alphavalue = Float.parseFloat(buttonAlpha);
                                        AlphaAnimation alpha = new AlphaAnimation(alphavalue, alphavalue);
                                        alpha.setFillAfter(true);
                                        controller.checkButton.startAnimation(alpha);
                                    }
                                }
                            }
                        }
                        // Returning false leaves the event unconsumed, so the view still runs its
                        // normal handling and the click listener below still fires.
                        return false;
                    }
                });

                // A chosen saved address fills the delivery fields and locks them. The placeholder
                // row, or a label that cannot be parsed, clears the saved id and unlocks the
                // fields.
                controller.savedAddressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int pos, long id) {
                        // savedAddressLabels and the spinner must stay index-aligned, because pos
                        // from the spinner is used directly as the list index.
                        if (!controller.savedAddressLabels.get(pos).equalsIgnoreCase("-My Saved Address-")) {
                            String address = controller.savedAddressLabels.get(pos);
                            // Text up to the first colon is dropped. split[1] keeps only the part
                            // between the first and second colon, so "Home:12 Main St, ..."
                            // becomes "12 Main St, ...".
                            if (address.contains(":")) {
                                String[] split = address.split(":");
                                address = split[1];
                            }
                            if (address.contains(",")) {
                                try {
                                    String[] split = address.split(", ");
                                    controller.addressAutoComplete.setText(split[0]);
                                    if (split[1].trim() == null) {
                                        controller.addressLine2.setText("");
                                    } else {
                                        controller.addressLine2.setText(split[1]);
                                    }
                                    controller.cityField.setText(split[2]);
                                    controller.stateField.setText(split[3]);
                                    controller.zipField.setText(split[4]);
                                    doorNumber.setText("");
                                    landMark.setText("");
                                    // Setting the saved address id changes the check button's
                                    // rules when the currency is not "$": door number and landmark
                                    // are then no longer required.
                                    OrderSession.addressId = split[5];
                                    // The filled fields are made non-focusable so the saved
                                    // address cannot be edited. Picking a suggestion or another
                                    // row turns touch focus back on.
                                    controller.addressAutoComplete.setFocusable(false);
                                    controller.addressLine2.setFocusable(false);
                                    controller.cityField.setFocusable(false);
                                    controller.stateField.setFocusable(false);
                                    controller.zipField.setFocusable(false);
                                    doorNumber.setFocusable(false);
                                    landMark.setFocusable(false);
                                    // The early return skips the reset at the end, which would
                                    // otherwise clear the saved id and unlock the fields again.
                                    return;
                                } catch (Exception e) {
                                    // Fewer than six parts throws ArrayIndexOutOfBoundsException
                                    // here. All fields are cleared, and control falls through to
                                    // the unlock below.
                                    controller.addressAutoComplete.setText("");
                                    controller.addressLine2.setText("");
                                    controller.cityField.setText("");
                                    controller.stateField.setText("");
                                    controller.zipField.setText("");
                                    doorNumber.setText("");
                                    landMark.setText("");
                                }
                            } else {
                                controller.addressAutoComplete.setText("");
                                controller.addressLine2.setText("");
                                controller.cityField.setText("");
                                controller.stateField.setText("");
                                controller.zipField.setText("");
                                doorNumber.setText("");
                                landMark.setText("");
                            }
                        }
                        // Reached for the placeholder row, a label without a comma, or a failed
                        // parse. Each of these leaves an editable, empty address with no saved id.
                        OrderSession.addressId = null;
                        controller.addressAutoComplete.setFocusableInTouchMode(true);
                        controller.addressLine2.setFocusableInTouchMode(true);
                        controller.cityField.setFocusableInTouchMode(true);
                        controller.stateField.setFocusableInTouchMode(true);
                        controller.zipField.setFocusableInTouchMode(true);
                        doorNumber.setFocusableInTouchMode(true);
                        landMark.setFocusableInTouchMode(true);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

                controller.addressSearchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Any exception from requestLocationPermission is only printed, so a
                            // failure there does not close the dialog.
                            controller.requestLocationPermission(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                controller.checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The keyboard is hidden first, so error messages and any alert are not
                        // covered by it.
                        InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.hideSoftInputFromWindow(controller.checkButton.getWindowToken(), 0);
                        // Which panel the order-type spinner made visible decides the path. The
                        // shipping panel leads to a price load, and otherwise the delivery zone
                        // check runs.
                        if (shippingcheck.getVisibility() == View.VISIBLE) {
                            // The shipping checks run in a fixed order and stop at the first
                            // failure: order type, address, country, state, city, then zip length.
                            if (controller.userLocationId.equalsIgnoreCase("-Select Order Type-")) {
                                AlertHelper.showAlert(activity, "Select Order Type", fieldFontName);
                            } else if (TextLengthHelper.trimmedLength(controller.addressField) != 0) {
                                if (controller.selectedState.equalsIgnoreCase("Select Country")) {
                                    AlertHelper.showAlert(activity, "Select Country", fieldFontName);
                                } else if (controller.selectedCity.equalsIgnoreCase("Select State")) {
                                    AlertHelper.showAlert(activity, "Select State", fieldFontName);
                                } else {
                                    if (EditTextLengthChecker.checkLength(controller.phoneField) == 0) {
                                        controller.phoneField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
                                    } else {
                                        if (EditTextLengthChecker.checkLength(controller.emailField) == 0) {
                                            controller.emailField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                                        } else if (EditTextLengthChecker.checkLength(controller.emailField) == 5) {
                                            // popupEnabled is set to true before the price load.
                                            // orderDialog is passed in along with the address,
                                            // city and zip text.
                                            controller.popupEnabled = true;
                                            // A group row loads prices without a child index, and
                                            // a child row also passes childPosition. This mirrors
                                            // the split in checkDeliveryZone.
                                            if (childPosition < 0) {
                                                MenuExpandableAdapter.loadShippingPrices(controller, activity, controller.currentOrderType, controller.selectedState, controller.selectedCity, controller.orderDialog, groupPosition, controller.addressField.getText().toString(), controller.phoneField.getText().toString(), controller.emailField.getText().toString());
                                            } else {
                                            MenuExpandableAdapter.loadChildShippingPrices(controller, activity, controller.currentOrderType, controller.selectedState, controller.selectedCity, controller.orderDialog, groupPosition, childPosition, controller.addressField.getText().toString(), controller.phoneField.getText().toString(), controller.emailField.getText().toString());
                                            }
                                        } else {
                                            controller.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                                        }
                                    }
                                }
                            } else {
                                controller.addressField.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
                            }
                        } else {
                            // The delivery path resets OrderSession before testing its saved
                            // address id below. The id tested is whatever the session holds after
                            // that reset.
                            OrderSession.reset();
                            if (TextLengthHelper.trimmedLength(controller.addressAutoComplete) == 0) {
                                controller.addressAutoComplete.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
                            }
                            if (EditTextLengthChecker.checkLength(controller.cityField) == 0) {
                                controller.cityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
                            }
                            if (EditTextLengthChecker.checkLength(controller.stateField) == 0) {
                                controller.stateField.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
                            }
                            SharedPreferences pref = controller.activity.getSharedPreferences("RestaurantCurrency", 0); // 0 - for private mode
                            String currency = pref.getString("Currency", "$");
                            // The currency decides the delivery rules. For any value other than
                            // "$", the zip is not checked at all. For "$", no door number or
                            // landmark is asked for, and the zip must be exactly 5 long.
                            if (!currency.equalsIgnoreCase("$")) {
                                if (OrderSession.addressId == null) {
                                    if (EditTextLengthChecker.checkLength(doorNumber) == 0) {
                                        doorNumber.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
                                    }
                                    if (EditTextLengthChecker.checkLength(landMark) == 0) {
                                        landMark.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
                                    }
                                    if (TextLengthHelper.trimmedLength(controller.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(doorNumber) != 0 && EditTextLengthChecker.checkLength(controller.cityField) != 0 && EditTextLengthChecker.checkLength(controller.stateField) != 0 && EditTextLengthChecker.checkLength(landMark) != 0) {
                                        checkDeliveryZone(controller.addressAutoComplete.getText().toString(), controller.cityField.getText().toString(), controller.stateField.getText().toString(), controller.zipField.getText().toString(), controller.currentOrderType, doorNumber.getText().toString(), landMark.getText().toString(), controller.addressLine2.getText().toString());
                                    }
                                } else {
                                    if (TextLengthHelper.trimmedLength(controller.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(controller.cityField) != 0 && EditTextLengthChecker.checkLength(controller.stateField) != 0) {
                                        checkDeliveryZone(controller.addressAutoComplete.getText().toString(), controller.cityField.getText().toString(), controller.stateField.getText().toString(), controller.zipField.getText().toString(), controller.currentOrderType, doorNumber.getText().toString(), landMark.getText().toString(), controller.addressLine2.getText().toString());
                                    }
                                }
                            } else {
                                if (EditTextLengthChecker.checkLength(controller.zipField) == 0) {
                                    controller.zipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                                }
                                if (TextLengthHelper.trimmedLength(controller.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(controller.cityField) != 0 && EditTextLengthChecker.checkLength(controller.stateField) != 0) {
                                    // For example, a zip of "1234" with the other fields filled
                                    // shows "Enter Valid Zip" and makes no zone check.
                                    if (EditTextLengthChecker.checkLength(controller.zipField) == 5) {
                                        checkDeliveryZone(controller.addressAutoComplete.getText().toString(), controller.cityField.getText().toString(), controller.stateField.getText().toString(), controller.zipField.getText().toString(), controller.currentOrderType, doorNumber.getText().toString(), landMark.getText().toString(), controller.addressLine2.getText().toString());
                                    } else {
                                        controller.zipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                                    }
                                }
                            }
                        }
                    }
                });

                // The dialog is created only after every listener is wired. The spinner listeners
                // above call controller.orderDialog.dismiss() and rely on this field being set by
                // the time the user can pick anything.
                controller.orderDialog = controller.orderDialogBuilder.create();
                // With cancelable false, back and outside taps do not close the dialog. The close
                // icon and the order-type and check-button paths are the ways out, and each sets
                // popupEnabled back to true.
                controller.orderDialog.setCancelable(false);
                controller.orderDialog.show();
                // The cancel listener is attached after show(), and it only dismisses the dialog.
                controller.orderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        controller.orderDialog.dismiss();
                    }
                });
                controller.closeAlertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.hideSoftInputFromWindow(controller.closeAlertButton.getWindowToken(), 0);
                        // popupEnabled is set to true before dismissing, so the next tap on a row
                        // can build a new dialog.
                        controller.popupEnabled = true;
                        controller.orderDialog.dismiss();
                    }
                });
            }
        }
    }
}
