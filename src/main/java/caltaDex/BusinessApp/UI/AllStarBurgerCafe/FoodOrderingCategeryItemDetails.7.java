package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import crosssell.CrossSellItem;
import drawables.DrawableFactory;
import app.menu.CrossSellAdapter;
import app.model.CartLine;
import app.model.FormItem;
import app.model.OrderOption;
import network.ApiRequest2;
import network.ResponseListener;
import app.order.CartItem;
import app.order.CartStore;
import order.ChildChoice;
import app.order.CrossSellCloseListener;
import app.order.OrderSession;
import app.order.TextHolder;
import app.order.WindowTint;
import app.promo.Promotion;
import menu.ItemVariation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ItemSelectListener {
    public static boolean touchEnabled = true;
    public String buttonFontStyle;
    public String viewOnly;
    public String labelB;
    public String headerBgColor;
    public String buttonFontWeight;
    public String headerFontSize;
    public TextView quantityView;
    public String headerFontStyle;
    public String headerFontWeight;
    public String userId;
    public String companyName;
    public String firstName;
    public String lastName;
    public String userEmail;
    public String addressId;
    public String employeeUserId;
    public String employeeEmail;
    public String employeeName;
    public AlertDialog alertDialog;
    public String companyId;
    public String logo;
    public String pageName;
    public String bgColor;
    public String foreColor;
    public String headerTextColor;
    public String fontPath;
    public String appId;
    public String itemId2;
    public String skipCrossSell;
    public String orderType;
    public String currency;
    public String buttonHighlightColor;
    public String locationId;
    public String cornerRadius;
    public TextView cartSizeView;
    public String buttonShadowColor;
    public String bogoEdit;
    public Typeface typeface;
    public EditText instructionsInput;
    public String headerTitle;
    public String appName;
    public String buttonTextColor;
    public TextView priceView;
    public View layoutView;
    public String tabColor;
    public String logoVisible;
    public ImageView img;
    public String titleVisible;
    public String reorder;
    public CartStore cart;
    public String fontSize;
    public String price;
    public String fontStyle;
    public List<TextHolder> textHolders;
    public String fontWeight;
    public String buttonFontSize;

    public final Context context = this;
    public List<CartLine> categories = new ArrayList<CartLine>();
    public ArrayList<FormItem> proteinlist = new ArrayList<FormItem>();

    public ArrayList <String> itemName = new ArrayList <String>();
    public ArrayList <String> itemPrice = new ArrayList <String>();
    public ArrayList <String> itemquantity = new ArrayList <String>();
    public ArrayList <String> itemId = new ArrayList <String>();

    public double basePrice2;
    public double perUnitPrice;
    public List<String> itemIds2;
    public List<String> sectionIds;
    public HashMap<String, String> itemSelections;
    public HashMap<String, ArrayList<FormItem>> choiceOptionlists;
    public HashMap<String, ArrayList<HashMap<String,String>>> childDetails;
    public HashMap<String, ArrayList<OrderOption>> childGroupList;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> parentChoicesArries;
    public ArrayList<HashMap<String, ArrayList<HashMap<String,String>>>> grandParentChoicesArries;
    public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesArries;
    public HashMap<String, String> customPricehash;
    public HashMap<String, ArrayList<TextHolder>> addonChoiceOptionList;
    public HashMap<String, ItemVariation> choiceIds;
    public HashMap<String, ArrayList<ChildChoice>> groupList;
    public HashMap<String, ArrayList<CartItem>> grandChildArries;
    public ArrayList<HashMap<String, String>> arrayList;
    public double tipAmount;
    public ArrayList<HashMap<String, ArrayList<TextHolder>>> addOnItemArries;
    public ArrayList<HashMap<String, ItemVariation>> choiceIdArries;
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> groupListArries;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> grandChildArriesList;
    public ArrayList<HashMap<String, String>> choicesOptions;
    public ArrayList<HashMap<String, List<TextHolder>>> addonSelections;
    public ArrayList<List<TextHolder>> selectedOptionIds;
    public ArrayList<List<String>> selectedChoiceIds;
    public ArrayList<List<String>> selectedSectionIds;
    public String priceee;
    public ArrayList<Promotion> cartItemRecords;
    public List<CrossSellItem> crossSellItems;
    public List<String> categoryNames;
    public ArrayList<Promotion> appliedPromotions;
    public double discountAmount;
    public ArrayList<com.google.android.material.datepicker.c_2> dateList;
    public ResponseListener responseListener;

    /**
     * Decides where the order flow goes next. "Order" and "CrossSell" open SubmitOrder with the
     * cart contents. Any other value, including null, shows the cross-sell dialog when there are
     * cross-sell items, and otherwise marks cross-sell closed and finishes this activity.
     */
    public final void showCrossSellOrSubmit(String view) {
        // A null view becomes a blank string so that the equalsIgnoreCase checks below cannot
        // throw. A blank view takes the same path as any unrecognised value.
        if (view == null) {
            view = " ";
        }

        // skipCrossSell set to "Yes" in any letter case overrides whatever view was passed in. An
        // empty or null skipCrossSell leaves the view as it is.
        if (!TextUtils.isEmpty(skipCrossSell)) {
            if (skipCrossSell.equalsIgnoreCase("Yes")) {
                view = "Order"; // cross-sell is skipped, go straight to the order
            }
        }

        if (!view.equalsIgnoreCase("Order") && !view.equalsIgnoreCase("CrossSell")) {
            if (crossSellItems != null && crossSellItems.size() != 0) {
                if (crossSellItems != null && crossSellItems.size() != 0) {
                    // getInstance is called for its side effect only; the return value is
                    // discarded.
                    AppController.getInstance();
                    OrderSession.hideProgress();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = this.getLayoutInflater().inflate(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.cross_sell_items, null);
                    builder.setView(dialogView);
                    builder.setCancelable(true);
                    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                    // A height of -1 is MATCH_PARENT. It is set on this activity's window, not on
                    // the dialog's window.
                    lp.height = -1;
                    this.getWindow().setAttributes(lp);
                    LinearLayout mainlayout = (LinearLayout)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.mainlayoutbg);
                    RelativeLayout title = (RelativeLayout)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.titlebg);
                    TextView headings = (TextView)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.textView2);
                    TextView footerlayout = (TextView)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.textView1);
                    headings.setText("");
                    ImageView closealert = (ImageView)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.closealert);
                    SharedPreferences pref;
                    // fontStyle, foreColor, labelB, headerBgColor, headerFontStyle,
                    // headerTextColor and bgColor must be non-null here, because equalsIgnoreCase
                    // is called on each of them directly. An empty string means "not configured"
                    // and skips that styling step.
                    if (!this.fontStyle.equalsIgnoreCase("")) {
                        if (this.fontStyle.equalsIgnoreCase("Arial")) {
                            this.fontPath = "fonts/arial.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Courier New")) {
                            this.fontPath = "fonts/courier new.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Georgia")) {
                            this.fontPath = "fonts/georgia regular.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Times New Roman")) {
                            this.fontPath = "fonts/times new roman regular.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            this.fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Verdana")) {
                            this.fontPath = "fonts/verdana regular.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Cambria")) {
                            this.fontPath = "fonts/cambria.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            this.fontPath = "fonts/franklin gothic book.ttf";
                        }

                        // fontPath keeps its previous value when fontStyle is non-empty but
                        // matches none of the names above. createFromAsset then receives that
                        // older path, or null if none was ever set.
                        this.typeface = Typeface.createFromAsset(this.getAssets(), this.fontPath);
                        headings.setTypeface(this.typeface);
                    }



                    if (!this.foreColor.equalsIgnoreCase("")) {
                        headings.setTextColor(Color.parseColor(this.foreColor));
                    }

                    // labelB "true" shows the footer label and styles the title with the header
                    // colours and normal elevation. Any other non-empty value, or an empty one,
                    // hides the footer with INVISIBLE, so it still takes up space. The title then
                    // uses bgColor with zero elevation and a black close icon.
                    if (!this.labelB.equalsIgnoreCase("")) {
                        if (this.labelB.equalsIgnoreCase("true")) {
                            footerlayout.setVisibility(View.VISIBLE);
                            if (!this.headerBgColor.equalsIgnoreCase("")) {
                                title.setBackground(DrawableFactory.fromColor(this.headerBgColor));
                                title.setElevation(this.getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                                Window window = this.getWindow();
                                // The first flag is cleared and the second is added so that the
                                // status bar colour set by tintStatusBar takes effect. The same
                                // pair is repeated in every branch below.
                                window.clearFlags(67108864);
                                window.addFlags(-2147483648);
                                // status bar gets the header colour darkened to 80%
                                int parseColor = Color.parseColor(this.headerBgColor);
                                // Only red, green and blue are scaled by 0.8; alpha is passed
                                // through unchanged. For example, #FF6432 gives 204, 80 and 40.
                                // Scaling by 0.8 cannot push a channel above 255, so the Math.min
                                // calls never change the value.
                                int alpha = Color.alpha(parseColor);
                                int red = Math.round(Color.red(parseColor) * 0.8F);
                                int green = Math.round(Color.green(parseColor) * 0.8F);
                                // Arguments go in the order blue, 255, alpha, red, green, window,
                                // which is the order tintStatusBar expects. Keep this order if the
                                // call changes.
                                WindowTint.tintStatusBar(Math.round(Color.blue(parseColor) * 0.8F), 255, alpha,
                                        Math.min(red, 255), Math.min(green, 255), window);
                            }

                            if (!this.headerFontStyle.equalsIgnoreCase("")) {
                                String headerFont = null;
                                if (this.headerFontStyle.equalsIgnoreCase("Arial")) {
                                    headerFont = "fonts/arial.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Courier New")) {
                                    headerFont = "fonts/courier new.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Georgia")) {
                                    headerFont = "fonts/georgia regular.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                    headerFont = "fonts/times new roman regular.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    headerFont = "fonts/Trebuchet MS.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Verdana")) {
                                    headerFont = "fonts/verdana regular.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Cambria")) {
                                    headerFont = "fonts/cambria.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    headerFont = "fonts/franklin gothic book.ttf";
                                }

                                // headerFont is still null when headerFontStyle is non-empty but
                                // matches none of the names above. createFromAsset is then given
                                // null.
                                Typeface custom_font = Typeface.createFromAsset(this.getAssets(), headerFont);
                                footerlayout.setTypeface(custom_font);
                                // The bold cart-count typeface applies only when the app_id
                                // resource equals app_id_lonestar.
                                if (this.getResources().getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id).equalsIgnoreCase(this.getResources().getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                                    this.cartSizeView.setTypeface(custom_font, Typeface.BOLD);
                                } else {
                                    this.cartSizeView.setTypeface(custom_font);
                                }
                            }



                            if (!this.headerTextColor.equalsIgnoreCase("")) {
                                closealert.setColorFilter(Color.parseColor(this.headerTextColor), PorterDuff.Mode.MULTIPLY);
                                footerlayout.setTextColor(Color.parseColor(this.headerTextColor));
                            }
                        } else {
                            footerlayout.setVisibility(View.INVISIBLE);
                            if (!this.bgColor.equalsIgnoreCase("")) {
                                title.setBackground(DrawableFactory.fromColor(this.bgColor));
                                title.setElevation(this.getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                                Window window = this.getWindow();
                                window.clearFlags(67108864);
                                window.addFlags(-2147483648);
                                int parseColor = Color.parseColor(this.bgColor);
                                int alpha = Color.alpha(parseColor);
                                int red = Math.round(Color.red(parseColor) * 0.8F);
                                int green = Math.round(Color.green(parseColor) * 0.8F);
                                WindowTint.tintStatusBar(Math.round(Color.blue(parseColor) * 0.8F), 255, alpha,
                                        Math.min(red, 255), Math.min(green, 255), window);
                            }

                            closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        footerlayout.setVisibility(View.INVISIBLE);
                        if (!this.bgColor.equalsIgnoreCase("")) {
                            title.setBackground(DrawableFactory.fromColor(this.bgColor));
                            title.setElevation(this.getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                            Window window = this.getWindow();
                            window.clearFlags(67108864);
                            window.addFlags(-2147483648);
                            int parseColor = Color.parseColor(this.bgColor);
                            int alpha = Color.alpha(parseColor);
                            int red = Math.round(Color.red(parseColor) * 0.8F);
                            int green = Math.round(Color.green(parseColor) * 0.8F);
                            WindowTint.tintStatusBar(Math.round(Color.blue(parseColor) * 0.8F), 255, alpha,
                                    Math.min(red, 255), Math.min(green, 255), window);
                        }

                        closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }

                    // Settings stored under "MenuColorssettings1" override the title colours
                    // chosen above. They apply only when their "Length" is non-zero and
                    // PageStylesShowTitle is "true". Because these run after the labelB branch,
                    // the stored colours win.
                    pref = this.context.getSharedPreferences("MenuColorssettings1", 0);
                    if (pref.getInt("Length", 0) != 0) {
                        SharedPreferences prefTitle = this.context.getSharedPreferences("PageStyles", 0);
                        String rrr = prefTitle.getString("PageStylesShowTitle", "");
                        if (!rrr.equalsIgnoreCase("")) {
                            if (rrr.equalsIgnoreCase("true")) {
                                String zzz = pref.getString("SectionBarColor", "");
                                String xxx = pref.getString("SectionBarTextColor", "");
                                if (!xxx.equalsIgnoreCase("")) {
                                    closealert.setColorFilter(Color.parseColor(xxx), PorterDuff.Mode.MULTIPLY);
                                    footerlayout.setTextColor(Color.parseColor(xxx));
                                }

                                if (!zzz.equalsIgnoreCase("")) {
                                    title.setBackground(DrawableFactory.fromColor(zzz));
                                    title.setElevation(this.getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                                    Window windows= this.getWindow();
                                    windows.clearFlags(67108864);
                                    windows.addFlags(-2147483648);
                                    int parseColor = Color.parseColor(zzz);
                                    int alpha = Color.alpha(parseColor);
                                    int red = Math.round(Color.red(parseColor) * 0.8F);
                                    int green = Math.round(Color.green(parseColor) * 0.8F);
                                    WindowTint.tintStatusBar(Math.round(Color.blue(parseColor) * 0.8F), 255, alpha,
                                            Math.min(red, 255), Math.min(green, 255), windows);
                                }
                            } else {
                                closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                            }
                        } else {
                            closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        SharedPreferences prefTitle = this.context.getSharedPreferences("PageStyles", 0);
                        String rrr = prefTitle.getString("PageStylesShowTitle", "");
                        if (!rrr.equalsIgnoreCase("")) {
                            // When "Length" is 0 and PageStylesShowTitle is "true", the close-icon
                            // tint from the labelB branch is kept. In every other case the icon is
                            // forced to black.
                            if (!rrr.equalsIgnoreCase("true")) {
                                closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                            }
                        } else {
                            closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    }

                    RecyclerView recyclerView = (RecyclerView)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.recycler_view);
                    // Orientation 0 is horizontal, so cross-sell items scroll sideways.
                    recyclerView.setLayoutManager(new LinearLayoutManager(0, false));
                    StringBuilder sb = new StringBuilder();
                    // The category names are joined with ", " and no trailing separator. For
                    // example, [Burgers, Fries] becomes "Burgers, Fries". An empty list leaves a
                    // double space in the heading.
                    Iterator<String> itr = this.categoryNames.iterator();
                    while(itr.hasNext()){
                        sb.append(itr.next());
                        if(itr.hasNext()){
                            sb.append(", ");
                        }
                    }
                    String value = sb.toString();
                    headings.setText("Customers who ordered "+ value + " have also added the following to their cart");

                    CrossSellAdapter adapter = new CrossSellAdapter(this, this.crossSellItems, this.currency, this.fontStyle, this.buttonFontStyle, this.tabColor, this.buttonTextColor, this.buttonShadowColor, this.cornerRadius, this.buttonHighlightColor);
                    recyclerView.setAdapter(adapter);
                    // The adapter reports selections back to this activity through
                    // ItemSelectListener.
                    adapter.selectListener = this;
                    closealert.setOnClickListener(new CrossSellCloseListener(this));
                    alertDialog = builder.create();
                    // The builder was marked cancelable, but this overrides it. The dialog can
                    // then be dismissed only through the close icon or a selection.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    // crossSellClosed is a String flag, "true" or "false", not a boolean. It is
                    // "false" only while the dialog is showing.
                    OrderSession.crossSellClosed = "false";
                } else {
                    OrderSession.hideProgress();
                    OrderSession.crossSellClosed = "true";
                    finish();
                }
            } else {
                OrderSession.hideProgress();
                OrderSession.crossSellClosed = "true";
                finish();
            }
        } else {
            Intent intent = new Intent(this, SubmitOrder.class);
            // The lists are copied out of CartStore's static lists into this instance before being
            // attached to the intent. The four lists are matched by position: name, price,
            // quantity and id at the same index describe one cart line.
            this.itemName = new ArrayList(CartStore.itemNames);
            this.itemPrice = new ArrayList(CartStore.itemPrices);
            this.itemquantity = new ArrayList(CartStore.itemQuantities);
            this.itemId = new ArrayList(CartStore.itemIds);
            intent.putStringArrayListExtra("Name", this.itemName);
            intent.putStringArrayListExtra("Price", this.itemPrice);
            intent.putStringArrayListExtra("Quantity", this.itemquantity);
            intent.putStringArrayListExtra("Id", this.itemId);
            intent.putExtra("OrderType", this.orderType);
            intent.putExtra("ViewOnly", this.viewOnly);
            intent.putExtra("CompanyName", this.companyName);
            intent.putExtra("EMPLOYEEUSERID", this.employeeUserId);
            intent.putExtra("EMPLOYEENAME", this.employeeName);
            intent.putExtra("EMPLOYEEMAILID", this.employeeEmail);
            intent.putExtra("UserId", this.userId);
            intent.putExtra("FirstName", this.firstName);
            intent.putExtra("UserEmail", this.userEmail);
            intent.putExtra("LastName", this.lastName);
            intent.putExtra("Logo", this.logo);
            intent.putExtra("AddressId", this.addressId);
            intent.putExtra("KEY_COMPANYID", this.companyId);
            intent.putExtra("PageName", this.pageName);
            intent.putExtra("AppId", this.appId);
            intent.putExtra("bgColor", this.bgColor);
            intent.putExtra("ForeColour", this.foreColor);
            intent.putExtra("AppName", this.appName);
            intent.putExtra("ButtonTextColor", this.buttonTextColor);
            intent.putExtra("TabColor", this.tabColor);
            intent.putExtra("HeaderTextColor", this.headerTextColor);
            intent.putExtra("FontSize", this.fontSize);
            intent.putExtra("FontStyle", this.fontStyle);
            intent.putExtra("FontWeight", this.fontWeight);
            intent.putExtra("ButtonFontSize", this.buttonFontSize);
            intent.putExtra("ButtonFontStyle", this.buttonFontStyle);
            intent.putExtra("ButtonFontWeight", this.buttonFontWeight);
            intent.putExtra("HeaderFontSize", this.headerFontSize);
            intent.putExtra("HeaderFontStyle", this.headerFontStyle);
            intent.putExtra("HeaderFontWeight", this.headerFontWeight);
            intent.putExtra("REORDER", this.reorder);
            intent.putExtra("LocationId", this.locationId);
            intent.putExtra("TitleVisible", this.titleVisible);
            intent.putExtra("LogoVisible", this.logoVisible);
            this.startActivity(intent);
        }

    }

    /**
     * Sets discountAmount for one promotion against this item's price and the quantity in
     * quantityView. price, promotion.quantity, the quantity text and, for non-Custom types, the
     * discount type itself must all parse as numbers, or a NumberFormatException is thrown. A
     * required quantity of 0 throws ArithmeticException. A null discount type leaves
     * discountAmount unchanged.
     */
    public void calculateDiscount(Promotion promotion) {
        if (promotion.getDiscountType() != null) {
            if (promotion.getDiscountType().contains("Custom")) {
                // number of times the promotion applies, capped by the ordered quantity
                int times = Integer.parseInt(promotion.quantity) / promotion.getRequiredQuantity().intValue();
                if (times > Integer.parseInt(quantityView.getText().toString())) {
                    times = Integer.parseInt(quantityView.getText().toString());
                }
                // With "Custom $", each application takes off the smaller of the unit price and
                // the discount value. For example, price 4.00 with discount 5 applied twice gives
                // 8.00.
                if (promotion.getDiscountType().equalsIgnoreCase("Custom $")) {
                    double count = times;
                    discountAmount = (Double.parseDouble(price) * count < promotion.getDiscountValue().doubleValue() * count
                            ? Double.parseDouble(price)
                            : promotion.getDiscountValue().doubleValue()) * count;
                } else {
                    double unitPrice = Double.parseDouble(price);
                    // Any other "Custom" type is treated as a percentage per application. For
                    // example, 10% of a 6.00 price applied twice gives 1.20.
                    discountAmount = promotion.getDiscountValue() * unitPrice * times / 100.0;
                }
            } else {
                int times = Integer.parseInt(promotion.quantity) / promotion.getRequiredQuantity().intValue();
                // For non-Custom types the discount type is read as the number of free items per
                // application. For example, type "1" applied twice gives 2 free items, capped by
                // the ordered quantity and each worth the unit price.
                int freeItems = Integer.parseInt(promotion.getDiscountType()) * times;
                double count = freeItems > Integer.parseInt(quantityView.getText().toString())
                        ? Integer.parseInt(quantityView.getText().toString())
                        : freeItems;
                discountAmount = Double.parseDouble(price) * count;
            }
        }
    }

    public FoodOrderingCategeryItemDetails() {
        basePrice2 = 0.0;
        perUnitPrice = 0.0;
        itemIds2 = new ArrayList<>();
        sectionIds = new ArrayList<>();
        itemSelections = new HashMap<>();
        choiceOptionlists = new HashMap<>();
        childDetails = new HashMap<>();
        childGroupList = new HashMap<>();
        parentChoicesArries = new ArrayList<>();
        grandParentChoicesArries = new ArrayList<>();
        childChoicesArries = new ArrayList<>();
        customPricehash = new HashMap<>();
        addonChoiceOptionList = new HashMap<>();
        choiceIds = new HashMap<>();
        groupList = new HashMap<>();
        grandChildArries = new HashMap<>();
        arrayList = new ArrayList<>();
        tipAmount = 0.0;
        addOnItemArries = new ArrayList<>();
        choiceIdArries = new ArrayList<>();
        groupListArries = new ArrayList<>();
        grandChildArriesList = new ArrayList<>();
        choicesOptions = new ArrayList<>();
        addonSelections = new ArrayList<>();
        selectedOptionIds = new ArrayList<>();
        selectedChoiceIds = new ArrayList<>();
        selectedSectionIds = new ArrayList<>();
        // priceee starts as the text "0.00", not as a number.
        priceee = "0.00";
        cartItemRecords = new ArrayList<>();
        crossSellItems = new ArrayList<>();
        categoryNames = new ArrayList<>();
        appliedPromotions = new ArrayList<>();
        discountAmount = 0.0;
        dateList = new ArrayList<>();
        responseListener = new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, String type) {
                // Each response is routed by its request type string. Unknown types are ignored.
                // Exceptions from the handlers are printed and swallowed, so a failed parse leaves
                // the screen in whatever state it had reached.
                try {
                    if (type.equalsIgnoreCase("GetMenuDetailsByTypeAndId")){
                        applyMenuDetails(response);
                    }else if (type.equalsIgnoreCase("GetMenuDetailsByTypeAndId1")){
                        showShippingInfo(response);
                    }else if (type.equalsIgnoreCase("GetItemVariations")){
                        populateVariations(response);
                    }else if (type.equalsIgnoreCase("GetRestaurantInfoByLocationId")){
                        applyRestaurantInfo(response);
                    }else if (type.equalsIgnoreCase("GetItemOptionsandChoicesByMenuItemId")){
                        applyItemOptions(response);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        };
    }

    public static void openCrossSellOrSubmit(FoodOrderingCategeryItemDetails details, String view) {
        details.showCrossSellOrSubmit(view);
    }

    /**
     * Requests active choices for itemId2. The reply arrives in responseListener under the type
     * "GetItemOptionsandChoicesByMenuItemId", which must match the last argument passed to post.
     */
    public void loadItemOptions(){
        try {
            JSONObject request = new JSONObject();
            request.put("Action", "ActiveChoices");
            request.put("MenuItemId", itemId2);
            new ApiRequest2().post(responseListener, request,
                    "ItemOptionService.svc/json/GetItemOptionsandChoicesByMenuItemId?APIKEY=YOUR_API_KEY",
                    "GetItemOptionsandChoicesByMenuItemId");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // touches are swallowed while touchEnabled is false
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // touchEnabled is static, so setting it to false blocks touches in every instance of this
        // activity until it is set back to true.
        return !touchEnabled || super.dispatchTouchEvent(event);
    }
}
