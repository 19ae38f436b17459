package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ActivityCallback;
import menu.ItemVariation;
import callbacks.OrderActionListener;
import app.menu.CrossSellAdapter;
import app.order.CartItem;
import order.ChildChoice;
import app.order.OrderSession;
import app.order.TextHolder;
import app.order.WindowTint;
import crosssell.CrossSellItem;
import dialogs.DialogHelper;
import drawables.DrawableFactory;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.model.OrderOption;
import network.ApiRequest;
import network.ResponseListener;
import options.ChoiceDetail;
import app.model.FormItem;
import app.model.OptionGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order-submission screen. It also shows the cross-sell dialog and sends the setting and promotion
 * requests, whose replies go through apiResponseListener by tag.
 */
public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {
    public static AlertDialog addressDialog;
    public static Activity currentActivity;
    public String customerZip;
    public TextView itemCountView;
    public String customerCountry;
    public String customerNotes;
    public String deliveryZone;
    public Button submitButton;
    public String deliveryFee;
    public String orderTime;
    public ArrayList<HashMap<String, String>> userData;
    public String tipOptions;
    public String convenienceType;
    public String dialogTitle;
    public String buttonFontStyle;
    public String convenienceValue;
    public String productRestrictionType;
    public String headerFontName;
    public String isAlcoholServing;
    public String actionType;
    public CrossSellAdapter crossSellAdapter;
    public RecyclerView crossSellRecycler;
    public String currentYear;
    public String currentMonth;
    public String currentDay;
    public TextView titleView;
    public String bgColor;
    public String headerBackgroundColor;
    public String foreColour;
    public ImageView logoImage;
    public String headerVisible;
    public String headerTextColor;
    public String appId;
    public EditText promoCodeInput;
    public String userId;
    public String userEmail;
    public String customerFirstName;
    public String currencySymbol;
    public String customerLastName;
    public String customerPhone;
    public String minimumOrderAmount;
    public String locationId;
    public String buttonTextColor;
    public Typeface headerTypeface;
    public String tabColor;
    public String buttonAccent;
    public String customerAddress;
    public String bodyFontPath;
    public String buttonAlpha;
    public String customerCity;
    public String buttonBorderColor;
    public String customerState;
    public boolean canSubmit = true;
    public int selectedIndex;
    public boolean isDelivery;
    public boolean isShipping;
    public boolean isPickUp;
    public boolean hasDelivery;
    public boolean isGiftCard;
    public double discountAmount;
    public double discountAmount2;
    public double totalvalue;
    public List<OrderOption> orderOptions;
    public boolean couponInvalid;
    public int fontId;
    public ArrayList<HashMap<String, String>> cartItems;
    public ArrayList<HashMap<String, ItemVariation>> itemVariationArraysList;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> cartItemGroups;
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childArraysListAdd;
    public ArrayList<HashMap<String, ArrayList<TextHolder>>> addonTextArraysList;
    public ArrayList<HashMap<String, OptionGroup>> choicedetailsArray;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> formItemsList;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> productVariation;
    public ArrayList<HashMap<String, ArrayList<ChoiceDetail>>> choiceDetailsList;
    public ArrayList<HashMap<String, String>> taxesArray;
    public ArrayList<List<String>> subCatNameList;
    public ArrayList<HashMap<String, List<CartItem>>> cartItemsByCategory;
    public ArrayList<List<CartItem>> cartItemLists;
    public ArrayList<List<String>> itemNameLists;
    public ArrayList<ArrayList<String>> choiceList;
    public ArrayList<HashMap<String, String>> specialInstruction;
    public boolean firstLoad;
    public List<CrossSellItem> crossSellItems;
    public double addOnsTotal;
    public double modifiersTotal;
    public String paymentStatus;
    public ArrayList<HashMap<String, String>> cartItems1;
    public ArrayList<HashMap<String, String>> cartItems3;
    public ArrayList<HashMap<String, String>> splitPaymentDetails;
    public String quantityValue;
    public Double discountRate3;
    public Double discountRate;
    public List<String> selectedItemIds;
    public ResponseListener apiResponseListener;

    /**
     * If there is nothing to cross-sell, this goes straight to the availability check. Otherwise
     * it drops the loading state, re-enables submit and shows a dialog of suggested items styled
     * from the saved page and header settings.
     */
    public void showCrossSellDialog() {
        if (crossSellItems == null || crossSellItems.size() == 0){
            checkItemAvailability();
        }else{
            AppController.hideProgress();
            OrderSession.clearLoading();
            submitButton.setEnabled(true);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            View dialogView1 = getLayoutInflater().inflate(R.layout.cross_sell_items, null);
            alert.setView(dialogView1);
            alert.setCancelable(true);
            // This changes the activity window's attributes, not the dialog's, because the dialog
            // has not been created yet.
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();

            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.getWindow().setAttributes(lp);

            LinearLayout setting_man = (LinearLayout) dialogView1.findViewById(R.id.mainlayoutbg);
            RelativeLayout selectrecommtitle = (RelativeLayout) dialogView1.findViewById(R.id.titlebg);
            TextView description = (TextView) dialogView1.findViewById(R.id.textView2);
            TextView title = (TextView) dialogView1.findViewById(R.id.textView1);
            description.setText("");

            ImageView closealert = (ImageView) dialogView1.findViewById(R.id.closealert);
            // dialogTitle holds a font name here. A name outside the listed ones leaves
            // bodyFontPath at whatever it held before, so on first use createFromAsset may get a
            // null or stale path.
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
                headerTypeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
                description.setTypeface(headerTypeface);
            }
            if (!foreColour.equalsIgnoreCase("")) {
                description.setTextColor(Color.parseColor(foreColour));
            }

            // headerVisible, foreColour, headerBackgroundColor, headerFontName, headerTextColor
            // and bgColor must be non-null before this runs. An empty string means "not set"; null
            // throws.
            if (!headerVisible.equalsIgnoreCase("")) {
                if (headerVisible.equalsIgnoreCase("true")) {
                    title.setVisibility(View.VISIBLE);
                    if (!headerBackgroundColor.equalsIgnoreCase("")) {

                        selectrecommtitle.setBackground(DrawableFactory.fromColor(headerBackgroundColor));
                        selectrecommtitle.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // Status bar takes the header colour darkened to 80%
                        int color = Color.parseColor(headerBackgroundColor);
                        int a = Color.alpha(color);
                        int r = Math.round(Color.red(color) * 0.8f);
                        int g = Math.round(Color.green(color) * 0.8f);
                        int b = Math.round(Color.blue(color) * 0.8f);
                        // WindowTint.setStatusBarColor takes its arguments in this exact order:
                        // blue first, then 255, alpha, red and green. Keep it when copying this
                        // call.
                        WindowTint.setStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);

                    }
                    // An unmatched font name leaves fontPath null, so createFromAsset gets null.
                    if (!headerFontName.equalsIgnoreCase("")) {
                        String fontPath = null;
                        if (headerFontName.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (headerFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface font = Typeface.createFromAsset(getAssets(), fontPath);
                        title.setTypeface(font);
                        // Only the build whose app_id matches app_id_lonestar shows the item count
                        // in bold.
                        if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                            itemCountView.setTypeface(font, Typeface.BOLD);
                        } else {
                            itemCountView.setTypeface(font);
                        }
                    }

                    if (!headerTextColor.equalsIgnoreCase("")) {
                        closealert.setColorFilter(Color.parseColor(headerTextColor),
                            PorterDuff.Mode.MULTIPLY);
                        title.setTextColor(Color.parseColor(headerTextColor));
                    }
                } else {
                    // The title is INVISIBLE rather than GONE, so the header bar keeps its height
                    // while hidden.
                    title.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        selectrecommtitle.setBackground(DrawableFactory.fromColor(bgColor));
                        selectrecommtitle.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color = Color.parseColor(bgColor);
                        int a = Color.alpha(color);
                        int r = Math.round(Color.red(color) * 0.8f);
                        int g = Math.round(Color.green(color) * 0.8f);
                        int b = Math.round(Color.blue(color) * 0.8f);
                        WindowTint.setStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);

                    }
                    // With no visible header, the close icon is tinted black so it stands out on
                    // the plain background.
                    closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                title.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    selectrecommtitle.setBackground(DrawableFactory.fromColor(bgColor));
                    selectrecommtitle.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(bgColor);
                    int a = Color.alpha(color);
                    int r = Math.round(Color.red(color) * 0.8f);
                    int g = Math.round(Color.green(color) * 0.8f);
                    int b = Math.round(Color.blue(color) * 0.8f);
                    WindowTint.setStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);

                }
                closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }

            // Saved menu colours, when any exist, override the header styling set above. "Length"
            // != 0 means saved menu colours are present. These preferences come from
            // currentActivity, not this, so that static must already be set.
            SharedPreferences preference1 = currentActivity.getSharedPreferences("MenuColorssettings1", 0);
            int prefID = preference1.getInt("Length", 0);
            if (prefID != 0) {
                SharedPreferences preference2 = currentActivity.getSharedPreferences("PageStyles", 0);
                String headerShow = preference2.getString("PageStylesShowTitle", "");
                // The empty check is redundant because equalsIgnoreCase("true") already rejects
                // "". It is kept as written.
                if (!headerShow.equalsIgnoreCase("") && headerShow.equalsIgnoreCase("true")) {
                    String headerBgColor = preference1.getString("SectionBarColor", "");
                    String headerForeColor = preference1.getString("SectionBarTextColor", "");
                    if (!headerForeColor.equalsIgnoreCase("")) {
                        closealert.setColorFilter(Color.parseColor(headerForeColor),
                            PorterDuff.Mode.MULTIPLY);
                        title.setTextColor(Color.parseColor(headerForeColor));
                    }
                    if (!headerBgColor.equalsIgnoreCase("")) {

                        selectrecommtitle.setBackground(DrawableFactory.fromColor(headerBgColor));
                        selectrecommtitle.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color = Color.parseColor(headerBgColor);
                        int a = Color.alpha(color);
                        int r = Math.round(Color.red(color) * 0.8f);
                        int g = Math.round(Color.green(color) * 0.8f);
                        int b = Math.round(Color.blue(color) * 0.8f);
                        WindowTint.setStatusBarColor(b, 255, a, Math.min(r, 255), Math.min(g, 255), window);

                    }
                } else {
                    closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                SharedPreferences preference3 = currentActivity.getSharedPreferences("PageStyles", 0);
                String headerShow = preference3.getString("PageStylesShowTitle", "");
                // Without saved menu colours, the close icon is only forced to black when the page
                // title is hidden. Otherwise the earlier tint stands.
                if (headerShow.equalsIgnoreCase("") || !headerShow.equalsIgnoreCase("true")) {
                    closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
            }

            crossSellRecycler = (RecyclerView) dialogView1.findViewById(R.id.recycler_view);
            LinearLayoutManager linLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            crossSellRecycler.setLayoutManager(linLayoutManager);

            // This joins the selected item names with ", " and no trailing separator. For example,
            // [A, B, C] becomes "A, B, C". An empty list gives an empty string, so the sentence
            // then reads "Customers who ordered  have…".
            Iterable<String> itemIds = selectedItemIds;
            StringBuilder formattedText = new StringBuilder();
            Iterator<String> iterator = itemIds.iterator();

            if (iterator.hasNext()) {
                while (true) {
                    String item = iterator.next();
                    formattedText.append(item);

                    if (!iterator.hasNext()) {
                        break;
                    }

                    formattedText.append(", ");
                }
            }

            description.setText("Customers who ordered " + formattedText + " have also added the following to their cart");

            crossSellAdapter = new CrossSellAdapter(this, crossSellItems, currencySymbol, dialogTitle,
                    buttonFontStyle, tabColor, buttonTextColor,
                    buttonBorderColor, buttonAlpha, buttonAccent);
            crossSellRecycler.setAdapter(crossSellAdapter);
            // The callback is set after construction, so the adapter must not call choiceCallback
            // from its constructor.
            crossSellAdapter.choiceCallback = this;

            closealert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing the dialog counts as declining the suggestions, and the order goes
                    // on to the availability check. Submit stays disabled until that finishes, so
                    // it cannot be tapped twice.
                    addressDialog.dismiss();
                    canSubmit = true;
                    submitButton.setEnabled(false);
                    if (Internet_Service.isOnline) {
                        AppController.showProgress(SubmitOrder.this);
                        // requestPending is reset to "false" before each availability check, which
                        // lets that check send a new request.
                        OrderSession.requestPending = "false";
                        checkItemAvailability();
                    } else {
                        DialogHelper.show(SubmitOrder.this, dialogTitle, buttonFontStyle, tabColor, buttonTextColor, buttonBorderColor, buttonAlpha, buttonAccent);
                        // The retry button only proceeds once connectivity is back. Until then the
                        // offline dialog stays open.
                        DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if (DialogHelper.isConnected(SubmitOrder.this)) {
                                    DialogHelper.dialog.cancel();
                                    AppController.showProgress(SubmitOrder.this);
                                    OrderSession.requestPending = "false";
                                    checkItemAvailability();
                                }
                            }
                        });

                        // Returning true consumes every key, not just Back. Back closes the
                        // offline dialog and re-enables submit without sending anything.
                        DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    submitButton.setEnabled(true);
                                    DialogHelper.dialog.dismiss();
                                }
                                return true;
                            }
                        });
                    }
                }
            });

            // The dialog is created here, after the close listener refers to addressDialog, and
            // that listener only runs later on a tap. It is stored in a static, so a second call
            // replaces the reference to any dialog still showing.
            addressDialog = alert.create();
            // setCancelable(false) on the built dialog overrides the builder's
            // setCancelable(true). The close icon is then the only way out.
            addressDialog.setCancelable(false);
            addressDialog.show();
            OrderSession.requestPending = "false";
        }
    }

    /**
     * Sets every total to zero and every list to empty before any data arrives. firstLoad starts
     * true, paymentStatus starts "NO" and quantityValue starts "1".
     */
    public SubmitOrder() {
        Double zero = 0.0;
        selectedIndex = 0;
        isDelivery = false;
        isShipping = false;
        isPickUp = false;
        hasDelivery = false;
        isGiftCard = false;
        discountAmount = 0.0;
        discountAmount2 = 0.0;
        totalvalue = 0.0;
        orderOptions = new ArrayList<>();
        couponInvalid = false;
        fontId = 0;
        cartItems = new ArrayList<>();
        new HashMap<>();
        itemVariationArraysList = new ArrayList<>();
        cartItemGroups = new ArrayList<>();
        childArraysListAdd = new ArrayList<>();
        addonTextArraysList = new ArrayList<>();
        choicedetailsArray = new ArrayList<>();
        formItemsList = new ArrayList<>();
        productVariation = new ArrayList<>();
        choiceDetailsList = new ArrayList<>();
        taxesArray = new ArrayList<>();
        subCatNameList = new ArrayList<>();
        cartItemsByCategory = new ArrayList<>();
        cartItemLists = new ArrayList<>();
        itemNameLists = new ArrayList<>();
        choiceList = new ArrayList<>();
        specialInstruction = new ArrayList<>();
        firstLoad = true;
        crossSellItems = new ArrayList<>();
        addOnsTotal = 0.0;
        modifiersTotal = 0.0;
        paymentStatus = "NO";
        cartItems1 = new ArrayList<>();
        cartItems3 = new ArrayList<>();
        splitPaymentDetails = new ArrayList<>();
        quantityValue = "1";
        discountRate3 = zero;
        discountRate = zero;
        selectedItemIds = new ArrayList<>();
        // This single listener serves every ApiRequest from this screen. The tag passed to send
        // selects the handler and is matched without regard to case, so each new request needs a
        // tag that no existing one shares. An unknown tag is ignored.
        apiResponseListener = new ResponseListener() {
            @Override
            public void onResponse(JSONObject object, String tag) {
                try {
                    if (tag.equalsIgnoreCase("PickupSettings")) {
                        SubmitOrder.this.handlePickupSettings(object);
                    } else if (tag.equalsIgnoreCase("GetUserDataByUserId")) {
                        SubmitOrder.this.handleUserData(object);
                    } else if (tag.equalsIgnoreCase("GetRestaurantAppInfoExceptCusineTypesByLocationId")) {
                        SubmitOrder.this.handleRestaurantInfo(object);
                    } else if (tag.equalsIgnoreCase("GeneralSettings")) {
                        SubmitOrder.this.handleGeneralSettings(object);
                    } else if (tag.equalsIgnoreCase("GetCustomOrderType")) {
                        // With several custom order types, the loop keeps only the last
                        // OrderMinAmount. An empty array sets the minimum to null, and null is
                        // then passed on to applyMinimumOrderAmount.
                        SubmitOrder order = SubmitOrder.this;
                        try {
                            OrderSession.clearLoading();
                            JSONArray jsonArray = object.getJSONArray("customOrderType");
                            String minAmount;
                            if (jsonArray.length() == 0) {
                                minAmount = null;
                                order.minimumOrderAmount = null;
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    order.minimumOrderAmount = jsonArray.getJSONObject(i).getString("OrderMinAmount");
                                }
                                minAmount = order.minimumOrderAmount;
                            }
                            order.applyMinimumOrderAmount(minAmount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (tag.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                        SubmitOrder.this.handleAdvancedPickupSettings(object);
                    } else if (tag.equalsIgnoreCase("RestaurantPromotionCodes")) {
                        SubmitOrder.this.handlePromotionCodes(object);
                    } else if (tag.equalsIgnoreCase("CheckRestaurantDelivery")) {
                        SubmitOrder.this.handleDeliveryCheck(object);
                    } else if (tag.equalsIgnoreCase("CurrentTime")) {
                        SubmitOrder.this.handleCurrentTime(object);
                    } else if (tag.equalsIgnoreCase("CurrentTime1")) {
                        SubmitOrder.this.handleCurrentTimeAlternate(object);
                    } else if (tag.equalsIgnoreCase("GetPromoDetailsByPromocode")) {
                        SubmitOrder.this.handlePromoDetails(object);
                    } else if (tag.equalsIgnoreCase("GetPromoDetailsByPromocode2")) {
                        SubmitOrder.this.handlePromoDetailsAlternate(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {}
        };
    }

    /**
     * These static wrappers let code outside this class reach the instance calculation and layout
     * helpers by passing the order in explicitly.
     */
    public static double callCalculateItemPrice(SubmitOrder order, String price, String quantity, String type) {
        return order.calculateItemPrice(price, quantity, type);
    }

    public static double callCalculateCharge(SubmitOrder order, String amount, String type) {
        return order.calculateCharge(amount, type);
    }

    public static String callBuildPriceText(SubmitOrder order, String label, String currency, String type,
                                            Double amount, Double discount, double total) {
        return order.buildPriceText(label, currency, type, amount, discount, total);
    }

    public static double callApplyRate(SubmitOrder order, Double amount, String rate, String type) {
        return order.applyRate(amount, rate, type);
    }

    public static double callCalculateTaxAmount(SubmitOrder order, String amount, String rate, String type) {
        return order.calculateTaxAmount(amount, rate, type);
    }

    public static void callUpdateTotals(SubmitOrder order) {
        order.updateTotals();
    }

    public static void callAdjustGridHeight(SubmitOrder order, GridView gridView) {
        order.adjustGridHeight(gridView);
    }

    /**
     * locationTime goes into the query unencoded, so it must already be safe to use in a URL.
     * Blank values such as an empty appId are sent exactly as they are. The reply arrives in
     * apiResponseListener under the tag "RestaurantPromotionCodes", and exceptions while sending
     * are only logged.
     */
    public void requestPromotionCodes(String locationTime) {
        try {
            String url = "PromotionCodeService.svc/json/RestaurantPromotionCodes?APIKEY=YOUR_API_KEY&AppId="
                    + appId + "&LocationId=" + locationId
                    + "&Type=MunchemCoupons&Action=Coupon&PromotionId=00000000-0000-0000-0000-000000000000&LocationTime="
                    + locationTime;
            new ApiRequest().send(apiResponseListener, url, "RestaurantPromotionCodes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
