package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.order.TextAppender;
import app.order.PlacesAutocompleteAdapter;
import app.order.OrderSession;
import app.order.OrderItemsAdapter;
import app.order.TextBooleanChecks;
import app.order.TextViewFormatter;
import app.order.ParsedNumbers;
import app.order.ButtonAnimations;
import app.order.NumberFormatter;
import app.order.TextLengthHelper;
import app.order.CartStore;
import app.order.CartItem;
import common.PercentCalculator;
import common.QuantityTotals;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.menu.CrossSellAdapter;
import menu.AddOnsAdapter;
import app.menu.AddressAdapter;
import app.menu.OptionAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alerts.AlertHelper;
import util.PriceCalculator;
import drawables.DrawableFactory;
import ga.ShippingRequester;
import dialogs.DialogHelper;
import labels.LabelValueBinder;
import xml.XmlParser;
import validation.FieldValidator;
import callbacks.OrderActionListener;
import callbacks.ActivityCallback;
import database.OrderDatabase;
import app.model.OrderOption;
import cart.CartEntry;
import shipping.ShippingOption;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {
    public static TextView totalView;
    public static TextView deliveryFeeView;
    public static TextView grandTotalView;
    public static TextView serviceChargeView;
    public static TextView subtotalView;
    public static ArrayList<String> itemNames;
    public static ArrayList<String> itemTaxes;
    public static ArrayList<String> itemCustomTaxes;
    public static ArrayList<String> itemCustomTaxLabels;
    public static ArrayList<String> itemUnitQtys;
    public static ArrayList<String> priceTypes;
    public static ArrayList<String> unitNames;
    public static ArrayList<String> itemPrices;
    public static ArrayList<String> itemIds;
    public static AlertDialog addressDialog;
    public static Activity currentActivity;
    public static CustomAutoCompleteTextView line1Input;
    public static EditText line2Input;
    public static EditText cityInput;
    public static EditText stateInput;
    public static EditText zipInput;
    public static Button addressCheckButton;
    public static ArrayList<String> savedAddressLines = new ArrayList<>();
    public static ArrayList<String> addressLabels = new ArrayList<>();
    public String total;
    public TextView itemCountView;
    public String paymentType;
    public String apartment;
    public String headerImage;
    public int orderErrorCode;
    public String backgroundImage;
    public Button checkoutButton;
    public String employeeMailId;
    public Button pickupButton;
    public String serviceFeeRate;
    public ArrayList<HashMap<String, String>> orderItems;
    public Button deliveryButton;
    public String extraCharge;
    public String localAppID;
    public Button shippingButton;
    public String altValue;
    public TableLayout addressTable;
    public String dialogTitle;
    public TableRow discountRow;
    public String fontSize;
    public TableRow discountRow2;
    public String fontWeight;
    public TableRow taxRow;
    public String buttonFontStyle;
    public TableRow convenienceRow;
    public String orderType;
    public TableRow deliveryRow;
    public String orderTypeOverride;
    public String buttonFontSize;
    public int selectedIndex;
    public String headerFontName;
    public TableRow tipRow;
    public String reorder;
    public OrderDatabase cartStore;
    public TableRow addressRow;
    public String userId;
    public TableRow donationRow;
    public TableRow orderTypeRow;
    public String firstName;
    public TextView locationNameView;
    public String headerFontSize;
    public TextView taxView;
    public TextView tipView;
    public String orderTime;
    public String employeeUserId;
    public String paymentType2;
    public TextView totalLabel;
    public String userFirstOrder;
    public String employeeName;
    public TextView addressView;
    public TextView convenienceFeeView;
    public String deliveryZone;
    public TextView discountView;
    public String lastAddressLine;
    public String bgColor;
    public String headerBackgroundColor;
    public TextView deliveryChargeView;
    public String foreColour;
    public String headerVisible;
    public RecyclerView addOnsList;
    public String headerTextColor;
    public EditText contactInput;
    public TextView addOnsLabel;
    public ImageView addressSearchButton;
    public String appId;
    public EditText promoCodeInput;
    public AddOnsAdapter addOnsAdapter;
    public String convenienceType;
    public String convenienceLabel;
    public String minimumConvenienceFee;
    public String convenienceFee;
    public String contactInfo;
    public String defaultDeliveryFee;
    public String deliveryAvailable;
    public String pendingTip;
    public String errorMessage;
    public String accountName;
    public String guestId;
    public String cartNote;
    public String currencySymbol;
    public int position;
    public String locationName;
    public ListView cartList;
    public Boolean couponValid;
    public String promoCode;
    public String locationId;
    public String tabColor;
    public Typeface bodyTypeface;
    public String deliveryMinimum;
    public String buttonTextColor;
    public Typeface headerTypeface;
    public String buttonAccent;
    public String addressLine;
    public String bodyFontPath;
    public String buttonAlpha;
    public String buttonBorderColor;
    public OrderItemsAdapter cartAdapter;
    public ImageView headerImageView;
    public GridView addressGrid;
    public boolean canSubmit = true;
    public String orderType2 = null;
    public boolean isDelivery;
    public boolean isShipping;
    public boolean isPickUp;
    public boolean hasDelivery;
    public boolean isGiftCard;
    public double subtotal;
    public double grandTotal;
    public double discountAmount2;
    public List<OrderOption> addressList;
    public boolean couponInvalid;
    public ArrayList<HashMap<String, String>> promoCodes;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
    public ArrayList<List<String>> itemChoices;
    public ArrayList<ArrayList<String>> choiceList;
    public boolean showAddressDialog;
    public double addOnsTotal;
    public ArrayList<HashMap<String, String>> cartItems2;
    public List<String> selectedChoices;


    public class OrderLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            if (userId != null) {
                guestId = userId;
                pendingTip = firstName;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!TextUtils.isEmpty(locationName)) {
                locationNameView.setText(locationName);
                TextAppender.append(new StringBuilder(), locationName, "+Svc", serviceChargeView);
            }

            OrderSession.refresh();

            boolean promoPresent = false;
            // The automatic promo is only considered when the cart count is not "0" and the order
            // is not Shipping.
            if (!TextBooleanChecks.matches(itemCountView, "0")) {
                if (!orderType2.equalsIgnoreCase("Shipping")) {
                    // A promo code already held by the session suppresses the auto-apply search.
                    if (OrderSession.getPromoCode() == null) {
                        if (promoCodes.size() != 0) {
                            for (int i = 0; i < promoCodes.size(); i++) {
                                // The first code that is auto-apply and not hidden fills the
                                // input, and the loop stops at the break below.
                                if (!TextUtils.isEmpty(promoCodes.get(i).get("AutoApply"))) {
                                    if (promoCodes.get(i).get("AutoApply").equalsIgnoreCase("true")) {
                                        if (promoCodes.get(i).get("HideCoupon").toString().equalsIgnoreCase("false")) {
                                            promoCodeInput.setText(promoCodes.get(i).get("PromoCode"));
                                            promoPresent = true;

                                            SharedPreferences mPrefs = getSharedPreferences("PROMOPOPUP", 0);
                                            // The prompt appears only while PROMOPOPUPTYPE is
                                            // true; the default is true when the key is absent.
                                            boolean promoPopUp = mPrefs.getBoolean("PROMOPOPUPTYPE", true);
                                            if (promoPopUp) {
                                                boolean status = false;
                                                // A coupon limited to one order type matches either
                                                // the stored type name, when the session id is the
                                                // all-zero id, or the session's order type id.
                                                if (!promoCodes.get(i).get("CouponOrderType").equalsIgnoreCase("All")) {
                                                    OrderSession.refresh();
                                                    String selectedOrderID = OrderSession.getOrderTypeId();
                                                    if (selectedOrderID.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                                        if (promoCodes.get(i).get("CouponOrderType").equalsIgnoreCase(orderType2)) {
                                                            status = true;

                                                        }
                                                    } else if (promoCodes.get(i).get("CouponOrderType").equalsIgnoreCase(selectedOrderID)) {
                                                        status = true;

                                                    }
                                                } else {
                                                    status = true;

                                                }
                                                if (status) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(SubmitOrder.this);
                                                    builder.setMessage("You have an available promo code for your order, would you like to redeem it?").setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Accepting runs the checkout button's own click
                                                            // handler to apply the code.
                                                            checkoutButton.performClick();
                                                        }
                                                    }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.cancel();
                                                            SharedPreferences settings = getSharedPreferences("PROMOPOPUP", 0);
                                                            SharedPreferences.Editor mEditor = settings.edit();
                                                            // Declining wipes the PROMOPOPUP store and writes
                                                            // false, so the prompt is not offered again.
                                                            mEditor.clear();
                                                            mEditor.commit();
                                                            mEditor.putBoolean("PROMOPOPUPTYPE", false);
                                                            mEditor.commit();
                                                            mEditor.apply();

                                                        }
                                                    });
                                                    final AlertDialog dialog = builder.create();
                                                    dialog.show();
                                                    TextView tv = (TextView) dialog.findViewById(android.R.id.message);
                                                    Button neg = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                                    Button pos = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                                    // scale the "YES"/"NO" buttons and the message text by the display density
                                                    float dpi = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                                                    float dpi2 = getResources().getDimension(R.dimen.alertdialog_message_text_size);
                                                    neg.setTextSize((int) (dpi / getResources().getDisplayMetrics().density));
                                                    pos.setTextSize((int) (dpi / getResources().getDisplayMetrics().density));
                                                    tv.setTextSize((int) (dpi2 / getResources().getDisplayMetrics().density));

                                                    if (!dialogTitle.equalsIgnoreCase("")) {
                                                        Typeface bodyTypeface;
                                                        String fontPath = null;
                                                        // Only the eight listed font names map to an asset;
                                                        // any other non-empty name leaves the path null.
                                                        if (dialogTitle.equalsIgnoreCase("Arial")) {
                                                            fontPath = "fonts/arial.ttf";
                                                        } else if (dialogTitle.equalsIgnoreCase("Courier New")) {
                                                            fontPath = "fonts/courier new.ttf";
                                                        } else if (dialogTitle.equalsIgnoreCase("Georgia")) {
                                                            fontPath = "fonts/georgia regular.ttf";
                                                        } else if (dialogTitle.equalsIgnoreCase("Times New Roman")) {
                                                            fontPath = "fonts/times new roman regular.ttf";
                                                        } else if (dialogTitle.equalsIgnoreCase("Trebuchet MS")) {
                                                            fontPath = "fonts/Trebuchet MS.ttf";
                                                        } else if (dialogTitle.equalsIgnoreCase("Verdana")) {
                                                            fontPath = "fonts/verdana regular.ttf";
                                                        } else if (dialogTitle.equalsIgnoreCase("Cambria")) {
                                                            fontPath = "fonts/cambria.ttf";
                                                        } else if (dialogTitle.equalsIgnoreCase("Franklin Gothic Book")) {
                                                            fontPath = "fonts/franklin gothic book.ttf";
                                                        }
                                                        bodyTypeface = Typeface.createFromAsset(getAssets(), fontPath);
                                                        neg.setTypeface(bodyTypeface);
                                                        pos.setTypeface(bodyTypeface);
                                                        tv.setTypeface(bodyTypeface);
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // When nothing was auto-applied, the first code that is not hidden fills the input. No
            // popup is shown and no type check is made.
            if (!promoPresent){
                if (promoCodes.size() != 0) {
                    for (int i = 0; i < promoCodes.size(); i++) {
                        if (!TextUtils.isEmpty(promoCodes.get(i).get("HideCoupon"))) {
                            if (promoCodes.get(i).get("HideCoupon").equalsIgnoreCase("false")) {
                                promoCodeInput.setText(promoCodes.get(i).get("PromoCode"));
                                break;
                            }
                        }
                    }
                }
            }

            // For delivery, a signed-in user or an employee shows the contact line; a guest with
            // neither hides the address and discount rows.
            if (isDelivery) {
                if (userId == null && employeeUserId != null) {
                    taxView.setText(null);
                    tipView.setText(null);
                    addressView.setText(contactInfo);
                }
                if (userId != null && employeeUserId == null) {
                    taxView.setText(null);
                    tipView.setText(null);
                    addressView.setText(contactInfo);
                }

                if (userId == null && employeeUserId == null) {
                    addressTable.setVisibility(View.GONE);
                    discountRow.setVisibility(View.GONE);
                    discountRow2.setVisibility(View.GONE);
                }
            } else {
                if (userId == null && employeeUserId == null) {
                    addressTable.setVisibility(View.GONE);
                    discountRow.setVisibility(View.GONE);
                    discountRow2.setVisibility(View.GONE);
                }
                // Outside delivery, guestId and pendingTip come from the user, or from the
                // employee when no user is signed in.
                if (userId != null && employeeUserId == null) {
                    guestId = userId;
                    pendingTip = firstName;
                    contactInput.setText(contactInfo);
                }
                if (userId == null && employeeUserId != null) {
                    guestId = employeeUserId;
                    pendingTip = employeeName;
                    contactInput.setText(contactInfo);
                }
            }


            if (convenienceFee != null) {
                if (!convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
                    if (convenienceFee.equalsIgnoreCase("") && convenienceFee == null && convenienceFee.equalsIgnoreCase("0") && convenienceFee.equalsIgnoreCase("0.00")) {
                        Double.parseDouble(convenienceFee);
                    } else {
                        Double.parseDouble(convenienceFee);
                    }
                }
            }
            OrderSession.refresh();
            // The convenience fee is stored in the session as raw text, before any parsing.
            OrderSession.setConvenienceFee(convenienceFee);

            // The order-type row is hidden only for Shipping.
            if (!orderType2.equalsIgnoreCase("Shipping")) {
                orderTypeRow.setVisibility(View.VISIBLE);
            } else {
                orderTypeRow.setVisibility(View.GONE);
            }
            registerForContextMenu(cartList);
            cartList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                    // Long press records the row so the context menu knows which item to act on.
                    // Returning false lets the menu open.
                    position = pos;
                    return false;
                }
            });
            cartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, final View view, final int pos, long l) {
                    // The list is disabled while the menu or offline dialog is up, so a second tap
                    // cannot open another menu. Back on the dialog enables it again.
                    cartList.setEnabled(false);
                    if (Internet_Service.isOnline) {
                        position = pos;
                        openContextMenu(view);
                    } else {
                        DialogHelper.show(SubmitOrder.this, dialogTitle, buttonFontStyle, buttonTextColor, tabColor,
                                buttonBorderColor, buttonAlpha, buttonAccent);

                        DialogHelper.button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (DialogHelper.isReady(SubmitOrder.this)) {
                                    DialogHelper.dialog.cancel();
                                    position = pos;
                                    openContextMenu(view);
                                }
                            }
                        });

                        DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                 KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    cartList.setEnabled(true);
                                    DialogHelper.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });

            // The stored order type decides the mode. Without one, MenuOrderType and the account
            // and delivery flags choose it, and the result is written back.
            SharedPreferences order = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            orderType2 = order.getString("ORDERTYPE", null);
            if (orderType2 == null) {
                SharedPreferences order2 = getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                String orderType3 = order2.getString("OrderType", "");

                // An empty menu order type defaults to PickUp and selects the first non-Delivery
                // option with the all-zero id.
                if (orderType3.equalsIgnoreCase("")) {
                    isDelivery = false;
                    isPickUp = true;
                    hasDelivery = false;
                    orderType2 = "PickUp";

                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).getId().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            if (!addressList.get(i).getName().equalsIgnoreCase("Delivery")) {
                                addressList.get(i).setSelected(true);
                                OrderSession.setOrderTypeName(addressList.get(i).getName());
                                OrderSession.setOrderTypeId(addressList.get(i).getId());
                                break;
                            }
                        }

                    }
                    // One option gets a single-column grid and more get two.
                    if (addressList.size() == 1) {
                        addressGrid.setNumColumns(1);
                    } else {
                        addressGrid.setNumColumns(2);
                    }
                    OptionAdapter addressadapter;
                    addressadapter = new OptionAdapter(SubmitOrder.this, addressList);
                    addressGrid.setAdapter(addressadapter);
                    addressadapter.setListener(SubmitOrder.this);
                    populateGrid(SubmitOrder.this, addressGrid);
                    SharedPreferences.Editor editor = order.edit();
                    editor.putString("ORDERTYPE", "PickUp");
                    editor.commit();

                } else if (accountName.equalsIgnoreCase("true")) {
                    if (orderType3.equalsIgnoreCase("Pickup")) {
                        isDelivery = false;
                        isPickUp = true;
                        hasDelivery = false;
                        orderType2 = "PickUp";

                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getId().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                if (!addressList.get(i).getName().equalsIgnoreCase("Delivery")) {
                                    addressList.get(i).setSelected(true);
                                    OrderSession.setOrderTypeName(addressList.get(i).getName());
                                    OrderSession.setOrderTypeId(addressList.get(i).getId());
                                    break;
                                }
                            }
                        }

                        if (addressList.size() == 1) {
                            addressGrid.setNumColumns(1);
                        } else {
                            addressGrid.setNumColumns(2);
                        }
                        OptionAdapter addressadapter;
                        addressadapter = new OptionAdapter(SubmitOrder.this, addressList);

                        addressGrid.setAdapter(addressadapter);
                        addressadapter.setListener(SubmitOrder.this);
                        populateGrid(SubmitOrder.this, addressGrid);
                        SharedPreferences.Editor editor = order.edit();

                        editor.putString("ORDERTYPE", "PickUp");
                        editor.commit();

                    }
                } else if (deliveryAvailable.equalsIgnoreCase("true")) {
                    if (orderType3.equalsIgnoreCase("Delivery")) {
                        isDelivery = true;
                        hasDelivery = true;
                        isPickUp = false;
                        orderType2 = "Delivery";

                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getId().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                if (addressList.get(i).getName().equalsIgnoreCase("Delivery")) {
                                    addressList.get(i).setSelected(true);
                                    OrderSession.setOrderTypeName(addressList.get(i).getName());
                                    OrderSession.setOrderTypeId(addressList.get(i).getId());
                                    break;
                                }
                            }
                        }

                        if (addressList.size() == 1) {
                            addressGrid.setNumColumns(1);
                        } else {
                            addressGrid.setNumColumns(2);
                        }
                        OptionAdapter addressadapter;
                        addressadapter = new OptionAdapter(SubmitOrder.this, addressList);

                        addressGrid.setAdapter(addressadapter);
                        addressadapter.setListener(SubmitOrder.this);
                        populateGrid(SubmitOrder.this, addressGrid);
                        SharedPreferences.Editor editor = order.edit();

                        editor.putString("ORDERTYPE", "Delivery");
                        editor.commit();
                    }
                } else {
                    if (!accountName.equalsIgnoreCase("false")) {
                        deliveryAvailable.equalsIgnoreCase("false");
                    }
                    isDelivery = false;
                    isPickUp = true;
                    hasDelivery = false;
                    orderType2 = "PickUp";

                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).getId().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            if (!addressList.get(i).getName().equalsIgnoreCase("Delivery")) {
                                addressList.get(i).setSelected(true);
                                OrderSession.setOrderTypeName(addressList.get(i).getName());
                                OrderSession.setOrderTypeId(addressList.get(i).getId());
                                break;
                            }
                        }

                    }
                    if (addressList.size() == 1) {
                        addressGrid.setNumColumns(1);
                    } else {
                        addressGrid.setNumColumns(2);
                    }
                    OptionAdapter addressadapter;
                    addressadapter = new OptionAdapter(SubmitOrder.this, addressList);

                    addressGrid.setAdapter(addressadapter);
                    addressadapter.setListener(SubmitOrder.this);
                    populateGrid(SubmitOrder.this, addressGrid);
                    SharedPreferences.Editor editor = order.edit();

                    editor.putString("ORDERTYPE", "PickUp");
                    editor.commit();

                }
            } else if (orderType2.equalsIgnoreCase("Shipping")) {
                isPickUp = false;
                hasDelivery = false;
                isGiftCard = true;
                orderType2 = "Shipping";
                isShipping = true;
                isDelivery = false;
                shippingButton.setBackgroundResource(R.drawable.shipping_selected);
                SharedPreferences.Editor editor = order.edit();
                editor.putString("ORDERTYPE", "Shipping");
                editor.commit();
            } else if (orderType2.equalsIgnoreCase("Delivery")) {
                isDelivery = true;
                hasDelivery = true;
                isPickUp = false;
                orderType2 = "Delivery";
                SharedPreferences.Editor editor = order.edit();

                editor.putString("ORDERTYPE", "Delivery");
                editor.commit();
            } else {
                isDelivery = false;
                isPickUp = true;
                hasDelivery = false;
                orderType2 = "PickUp";
                SharedPreferences.Editor editor = order.edit();

                editor.putString("ORDERTYPE", "PickUp");
                editor.commit();
            }

            if (isDelivery) {

                // The totals are computed only once a delivery zone is known; otherwise the
                // address dialog may be shown to collect one.
                if (OrderSession.getDeliveryZone() != null) {
                    // Totals are rebuilt from zero on each run, so repeated runs do not stack.
                    subtotal = 0;
                    discountAmount2 = 0;
                    Double totalDeliveryFee = 0.0;

                    for (int i = 0; i < itemPrices.size(); i++) {
                        // Every line price adds to the subtotal first, whether or not the later
                        // tax checks apply to it.
                        subtotal = QuantityTotals.accumulate(itemPrices.get(i), 1, subtotal);
                        // Only items whose tax flag is "false" add to discountAmount2 and the fee
                        // total; other items count only toward the subtotal.
                        if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                            ArrayList<CartEntry> itemDetails = (ArrayList<CartEntry>) cartStore.findItems(itemIds.get(i), "true");
                            if (itemDetails.size() != 0) {
                                // For an item found in the store, the gap between the cart price
                                // (leading symbol dropped) and the stored price is added to
                                // discountAmount2. A "$10.00" line with a stored "7.50" adds 2.50.
                                discountAmount2 = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(itemDetails.get(0).getPrice()) + discountAmount2;
                                // A positive per-item custom value takes precedence over
                                // defaultDeliveryFee when the fee for this line is computed.
                                if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computeTripleAmount(SubmitOrder.this, itemPrices.get(i).substring(1), itemCustomTaxes.get(i), itemDetails.get(0).getPrice()));
                                } else {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computeTripleAmount(SubmitOrder.this, itemPrices.get(i).substring(1), defaultDeliveryFee, itemDetails.get(0).getPrice()));

                                }
                                // The matched entry is removed from the store, so a second pass
                                // over the same ids takes the else branch for it.
                                cartStore.removeItem(itemIds.get(i));
                            } else {
                                discountAmount2 = QuantityTotals.accumulate(itemPrices.get(i), 1, discountAmount2);

                                if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computePairAmount(SubmitOrder.this, itemPrices.get(i).substring(1), itemCustomTaxes.get(i)));
                                } else {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computePairAmount(SubmitOrder.this, itemPrices.get(i).substring(1), defaultDeliveryFee));
                                }
                            }
                        }
                    }
                    // Whatever entries remain in the store after the loop are subtracted from the
                    // subtotal, one stored price each.
                    ArrayList<CartEntry> itemDetails2 = (ArrayList<CartEntry>) cartStore.loadItems();
                    if (itemDetails2.size() != 0) {
                        for (CartEntry item : itemDetails2) {
                            subtotal -= Double.parseDouble(item.getPrice());
                        }
                    }
                    if (deliveryMinimum != null) {
                        if (!deliveryMinimum.equalsIgnoreCase("")) {
                            // Commas are stripped before parsing, so a minimum of "1,000" is
                            // compared as 1000.
                            if (deliveryMinimum.contains(",")) {
                                deliveryMinimum = deliveryMinimum.replaceAll(",", "");
                            }
                            // Below the minimum, a notice is shown and the delivery row stays
                            // hidden; at or above it, the delivery row is shown.
                            if (subtotal < Double.parseDouble(deliveryMinimum)) {
                                if (serviceFeeRate != null) {
                                    if (!serviceFeeRate.equalsIgnoreCase("0")) {
                                        addressRow.setVisibility(View.VISIBLE);
                                    }
                                }
                                AlertHelper.show(getApplicationContext(), new StringBuilder("This Restaurant accepts Delivery Orders beyond ")
                                        .append(currencySymbol)
                                        .append(String.format("%.2f", Double.valueOf(deliveryMinimum))).toString(), dialogTitle);
                            } else {
                                if (serviceFeeRate != null) {
                                    if (!serviceFeeRate.equalsIgnoreCase("0")) {
                                        addressRow.setVisibility(View.VISIBLE);
                                    }
                                }

                                deliveryRow.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (serviceFeeRate != null) {
                                if (!serviceFeeRate.equalsIgnoreCase("0")) {
                                    addressRow.setVisibility(View.VISIBLE);
                                }
                            }
                            deliveryRow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (serviceFeeRate != null) {
                            if (!serviceFeeRate.equalsIgnoreCase("0")) {
                                addressRow.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    TextViewFormatter.format("%.02f", new Object[]{subtotal}, new StringBuilder().append(currencySymbol), subtotalView);

                    if (convenienceLabel != null) {
                        if (!convenienceLabel.equalsIgnoreCase("")) {
                            TextViewFormatter.format("%.02f", new Object[]{Double.parseDouble(convenienceLabel)}, new StringBuilder().append(currencySymbol), deliveryChargeView);
                            if (serviceFeeRate != null && extraCharge != null) {
                                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), extraCharge, discountView);

                            }

                        } else {
                            // With no label value, the delivery charge is shown as 0.00, and later
                            // sums parse this string.
                            convenienceLabel = "0.00";
                            LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", Double.valueOf(Double.parseDouble(convenienceLabel))), deliveryChargeView);

                        }
                    } else {
                        convenienceLabel = "0.00";
                        LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", Double.valueOf(Double.parseDouble(convenienceLabel))), deliveryChargeView);
                    }
                    if (totalDeliveryFee != null) {
                        TextViewFormatter.format("%.02f", new Object[]{totalDeliveryFee}, new StringBuilder().append(currencySymbol), deliveryFeeView);
                    } else {
                        // defaultDeliveryFee set to "0.00" here makes the check below take the
                        // subtotal-only branch.
                        defaultDeliveryFee = "0.00";
                    }
                    // With no fee, or a zero default fee, the grand total is the subtotal;
                    // otherwise the fee total is added, and the sum is rounded to two decimals
                    // through String.format.
                    if (defaultDeliveryFee.equals("0.00")) {
                        grandTotal = subtotal;
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));
                    } else {
                        grandTotal = totalDeliveryFee + subtotal;
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));
                    }
                    if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
                        tipRow.setVisibility(View.GONE);
                        taxRow.setVisibility(View.GONE);
                        convenienceRow.setVisibility(View.VISIBLE);
                        double amount = 0;
                        // A "% Convenience" type treats convenienceFee as a percent of the
                        // subtotal. Any other type uses it as a flat amount.
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            amount = PercentCalculator.percentOf(convenienceFee, subtotal, 100.0);
                        } else {
                            amount = Double.parseDouble(convenienceFee);
                        }
                        // The fee is rounded to cents before it is used, so 2.345 becomes 2.35
                        // under the default locale's rounding.
                        double feeAmount = Double.parseDouble(String.format("%.02f", amount));
                        double mFeeAmount = ParsedNumbers.parseAndSum(extraCharge, Double.parseDouble(convenienceLabel) + (totalDeliveryFee + subtotal), feeAmount);
                        // the fee tax rate and the promo share are fixed at zero
                        double mFeeTax = Double.parseDouble(String.format("%.02f", NumberFormatter.formatAndAdd("%.02f", new Object[]{Double.valueOf(mFeeAmount * 0.0 / 100.0)}, feeAmount)));
                        // Adding 0.0 and rounding again leaves the fee as computed in the line
                        // above.
                        double totalFeeAmount = Double.parseDouble(String.format("%.02f", mFeeTax + 0.0));
                        String fromatedPrice = String.format("%.02f", totalFeeAmount);
                        TextAppender.append(new StringBuilder(), currencySymbol, fromatedPrice, convenienceFeeView);

                        String formatTotal = String.format("%.02f", PriceCalculator.sum(totalDeliveryFee, totalFeeAmount));
                        TextAppender.append(new StringBuilder(), currencySymbol, formatTotal, grandTotalView);

                        // The convenience type is stored, while the service, convenience and tip
                        // amounts held by the session are reset to zero.
                        OrderSession.setConvenienceType(convenienceFee);
                        OrderSession.setServiceFee(String.valueOf(0.0));
                        OrderSession.setConvenienceFee(String.valueOf(0.0));
                        OrderSession.setTipAmount(String.valueOf(0.0));
                        // The convenience fee is added after the delivery fee and rounded again,
                        // so each step keeps two decimals.
                        grandTotal += totalFeeAmount;
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));
                    } else {
                        tipRow.setVisibility(View.GONE);
                    }
                    if (cartNote != null) {
                        if (!cartNote.equalsIgnoreCase("")) {
                            if (cartNote.contains(",")) {
                                // Commas are removed so a value such as "1,500" parses as a
                                // number.
                                cartNote = cartNote.replaceAll(",", "");
                            }
                            // When cartNote is a positive threshold and the grand total is at or
                            // above it, the delivery charge is waived. Otherwise the charge and
                            // extraCharge are added.
                            if (Double.parseDouble(cartNote) > 0 && !(grandTotal < Double.parseDouble(cartNote))) {
                                convenienceLabel = "0.00";
                            } else {
                                grandTotal = grandTotal + Double.parseDouble(convenienceLabel) + Double.parseDouble(extraCharge);
                            }
                            grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));
                            TextViewFormatter.format("%.02f", new Object[]{Double.parseDouble(convenienceLabel)}, new StringBuilder().append(currencySymbol), deliveryChargeView);
                            if (serviceFeeRate != null && extraCharge != null) {
                                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), extraCharge, discountView);
                            }
                            LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", grandTotal), totalView);
                        } else {
                            // An empty threshold is normalised to "0.00", and the charge and
                            // extraCharge are always added.
                            cartNote = "0.00";
                            grandTotal = grandTotal + Double.parseDouble(convenienceLabel) + Double.parseDouble(extraCharge);

                            TextViewFormatter.format("%.02f", new Object[]{Double.parseDouble(convenienceLabel)}, new StringBuilder().append(currencySymbol), deliveryChargeView);
                            if (serviceFeeRate != null && extraCharge != null) {
                                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), extraCharge, discountView);
                            }
                            LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", grandTotal), totalView);
                        }
                    } else {
                        cartNote = "0.00";
                        grandTotal = grandTotal + Double.parseDouble(convenienceLabel) + Double.parseDouble(extraCharge);
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));
                        TextViewFormatter.format("%.02f", new Object[]{Double.parseDouble(convenienceLabel)}, new StringBuilder().append(currencySymbol), deliveryChargeView);
                        if (serviceFeeRate != null && extraCharge != null) {
                            LabelValueBinder.bind(new StringBuilder().append(currencySymbol), extraCharge, discountView);
                        }
                        LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", grandTotal), totalView);
                    }

                } else if (showAddressDialog) {
                    // The flag is cleared before the dialog opens so this run shows it once.
                    // Closing or cancelling the dialog sets it again.
                    showAddressDialog = false;
                    OrderSession.refresh();
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(SubmitOrder.this);

                    View dialogView = getLayoutInflater().inflate(R.layout.deliveryzone_address, null);
                    builderSingle.setView(dialogView);
                    builderSingle.setCancelable(true);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    getWindow().setAttributes(lp);
                    line1Input = (CustomAutoCompleteTextView) dialogView.findViewById(R.id.DZoneLine1);
                    line2Input = (EditText) dialogView.findViewById(R.id.DZoneLine2);
                    cityInput = (EditText) dialogView.findViewById(R.id.DZoneCity);
                    stateInput = (EditText) dialogView.findViewById(R.id.DZoneState);
                    zipInput = (EditText) dialogView.findViewById(R.id.DZoneZip);
                    addressCheckButton = (Button) dialogView.findViewById(R.id.DZoneCheckBtn);
                    addressSearchButton = (ImageView) dialogView.findViewById(R.id.DZonesearchaddress);
                    final Spinner savedspinner = (Spinner) dialogView.findViewById(R.id.MySavedAddress);
                    ImageView closealert = (ImageView) dialogView.findViewById(R.id.closealert);
                    closealert.setVisibility(View.VISIBLE);

                    PlacesAutocompleteAdapter adapter = new PlacesAutocompleteAdapter(SubmitOrder.this,
                            R.layout.autocomplete_list_item);
                    line1Input.setAdapter(adapter);
                    line1Input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            OrderSession.savedAddressId = null;
                            zipInput.setText("");
                            cityInput.setText("");
                            stateInput.setText("");
                            line1Input.setText("");
                            line1Input.setFocusableInTouchMode(true);
                            line2Input.setFocusableInTouchMode(true);
                            cityInput.setFocusableInTouchMode(true);
                            stateInput.setFocusableInTouchMode(true);
                            zipInput.setFocusableInTouchMode(true);

                            // Suggestions are split on commas. With three parts, the last is
                            // dropped and the two before it fill state and city, while line 1
                            // stays empty. With more than three, the last part is dropped and the
                            // rest split into line 1, city and state. A suggestion such as "1 Main
                            // St, Springfield, IL, USA" yields line 1 "1 Main St", city
                            // "Springfield" and state "IL".
                            String str = ((TextView) arg1).getText().toString();
                            try {
                                String[] splitstr = str.split(",");
                                line1Input.setText("");
                                if (splitstr.length == 1) {
                                    line1Input.setText(str);
                                }
                                if (splitstr.length == 2) {
                                    str = str.substring(0, str.lastIndexOf(","));
                                    line1Input.setText(str);
                                }
                                if (splitstr.length == 3) {
                                    str = str.substring(0, str.lastIndexOf(","));
                                    String state = str.substring(str.lastIndexOf(",") + 1, str.length());
                                    str = str.substring(0, str.lastIndexOf(","));
                                    String city = str.substring(str.lastIndexOf(",") + 1, str.length());
                                    cityInput.setText(city.trim());
                                    stateInput.setText(state.trim());
                                }
                                if (splitstr.length > 3) {
                                    str = str.substring(0, str.lastIndexOf(","));
                                    String state = str.substring(str.lastIndexOf(",") + 1, str.length());

                                    str = str.substring(0, str.lastIndexOf(","));
                                    String city = str.substring(str.lastIndexOf(",") + 1, str.length());

                                    str = str.substring(0, str.lastIndexOf(","));
                                    String line1Str = str.substring(0, str.length());

                                    line1Input.setText(line1Str);
                                    cityInput.setText(city.trim());
                                    stateInput.setText(state.trim());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    LinearLayout linear = (LinearLayout) dialogView.findViewById(R.id.linear);
                    TextView headerView = (TextView) dialogView.findViewById(R.id.textView1);
                    // An empty or non-"true" header flag hides the header and uses the body colour
                    // with zero elevation.
                    if (!headerVisible.equalsIgnoreCase("")) {
                        if (headerVisible.equalsIgnoreCase("true")) {
                            headerView.setVisibility(View.VISIBLE);
                            if (!headerBackgroundColor.equalsIgnoreCase("")) {
                                linear.setBackground(DrawableFactory.solid(headerBackgroundColor));
                                linear.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                            }
                            if (!headerFontName.equalsIgnoreCase("")) {
                                String headerFontPath = null;
                                if (headerFontName.equalsIgnoreCase("Arial")) {
                                    headerFontPath = "fonts/arial.ttf";
                                } else if (headerFontName.equalsIgnoreCase("Courier New")) {
                                    headerFontPath = "fonts/courier new.ttf";
                                } else if (headerFontName.equalsIgnoreCase("Georgia")) {
                                    headerFontPath = "fonts/georgia regular.ttf";
                                } else if (headerFontName.equalsIgnoreCase("Times New Roman")) {
                                    headerFontPath = "fonts/times new roman regular.ttf";
                                } else if (headerFontName.equalsIgnoreCase("Trebuchet MS")) {
                                    headerFontPath = "fonts/Trebuchet MS.ttf";
                                } else if (headerFontName.equalsIgnoreCase("Verdana")) {
                                    headerFontPath = "fonts/verdana regular.ttf";
                                } else if (headerFontName.equalsIgnoreCase("Cambria")) {
                                    headerFontPath = "fonts/cambria.ttf";
                                } else if (headerFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                                    headerFontPath = "fonts/franklin gothic book.ttf";
                                }
                                headerView.setTypeface(Typeface.createFromAsset(getAssets(), headerFontPath));
                            }
                            if (!headerTextColor.equalsIgnoreCase("")) {
                                headerView.setTextColor(Color.parseColor(headerTextColor));
                            }
                        } else {
                            headerView.setVisibility(View.INVISIBLE);
                            if (!bgColor.equalsIgnoreCase("")) {
                                linear.setBackground(DrawableFactory.solid(bgColor));
                                linear.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                            }
                        }
                    } else {
                        headerView.setVisibility(View.INVISIBLE);
                        if (!bgColor.equalsIgnoreCase("")) {
                            linear.setBackground(DrawableFactory.solid(bgColor));
                            linear.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        }
                    }
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        line1Input.setBackgroundResource(R.drawable.sample_btn_selector);
                        GradientDrawable btnDrawable = (GradientDrawable) line1Input.getBackground();
                        btnDrawable.setColor(Color.TRANSPARENT);
                        btnDrawable.setStroke(2, Color.parseColor(buttonTextColor));

                        line2Input.setBackgroundResource(R.drawable.sample_btn_selector);
                        btnDrawable = (GradientDrawable) line2Input.getBackground();
                        btnDrawable.setColor(Color.TRANSPARENT);
                        btnDrawable.setStroke(2, Color.parseColor(buttonTextColor));

                        cityInput.setBackgroundResource(R.drawable.sample_btn_selector);
                        btnDrawable = (GradientDrawable) cityInput.getBackground();
                        btnDrawable.setColor(Color.TRANSPARENT);
                        btnDrawable.setStroke(2, Color.parseColor(buttonTextColor));

                        stateInput.setBackgroundResource(R.drawable.sample_btn_selector);
                        btnDrawable = (GradientDrawable) stateInput.getBackground();
                        btnDrawable.setColor(Color.TRANSPARENT);
                        btnDrawable.setStroke(2, Color.parseColor(buttonTextColor));

                        zipInput.setBackgroundResource(R.drawable.sample_btn_selector);
                        btnDrawable = (GradientDrawable) zipInput.getBackground();
                        btnDrawable.setColor(Color.TRANSPARENT);
                        btnDrawable.setStroke(2, Color.parseColor(buttonTextColor));
                    }
                    if (!dialogTitle.equalsIgnoreCase("")) {
                        if (dialogTitle.equalsIgnoreCase("Arial")) {
                            bodyFontPath = "fonts/arial.ttf";
                        } else if (dialogTitle.equalsIgnoreCase("Courier New")) {
                            bodyFontPath = "fonts/courier new.ttf";
                        } else if (dialogTitle.equalsIgnoreCase("Georgia")) {
                            bodyFontPath = "fonts/georgia regular.ttf";
                        } else if (dialogTitle.equalsIgnoreCase("Times New Roman")) {
                            bodyFontPath = "fonts/times new roman regular.ttf";
                        } else if (dialogTitle.equalsIgnoreCase("Trebuchet MS")) {
                            bodyFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (dialogTitle.equalsIgnoreCase("Verdana")) {
                            bodyFontPath = "fonts/verdana regular.ttf";
                        } else if (dialogTitle.equalsIgnoreCase("Cambria")) {
                            bodyFontPath = "fonts/cambria.ttf";
                        } else if (dialogTitle.equalsIgnoreCase("Franklin Gothic Book")) {
                            bodyFontPath = "fonts/franklin gothic book.ttf";
                        }

                        bodyTypeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
                        line1Input.setTypeface(bodyTypeface);
                        line2Input.setTypeface(bodyTypeface);
                        cityInput.setTypeface(bodyTypeface);
                        stateInput.setTypeface(bodyTypeface);
                        zipInput.setTypeface(bodyTypeface);
                    }

                    if (!foreColour.equalsIgnoreCase("")) {
                        line1Input.setTextColor(Color.parseColor(foreColour));
                        line2Input.setTextColor(Color.parseColor(foreColour));
                        cityInput.setTextColor(Color.parseColor(foreColour));
                        stateInput.setTextColor(Color.parseColor(foreColour));
                        zipInput.setTextColor(Color.parseColor(foreColour));

                    }
                    if (!buttonFontStyle.equalsIgnoreCase("")) {
                        String fontPath = null;
                        if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface buttonTypeface = Typeface.createFromAsset(getAssets(), fontPath);
                        addressCheckButton.setTypeface(buttonTypeface);
                    }
                    // Alpha is parsed even before the null check below, so a null buttonAlpha
                    // throws here.
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        addressCheckButton.setTextColor(Color.parseColor(tabColor));
                        Float.parseFloat(buttonAlpha);
                        addressCheckButton.setBackground(DrawableFactory.roundedGradient(SubmitOrder.this, buttonTextColor, buttonBorderColor, 8));
                        if (buttonAlpha != null) {
                            if (!buttonAlpha.equalsIgnoreCase("")) {
                                ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, addressCheckButton);
                            }
                        }
                    }

                    // The press look is swapped on down and restored on up or cancel. Returning
                    // false lets the click listener still fire.
                    addressCheckButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {

                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                Float.parseFloat(buttonAlpha);
                                addressCheckButton.setBackground(DrawableFactory.pressedGradient(SubmitOrder.this, buttonTextColor, buttonAccent, 8));

                            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                addressCheckButton.setTextColor(Color.parseColor(tabColor));
                                Float.parseFloat(buttonAlpha);
                                addressCheckButton.setBackground(DrawableFactory.roundedGradient(SubmitOrder.this, buttonTextColor, buttonBorderColor, 8));
                                if (buttonAlpha != null) {
                                    if (!buttonAlpha.equalsIgnoreCase("")) {
                                        AlphaAnimation alphaUp = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                        alphaUp.setFillAfter(true);
                                        addressCheckButton.startAnimation(alphaUp);
                                    }
                                }
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                addressCheckButton.setTextColor(Color.parseColor(tabColor));
                                Float.parseFloat(buttonAlpha);
                                addressCheckButton.setBackground(DrawableFactory.roundedGradient(SubmitOrder.this, buttonTextColor, buttonBorderColor, 8));
                                if (buttonAlpha != null) {
                                    if (!buttonAlpha.equalsIgnoreCase("")) {
                                        AlphaAnimation alphaUp = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                        alphaUp.setFillAfter(true);
                                        addressCheckButton.startAnimation(alphaUp);

                                    }
                                }
                            }

                            return false;
                        }
                    });
                    // A reorder skips the stored address and only refreshes the totals.
                    if (reorder != null) {
                        try {
                            refreshTotals(SubmitOrder.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        SharedPreferences prefs = getSharedPreferences("Lat&Long", 0);
                        String restoredText;

                        restoredText = prefs.getString("USERADDRESS", "");
                        // no stored address
                        if (!restoredText.contains(",")) {
                            try {
                                refreshTotals(SubmitOrder.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // stored address
                        else {
                            // The part before the first ", " fills line 1, and the geocoder fills
                            // city, state and zip from its first match.
                            String[] address = restoredText.split(", ");
                            line1Input.setText(address[0]);

                            Geocoder gc = new Geocoder(SubmitOrder.this, Locale.getDefault());
                            List<Address> addrs;
                            try {
                                addrs = gc.getFromLocationName(restoredText, 1);
                                if (addrs.size() > 0) {
                                    String city = addrs.get(0).getLocality();
                                    String state = addrs.get(0).getAdminArea();
                                    String code = addrs.get(0).getPostalCode();

                                    stateInput.setText(state);
                                    cityInput.setText(city);
                                    zipInput.setText(code);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    final String userId = SubmitOrder.this.userId;
                    savedspinner.setVisibility(View.GONE);

                    if(userId != null) {
                        // The saved lists are static, so they are cleared before the request to
                        // avoid duplicates across openings.
                        savedAddressLines.clear();
                        addressLabels.clear();
                        try {
                            AppController.start(SubmitOrder.this);
                            String url = getString(R.string.production_url) + "Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY";

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Action", "UserAddresses");
                            jsonObject.put("UserId", SubmitOrder.this.userId);

                            com.android.volley.Request<JSONObject> asyncRequest = new com.android.volley.toolbox.JsonObjectRequest(1, url, jsonObject, new com.android.volley.Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    JSONObject responseObject = (JSONObject) response;
                                    try {
                                        JSONArray array = responseObject.getJSONArray("UserAllAddressesListByUserId");
                                        if (array.length() == 0) {
                                            AppController.stop();
                                            savedspinner.setVisibility(View.GONE);
                                            OrderSession.savedAddressId = null;
                                        } else {

                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject jsonObj = array.getJSONObject(i);

                                                String id = ((!jsonObj.isNull("Line2") && !TextUtils.isEmpty(jsonObj.getString("Line2"))) ? jsonObj
                                                        .getString("Line2") : "");

                                                String id2 = ((!jsonObj.isNull("AddressType") && !TextUtils.isEmpty(jsonObj.getString("AddressType"))) ? jsonObj
                                                        .getString("AddressType") : "");

                                                String line1 = ((!jsonObj.isNull("Line1") && !TextUtils.isEmpty(jsonObj.getString("Line1"))) ? jsonObj
                                                        .getString("Line1") : "");

                                                String city = ((!jsonObj.isNull("City") && !TextUtils.isEmpty(jsonObj.getString("City"))) ? jsonObj
                                                        .getString("City") : "");

                                                String state = ((!jsonObj.isNull("State") && !TextUtils.isEmpty(jsonObj.getString("State"))) ? jsonObj
                                                        .getString("State") : "");

                                                String zip = ((!jsonObj.isNull("Zip") && !TextUtils.isEmpty(jsonObj.getString("Zip"))) ? jsonObj
                                                        .getString("Zip") : "");

                                                String addressId = ((!jsonObj.isNull("AddressId1") && !TextUtils.isEmpty(jsonObj.getString("AddressId1"))) ? jsonObj
                                                        .getString("AddressId1") : "");

                                                // Entries with an empty Line1 are skipped. Each kept
                                                // entry has the form "type: line1, line2, city,
                                                // state, zip, id", and the spinner handler splits on
                                                // ", ".
                                                if (!line1.equalsIgnoreCase("")) {
                                                    lastAddressLine = id2 + ": " + line1 + ", " + id + ", " + city + ", " + state + ", " + zip + ", " + addressId;
                                                    savedAddressLines.add(lastAddressLine);
                                                }
                                            }


                                            AppController.stop();
                                            if (savedAddressLines.size() == 0) {
                                                savedspinner.setVisibility(View.GONE);
                                                OrderSession.savedAddressId = null;
                                            } else {
                                                String[] spinnerArray = new String[savedAddressLines.size()];
                                                savedAddressLines.toArray(spinnerArray);
                                                // The placeholder sits at index 0, so saved
                                                // addresses start at index 1.
                                                addressLabels.add("-My Saved Address-");
                                                addressLabels.addAll(1, savedAddressLines);

                                                if (addressLabels.size() == 0) {
                                                    savedspinner.setVisibility(View.GONE);
                                                    OrderSession.savedAddressId = null;
                                                } else {
                                                    savedspinner.setVisibility(View.VISIBLE);
                                                }

                                                AddressAdapter adapter = new AddressAdapter(SubmitOrder.this, addressLabels);
                                                savedspinner.setAdapter(adapter);

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        AppController.stop();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(com.android.volley.VolleyError requestError) {
                                    AppController.stop();
                                }
                            });
                            // The request is sent once with no retry, using a 0 ms initial timeout
                            // and backoff 1.0.
                            asyncRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                                    0,
                                    1,
                                    1.0F));
                            AppController.queue().add(asyncRequest);


                        } catch (Exception e) {
                            e.printStackTrace();
                            AppController.stop();
                        }
                    } else {
                        OrderSession.setSelectedAddress(null);
                    }

                    savedspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(savedspinner.getWindowToken(), 0);
                            // The placeholder unlocks the fields for typing; a saved entry fills
                            // them and locks line 1, city, state and zip.
                            if (addressLabels.get(position).equalsIgnoreCase("-My Saved Address-")) {
                                line1Input.setFocusableInTouchMode(true);
                                line2Input.setFocusableInTouchMode(true);
                                cityInput.setFocusableInTouchMode(true);
                                stateInput.setFocusableInTouchMode(true);
                                zipInput.setFocusableInTouchMode(true);
                                line2Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            } else {
                                line1Input.setError(null);
                                line2Input.setError(null);
                                cityInput.setError(null);
                                stateInput.setError(null);
                                zipInput.setError(null);

                                String address = addressLabels.get(position);
                                // The type prefix before ":" is dropped, then the ", " parts map
                                // in order to line 1, line 2, city, state and zip.
                                if (address.contains(":")) {
                                    String[] addressType = address.split(":");
                                    address = addressType[1];
                                }
                                if (address.contains(",")) {
                                    String[] spinnerText = address.split(", ");
                                    line1Input.setText(spinnerText[0]);
                                    if (spinnerText[1].trim() == null || spinnerText[1].trim().isEmpty()) {
                                        line2Input.setText("");
                                        line2Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    } else {
                                        line2Input.setText(spinnerText[1]);
                                    }
                                    cityInput.setText(spinnerText[2]);
                                    stateInput.setText(spinnerText[3]);
                                    zipInput.setText(spinnerText[4]);
                                    OrderSession.savedAddressId = null;
                                    line1Input.setFocusable(false);
                                    cityInput.setFocusable(false);
                                    stateInput.setFocusable(false);
                                    zipInput.setFocusable(false);
                                } else {
                                    line1Input.setText("");
                                    line2Input.setText("");
                                    cityInput.setText("");
                                    stateInput.setText("");
                                    zipInput.setText("");
                                    OrderSession.savedAddressId = null;
                                    line1Input.setFocusableInTouchMode(true);
                                    line2Input.setFocusableInTouchMode(true);
                                    cityInput.setFocusableInTouchMode(true);
                                    stateInput.setFocusableInTouchMode(true);
                                    zipInput.setFocusableInTouchMode(true);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    addressSearchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addressSearchButton.setEnabled(false);
                            if (Internet_Service.isOnline) {
                                try {
                                    requestLocationPermission();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                DialogHelper.show(SubmitOrder.this, dialogTitle, buttonFontStyle, buttonTextColor, tabColor,
                                        buttonBorderColor, buttonAlpha, buttonAccent);

                                DialogHelper.button.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        if (DialogHelper.isReady(SubmitOrder.this)) {
                                            DialogHelper.dialog.cancel();

                                            try {
                                                requestLocationPermission();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });

                                DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface arg0, int keyCode,
                                                         KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                                            addressSearchButton.setEnabled(true);
                                            DialogHelper.dialog.dismiss();
                                        }
                                        return true;
                                    }
                                });
                            }
                        }
                    });
                    addressCheckButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            canSubmit = true;
                            addressCheckButton.setEnabled(false);
                            // Each empty field gets its own error and the button is enabled again;
                            // the delivery check runs only when all fields are filled.
                            if (line1Input.getText().toString().trim().length() == 0) {
                                addressCheckButton.setEnabled(true);
                                line1Input.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
                            }
                            if (TextLengthHelper.trimmedLength(cityInput) == 0) {
                                addressCheckButton.setEnabled(true);
                                cityInput.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
                            }
                            if (TextLengthHelper.trimmedLength(stateInput) == 0) {
                                addressCheckButton.setEnabled(true);
                                stateInput.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
                            }
                            if (TextLengthHelper.trimmedLength(zipInput) == 0) {
                                addressCheckButton.setEnabled(true);
                                zipInput.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                            }
                            if (Internet_Service.isOnline) {
                                if (line1Input.getText().toString().trim().length() != 0
                                        && TextLengthHelper.trimmedLength(cityInput) != 0 && TextLengthHelper.trimmedLength(stateInput) != 0) {
                                    // Only a zip of exactly 5 or 6 trimmed characters is sent for
                                    // the delivery check.
                                    if (TextLengthHelper.trimmedLength(zipInput) == 5 || TextLengthHelper.trimmedLength(zipInput) == 6) {
                                        addressCheckButton.setEnabled(false);
                                        checkDelivery(line1Input.getText().toString(), cityInput.getText().toString(), stateInput.getText().toString(),
                                                zipInput.getText().toString(), locationId);
                                    } else {
                                        addressCheckButton.setEnabled(true);
                                        zipInput.setError(Html.fromHtml("<font color='red'>Enter valid Zip Code</font>"));
                                    }

                                }
                            } else {
                                DialogHelper.show(SubmitOrder.this, dialogTitle, buttonFontStyle, buttonTextColor, tabColor,
                                        buttonBorderColor, buttonAlpha, buttonAccent);

                                DialogHelper.button.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        if (DialogHelper.isReady(SubmitOrder.this)) {
                                            DialogHelper.dialog.cancel();
                                            if (line1Input.getText().toString().trim().length() != 0
                                                    && TextLengthHelper.trimmedLength(cityInput) != 0 && TextLengthHelper.trimmedLength(stateInput) != 0) {
                                                if (TextLengthHelper.trimmedLength(zipInput) == 5 || TextLengthHelper.trimmedLength(zipInput) == 6) {
                                                    addressCheckButton.setEnabled(false);
                                                    checkDelivery(line1Input.getText().toString(), cityInput.getText().toString(), stateInput.getText().toString(),
                                                            zipInput.getText().toString(), locationId);
                                                } else {
                                                    addressCheckButton.setEnabled(true);
                                                    zipInput.setError(Html.fromHtml("<font color='red'>Enter valid Zip Code</font>"));
                                                }

                                            }
                                        }
                                    }
                                });

                                DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface arg0, int keyCode,
                                                         KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            addressCheckButton.setEnabled(true);

                                            DialogHelper.dialog.dismiss();
                                        }
                                        return true;
                                    }
                                });
                            }

                        }
                    });

                    closealert.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Closing resets every option and restores the one at selectedIndex,
                            // unless there is just one option or this is a reorder.
                            addressDialog.dismiss();
                            canSubmit = true;
                            showAddressDialog = true;
                            for (int i = 0; i < addressList.size(); i++) {
                                addressList.get(i).selected = false;
                            }
                            // With a single option, the selection and session values are cleared
                            // instead.
                            if (addressList.size() != 1) {
                                if (reorder == null) {
                                    addressList.get(selectedIndex).selected = true;
                                    orderType = addressList.get(selectedIndex).name;
                                    orderTypeOverride = addressList.get(selectedIndex).id;
                                    OrderSession.selectedItemName = addressList.get(selectedIndex).name;
                                    OrderSession.selectedItemId = addressList.get(selectedIndex).id;
                                }
                            } else {
                                addressList.get(selectedIndex).selected = false;
                                orderType = null;
                                orderTypeOverride = null;
                                OrderSession.selectedItemName = null;
                                OrderSession.selectedItemId = null;
                            }
                            if (addressList.size() == 1) {
                                addressGrid.setNumColumns(1);
                            } else {
                                addressGrid.setNumColumns(2);
                            }
                            OptionAdapter addressadapter = new OptionAdapter(SubmitOrder.this, addressList);
                            addressGrid.setAdapter(addressadapter);
                            addressadapter.listener = SubmitOrder.this;
                            setGridViewHeight(addressGrid);
                            // Closing writes an empty stored type; cancelling below writes null
                            // instead.
                            SharedPreferences.Editor editor = getSharedPreferences("ORDERTYPE", 0).edit();
                            editor.putString("ORDERTYPE", "");
                            editor.commit();
                            deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                            pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
                            // With more than one option, the pickup click is replayed to fall back
                            // to pickup once the device is online.
                            if (addressList.size() != 1) {
                                if (Internet_Service.isOnline) {
                                    if (reorder == null) {
                                        pickupButton.performClick();
                                    }
                                } else {
                                    DialogHelper.show(SubmitOrder.this, dialogTitle, buttonFontStyle, buttonTextColor, tabColor,
                                            buttonBorderColor, buttonAlpha, buttonAccent);

                                    DialogHelper.button.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            if (DialogHelper.isReady(SubmitOrder.this)) {
                                                DialogHelper.dialog.cancel();
                                                if (reorder == null) {
                                                    pickupButton.performClick();
                                                }
                                            }
                                        }
                                    });

                                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface arg0, int keyCode,
                                                             KeyEvent event) {
                                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                DialogHelper.dialog.dismiss();
                                            }
                                            return true;
                                        }
                                    });
                                }
                            }
                        }
                    });
                    addressDialog = builderSingle.create();
                    // Back and outside taps do not cancel this dialog. The close icon is the way
                    // out.
                    addressDialog.setCancelable(false);
                    addressDialog.show();

                    addressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            addressDialog.dismiss();
                            showAddressDialog = true;
                            for (int i = 0; i < addressList.size(); i++) {
                                addressList.get(i).selected = false;
                            }
                            addressList.get(selectedIndex).selected = true;
                            orderType = addressList.get(selectedIndex).name;
                            orderTypeOverride = addressList.get(selectedIndex).id;
                            OrderSession.selectedItemName = addressList.get(selectedIndex).name;
                            OrderSession.selectedItemId = addressList.get(selectedIndex).id;

                            if (addressList.size() == 1) {
                                addressGrid.setNumColumns(1);
                            } else {
                                addressGrid.setNumColumns(2);
                            }
                            OptionAdapter addressadapter = new OptionAdapter(SubmitOrder.this, addressList);
                            addressGrid.setAdapter(addressadapter);
                            addressadapter.listener = SubmitOrder.this;
                            setGridViewHeight(addressGrid);
                            SharedPreferences.Editor editor = getSharedPreferences("ORDERTYPE", 0).edit();

                            editor.putString("ORDERTYPE", null);
                            editor.commit();
                            deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                            pickupButton.setBackgroundResource(R.drawable.pickup_unselected);

                            if (Internet_Service.isOnline) {
                                pickupButton.performClick();
                            } else {
                                DialogHelper.show(SubmitOrder.this, dialogTitle, buttonFontStyle, buttonTextColor, tabColor,
                                        buttonBorderColor, buttonAlpha, buttonAccent);

                                DialogHelper.button.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        if (DialogHelper.isReady(SubmitOrder.this)) {
                                            DialogHelper.dialog.cancel();
                                            pickupButton.performClick();
                                        }
                                    }
                                });

                                DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface arg0, int keyCode,
                                                         KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            DialogHelper.dialog.dismiss();
                                        }
                                        return true;
                                    }
                                });
                            }
                        }
                    });
                }
            } else {
                // Shipping totals come from the item prices alone, and the shipping request then
                // adds the selected add-on prices before the weight calculation.
                if (isShipping) {
                    deliveryRow.setVisibility(View.INVISIBLE);
                    if (serviceFeeRate != null) {
                        addressRow.setVisibility(View.GONE);
                    }

                    if (isShipping) {
                        isDelivery = false;
                        isShipping = true;
                    }

                    OrderSession.refresh();
                    orderTime = OrderSession.getSessionKey();
                    subtotal = 0;
                    discountAmount2 = 0;
                    for (int i = 0; i < itemPrices.size(); i++) {
                        subtotal = QuantityTotals.accumulate(itemPrices.get(i), 1, subtotal);

                    }

                    OrderSession.refresh();
                    orderTime = OrderSession.getSessionKey();
                    new ShippingRequester(SubmitOrder.this).request(orderTime, new ShippingRequester.ShippingCallback() {
                        @Override
                        public void onResult(Object result) {
                            ArrayList<ShippingOption> priceList = (ArrayList<ShippingOption>) result;
                            if (priceList != null && priceList.size() != 0) {
                                addOnsList.setVisibility(View.VISIBLE);
                                addOnsLabel.setVisibility(View.VISIBLE);
                                addOnsAdapter = new AddOnsAdapter(SubmitOrder.this, priceList, currencySymbol);
                                addOnsList.setAdapter(addOnsAdapter);
                                addOnsAdapter.listener = SubmitOrder.this;

                                for (int i = 0; i < priceList.size(); i++) {
                                    if (priceList.get(i).selected) {
                                        // Selected add-ons accumulate into addOnsTotal, which is
                                        // not reset here, so repeated results add up.
                                        addOnsTotal = Double.parseDouble(priceList.get(i).price) + addOnsTotal;
                                    }
                                }
                            } else {
                                addOnsList.setVisibility(View.GONE);
                                addOnsLabel.setVisibility(View.GONE);
                            }
                            calculateWeight(orderTime, subtotal);
                        }
                    });


                } else {
                    deliveryRow.setVisibility(View.GONE);
                    isDelivery = false;
                    subtotal = 0;
                    discountAmount2 = 0;
                    Double totalDeliveryFee = 0.0;
                    for (int i = 0; i < itemPrices.size(); i++) {
                        subtotal = QuantityTotals.accumulate(itemPrices.get(i), 1, subtotal);
                        if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                            ArrayList<CartEntry> itemDetails = (ArrayList<CartEntry>) cartStore.findItems(itemIds.get(i), "true");
                            if (itemDetails.size() != 0) {
                                discountAmount2 = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(itemDetails.get(0).getPrice()) + discountAmount2;
                                if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computeTripleAmount(SubmitOrder.this, itemPrices.get(i).substring(1), itemCustomTaxes.get(i), itemDetails.get(0).getPrice()));
                                } else {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computeTripleAmount(SubmitOrder.this, itemPrices.get(i).substring(1), defaultDeliveryFee, itemDetails.get(0).getPrice()));
                                }
                                cartStore.removeItem(itemIds.get(i));
                            } else {
                                discountAmount2 = QuantityTotals.accumulate(itemPrices.get(i), 1, discountAmount2);
                                if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computePairAmount(SubmitOrder.this, itemPrices.get(i).substring(1), itemCustomTaxes.get(i)));
                                } else {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computePairAmount(SubmitOrder.this, itemPrices.get(i).substring(1), defaultDeliveryFee));
                                }
                            }
                        }
                    }
                    ArrayList<CartEntry> itemDetails2 = (ArrayList<CartEntry>) cartStore.loadItems();
                    if (itemDetails2.size() != 0) {
                        for (CartEntry item : itemDetails2) {
                            subtotal -= Double.parseDouble(item.getPrice());
                        }
                    }
                    // The pickup subtotal is rounded to cents before display and before the fee
                    // sums.
                    subtotal = Double.parseDouble(String.format("%.02f", subtotal));
                    TextViewFormatter.format("%.02f", new Object[]{subtotal}, new StringBuilder().append(currencySymbol), subtotalView);
                    if (totalDeliveryFee != null) {
                        TextViewFormatter.format("%.02f", new Object[]{totalDeliveryFee}, new StringBuilder().append(currencySymbol), deliveryFeeView);
                    } else {
                        defaultDeliveryFee = "0.00";
                    }
                    if (defaultDeliveryFee.equals("0.00")) {
                        grandTotal = subtotal;
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));

                    } else {
                        grandTotal = totalDeliveryFee + subtotal;
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));

                    }
                    if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
                        tipRow.setVisibility(View.GONE);
                        taxRow.setVisibility(View.GONE);
                        convenienceRow.setVisibility(View.VISIBLE);
                        double amount = 0;
                        double feeAmount;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            amount = PercentCalculator.percentOf(convenienceFee, subtotal, 100.0);
                        } else {
                            amount = Double.parseDouble(convenienceFee);
                        }
                        feeAmount = Double.parseDouble(String.format("%.02f", amount));
                        double mFeeAmount = totalDeliveryFee + subtotal + feeAmount;
                        // the fee tax rate and the promo share are fixed at zero
                        double mFeeTax = Double.parseDouble(String.format("%.02f", NumberFormatter.formatAndAdd("%.02f", new Object[]{Double.valueOf(mFeeAmount * 0.0 / 100.0)}, feeAmount)));

                        double mTotalFeeAmount = Double.parseDouble(String.format("%.02f", mFeeTax + 0.0));
                        String formatedPrice = String.format("%.02f", mTotalFeeAmount);
                        TextAppender.append(new StringBuilder(), currencySymbol, formatedPrice, convenienceFeeView);

                        String formatTotal = String.format("%.02f", PriceCalculator.sum(totalDeliveryFee, mTotalFeeAmount));
                        TextAppender.append(new StringBuilder(), currencySymbol, formatTotal, grandTotalView);

                        OrderSession.setConvenienceType(convenienceFee);
                        OrderSession.setServiceFee(String.valueOf(0.0));
                        OrderSession.setConvenienceFee(String.valueOf(0.0));
                        OrderSession.setTipAmount(String.valueOf(0.0));
                        grandTotal += mTotalFeeAmount;
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));

                    } else {
                        tipRow.setVisibility(View.GONE);

                    }
                    TextViewFormatter.format("%.02f", new Object[]{grandTotal}, new StringBuilder().append(currencySymbol), totalView);
                }
            }
            // couponInvalid is set to true first, so a stored session promo code is always
            // checked.
            couponInvalid = true;
            OrderSession.refresh();
            if (OrderSession.getPromoCode() != null) {
                promoCodeInput.setText(OrderSession.getPromoCode());
                if (couponInvalid) {
                    // An empty promo input shows an error and restores the normal checkout look;
                    // otherwise the stored code is loaded.
                    if (FieldValidator.trimmedLength(promoCodeInput) == 0) {
                        promoCodeInput.setError(Html.fromHtml("<font color='red'>Enter Promotion Code</font>"));
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            checkoutButton.setTextColor(Color.parseColor(tabColor));
                            Float.parseFloat(buttonAlpha);
                            checkoutButton.setBackground(DrawableFactory.roundedGradient(SubmitOrder.this, buttonTextColor, buttonBorderColor, 8));
                            if (buttonAlpha != null) {
                                if (!buttonAlpha.equalsIgnoreCase("")) {
                                    ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, checkoutButton);

                                }
                            }
                        }
                        donationRow.setVisibility(View.GONE);
                    } else {
                        try {
                            Float.parseFloat(buttonAlpha);
                            checkoutButton.setBackground(DrawableFactory.pressedGradient(currentActivity, "#069545", "#069545", 8));
                            promoCode = promoCodeInput.getText().toString();
                            String totalPrice = subtotalView.getText().toString().substring(1);
                            loadPromotionCodes(promoCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    couponInvalid = false;
                }
            }


            deliveryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object cart = CartStore.instance;

                    // The two flags set isPickUp and hasDelivery. Delivery proceeds only when
                    // hasDelivery is true.
                    if (deliveryAvailable != null && accountName != null) {
                        if (deliveryAvailable.equalsIgnoreCase("true") && accountName.equalsIgnoreCase("true")) {
                            isPickUp = true;
                            hasDelivery = true;
                        }
                        if (deliveryAvailable.equalsIgnoreCase("true") && accountName.equalsIgnoreCase("false")) {
                            hasDelivery = true;
                            isPickUp = false;
                        }
                        if (deliveryAvailable.equalsIgnoreCase("false") && accountName.equalsIgnoreCase("true")) {
                            isPickUp = true;
                            hasDelivery = false;
                        }
                    }
                    // An empty cart stops any change of order type.
                    if (CartStore.items.isEmpty()) {
                        AlertHelper.show(SubmitOrder.this, "Empty Cart, Start Ordering!", dialogTitle);
                    } else {
                        if (hasDelivery) {
                            // With a saved promo, the code is checked against this order type
                            // before switching. Without one, the delivery selection runs directly.
                            if (OrderSession.savedPromo != null) {
                                promoCodeInput.setText(OrderSession.savedPromo);
                                String couponValue = OrderSession.savedCoupon;
                                try {
                                    if (couponValue == null) {
                                        promoCode = promoCodeInput.getText().toString();
                                        String totalPrice = subtotalView.getText().toString().substring(1);
                                        loadDeliveryInfo(appId, promoCode, totalPrice, "Delivery");
                                        // A zero error code means the promo failed; the message is
                                        // shown and the previous option at selectedIndex is
                                        // restored.
                                        if (orderErrorCode != 0) {
                                            selectDeliveryType();
                                        } else {
                                            AlertHelper.show(getApplicationContext(),
                                                    errorMessage, dialogTitle);
                                            for (int i = 0; i < addressList.size(); i++) {
                                                addressList.get(i).selected = false;
                                            }
                                            addressList.get(selectedIndex).selected = true;
                                            orderType = addressList.get(selectedIndex).name;
                                            orderTypeOverride = addressList.get(selectedIndex).id;
                                            OrderSession.selectedItemName = addressList.get(selectedIndex).name;
                                            OrderSession.selectedItemId = addressList.get(selectedIndex).id;
                                            if (addressList.size() == 1) {
                                                addressGrid.setNumColumns(1);
                                            } else {
                                                addressGrid.setNumColumns(2);
                                            }
                                            OptionAdapter addressadapter = new OptionAdapter(SubmitOrder.this, addressList);
                                            addressGrid.setAdapter(addressadapter);
                                            addressadapter.listener = SubmitOrder.this;
                                            setGridViewHeight(addressGrid);
                                            deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                                            pickupButton.setBackgroundResource(R.drawable.pickup_selected);
                                        }
                                    } else {
                                        Float.parseFloat(buttonAlpha);
                                        checkoutButton.setBackground(DrawableFactory.pressedGradient(currentActivity, "#069545", "#069545", 8));
                                        promoCode = promoCodeInput.getText().toString();
                                        String totalPrice = subtotalView.getText().toString().substring(1);
                                        loadDeliveryInfo(appId, promoCode, totalPrice, "Delivery");
                                        if (orderErrorCode == 0) {
                                            AlertHelper.show(getApplicationContext(),
                                                    errorMessage, dialogTitle);
                                            for (int i = 0; i < addressList.size(); i++) {
                                                addressList.get(i).selected = false;
                                            }
                                            addressList.get(selectedIndex).selected = true;
                                            orderType = addressList.get(selectedIndex).name;
                                            orderTypeOverride = addressList.get(selectedIndex).id;
                                            OrderSession.selectedItemName = addressList.get(selectedIndex).name;
                                            OrderSession.selectedItemId = addressList.get(selectedIndex).id;
                                            if (addressList.size() == 1) {
                                                addressGrid.setNumColumns(1);
                                            } else {
                                                addressGrid.setNumColumns(2);
                                            }
                                            OptionAdapter addressadapter = new OptionAdapter(SubmitOrder.this, addressList);
                                            addressGrid.setAdapter(addressadapter);
                                            addressadapter.listener = SubmitOrder.this;
                                            setGridViewHeight(addressGrid);
                                            deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                                            pickupButton.setBackgroundResource(R.drawable.pickup_selected);
                                        } else {

                                            isDelivery = true;
                                            orderType2 = "Delivery";
                                            deliveryRow.setVisibility(View.VISIBLE);
                                            if (serviceFeeRate != null) {
                                                addressRow.setVisibility(View.VISIBLE);
                                            }
                                            // Guests go straight to the summary. Signed-in users
                                            // first get a per-user limit check, and a
                                            // first-order-only code blocks them when
                                            // userFirstOrder is "true".
                                            if (userId == null) {
                                                refreshOrderSummary();
                                            } else {
                                                try {
                                                    XmlParser xmlParser = new XmlParser(13);
                                                    HttpClient client = new DefaultHttpClient();
                                                    String xml = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                            + "<GetAction>PromocodeMaxLimitByUserid</GetAction>"
                                                            + "<PromoCode>"
                                                            + TextUtils.htmlEncode(promoCode)
                                                            + "</PromoCode>"
                                                            + "<UserId>"
                                                            + TextUtils.htmlEncode(userId)
                                                            + "</UserId>"
                                                            + "</GetPromotionCodeRequest>";
                                                    String url = getString(R.string.production_url) + "Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                                                    HttpPost post = new HttpPost(url);
                                                    StringEntity se = new StringEntity(xml, "UTF-8");
                                                    se.setContentType("text/xml");
                                                    post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                    post.setEntity(se);
                                                    // The request runs on the thread that called it, and
                                                    // any failure is only logged.
                                                    HttpResponse resp = client.execute(post);
                                                    String respStr = EntityUtils.toString(resp.getEntity());
                                                    Document doc = xmlParser.parse(respStr);
                                                    Element root = doc.getDocumentElement();
                                                    NodeList nodeList = root.getElementsByTagName("ExistPromotionNameList");
                                                    for (int i = 0; i < nodeList.getLength(); i++) {
                                                        NodeList items = nodeList.item(i).getChildNodes();
                                                        if (items.getLength() != 0) {
                                                            if (items.getLength() > 0) {
                                                                if (userFirstOrder.equalsIgnoreCase("true")) {
                                                                    couponInvalid = true;
                                                                    if (!buttonTextColor.equalsIgnoreCase("")) {
                                                                        checkoutButton.setTextColor(Color.parseColor(tabColor));
                                                                        Float.parseFloat(buttonAlpha);
                                                                        checkoutButton.setBackground(DrawableFactory.roundedGradient(SubmitOrder.this, buttonTextColor, buttonBorderColor, 8));
                                                                        if (buttonAlpha != null) {
                                                                            if (!buttonAlpha.equalsIgnoreCase("")) {
                                                                                AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                                                                alpha.setFillAfter(true);
                                                                                checkoutButton.startAnimation(alpha);
                                                                            }
                                                                        }
                                                                    }

                                                                    AlertHelper.show(SubmitOrder.this,
                                                                            "Promo Code entered is first time orders only",
                                                                            dialogTitle);
                                                                } else {
                                                                    refreshOrderSummary();
                                                                }
                                                            } else {
                                                                refreshOrderSummary();
                                                            }
                                                        } else {
                                                            refreshOrderSummary();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                selectDeliveryType();
                            }
                        } else {

                            AlertHelper.show(getApplicationContext(),
                                    "This Restaurant doesn't have Delivery",
                                    dialogTitle);
                        }
                    }
                }
            });
            pickupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object cart = CartStore.instance;
                    // isPickUp is forced to true here, so the else branch that reports no PickUp
                    // cannot be reached.
                    isPickUp = true;
                    if (CartStore.items.isEmpty()) {
                        AlertHelper
                                .show(SubmitOrder.this,
                                        "Empty Cart, Start Ordering!",
                                        dialogTitle);
                    } else {
                        if (isPickUp) {
                            if (OrderSession.savedPromo != null) {
                                promoCodeInput.setText(OrderSession.savedPromo);
                                try {
                                    String totalPrice;
                                    promoCode = promoCodeInput.getText().toString();
                                    totalPrice = subtotalView.getText().toString().substring(1);
                                    loadDeliveryInfo(appId,
                                            promoCode, totalPrice, "PickUp");

                                    // A failed promo check restores the previous option and
                                    // highlights the delivery button.
                                    if (orderErrorCode == 0) {
                                        AlertHelper.show(getApplicationContext(), errorMessage, dialogTitle);
                                        for (int i = 0; i < addressList.size(); i++) {
                                            addressList.get(i).selected = false;
                                        }
                                        addressList.get(selectedIndex).selected = true;
                                        orderType = addressList.get(selectedIndex).name;
                                        orderTypeOverride = addressList.get(selectedIndex).id;
                                        OrderSession.selectedItemName = addressList.get(selectedIndex).name;
                                        OrderSession.selectedItemId = addressList.get(selectedIndex).id;
                                        if (addressList.size() == 1) {
                                            addressGrid.setNumColumns(1);
                                        } else {
                                            addressGrid.setNumColumns(2);
                                        }
                                        OptionAdapter addressadapter = new OptionAdapter(SubmitOrder.this, addressList);
                                        addressGrid.setAdapter(addressadapter);
                                        addressadapter.listener = SubmitOrder.this;
                                        setGridViewHeight(addressGrid);
                                        deliveryButton.setBackgroundResource(R.drawable.delivery_selected);
                                        pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
                                    } else {
                                        isDelivery = false;
                                        orderType2 = "PickUp";
                                        deliveryRow.setVisibility(View.INVISIBLE);
                                        addressRow.setVisibility(View.INVISIBLE);
                                        isDelivery = false;
                                        orderType2 = "PickUp";

                                        if (userId == null) {
                                            refreshOrderSummary();
                                        } else {
                                            try {
                                                XmlParser xmlParser = new XmlParser(13);
                                                HttpClient client = new DefaultHttpClient();
                                                String xml = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                        + "<GetAction>PromocodeMaxLimitByUserid</GetAction>"
                                                        + "<PromoCode>"
                                                        + TextUtils.htmlEncode(promoCode) + "</PromoCode>"
                                                        + "<UserId>"
                                                        + TextUtils.htmlEncode(userId) + "</UserId>"
                                                        + "</GetPromotionCodeRequest>";
                                                String url = getString(R.string.production_url) + "Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                                                HttpPost post = new HttpPost(url);
                                                StringEntity se = new StringEntity(xml, "UTF-8");
                                                se.setContentType("text/xml");
                                                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                                post.setEntity(se);

                                                HttpResponse resp = client.execute(post);
                                                String respStr = EntityUtils.toString(resp.getEntity());
                                                Document doc = xmlParser.parse(respStr);
                                                Element root = doc.getDocumentElement();
                                                NodeList nodeList = root.getElementsByTagName("ExistPromotionNameList");

                                                for (int i = 0; i < nodeList.getLength(); i++) {
                                                    NodeList items = nodeList.item(i).getChildNodes();
                                                    if (items.getLength() != 0) {
                                                        if (items.getLength() > 0) {
                                                            if (userFirstOrder.equalsIgnoreCase("true")) {
                                                                couponInvalid = true;
                                                                if (!buttonTextColor.equalsIgnoreCase("")) {
                                                                    checkoutButton.setTextColor(Color.parseColor(tabColor));
                                                                    Float.parseFloat(buttonAlpha);
                                                                    checkoutButton.setBackground(DrawableFactory.roundedGradient(SubmitOrder.this, buttonTextColor, buttonBorderColor, 8));
                                                                    if (buttonAlpha != null) {
                                                                        if (!buttonAlpha.equalsIgnoreCase("")) {

                                                                            AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                                                            alpha.setFillAfter(true);
                                                                            checkoutButton.startAnimation(alpha);
                                                                        }
                                                                    }
                                                                }

                                                                AlertHelper.show(SubmitOrder.this,
                                                                        "Promo Code entered is first time orders only",
                                                                        dialogTitle);
                                                            } else {
                                                                refreshOrderSummary();
                                                            }
                                                        } else {
                                                            refreshOrderSummary();

                                                        }
                                                    } else {
                                                        refreshOrderSummary();

                                                    }
                                                }

                                            } catch (Exception e) {

                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                confirmPickUp();
                            }
                        } else {
                            orderType2 = null;
                            AlertHelper.show(getApplicationContext(),
                                    "This Restaurant doesn't have PickUp",
                                    dialogTitle);
                        }
                    }
                }
            });
            shippingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object cart = CartStore.instance;
                    // Choosing Shipping hides the delivery and pickup buttons, and nothing in this
                    // handler shows them again.
                    deliveryButton.setVisibility(View.GONE);
                    pickupButton.setVisibility(View.GONE);
                    isPickUp = false;
                    hasDelivery = false;
                    isGiftCard = true;
                    isShipping = true;
                    isDelivery = false;
                    shippingButton.setBackgroundResource(R.drawable.shipping_selected);
                    if (isGiftCard) {
                        if (OrderSession.savedPromo != null) {
                            promoCodeInput.setText(OrderSession.savedPromo);
                            try {
                                checkoutButton.setBackgroundResource(R.drawable.normal_multi);
                                promoCode = promoCodeInput.getText().toString();
                                String totalPrice = subtotalView.getText().toString().substring(1);
                                loadDeliveryInfo(appId, promoCode, totalPrice, "Shipping");
                                // A failed promo check keeps shipping selected and shows the
                                // error.
                                if (orderErrorCode == 0) {
                                    AlertHelper.show(getApplicationContext(),
                                            errorMessage, dialogTitle);
                                    deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                                    pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
                                    shippingButton.setBackgroundResource(R.drawable.shipping_selected);

                                } else {
                                    OrderSession.refresh();

                                    deliveryRow.setVisibility(View.INVISIBLE);
                                    if (serviceFeeRate != null) {
                                        addressRow.setVisibility(View.GONE);
                                    }

                                    isDelivery = false;
                                    isShipping = true;
                                    orderType2 = "Shipping";
                                    if (userId == null) {
                                        refreshOrderSummary();
                                    } else {
                                        try {
                                            XmlParser xmlParser = new XmlParser(13);
                                            HttpClient client = new DefaultHttpClient();
                                            String xml = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                                    + "<GetAction>PromocodeMaxLimitByUserid</GetAction>"
                                                    + "<PromoCode>"
                                                    + TextUtils.htmlEncode(promoCode)
                                                    + "</PromoCode>"
                                                    + "<UserId>"
                                                    + TextUtils.htmlEncode(userId)
                                                    + "</UserId>"
                                                    + "</GetPromotionCodeRequest>";
                                            String url = getString(R.string.production_url) + "Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                                            HttpPost post = new HttpPost(url);
                                            StringEntity se = new StringEntity(xml, "UTF-8");
                                            se.setContentType("text/xml");
                                            post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                            post.setEntity(se);

                                            HttpResponse resp = client.execute(post);
                                            String respStr = EntityUtils.toString(resp.getEntity());
                                            Document doc = xmlParser.parse(respStr);
                                            Element root = doc.getDocumentElement();
                                            NodeList nodeList = root.getElementsByTagName("ExistPromotionNameList");

                                            for (int i = 0; i < nodeList.getLength(); i++) {
                                                NodeList items = nodeList.item(i).getChildNodes();
                                                if (items.getLength() != 0) {
                                                    if (items.getLength() > 0) {
                                                        if (userFirstOrder.equalsIgnoreCase("true")) {
                                                            couponInvalid = true;
                                                            checkoutButton.setBackgroundResource(R.drawable.go_btn_bg);
                                                            AlertHelper.show(SubmitOrder.this,
                                                                    "Promo Code entered is first time orders only",
                                                                    dialogTitle);
                                                            deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                                                            pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
                                                            shippingButton.setBackgroundResource(R.drawable.shipping_selected);
                                                        } else {

                                                            refreshOrderSummary();
                                                        }
                                                    } else {

                                                        refreshOrderSummary();
                                                    }
                                                } else {

                                                    refreshOrderSummary();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        AlertHelper.show(getApplicationContext(),
                                "You can't place PickUp orders with this restaurant",
                                dialogTitle);
                    }
                }
            });

            // The order database is opened only at the end, after the listeners that use it are
            // set up.
            cartStore = new OrderDatabase(SubmitOrder.this);
            cartStore.open();
            // The adapter is built only when an order type is set, and both branches build it with
            // the same arguments.
            if (!TextUtils.isEmpty(orderType2)) {
                if (!orderType2.equalsIgnoreCase("Shipping")) {
                    cartAdapter = new OrderItemsAdapter(SubmitOrder.this, itemNames, choiceList, foreColour,
                            0, dialogTitle, itemTaxes, defaultDeliveryFee,
                            itemUnitQtys, priceTypes, unitNames, itemCustomTaxes, itemCustomTaxLabels);
                } else {
                    cartAdapter = new OrderItemsAdapter(SubmitOrder.this, itemNames, choiceList,
                            foreColour, 0, dialogTitle, itemTaxes, defaultDeliveryFee, itemUnitQtys,
                            priceTypes, unitNames, itemCustomTaxes, itemCustomTaxLabels);
                }

                cartList.setAdapter(cartAdapter);
            }
            // The loading indicator stops here except for Shipping, where the shipping request
            // handles it.
            if (TextUtils.isEmpty(orderType2) || !orderType2.equalsIgnoreCase("Shipping")) {
                AppController.stop();
            }
        }
    }
}
