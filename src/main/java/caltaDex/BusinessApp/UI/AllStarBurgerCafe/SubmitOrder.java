package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.CrossSellAdapter;
import app.order.OrderItemsAdapter;
import binding.ScreenBinding;
import callbacks.ActivityCallback;
import app.model.OptionGroup;
import callbacks.OrderActionListener;
import app.order.CartItem;
import crosssell.CrossSellItem;
import database.OrderDatabase;
import helpers.AmountAdder;
import order.ChildChoice;
import helpers.ItemListAdapter;
import helpers.LatitudeCheck;
import helpers.LongitudeCheck;
import helpers.MenuOption;
import app.order.NumberFormatter;
import app.menu.OptionChoice;
import helpers.OrderDetails;
import app.order.OrderSession;
import common.PercentCalculator;
import helpers.PriceCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import app.model.FormItem;
import menu.ItemVariation;
import app.model.OrderOption;
import models.AddressItem;
import network.ApiRequester;
import util.PriceCalculator;
import com.google.android.gms.location.LocationRequest;
import drawables.DrawableFactory;
import alerts.AlertHelper;
import menu.AddOnsAdapter;
import network.ApiRequest;
import app.order.ButtonAnimations;
import app.order.DoubleParser;
import app.order.ParsedNumbers;
import app.order.TextViewUtils;
import app.order.CartStore;
import app.menu.OptionAdapter;
import xml.XmlParser;
import app.order.TextHolder;
import com.google.android.gms.location.LocationResult;
import com.android.volley.Response;
import ga.ShippingRequester;
import api.ApiClientFactory;
import api.ApiService;
import catalog.MenuItemsResponse;
import catalog.MenuTypesResponse;
import ob.WeightRange;
import app.menu.AddressAdapter;
import labels.LabelValueBinder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import dialogs.DialogHelper;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.order.PlacesAutocompleteAdapter;
import order.PromptItem;
import app.order.TextAppender;
import app.order.TextLengthHelper;
import app.order.TextViewFormatter;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MenuGridOrderActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;
import app.order.ButtonStyler3;
import app.order.WindowTint;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import app.model.CategoryItem;
import network.ResponseListener;
import options.ChoiceDetail;
import app.order.LocationSettingsFailureHandler;
import order.LocationSettingsSuccessHandler;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import network.ApiRequest2;
import app.order.EditTextIntentHelper;
import app.order.PreferenceWriter2;
import app.order.TextViewIntentPutter;
import app.order.TextBooleanChecks;
import validation.FieldValidator;
import shipping.ShippingOption;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import org.apache.http.HttpEntity;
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

/**
 * Checkout screen that shows the cart totals and order options. The static item lists are parallel
 * arrays: index i in itemPrices, itemTaxes, itemCustomTaxes and itemIds must describe the same
 * cart row, so they have to be filled and cleared together.
 */
public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {

	public static TextView totalView;
	public static TextView taxView;
	public static TextView taxAndFeesView;
	public static TextView serviceChargeView;
	public static TextView subtotalView;
	public static ArrayList<String> itemNames;
	public static ArrayList<String> itemCustomTaxes;
	public static ArrayList<String> itemQuantities;
	public static ArrayList<String> itemUnitNames;
	public static ArrayList<String> itemPriceTypes;
	public static ArrayList<String> itemDescriptions;
	public static ArrayList<String> itemPrices;
	public static ArrayList<String> itemCategoryIds;
	public static ArrayList<String> itemIds;
	public static ArrayList<String> itemNotes;
	public static String savedAddressText;
	public static AlertDialog addressDialog;
	public static Activity currentActivity;
	public static CustomAutoCompleteTextView line1Input;
	public static EditText line2Input;
	public static EditText cityInput;
	public static EditText stateInput;
	public static EditText zipInput;
	public static Button saveAddressButton;
	public static ArrayList<String> activeFlags = new ArrayList<>();
	public static ArrayList<String> pickUpFlags = new ArrayList<>();
	public static ArrayList<String> orderingFlags = new ArrayList<>();
	public static ArrayList<String> savedAddressLines = new ArrayList<>();
	public static ArrayList<String> addressLabels = new ArrayList<>();
	public String appId;
	public String appName;
	public String buttonTextColor;
	public String pageId;
	public String tabColor;
	public String companyId;
	public String zoneRadius;
	public String companyName;
	public OrderDetails orderDetails;
	public String itemDescription;
	public String userId;
	public Button checkoutButton;
	public int itemCount;
	public String itemPrice;
	public String guestId;
	public Button shippingButton;
	public String firstName;
	public String imageText;
	public String addressId;
    public static Button addressCheckButton;
	public String lastName;
	public String paymentType;
	public ArrayList<HashMap<String, String>> menuItems;
	public Button pickupButton;
	public String customerPhone;
	public String paymentStatus;
	public String timePeriodId;
	public Button deliveryButton;
	public String customerEmail;
	public LinearLayout summaryLayout;
	public String employeeUserId;
	public TableLayout detailsTable;
	public String cartTotal;
	public LinearLayout totalsLayout;
	public String totalAmount;
	public TableRow tipRow;
	public String customerName;
	public LinearLayout promoLayout;
	public String deliveryFee;
	public TableRow deliveryRow;
	public String employeeName;
	public TableLayout itemsTable;
	public String discountType;
	public TableRow serviceChargeRow;
	public String employeeMailId;
	public TableLayout addressTable;
	public String maxDiscountAmount;
	public TableRow convenienceRow;
	public String employeeAddressId;
	public String reorder;
	public String couponCode;
	public TableRow addressRow;
	public String bgColor;
	public String buttonFontSize;
	public String promoCode;
	public TableRow donationRow;
	public String foreColour;
	public int discountApplied;
	public String promotionName;
	public TableRow discountRow;
	public String orderType;
	public OrderDatabase cartStore;
	public String itemId;
	public TableRow discountDetailRow;
	public String perQuantity;
	public String quantity;
	public TableRow taxRow;
	public String fontSize;
	public CrossSellAdapter crossSellAdapter;
	public String discountSource;
	public TableRow extraChargeRow;
	public String fontWeight;
	public RecyclerView itemsRecycler;
	public String orderTypeOverride;
	public TextView discountLabel;
	public String headerFontSize;
	public TableRow crossSellRow;
	public String selectedTaxName;
	public TextView tipView;
	public String headerFontWeight;
	public String selectedTaxId;
	public TextView totalLabel;
	public String headerVisible;
	public String categoryName;
	public TextView shippingFeeText;
	public String headerTextColor;
	public String buttonFontWeight;
	public String orderMaximum;
	public TextView discountView;
	public String categoryId;
	public TextView mileageCharge;
	public String minimumOrder;
	public TextView deliveryTimeView;
	public String buttonFontStyle;
	public TextView crossSellTitle;
	public String pickUpValue;
	public TextView pickupTimeView;
	public String defaultAmount;
	public String line1Text;
	public TextView addressView;
	public String maxDiscountType;
	public String line2Text;
	public TextView convenienceFeeView;
	public String dialogTitle;
	public String cityText;
	public TextView orderTypeView;
	public String pendingTip;
	public String stateText;
	public TextView donationView;
	public String zipText;
	public TextView taxLabel;
	public String couponType;
	public TextView headerTitle;
	public String extraCharge = "0"; // no mileage charge until a zone priced by distance sets one
    public String logo;
	public String basePrice;
	public ImageView backgroundImage;
	public RecyclerView crossSellRecycler;
	public String pageTitle;
	public EditText couponInput;
	public TextView crossSellHeader;
	public ImageView addressSearchButton;
	public String disclaimer;
	public EditText instructionsInput;
	public OrderItemsAdapter orderItemsAdapter;
	public String convenienceType;
	public String orderTime;
	public FusedLocationProviderClient fusedLocationClient;
	public String storeName;
	public String convenienceFee;
	public String storeAddress;
	public SettingsClient settingsClient;
	public String storePhone;
	public String storeEmail;
    public static String taxRate;
	public LocationRequest locationRequest;
	public String latitudeText;
	public String longitudeText;
	public String deliveryRadius;
	public LocationCallback locationCallback;
	public String deliveryMinimum;
	public String deliveryTime;
	public String pickupTime;
	public LocationSettingsRequest locationSettingsRequest;
	public String currencySymbol;
	public int selectedPosition;
	public Location currentLocation;
	public String orderNotes;
	public ListView cartList;
	public Boolean locationRequested;
	public String tipAmount;
	public String tipPercent;
	public String donationAmount;
	public String giftCardNumber;
	public String scheduledDate;
	public String scheduledTime;
	public Typeface regularFont;
	public int requestCount;
	public String orderId;
	public String orderStatus;
	public Typeface boldFont;
	public String paymentMethod;
	public String deviceId;
	public String loginType;
	public String accountType;
	public String rewardPoints;
	public String shippingMethod;
	public Button applyButton;
	public String shippingCost;
	public String giftCardAmount;
	public String unitNumber;
	public ItemListAdapter itemListAdapter;
    public GridView addressGrid;
	public GridView optionsGrid;
	public boolean canSubmit = true;
	public String selectedOfferId = null;
	public int completedRequests;
	public boolean isPickUp;
	public boolean isDelivery;
	public boolean isShipping;
	public boolean isGiftCard;
	public boolean hasDelivery;
	public double subtotal;
	public double grandTotal;
	public double taxableTotal;
	public List<AddressItem> addressItems;
	public boolean showAddressDialog;
	public int selectedAddressIndex;
	public ArrayList<HashMap<String, String>> cartItems;
	public ArrayList<HashMap<String, OptionGroup>> productsByKey;
    public ArrayList<HashMap<String, ArrayList<TextHolder>>> grandparentChoicesByMenu;
	public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoicesByMenu;
	public ArrayList<HashMap<String, ArrayList<OptionChoice>>> optionChoicesByMenu;
	public ArrayList<HashMap<String, ItemVariation>> itemVariationsByMenu;
	public ArrayList<HashMap<String, ArrayList<FormItem>>> extraList;
	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> nestedItemList;
	public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesNew;
	public ArrayList<HashMap<String, String>> promoCodes;
	public ArrayList<List<String>> itemChoices;
    public ArrayList<HashMap<String, List<TextHolder>>> groupedItemMap;
    public ArrayList<List<TextHolder>> categorySections;
	public ArrayList<List<String>> categoryNameList;
	public ArrayList<ArrayList<String>> choiceList;
	public ArrayList<HashMap<String, String>> categories;
	public boolean couponInvalid;
	public List<CrossSellItem> crossSellItems;
	public double latitude;
	public double longitude;
	public String vendorId;
	public ArrayList<HashMap<String, String>> finalRouteSheetList;
	public ArrayList<HashMap<String, String>> finalRouteSheetListNames;
    public List<OrderOption> addressList;
	public String selectedCategory;
	public Double taxAmount;
	public Double deliveryDistance;
	public List<String> selectedItemIds;
	public ScreenBinding viewBinding;

	/**
	 * Sends the price request with the mileage amount handed to the callback, so the figure used
	 * when the reply arrives is the one known when the request was made.
	 */
	public static void requestPrice(SubmitOrder activity, String request, double mileageAmount) {
		new ApiRequester(activity).request(request, "Price", new PriceCallback(activity, mileageAmount));
	}

	/**
	 * Recomputes taxable total, tax, mileage, convenience fee and grand total, then writes them to
	 * the labels. It reads the static item lists and the cart database and ends by hiding the
	 * progress indicator, so every path through it clears the wait state.
	 */
	public static void compute(SubmitOrder activity, double mileageAmount) {
		activity.taxableTotal = 0.0;
		Double taxTotal = 0.0;
		// Only rows whose tax flag is "false" (compared ignoring case) add to the taxable total
		// and tax; any other value leaves the row out of both.
		for (int i = 0; i < itemPrices.size(); i++) {
			if (itemTaxes.get(i).equalsIgnoreCase("false")) {
				// A stored "true" entry for the same item id lowers that row's taxable amount by
				// the stored price.
				ArrayList<CartItem> freeItems = (ArrayList<CartItem>) activity.cartStore.findItems(itemIds.get(i), "true");
				if (freeItems.size() != 0) {
					// only the part of the price above the free item's price is taxed
					double taxableTotal = activity.taxableTotal;
					// The first character of the price string is dropped before parsing, so prices
					// must carry exactly one leading symbol. For example, "$5.00" with a stored
					// price of 2.00 adds 3.00 to the taxable total.
					activity.taxableTotal = Double.parseDouble(itemPrices.get(i).substring(1))
							- Double.parseDouble(freeItems.get(0).price) + taxableTotal;
					// A custom tax above zero replaces the shop-wide rate for this row. Zero or a
					// negative value falls back to taxRate.
					double customTax = Double.parseDouble(itemCustomTaxes.get(i));
					taxTotal = PriceCalculator.add(taxTotal,
							activity.computeRemainingAmount(itemPrices.get(i).substring(1),
									customTax > 0.0 ? itemCustomTaxes.get(i) : activity.taxRate,
									freeItems.get(0).price));
					// The matched entry is removed here, so it lowers only one row. Because
					// removal happens before getAll below, that entry is also not subtracted from
					// the subtotal a second time.
					activity.cartStore.removeItem(itemIds.get(i));
				} else {
					double taxableTotal = activity.taxableTotal;
					activity.taxableTotal = AmountAdder.addAmount(itemPrices.get(i), 1, taxableTotal);
					String price;
					String rate;
					if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
						price = itemPrices.get(i).substring(1);
						rate = itemCustomTaxes.get(i);
					} else {
						price = itemPrices.get(i).substring(1);
						rate = activity.taxRate;
					}
					taxTotal = PriceCalculator.add(taxTotal, activity.computePercentage(price, rate));
				}
			}
		}

		// Formatting with "%.02f" and parsing back rounds to two decimals, for example 12.345 to
		// 12.35 with half-up rounding. The same pattern repeats for every total below.
		activity.subtotal = Double.parseDouble(String.format("%.02f", Double.valueOf(activity.subtotal)));

		// subtract the prices of the items stored in the cart database
		ArrayList<CartItem> storedItems = (ArrayList<CartItem>) activity.cartStore.getAll();
		// Every entry still in the cart database after the loop is taken off the subtotal at its
		// stored price.
		if (storedItems.size() != 0) {
			for (CartItem item : storedItems) {
				activity.subtotal -= Double.parseDouble(item.price);
			}
		}

		activity.taxableTotal = Double.parseDouble(String.format("%.02f", Double.valueOf(activity.taxableTotal)));

		TextView subtotalLabel = subtotalView;
		StringBuilder subtotalText = new StringBuilder().append(activity.currencySymbol);
		TextViewFormatter.appendFormattedText("%.02f", new Object[]{activity.subtotal}, subtotalText, subtotalLabel);
		// When taxTotal is null, taxRate is forced to "0.00", and the tax label keeps its previous
		// text.
		if (taxTotal != null) {
			TextView taxLabel = taxView;
			StringBuilder taxText = new StringBuilder().append(activity.currencySymbol);
			TextViewFormatter.appendFormattedText("%.02f", new Object[]{taxTotal}, taxText, taxLabel);
		} else {
			activity.taxRate = "0.00";
		}

		String total;
		// A rate of exactly "0.00" makes the grand total the subtotal alone, and the summed tax is
		// then left out. Any other spelling of zero, such as "0", still adds taxTotal.
		if (activity.taxRate.equals("0.00")) {
			total = String.format("%.02f", Double.valueOf(activity.grandTotal = activity.subtotal));
		} else {
			double subtotal = activity.subtotal;
			total = String.format("%.02f", Double.valueOf(activity.grandTotal = taxTotal.doubleValue() + subtotal));
		}
		activity.grandTotal = Double.parseDouble(total);

		TextView mileageView = activity.mileageCharge;
		StringBuilder mileageText = new StringBuilder();
		mileageText.append(activity.currencySymbol);
		// A zero mileage amount is shown as "0.00" and leaves the grand total unchanged.
		if (mileageAmount != 0.0) {
			mileageText.append(String.format("%.02f", Double.valueOf(mileageAmount)));
		} else {
			mileageText.append("0.00");
		}
		mileageView.setText(mileageText.toString());

		activity.grandTotal = Double.parseDouble(mileageAmount == 0.0
				? String.format("%.02f", Double.valueOf(activity.grandTotal))
				: String.format("%.02f", Double.valueOf(activity.grandTotal += mileageAmount)));

		String convenienceFee = activity.convenienceFee;
		// The convenience fee applies only when the value is not null, empty, "0" or "0.00". Other
		// zero spellings such as "0.0" still take this branch.
		if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("")
				&& !activity.convenienceFee.equalsIgnoreCase("0")
				&& !activity.convenienceFee.equalsIgnoreCase("0.00")) {
			// When a fee applies, the convenience row replaces the discount and service charge
			// rows. Without a fee, only the discount row is hidden.
			activity.discountRow.setVisibility(View.GONE);
			activity.serviceChargeRow.setVisibility(View.GONE);
			activity.convenienceRow.setVisibility(View.VISIBLE);

			double fee;
			// "% Convenience" (compared ignoring case) treats the fee as a percentage of the
			// subtotal. Any other type uses the fee as a flat amount.
			if (activity.convenienceType.equalsIgnoreCase("% Convenience")) {
				double subtotal = activity.subtotal;
				fee = PercentCalculator.percentOf(activity.convenienceFee, subtotal, 100.0);
			} else {
				fee = Double.parseDouble(activity.convenienceFee);
			}
			double roundedFee = Double.parseDouble(String.format("%.02f", Double.valueOf(fee)));
			double subtotal = activity.subtotal;
			// the convenience fee plus its tax, taken at a rate of zero
			double feeWithTax = Double.parseDouble(String.format("%.02f",
					Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
							new Object[]{Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
									new Object[]{Double.valueOf((taxTotal.doubleValue() + subtotal + mileageAmount + roundedFee) * 0.0 / 100.0)},
									roundedFee))}, 0.0))));

			String feeText = String.format("%.02f", Double.valueOf(feeWithTax));
			TextView feeView = activity.convenienceFeeView;
			TextAppender.appendText(new StringBuilder(), activity.currencySymbol, feeText, feeView);

			// The combined label shows the item tax plus the fee as computed here, not the grand
			// total.
			String taxAndFeesText = String.format("%.02f", PriceCalculator.add(taxTotal, feeWithTax));
			TextView taxAndFeesLabel = taxAndFeesView;
			TextAppender.appendText(new StringBuilder(), activity.currencySymbol, taxAndFeesText, taxAndFeesLabel);

			// While a fee applies, the session records the raw fee string and sets tax, tip and
			// delivery to "0.0", whatever was computed above.
			OrderSession.convenienceFee = activity.convenienceFee;
			OrderSession.taxAmount = String.valueOf(0.0);
			OrderSession.tipAmount = String.valueOf(0.0);
			OrderSession.deliveryAmount = String.valueOf(0.0);

			// The fee is added last, after mileage, and the result is rounded once more to two
			// decimals.
			activity.grandTotal = Double.parseDouble(String.format("%.02f", Double.valueOf(activity.grandTotal += feeWithTax)));
		} else {
			activity.discountRow.setVisibility(View.GONE);
		}

		totalView.setText(activity.currencySymbol + String.format("%.02f", Double.valueOf(activity.grandTotal)));

		AppController.hideProgress();
	}

	/**
	 * Starts the location lookup on the UI thread only when there is a fix whose latitude and
	 * longitude are not both zero, so a (0, 0) position counts as no fix. With no fix, nothing
	 * happens.
	 */
	public static void ensureLocationReady(SubmitOrder activity) {
		Location location = activity.currentLocation;
		if (location != null
				&& (!LatitudeCheck.isZero(location) || !LongitudeCheck.isZero(activity.currentLocation))) {
			activity.runOnUiThread(new LocationLookupRunnable(activity));
		}
	}
    public static TextView deliveryFeeView;
    public static TextView grandTotalView;
    public static ArrayList<String> itemTaxes;
    public Button submitButton;
    public int orderErrorCode;
    public String serviceFeeRate;
    public TableRow convenienceFeeRow;
    public TableRow discountRow3;
    public String headerLabel;
    public TableRow discountRow2;
    public String discountAmount;
    public String orderMinimum;
    public TextView accountRequiredView;
    public TextView discountAmountView;
    public String deliveryZone;
    public TextView cartCountView;
    public TextView donationMessageView;
    public String userFirstOrder;
    public TextView deliveryChargeView;
    public ImageView logoImage;
    public EditText promoCodeInput;
    public AddOnsAdapter addOnsAdapter;
    public String convenienceLabel;
    public String discountValue;
    public String defaultDeliveryFee;
    public Boolean couponValid;
    public String locationId;
    public String buttonAlpha;
    public String buttonBorderColor;
    public String orderType2 = null;
    public double discountAmount2;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
    public ArrayList<HashMap<String, List<CartItem>>> cartItemsByCategory;
    public Double percentageDiscount3;
    public Double categoryTotal;
    public ResponseListener apiResponseListener;

    public final void refreshOrderSummary() {
        // Saves the current order type and then calls clear() on the same editor before commit; on
        // Android, clear() is applied before the puts at commit time, so the file ends up holding
        // only ORDERTYPE. orderType2 must be non-null here, because the equalsIgnoreCase call
        // below dereferences it.
        getSharedPreferences("ORDERTYPE", 0).edit().putString("ORDERTYPE", orderType2).clear().commit();

        if (orderType2.equalsIgnoreCase("Delivery")) {
            pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
            deliveryButton.setBackgroundResource(R.drawable.delivery_selected);
        } else {
            pickupButton.setBackgroundResource(R.drawable.pickup_selected);
            deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
        }

        // The subtotal view's text starts with a one-character currency symbol, so substring(1)
        // leaves the number; a longer symbol or empty text makes this parse throw. Everything
        // below only runs once the subtotal reaches orderMinimum.
        if (Double.valueOf(subtotalView.getText().toString().substring(1)) >= Double.valueOf(orderMinimum)) {
            // throws if the stored alpha is not a number
            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
            checkoutButton.setBackground(DrawableFactory.createGradient(currentActivity, "#069545", "#069545", 8));
            discountDetailRow.setVisibility(View.VISIBLE);
            discountLabel.setText(promotionName);
            // A missing or blank discount amount is treated as zero, so that parseDouble below
            // never sees an empty string.
            if (discountAmount == null || discountAmount.equalsIgnoreCase("")) {
                discountAmount = "0.00";
            }
            Double boxedAmount = Double.parseDouble(discountAmount);
            // Rounds to two places as text, for example 5.5 becomes "5.50". Later code compares
            // and displays this string, while boxedAmount keeps the unrounded value for percentage
            // math.
            String baseAmountText = String.format("%.02f", boxedAmount);
            String subtotalText = TextViewUtils.getTextFrom(subtotalView, 1);
            // A user-discount fixed amount larger than the subtotal is capped. The couponType
            // decides the cap: "1" uses the whole subtotal, "2" uses categoryTotal and "3" uses
            // percentageDiscount3. If couponType is any other value the amount stays uncapped.
            if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
                // For example, a 10.00 coupon on an 8.00 subtotal with couponType "1" becomes 8.0,
                // and the line shows as -8.00.
                if (Double.parseDouble(subtotalText) < Double.parseDouble(baseAmountText)) {
                    // categoryTotal and percentageDiscount3 are boxed Doubles; when couponType "2"
                    // or "3" is used, a null in them gives the string "null", and parsing that
                    // afterwards throws.
                    if (couponType.equalsIgnoreCase("1")) {
                        baseAmountText = String.valueOf(Double.parseDouble(subtotalText));
                    } else if (couponType.equalsIgnoreCase("2")) {
                        baseAmountText = String.valueOf(categoryTotal);
                    } else if (couponType.equalsIgnoreCase("3")) {
                        baseAmountText = String.valueOf(percentageDiscount3);
                    }
                }
                discountValue = baseAmountText;
                discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                discountApplied = 1;
            } else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
                if (couponType.equalsIgnoreCase("1")) {
                    Double subtotalDouble = Double.parseDouble(subtotalText);
                    discountValue = String.valueOf(boxedAmount * subtotalDouble / 100);
                } else if (couponType.equalsIgnoreCase("2")) {
                    discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                } else if (couponType.equalsIgnoreCase("3")) {
                    discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                }
                discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                discountApplied = 1;
            } else {
                donationRow.setVisibility(View.GONE);
                accountRequiredView.setVisibility(View.GONE);
                discountDetailRow.setVisibility(View.VISIBLE);
                discountRow3.setVisibility(View.VISIBLE);
                if (discountType.equalsIgnoreCase("$ Amount")) {
                    String donationMessage = "Thank you!!!<br></br>A donation of -" + currencySymbol + baseAmountText + " will be made in your name to:<br></br> " + promotionName;
                    donationMessageView.setText(Html.fromHtml(donationMessage));
                    discountValue = baseAmountText;
                    discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                    discountApplied = 1;
                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    // Only the whole-number part of the percentage is shown in the message; for
                    // example "12.50" displays as 12%. The amount itself is still computed from
                    // the unrounded boxedAmount.
                    String[] discountParts = baseAmountText.split("\\.");
                    String donationMessage = "Thank you!!!<br></br>A donation of " + discountParts[0] + "% will be made in your name to:<br></br> " + promotionName;
                    donationMessageView.setText(Html.fromHtml(donationMessage));
                    Double subtotalDouble = Double.parseDouble(subtotalText);
                    discountValue = String.valueOf(boxedAmount * subtotalDouble / 100);
                    discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                    discountApplied = 1;
                }
            }
            // discountApplied is only ever set to 1 in this method and never reset here, so a
            // value left from an earlier call also opens this block.
            if (discountApplied == 1) {
                // The pickup branch (not delivery) and the delivery branch rebuild the totals the
                // same way. Only the delivery branch adds the session's convenience amount and
                // extra charge.
                if (!isDelivery) {
                    logoImage.setVisibility(View.VISIBLE);
                    grandTotal = 0;
                    discountAmount2 = 0;
                    Double deliveryFeeSum = 0.0;
                    // The cart database is reset before the per-item loop, which both reads
                    // entries from it and removes them.
                    cartStore.reset();

                    // Sums every line's price string into grandTotal; then each stored entry
                    // returned by getAll() has its price subtracted.
                    for (int i = 0; i < itemPrices.size(); i++) {
                        grandTotal = AmountAdder.addAmount(itemPrices.get(i), 1, grandTotal);
                    }

                    ArrayList<CartItem> excludedItems = (ArrayList<CartItem>) cartStore.getAll();
                    if (excludedItems.size() != 0) {
                        for (CartItem excludedItem : excludedItems) {
                            grandTotal = grandTotal - Double.parseDouble(excludedItem.getPrice());
                        }
                    }

                    // totalAmount is the two-decimal text of the item total, and every discount
                    // and fee below is computed from it.
                    totalAmount = String.format("%.02f", grandTotal);

                    // Only lines whose tax flag is "false" add to deliveryFeeSum and
                    // discountAmount2. itemTaxes, itemIds and itemCustomTaxes must have at least
                    // as many entries as itemPrices, or get(i) throws.
                    for (int i = 0; i < itemPrices.size(); i++) {
                        if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                            // When a matching stored entry exists, its price is subtracted from
                            // the line price. The entry is then removed, so a second line with the
                            // same id falls through to the full-price path.
                            ArrayList<CartItem> foundItems = (ArrayList<CartItem>) cartStore.findByKey(itemIds.get(i), "true");
                            if (foundItems.size() != 0) {
                                // For example, a line of "$9.00" with a stored 2.00 gives
                                // unitPrice 7.0.
                                Double unitPrice = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(foundItems.get(0).getPrice());
                                String discountTextForItem = computeUserDiscount(discountType, discountSource, baseAmountText, unitPrice, boxedAmount, Double.parseDouble(totalAmount));
                                discountAmount2 = discountAmount2 + unitPrice;
                                // A custom rate above zero overrides defaultDeliveryFee.
                                // itemCustomTaxes entries must be numeric, or parseDouble throws.
                                String taxRate = (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) ? itemCustomTaxes.get(i) : defaultDeliveryFee;
                                deliveryFeeSum = PriceCalculator.addAmounts(deliveryFeeSum, computeDiscount(unitPrice, taxRate, discountTextForItem));
                                cartStore.remove(foundItems.get(0).getId());
                            } else {
                                Double itemPrice = Double.parseDouble(itemPrices.get(i).substring(1));
                                String discountTextForItem = computeUserDiscount(discountType, discountSource, baseAmountText, itemPrice, boxedAmount, Double.parseDouble(totalAmount));
                                discountAmount2 = discountAmount2 + itemPrice;
                                deliveryFeeSum = (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) ? PriceCalculator.addAmounts(deliveryFeeSum, computeNetAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), discountTextForItem)) : PriceCalculator.addAmounts(deliveryFeeSum, computeNetAmount(itemPrices.get(i).substring(1), defaultDeliveryFee, discountTextForItem));
                            }
                        }
                    }

                    // Rounds the running sum through two-decimal text, for example 12.345 becomes
                    // 12.35 with HALF_UP.
                    discountAmount2 = Double.parseDouble(String.format("%.02f", discountAmount2));
                    if (deliveryFeeSum != null) {
                        deliveryFeeView.setText(currencySymbol + String.format("%.02f", deliveryFeeSum));
                    } else {
                        deliveryFeeView.setText(currencySymbol + "0.00");
                        defaultDeliveryFee = "0.00";
                    }

                    // Reads the fee back from the view without its first character, so later sums
                    // use the same two-decimal value that is displayed.
                    String deliveryFeeTextValue = TextViewUtils.getTextFrom(deliveryFeeView, 1);

                    // A convenience fee counts as set unless it is null, empty, "0" or "0.00"; a
                    // value such as "0.0" still counts as set.
                    if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
                        discountRow2.setVisibility(View.GONE);
                        convenienceRow.setVisibility(View.GONE);
                        convenienceFeeRow.setVisibility(View.VISIBLE);
                        // The discount is recomputed here against totalAmount instead of the
                        // subtotal view, so a cap or percentage can differ from the value computed
                        // above.
                        if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
                            if (Double.parseDouble(totalAmount) < Double.parseDouble(baseAmountText)) {
                                if (couponType.equalsIgnoreCase("1")) {
                                    baseAmountText = String.valueOf(Double.valueOf(totalAmount));
                                } else if (couponType.equalsIgnoreCase("2")) {
                                    baseAmountText = String.valueOf(categoryTotal);
                                } else if (couponType.equalsIgnoreCase("3")) {
                                    baseAmountText = String.valueOf(percentageDiscount3);
                                }
                            }
                            discountValue = baseAmountText;
                            discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
                            if (couponType.equalsIgnoreCase("1")) {
                                Double totalDouble = Double.valueOf(totalAmount);
                                discountValue = String.valueOf(boxedAmount * totalDouble / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                            }
                            discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("$ Amount")) {
                            discountValue = baseAmountText;
                            discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (couponType.equalsIgnoreCase("1")) {
                                Double totalDouble = Double.valueOf(totalAmount);
                                discountValue = String.valueOf(boxedAmount * totalDouble / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                            }
                            discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        }

                        // The session's discount is overwritten with the recomputed one.
                        OrderSession.init();
                        OrderSession.setDiscountText(discountAmountView.getText().toString());
                        if (discountValue != null) {
                            OrderSession.setDiscountValue(String.format("%.02f", Double.parseDouble(discountValue)));
                        } else {
                            OrderSession.setDiscountValue("0.00");
                        }

                        double computedConvenienceFee;
                        // A "% Convenience" fee is a percentage of the total after the discount;
                        // any other type uses convenienceFee as a flat amount. discountValue must
                        // be non-null here or parseDouble throws.
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            Double totalAfterDiscount = Double.parseDouble(totalAmount) - Double.parseDouble(discountValue);
                            computedConvenienceFee = PercentCalculator.percentOf(convenienceFee, totalAfterDiscount, 100.0);
                        } else {
                            computedConvenienceFee = Double.parseDouble(convenienceFee);
                        }

                        double tipComponent = Double.parseDouble(String.format("%.02f", computedConvenienceFee));
                        double totalAfterDiscount = Double.parseDouble(totalAmount) - Double.parseDouble(discountValue);
                        // The percentage term is multiplied by 0.0, so it always contributes zero.
                        // orderTotalAmount ends up equal to tipComponent; for example, a 1.50 fee
                        // gives 1.50. deliveryFeeSum is unboxed here, so it must not be null.
                        double orderTotalAmount = Double.parseDouble(String.format("%.02f", NumberFormatter.formatAndAdd("%.02f", new Object[]{NumberFormatter.formatAndAdd("%.02f", new Object[]{(deliveryFeeSum.doubleValue() + totalAfterDiscount + tipComponent) * 0.0 / 100.0}, tipComponent)}, 0.0)));

                        convenienceFeeView.setText(currencySymbol + String.format("%.02f", orderTotalAmount));
                        // The grand total adds the delivery-fee sum to the convenience fee and
                        // does not include the item total.
                        grandTotalView.setText(currencySymbol + String.format("%.02f", PriceCalculator.addAmounts(deliveryFeeSum, orderTotalAmount)));

                        OrderSession.setConvenienceFee(convenienceFee);
                        // Service fee, extra charge and item taxes are all stored as zero whenever
                        // the convenience fee is set.
                        OrderSession.setServiceFee(String.valueOf(0.0));
                        OrderSession.setExtraCharge(String.valueOf(0.0));
                        OrderSession.setItemTaxes(String.valueOf(0.0));

                        // A user discount is subtracted from fees plus items plus convenience fee;
                        // a donation is added instead. For example, 2.00 + 20.00 + 1.50 - 5.00
                        // gives 18.50.
                        if (discountSource.equalsIgnoreCase("User Discount")) {
                            totalView.setText(currencySymbol + String.format("%.02f", Double.valueOf(deliveryFeeTextValue) + Double.valueOf(totalAmount) + orderTotalAmount - Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue)))));
                        } else {
                            totalView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))) + (Double.valueOf(deliveryFeeTextValue) + Double.valueOf(totalAmount) + orderTotalAmount)));
                        }

                        // Guards the total's format: if no "." is present, ".00" is appended to
                        // the text.
                        if (!totalView.getText().toString().contains(".")) {
                            totalView.setText(totalView.getText().toString() + ".00");
                        }
                    } else {
                        discountRow2.setVisibility(View.GONE);
                        if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
                            if (Double.parseDouble(totalAmount) < Double.parseDouble(baseAmountText)) {
                                if (couponType.equalsIgnoreCase("1")) {
                                    baseAmountText = String.valueOf(Double.valueOf(totalAmount));
                                } else if (couponType.equalsIgnoreCase("2")) {
                                    baseAmountText = String.valueOf(categoryTotal);
                                } else if (couponType.equalsIgnoreCase("3")) {
                                    baseAmountText = String.valueOf(percentageDiscount3);
                                }
                            }
                            discountValue = baseAmountText;
                            discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
                            if (couponType.equalsIgnoreCase("1")) {
                                Double totalDouble = Double.valueOf(totalAmount);
                                discountValue = String.valueOf(boxedAmount * totalDouble / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                            }
                            discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("$ Amount")) {
                            discountValue = baseAmountText;
                            discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (couponType.equalsIgnoreCase("1")) {
                                Double totalDouble = Double.valueOf(totalAmount);
                                discountValue = String.valueOf(boxedAmount * totalDouble / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                            }
                            discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        }

                        OrderSession.init();
                        OrderSession.setDiscountText(discountAmountView.getText().toString());
                        if (discountValue != null) {
                            OrderSession.setDiscountValue(String.format("%.02f", Double.parseDouble(discountValue)));
                        } else {
                            OrderSession.setDiscountValue("0.00");
                        }

                        if (discountSource.equalsIgnoreCase("User Discount")) {
                            totalView.setText(currencySymbol + String.format("%.02f", DoubleParser.parseAndAdd(deliveryFeeTextValue, Double.valueOf(totalAmount)) - Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue)))));
                        } else {
                            totalView.setText(currencySymbol + String.format("%.02f", DoubleParser.parseAndAdd(deliveryFeeTextValue, Double.valueOf(totalAmount)) + Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue)))));
                        }

                        if (!totalView.getText().toString().contains(".")) {
                            totalView.setText(totalView.getText().toString() + ".00");
                        }
                    }
                } else {
                    logoImage.setVisibility(View.VISIBLE);
                    grandTotal = 0;
                    discountAmount2 = 0;
                    Double finalBoxedDeliveryFee = 0.0;
                    cartStore.reset();

                    for (int i = 0; i < itemPrices.size(); i++) {
                        grandTotal = AmountAdder.addAmount(itemPrices.get(i), 1, grandTotal);
                    }

                    ArrayList<CartItem> excludedItems = (ArrayList<CartItem>) cartStore.getAll();
                    if (excludedItems.size() != 0) {
                        for (CartItem excludedItem : excludedItems) {
                            grandTotal = grandTotal - Double.parseDouble(excludedItem.getPrice());
                        }
                    }

                    totalAmount = String.format("%.02f", grandTotal);
                    Double deliveryFeeAmount = finalBoxedDeliveryFee;

                    for (int i = 0; i < itemPrices.size(); i++) {
                        if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                            ArrayList<CartItem> foundItems = (ArrayList<CartItem>) cartStore.findByKey(itemIds.get(i), "true");
                            if (foundItems.size() != 0) {
                                Double unitPrice = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(foundItems.get(0).getPrice());
                                String discountTextForItem = computeUserDiscount(discountType, discountSource, baseAmountText, unitPrice, boxedAmount, Double.parseDouble(totalAmount));
                                discountAmount2 = discountAmount2 + unitPrice;
                                String taxRate = (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) ? itemCustomTaxes.get(i) : defaultDeliveryFee;
                                deliveryFeeAmount = PriceCalculator.addAmounts(deliveryFeeAmount, computeDiscount(unitPrice, taxRate, discountTextForItem));
                                cartStore.remove(foundItems.get(0).getId());
                            } else {
                                Double itemPrice = Double.parseDouble(itemPrices.get(i).substring(1));
                                String discountTextForItem = computeUserDiscount(discountType, discountSource, baseAmountText, itemPrice, boxedAmount, Double.parseDouble(totalAmount));
                                discountAmount2 = discountAmount2 + itemPrice;
                                deliveryFeeAmount = (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) ? PriceCalculator.addAmounts(deliveryFeeAmount, computeNetAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), discountTextForItem)) : PriceCalculator.addAmounts(deliveryFeeAmount, computeNetAmount(itemPrices.get(i).substring(1), defaultDeliveryFee, discountTextForItem));
                            }
                        }
                    }

                    discountAmount2 = Double.parseDouble(String.format("%.02f", discountAmount2));
                    if (deliveryFeeAmount != null) {
                        deliveryFeeView.setText(currencySymbol + String.format("%.02f", deliveryFeeAmount));
                    } else {
                        deliveryFeeView.setText(currencySymbol + "0.00");
                        defaultDeliveryFee = "0.00";
                    }

                    // This branch strips the currency symbol directly with substring(1) instead of
                    // calling the helper used in the pickup branch.
                    String deliveryFeeTextValue = deliveryFeeView.getText().toString().substring(1);
                    OrderSession.init();
                    convenienceLabel = OrderSession.getConvenienceAmount();
                    serviceFeeRate = OrderSession.getServiceFeeRate();
                    extraCharge = OrderSession.getExtraCharge();
                    // A null extra charge forces both it and the service rate to "0", so the sums
                    // below always parse a number.
                    if (extraCharge == null) {
                        extraCharge = "0";
                        serviceFeeRate = "0";
                    }

                    // A null or empty convenience amount is shown and used as 0.00.
                    if (convenienceLabel != null) {
                        if (!convenienceLabel.equalsIgnoreCase("")) {
                            deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(convenienceLabel)));
                            if (serviceFeeRate != null && extraCharge != null) {
                                discountView.setText(currencySymbol + extraCharge);
                            }
                        } else {
                            convenienceLabel = "0.00";
                            deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(convenienceLabel)));
                        }
                    } else {
                        convenienceLabel = "0.00";
                        deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(convenienceLabel)));
                    }

                    if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
                        discountRow2.setVisibility(View.GONE);
                        convenienceRow.setVisibility(View.GONE);
                        convenienceFeeRow.setVisibility(View.VISIBLE);
                        if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
                            if (Double.parseDouble(totalAmount) < Double.parseDouble(baseAmountText)) {
                                if (couponType.equalsIgnoreCase("1")) {
                                    baseAmountText = String.valueOf(Double.valueOf(totalAmount));
                                } else if (couponType.equalsIgnoreCase("2")) {
                                    baseAmountText = String.valueOf(categoryTotal);
                                } else if (couponType.equalsIgnoreCase("3")) {
                                    baseAmountText = String.valueOf(percentageDiscount3);
                                }
                            }
                            discountValue = baseAmountText;
                            discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
                            if (couponType.equalsIgnoreCase("1")) {
                                Double totalDouble = Double.valueOf(totalAmount);
                                discountValue = String.valueOf(boxedAmount * totalDouble / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                            }
                            discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("$ Amount")) {
                            discountValue = baseAmountText;
                            discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (couponType.equalsIgnoreCase("1")) {
                                Double totalDouble = Double.valueOf(totalAmount);
                                discountValue = String.valueOf(boxedAmount * totalDouble / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                            }
                            discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        }

                        OrderSession.init();
                        OrderSession.setDiscountText(discountAmountView.getText().toString());
                        if (discountValue != null) {
                            OrderSession.setDiscountValue(String.format("%.02f", Double.parseDouble(discountValue)));
                        } else {
                            OrderSession.setDiscountValue("0.00");
                        }

                        double computedConvenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            Double totalAfterDiscount = Double.parseDouble(totalAmount) - Double.parseDouble(discountValue);
                            computedConvenienceFee = PercentCalculator.percentOf(convenienceFee, totalAfterDiscount, 100.0);
                        } else {
                            computedConvenienceFee = Double.parseDouble(convenienceFee);
                        }

                        double tipComponent = Double.parseDouble(String.format("%.02f", computedConvenienceFee));
                        double totalAfterDiscount = Double.parseDouble(totalAmount) - Double.parseDouble(discountValue);
                        double feeSubtotal = deliveryFeeAmount + totalAfterDiscount;
                        double chargeBase = Double.parseDouble(convenienceLabel) + feeSubtotal;
                        // As in pickup, the bracketed percentage term is multiplied by 0.0, so the
                        // result equals tipComponent; the extra charge and base change nothing
                        // here.
                        double orderTotalAmount = Double.parseDouble(String.format("%.02f", NumberFormatter.formatAndAdd("%.02f", new Object[]{NumberFormatter.formatAndAdd("%.02f", new Object[]{(Double.parseDouble(extraCharge) + chargeBase + tipComponent) * 0.0 / 100.0}, tipComponent)}, 0.0)));

                        convenienceFeeView.setText(currencySymbol + String.format("%.02f", orderTotalAmount));
                        grandTotalView.setText(currencySymbol + String.format("%.02f", PriceCalculator.addAmounts(deliveryFeeAmount, orderTotalAmount)));

                        OrderSession.setConvenienceFee(convenienceFee);
                        OrderSession.setServiceFee(String.valueOf(0.0));
                        OrderSession.setExtraCharge(String.valueOf(0.0));
                        OrderSession.setItemTaxes(String.valueOf(0.0));

                        if (discountSource.equalsIgnoreCase("User Discount")) {
                            // The delivery total adds the extra charge, the convenience amount,
                            // fees, items and the convenience fee, and then applies the signed
                            // discount.
                            double chargesTotal = Double.parseDouble(convenienceLabel) + DoubleParser.parseAndAdd(deliveryFeeTextValue, Double.valueOf(totalAmount));
                            totalView.setText(currencySymbol + String.format("%.02f", ParsedNumbers.parseAndSum(extraCharge, chargesTotal, orderTotalAmount) - Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue)))));
                        } else {
                            double chargesTotal = Double.parseDouble(convenienceLabel) + DoubleParser.parseAndAdd(deliveryFeeTextValue, Double.valueOf(totalAmount));
                            double totalWithCharges = ParsedNumbers.parseAndSum(extraCharge, chargesTotal, orderTotalAmount);
                            totalView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))) + totalWithCharges));
                        }

                        if (!totalView.getText().toString().contains(".")) {
                            totalView.setText(totalView.getText().toString() + ".00");
                        }
                    } else {
                        discountRow2.setVisibility(View.GONE);
                        if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
                            if (Double.parseDouble(totalAmount) < Double.parseDouble(baseAmountText)) {
                                if (couponType.equalsIgnoreCase("1")) {
                                    baseAmountText = String.valueOf(Double.valueOf(totalAmount));
                                } else if (couponType.equalsIgnoreCase("2")) {
                                    baseAmountText = String.valueOf(categoryTotal);
                                } else if (couponType.equalsIgnoreCase("3")) {
                                    baseAmountText = String.valueOf(percentageDiscount3);
                                }
                            }
                            discountValue = baseAmountText;
                            discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
                            if (couponType.equalsIgnoreCase("1")) {
                                Double totalDouble = Double.valueOf(totalAmount);
                                discountValue = String.valueOf(boxedAmount * totalDouble / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                            }
                            discountAmountView.setText("-" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("$ Amount")) {
                            discountValue = baseAmountText;
                            discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (couponType.equalsIgnoreCase("1")) {
                                Double totalDouble = Double.valueOf(totalAmount);
                                discountValue = String.valueOf(boxedAmount * totalDouble / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountValue = String.valueOf(boxedAmount * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountValue = String.valueOf(boxedAmount * percentageDiscount3 / 100);
                            }
                            discountAmountView.setText("+" + currencySymbol + String.format("%.02f", Double.parseDouble(discountValue)));
                            discountApplied = 1;
                        }

                        OrderSession.init();
                        OrderSession.setDiscountText(discountAmountView.getText().toString());
                        if (discountValue != null) {
                            OrderSession.setDiscountValue(String.format("%.02f", Double.parseDouble(discountValue)));
                        } else {
                            OrderSession.setDiscountValue("0.00");
                        }

                        if (discountSource.equalsIgnoreCase("User Discount")) {
                            totalView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(extraCharge) + (Double.parseDouble(convenienceLabel) + DoubleParser.parseAndAdd(deliveryFeeTextValue, Double.valueOf(totalAmount))) - Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue)))));
                        } else {
                            totalView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))) + (Double.parseDouble(extraCharge) + (Double.parseDouble(convenienceLabel) + DoubleParser.parseAndAdd(deliveryFeeTextValue, Double.valueOf(totalAmount))))));
                        }

                        if (!totalView.getText().toString().contains(".")) {
                            totalView.setText(totalView.getText().toString() + ".00");
                        }
                    }
                }
            }

            // After either branch the session gets the final discount details, so this block
            // must stay after the totals.
            OrderSession.init();
            OrderSession.setDiscountText(discountAmountView.getText().toString());
            OrderSession.setDiscountLabel(discountLabel.getText().toString());
            OrderSession.setPromoCode(promoCode);
            OrderSession.setDiscountAmount(discountAmount);
            if (discountValue != null) {
                OrderSession.setDiscountValue(String.format("%.02f", Double.parseDouble(discountValue)));
            } else {
                OrderSession.setDiscountValue("0.00");
            }

            OrderSession.setDiscountType(discountType);
            OrderSession.setDiscountSource(discountSource);
            OrderSession.setDiscountApplied(discountApplied);
            OrderSession.setSelectedPromo(null);

            // The account notice shows only when the stored setting is "true" and no userId is
            // set.
            String loginSetting = getSharedPreferences("Requireuseraccount", 0).getString("Requireuseraccount", "");
            if (!loginSetting.equalsIgnoreCase("") && loginSetting.equalsIgnoreCase("true") && userId == null) {
                accountRequiredView.setVisibility(View.VISIBLE);
            } else {
                accountRequiredView.setVisibility(View.GONE);
            }

            couponInvalid = false;
        } else {
            // Below the minimum, the checkout button is restyled only when a tab color is
            // configured.
            if (!tabColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase(""))
                    checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                // throws if the stored alpha is not a number
                if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                checkoutButton.setBackground(DrawableFactory.createShape(this, tabColor, buttonBorderColor, 8));
                // The fade only runs for a non-empty alpha; the parse above throws on a
                // non-numeric value.
                if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                    float alphaValue2 = Float.parseFloat(buttonAlpha);
                    ButtonAnimations.fadeButton(alphaValue2, alphaValue2, true, checkoutButton);
                }
            }
            // Every discount field in the session is cleared to null and discountApplied to 0, so
            // no discount is carried into an order below the minimum.
            AlertHelper.showMessage(getApplicationContext(), "Minimum order amount should be " + currencySymbol + String.format("%.02f", Double.parseDouble(orderMinimum)), dialogTitle);
            orderErrorCode = 0;
            OrderSession.init();
            OrderSession.setDiscountText(null);
            OrderSession.setDiscountLabel(null);
            OrderSession.setPromoCode(null);
            OrderSession.setDiscountAmount(null);
            OrderSession.setDiscountValue(null);
            OrderSession.setDiscountType(null);
            OrderSession.setDiscountSource(null);
            OrderSession.setDiscountApplied(0);
            OrderSession.setSelectedPromo(null);
        }

        // Runs on both paths, so the submit button is re-enabled whether or not the minimum was
        // met.
        submitButton.setEnabled(true);
    }

    /**
     * Sends the promo lookup with the code URL-encoded as UTF-8. A null code is sent as the
     * literal text "null". The result arrives through promoListener, not from this method.
     */
    public void lookupPromoCode(String promoCodeInput) {
        AppController.showProgress(this);
        try {
            String encodedPromo = promoCodeInput != null ? URLEncoder.encode(promoCodeInput, "UTF-8") : null;
            new ApiRequest().execute(apiResponseListener, "PromotionCodeService.svc/json/GetPromoDetailsByPromocode?APIKEY=YOUR_API_KEY&Promo=" + encodedPromo + "&LocationId=" + locationId, "GetPromoDetailsByPromocode2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public int selectedIndex;
    public String menuId;
    public String groupId;
    public String orderErrorText;
    public String errorMessage;
    public String verifyCreditCard;
    public boolean pickup;

    /**
     * Two top-level branches do the same work. With a session user, nothing gates re-entry.
     * Without one, canSubmit blocks re-entry once set false, and only the pickup path and the
     * address dialogs' check and close set it back to true.
     */
    public void handleOrderType(String orderType, String orderTypeOverride, int selectedIndex) {
        // Runs before getSessionUser() so the check below reads the session as initialize() leaves
        // it.
        OrderSession.initialize();
        if (OrderSession.getSessionUser() != null) {
            // A new OrderDatabase is opened on every call and assigned to cartStore, replacing any
            // earlier instance.
            cartStore = new OrderDatabase(SubmitOrder.this);
            cartStore.open();
            this.orderType = orderType;
            this.orderTypeOverride = orderTypeOverride;
            this.selectedIndex = selectedIndex;
            // Fields are stored before this return, so an empty or null orderType still overwrites
            // orderType, orderTypeOverride and selectedIndex.
            if (TextUtils.isEmpty(orderType)) {
                return;
            }
            // Comparison ignores case: "delivery" and "DELIVERY" take this branch. Any other
            // non-empty value, not only "PickUp", takes the pickup branch.
            if (orderType.equalsIgnoreCase("Delivery")) {
                CartStore cDb = new CartStore();
                // Set just before it is tested, so the "doesn't have Delivery" alert below cannot
                // be reached from this branch.
                hasDelivery = true;
                if (cDb.getItems().isEmpty()) {
                    AlertHelper.show(SubmitOrder.this, "Empty Cart, Start Ordering!",
                            dialogTitle);
                } else if (hasDelivery) {
                    // With no stored promo code the flow goes straight to the delivery-type picker
                    // and makes no lookup.
                    if (OrderSession.getPromoCode() == null) {
                        selectDeliveryType();
                    } else {
                        promoCodeInput.setText(OrderSession.getPromoCode());
                        // Inside the outer branch getSessionUser() was non-null. This inner branch
                        // runs only if the session user changes in between.
                        if (OrderSession.getSessionUser() == null) {
                            try {
                                promoCode = promoCodeInput.getText().toString();
                                // substring(1) drops the first character of the subtotal text,
                                // such as a currency sign: "$12.50" becomes "12.50". Empty text
                                // throws here, and the catch below swallows it.
                                String selectedSubTotal = subtotalView
                                        .getText().toString().substring(1);
                                loadDeliveryInfo(appId, promoCode, selectedSubTotal, "Delivery");
                                // orderErrorCode and errorMessage are read after loadDeliveryInfo
                                // returns, so they must be set by that call.
                                if (orderErrorCode == 0) {
                                    AlertHelper.show(getApplicationContext(),
                                            errorMessage, dialogTitle);
                                    // Clears every selection first so only the entry at
                                    // selectedIndex is marked. selectedIndex must lie within
                                    // addressList or get() throws.
                                    for (int i = 0; i < addressList.size(); i++) {
                                        addressList.get(i).setSelected(false);
                                    }
                                    addressList.get(this.selectedIndex).setSelected(true);
                                    this.orderTypeOverride = addressList.get(this.selectedIndex).getOrderTypeOverride();
                                    OrderSession.setOrderType(
                                            addressList.get(this.selectedIndex).getOrderType());
                                    OrderSession.setOrderTypeOverride(
                                            addressList.get(this.selectedIndex).getOrderTypeOverride());
                                    // One column for a single entry, two otherwise; an empty list
                                    // also gets two.
                                    if (addressList.size() == 1) {
                                        addressGrid.setNumColumns(1);
                                    } else {
                                        addressGrid.setNumColumns(2);
                                    }
                                    OptionAdapter addressAdapter = new OptionAdapter(SubmitOrder.this,
                                            addressList);
                                    addressGrid.setAdapter(addressAdapter);
                                    addressAdapter.setListener(SubmitOrder.this);
                                    // Height is set after the adapter is attached so the
                                    // measurement sees the new items.
                                    setGridViewHeight(addressGrid);
                                    // On this path delivery is drawn unselected and pickup
                                    // selected.
                                    deliveryButton
                                            .setBackgroundResource(R.drawable.delivery_unselected);
                                    pickupButton
                                            .setBackgroundResource(R.drawable.pickup_selected);
                                } else {
                                    selectDeliveryType();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // All of this try, including the network call further in, runs on the
                            // calling thread.
                            try {
                                // fails early on a malformed alpha value
                                if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                // The filled background is applied before the promo lookup, so it
                                // stays even when the lookup fails.
                                checkoutButton.setBackground(DrawableFactory.createFilledBackground(currentActivity, "#069545", "#069545", 8));
                                promoCode = promoCodeInput.getText().toString();
                                String selectedSubTotal = subtotalView
                                        .getText().toString().substring(1);
                                loadDeliveryInfo(appId, promoCode, selectedSubTotal, "Delivery");
                                if (orderErrorCode == 0) {
                                    AlertHelper.show(getApplicationContext(),
                                            errorMessage, dialogTitle);
                                    for (int i = 0; i < addressList.size(); i++) {
                                        addressList.get(i).setSelected(false);
                                    }
                                    addressList.get(this.selectedIndex).setSelected(true);
                                    this.orderTypeOverride = addressList.get(this.selectedIndex).getOrderTypeOverride();
                                    OrderSession.setOrderType(
                                            addressList.get(this.selectedIndex).getOrderType());
                                    OrderSession.setOrderTypeOverride(
                                            addressList.get(this.selectedIndex).getOrderTypeOverride());
                                    if (addressList.size() == 1) {
                                        addressGrid.setNumColumns(1);
                                    } else {
                                        addressGrid.setNumColumns(2);
                                    }
                                    OptionAdapter addressAdapter = new OptionAdapter(SubmitOrder.this,
                                            addressList);
                                    addressGrid.setAdapter(addressAdapter);
                                    addressAdapter.setListener(SubmitOrder.this);
                                    setGridViewHeight(addressGrid);
                                    deliveryButton
                                            .setBackgroundResource(R.drawable.delivery_unselected);
                                    pickupButton
                                            .setBackgroundResource(R.drawable.pickup_selected);
                                } else {
                                    // orderType2 mirrors the path taken: "Delivery" here, "PickUp"
                                    // on pickup, and null when pickup is unavailable.
                                    isDelivery = true;
                                    orderType2 = "Delivery";
                                    OrderSession.setOrderType(orderType);
                                    OrderSession
                                            .setOrderTypeOverride(this.orderTypeOverride);
                                    deliveryRow.setVisibility(View.VISIBLE);
                                    // The address row shows only when serviceFeeRate is non-null.
                                    // An empty string still counts as set.
                                    if(serviceFeeRate!=null){
                                        addressRow.setVisibility(View.VISIBLE);
                                    }
                                    // Without a userId the per-user promo limit is not checked and
                                    // the summary refreshes at once.
                                    if (userId == null) {
                                        refreshOrderSummary();
                                    } else {
                                        try {
                                            XmlParser parser =  new XmlParser(13);
                                            HttpClient httpclient = new DefaultHttpClient();
                                            HttpPost httppost;
                                            StringEntity se;
                                            HttpResponse response;
                                            // promoCode and userId are passed through htmlEncode
                                            // so markup characters in them cannot break the
                                            // request body. A null promoCode or userId would throw
                                            // before this point.
                                            String xml = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>PromocodeMaxLimitByUserid</GetAction><PromoCode>" + TextUtils.htmlEncode(promoCode) + "</PromoCode><UserId>" + TextUtils.htmlEncode(userId) + "</UserId></GetPromotionCodeRequest>";
                                            String strurl;
                                            strurl = getString(R.string.production_url)
                                                    + "Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                                            httppost = new HttpPost(strurl);
                                            se = new StringEntity(xml,
                                                    HTTP.UTF_8);
                                            // The entity content type is "text/xml" while the
                                            // header below sets "application/xml;charset=UTF-8".
                                            // The explicit header is the one set on the request.
                                            se.setContentType("text/xml");
                                            httppost
                                                    .setHeader(
                                                            "Content-Type",
                                                            "application/xml;charset=UTF-8");
                                            httppost.setEntity(se);
                                            response = httpclient.execute(httppost);

                                            final String responseXml = EntityUtils
                                                    .toString(response.getEntity());
                                            // XmlParser is built with 13; what that argument
                                            // selects is defined in XmlParser.
                                            Document doc = parser.parse(responseXml);
                                            // Every ExistPromotionNameList element is examined. If
                                            // there are none, the loop never runs and
                                            // refreshOrderSummary is not called.
                                            NodeList list = doc
                                                    .getDocumentElement()
                                                    .getElementsByTagName(
                                                            "ExistPromotionNameList");
                                            for (int incr = 0; incr < list
                                                    .getLength(); incr++) {
                                                // The child count includes whitespace text nodes, so
                                                // a list holding only whitespace still counts as
                                                // non-empty.
                                                int count = list.item(incr)
                                                        .getChildNodes()
                                                        .getLength();
                                                // A non-zero count implies count > 0, so the inner
                                                // count > 0 test always holds.
                                                if (count != 0) {
                                                    // userFirstOrder must be non-null here or the call
                                                    // throws into the catch below.
                                                    if (count > 0 && userFirstOrder.equalsIgnoreCase("true")) {
                                                        // couponInvalid is only ever set true in this
                                                        // method, never cleared.
                                                        couponInvalid = true;
                                                        // Restyling happens only when tabColor is non-empty.
                                                        // tabColor must be non-null.
                                                        if (!tabColor.equalsIgnoreCase("")) {
                                                            if (!buttonTextColor.equalsIgnoreCase(""))
                                                                checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                                            // Throws on a malformed buttonAlpha before
                                                            // the background changes.
                                                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                                            checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));
                                                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                                                float alpha = Float.parseFloat(buttonAlpha);
                                                                // Equal start and end values with setFillAfter hold
                                                                // the button at a fixed opacity in place of fading
                                                                // it.
                                                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                                                alphaAnimation.setFillAfter(true);
                                                                checkoutButton
                                                                        .startAnimation(alphaAnimation);
                                                            }
                                                        }
                                                        // Shown once per matching list element, so several
                                                        // elements give several alerts.
                                                        AlertHelper.show(SubmitOrder.this,
                                                                "Promo Code entered is first time orders only",
                                                                dialogTitle);
                                                    } else {
                                                        // Also runs once per element, so the summary can
                                                        // refresh more than once.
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
                    }
                } else {
                    // Unreachable, since hasDelivery is set true just above.
                    AlertHelper.show(getApplicationContext(),
                            "This Restaurant doesn't have Delivery",
                            dialogTitle);
                }
            } else {
                CartStore cDb = new CartStore();
                // Set just before it is tested, so the "doesn't have PickUp" alert below cannot be
                // reached.
                pickup = true;
                if (cDb.getItems().isEmpty()) {
                    AlertHelper.show(SubmitOrder.this, "Empty Cart, Start Ordering!",
                            dialogTitle);
                } else if (pickup) {
                    if (OrderSession.getPromoCode() == null) {
                        // The pickup branch calls promptForAddress with no promo code, where
                        // delivery calls selectDeliveryType.
                        selectPickup();
                    } else {
                        promoCodeInput.setText(OrderSession.getPromoCode());
                        try {
                            promoCode = promoCodeInput.getText().toString();
                            String selectedSubTotal = subtotalView.getText()
                                    .toString().substring(1);
                            // Same lookup as delivery, with "PickUp" as the order type.
                            loadDeliveryInfo(appId, promoCode, selectedSubTotal, "PickUp");
                            if (orderErrorCode == 0) {
                                AlertHelper.show(getApplicationContext(),
                                        errorMessage, dialogTitle);
                                for (int i = 0; i < addressList.size(); i++) {
                                    addressList.get(i).setSelected(false);
                                }
                                addressList.get(this.selectedIndex).setSelected(true);
                                this.orderTypeOverride = addressList.get(this.selectedIndex).getOrderTypeOverride();
                                OrderSession.setOrderType(addressList.get(this.selectedIndex).getOrderType());
                                OrderSession.setOrderTypeOverride(addressList.get(this.selectedIndex).getOrderTypeOverride());
                                if (addressList.size() == 1) {
                                    addressGrid.setNumColumns(1);
                                } else {
                                    addressGrid.setNumColumns(2);
                                }
                                OptionAdapter addressAdapter = new OptionAdapter(SubmitOrder.this,
                                        addressList);
                                addressGrid.setAdapter(addressAdapter);
                                addressAdapter.setListener(SubmitOrder.this);
                                setGridViewHeight(addressGrid);
                                // Drawn opposite to the delivery path: delivery selected and
                                // pickup unselected.
                                deliveryButton
                                        .setBackgroundResource(R.drawable.delivery_selected);
                                pickupButton
                                        .setBackgroundResource(R.drawable.pickup_unselected);
                            } else {
                                isDelivery = false;
                                orderType2 = "PickUp";
                                OrderSession.setOrderType(orderType);
                                OrderSession.setOrderTypeOverride(this.orderTypeOverride);
                                // Pickup hides both rows regardless of serviceFeeRate.
                                deliveryRow.setVisibility(View.GONE);
                                addressRow.setVisibility(View.GONE);
                                // Repeats the two assignments just above; the final values stay
                                // false and "PickUp".
                                isDelivery = false;
                                orderType2 = "PickUp";
                                if (userId == null) {
                                    refreshOrderSummary();
                                } else {
                                    try {
                                        XmlParser parser = new XmlParser(13);
                                        HttpClient httpclient;
                                        httpclient = new DefaultHttpClient();
                                        HttpPost httppost;
                                        StringEntity se;
                                        HttpResponse response;
                                        String xml = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>PromocodeMaxLimitByUserid</GetAction><PromoCode>" + TextUtils.htmlEncode(promoCode) + "</PromoCode><UserId>" + TextUtils.htmlEncode(userId) + "</UserId></GetPromotionCodeRequest>";
                                        String strurl;
                                        strurl = getString(R.string.production_url)
                                                + "Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                                        httppost = new HttpPost(strurl);
                                        se = new StringEntity(xml,
                                                HTTP.UTF_8);
                                        se.setContentType("text/xml");
                                        httppost
                                                .setHeader(
                                                        "Content-Type",
                                                        "application/xml;charset=UTF-8");
                                        httppost.setEntity(se);
                                        response = httpclient.execute(httppost);

                                        final String responseXml = EntityUtils
                                                .toString(response.getEntity());
                                        Document doc = parser.parse(responseXml);
                                        NodeList list = doc
                                                .getDocumentElement()
                                                .getElementsByTagName(
                                                        "ExistPromotionNameList");
                                        for (int incr = 0; incr < list
                                                .getLength(); incr++) {
                                            int count = list.item(incr)
                                                    .getChildNodes().getLength();
                                            if (count != 0) {
                                                if (count > 0 && userFirstOrder
                                                        .equalsIgnoreCase(
                                                                "true")) {
                                                    couponInvalid = true;
                                                    if (!tabColor.equalsIgnoreCase("")) {
                                                        if (!buttonTextColor.equalsIgnoreCase(""))
                                                            checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                                        if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                                        checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));
                                                        if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                                            float alpha = Float.parseFloat(buttonAlpha);
                                                            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                                            alphaAnimation.setFillAfter(true);
                                                            checkoutButton
                                                                    .startAnimation(alphaAnimation);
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
                    // Clears orderType2, but this branch is unreachable since pickup was just set
                    // true.
                    orderType2 = null;
                    AlertHelper.show(getApplicationContext(),
                            "This Restaurant doesn't have PickUp",
                            dialogTitle);
                }

            }


        } else {
            // Once canSubmit is false, every later call without a session user returns here until
            // the pickup path or an address dialog's check or close resets it.
            if (!canSubmit){
                return;
            }
            // Cleared before the empty-type check below, so an empty orderType leaves canSubmit
            // false and blocks all later calls.
            canSubmit = false;

            cartStore = new OrderDatabase(SubmitOrder.this);
            cartStore.open();

            this.orderType = orderType;
            this.orderTypeOverride = orderTypeOverride;
            this.selectedIndex = selectedIndex;

            if (TextUtils.isEmpty(orderType)) {
                return;
            }


            if (orderType.equalsIgnoreCase("Delivery")) {
                CartStore cDb = new CartStore();
                hasDelivery = true;
                if (cDb.getItems().isEmpty()) {
                    AlertHelper.show(SubmitOrder.this, "Empty Cart, Start Ordering!",
                            dialogTitle);
                } else if (hasDelivery) {
                    if (OrderSession.getPromoCode() == null) {
                        selectDeliveryType();
                    } else {
                        promoCodeInput.setText(OrderSession.getPromoCode());
                        // getSessionUser() was null on entry to this outer branch, so this inner
                        // branch runs unless the session user changed in between.
                        if (OrderSession.getSessionUser() == null) {
                            try {
                                promoCode = promoCodeInput.getText().toString();
                                String selectedSubTotal = subtotalView.getText().toString().substring(1);
                                loadDeliveryInfo(appId, promoCode, selectedSubTotal, "Delivery");
                                if (orderErrorCode == 0) {
                                    AlertHelper.show(getApplicationContext(), errorMessage, dialogTitle);
                                    for (int i = 0; i < addressList.size(); i++) {
                                        addressList.get(i).setSelected(false);
                                    }
                                    addressList.get(this.selectedIndex).setSelected(true);
                                    this.orderTypeOverride = addressList.get(this.selectedIndex).getOrderTypeOverride();
                                    OrderSession.setOrderType(addressList.get(this.selectedIndex).getOrderType());
                                    OrderSession.setOrderTypeOverride(addressList.get(this.selectedIndex).getOrderTypeOverride());
                                    if (addressList.size() == 1) {
                                        addressGrid.setNumColumns(1);
                                    } else {
                                        addressGrid.setNumColumns(2);
                                    }
                                    OptionAdapter addressAdapter = new OptionAdapter(SubmitOrder.this, addressList);
                                    addressGrid.setAdapter(addressAdapter);
                                    addressAdapter.setListener(SubmitOrder.this);
                                    setGridViewHeight(addressGrid);
                                    deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                                    pickupButton.setBackgroundResource(R.drawable.pickup_selected);
                                } else {
                                    // A failed promo lookup falls back to the delivery-type
                                    // picker, like the no-code case.
                                    selectDeliveryType();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Reached only if a session user appeared since the outer check.
                            try {
                                // fails early on a malformed alpha value
                                if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                checkoutButton.setBackground(DrawableFactory.createFilledBackground(currentActivity, "#069545", "#069545", 8));
                                promoCode = promoCodeInput.getText().toString();
                                String selectedSubTotal = subtotalView
                                        .getText().toString().substring(1);
                                loadDeliveryInfo(appId, promoCode, selectedSubTotal, "Delivery");
                                if (orderErrorCode == 0) {
                                    AlertHelper.show(getApplicationContext(),
                                            errorMessage, dialogTitle);
                                    for (int i = 0; i < addressList.size(); i++) {
                                        addressList.get(i).setSelected(false);
                                    }
                                    addressList.get(this.selectedIndex).setSelected(true);
                                    this.orderTypeOverride = addressList.get(this.selectedIndex).getOrderTypeOverride();
                                    OrderSession.setOrderType(
                                            addressList.get(this.selectedIndex).getOrderType());
                                    OrderSession.setOrderTypeOverride(
                                            addressList.get(this.selectedIndex).getOrderTypeOverride());
                                    if (addressList.size() == 1) {
                                        addressGrid.setNumColumns(1);
                                    } else {
                                        addressGrid.setNumColumns(2);
                                    }
                                    OptionAdapter addressAdapter = new OptionAdapter(SubmitOrder.this,
                                                    addressList);
                                    addressGrid.setAdapter(addressAdapter);
                                    addressAdapter.setListener(SubmitOrder.this);
                                    setGridViewHeight(addressGrid);
                                    deliveryButton
                                            .setBackgroundResource(R.drawable.delivery_unselected);
                                    pickupButton
                                            .setBackgroundResource(R.drawable.pickup_selected);
                                } else {
                                    // Delivery success leaves canSubmit false, so later calls
                                    // without a session user return early.
                                    isDelivery = true;
                                    orderType2 = "Delivery";
                                    OrderSession.setOrderType(orderType);
                                    OrderSession
                                            .setOrderTypeOverride(this.orderTypeOverride);
                                    deliveryRow.setVisibility(View.VISIBLE);
                                    if(serviceFeeRate!=null){
                                        addressRow.setVisibility(View.VISIBLE);
                                    }
                                    if (userId == null) {
                                        refreshOrderSummary();
                                    } else {
                                        try {
                                            XmlParser parser = new XmlParser(13);
                                            HttpClient httpclient = new DefaultHttpClient();
                                            HttpPost httppost;
                                            StringEntity se;
                                            HttpResponse response;
                                            String xml = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>PromocodeMaxLimitByUserid</GetAction><PromoCode>" + TextUtils.htmlEncode(promoCode) + "</PromoCode><UserId>" + TextUtils.htmlEncode(userId) + "</UserId></GetPromotionCodeRequest>";
                                            String strurl;
                                            strurl = getString(R.string.production_url)
                                                    + "Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                                            httppost = new HttpPost(strurl);
                                            se = new StringEntity(xml, HTTP.UTF_8);
                                            se.setContentType("text/xml");
                                            httppost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                            httppost.setEntity(se);
                                            response = httpclient.execute(httppost);

                                            final String responseXml = EntityUtils.toString(response.getEntity());
                                            Document doc = parser.parse(responseXml);
                                            NodeList list = doc.getDocumentElement().getElementsByTagName("ExistPromotionNameList");
                                            for (int incr = 0; incr < list.getLength(); incr++) {
                                                int count = list.item(incr).getChildNodes().getLength();
                                                if (count != 0) {
                                                    if (count > 0 && userFirstOrder.equalsIgnoreCase("true")) {
                                                        couponInvalid = true;
                                                        if (!tabColor.equalsIgnoreCase("")) {
                                                            if (!buttonTextColor.equalsIgnoreCase(""))
                                                                checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                                            checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));
                                                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                                                float alpha = Float.parseFloat(buttonAlpha);
                                                                AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                                                alphaAnimation.setFillAfter(true);
                                                                checkoutButton
                                                                        .startAnimation(alphaAnimation);
                                                            }
                                                        }
                                                        AlertHelper.show(SubmitOrder.this, "Promo Code entered is first time orders only", dialogTitle);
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
                    }
                } else {
                    AlertHelper.show(getApplicationContext(),
                            "This Restaurant doesn't have Delivery",
                            dialogTitle);
                }
            } else {
                CartStore cDb = new CartStore();
                // Reset at the start of pickup, before the cart and promo checks, so every pickup
                // outcome re-enables submission. Delivery outcomes do not.
                canSubmit = true;
                pickup = true;
                if (cDb.getItems().isEmpty()) {
                    AlertHelper.show(SubmitOrder.this, "Empty Cart, Start Ordering!",
                            dialogTitle);
                } else if (pickup) {
                    if (OrderSession.getPromoCode() == null) {
                        // Reached with canSubmit already true, so a repeat call can run again.
                        selectPickup();
                    } else {
                        promoCodeInput.setText(OrderSession.getPromoCode());
                        try {
                            promoCode = promoCodeInput.getText().toString();
                            String selectedSubTotal = subtotalView.getText()
                                    .toString().substring(1);
                            loadDeliveryInfo(appId, promoCode, selectedSubTotal, "PickUp");
                            if (orderErrorCode == 0) {
                                AlertHelper.show(getApplicationContext(),
                                        errorMessage, dialogTitle);
                                for (int i = 0; i < addressList.size(); i++) {
                                    addressList.get(i).setSelected(false);
                                }
                                addressList.get(this.selectedIndex).setSelected(true);
                                this.orderTypeOverride = addressList.get(this.selectedIndex).getOrderTypeOverride();
                                OrderSession.setOrderType(addressList.get(this.selectedIndex).getOrderType());
                                OrderSession.setOrderTypeOverride(addressList.get(this.selectedIndex).getOrderTypeOverride());
                                if (addressList.size() == 1) {
                                    addressGrid.setNumColumns(1);
                                } else {
                                    addressGrid.setNumColumns(2);
                                }
                                OptionAdapter addressAdapter = new OptionAdapter(SubmitOrder.this,
                                        addressList);
                                addressGrid.setAdapter(addressAdapter);
                                addressAdapter.setListener(SubmitOrder.this);
                                setGridViewHeight(addressGrid);
                                // Drawn opposite to the delivery path: delivery selected and
                                // pickup unselected.
                                deliveryButton
                                        .setBackgroundResource(R.drawable.delivery_selected);
                                pickupButton
                                        .setBackgroundResource(R.drawable.pickup_unselected);
                            } else {
                                isDelivery = false;
                                orderType2 = "PickUp";
                                OrderSession.setOrderType(orderType);
                                OrderSession.setOrderTypeOverride(this.orderTypeOverride);
                                // Pickup hides the address row whatever serviceFeeRate holds.
                                deliveryRow.setVisibility(View.GONE);
                                addressRow.setVisibility(View.GONE);
                                isDelivery = false;
                                orderType2 = "PickUp";
                                if (userId == null) {
                                    refreshOrderSummary();
                                } else {
                                    try {
                                        XmlParser parser = new XmlParser(13);
                                        HttpClient httpclient;
                                        httpclient = new DefaultHttpClient();
                                        HttpPost httppost;
                                        StringEntity se;
                                        HttpResponse response;
                                        // Same request as the delivery path. promoCode and userId
                                        // are html-encoded so markup characters in them cannot
                                        // break the body.
                                        String xml = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>PromocodeMaxLimitByUserid</GetAction><PromoCode>" + TextUtils.htmlEncode(promoCode) + "</PromoCode><UserId>" + TextUtils.htmlEncode(userId) + "</UserId></GetPromotionCodeRequest>";
                                        String strurl;
                                        strurl = getString(R.string.production_url)
                                                + "Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                                        httppost = new HttpPost(strurl);
                                        se = new StringEntity(xml,
                                                HTTP.UTF_8);
                                        se.setContentType("text/xml");
                                        httppost
                                                .setHeader(
                                                        "Content-Type",
                                                        "application/xml;charset=UTF-8");
                                        httppost.setEntity(se);
                                        response = httpclient.execute(httppost);

                                        final String responseXml = EntityUtils
                                                .toString(response.getEntity());
                                        Document doc = parser.parse(responseXml);
                                        NodeList list = doc
                                                .getDocumentElement()
                                                .getElementsByTagName(
                                                        "ExistPromotionNameList");
                                        for (int incr = 0; incr < list
                                                .getLength(); incr++) {
                                            int count = list.item(incr)
                                                    .getChildNodes().getLength();
                                            if (count != 0) {
                                                if (count > 0 && userFirstOrder.equalsIgnoreCase("true")) {
                                                    couponInvalid = true;
                                                    if (!tabColor.equalsIgnoreCase("")) {
                                                        if (!buttonTextColor.equalsIgnoreCase(""))
                                                            checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                                        if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                                        checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));
                                                        if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                                            float alpha = Float.parseFloat(buttonAlpha);
                                                            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                                                            alphaAnimation.setFillAfter(true);
                                                            checkoutButton
                                                                    .startAnimation(alphaAnimation);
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
                    // Unreachable: pickup was set true just above, so this alert never shows.
                    orderType2 = null;
                    AlertHelper.show(getApplicationContext(),
                            "This Restaurant doesn't have PickUp",
                            dialogTitle);
                }

            }
        }
    }

    public static ArrayList<String> timePeriodIds;
    public String pageName;
    public String userEmail;
    public String customerId,accountName;
    public double addOnsTotal, minimumOrderTotal;
    public com.google.android.gms.location.FusedLocationProviderClient cartManager;
    public ArrayList<HashMap<String, String>> cartItems2;

    public com.google.android.gms.location.SettingsClient orderService;

    public com.google.android.gms.location.LocationSettingsRequest orderRequest;
    public int position;
    public String cartKey;

    /**
     * Recomputes the subtotal from the price of every cart line, then goes on to the weight and
     * shipping step. offerCheckedIndex and userID are not read here.
     */
    public void calculateTotal(String userID, String status,int offerCheckedIndex,String amount)
    {
        addOnsTotal = 0;
        subtotal = 0;
        OrderSession.init();
        OrderSession.selectedUser = status;
        // An empty amount counts as zero so that parseDouble below does not throw.
        if (TextUtils.isEmpty(amount)) amount = "0.0";

        for (int i=0;i<itemPrices.size();i++) {
            // Each price is passed with a multiplier of 1, so line quantities do not scale the
            // subtotal here.
            subtotal = AmountAdder.addAmount(itemPrices.get(i), 1, subtotal);
        }

        cartKey = OrderSession.cartKey;
        addOnsTotal = addOnsTotal + Double.parseDouble(amount);
        calculateWeight(cartKey,subtotal);
    }

    /**
     * Converts each cart line's weight to pounds and adds it to minimumOrderTotal, then asks for
     * the weight-based shipping bands and adds the first matching band's charge to addOnsTotal.
     * Rows are matched by index, so productsByKey, itemIds, itemPrices and itemQuantities must be
     * parallel and equally long.
     */
    public final void calculateWeight(String cartKey,double subtotal){
        try {
            for(int i = 0; i < itemPrices.size(); i++ ){
                if(productsByKey.get(i).containsKey(itemIds.get(i))){
                    String value = productsByKey.get(i).get(itemIds.get(i)).value;
                    // A quantity of 1 or less uses the per-item value alone; above 1 it is
                    // multiplied. For example value "2" with quantity "3" gives 6 units, and with
                    // quantity "0.5" gives 2.
                    double quantity = (Double.parseDouble(itemQuantities.get(i)) > 1.0) ? Double.parseDouble(value) * Double.parseDouble(itemQuantities.get(i))  : Double.parseDouble(value);
                    double weight = 0;
                    // Pound factors per unit: Oz 0.0625, gm 0.00220462, kg 2.20462, tons 2204.62.
                    // An unrecognised unit leaves weight at 0, so that line adds nothing; 3 kg
                    // becomes 6.61386 lb.
                    if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("Pounds") || productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("Pound") || productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("Lbs")){
                        weight = 1 * quantity;
                    }else if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("Oz")){
                        weight = 0.0625 * quantity;
                    }else if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("gm")){
                        weight = 0.00220462 * quantity;
                    }else if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("kg")){
                        weight = 2.20462 * quantity;
                    }else if(productsByKey.get(i).get(itemIds.get(i)).unit.equalsIgnoreCase("tons")){
                        weight = 2204.62 * quantity;
                    }
                    // minimumOrderTotal is accumulated here and never reset in this class, so a
                    // second call adds to the weight left by the first.
                    minimumOrderTotal += weight;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The field this.cartKey is sent rather than the parameter; calculateTotal sets both to
        // the same value before calling.
        new ShippingRequester(this).request(this.cartKey, "Weight", new ShippingRequester.ShippingCallback() {
            @Override
            public void onWeightsLoaded(Object weights) {
                // The callback payload is cast without a check; anything other than a list of
                // WeightRange fails here.
                final ArrayList<WeightRange> weightList = (ArrayList<WeightRange>) weights;

                if (weightList != null && weightList.size() != 0) {
                    for (int i = 0; i < weightList.size(); i++) {
                        double minWeight = 0, maxWeight = 0;
                        // A band with an empty unit keeps a bound of 0; an empty maxUnit therefore
                        // matches only a total weight of exactly 0.
                        if (!TextUtils.isEmpty(weightList.get(i).minUnit)) {
                            double weight = 0;
                            if (weightList.get(i).minUnit.equalsIgnoreCase("Pounds") || weightList.get(i).minUnit.equalsIgnoreCase("Pound") || weightList.get(i).minUnit.equalsIgnoreCase("Lbs")) {
                                weight = 1;
                            } else if (weightList.get(i).minUnit.equalsIgnoreCase("Oz")) {
                                weight = 0.0625;
                            } else if (weightList.get(i).minUnit.equalsIgnoreCase("gm")) {
                                weight = 0.00220462;
                            } else if (weightList.get(i).minUnit.equalsIgnoreCase("kg")) {
                                weight = 2.20462;
                            } else if (weightList.get(i).minUnit.equalsIgnoreCase("tons")) {
                                weight = 2204.62;
                            }
                            // Band limits are converted to pounds and rounded to two decimals, so
                            // 1 kg becomes 2.20 lb before the comparison.
                            minWeight = Double.parseDouble(String.format(Locale.US, "%.02f",(Double.parseDouble(weightList.get(i).minWeight) * weight)));
                        }
                        if (!TextUtils.isEmpty(weightList.get(i).maxUnit)) {
                            double weight = 0;
                            if (weightList.get(i).maxUnit.equalsIgnoreCase("Pounds") || weightList.get(i).maxUnit.equalsIgnoreCase("Pound") || weightList.get(i).maxUnit.equalsIgnoreCase("Lbs")) {
                                weight = 1;
                            } else if (weightList.get(i).maxUnit.equalsIgnoreCase("Oz")) {
                                weight = 0.0625;
                            } else if (weightList.get(i).maxUnit.equalsIgnoreCase("gm")) {
                                weight = 0.00220462;
                            } else if (weightList.get(i).maxUnit.equalsIgnoreCase("kg")) {
                                weight = 2.20462;
                            } else if (weightList.get(i).maxUnit.equalsIgnoreCase("tons")) {
                                weight = 2204.62;
                            }
                            maxWeight = Double.parseDouble(String.format(Locale.US, "%.02f",(Double.parseDouble(weightList.get(i).maxWeight) * weight)));
                        }
                        // Bounds are inclusive on both ends; if ranges overlap, the first band in
                        // list order wins because of the break.
                        if (minimumOrderTotal >= minWeight && minimumOrderTotal <= maxWeight) {
                            addOnsTotal = addOnsTotal + Double.parseDouble(weightList.get(i).charge);
                            // The running add-on total is kept at two decimals, such as 3.456
                            // becoming 3.46.
                            addOnsTotal = Double.parseDouble(String.format(Locale.US, "%.02f",(addOnsTotal)));
                            break;
                        }
                    }
                }
                // The price request runs whether or not a band matched or any bands came back.
                SubmitOrder.requestPrice(SubmitOrder.this, cartKey, addOnsTotal);
            }
        });
    }

    /**
     * Below a non-empty limit, the progress is hidden, the button re-enabled and an alert shown,
     * and the order stops there. Otherwise the button is disabled and the flow goes to the
     * cross-sell dialog when that is enabled, or to the availability check when it is not.
     */
    public final void validateOrderLimit(String orderLimit){
        if(orderLimit != null && !orderLimit.equalsIgnoreCase("")) {
            // Thousands separators are removed before parsing, so "1,000" is read as 1000.
            if (orderLimit.contains(","))
                orderLimit = orderLimit.replaceAll(",", "");
            if (subtotal < Double.parseDouble(orderLimit)) {
                AppController.hideProgress();
                submitButton.setEnabled(true);
                AlertHelper.show(this.getApplicationContext(), "This Restaurant accepts " + OrderSession.orderTypeName + " Orders beyond " + currencySymbol + String.format("%.2f", Double.valueOf(orderLimit)), dialogTitle);
                return;
            } else {
                submitButton.setEnabled(false);
                OrderSession.init();
                // Only the exact text "true" in any case enables cross-sell; null or any other
                // text goes to the availability check.
                if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)) {
                    if (OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                        showCrossSellDialog();
                        return;
                    }
                }
            }
        } else {
            submitButton.setEnabled(false);
            OrderSession.init();
            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)) {
                if (OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                    showCrossSellDialog();
                    return;
                }
            }
        }
        checkCartItemsAvailability();
    }

    @SuppressLint("RestrictedApi")
    public final void initLocation()
    {
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;
        cartManager = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        orderService = com.google.android.gms.location.LocationServices.getSettingsClient(this);
        locationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                currentLocation = locationResult.getLastLocation();
                DateFormat.getTimeInstance().format(new Date());
                // Each location update stores the newest fix and then calls ensureLocationReady.
                SubmitOrder.ensureLocationReady(SubmitOrder.this);
            }
        };
        couponValid=false;

        // Create LocationSettingsRequest object using location request
        locationRequest=new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> orderRequests= new ArrayList<LocationRequest>();
        if (locationRequest != null)
            orderRequests.add(locationRequest);
        orderRequest=new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(orderRequests).build();
    }

    @Override
    public void openItemDetails(final List<CrossSellItem> items, int pos) {
        OrderSession.init();
        OrderSession.crossSellEnabled = "false";
        // Delivery takes precedence over shipping, and pickup is the fallback.
        orderType2 = isDelivery ? "Delivery" : (isShipping ? "Shipping" : "PickUp");
        Intent itemDetailsIntent = new Intent(this, FoodOrderingCategeryItemDetails.class);
        itemDetailsIntent.putExtra("KEY_FORM","CrossSell");
        itemDetailsIntent.putExtra("Name",items.get(0).name);
        itemDetailsIntent.putExtra("Id",items.get(0).id);
        itemDetailsIntent.putExtra("Price",items.get(0).price);
        itemDetailsIntent.putExtra("Image",items.get(0).image);
        itemDetailsIntent.putExtra("TimePeriodId",timePeriodIds.get(0));
        itemDetailsIntent.putExtra("Quantity", quantity);
        itemDetailsIntent.putExtra("PerQuantity", perQuantity);
        itemDetailsIntent.putExtra("CompanyName", companyName);
        itemDetailsIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
        itemDetailsIntent.putExtra("EMPLOYEENAME", employeeName);
        itemDetailsIntent.putExtra("EMPLOYEEMAILID", employeeMailId);
        itemDetailsIntent.putExtra("UserId",userId);
        itemDetailsIntent.putExtra("FirstName",firstName);
        itemDetailsIntent.putExtra("UserEmail",userEmail);
        itemDetailsIntent.putExtra("LastName",lastName);
        itemDetailsIntent.putExtra("Logo",logo);
        itemDetailsIntent.putExtra("AddressId",addressId);
        itemDetailsIntent.putExtra("KEY_COMPANYID",companyId);
        itemDetailsIntent.putExtra("PageName",pageName);
        itemDetailsIntent.putExtra("AppId",appId);
        itemDetailsIntent.putExtra("bgColor",bgColor);
        itemDetailsIntent.putExtra("AppName",appName);
        itemDetailsIntent.putExtra("LocationId",locationId);
        itemDetailsIntent.putExtra("OrderType",orderType2);
        itemDetailsIntent.putExtra("REORDER",reorder);
        itemDetailsIntent.putExtra("POSITION",position);
        startActivity(itemDetailsIntent);
    }

    /**
     * Makes blocking calls with call.execute(), so it must run off the main thread. Each cart item is
     * checked against its menu types and items are pulled for every active type with id "1". An
     * item with several such types is fetched again each time, which adds duplicate entries to
     * both lists.
     */
    public final void loadCrossSellItems(){
        for (int i=0;i<itemNames.size();i++) {
            retrofit2.Call<MenuTypesResponse> call1 = ApiClientFactory.getInstance().create(ApiService.class).getMenuTypes("00000000-0000-0000-0000-000000000000",itemIds.get(i),"YOUR_APP_ID");
            try {
                retrofit2.Response<MenuTypesResponse> response1 = call1.execute();

                if (response1.isSuccessful()){
                    if(response1.body().getMenuTypes() != null){
                        if(response1.body().getMenuTypes().size()!=0){
                            for (int j=0;j<response1.body().getMenuTypes().size();j++)
                            {
                                if (response1.body().getMenuTypes().get(j).getEnabled().equalsIgnoreCase("true")&& response1.body().getMenuTypes().get(j).getTypeId()!=null && response1.body().getMenuTypes().get(j).getTypeId().equalsIgnoreCase("1")){
                                    retrofit2.Call<MenuItemsResponse> call2 = ApiClientFactory.getInstance().create(ApiService.class).getMenuItems(itemIds.get(i),"YOUR_APP_ID");
                                    try {
                                        retrofit2.Response<MenuItemsResponse> response2 = call2.execute();
                                        if (response2.isSuccessful()) {
                                            if(response2.body().getItems() != null){
                                                if(response2.body().getItems().size()!=0){
                                                    // The item's name, not its id, goes into
                                                    // selectedItemIds, once for each matching type that
                                                    // returns items.
                                                    selectedItemIds.add(itemNames.get(i));
                                                    for (int m=0;m<response2.body().getItems().size();m++){
                                                        CrossSellItem crossSellItem = new CrossSellItem();
                                                        crossSellItem.name = response2.body().getItems().get(m).getTitle();
                                                        crossSellItem.id = response2.body().getItems().get(m).getId();
                                                        crossSellItem.price = response2.body().getItems().get(m).getPrice();
                                                        crossSellItem.image = response2.body().getItems().get(m).getImage();
                                                        crossSellItems.add(crossSellItem);
                                                    }
                                                }
                                            }
                                        }
                                    }catch (Exception e){e.printStackTrace();}
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();}
        }
    }

    public static TextView totalText;
    public static TextView taxText;
    public static TextView taxWithFeeText;
    public static TextView subtotalText;
    public static AlertDialog zoneDialog;
    public static Button checkZoneButton;
    public static ArrayList<String> savedAddresses = new ArrayList<>();
    public static ArrayList<String> savedAddressOptions = new ArrayList<>();
    public String businessName;
    public String businessAddress;
    public String extraChargeType;
    public String pageColor;
    public String labelFont;
    public TableRow feeRow;
    public String selectedOptionName;
    public String labelColor;
    public TableRow deliveryChargeRow;
    public String selectedOptionId;
    public String priceColor;
    public int selectedOptionIndex;
    public String titleFont;
    public String titleColor;
    public String backgroundColor;
    public TextView discountText;
    public TextView messageText;
    public String footerColor;
    public TextView feeText;
    public TextView extraChargeText;
    public String lastSavedAddress;
    public String headerColor = "";
    public String elevatedHeaderColor = "";
    public String unusedLabel;
    public TextView deliveryChargeText;
    public String inputTextColor = "";
    public String headerElevation = "";
    public ImageView searchAddressButton;
    public EditText notesInput;
    public OrderItemsAdapter itemsAdapter;
    public String deliveryCharge;
    public String phoneNumber;
    public String emailAddress;
    public String freeDeliveryThreshold;
    public Boolean loggedIn;
    public Typeface inputTypeface;
    public String minimumDeliveryAmount;
    public Typeface headerTypeface;
    public String buttonPressedColor;
    public String fontPath;
    public String buttonStrokeColor;
    public boolean allowZoneCheck = true;
    public int discountState;
    public boolean deliverySelected;
    public double total;
    public double itemsAmount;
    public ArrayList<HashMap<String, ArrayList<PromptItem>>> promptItems;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> formItems;
    public ArrayList<List<String>> groupedLists;
    public boolean zoneDialogEnabled = true;
    public ArrayList<HashMap<String, String>> cartRows;
    public Double itemTotal;
    public List<String> timeSlots;

    // Switches the order to delivery and refreshes the totals, or asks for a delivery address
    public final void selectDeliveryType() {
        SharedPreferences sharedpreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("ORDERTYPE", "Delivery");
        editor.clear();
        editor.commit();
        isDelivery = true;

        orderType = orderType2 = "Delivery";
        OrderSession.ensureSession();
        OrderSession.setOptionName(orderType);
        OrderSession.setOptionId(orderTypeOverride);

        if (orderType.equalsIgnoreCase("Delivery")) {
            if (OrderSession.getStoredGuid() != null) {

                pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
                deliveryButton.setBackgroundResource(R.drawable.delivery_selected);

                subtotal = 0.00;
                itemsAmount = 0.00;
                Double dd10 = 0.0;
                for (int iu = 0; iu < itemPrices.size(); iu++) {
                    subtotal = Double.parseDouble(String.format("%.02f", AmountAdder.addAmount(itemPrices.get(iu), 1, subtotal)));
                    if (itemTaxes.get(iu).equalsIgnoreCase("false")) {
                        ArrayList<CartItem> file = (ArrayList<CartItem>) cartStore.getFreeItems(itemIds.get(iu), "true");
                        if (file.size() != 0) {
                            itemsAmount += Double.parseDouble(itemPrices.get(iu).substring(1)) - Double.parseDouble(file.get(0).getPrice());
                            double GCTaxp = Double.parseDouble(itemCustomTaxes.get(iu));
                            String GCTax = "";
                            if (GCTaxp > 0.00) {
                                GCTax = itemCustomTaxes.get(iu);
                            } else {
                                GCTax = defaultDeliveryFee;
                            }
                            Double dd = computeRemainingAmount(itemPrices.get(iu).substring(1), GCTax, file.get(0).getPrice());
                            dd10 = PriceCalculator.sum(dd10, dd);
                            cartStore.deleteItem(itemIds.get(iu));
                        } else {
                            itemsAmount = AmountAdder.addAmount(itemPrices.get(iu), 1, itemsAmount);
                            double GCTaxp = Double.parseDouble(itemCustomTaxes.get(iu));
                            String GCTax = "";
                            if (GCTaxp > 0.00) {
                                GCTax = itemCustomTaxes.get(iu);
                            } else {
                                GCTax = defaultDeliveryFee;
                            }
                            Double dd1 = computePercentage(itemPrices.get(iu).substring(1), GCTax);
                            dd10 = PriceCalculator.sum(dd10, dd1);
                        }
                    }
                }

                ArrayList<CartItem> file = (ArrayList<CartItem>) cartStore.getDeductions();
                if (file.size() != 0) {
                    for (CartItem f : file) {
                        subtotal = subtotal - Double.parseDouble(f.getPrice());
                    }
                }

                deliveryCharge = OrderSession.getDeliveryCharge();
                minimumDeliveryAmount = OrderSession.getMinimumDeliveryAmount();
                extraChargeType = OrderSession.getExtraChargeType();
                extraCharge = OrderSession.getExtraCharge();
                if (extraCharge == null) {

                    extraChargeType = "0";
                    extraCharge = "0";
                }
                freeDeliveryThreshold = OrderSession.getFreeDeliveryThreshold();
                if (minimumDeliveryAmount != null) {
                    if (!minimumDeliveryAmount.equalsIgnoreCase("")) {
                        if (minimumDeliveryAmount.contains(",")) {
                            minimumDeliveryAmount = minimumDeliveryAmount.replaceAll(",", "");
                        }
                        if (subtotal < Double.parseDouble(minimumDeliveryAmount)) {
                            AlertHelper.show(getApplicationContext(),
                                    "This Restaurant accepts Delivery Orders beyond "
                                            + currencySymbol
                                            + String.format("%.02f", Double.valueOf(minimumDeliveryAmount)), fontStyle);

                            if (extraChargeType != null && !extraChargeType.equalsIgnoreCase("0")) {
                                extraChargeRow.setVisibility(View.VISIBLE);
                            }

                        } else {
                            deliveryChargeRow.setVisibility(View.VISIBLE);

                            if (extraChargeType != null && !extraChargeType.equalsIgnoreCase("0")) {
                                extraChargeRow.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        deliveryChargeRow.setVisibility(View.VISIBLE);

                        if (extraChargeType != null && !extraChargeType.equalsIgnoreCase("0")) {
                            extraChargeRow.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    deliveryChargeRow.setVisibility(View.VISIBLE);
                    if (extraChargeType != null && !extraChargeType.equalsIgnoreCase("0")) {
                        extraChargeRow.setVisibility(View.VISIBLE);
                    }
                }

                TextViewFormatter.appendFormattedText("%.02f", new Object[]{subtotal},
                        new StringBuilder().append(currencySymbol), subtotalText);

                if (deliveryCharge != null) {
                    if (!deliveryCharge.equalsIgnoreCase("")) {
                        TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.parseDouble(deliveryCharge)},
                                new StringBuilder().append(currencySymbol), deliveryChargeText);
                        if ((extraChargeType != null && extraCharge != null)) {
                            LabelValueBinder.setText(new StringBuilder().append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(extraCharge))), extraChargeText);
                        }
                    } else {
                        deliveryCharge = "0.00";
                        LabelValueBinder.setText(new StringBuilder().append(currencySymbol),
                                String.format("%.02f", Double.valueOf(Double.parseDouble(deliveryCharge))), deliveryChargeText);
                    }
                } else {
                    deliveryCharge = "0.00";
                    LabelValueBinder.setText(new StringBuilder().append(currencySymbol),
                            String.format("%.02f", Double.valueOf(Double.parseDouble(deliveryCharge))), deliveryChargeText);

                }

                if (dd10 != null) {

                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{dd10},
                            new StringBuilder().append(currencySymbol), taxText);
                } else {
                    defaultDeliveryFee = "0.00";
                }

                if (defaultDeliveryFee.equals("0.00")) {
                    total = subtotal;
                    total = Double.parseDouble(String.format("%.02f", Double.valueOf(total)));
                } else {
                    total = subtotal + dd10;
                    total = Double.parseDouble(String.format("%.02f", Double.valueOf(total)));
                }

                if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") &&
                        !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {

                    tipRow.setVisibility(View.GONE);
                    taxRow.setVisibility(View.GONE);
                    feeRow.setVisibility(View.VISIBLE);
                    double convFee;
                    if (convenienceType.equalsIgnoreCase("% Convenience")) {
                        convFee = PercentCalculator.percentOf(convenienceFee, subtotal, 100.0);
                    } else
                        convFee = Double.parseDouble(convenienceFee);

                    convFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convFee)));

                    double withTax = dd10 + subtotal;
                    double withDelivery = Double.parseDouble(deliveryCharge) + withTax;
                    double percentAgeTip = (Double.parseDouble(extraCharge) + withDelivery + convFee) * 0.00 / 100;

                    percentAgeTip = NumberFormatter.formatAndAdd("%.02f",
                            new Object[]{
                                    percentAgeTip}, convFee);
                    percentAgeTip = NumberFormatter.formatAndAdd("%.02f",
                            new Object[]{
                                    percentAgeTip}, 0.0);

                    percentAgeTip = Double.parseDouble(String.format("%.02f", Double.valueOf(percentAgeTip)));

                    String c = String.format("%.02f", Double.valueOf(percentAgeTip));

                    TextAppender.appendText(new StringBuilder(), currencySymbol, c, convenienceFeeView);

                    String b5 = String.format("%.02f", PriceCalculator.sum(dd10, percentAgeTip));

                    TextAppender.appendText(new StringBuilder(), currencySymbol, b5, taxWithFeeText);

                    OrderSession.setConvenienceFee(convenienceFee);
                    OrderSession.setTipAmount(String.valueOf(0.0));
                    OrderSession.setTipPercent(String.valueOf(0.0));
                    OrderSession.setTaxAmount(String.valueOf(0.0));
                    total = total + percentAgeTip;
                    total = Double.parseDouble(String.format("%.02f", Double.valueOf(total)));

                } else {
                    tipRow.setVisibility(View.GONE);

                }

                if (freeDeliveryThreshold != null && !freeDeliveryThreshold.equalsIgnoreCase("")) {
                    if (freeDeliveryThreshold.contains(",")) {
                        freeDeliveryThreshold = freeDeliveryThreshold.replaceAll(",", "");
                    }

                    // delivery is free once the total reaches the threshold
                    if (Double.parseDouble(freeDeliveryThreshold) > 0 && !(total < Double.parseDouble(freeDeliveryThreshold))) {
                        deliveryCharge = "0.00";
                    } else {
                        total = total + Double.parseDouble(deliveryCharge);
                        total = Double.parseDouble(extraCharge) + total;
                    }

                    total = Double.parseDouble(String.format("%.02f", Double.valueOf(total)));

                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.parseDouble(deliveryCharge)},
                            new StringBuilder().append(currencySymbol), deliveryChargeText);

                    if ((extraChargeType != null && extraCharge != null)) {

                        TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.parseDouble(extraCharge)},
                                new StringBuilder().append(currencySymbol), extraChargeText);
                    }

                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{total},
                            new StringBuilder().append(currencySymbol), totalText);

                } else {
                    freeDeliveryThreshold = "0.00";
                }

                // a discount is applied: taxes and totals are computed again with it
                if (discountState == 1) {
                    Double T_o_1 = Double.parseDouble(discountValue);

                    String c = String.format("%.02f", T_o_1);

                    Double dd110 = 0.0;
                    cartStore.resetItems();
                    for (int iu = 0; iu < itemPrices.size(); iu++) {

                        if (itemTaxes.get(iu).equalsIgnoreCase("false")) {
                            ArrayList<CartItem> file1 = (ArrayList<CartItem>) cartStore.getFreeItems(itemIds.get(iu), "true");
                            if (file1.size() != 0) {
                                Double add2 = Double.parseDouble(itemPrices.get(iu).substring(1)) - Double.parseDouble(file1.get(0).getPrice());
                                String a8 = computeUserDiscount(discountType, discountSource, c, add2, T_o_1, subtotal);
                                itemsAmount = itemsAmount + add2;

                                double GCTaxp = Double.parseDouble(itemCustomTaxes.get(iu));

                                String GCTax = "";

                                if (GCTaxp > 0.00) {
                                    GCTax = itemCustomTaxes.get(iu);

                                } else {
                                    GCTax = defaultDeliveryFee;
                                }
                                double dd1 = computeDiscount(add2, GCTax, a8);

                                dd110 = PriceCalculator.sum(dd110, dd1);
                                cartStore.deleteItem(file1.get(0).getId());
                            } else {
                                Double add2 = Double.parseDouble(itemPrices.get(iu).substring(1));
                                String a2 = computeUserDiscount(discountType, discountSource, c, add2, T_o_1, subtotal);
                                itemsAmount = itemsAmount + add2;
                                String GCCode1;
                                String GCTax;
                                if (Double.parseDouble(itemCustomTaxes.get(iu)) > 0.00) {
                                    GCCode1 = itemPrices.get(iu).substring(1);
                                    GCTax = itemCustomTaxes.get(iu);
                                } else {
                                    GCCode1 = itemPrices.get(iu).substring(1);
                                    GCTax = defaultDeliveryFee;
                                }

                                Double dd1 = computeNetAmount(GCCode1, GCTax, a2);
                                dd110 = PriceCalculator.sum(dd110, dd1);
                            }

                        }

                    }

                    if ((dd110 != null)) {

                        TextViewFormatter.appendFormattedText("%.02f", new Object[]{dd110},
                                new StringBuilder().append(currencySymbol), taxText);
                    } else {
                        defaultDeliveryFee = "0.00";
                        TextAppender.appendText(new StringBuilder(), currencySymbol, "0.00", taxText);
                    }

                    String gcTaxStr1 = TextViewUtils.getTextFrom(taxText, 1);
                    String minchrgStr1 = TextViewUtils.getTextFrom(deliveryChargeText, 1);

                    if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") &&
                            !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {

                        tipRow.setVisibility(View.GONE);
                        taxRow.setVisibility(View.GONE);
                        feeRow.setVisibility(View.VISIBLE);
                        if (discountType.equalsIgnoreCase("$ Amount")
                                && discountSource.equalsIgnoreCase("User Discount")) {
                            if (subtotal < Double.parseDouble(c)) {

                                if (couponType.equalsIgnoreCase("1")) {
                                    discountAmount = String.valueOf(subtotal);
                                } else if (couponType.equalsIgnoreCase("2")) {

                                    discountAmount = String.valueOf(categoryTotal);
                                } else if (couponType.equalsIgnoreCase("3")) {
                                    discountAmount = String.valueOf(itemTotal);
                                } else {
                                    discountAmount = c;
                                }

                            } else {
                                discountAmount = c;
                            }

                            LabelValueBinder.setText(new StringBuilder("-").append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")
                                && discountSource.equalsIgnoreCase("User Discount")) {

                            if (couponType.equalsIgnoreCase("1")) {
                                discountAmount = String.valueOf(T_o_1 * subtotal / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountAmount = String.valueOf(T_o_1 * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountAmount = String.valueOf(T_o_1 * itemTotal / 100);
                            }

                            LabelValueBinder.setText(new StringBuilder("-").append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;

                        } else if (discountType.equalsIgnoreCase("$ Amount")) {
                            discountAmount = c;
                            LabelValueBinder.setText(new StringBuilder("+").append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")) {

                            if (couponType.equalsIgnoreCase("1")) {
                                discountAmount = String.valueOf(T_o_1 * subtotal / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountAmount = String.valueOf(T_o_1 * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountAmount = String.valueOf(T_o_1 * itemTotal / 100);
                            }

                            LabelValueBinder.setText(new StringBuilder("+").append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;

                        }
                        OrderSession.ensureSession();
                        OrderSession.setDiscountLabel(discountText.getText().toString());

                        if (discountAmount != null) {
                            OrderSession.setDiscountAmount(String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))));
                        } else {
                            OrderSession.setDiscountAmount("0.00");
                        }

                        double convFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            double MixAmt = subtotal - Double.parseDouble(discountAmount);
                            convFee = PercentCalculator.percentOf(convenienceFee, MixAmt, 100.0);

                        } else
                            convFee = Double.parseDouble(convenienceFee);

                        convFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convFee)));
                        double discountedSubtotal = subtotal - Double.parseDouble(discountAmount);
                        double withTax = dd110 + discountedSubtotal;
                        double withDelivery = Double.parseDouble(deliveryCharge) + withTax;
                        double percentAgeTip = (Double.parseDouble(extraCharge) + withDelivery + convFee) * 0.00 / 100;

                        percentAgeTip = NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{
                                        percentAgeTip}, convFee);
                        percentAgeTip = NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{
                                        percentAgeTip}, 0.0);

                        percentAgeTip = Double.parseDouble(String.format("%.02f", Double.valueOf(percentAgeTip)));

                        String c1 = String.format("%.02f", Double.valueOf(percentAgeTip));

                        TextAppender.appendText(new StringBuilder(), currencySymbol, c1, convenienceFeeView);

                        String b6 = String.format("%.02f", PriceCalculator.sum(dd110, percentAgeTip));

                        TextAppender.appendText(new StringBuilder(), currencySymbol, b6, taxWithFeeText);

                        OrderSession.setConvenienceFee(convenienceFee);
                        OrderSession.setTipAmount(String.valueOf(0.0));
                        OrderSession.setTipPercent(String.valueOf(0.0));
                        OrderSession.setTaxAmount(String.valueOf(0.0));

                        String totalStr;
                        if (discountSource.equalsIgnoreCase("User Discount")) {
                            double chargesTotal = DoubleParser.parseAndAdd(minchrgStr1, DoubleParser.parseAndAdd(gcTaxStr1, subtotal));
                            totalStr = String.format("%.02f", ParsedNumbers.parseAndSum(extraCharge, chargesTotal, percentAgeTip)
                                    - Double.parseDouble(String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount)))));
                        } else {
                            double chargesTotal = DoubleParser.parseAndAdd(minchrgStr1, DoubleParser.parseAndAdd(gcTaxStr1, subtotal));
                            double withCharges = ParsedNumbers.parseAndSum(extraCharge, chargesTotal, percentAgeTip);
                            totalStr = String.format("%.02f", Double.parseDouble(String.format("%.02f",
                                    Double.valueOf(Double.parseDouble(discountAmount)))) + withCharges);
                        }

                        String totalFormatted = String.format("%.02f", Double.valueOf(Double.valueOf(totalStr).doubleValue()));
                        TextAppender.appendText(new StringBuilder(), currencySymbol, totalFormatted, totalText);
                        if (totalText.getText().toString().contains(".")) {
                            return;
                        }
                        LabelValueBinder.setText(new StringBuilder().append(totalText.getText().toString()), "", totalText);

                    } else {
                        tipRow.setVisibility(View.GONE);

                        if (discountType.equalsIgnoreCase("$ Amount")
                                && discountSource.equalsIgnoreCase("User Discount")) {
                            if (subtotal < Double.parseDouble(c)) {

                                if (couponType.equalsIgnoreCase("1")) {
                                    discountAmount = String.valueOf(subtotal);
                                } else if (couponType.equalsIgnoreCase("2")) {

                                    discountAmount = String.valueOf(categoryTotal);
                                } else if (couponType.equalsIgnoreCase("3")) {
                                    discountAmount = String.valueOf(itemTotal);
                                } else {
                                    discountAmount = c;
                                }

                            } else {
                                discountAmount = c;
                            }

                            LabelValueBinder.setText(new StringBuilder("-").append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")
                                && discountSource.equalsIgnoreCase("User Discount")) {

                            if (couponType.equalsIgnoreCase("1")) {
                                discountAmount = String.valueOf(T_o_1 * subtotal / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountAmount = String.valueOf(T_o_1 * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountAmount = String.valueOf(T_o_1 * itemTotal / 100);
                            }

                            LabelValueBinder.setText(new StringBuilder("-").append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;

                        } else if (discountType.equalsIgnoreCase("$ Amount")) {
                            discountAmount = c;
                            LabelValueBinder.setText(new StringBuilder("+").append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")) {

                            if (couponType.equalsIgnoreCase("1")) {
                                discountAmount = String.valueOf(T_o_1 * subtotal / 100);
                            } else if (couponType.equalsIgnoreCase("2")) {
                                discountAmount = String.valueOf(T_o_1 * categoryTotal / 100);
                            } else if (couponType.equalsIgnoreCase("3")) {
                                discountAmount = String.valueOf(T_o_1 * itemTotal / 100);
                            }

                            LabelValueBinder.setText(new StringBuilder("+").append(currencySymbol),
                                    String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;

                        }

                        OrderSession.ensureSession();
                        OrderSession.setDiscountLabel(discountText.getText().toString());
                        if (discountAmount != null) {
                            OrderSession.setDiscountAmount(String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount))));
                        } else {
                            OrderSession.setDiscountAmount("0.00");
                        }

                        String totalStr;
                        if (discountSource.equalsIgnoreCase("User Discount")) {
                            double chargesTotal = DoubleParser.parseAndAdd(minchrgStr1, DoubleParser.parseAndAdd(gcTaxStr1, subtotal));
                            totalStr = String.format("%.02f", Double.parseDouble(extraCharge) + chargesTotal
                                    - Double.parseDouble(String.format("%.02f", Double.valueOf(Double.parseDouble(discountAmount)))));
                        } else {
                            double chargesTotal = DoubleParser.parseAndAdd(minchrgStr1, DoubleParser.parseAndAdd(gcTaxStr1, subtotal));
                            double withCharges = Double.parseDouble(extraCharge) + chargesTotal;
                            totalStr = String.format("%.02f", Double.parseDouble(String.format("%.02f",
                                    Double.valueOf(Double.parseDouble(discountAmount)))) + withCharges);
                        }
                        String totalFormatted = String.format("%.02f", Double.valueOf(Double.valueOf(totalStr).doubleValue()));
                        TextAppender.appendText(new StringBuilder(), currencySymbol, totalFormatted, totalText);
                        if (totalText.getText().toString().contains(".")) {
                            return;
                        }
                        LabelValueBinder.setText(new StringBuilder().append(totalText.getText().toString()), "", totalText);

                    }

                } else {
                    LabelValueBinder.setText(new StringBuilder().append(currencySymbol),
                            String.format("%.02f", Double.valueOf(total)), totalText);
                }
            } else if (zoneDialogEnabled) {

                zoneDialogEnabled = false;
                OrderSession.ensureSession();
                AlertDialog.Builder deliveryZoneDialog = new AlertDialog.Builder(this);
                LayoutInflater layout = this.getLayoutInflater();
                View Flipview = layout.inflate(R.layout.deliveryzone_address, null);
                deliveryZoneDialog.setView(Flipview);
                deliveryZoneDialog.setCancelable(false);
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                this.getWindow().setAttributes(lp);
                line1Input = (CustomAutoCompleteTextView) Flipview
                        .findViewById(R.id.DZoneLine1);
                line2Input = (EditText) Flipview
                        .findViewById(R.id.DZoneLine2);

                cityInput = (EditText) Flipview
                        .findViewById(R.id.DZoneCity);
                stateInput = (EditText) Flipview
                        .findViewById(R.id.DZoneState);
                zipInput = (EditText) Flipview
                        .findViewById(R.id.DZoneZip);

                LinearLayout linear = (LinearLayout) Flipview.findViewById(R.id.linear);
                TextView textView1 = (TextView) Flipview.findViewById(R.id.textView1);
                if (!tabColor.equalsIgnoreCase("")) {
                    line1Input.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress4 = (GradientDrawable) line1Input.getBackground();
                    Adress4.setColor(Color.TRANSPARENT);
                    Adress4.setStroke(2, Color.parseColor(tabColor));

                    line2Input.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress5 = (GradientDrawable) line2Input.getBackground();
                    Adress5.setColor(Color.TRANSPARENT);
                    Adress5.setStroke(2, Color.parseColor(tabColor));
                    cityInput.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress6 = (GradientDrawable) cityInput.getBackground();
                    Adress6.setColor(Color.TRANSPARENT);
                    Adress6.setStroke(2, Color.parseColor(tabColor));

                    stateInput.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress7 = (GradientDrawable) stateInput.getBackground();
                    Adress7.setColor(Color.TRANSPARENT);
                    Adress7.setStroke(2, Color.parseColor(tabColor));

                    zipInput.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress8 = (GradientDrawable) zipInput.getBackground();
                    Adress8.setColor(Color.TRANSPARENT);
                    Adress8.setStroke(2, Color.parseColor(tabColor));

                }

                addressCheckButton = checkZoneButton = (Button) Flipview.findViewById(R.id.DZoneCheckBtn);

                addressSearchButton = (ImageView) Flipview
                        .findViewById(R.id.DZonesearchaddress);
                final Spinner myAddressSpin = (Spinner) Flipview.findViewById(R.id.MySavedAddress);

                ImageView cancel = (ImageView) Flipview.findViewById(R.id.closealert);
                cancel.setVisibility(View.VISIBLE);

                if (!headerElevation.equalsIgnoreCase("")) {
                    if (headerElevation.equalsIgnoreCase("true")) {

                        textView1.setVisibility(View.VISIBLE);

                        if (!elevatedHeaderColor.equalsIgnoreCase("")) {

                            linear.setBackground(DrawableFactory.solid(elevatedHeaderColor));
                            linear.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                        }

                        if (!headerFontStyle.equalsIgnoreCase("")) {

                            String headerFontPath = null;
                            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                                headerFontPath = "fonts/arial.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                                headerFontPath = "fonts/courier new.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                                headerFontPath = "fonts/georgia regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                headerFontPath = "fonts/times new roman regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                headerFontPath = "fonts/Trebuchet MS.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                                headerFontPath = "fonts/verdana regular.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                                headerFontPath = "fonts/cambria.ttf";
                            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                headerFontPath = "fonts/franklin gothic book.ttf";
                            }

                            textView1.setTypeface(headerFontPath == null ? null : Typeface.createFromAsset(getAssets(), headerFontPath));

                        }

                        if (!headerTextColor.equalsIgnoreCase("")) {

                            textView1.setTextColor(Color.parseColor(headerTextColor));
                        }
                    } else {
                        textView1.setVisibility(View.INVISIBLE);

                        if (!headerColor.equalsIgnoreCase("")) {

                            linear.setBackground(DrawableFactory.solid(headerColor));
                            linear.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        }

                    }

                } else {
                    textView1.setVisibility(View.INVISIBLE);

                    if (!headerColor.equalsIgnoreCase("")) {

                        linear.setBackground(DrawableFactory.solid(headerColor));
                        linear.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    }

                }

                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }

                    inputTypeface = TextUtils.isEmpty(fontPath) ? null : Typeface.createFromAsset(getAssets(), fontPath);
                    line1Input.setTypeface(inputTypeface);
                    line2Input.setTypeface(inputTypeface);
                    cityInput.setTypeface(inputTypeface);
                    stateInput.setTypeface(inputTypeface);
                    zipInput.setTypeface(inputTypeface);
                }

                if (!inputTextColor.equalsIgnoreCase("")) {
                    line1Input.setTextColor(Color.parseColor(inputTextColor));
                    line2Input.setTextColor(Color.parseColor(inputTextColor));
                    cityInput.setTextColor(Color.parseColor(inputTextColor));
                    stateInput.setTextColor(Color.parseColor(inputTextColor));
                    zipInput.setTextColor(Color.parseColor(inputTextColor));
                }

                if (!buttonFontStyle.equalsIgnoreCase("")) {
                    String buttonFontPath = null;
                    if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                        buttonFontPath = "fonts/courier new.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                        buttonFontPath = "fonts/georgia regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                        buttonFontPath = "fonts/times new roman regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                        buttonFontPath = "fonts/verdana regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                        buttonFontPath = "fonts/cambria.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFontPath = "fonts/franklin gothic book.ttf";
                    }

                    Typeface buttonTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(), buttonFontPath);
                    checkZoneButton.setTypeface(buttonTypeface);
                }
                if (!tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        checkZoneButton.setTextColor(Color.parseColor(buttonTextColor));

                    // fails early when the alpha setting is malformed
                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                    checkZoneButton.setBackground(DrawableFactory.rounded(this, tabColor, buttonStrokeColor, 8));
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, checkZoneButton);
                    }
                }

                final PlacesAutocompleteAdapter dataAdapter = new PlacesAutocompleteAdapter(
                        SubmitOrder.this, R.layout.autocomplete_list_item);
                line1Input.setAdapter(dataAdapter);
                line1Input.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        OrderSession.selectedAddressId = null;
                        zipInput.setText("");
                        cityInput.setText("");
                        stateInput.setText("");
                        line1Input.setText("");
                        line1Input.setFocusableInTouchMode(true);
                        line2Input.setFocusableInTouchMode(true);
                        cityInput.setFocusableInTouchMode(true);
                        stateInput.setFocusableInTouchMode(true);
                        zipInput.setFocusableInTouchMode(true);
                        String str = ((TextView) v).getText().toString();

                        try {

                            String[] separated = str.split(",");
                            line1Input.setText("");

                            if (separated.length == 1) {
                                line1Input.setText(str);
                            }
                            if (separated.length == 2) {
                                line1Input.setText(str.substring(0, str.lastIndexOf(",")));
                            }
                            if (separated.length == 3) {

                                str = str.substring(0, str.lastIndexOf(","));
                                String State_2 = str.substring(str.lastIndexOf(",") + 1);
                                str = str.substring(0, str.lastIndexOf(","));
                                String city_2 = str.substring(str.lastIndexOf(",") + 1);

                                cityInput.setText(city_2.trim());
                                stateInput.setText(State_2.trim());

                            }

                            if (separated.length > 3) {
                                str = str.substring(0, str.lastIndexOf(","));
                                String State_2 = str.substring(str.lastIndexOf(",") + 1);
                                String l1 = str.substring(0, str.lastIndexOf(","));
                                String city_2 = l1.substring(l1.lastIndexOf(",") + 1);
                                l1 = l1.substring(0, l1.lastIndexOf(","));
                                line1Input.setText(l1);

                                cityInput.setText(city_2.trim());
                                stateInput.setText(State_2.trim());

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                });

                checkZoneButton.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View arg0, MotionEvent event) {
                        if (tabColor.equalsIgnoreCase(""))
                            return false;
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                            checkZoneButton.setBackground(DrawableFactory.roundedPressed(SubmitOrder.this, tabColor, buttonPressedColor, 8));
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (!buttonTextColor.equalsIgnoreCase(""))
                                checkZoneButton.setTextColor(Color.parseColor(buttonTextColor));
                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                            checkZoneButton.setBackground(DrawableFactory.rounded(SubmitOrder.this, tabColor, buttonStrokeColor, 8));
                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                buttonClick.setFillAfter(true);
                                checkZoneButton.startAnimation(buttonClick);

                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!buttonTextColor.equalsIgnoreCase(""))
                                checkZoneButton.setTextColor(Color.parseColor(buttonTextColor));
                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                            checkZoneButton.setBackground(DrawableFactory.rounded(SubmitOrder.this, tabColor, buttonStrokeColor, 8));
                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                buttonClick.setFillAfter(true);
                                checkZoneButton.startAnimation(buttonClick);

                            }
                        }
                        return false;
                    }
                });

                // prefill from the last known address, otherwise look up the current location
                if (orderId == null) {

                    SharedPreferences preferences = getSharedPreferences("Lat&Long", Context.MODE_PRIVATE);
                    String add = preferences.getString("USERADDRESS", "");

                    if (add.contains(",")) {
                        String[] temp;
                        temp = add.split(", ");
                        line1Input.setText(temp[0]);
                        try {
                            Geocoder geoCoder = new Geocoder(
                                    this, Locale.getDefault());
                            List<Address> address = geoCoder.getFromLocationName(
                                    add, 1);
                            if (address.size() > 0) {
                                String ct = address.get(0).getLocality();
                                String st = address.get(0).getAdminArea();
                                String zp = address.get(0).getPostalCode();
                                stateInput.setText(st);
                                cityInput.setText(ct);
                                zipInput.setText(zp);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            requestLocationPermission();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    try {
                        requestLocationPermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                myAddressSpin.setVisibility(View.GONE);
                if (userId != null) {
                    savedAddresses.clear();
                    savedAddressOptions.clear();
                    try {
                        AppController.showLoading(SubmitOrder.this);

                        String urlJsonObj = getString(R.string.production_url) + "Services/UserService.svc/json/" +
                                "GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY";
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Action", "UserAddresses");
                        jsonObject.put("UserId", userId);

                        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST,
                                urlJsonObj,
                                jsonObject,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            JSONArray userDetailsArray = response.getJSONArray("UserAllAddressesListByUserId");
                                            if (userDetailsArray.length() == 0) {
                                                AppController.hideLoading();
                                                myAddressSpin.setVisibility(View.GONE);
                                                OrderSession.selectedAddressId = null;
                                            } else {
                                                String Line2 = "", AddressType = "", Line1 = "", City = "", State = "", Zip = "", AddressId = "";
                                                for (int i = 0; i < userDetailsArray.length(); i++) {
                                                    JSONObject c = userDetailsArray.getJSONObject(i);
                                                    if (!c.isNull("Line2") && !TextUtils.isEmpty(c.getString("Line2"))) {
                                                        Line2 = c.getString("Line2");
                                                    } else {
                                                        Line2 = "";
                                                    }
                                                    if (!c.isNull("AddressType") && !TextUtils.isEmpty(c.getString("AddressType"))) {
                                                        AddressType = c.getString("AddressType");
                                                    } else {
                                                        AddressType = "";
                                                    }
                                                    if (!c.isNull("Line1") && !TextUtils.isEmpty(c.getString("Line1"))) {
                                                        Line1 = c.getString("Line1");
                                                    } else {
                                                        Line1 = "";
                                                    }
                                                    if (!c.isNull("City") && !TextUtils.isEmpty(c.getString("City"))) {
                                                        City = c.getString("City");
                                                    } else {
                                                        City = "";
                                                    }
                                                    if (!c.isNull("State") && !TextUtils.isEmpty(c.getString("State"))) {
                                                        State = c.getString("State");
                                                    } else {
                                                        State = "";
                                                    }
                                                    if (!c.isNull("Zip") && !TextUtils.isEmpty(c.getString("Zip"))) {
                                                        Zip = c.getString("Zip");
                                                    } else {
                                                        Zip = "";
                                                    }
                                                    if (!c.isNull("AddressId1") && !TextUtils.isEmpty(c.getString("AddressId1"))) {
                                                        AddressId = c.getString("AddressId1");
                                                    } else {
                                                        AddressId = "";
                                                    }

                                                    if (!Line1.equalsIgnoreCase("")) {
                                                        lastSavedAddress = (AddressType + ": ") + (Line1 + ", ") + (Line2 + ", ") + (City + ", ") + (State + ", ") + (Zip + ", ") + AddressId;
                                                        savedAddresses.add(lastSavedAddress);
                                                    }
                                                }
                                                AppController.hideLoading();
                                                if (savedAddresses.size() == 0) {
                                                    myAddressSpin.setVisibility(View.GONE);
                                                    OrderSession.selectedAddressId = null;
                                                } else {
                                                    String[] arr = new String[savedAddresses.size()];
                                                    savedAddresses.toArray(arr);
                                                    String listString = "-My Saved Address-";
                                                    savedAddressOptions.add(listString);
                                                    savedAddressOptions.addAll(1, savedAddresses);

                                                    if (savedAddressOptions.size() == 0) {
                                                        myAddressSpin.setVisibility(View.GONE);
                                                        OrderSession.selectedAddressId = null;
                                                    } else {
                                                        myAddressSpin.setVisibility(View.VISIBLE);
                                                    }
                                                    AddressAdapter ADDadapter = new AddressAdapter(SubmitOrder.this, savedAddressOptions);
                                                    myAddressSpin.setAdapter(ADDadapter);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            AppController.hideLoading();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        AppController.hideLoading();
                                    }
                                });

                        request.setRetryPolicy(new DefaultRetryPolicy(
                                0,
                                1,
                                1.0f));

                        AppController.getInstance().addToRequestQueue(request);

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppController.hideLoading();
                    }
                } else {
                    OrderSession.setUserAddress(null);
                }

                myAddressSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(myAddressSpin.getWindowToken(), 0);

                        if (savedAddressOptions.get(position).equalsIgnoreCase("-My Saved Address-")) {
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

                            String selectedValue = savedAddressOptions.get(position);
                            if (selectedValue.contains(":")) {
                                String[] separated = selectedValue.split(":");
                                selectedValue = separated[1];
                            }

                            if (selectedValue.contains(",")) {
                                String[] temp;
                                temp = selectedValue.split(", ");
                                line1Input.setText(temp[0]);
                                if (temp[1].trim() == null || temp[1].trim().isEmpty()) {
                                    line2Input.setText("");
                                    line2Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                } else
                                    line2Input.setText(temp[1]);
                                cityInput.setText(temp[2]);
                                stateInput.setText(temp[3]);
                                zipInput.setText(temp[4]);
                                OrderSession.selectedAddressId = null;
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
                                OrderSession.selectedAddressId = null;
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
                    public void onClick(View v) {
                        addressSearchButton.setEnabled(false);
                        if (Internet_Service.isConnected) {
                            try {
                                requestLocationPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            DialogHelper.showNoInternet(SubmitOrder.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor,
                                    buttonStrokeColor, buttonAlpha, buttonPressedColor);
                            DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DialogHelper.isOnline(SubmitOrder.this)) {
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

                checkZoneButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        canSubmit = true;
                        checkZoneButton.setEnabled(false);
                        if (line1Input.getText().toString().trim().length() == 0) {
                            checkZoneButton.setEnabled(true);
                            line1Input.setError(Html
                                    .fromHtml("<font color='red'>Enter Line1</font>"));
                        }

                        if (TextLengthHelper.trimmedLength(cityInput) == 0) {

                            checkZoneButton.setEnabled(true);
                            cityInput.setError(Html
                                    .fromHtml("<font color='red'>Enter City</font>"));

                        }

                        if (TextLengthHelper.trimmedLength(stateInput) == 0) {
                            checkZoneButton.setEnabled(true);
                            stateInput.setError(Html
                                    .fromHtml("<font color='red'>Enter State</font>"));

                        }

                        if (TextLengthHelper.trimmedLength(zipInput) == 0) {
                            checkZoneButton.setEnabled(true);
                            zipInput.setError(Html
                                    .fromHtml("<font color='red'>Enter Zip</font>"));

                        }

                        if (Internet_Service.isConnected) {
                            if ((line1Input.getText().toString().trim().length() != 0)
                                    && (TextLengthHelper.trimmedLength(cityInput) != 0)
                                    && (TextLengthHelper.trimmedLength(stateInput) != 0)) {

                                if ((TextLengthHelper.trimmedLength(zipInput) == 5)
                                        || (TextLengthHelper.trimmedLength(zipInput) == 6)) {

                                    checkZoneButton.setEnabled(false);
                                    checkDelivery(line1Input.getText().toString(),
                                            cityInput.getText().toString(), stateInput.getText()
                                                    .toString(), zipInput.getText()
                                                    .toString(), locationId);
                                } else {
                                    checkZoneButton.setEnabled(true);
                                    zipInput.setError(Html
                                            .fromHtml("<font color='red'>Enter valid Zip Code</font>"));

                                }

                            }
                        } else {

                            DialogHelper.showNoInternet(SubmitOrder.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor,
                                    buttonStrokeColor, buttonAlpha, buttonPressedColor);
                            DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DialogHelper.isOnline(SubmitOrder.this)) {
                                        DialogHelper.dialog.cancel();

                                        if ((line1Input.getText().toString().trim().length() != 0)
                                                && (TextLengthHelper.trimmedLength(cityInput) != 0)
                                                && (TextLengthHelper.trimmedLength(stateInput) != 0)) {

                                            if ((TextLengthHelper.trimmedLength(zipInput) == 5)
                                                    || (TextLengthHelper.trimmedLength(zipInput) == 6)) {

                                                checkZoneButton.setEnabled(false);
                                                checkDelivery(line1Input.getText().toString(),
                                                        cityInput.getText().toString(), stateInput.getText()
                                                                .toString(), zipInput.getText()
                                                                .toString(), locationId);
                                            } else {
                                                checkZoneButton.setEnabled(true);
                                                zipInput.setError(Html
                                                        .fromHtml("<font color='red'>Enter valid Zip Code</font>"));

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
                                        checkZoneButton.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }

                                    return true;
                                }
                            });
                        }
                    }

                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        zoneDialog.dismiss();
                        zoneDialogEnabled = true;
                        canSubmit = true;
                        for (int iuy = 0; iuy < addressList.size(); iuy++) {
                            addressList.get(iuy).selected = false;
                        }
                        if (addressList.size() != 1) {

                            if (orderId == null) {
                                addressList.get(selectedOptionIndex).selected = true;
                                selectedOptionName = addressList.get(selectedOptionIndex).name;
                                selectedOptionId = addressList.get(selectedOptionIndex).id;

                                OrderSession.orderTypeName = addressList.get(selectedOptionIndex).name;
                                OrderSession.orderTypeId = addressList.get(selectedOptionIndex).id;
                            }
                        } else {
                            addressList.get(selectedOptionIndex).selected = false;
                            selectedOptionName = null;
                            selectedOptionId = null;
                            OrderSession.orderTypeName = null;
                            OrderSession.orderTypeId = null;
                        }

                        if (addressList.size() == 1) {
                            addressGrid.setNumColumns(1);
                        } else {
                            addressGrid.setNumColumns(2);
                        }
                        OptionAdapter adapter = new OptionAdapter(SubmitOrder.this, addressList);

                        addressGrid.setAdapter(adapter);
                        adapter.listener = SubmitOrder.this;
                        setGridViewHeight(addressGrid);
                        SharedPreferences sharedpreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();

                        editor.putString("ORDERTYPE", "");
                        editor.commit();

                        deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                        pickupButton.setBackgroundResource(R.drawable.pickup_unselected);

                        if (addressList.size() != 1) {

                            if (Internet_Service.isConnected) {
                                if (orderId == null) {

                                    pickupButton.performClick();
                                }
                            } else {
                                DialogHelper.showNoInternet(SubmitOrder.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor,
                                        buttonStrokeColor, buttonAlpha, buttonPressedColor);
                                DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (DialogHelper.isOnline(SubmitOrder.this)) {
                                            DialogHelper.dialog.cancel();

                                            if (orderId == null) {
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

                addressDialog = zoneDialog = deliveryZoneDialog.create();
                zoneDialog.setCancelable(false);
                zoneDialog.show();
                zoneDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        zoneDialog.dismiss();
                        zoneDialogEnabled = true;
                        for (int iuy = 0; iuy < addressList.size(); iuy++) {
                            addressList.get(iuy).selected = false;
                        }
                        addressList.get(selectedOptionIndex).selected = true;
                        selectedOptionName = addressList.get(selectedOptionIndex).name;
                        selectedOptionId = addressList.get(selectedOptionIndex).id;

                        OrderSession.orderTypeName = addressList.get(selectedOptionIndex).name;
                        OrderSession.orderTypeId = addressList.get(selectedOptionIndex).id;

                        if (addressList.size() == 1) {
                            addressGrid.setNumColumns(1);
                        } else {
                            addressGrid.setNumColumns(2);
                        }

                        OptionAdapter adapter = new OptionAdapter(SubmitOrder.this, addressList);

                        addressGrid.setAdapter(adapter);

                        adapter.listener = SubmitOrder.this;
                        setGridViewHeight(addressGrid);

                        SharedPreferences sharedpreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("ORDERTYPE", null);
                        editor.commit();

                        deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                        pickupButton.setBackgroundResource(R.drawable.pickup_unselected);

                        if (Internet_Service.isConnected) {
                            pickupButton.performClick();
                        } else {
                            DialogHelper.showNoInternet(SubmitOrder.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor,
                                    buttonStrokeColor, buttonAlpha, buttonPressedColor);
                            DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DialogHelper.isOnline(SubmitOrder.this)) {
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
        }
    }
    public ArrayList<HashMap<String, String>> orderTypeSettings;
    public String fontStyle;
    public String headerFontStyle;
    public String activeValue;
    public String orderingValue;
    public String promoCodeId;
    public String logoVisible;
    public String titleVisible;
    public String cartNotes;
    public String deliveryAvailable;
    public String pickUpAvailable;
    public String payOnline;
    public String selectedOrderType = null;

    /**
     * Parses the "PickUpAdvancedSettingsByLocationId" array into orderTypeSettings, appends
     * selectable OrderOption entries to orderTypes, sets the delivery and pickup availability
     * strings, and binds the grid. orderTypes is appended to, not replaced, so it must already
     * exist and hold any options that should come first. Any JSONException is printed, and the
     * grid is then left as it was.
     */
    public void loadOrderTypes(JSONObject response) {
        orderTypeSettings = new ArrayList<>();
        OrderSession.getInstance();
        try {
            JSONArray jsonArray = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
            // With no settings, both delivery and pickup are marked unavailable. The grid still
            // shows whatever orderTypes already holds. The adapter listener and the height
            // adjustment are not set on this path.
            if (jsonArray.length() == 0) {
                deliveryAvailable = "false";
                pickUpAvailable = "false";
                // One option fills the row. Anything else, including zero, uses two columns.
                if (addressList.size() == 1) {
                    addressGrid.setNumColumns(1);
                } else {
                    addressGrid.setNumColumns(2);
                }
                OptionAdapter adapter = new OptionAdapter(this, addressList);
                addressGrid.setAdapter(adapter);
                fetchGeneralSettings();
                return;
            }
            OrderSession.getInstance();
            // This is the order type already stored in the session. Options whose name matches it
            // case-insensitively come up preselected.
            String savedOrderType = OrderSession.orderTypeName;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String optionId = "";
                String customOrderTypeName;
                if (jsonObject.has("CustomOrderTypeName")
                        && !TextUtils.isEmpty(jsonObject.getString("CustomOrderTypeName"))) {
                    customOrderTypeName = jsonObject.getString("CustomOrderTypeName");
                } else {
                    customOrderTypeName = "";
                }
                String dropDownOptions;
                if (!jsonObject.isNull("DropDownOptions")
                        && !TextUtils.isEmpty(jsonObject.getString("DropDownOptions"))) {
                    dropDownOptions = jsonObject.getString("DropDownOptions");
                } else {
                    dropDownOptions = "";
                }
                // Every setting is stored as a non-empty string or as "". The lookups in the
                // availability loop below can then call equalsIgnoreCase without a null check.
                String id = !jsonObject.isNull("Id") && !TextUtils.isEmpty(jsonObject.getString("Id"))
                        ? jsonObject.getString("Id") : "";
                String indicationMethod = !jsonObject.isNull("IndicationMethod")
                        && !TextUtils.isEmpty(jsonObject.getString("IndicationMethod"))
                        ? jsonObject.getString("IndicationMethod") : "";
                String isSettingsExist = !jsonObject.isNull("IsSettingsExist")
                        && !TextUtils.isEmpty(jsonObject.getString("IsSettingsExist"))
                        ? jsonObject.getString("IsSettingsExist") : "";
                String locationLabel = !jsonObject.isNull("LocationLabel")
                        && !TextUtils.isEmpty(jsonObject.getString("LocationLabel"))
                        ? jsonObject.getString("LocationLabel") : "";
                String orderType = !jsonObject.isNull("OrderType") && !TextUtils.isEmpty(jsonObject.getString("OrderType"))
                        ? jsonObject.getString("OrderType") : "";
                String specificLocation = !jsonObject.isNull("SpecificLocation")
                        && !TextUtils.isEmpty(jsonObject.getString("SpecificLocation"))
                        ? jsonObject.getString("SpecificLocation") : "";
                String textBoxInstructions = !jsonObject.isNull("TextBoxInstructions")
                        && !TextUtils.isEmpty(jsonObject.getString("TextBoxInstructions"))
                        ? jsonObject.getString("TextBoxInstructions") : "";
                String textboxRangeFrom = !jsonObject.isNull("TextboxRangeFrom")
                        && !TextUtils.isEmpty(jsonObject.getString("TextboxRangeFrom"))
                        ? jsonObject.getString("TextboxRangeFrom") : "";
                String textboxRangeTo;
                if (!jsonObject.isNull("TextboxRangeTo") && !TextUtils.isEmpty(jsonObject.getString("TextboxRangeTo"))) {
                    textboxRangeTo = jsonObject.getString("TextboxRangeTo");
                } else {
                    textboxRangeTo = "";
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("CustomOrderTypeName", customOrderTypeName);
                map.put("DropDownOptions", dropDownOptions);
                map.put("Id", id);
                map.put("IndicationMethod", indicationMethod);
                map.put("IsSettingsExist", isSettingsExist);
                map.put("LocationLabel", locationLabel);
                map.put("OrderType", orderType);
                map.put("SpecificLocation", specificLocation);
                map.put("TextBoxInstructions", textBoxInstructions);
                map.put("TextboxRangeFrom", textboxRangeFrom);
                map.put("TextboxRangeTo", textboxRangeTo);
                orderTypeSettings.add(map);

                // Only named, non-Shipping settings become selectable options. Shipping settings
                // are still kept in orderTypeSettings.
                if (!TextUtils.isEmpty(customOrderTypeName) && !customOrderTypeName.equalsIgnoreCase("Shipping")) {
                    OrderOption option = new OrderOption();
                    option.name = customOrderTypeName;
                    if (jsonObject.has("Id") && !TextUtils.isEmpty(jsonObject.getString("Id"))) {
                        optionId = jsonObject.getString("Id");
                    }
                    option.id = optionId;
                    // On a reorder, the selected option is also written back to OrderSession, so
                    // the session name and id follow the server's naming for that type. Outside a
                    // reorder, only the selected flag is set.
                    if (reorder != null) {
                        // An empty saved type leaves selected at the OrderOption default for every
                        // option.
                        if (!TextUtils.isEmpty(savedOrderType)) {
                            // A saved "PickUp" only selects among the built-in entries. Any
                            // built-in entry other than Delivery or Shipping counts as pickup.
                            // Non-built-in entries keep their default selection.
                            if (savedOrderType.equalsIgnoreCase("PickUp")) {
                                // the empty GUID marks the built-in order types
                                if (optionId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                    if (customOrderTypeName.equalsIgnoreCase("Delivery")
                                            || customOrderTypeName.equalsIgnoreCase("Shipping")) {
                                        option.selected = false;
                                    } else {
                                        option.selected = true;
                                        OrderSession.getInstance();
                                        OrderSession.orderTypeName = customOrderTypeName;
                                        OrderSession.orderTypeId = optionId;
                                    }
                                }
                            } else if (customOrderTypeName.equalsIgnoreCase("Pick Up")
                                    && savedOrderType.equalsIgnoreCase("PickUp")) {
                                option.selected = true;
                                OrderSession.getInstance();
                                OrderSession.orderTypeName = customOrderTypeName;
                                OrderSession.orderTypeId = optionId;
                            } else if (!customOrderTypeName.equalsIgnoreCase(savedOrderType)) {
                                option.selected = false;
                            } else {
                                option.selected = true;
                                OrderSession.getInstance();
                                OrderSession.orderTypeName = customOrderTypeName;
                                OrderSession.orderTypeId = optionId;
                            }
                        }
                    } else if (!customOrderTypeName.equalsIgnoreCase(savedOrderType)) {
                        option.selected = false;
                    } else {
                        option.selected = true;
                    }
                    addressList.add(option);
                }
            }
            // Availability is recomputed from scratch. For example, a built-in "Delivery" entry
            // sets deliveryAvailable to "true". A built-in entry named "Pick Up" sets
            // pickUpAvailable to "true". Custom entries with a non-empty Id affect neither flag.
            if (orderTypeSettings.size() != 0) {
                deliveryAvailable = "false";
                pickUpAvailable = "false";
                for (int i = 0; i < orderTypeSettings.size(); i++) {
                    if (orderTypeSettings.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
                            && orderTypeSettings.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        deliveryAvailable = "true";
                    } else if (!orderTypeSettings.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
                            && !orderTypeSettings.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")
                            && orderTypeSettings.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        pickUpAvailable = "true";
                    }
                }
            }
            if (addressList.size() == 1) {
                addressGrid.setNumColumns(1);
            } else {
                addressGrid.setNumColumns(2);
            }
            OptionAdapter adapter = new OptionAdapter(this, addressList);
            addressGrid.setAdapter(adapter);
            // The listener is set after setAdapter. Selection callbacks therefore reach this
            // activity only once the grid is bound.
            adapter.listener = this;
            // The grid height is sized to its rows so that it shows every option inside the
            // surrounding layout.
            setGridViewHeight(addressGrid);
            fetchGeneralSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one request per cart item to read its Active, PickUp and Ordering flags. When the
     * number of processed responses equals the number of items, it either shows which items block
     * the chosen order type or starts OrderSubmitTask. itemNames and itemIds must be parallel and
     * of equal length. The progress dialog is expected to be showing already and is dismissed on
     * each failure path.
     */
    public void checkCartItemsAvailability() {
        try {
            StringBuffer inactiveItems = new StringBuffer();
            StringBuffer noPickUpItems = new StringBuffer();
            StringBuffer noDeliveryItems = new StringBuffer();
            // The flags are cleared and the counter reset before any request is queued. The
            // callbacks of this run then only count and record their own results.
            activeFlags.clear();
            pickUpFlags.clear();
            orderingFlags.clear();
            completedRequests = 0;
            for (int i = 0; i < itemNames.size(); i++) {
                String itemName = itemNames.get(i);
                String url = getString(R.string.production_url)
                        + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
                JSONObject body = new JSONObject();
                // The item is looked up by id. The name at the same index is used only in the
                // messages shown to the user.
                body.put("Id", String.valueOf(itemIds.get(i)));
                body.put("Subject", "Item");
                // The JSON body carries the item id and the subject "Item".
                Request request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject result = (JSONObject) response;
                        try {
                            JSONArray menuList = result.getJSONArray("restuarantMenuList");
                            // When the server returns no menu entry for an item, the order is
                            // submitted right away. This does not wait for the other items, and
                            // the counter is not advanced.
                            if (menuList.length() == 0) {
                                submitButton.setEnabled(false);
                                new OrderSubmitTask().execute(new Void[0]);
                            } else {
                                // Missing, null or empty flags count as "false", which blocks the
                                // item.
                                for (int j = 0; j < menuList.length(); j++) {
                                    JSONObject jsonObject = menuList.getJSONObject(j);
                                    if (jsonObject.has("Ordering") && !jsonObject.isNull("Ordering")
                                            && !TextUtils.isEmpty(jsonObject.getString("Ordering"))) {
                                        orderingValue = jsonObject.getString("Ordering");
                                    } else {
                                        orderingValue = "false";
                                    }
                                    if (jsonObject.has("PickUp") && !jsonObject.isNull("PickUp")
                                            && !TextUtils.isEmpty(jsonObject.getString("PickUp"))) {
                                        pickUpValue = jsonObject.getString("PickUp");
                                    } else {
                                        pickUpValue = "false";
                                    }
                                    if (jsonObject.has("Active") && !jsonObject.isNull("Active")
                                            && !TextUtils.isEmpty(jsonObject.getString("Active"))) {
                                        activeValue = jsonObject.getString("Active");
                                    } else {
                                        activeValue = "false";
                                    }
                                    // Flags are recorded for every returned entry, and the
                                    // contains("false") checks below see all of them. The per-item
                                    // message text only uses the last entry's values.
                                    pickUpFlags.add(pickUpValue);
                                    activeFlags.add(activeValue);
                                    orderingFlags.add(orderingValue);
                                }
                                // An item can appear in more than one list. For example, an
                                // inactive item that is also not available for pickup is added to
                                // both inactiveItems and noPickUpItems.
                                if (activeValue.equalsIgnoreCase("false")) {
                                    inactiveItems.append(itemName + "\n");
                                }
                                if (pickUpValue.equalsIgnoreCase("false")) {
                                    noPickUpItems.append(itemName + "\n");
                                }
                                if (orderingValue.equalsIgnoreCase("false")) {
                                    noDeliveryItems.append(itemName + "\n");
                                }
                                // Responses arrive in any order. The count only marks how many
                                // items have been processed, not which ones.
                                completedRequests++;
                            }
                            // all cart items answered: either report the blocked ones or submit the order
                            if (completedRequests == itemNames.size()) {
                                Context context;
                                String message;
                                // The checks run in priority order: inactive items first, then
                                // pickup, then delivery. Only the first failing rule is reported,
                                // and the submit button is re-enabled so the user can edit the
                                // cart.
                                if (activeFlags.contains("false")) {
                                    AppController.dismissProgressDialog();
                                    submitButton.setEnabled(true);
                                    context = getApplicationContext();
                                    message = String.valueOf(inactiveItems) + ". Items are inactive, delete from Cart";
                                } else if (pickUpFlags.contains("false")
                                        && selectedOrderType.equalsIgnoreCase("PickUp")) {
                                    AppController.dismissProgressDialog();
                                    submitButton.setEnabled(true);
                                    context = getApplicationContext();
                                    message = String.valueOf(noPickUpItems) + ". Items in your cart are not available for PickUp";
                                } else {
                                    // The order is submitted unless some item disallows ordering
                                    // and the chosen type is "Delivery". For example, an item with
                                    // Ordering "false" still goes through when the type is
                                    // "PickUp". The button is disabled before submitting so a
                                    // second tap cannot start another submission.
                                    if (!orderingFlags.contains("false")
                                            || !selectedOrderType.equalsIgnoreCase("Delivery")) {
                                        submitButton.setEnabled(false);
                                        new OrderSubmitTask().execute(new Void[0]);
                                        return;
                                    }
                                    AppController.dismissProgressDialog();
                                    submitButton.setEnabled(true);
                                    context = getApplicationContext();
                                    message = String.valueOf(noDeliveryItems) + ". Items in your cart are not available for Delivery";
                                }
                                // The alert uses the application context and the screen's font
                                // style.
                                AlertHelper.show(context, message, fontStyle);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppController.dismissProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only closes the dialog. The counter never reaches the
                        // item count, so neither the alert nor the submission happens for that
                        // run.
                        AppController.dismissProgressDialog();
                        error.printStackTrace();
                    }
                });
                // Volley's arguments are the initial timeout in ms, the retry count and the
                // backoff multiplier. This request gets a 0 ms timeout, one retry and no growth in
                // the timeout between attempts.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                AppController.getInstance().addToRequestQueue(request);
            }
        } catch (Exception e) {
            AppController.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Back navigation starts the menu screen picked from the saved theme and forwards the full
     * user, branding and font state as extras. Each branch sends the same keys, so a new extra
     * must be added to all four intents.
     */
    @Override
    public void onBackPressed() {
        // The cart count is reduced to a flag. For example, 3 items become "1" and an empty cart
        // stays "0".
        String cartSz = Integer.toString(CartStore.items.size());
        if (cartSz.equalsIgnoreCase("0")) {
            cartSz = "0";
        } else {
            cartSz = "1";
        }
        OrderSession.getInstance();
        // Mode 0 is Context.MODE_PRIVATE. A missing ThemeStyle reads as "", which falls through to
        // the menu-theme branch.
        SharedPreferences themeSt = getSharedPreferences("Homesettings", 0);
        final String ThemeStyle = themeSt.getString("ThemeStyle", "");

        // These two theme styles return to the custom home screen instead of a menu list.
        if ((ThemeStyle.equalsIgnoreCase("Swagruha")) || (ThemeStyle.equalsIgnoreCase("Manorama"))) {

            Intent i = new Intent(SubmitOrder.this, CustomApp_Home.class);
            i.putExtra("CompanyName", companyName);
            i.putExtra("EMPLOYEEUSERID", employeeUserId);
            i.putExtra("EMPLOYEENAME", employeeName);
            i.putExtra("EMPLOYEEMAILID", employeeMailId);
            i.putExtra("UserId", userId);

            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", logo);
            i.putExtra("AddressId", addressId);
            i.putExtra("KEY_COMPANYID", companyId);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("bgColor", bgColor);
            i.putExtra("ForeColour", foreColour);
            i.putExtra("AppName", appName);
            i.putExtra("ButtonTextColor", buttonTextColor);
            i.putExtra("TabColor", tabColor);
            i.putExtra("HeaderTextColor", headerTextColor);
            i.putExtra("FontSize", fontSize);
            i.putExtra("FontStyle", fontStyle);
            i.putExtra("FontWeight", fontWeight);
            i.putExtra("ButtonFontSize", buttonFontSize);
            i.putExtra("ButtonFontStyle", buttonFontStyle);
            i.putExtra("ButtonFontWeight", buttonFontWeight);
            i.putExtra("HeaderFontSize", headerFontSize);
            i.putExtra("HeaderFontStyle", headerFontStyle);
            i.putExtra("HeaderFontWeight", headerFontWeight);
            i.putExtra("LocationId", locationId);
            i.putExtra("Cartsizevalue", cartSz);
            i.putExtra("TitleVisible", titleVisible);
            i.putExtra("LogoVisible", logoVisible);
            i.putExtra("REORDER", reorder);
            startActivity(i);
        } else {
            final SharedPreferences pref = getSharedPreferences("MenuColorssettings1", 0); // 0 - for private modes

            String MenuTheme = pref.getString("MenuTheme", "");

            // The build whose app_id equals app_id_lonestar always uses its own ordering screen,
            // whatever the saved menu theme is.
            if ((getString(R.string.app_id)).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                Intent i = new Intent(SubmitOrder.this, FoodOrderingLonestar.class);
                i.putExtra("CompanyName", companyName);
                i.putExtra("EMPLOYEEUSERID", employeeUserId);
                i.putExtra("EMPLOYEENAME", employeeName);
                i.putExtra("EMPLOYEEMAILID", employeeMailId);
                i.putExtra("UserId", userId);

                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", logo);
                i.putExtra("AddressId", addressId);
                i.putExtra("KEY_COMPANYID", companyId);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("bgColor", bgColor);
                i.putExtra("ForeColour", foreColour);
                i.putExtra("AppName", appName);
                i.putExtra("ButtonTextColor", buttonTextColor);
                i.putExtra("TabColor", tabColor);
                i.putExtra("HeaderTextColor", headerTextColor);
                i.putExtra("FontSize", fontSize);
                i.putExtra("FontStyle", fontStyle);
                i.putExtra("FontWeight", fontWeight);
                i.putExtra("ButtonFontSize", buttonFontSize);
                i.putExtra("ButtonFontStyle", buttonFontStyle);
                i.putExtra("ButtonFontWeight", buttonFontWeight);
                i.putExtra("HeaderFontSize", headerFontSize);
                i.putExtra("HeaderFontStyle", headerFontStyle);
                i.putExtra("HeaderFontWeight", headerFontWeight);
                i.putExtra("LocationId", locationId);
                i.putExtra("REORDER", reorder);
                i.putExtra("Cartsizevalue", cartSz);
                i.putExtra("TitleVisible", titleVisible);
                i.putExtra("LogoVisible", logoVisible);
                startActivity(i);
            } else {
                // "Grid" and "Lists" both open the list-style menu screen.
                if ((MenuTheme.equalsIgnoreCase("Grid")) || (MenuTheme.equalsIgnoreCase("Lists"))) {
                    Intent i = new Intent(SubmitOrder.this, MenuListsActivityOrder.class);
                    i.putExtra("CompanyName", companyName);
                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                    i.putExtra("EMPLOYEENAME", employeeName);
                    i.putExtra("EMPLOYEEMAILID", employeeMailId);
                    i.putExtra("UserId", userId);

                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", logo);
                    i.putExtra("AddressId", addressId);
                    i.putExtra("KEY_COMPANYID", companyId);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("bgColor", bgColor);
                    i.putExtra("ForeColour", foreColour);
                    i.putExtra("AppName", appName);
                    i.putExtra("ButtonTextColor", buttonTextColor);
                    i.putExtra("TabColor", tabColor);
                    i.putExtra("HeaderTextColor", headerTextColor);
                    i.putExtra("FontSize", fontSize);
                    i.putExtra("FontStyle", fontStyle);
                    i.putExtra("FontWeight", fontWeight);
                    i.putExtra("ButtonFontSize", buttonFontSize);
                    i.putExtra("ButtonFontStyle", buttonFontStyle);
                    i.putExtra("ButtonFontWeight", buttonFontWeight);
                    i.putExtra("HeaderFontSize", headerFontSize);
                    i.putExtra("HeaderFontStyle", headerFontStyle);
                    i.putExtra("HeaderFontWeight", headerFontWeight);
                    i.putExtra("LocationId", locationId);
                    i.putExtra("REORDER", reorder);
                    i.putExtra("Cartsizevalue", cartSz);
                    i.putExtra("TitleVisible", titleVisible);
                    i.putExtra("LogoVisible", logoVisible);
                    startActivity(i);
                } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    Intent i = new Intent(SubmitOrder.this, MenuGridOrderActivity.class);
                    i.putExtra("CompanyName", companyName);
                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                    i.putExtra("EMPLOYEENAME", employeeName);
                    i.putExtra("EMPLOYEEMAILID", employeeMailId);
                    i.putExtra("UserId", userId);

                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", logo);
                    i.putExtra("AddressId", addressId);
                    i.putExtra("KEY_COMPANYID", companyId);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("bgColor", bgColor);
                    i.putExtra("ForeColour", foreColour);
                    i.putExtra("AppName", appName);
                    i.putExtra("ButtonTextColor", buttonTextColor);
                    i.putExtra("TabColor", tabColor);
                    i.putExtra("HeaderTextColor", headerTextColor);
                    i.putExtra("FontSize", fontSize);
                    i.putExtra("FontStyle", fontStyle);
                    i.putExtra("FontWeight", fontWeight);
                    i.putExtra("ButtonFontSize", buttonFontSize);
                    i.putExtra("ButtonFontStyle", buttonFontStyle);
                    i.putExtra("ButtonFontWeight", buttonFontWeight);
                    i.putExtra("HeaderFontSize", headerFontSize);
                    i.putExtra("HeaderFontStyle", headerFontStyle);
                    i.putExtra("HeaderFontWeight", headerFontWeight);
                    i.putExtra("LocationId", locationId);
                    i.putExtra("Cartsizevalue", cartSz);
                    i.putExtra("TitleVisible", titleVisible);
                    i.putExtra("LogoVisible", logoVisible);
                    i.putExtra("REORDER", reorder);
                    startActivity(i);
                } else {
                    Intent i = new Intent(SubmitOrder.this, FoodOrdering.class);
                    i.putExtra("CompanyName", companyName);
                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                    i.putExtra("EMPLOYEENAME", employeeName);
                    i.putExtra("EMPLOYEEMAILID", employeeMailId);
                    i.putExtra("UserId", userId);

                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", logo);
                    i.putExtra("AddressId", addressId);
                    i.putExtra("KEY_COMPANYID", companyId);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("bgColor", bgColor);
                    i.putExtra("ForeColour", foreColour);
                    i.putExtra("AppName", appName);
                    i.putExtra("ButtonTextColor", buttonTextColor);
                    i.putExtra("TabColor", tabColor);
                    i.putExtra("HeaderTextColor", headerTextColor);
                    i.putExtra("FontSize", fontSize);
                    i.putExtra("FontStyle", fontStyle);
                    i.putExtra("FontWeight", fontWeight);
                    i.putExtra("ButtonFontSize", buttonFontSize);
                    i.putExtra("ButtonFontStyle", buttonFontStyle);
                    i.putExtra("ButtonFontWeight", buttonFontWeight);
                    i.putExtra("HeaderFontSize", headerFontSize);
                    i.putExtra("HeaderFontStyle", headerFontStyle);
                    i.putExtra("HeaderFontWeight", headerFontWeight);
                    i.putExtra("LocationId", locationId);
                    i.putExtra("REORDER", reorder);
                    i.putExtra("Cartsizevalue", cartSz);
                    i.putExtra("TitleVisible", titleVisible);
                    i.putExtra("LogoVisible", logoVisible);
                    startActivity(i);
                }
            }
        }
    }
    public static TextView taxServiceView;
    public static ArrayList<String> itemCustomTaxLabels;
    public static ArrayList<String> itemUnitQtys;
    public static ArrayList<String> priceTypes;
    public static ArrayList<String> unitNames;
    public String zoneState;
    public TextView cartsize;
    public String zoneCity;
    public String zoneZip;
    public String zoneDeliveryFee;
    public String zoneDeliveryTime;
    public CartStore cartAdapter;
    public String totalDistance;
    public String zoneMinimumOrder;
    public String deliveryZoneId;
    public String zoneCertainAmount;
    public String shippingSpeed;
    public String zoneAddressId;
    public String viewOnly;
    public String orderTypeName;
    public LinearLayout clearCartLayout;
    public TableLayout priceTable;
    public LinearLayout pickupAndDeliveryLayout;
    public LinearLayout pricingLayout;
    public TableLayout headersLayout;
    public TableLayout headersLayout2;
    public TableRow discountBtnRow;
    public TextView taxTextView;
    public TableRow shippingFeeRow;
    public TextView discountCodeView;
    public TextView cartCount;
    public TextView discountHintView;
    public TextView serviceChargeLabel;
    public TextView serviceChargeLabel2;
    public TextView totalValueView;
    public String headerBackgroundColor;
    public ImageView discountRemoveBtn;
    public ImageView discountRemoveBtn2;
    public EditText phoneField;
    public ImageView imageView;
    public String priceLabel;
    public String deliveryAddress;
    public Boolean promoPopup;
    public String specialNote;
    public int cartQ;
    public Typeface bodyTypeface;
    public String buttonAccent;
    public String zoneCount;
    public String bodyFontPath;
    public String zoneLine1;
    public Button clearCartButton;
    public String buttonFontPath;
    public String zoneLine2;
    public ImageView cartImg;
    public boolean pickupSelected;
    public boolean shippingSelected;
    public double promoDiscount;
    public ArrayList<HashMap<String, String>> addressList2;
    public ArrayList<List<String>> selectedOptionIds;
    public ArrayList<HashMap<String, List<TextHolder>>> optionsChoices;
    public ArrayList<List<TextHolder>> selectedChoices;
    public ArrayList<List<String>> selectedChoiceIds;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.subtotal = 0.0;
        promoDiscount = 0.0;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.ordered_item);
        rootLayout = findViewById(android.R.id.content);
        // views the other parts of this class read but no part looked up
        tipRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_tipRow);
        donationRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_donationRow);
        extraChargeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.mileagefeeid);
        convenienceFeeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.taxsvcid);
        feeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.taxsvcid);
        deliveryChargeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.deliveryfeeid); // the delivery row the other totals show
        orderTypeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_orderTypeRow);
        addressTable = (TableLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_addressTable);
        taxAndFeesView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.TaxService);
        discountView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Mileagefee);
        convenienceFeeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_convenienceFeeView);
        accountRequiredView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_accountRequiredView);
        donationMessageView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_donationMessageView);
        taxWithFeeText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.TaxService);
        discountText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromoFee);
        extraChargeText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Mileagefee);
        deliveryChargeText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Conveniencerfee); // where the other totals put the fee
        // the stored-zone totals write the subtotal, tax and total under these names
        subtotalText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Subtotal);
        taxText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tax);
        totalText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.totalsum);
        mileageCharge = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_mileageCharge);
        logoImage = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_logoImage);
        contactInput = (EditText) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.phoneno1);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        currentActivity = this;
        initLocation();
        (cartStore = new OrderDatabase(this)).open();
        cartStore.loadAll();
        Object cartLock = CartStore.lock;
        // A non-null bundle means the activity is being recreated. The cart and its choice lists
        // are rebuilt from saved state into the static CartStore by index, so each list's position
        // i must line up with the same cart line across all of them.
        if (bundle != null) {
            companyName = bundle.getString("CompanyName");
            appName = bundle.getString("AppName");
            userId = bundle.getString("UserId");
            firstName = bundle.getString("FirstName");
            lastName = bundle.getString("LastName");
            userEmail = bundle.getString("UserEmail");
            addressId = bundle.getString("AddressId");
            employeeUserId = bundle.getString("EMPLOYEEUSERID");
            employeeMailId = bundle.getString("EMPLOYEEMAILID");
            employeeName = bundle.getString("EMPLOYEENAME");
            employeeAddressId = bundle.getString("EMPLOYEEADDRID");
            logo = bundle.getString("Logo");
            viewOnly = bundle.getString("ViewOnly");
            zoneCount = bundle.getString("DzoneCount");
            zoneDeliveryFee = bundle.getString("DzoneDeliveryfee");
            zoneDeliveryTime = bundle.getString("DzoneDeliveryTime");
            zoneMinimumOrder = bundle.getString("DzoneMinimumOrder");
            zoneLine1 = bundle.getString("DzoneLine1");
            zoneLine2 = bundle.getString("DzoneLine2");
            zoneCity = bundle.getString("DzoneCity");
            zoneState = bundle.getString("DzoneState");
            zoneZip = bundle.getString("DzoneZip");
            zoneAddressId = bundle.getString("DzoneAddressId");
            zoneCertainAmount = bundle.getString("DzoneCertainAmount");
            deliveryZoneId = bundle.getString("DeliveryZoneId");
            totalDistance = bundle.getString("TotalDistance");
            OrderSession.init();
            reorder = bundle.getString("REORDER");
            orderType = bundle.getString("OrderType");
            itemNames = bundle.getStringArrayList("itemname");
            itemTaxes = bundle.getStringArrayList("itemtaxes");
            itemCustomTaxes = bundle.getStringArrayList("itemCustomTax");
            itemCustomTaxLabels = bundle.getStringArrayList("itemCustomTaxLabel");
            itemUnitQtys = bundle.getStringArrayList("ItemUnitQty");
            priceTypes = bundle.getStringArrayList("PriceType");
            unitNames = bundle.getStringArrayList("UnitName");
            itemPrices = bundle.getStringArrayList("itemprice");
            itemQuantities = bundle.getStringArrayList("itemquan");
            itemIds = bundle.getStringArrayList("itemqid");
            timePeriodIds = bundle.getStringArrayList("timeperiodid");
            CartStore restoredCart = new CartStore();
            OrderSession.init();
            OrderSession.setDeliveryZoneId(deliveryZoneId);
            OrderSession.setTotalDistance(totalDistance);
            // Each getSerializable result below is iterated right away, so every one of these keys
            // is expected to be present whenever a saved bundle exists.
            this.choiceList = (ArrayList) bundle.getSerializable("choice_list");
            addressList2 = (ArrayList) bundle.getSerializable("optionschoicesstring");
            for (int i = 0; i < addressList2.size(); i++) {
                CartStore.setOptionsChoice(i, addressList2.get(i));
            }
            cartItems = (ArrayList) bundle.getSerializable("SelectedItemslist");
            for (int i = 0; i < cartItems.size(); i++) {
                CartStore.setSelectedItem(i, cartItems.get(i));
            }
            itemVariationsByMenu = (ArrayList) bundle.getSerializable("selected_itemvariations_by_menuid");
            for (int i = 0; i < itemVariationsByMenu.size(); i++) {
                CartStore.setItemVariations(i, itemVariationsByMenu.get(i));
            }
            grandparentChoicesByMenu = (ArrayList) bundle.getSerializable("selected_grandparentchoices_by_menuid");
            for (int i = 0; i < grandparentChoicesByMenu.size(); i++) {
                CartStore.setGrandparentChoices(i, grandparentChoicesByMenu.get(i));
            }
            categoryItems = (ArrayList) bundle.getSerializable("selected_parentchoices_by_menuid");
            for (int i = 0; i < categoryItems.size(); i++) {
                CartStore.setParentChoices(i, categoryItems.get(i));
            }
            productsByKey = (ArrayList) bundle.getSerializable("Shipping_choices_list_new");
            for (int i = 0; i < productsByKey.size(); i++) {
                CartStore.setShippingChoices(i, productsByKey.get(i));
            }
            childChoicesByMenu = (ArrayList) bundle.getSerializable("selected_childchoices_by_menuid01");
            for (int i = 0; i < childChoicesByMenu.size(); i++) {
                CartStore.setChildChoices(i, childChoicesByMenu.get(i));
            }
            extraList = (ArrayList) bundle.getSerializable("selected_grandparentchoices_by_menuid_new");
            for (int i = 0; i < extraList.size(); i++) {
                CartStore.setGrandparentChoicesNew(i, extraList.get(i));
            }
            nestedItemList = (ArrayList) bundle.getSerializable("selected_parentchoices_by_menuid_new");
            for (int i = 0; i < nestedItemList.size(); i++) {
                CartStore.setParentChoicesNew(i, nestedItemList.get(i));
            }
            childChoicesNew = (ArrayList) bundle.getSerializable("selected_childchoices_by_menuid01_new");
            for (int i = 0; i < childChoicesNew.size(); i++) {
                CartStore.setChildChoicesNew(i, childChoicesNew.get(i));
            }
            optionsChoices = (ArrayList) bundle.getSerializable("optionschoices");
            for (int i = 0; i < optionsChoices.size(); i++) {
                CartStore.setOptionsChoices(i, optionsChoices.get(i));
            }
            selectedChoices = (ArrayList) bundle.getSerializable("selected_choices");
            for (int i = 0; i < selectedChoices.size(); i++) {
                CartStore.setSelectedChoices(i, selectedChoices.get(i));
            }
            selectedChoiceIds = (ArrayList) bundle.getSerializable("selected_choiceids");
            for (int i = 0; i < selectedChoiceIds.size(); i++) {
                CartStore.setSelectedChoiceIds(i, selectedChoiceIds.get(i));
            }
            selectedOptionIds = (ArrayList) bundle.getSerializable("selectedoptionids");
            for (int i = 0; i < selectedOptionIds.size(); i++) {
                CartStore.setSelectedOptionIds(i, selectedOptionIds.get(i));
            }
            ArrayList instruction = (ArrayList) bundle.getSerializable("instruction");
            for (int i = 0; i < instruction.size(); i++) {
                CartStore.setInstruction(i, (HashMap) instruction.get(i));
            }
            // The per-item lists are only restored into the store when it is empty, so a store
            // that already holds items is not overwritten by saved state.
            if (restoredCart.getItemNames().isEmpty()) {
                restoredCart.setStartTimes((ArrayList) bundle.getSerializable("StartTime"));
                restoredCart.setEndTimes((ArrayList) bundle.getSerializable("EndTime"));
                restoredCart.setItemPrices((ArrayList) bundle.getSerializable("itemprice"));
                restoredCart.setItemUnitQtys((ArrayList) bundle.getSerializable("ItemUnitQty"));
                restoredCart.setPriceTypes((ArrayList) bundle.getSerializable("PriceType"));
                restoredCart.setUnitNames((ArrayList) bundle.getSerializable("UnitName"));
                restoredCart.setItemTaxes((ArrayList) bundle.getSerializable("itemTaxes"));
                restoredCart.setItemCustomTaxes((ArrayList) bundle.getSerializable("itemCustomTax"));
                restoredCart.setItemCustomTaxLabels((ArrayList) bundle.getSerializable("itemCustomTaxLabel"));
                restoredCart.setItemNames((ArrayList) bundle.getSerializable("itemName"));
                restoredCart.setItemIds((ArrayList) bundle.getSerializable("itempid"));
                restoredCart.setQuantities((ArrayList) bundle.getSerializable("quantity"));
                restoredCart.setItemDescriptions((ArrayList) bundle.getSerializable("itemdesc"));
                restoredCart.setImageTexts((ArrayList) bundle.getSerializable("imagetext"));
                restoredCart.setOriginalPrices((ArrayList) bundle.getSerializable("Oprice"));
                restoredCart.setTimePeriodIds((ArrayList) bundle.getSerializable("timePeriodId"));
                restoredCart.setItemDetails((ArrayList) bundle.getSerializable("item_details"));
                restoredCart.setItemChoicesDetails((ArrayList) bundle.getSerializable("item_choices_details"));
            }
            // cartQ is the sum of all line quantities. For example, quantities "2", "1" and "3"
            // give 6. Each entry must parse as an int.
            for (int i = 0; i < itemQuantities.size(); i++) {
                int previous = this.cartQ;
                this.cartQ = Integer.parseInt(itemQuantities.get(i)) + previous;
            }
        } else {
            // On a fresh start, the zone and delivery fields come from OrderSession and the cart
            // lists come from CartStore, rather than from the intent.
            Intent intent = getIntent();
            pageName = intent.getStringExtra("PageName");
            companyName = intent.getStringExtra("CompanyName");
            userId = intent.getStringExtra("UserId");
            firstName = intent.getStringExtra("FirstName");
            lastName = intent.getStringExtra("LastName");
            userEmail = intent.getStringExtra("UserEmail");
            addressId = intent.getStringExtra("AddressId");
            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeAddressId = intent.getStringExtra("EMPLOYEEADDRID");
            companyId = intent.getStringExtra("KEY_COMPANYID");
            logo = intent.getStringExtra("Logo");
            appId = intent.getStringExtra("AppId");
            bgColor = intent.getStringExtra("bgColor");
            foreColour = intent.getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");
            fontSize = intent.getStringExtra("FontSize");
            fontStyle = intent.getStringExtra("FontStyle");
            fontWeight = intent.getStringExtra("FontWeight");
            buttonFontSize = intent.getStringExtra("ButtonFontSize");
            buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
            buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
            headerFontSize = intent.getStringExtra("HeaderFontSize");
            headerFontStyle = intent.getStringExtra("HeaderFontStyle");
            headerFontWeight = intent.getStringExtra("HeaderFontWeight");
            logoVisible = intent.getStringExtra("LogoVisible");
            titleVisible = intent.getStringExtra("TitleVisible");
            viewOnly = intent.getStringExtra("ViewOnly");
            appName = intent.getStringExtra("AppName");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            this.tabColor = intent.getStringExtra("TabColor");
            intent.getStringExtra("PageId");
            locationId = intent.getStringExtra("LocationId");
            reorder = intent.getStringExtra("REORDER");
            showAddressDialog = reorder != null; // a reordered delivery has no zone yet: the cart asks for the address
            OrderSession.init();
            zoneCount = OrderSession.getZoneCount();
            zoneDeliveryFee = OrderSession.getZoneDeliveryFee();
            zoneDeliveryTime = OrderSession.getZoneDeliveryTime();
            zoneMinimumOrder = OrderSession.getZoneMinimumOrder();
            zoneCertainAmount = OrderSession.getZoneCertainAmount();
            zoneLine1 = OrderSession.getZoneLine1();
            zoneLine2 = OrderSession.getZoneLine2();
            zoneCity = OrderSession.getZoneCity();
            zoneState = OrderSession.getZoneState();
            zoneZip = OrderSession.getZoneZip();
            zoneAddressId = OrderSession.getZoneAddressId();
            CartStore currentCart = new CartStore();
            ArrayList prices = currentCart.getItemPrices();
            itemPrices = new ArrayList<>(prices);
            ArrayList quantities = currentCart.getItemQuantities();
            itemQuantities = new ArrayList<>(quantities);
            ArrayList ids = currentCart.getItemIds();
            itemIds = new ArrayList<>(ids);
            ArrayList periods = currentCart.getTimePeriodIds();
            timePeriodIds = new ArrayList<>(periods);
            currentCart.getItemDetails().size();
            this.choiceList = CartStore.getItemChoicesDetails();
            addressList2 = CartStore.getOptionsChoiceStrings();
            cartItems = CartStore.getSelectedItems();
            itemVariationsByMenu = CartStore.getItemVariations();
            grandparentChoicesByMenu = CartStore.getGrandparentChoices();
            categoryItems = CartStore.getParentChoices();
            childChoicesByMenu = CartStore.getChildChoices();
            productsByKey = CartStore.getShippingChoices();
            extraList = CartStore.getGrandparentChoicesNew();
            nestedItemList = CartStore.getParentChoicesNew();
            childChoicesNew = CartStore.getChildChoicesNew();
            selectedChoices = CartStore.getSelectedChoices();
            selectedChoiceIds = CartStore.getSelectedChoiceIds();
            selectedOptionIds = CartStore.getSelectedOptionIds();
            optionsChoices = CartStore.getOptionsChoices();
            for (int i = 0; i < itemQuantities.size(); i++) {
                int previous = this.cartQ;
                this.cartQ = Integer.parseInt(itemQuantities.get(i)) + previous;
            }
            defaultAmount = OrderSession.getDefaultAmount();
            defaultDeliveryFee = OrderSession.getDefaultDeliveryFee();
            deliveryZoneId = OrderSession.getDeliveryZoneId();
            totalDistance = OrderSession.getTotalDistance();
        }
        // Sign-in state overrides whatever identity came from the bundle or intent. Any value
        // other than "Usertrue", including "Emptrue" or a missing value, clears the user fields to
        // null.
        String signInValue = getSharedPreferences("Signindetails", 0).getString("signinval", "");
        if (signInValue.equalsIgnoreCase("Emptrue") || !signInValue.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences userPrefs = getSharedPreferences("SigninUserdetails", 0);
            userId = userPrefs.getString("UserId", "");
            firstName = userPrefs.getString("FirstName", "");
            lastName = userPrefs.getString("LastName", "");
            userEmail = userPrefs.getString("UserEmail", "");
        }
        // Order type always comes from preferences and replaces the bundle value. It is "" when
        // nothing is stored, as the later equalsIgnoreCase calls on it expect a value to be present.
        // OrderLoadTask and the other parts read the same value as orderType2.
        orderType = orderType2 = getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", "");
        // Page styles from preferences replace the values taken from the intent. Each one defaults
        // to "", and "" is treated throughout as "not configured".
        SharedPreferences stylePrefs = getSharedPreferences("PageStyles", 0);
        bgColor = stylePrefs.getString("PageStylesBackgroundColor", "");
        stylePrefs.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = stylePrefs.getString("PageStylesBodyFont", "");
        // the alerts and dialogs use the body font under this name
        dialogTitle = fontStyle;
        foreColour = stylePrefs.getString("PageStylesBodyTextColor", "");
        this.tabColor = stylePrefs.getString("PageStylesButtonColor", "");
        buttonAccent = stylePrefs.getString("PageStylesButtonHighlightColor", "");
        this.buttonAlpha = stylePrefs.getString("PageStylesButtonOpacity", "");
        this.buttonBorderColor = stylePrefs.getString("PageStylesButtonShadowColor", "");
        // the cart's address dialog styles its button under these names
        buttonStrokeColor = buttonBorderColor;
        buttonPressedColor = buttonAccent;
        buttonTextColor = stylePrefs.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = stylePrefs.getString("PageStylesButtonTextFont", "");
        headerVisible = stylePrefs.getString("PageStylesShowTitle", "");
        headerTextColor = stylePrefs.getString("PageStylesTextColor", "");
        headerBackgroundColor = stylePrefs.getString("PageStylesTitleBarColor", "");
        headerFontStyle = stylePrefs.getString("PageStylesTitleBarFont", "");
        SharedPreferences homePrefs = getSharedPreferences("Homesettings", 0);
        appId = homePrefs.getString("AppId", "");
        appName = homePrefs.getString("AppName", "");
        companyId = homePrefs.getString("CompanyId", "");
        locationId = getSharedPreferences("RestaurantName&Icon", 0).getString("locationid", "");
        // The currency symbol defaults to "$" when the restaurant has none stored.
        currencySymbol = getSharedPreferences("RestaurantCurrency", 0).getString("Currency", "$");
        // With no default delivery fee in the session, both the default amount and the default fee
        // fall back to "0", so later arithmetic never sees null.
        if (defaultDeliveryFee == null) {
            defaultAmount = "0";
            defaultDeliveryFee = "0";
        }
        TableRow headerRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tableRow2);
        // The lists are copied out of the shared store, so local edits change these copies rather
        // than the store's own lists.
        CartStore cart = new CartStore();
        cartAdapter = new CartStore();
        ArrayList names = cart.getItemNames();
        itemNames = new ArrayList<>(names);
        ArrayList taxes = CartStore.getItemTaxes();
        itemTaxes = new ArrayList<>(taxes);
        ArrayList customTaxes = cart.getCustomTaxes();
        itemCustomTaxes = new ArrayList<>(customTaxes);
        ArrayList customTaxLabels = cart.getCustomTaxLabels();
        itemCustomTaxLabels = new ArrayList<>(customTaxLabels);
        ArrayList unitQtys = CartStore.getUnitQtys();
        itemUnitQtys = new ArrayList<>(unitQtys);
        ArrayList types = CartStore.getPriceTypes();
        priceTypes = new ArrayList<>(types);
        ArrayList units = CartStore.getUnitNames();
        unitNames = new ArrayList<>(units);
        ArrayList prices = cart.getItemPrices();
        itemPrices = new ArrayList<>(prices);
        // each cart line's item details (its CategoryId), which the category coupons walk beside itemPrices
        categories = CartStore.getSelectedItems();
        ArrayList quantities = cart.getItemQuantities();
        itemQuantities = new ArrayList<>(quantities);
        ArrayList ids = cart.getItemIds();
        itemIds = new ArrayList<>(ids);
        ArrayList periods = cart.getTimePeriodIds();
        timePeriodIds = new ArrayList<>(periods);
        cartImg = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cartimage);
        (cartsize = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cartsize))
                .setText(String.valueOf(cart.getItemNames().size()));
        FrameLayout cartFrame = (FrameLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_frame_layout);
        // The lonestar build uses its own cart artwork with fixed pixel sizes, and pads the badge
        // by 3sp converted to pixels for the device.
        if (getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
            cartFrame.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.cart_bg_lonestar);
            cartImg.setImageResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.lonestar_cart);
            cartImg.getLayoutParams().height = 230;
            cartImg.getLayoutParams().width = 230;
            cartImg.requestLayout();
            cartFrame.getLayoutParams().width = 170;
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3.0F, getResources().getDisplayMetrics()));
            cartsize.setPadding(0, padding, padding, 0);
        } else {
            cartImg.setImageResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.cart);
        }
        cartList = getListView();
        clearCartLayout = (LinearLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ClearCartLayout);
        pickupAndDeliveryLayout = (LinearLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.pickupanddeliverylayout);
        pricingLayout = (LinearLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Pricinglayout);
        headersLayout = (TableLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.headerslayout);
        headersLayout2 = (TableLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.headerslayout);
        addressGrid = (GridView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.grid_view);
        addOnsList = (RecyclerView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.shippingspeedslistview);
        LinearLayoutManager shippinggrid_layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addOnsList.setLayoutManager(shippinggrid_layoutManager);
        addOnsLabel = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.speeds_header);
        clearCartLayout.setVisibility(View.GONE);
        headersLayout.setVisibility(View.VISIBLE);
        cartList.setVisibility(View.VISIBLE);
        headersLayout2.setVisibility(View.VISIBLE);
        pickupAndDeliveryLayout.setVisibility(View.GONE);
        pricingLayout.setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.BgImageLayout))
                .setBackgroundColor(Color.WHITE);
        TextView headerTitle = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Header);
        headerTitle.setText("YOUR ORDER DETAILS");
        RelativeLayout tabsLayout = (RelativeLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tabsLayout);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title);
        ImageView backImage = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tbackbtn);
        TextView text1View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text1);
        TextView text2View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text2);
        TextView text3View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text3);
        TextView text4View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text4);
        // An empty PageStylesShowTitle is handled like "false": the title is hidden and the page
        // colour tints the bar.
        boolean noTitleSetting = headerVisible.equalsIgnoreCase("");
        TextView cartSizeView;
        int cartSizeColor;
        if (!noTitleSetting) {
            if (headerVisible.equalsIgnoreCase("true")) {
                headerTitle.setVisibility(View.VISIBLE);
                if (!headerBackgroundColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(DrawableFactory.solid(headerBackgroundColor));
                    headersLayout.setBackground(DrawableFactory.solid(headerBackgroundColor));
                    titleLayout.setElevation(getResources()
                            .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // status bar takes the title bar colour darkened to 80%
                    int titleColor = Color.parseColor(headerBackgroundColor);
                    int alpha = Color.alpha(titleColor);
                    // Each RGB channel is scaled by 0.8 and rounded. For example, a red of 200
                    // gives 160. Alpha is kept, and min(…,255) caps each value at 255.
                    int red = Math.round(Color.red(titleColor) * 0.8F);
                    int green = Math.round(Color.green(titleColor) * 0.8F);
                    WindowTint.apply(Math.round(Color.blue(titleColor) * 0.8F), 255, alpha, Math.min(red, 255),
                            Math.min(green, 255), window);
                }
                if (getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                        .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                    TextView sizeLabel;
                    String sizeColor;
                    if (!headerBackgroundColor.equalsIgnoreCase("")) {
                        sizeLabel = cartsize;
                        sizeColor = headerBackgroundColor;
                    } else {
                        sizeLabel = cartsize;
                        sizeColor = "#8c1a13";
                    }
                    sizeLabel.setTextColor(Color.parseColor(sizeColor));
                }
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    // Only these eight font names are mapped to asset files. The name is matched
                    // case-insensitively.
                    String fontPath = headerFontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                            : headerFontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                            : headerFontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                            : headerFontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                            : headerFontStyle.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
                    Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
                    headerTitle.setTypeface(typeface);
                    if (getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                            .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                        cartsize.setTypeface(typeface, Typeface.BOLD);
                    } else {
                        cartsize.setTypeface(typeface);
                    }
                }
                if (!headerTextColor.equalsIgnoreCase("")) {
                    text1View.setTextColor(Color.parseColor(headerTextColor));
                    text2View.setTextColor(Color.parseColor(headerTextColor));
                    text3View.setTextColor(Color.parseColor(headerTextColor));
                    text4View.setTextColor(Color.parseColor(headerTextColor));
                    headerTitle.setTextColor(Color.parseColor(headerTextColor));
                    backImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    if (!getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                            .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                        cartsize.setTextColor(Color.parseColor(headerTextColor));
                        cartImg.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                headerTitle.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(DrawableFactory.solid(bgColor));
                    titleLayout.setElevation(getResources()
                            .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int pageColor = Color.parseColor(bgColor);
                    int alpha = Color.alpha(pageColor);
                    int red = Math.round(Color.red(pageColor) * 0.8F);
                    int green = Math.round(Color.green(pageColor) * 0.8F);
                    WindowTint.apply(Math.round(Color.blue(pageColor) * 0.8F), 255, alpha, Math.min(red, 255),
                            Math.min(green, 255), window);
                }
                backImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartImg.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                if (!getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                        .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                    cartSizeView = cartsize;
                    cartSizeColor = Color.parseColor("#000000");
                } else {
                    cartSizeView = cartsize;
                    cartSizeColor = Color.parseColor("#8c1a13");
                }
                cartSizeView.setTextColor(cartSizeColor);
            }
        } else {
            headerTitle.setVisibility(View.INVISIBLE);
            if (!bgColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(DrawableFactory.solid(bgColor));
                titleLayout.setElevation(getResources()
                        .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int pageColor = Color.parseColor(bgColor);
                int alpha = Color.alpha(pageColor);
                int red = Math.round(Color.red(pageColor) * 0.8F);
                int green = Math.round(Color.green(pageColor) * 0.8F);
                WindowTint.apply(Math.round(Color.blue(pageColor) * 0.8F), 255, alpha, Math.min(red, 255),
                        Math.min(green, 255), window);
            }
            backImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartImg.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            if (!getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                    .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                cartSizeView = cartsize;
                cartSizeColor = Color.parseColor("#000000");
            } else {
                cartSizeView = cartsize;
                cartSizeColor = Color.parseColor("#8c1a13");
            }
            cartSizeView.setTextColor(cartSizeColor);
        }
        submitButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.conformOrder);
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else {
                String fontPath;
                if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                    buttonFontPath = fontPath;
                }
            }
            // The resolved button font is kept in bodyTypeface so the footer buttons can reuse it
            // later.
            Typeface typeface = bodyTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(), buttonFontPath);
            submitButton.setTypeface(typeface);
        }
        // The touch listener only restyles the button and always returns false, so the click
        // listener still receives the tap.
        submitButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (SubmitOrder.this.tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SubmitOrder order = SubmitOrder.this;
                    Button button = order.submitButton;
                    String tab = order.tabColor;
                    String accent = order.buttonAccent;
                    // The parse result is discarded. Its only effect is that buttonAlpha must be a
                    // number whenever this runs.
                    if (!TextUtils.isEmpty(order.buttonAlpha)) Float.parseFloat(order.buttonAlpha);
                    button.setBackground(DrawableFactory.gradient(tab, accent));
                } else {
                    Button button;
                    AlphaAnimation animation;
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        SubmitOrder order = SubmitOrder.this;
                        if (!order.buttonTextColor.equalsIgnoreCase(""))
                            order.submitButton.setTextColor(Color.parseColor(order.buttonTextColor));
                        ButtonStyler3.style(order.buttonAlpha, order.tabColor, order.buttonBorderColor, order.submitButton);
                        String alphaText = order.buttonAlpha;
                        if (alphaText == null || alphaText.equalsIgnoreCase("")) {
                            return false;
                        }
                        button = order.submitButton;
                        // AlphaAnimation with equal start and end values, together with fillAfter,
                        // holds the button at the configured opacity once the touch ends.
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        animation = new AlphaAnimation(alpha, alpha);
                    } else {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return false;
                        }
                        SubmitOrder order = SubmitOrder.this;
                        if (!order.buttonTextColor.equalsIgnoreCase(""))
                            order.submitButton.setTextColor(Color.parseColor(order.buttonTextColor));
                        ButtonStyler3.style(order.buttonAlpha, order.tabColor, order.buttonBorderColor, order.submitButton);
                        String alphaText = order.buttonAlpha;
                        if (alphaText == null || alphaText.equalsIgnoreCase("")) {
                            return false;
                        }
                        button = order.submitButton;
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        animation = new AlphaAnimation(alpha, alpha);
                    }
                    animation.setFillAfter(true);
                    button.startAnimation(animation);
                }
                return false;
            }
        });
        priceTable = (TableLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tableLayout1);
        discountRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tableLayout2);
        taxRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tableLayout3);
        TableRow subtotalRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.subtotalid);
        discountRow2 = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.taxid);
        convenienceRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.taxsvcid);
        deliveryRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.deliveryfeeid);
        shippingFeeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.shippingfeeid);
        // the tax amount (compute writes it here, the other parts in deliveryFeeView): the tax row's value
        taxView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tax);
        tipView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.contactcity);
        addressView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.phoneno);
        TextView officeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Office);
        phoneField = (EditText) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.phoneno1);
        EditText noteField = (EditText) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.note1);
        checkoutButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Redeem);
        discountHintView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.NoRedemeTxt);
        promoCodeInput = (EditText) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromotionCode);
        this.discountRemoveBtn = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.RemovePromo);
        discountRemoveBtn2 = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.RemovePromo1);
        discountRow3 = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.NoRedemeTxtrow);
        discountBtnRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromoCode);
        discountDetailRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.RedeemRow);
        discountCodeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.RedemeTxt);
        discountLabel = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromoTitle);
        this.discountAmountView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromoFee);
        serviceChargeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Conveniencerow);
        addressRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.mileagefeeid);
        serviceChargeLabel = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Mileagefee);
        TextView mileFeeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.milefee);
        deliveryChargeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Conveniencerfee);
        serviceChargeLabel2 = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Conveniencerowtxt);
        TextView orderSuccessView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.OrderSuccess);
        totalValueView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.total);
        pickupButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PickUpBtn);
        deliveryButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DeliveryBtn);
        shippingButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingBtn);
        TextView text5View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text5);
        TextView text6View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text6);
        taxTextView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tax);
        TextView delFeeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.delfee);
        SharedPreferences corporatePrefs = getSharedPreferences("CorporateOrdering", 0);
        String corporateOrdering = corporatePrefs.getString("CorporateOrdering", "");
        String showMenuPrice = corporatePrefs.getString("ShowMenuPrice", "");
        // In corporate ordering, prices and the pricing block are shown only when ShowMenuPrice is
        // "true". Otherwise the price column is removed and text2 is right-aligned to take its
        // place.
        if (corporateOrdering.equalsIgnoreCase("true")) {
            if (showMenuPrice.equalsIgnoreCase("true")) {
                text3View.setVisibility(View.VISIBLE);
                text4View.setVisibility(View.GONE);
                pricingLayout.setVisibility(View.VISIBLE);
            } else {
                text3View.setVisibility(View.GONE);
                text4View.setVisibility(View.GONE);
                pricingLayout.setVisibility(View.INVISIBLE);
                text2View.setGravity(Gravity.RIGHT);
            }
        } else {
            text3View.setVisibility(View.VISIBLE);
            text4View.setVisibility(View.GONE);
            pricingLayout.setVisibility(View.VISIBLE);
        }
        TextView emptyCartView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.EmptyCart);
        if (!this.tabColor.equalsIgnoreCase("")) {
            // The promo field's background is cast to GradientDrawable, so the sample_btn_selector
            // resource must produce one. Fill colour 0 makes it transparent, leaving only a 2px
            // outline in the button colour.
            promoCodeInput.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
            GradientDrawable background = (GradientDrawable) promoCodeInput.getBackground();
            background.setColor(Color.TRANSPARENT);
            background.setStroke(2, Color.parseColor(this.tabColor));
        }
        if (!foreColour.equalsIgnoreCase("")) {
            promoCodeInput.setTextColor(Color.parseColor(foreColour));
            discountLabel.setTextColor(Color.parseColor(foreColour));
            serviceChargeLabel2.setTextColor(Color.parseColor(foreColour));
            deliveryChargeView.setTextColor(Color.parseColor(foreColour));
        }
        TextView text7View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text7);
        Button dBackButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.dbackbtn);
        totalView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.totalsum);
        subtotalView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Subtotal);
        deliveryFeeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tax);
        shippingFeeText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Shippingfee);
        cartCount = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.shippingfeetxt);
        serviceChargeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ServiceTax);
        grandTotalView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.TaxService);
        taxServiceView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.taxsvc);
        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial")) {
                bodyFontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                bodyFontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                bodyFontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                bodyFontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                bodyFontPath = "fonts/Trebuchet MS.ttf";
            } else {
                String fontPath;
                if (fontStyle.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                    bodyFontPath = fontPath;
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    bodyFontPath = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                    bodyFontPath = fontPath;
                }
            }
            // The body font is stored in headerTypeface, and that field is what the text views
            // below use.
            Typeface typeface = headerTypeface = bodyFontPath == null ? null : Typeface.createFromAsset(getAssets(), bodyFontPath);
            addOnsLabel.setTypeface(typeface, Typeface.BOLD);
            delFeeView.setTypeface(headerTypeface);
            promoCodeInput.setTypeface(headerTypeface);
            subtotalView.setTypeface(headerTypeface);
            this.discountAmountView.setTypeface(headerTypeface);
            deliveryFeeView.setTypeface(headerTypeface);
            serviceChargeView.setTypeface(headerTypeface);
            text5View.setTypeface(headerTypeface);
            taxTextView.setTypeface(headerTypeface);
            discountLabel.setTypeface(headerTypeface);
            serviceChargeLabel2.setTypeface(headerTypeface);
            deliveryChargeView.setTypeface(headerTypeface);
            totalValueView.setTypeface(headerTypeface);
            totalView.setTypeface(headerTypeface);
            grandTotalView.setTypeface(headerTypeface);
            taxServiceView.setTypeface(headerTypeface);
            mileFeeView.setTypeface(headerTypeface);
            serviceChargeLabel.setTypeface(headerTypeface);
            discountCodeView.setTypeface(headerTypeface);
            emptyCartView.setTypeface(headerTypeface);
            text1View.setTypeface(headerTypeface);
            text2View.setTypeface(headerTypeface);
            text3View.setTypeface(headerTypeface);
            text4View.setTypeface(headerTypeface);
            shippingFeeText.setTypeface(headerTypeface);
            cartCount.setTypeface(headerTypeface);
        }
        if (!foreColour.equalsIgnoreCase("")) {
            addOnsLabel.setTextColor(Color.parseColor(foreColour));
            text5View.setTextColor(Color.parseColor(foreColour));
            taxTextView.setTextColor(Color.parseColor(foreColour));
            delFeeView.setTextColor(Color.parseColor(foreColour));
            subtotalView.setTextColor(Color.parseColor(foreColour));
            deliveryFeeView.setTextColor(Color.parseColor(foreColour));
            serviceChargeView.setTextColor(Color.parseColor(foreColour));
            grandTotalView.setTextColor(Color.parseColor(foreColour));
            taxServiceView.setTextColor(Color.parseColor(foreColour));
            mileFeeView.setTextColor(Color.parseColor(foreColour));
            serviceChargeLabel.setTextColor(Color.parseColor(foreColour));
            discountCodeView.setTextColor(Color.parseColor(foreColour));
            emptyCartView.setTextColor(Color.parseColor(foreColour));
            shippingFeeText.setTextColor(Color.parseColor(foreColour));
            cartCount.setTextColor(Color.parseColor(foreColour));
            totalValueView.setTextColor(Color.parseColor(foreColour));
            totalView.setTextColor(Color.parseColor(foreColour));
        }
        if (!this.tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase(""))
                submitButton.setTextColor(Color.parseColor(buttonTextColor));
            Button styledSubmit = submitButton;
            String tab = this.tabColor;
            String shadow = this.buttonBorderColor;
            ButtonStyler3.style(this.buttonAlpha, tab, shadow, styledSubmit);
            String alphaText = this.buttonAlpha;
            if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(this.buttonAlpha);
                ButtonAnimations.fadeButton(alpha, alpha, true, submitButton);
            }
            if (!buttonTextColor.equalsIgnoreCase(""))
                checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
            Button styledRedeem = checkoutButton;
            String redeemTab = this.tabColor;
            String redeemShadow = this.buttonBorderColor;
            // The parse result is discarded. It requires buttonAlpha to be numeric whenever a
            // button colour is set.
            if (!TextUtils.isEmpty(this.buttonAlpha)) Float.parseFloat(this.buttonAlpha);
            styledRedeem.setBackground(DrawableFactory.rounded(this, redeemTab, redeemShadow, 8));
            String redeemAlphaText = this.buttonAlpha;
            if (redeemAlphaText != null && !redeemAlphaText.equalsIgnoreCase("")) {
                float redeemAlpha = Float.parseFloat(this.buttonAlpha);
                ButtonAnimations.fadeButton(redeemAlpha, redeemAlpha, true, checkoutButton);
            }
        }
        ViewGroup footer = (ViewGroup) getLayoutInflater()
                .inflate(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.order_item_footer, cartList, false);
        // The footer is added as not selectable, so tapping the clear-cart area does not fire a
        // list item click.
        cartList.addFooterView(footer, null, false);
        this.clearCartButton = (Button) footer.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ClearCart);
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else {
                String fontPath;
                if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                    buttonFontPath = fontPath;
                }
            }
            Typeface typeface = bodyTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(), buttonFontPath);
            this.clearCartButton.setTypeface(typeface);
            checkoutButton.setTypeface(bodyTypeface);
        }
        if (!this.tabColor.equalsIgnoreCase("")) {
            this.clearCartButton.setBackgroundColor(Color.parseColor(this.tabColor));
            String alphaText = this.buttonAlpha;
            if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(this.buttonAlpha);
                ButtonAnimations.fadeButton(alpha, alpha, true, this.clearCartButton);
            }
        }
        this.clearCartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (SubmitOrder.this.tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!SubmitOrder.this.buttonAccent.equalsIgnoreCase("")) {
                        SubmitOrder order = SubmitOrder.this;
                        order.clearCartButton.setBackgroundColor(Color.parseColor(order.buttonAccent));
                    }
                } else {
                    Button button;
                    AlphaAnimation animation;
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        SubmitOrder order = SubmitOrder.this;
                        if (!order.buttonTextColor.equalsIgnoreCase(""))
                            order.clearCartButton.setTextColor(Color.parseColor(order.buttonTextColor));
                        order.clearCartButton.setBackgroundColor(Color.parseColor(order.tabColor));
                        String alphaText = order.buttonAlpha;
                        if (alphaText == null || alphaText.equalsIgnoreCase("")) {
                            return false;
                        }
                        button = order.clearCartButton;
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        animation = new AlphaAnimation(alpha, alpha);
                    } else {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return false;
                        }
                        SubmitOrder order = SubmitOrder.this;
                        if (!order.buttonTextColor.equalsIgnoreCase(""))
                            order.clearCartButton.setTextColor(Color.parseColor(order.buttonTextColor));
                        order.clearCartButton.setBackgroundColor(Color.parseColor(order.tabColor));
                        String alphaText = order.buttonAlpha;
                        if (alphaText == null || alphaText.equalsIgnoreCase("")) {
                            return false;
                        }
                        button = order.clearCartButton;
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        animation = new AlphaAnimation(alpha, alpha);
                    }
                    animation.setFillAfter(true);
                    button.startAnimation(animation);
                }
                return false;
            }
        });
        if (!buttonTextColor.equalsIgnoreCase("")) {
            this.clearCartButton.setTextColor(Color.parseColor(buttonTextColor));
        }
        OrderSession.init();
        // Removing the promo clears every promo field in OrderSession and resets the local
        // discount. The screen is then restarted so the totals are recomputed without the
        // discount.
        discountRemoveBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!SubmitOrder.this.tabColor.equalsIgnoreCase("")) {
                    SubmitOrder order = SubmitOrder.this;
                    if (!order.buttonTextColor.equalsIgnoreCase(""))
                        order.checkoutButton.setTextColor(Color.parseColor(order.buttonTextColor));
                    Button redeem = order.checkoutButton;
                    String tab = order.tabColor;
                    String shadow = order.buttonBorderColor;
                    if (!TextUtils.isEmpty(order.buttonAlpha)) Float.parseFloat(order.buttonAlpha);
                    redeem.setBackground(DrawableFactory.rounded(order, tab, shadow, 8));
                    String alphaText = SubmitOrder.this.buttonAlpha;
                    if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        ButtonAnimations.fadeButton(alpha, alpha, true, order.checkoutButton);
                    }
                }
                SubmitOrder.this.discountRow3.setVisibility(View.GONE);
                SubmitOrder.this.discountBtnRow.setVisibility(View.GONE);
                SubmitOrder.this.discountDetailRow.setVisibility(View.VISIBLE);
                SubmitOrder.this.discountRemoveBtn.setVisibility(View.GONE);
                SubmitOrder.this.submitButton.setEnabled(false);
                OrderSession.init();
                OrderSession.promoCode = null;
                OrderSession.promoId = null;
                OrderSession.promoTitle = null;
                OrderSession.promoAmount = null;
                OrderSession.promoType = null;
                OrderSession.promoValue = null;
                OrderSession.promoDescription = null;
                OrderSession.promoApplied = 0;
                OrderSession.promoMinimum = null;
                SubmitOrder order = SubmitOrder.this;
                order.promoDiscount = 0.0;
                // When offline, the restart waits for the confirm dialog so canProceed can check
                // connectivity again.
                if (Internet_Service.isOnline) {
                    Intent reload = new Intent(SubmitOrder.this, SubmitOrder.class);
                    reload.putExtra("CompanyName", SubmitOrder.this.companyName);
                    reload.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                    reload.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                    reload.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                    reload.putExtra("UserId", SubmitOrder.this.userId);
                    reload.putExtra("FirstName", SubmitOrder.this.firstName);
                    reload.putExtra("LastName", SubmitOrder.this.lastName);
                    reload.putExtra("UserEmail", SubmitOrder.this.userEmail);
                    reload.putExtra("Logo", SubmitOrder.this.logo);
                    reload.putExtra("AddressId", SubmitOrder.this.addressId);
                    reload.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                    reload.putExtra("PageName", SubmitOrder.this.pageName);
                    reload.putExtra("AppId", SubmitOrder.this.appId);
                    reload.putExtra("bgColor", SubmitOrder.this.bgColor);
                    reload.putExtra("AppName", SubmitOrder.this.appName);
                    reload.putExtra("LocationId", SubmitOrder.this.locationId);
                    reload.putExtra("REORDER", SubmitOrder.this.reorder);
                    SubmitOrder.this.startActivity(reload);
                } else {
                    DialogHelper.showConfirm(order, order.fontStyle, order.buttonFontStyle, order.tabColor, order.buttonTextColor,
                            order.buttonBorderColor, order.buttonAlpha, order.buttonAccent);
                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.canProceed(SubmitOrder.this)) {
                                DialogHelper.confirmDialog.cancel();
                                Intent reload = new Intent(SubmitOrder.this, SubmitOrder.class);
                                reload.putExtra("CompanyName", SubmitOrder.this.companyName);
                                reload.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                                reload.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                                reload.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                                reload.putExtra("UserId", SubmitOrder.this.userId);
                                reload.putExtra("FirstName", SubmitOrder.this.firstName);
                                reload.putExtra("LastName", SubmitOrder.this.lastName);
                                reload.putExtra("UserEmail", SubmitOrder.this.userEmail);
                                reload.putExtra("Logo", SubmitOrder.this.logo);
                                reload.putExtra("AddressId", SubmitOrder.this.addressId);
                                reload.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                                reload.putExtra("PageName", SubmitOrder.this.pageName);
                                reload.putExtra("AppId", SubmitOrder.this.appId);
                                reload.putExtra("bgColor", SubmitOrder.this.bgColor);
                                reload.putExtra("AppName", SubmitOrder.this.appName);
                                reload.putExtra("LocationId", SubmitOrder.this.locationId);
                                reload.putExtra("REORDER", SubmitOrder.this.reorder);
                                SubmitOrder.this.startActivity(reload);
                            }
                        }
                    });
                    DialogHelper.confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.confirmDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        this.discountRemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!SubmitOrder.this.tabColor.equalsIgnoreCase("")) {
                    SubmitOrder order = SubmitOrder.this;
                    if (!order.buttonTextColor.equalsIgnoreCase(""))
                        order.checkoutButton.setTextColor(Color.parseColor(order.buttonTextColor));
                    Button redeem = order.checkoutButton;
                    String tab = order.tabColor;
                    String shadow = order.buttonBorderColor;
                    if (!TextUtils.isEmpty(order.buttonAlpha)) Float.parseFloat(order.buttonAlpha);
                    redeem.setBackground(DrawableFactory.rounded(order, tab, shadow, 8));
                    String alphaText = SubmitOrder.this.buttonAlpha;
                    if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        ButtonAnimations.fadeButton(alpha, alpha, true, order.checkoutButton);
                    }
                }
                SubmitOrder.this.discountBtnRow.setVisibility(View.GONE);
                SubmitOrder.this.discountRemoveBtn.setVisibility(View.GONE);
                SubmitOrder.this.submitButton.setEnabled(false);
                SubmitOrder.this.discountApplied = 0;
                OrderSession.init();
                OrderSession.promoCode = null;
                OrderSession.promoId = null;
                OrderSession.promoTitle = null;
                OrderSession.promoAmount = null;
                OrderSession.promoType = null;
                OrderSession.promoValue = null;
                OrderSession.promoDescription = null;
                OrderSession.promoApplied = 0;
                OrderSession.promoMinimum = null;
                // The PROMOPOPUP preferences are cleared and then set with PROMOPOPUPTYPE false,
                // so the promo popup is treated as not shown. Both commits finish before apply is
                // called.
                SharedPreferences.Editor promoEditor = SubmitOrder.this.getSharedPreferences("PROMOPOPUP", 0).edit();
                promoEditor.clear();
                promoEditor.commit();
                promoEditor.putBoolean("PROMOPOPUPTYPE", false);
                promoEditor.commit();
                promoEditor.apply();
                if (Internet_Service.isOnline) {
                    Intent reload = new Intent(SubmitOrder.this, SubmitOrder.class);
                    reload.putExtra("CompanyName", SubmitOrder.this.companyName);
                    reload.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                    reload.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                    reload.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                    reload.putExtra("UserId", SubmitOrder.this.userId);
                    reload.putExtra("FirstName", SubmitOrder.this.firstName);
                    reload.putExtra("LastName", SubmitOrder.this.lastName);
                    reload.putExtra("UserEmail", SubmitOrder.this.userEmail);
                    reload.putExtra("Logo", SubmitOrder.this.logo);
                    reload.putExtra("AddressId", SubmitOrder.this.addressId);
                    reload.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                    reload.putExtra("PageName", SubmitOrder.this.pageName);
                    reload.putExtra("AppId", SubmitOrder.this.appId);
                    reload.putExtra("bgColor", SubmitOrder.this.bgColor);
                    reload.putExtra("AppName", SubmitOrder.this.appName);
                    reload.putExtra("LocationId", SubmitOrder.this.locationId);
                    reload.putExtra("REORDER", SubmitOrder.this.reorder);
                    SubmitOrder.this.startActivity(reload);
                } else {
                    SubmitOrder order = SubmitOrder.this;
                    DialogHelper.showConfirm(order, order.fontStyle, order.buttonFontStyle, order.tabColor, order.buttonTextColor,
                            order.buttonBorderColor, order.buttonAlpha, order.buttonAccent);
                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.canProceed(SubmitOrder.this)) {
                                DialogHelper.confirmDialog.cancel();
                                Intent reload = new Intent(SubmitOrder.this, SubmitOrder.class);
                                reload.putExtra("CompanyName", SubmitOrder.this.companyName);
                                reload.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                                reload.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                                reload.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                                reload.putExtra("UserId", SubmitOrder.this.userId);
                                reload.putExtra("FirstName", SubmitOrder.this.firstName);
                                reload.putExtra("LastName", SubmitOrder.this.lastName);
                                reload.putExtra("UserEmail", SubmitOrder.this.userEmail);
                                reload.putExtra("Logo", SubmitOrder.this.logo);
                                reload.putExtra("AddressId", SubmitOrder.this.addressId);
                                reload.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                                reload.putExtra("PageName", SubmitOrder.this.pageName);
                                reload.putExtra("AppId", SubmitOrder.this.appId);
                                reload.putExtra("bgColor", SubmitOrder.this.bgColor);
                                reload.putExtra("AppName", SubmitOrder.this.appName);
                                reload.putExtra("LocationId", SubmitOrder.this.locationId);
                                reload.putExtra("REORDER", SubmitOrder.this.reorder);
                                SubmitOrder.this.startActivity(reload);
                            }
                        }
                    });
                    DialogHelper.confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.confirmDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        checkoutButton.setOnClickListener(new SubmitClickListener(this));
        Button clearButton = this.clearCartButton;
        // The clear-cart handler and the empty-cart branch share this one store instance.
        final CartStore sharedCart = cart;
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SubmitOrder.this);
                builder.setMessage("Are you sure you want to clear your cart?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the cart wipes the database, the FIRSTTIME, SUBTAXDELIVERY and
                        // ORDERTYPE preferences, the static lists, the shared store, the variation
                        // groups and every promo and zone field in OrderSession. Then only the
                        // empty-cart layout is shown.
                        SubmitOrder.this.cartStore = new OrderDatabase(SubmitOrder.this);
                        SubmitOrder.this.cartStore.clearAll();
                        SharedPreferences.Editor firstTimeEditor = SubmitOrder.this.getSharedPreferences("FIRSTTIME", 0).edit();
                        firstTimeEditor.clear();
                        firstTimeEditor.commit();
                        SubmitOrder.this.orderItemsAdapter = new OrderItemsAdapter();
                        SubmitOrder.this.cartList.setAdapter(SubmitOrder.this.orderItemsAdapter);
                        SubmitOrder.this.cartsize.setText("");
                        sharedCart.clear();
                        SubmitOrder.this.promoCodeInput.setText("");
                        if (!SubmitOrder.this.tabColor.equalsIgnoreCase("")) {
                            SubmitOrder order = SubmitOrder.this;
                            if (!order.buttonTextColor.equalsIgnoreCase(""))
                                order.checkoutButton.setTextColor(Color.parseColor(order.buttonTextColor));
                            Button redeem = order.checkoutButton;
                            String tab = order.tabColor;
                            String shadow = order.buttonBorderColor;
                            if (!TextUtils.isEmpty(order.buttonAlpha)) Float.parseFloat(order.buttonAlpha);
                            redeem.setBackground(DrawableFactory.rounded(order, tab, shadow, 8));
                            String alphaText = SubmitOrder.this.buttonAlpha;
                            if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(order.buttonAlpha);
                                ButtonAnimations.fadeButton(alpha, alpha, true, order.checkoutButton);
                            }
                        }
                        sharedCart.clear();
                        SubmitOrder.itemNames.clear();
                        SubmitOrder.itemTaxes.clear();
                        SubmitOrder.itemCustomTaxes.clear();
                        SubmitOrder.itemCustomTaxLabels.clear();
                        SubmitOrder.itemUnitQtys.clear();
                        SubmitOrder.priceTypes.clear();
                        SubmitOrder.unitNames.clear();
                        SubmitOrder.itemPrices.clear();
                        SubmitOrder.itemQuantities.clear();
                        SubmitOrder.itemIds.clear();
                        SubmitOrder.timePeriodIds.clear();
                        SharedPreferences.Editor taxEditor = SubmitOrder.this.getSharedPreferences("SUBTAXDELIVERY", 0)
                                .edit();
                        taxEditor.clear();
                        taxEditor.commit();
                        SubmitOrder.this.clearCartButton.setVisibility(View.GONE);
                        SharedPreferences.Editor orderTypeEditor = SubmitOrder.this.getSharedPreferences("ORDERTYPE", 0).edit();
                        orderTypeEditor.clear();
                        orderTypeEditor.commit();
                        SubmitOrder.subtotalView.setText("");
                        SubmitOrder.serviceChargeView.setText("");
                        SubmitOrder.this.deliveryFeeView.setText("");
                        SubmitOrder.this.discountDetailRow.setVisibility(View.GONE);
                        SubmitOrder.this.discountCodeView.setVisibility(View.GONE);
                        SubmitOrder.this.discountRow3.setVisibility(View.GONE);
                        SubmitOrder.this.discountAmountView.setText("");
                        SubmitOrder.totalView.setText("");
                        SubmitOrder.this.totalValueView.setText("");
                        new CartStore().clear();
                        FoodOrderingCategeryItemDetails.variationGroups.clear();
                        OrderSession.init();
                        OrderSession.promoCode = null;
                        OrderSession.promoTitle = null;
                        OrderSession.zoneAddressId = null;
                        OrderSession.zoneId = null;
                        OrderSession.promoAmount = null;
                        OrderSession.promoDescription = null;
                        OrderSession.promoValue = null;
                        OrderSession.promoAmount = null;
                        OrderSession.promoType = null;
                        OrderSession.promoApplied = 0;
                        OrderSession.zoneCount = null;
                        OrderSession.zoneDeliveryFee = null;
                        OrderSession.zoneDeliveryTime = null;
                        OrderSession.zoneMinimumOrder = null;
                        OrderSession.zoneCertainAmount = null;
                        OrderSession.zoneLine1 = null;
                        OrderSession.zoneLine2 = null;
                        OrderSession.zoneCity = null;
                        OrderSession.zoneState = null;
                        OrderSession.zoneZip = null;
                        OrderSession.promoMinimum = null;
                        OrderSession.defaultAmount = null;
                        OrderSession.defaultDeliveryFee = null;
                        OrderSession.orderTypeName = null;
                        OrderSession.orderTypeId = null;
                        SubmitOrder.this.clearCartLayout.setVisibility(View.VISIBLE);
                        SubmitOrder.this.headersLayout.setVisibility(View.GONE);
                        SubmitOrder.this.cartList.setVisibility(View.GONE);
                        SubmitOrder.this.headersLayout2.setVisibility(View.GONE);
                        SubmitOrder.this.pickupAndDeliveryLayout.setVisibility(View.GONE);
                        SubmitOrder.this.pricingLayout.setVisibility(View.GONE);
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Dimension values are in pixels, so dividing by density gives the dp-sized number
                // that setTextSize expects. For example, 42px at density 3.0 gives 14.
                negativeButton.setTextSize((int) (SubmitOrder.this.getResources()
                        .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size)
                        / SubmitOrder.this.getResources().getDisplayMetrics().density));
                positiveButton.setTextSize((int) (SubmitOrder.this.getResources()
                        .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size)
                        / SubmitOrder.this.getResources().getDisplayMetrics().density));
                messageView.setTextSize((int) (SubmitOrder.this.getResources()
                        .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_message_text_size)
                        / SubmitOrder.this.getResources().getDisplayMetrics().density));
                if (!SubmitOrder.this.fontStyle.equalsIgnoreCase("")) {
                    String fontPath = SubmitOrder.this.fontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Times New Roman")
                            ? "fonts/times new roman regular.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Franklin Gothic Book")
                            ? "fonts/franklin gothic book.ttf" : null;
                    Typeface dialogTypeface = fontPath == null ? null : Typeface.createFromAsset(SubmitOrder.this.getAssets(), fontPath);
                    negativeButton.setTypeface(dialogTypeface);
                    positiveButton.setTypeface(dialogTypeface);
                    messageView.setTypeface(dialogTypeface);
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (Internet_Service.isOnline) {
                    // Cartsizevalue is "0" when the static selected items are empty and "1"
                    // otherwise. It does not carry a count.
                    String cartFlag = String.valueOf(CartStore.selectedItems.size()).equalsIgnoreCase("0") ? "0" : "1";
                    OrderSession.init();
                    String themeStyle = SubmitOrder.this.getSharedPreferences("Homesettings", 0)
                            .getString("ThemeStyle", "");
                    Intent menuIntent;
                    // The Swagruha and Manorama themes go back to the custom home screen. Every
                    // other theme picks a menu screen: the lonestar build, then Grid or Lists,
                    // then GridWithoutListNames, and finally the default menu.
                    if (!themeStyle.equalsIgnoreCase("Swagruha") && !themeStyle.equalsIgnoreCase("Manorama")) {
                        String menuTheme = SubmitOrder.this.getSharedPreferences("MenuColorssettings1", 0)
                                .getString("MenuTheme", "");
                        if (SubmitOrder.this.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                                .equalsIgnoreCase(SubmitOrder.this.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                            menuIntent = new Intent(SubmitOrder.this, FoodOrderingLonestar.class);
                        } else if (!menuTheme.equalsIgnoreCase("Grid") && !menuTheme.equalsIgnoreCase("Lists")) {
                            if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                                menuIntent = new Intent(SubmitOrder.this, MenuGridOrderActivity.class);
                            } else {
                                menuIntent = new Intent(SubmitOrder.this, FoodOrdering.class);
                            }
                        } else {
                            menuIntent = new Intent(SubmitOrder.this, MenuListsActivityOrder.class);
                        }
                        menuIntent.putExtra("CompanyName", SubmitOrder.this.companyName);
                        menuIntent.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                        menuIntent.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                        menuIntent.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                        menuIntent.putExtra("UserId", SubmitOrder.this.userId);
                        menuIntent.putExtra("FirstName", SubmitOrder.this.firstName);
                        menuIntent.putExtra("UserEmail", SubmitOrder.this.userEmail);
                        menuIntent.putExtra("LastName", SubmitOrder.this.lastName);
                        menuIntent.putExtra("Logo", SubmitOrder.this.logo);
                        menuIntent.putExtra("AddressId", SubmitOrder.this.addressId);
                        menuIntent.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                        menuIntent.putExtra("PageName", SubmitOrder.this.pageName);
                        menuIntent.putExtra("AppId", SubmitOrder.this.appId);
                        menuIntent.putExtra("bgColor", SubmitOrder.this.bgColor);
                    } else {
                        menuIntent = new Intent(SubmitOrder.this, CustomApp_Home.class);
                        menuIntent.putExtra("CompanyName", SubmitOrder.this.companyName);
                        menuIntent.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                        menuIntent.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                        menuIntent.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                        menuIntent.putExtra("UserId", SubmitOrder.this.userId);
                        menuIntent.putExtra("FirstName", SubmitOrder.this.firstName);
                        menuIntent.putExtra("UserEmail", SubmitOrder.this.userEmail);
                        menuIntent.putExtra("LastName", SubmitOrder.this.lastName);
                        menuIntent.putExtra("Logo", SubmitOrder.this.logo);
                        menuIntent.putExtra("AddressId", SubmitOrder.this.addressId);
                        menuIntent.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                        menuIntent.putExtra("PageName", SubmitOrder.this.pageName);
                        menuIntent.putExtra("AppId", SubmitOrder.this.appId);
                        menuIntent.putExtra("bgColor", SubmitOrder.this.bgColor);
                    }
                    menuIntent.putExtra("ForeColour", SubmitOrder.this.foreColour);
                    menuIntent.putExtra("AppName", SubmitOrder.this.appName);
                    menuIntent.putExtra("ButtonTextColor", SubmitOrder.this.buttonTextColor);
                    menuIntent.putExtra("TabColor", SubmitOrder.this.tabColor);
                    menuIntent.putExtra("HeaderTextColor", SubmitOrder.this.headerTextColor);
                    menuIntent.putExtra("FontSize", SubmitOrder.this.fontSize);
                    menuIntent.putExtra("FontStyle", SubmitOrder.this.fontStyle);
                    menuIntent.putExtra("FontWeight", SubmitOrder.this.fontWeight);
                    menuIntent.putExtra("ButtonFontSize", SubmitOrder.this.buttonFontSize);
                    menuIntent.putExtra("ButtonFontStyle", SubmitOrder.this.buttonFontStyle);
                    menuIntent.putExtra("ButtonFontWeight", SubmitOrder.this.buttonFontWeight);
                    menuIntent.putExtra("HeaderFontSize", SubmitOrder.this.headerFontSize);
                    menuIntent.putExtra("HeaderFontStyle", SubmitOrder.this.headerFontStyle);
                    menuIntent.putExtra("HeaderFontWeight", SubmitOrder.this.headerFontWeight);
                    menuIntent.putExtra("LocationId", SubmitOrder.this.locationId);
                    menuIntent.putExtra("REORDER", SubmitOrder.this.reorder);
                    menuIntent.putExtra("Cartsizevalue", cartFlag);
                    menuIntent.putExtra("TitleVisible", SubmitOrder.this.titleVisible);
                    menuIntent.putExtra("LogoVisible", SubmitOrder.this.logoVisible);
                    SubmitOrder.this.startActivity(menuIntent);
                } else {
                    SubmitOrder order = SubmitOrder.this;
                    DialogHelper.showConfirm(order, order.fontStyle, order.buttonFontStyle, order.tabColor, order.buttonTextColor,
                            order.buttonBorderColor, order.buttonAlpha, order.buttonAccent);
                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.canProceed(SubmitOrder.this)) {
                                DialogHelper.confirmDialog.cancel();
                                String cartFlag = String.valueOf(CartStore.selectedItems.size()).equalsIgnoreCase("0") ? "0" : "1";
                                OrderSession.init();
                                String themeStyle = SubmitOrder.this.getSharedPreferences("Homesettings", 0)
                                        .getString("ThemeStyle", "");
                                Intent menuIntent;
                                if (!themeStyle.equalsIgnoreCase("Swagruha") && !themeStyle.equalsIgnoreCase("Manorama")) {
                                    String menuTheme = SubmitOrder.this.getSharedPreferences("MenuColorssettings1", 0)
                                            .getString("MenuTheme", "");
                                    if (SubmitOrder.this.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                                            .equalsIgnoreCase(SubmitOrder.this.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                                        menuIntent = new Intent(SubmitOrder.this, FoodOrderingLonestar.class);
                                    } else if (!menuTheme.equalsIgnoreCase("Grid") && !menuTheme.equalsIgnoreCase("Lists")) {
                                        if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                                            menuIntent = new Intent(SubmitOrder.this, MenuGridOrderActivity.class);
                                        } else {
                                            menuIntent = new Intent(SubmitOrder.this, FoodOrdering.class);
                                        }
                                    } else {
                                        menuIntent = new Intent(SubmitOrder.this, MenuListsActivityOrder.class);
                                    }
                                    menuIntent.putExtra("CompanyName", SubmitOrder.this.companyName);
                                    menuIntent.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                                    menuIntent.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                                    menuIntent.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                                    menuIntent.putExtra("UserId", SubmitOrder.this.userId);
                                    menuIntent.putExtra("FirstName", SubmitOrder.this.firstName);
                                    menuIntent.putExtra("UserEmail", SubmitOrder.this.userEmail);
                                    menuIntent.putExtra("LastName", SubmitOrder.this.lastName);
                                    menuIntent.putExtra("Logo", SubmitOrder.this.logo);
                                    menuIntent.putExtra("AddressId", SubmitOrder.this.addressId);
                                    menuIntent.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                                    menuIntent.putExtra("PageName", SubmitOrder.this.pageName);
                                    menuIntent.putExtra("AppId", SubmitOrder.this.appId);
                                    menuIntent.putExtra("bgColor", SubmitOrder.this.bgColor);
                                } else {
                                    menuIntent = new Intent(SubmitOrder.this, CustomApp_Home.class);
                                    menuIntent.putExtra("CompanyName", SubmitOrder.this.companyName);
                                    menuIntent.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                                    menuIntent.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                                    menuIntent.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                                    menuIntent.putExtra("UserId", SubmitOrder.this.userId);
                                    menuIntent.putExtra("FirstName", SubmitOrder.this.firstName);
                                    menuIntent.putExtra("UserEmail", SubmitOrder.this.userEmail);
                                    menuIntent.putExtra("LastName", SubmitOrder.this.lastName);
                                    menuIntent.putExtra("Logo", SubmitOrder.this.logo);
                                    menuIntent.putExtra("AddressId", SubmitOrder.this.addressId);
                                    menuIntent.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                                    menuIntent.putExtra("PageName", SubmitOrder.this.pageName);
                                    menuIntent.putExtra("AppId", SubmitOrder.this.appId);
                                    menuIntent.putExtra("bgColor", SubmitOrder.this.bgColor);
                                }
                                menuIntent.putExtra("ForeColour", SubmitOrder.this.foreColour);
                                menuIntent.putExtra("AppName", SubmitOrder.this.appName);
                                menuIntent.putExtra("ButtonTextColor", SubmitOrder.this.buttonTextColor);
                                menuIntent.putExtra("TabColor", SubmitOrder.this.tabColor);
                                menuIntent.putExtra("HeaderTextColor", SubmitOrder.this.headerTextColor);
                                menuIntent.putExtra("FontSize", SubmitOrder.this.fontSize);
                                menuIntent.putExtra("FontStyle", SubmitOrder.this.fontStyle);
                                menuIntent.putExtra("FontWeight", SubmitOrder.this.fontWeight);
                                menuIntent.putExtra("ButtonFontSize", SubmitOrder.this.buttonFontSize);
                                menuIntent.putExtra("ButtonFontStyle", SubmitOrder.this.buttonFontStyle);
                                menuIntent.putExtra("ButtonFontWeight", SubmitOrder.this.buttonFontWeight);
                                menuIntent.putExtra("HeaderFontSize", SubmitOrder.this.headerFontSize);
                                menuIntent.putExtra("HeaderFontStyle", SubmitOrder.this.headerFontStyle);
                                menuIntent.putExtra("HeaderFontWeight", SubmitOrder.this.headerFontWeight);
                                menuIntent.putExtra("LocationId", SubmitOrder.this.locationId);
                                menuIntent.putExtra("REORDER", SubmitOrder.this.reorder);
                                menuIntent.putExtra("Cartsizevalue", cartFlag);
                                menuIntent.putExtra("TitleVisible", SubmitOrder.this.titleVisible);
                                menuIntent.putExtra("LogoVisible", SubmitOrder.this.logoVisible);
                                SubmitOrder.this.startActivity(menuIntent);
                            }
                        }
                    });
                    DialogHelper.confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.confirmDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        ImageView logoView = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.dlogo);
        // Shipping orders always show the list and the shipping button, even when the cart is
        // empty. The pickup, delivery and order-type grid are hidden.
        if (orderType.equalsIgnoreCase("Shipping")) {
            pickupButton.setVisibility(View.GONE);
            deliveryButton.setVisibility(View.GONE);
            addressGrid.setVisibility(View.GONE);
            shippingButton.setVisibility(View.VISIBLE);
            shippingFeeRow.setVisibility(View.VISIBLE);
            discountDetailRow.setVisibility(View.GONE);
            cartList.setVisibility(View.VISIBLE);
            orderItemsAdapter = new OrderItemsAdapter(this, itemNames, this.choiceList, foreColour, 0, fontStyle, itemTaxes,
                    this.priceLabel, itemUnitQtys, priceTypes, unitNames, itemCustomTaxes, itemCustomTaxLabels);
            cartList.setAdapter(orderItemsAdapter);
        } else {
            shippingButton.setVisibility(View.GONE);
            // An empty cart on a non-shipping order runs the same full reset as the clear-cart
            // button, so no stale order type, promo or zone remains.
            if (itemNames.size() == 0) {
                cartsize.setText("");
                sharedCart.clear();
                promoCodeInput.setText("");
                if (!this.tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    Button redeem = checkoutButton;
                    String tab = this.tabColor;
                    String shadow = this.buttonBorderColor;
                    if (!TextUtils.isEmpty(this.buttonAlpha)) Float.parseFloat(this.buttonAlpha);
                    redeem.setBackground(DrawableFactory.rounded(this, tab, shadow, 8));
                    String alphaText = this.buttonAlpha;
                    if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(this.buttonAlpha);
                        ButtonAnimations.fadeButton(alpha, alpha, true, checkoutButton);
                    }
                }
                sharedCart.clear();
                itemNames.clear();
                itemTaxes.clear();
                itemCustomTaxes.clear();
                itemCustomTaxLabels.clear();
                itemUnitQtys.clear();
                priceTypes.clear();
                unitNames.clear();
                itemPrices.clear();
                itemQuantities.clear();
                itemIds.clear();
                timePeriodIds.clear();
                SharedPreferences.Editor taxEditor = getSharedPreferences("SUBTAXDELIVERY", 0).edit();
                taxEditor.clear();
                taxEditor.commit();
                this.clearCartButton.setVisibility(View.GONE);
                SharedPreferences.Editor orderTypeEditor = getSharedPreferences("ORDERTYPE", 0).edit();
                orderTypeEditor.clear();
                orderTypeEditor.commit();
                subtotalView.setText("");
                serviceChargeView.setText("");
                deliveryFeeView.setText("");
                discountDetailRow.setVisibility(View.GONE);
                discountCodeView.setVisibility(View.GONE);
                discountRow3.setVisibility(View.GONE);
                this.discountAmountView.setText("");
                totalView.setText("");
                totalValueView.setText("");
                new CartStore().clear();
                FoodOrderingCategeryItemDetails.variationGroups.clear();
                OrderSession.init();
                OrderSession.setPromoCode(null);
                OrderSession.setPromoTitle(null);
                OrderSession.setZoneAddressId(null);
                OrderSession.setDeliveryZone(null);
                OrderSession.setPromoAmount(null);
                OrderSession.setPromoDescription(null);
                OrderSession.setPromoValue(null);
                OrderSession.setPromoAmount(null);
                OrderSession.setPromoType(null);
                OrderSession.setPromoApplied(0);
                OrderSession.setZoneCount(null);
                OrderSession.setZoneDeliveryFee(null);
                OrderSession.setZoneDeliveryTime(null);
                OrderSession.setZoneMinimumOrder(null);
                OrderSession.setZoneCertainAmount(null);
                OrderSession.setZoneLine1(null);
                OrderSession.setZoneLine2(null);
                OrderSession.setZoneCity(null);
                OrderSession.setZoneState(null);
                OrderSession.setZoneZip(null);
                OrderSession.setPromoMinimum(null);
                OrderSession.setDefaultAmount(null);
                OrderSession.setDefaultDeliveryFee(null);
                clearCartLayout.setVisibility(View.VISIBLE);
                headersLayout.setVisibility(View.GONE);
                cartList.setVisibility(View.GONE);
                headersLayout2.setVisibility(View.GONE);
                pickupAndDeliveryLayout.setVisibility(View.GONE);
                pricingLayout.setVisibility(View.GONE);
            } else {
                orderItemsAdapter = new OrderItemsAdapter(this, itemNames, this.choiceList, foreColour, 0, fontStyle, itemTaxes,
                        this.priceLabel, itemUnitQtys, priceTypes, unitNames, itemCustomTaxes, itemCustomTaxLabels);
                cartList.setAdapter(orderItemsAdapter);
            }
        }
        // Shipping and Catering load the order types as the other types do; no separate call for
        // shipping order types is named in the code.
        if (!orderType.equalsIgnoreCase("Shipping") && !orderType.equalsIgnoreCase("Catering")) {
            fetchOrderTypes();
        } else {
            fetchOrderTypes();
        }
        // The cross-sell list is cleared before it is reloaded, so items from an earlier load are
        // not repeated.
        if (!TextUtils.isEmpty(OrderSession.getCrossSellFlag()) && OrderSession.getCrossSellFlag().equalsIgnoreCase("true")) {
            crossSellItems.clear();
            loadCrossSellItems();
        }
        // Submit runs its checks in a fixed order: connectivity, then order type, then an empty
        // cart, then the stored order type and selected type, then the delivery minimum, and
        // finally the cross-sell or availability step. The button is disabled first, and every
        // branch that stops early for user input turns it back on.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Disabling the button before any check stops a second tap from starting another
                // submit while this one is still running. Each branch that waits for the user
                // enables it again.
                SubmitOrder.this.submitButton.setEnabled(false);
                if (Internet_Service.isOnline) {
                    // Shipping orders skip the cart, order-type and minimum checks and go straight
                    // to the background submit task after the shipped state is reset.
                    if (SubmitOrder.this.orderType.equalsIgnoreCase("Shipping")) {
                        ShippingDataBase.resetShipped(SubmitOrder.this);
                        SubmitOrder.this.submitButton.setEnabled(true);
                        SubmitOrder order = SubmitOrder.this;
                        order.new OrderSubmitTask().execute(new Void[0]);
                    } else {
                        Object cartLock = CartStore.lock;
                        if (CartStore.selectedItems.isEmpty()) {
                            SubmitOrder order = SubmitOrder.this;
                            AlertHelper.show(order, "Empty Cart, Start Ordering!", order.fontStyle);
                            SubmitOrder.this.submitButton.setEnabled(true);
                        } else {
                            SharedPreferences orderTypePrefs = SubmitOrder.this.getSharedPreferences("ORDERTYPE", 0);
                            // The order type is read again from preferences here rather than taken
                            // from the field, because it may have been chosen after onCreate ran.
                            // An empty string means no type was stored.
                            SubmitOrder.this.orderType = orderTypePrefs.getString("ORDERTYPE", "");
                            String selectedType = SubmitOrder.this.orderType;
                            Context context;
                            StringBuilder builder;
                            String message;
                            if (selectedType != null && !selectedType.equalsIgnoreCase("")) {
                                OrderSession.init();
                                String orderTypeKey = OrderSession.orderTypeName;
                                String orderTypeId = OrderSession.orderTypeId;
                                if (!TextUtils.isEmpty(orderTypeKey)) {
                                    AppController.showLoader(SubmitOrder.this);
                                    // Non-delivery types go through the selected type's id. A
                                    // missing id shows "Please Select Ordertype". A present id
                                    // either loads pickup settings or loads that zone. Only
                                    // "Delivery" falls through to the minimum-order check below.
                                    if (!SubmitOrder.this.orderType.equalsIgnoreCase("Delivery")) {
                                        if (!TextUtils.isEmpty(orderTypeKey)) {
                                            if (!TextUtils.isEmpty(orderTypeId)) {
                                                // an all-zero id means no specific zone is attached to the order type
                                                if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                                    SubmitOrder.this.fetchPickupSettings();
                                                    return;
                                                }
                                                SubmitOrder.this.fetchCustomOrderType(orderTypeId);
                                                return;
                                            }
                                            AppController.hideLoader();
                                            SubmitOrder.this.submitButton.setEnabled(true);
                                            SubmitOrder order = SubmitOrder.this;
                                            AlertHelper.show(order, "Please Select Ordertype", order.fontStyle);
                                        }
                                        return;
                                    }
                                    SubmitOrder deliveryOrder = SubmitOrder.this;
                                    // A null or empty delivery minimum means there is no minimum,
                                    // so the order goes straight to cross-sell or the availability
                                    // check.
                                    String minimum = deliveryOrder.deliveryMinimum;
                                    if (minimum == null) {
                                        // If addressDialog is still showing, the click ends without
                                        // doing anything, so the same prompt is not stacked twice.
                                        AlertDialog dialog = SubmitOrder.addressDialog;
                                        if (dialog == null) {
                                            deliveryOrder.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            // When cross-sell is enabled, its dialog takes over
                                            // and checkItemAvailability is not called from here.
                                            // Otherwise the availability check runs directly.
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        } else {
                                            if (dialog.isShowing()) {
                                                return;
                                            }
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        }
                                        SubmitOrder.this.checkCartItemsAvailability();
                                        return;
                                    }
                                    if (minimum.equalsIgnoreCase("")) {
                                        AlertDialog dialog = SubmitOrder.addressDialog;
                                        if (dialog == null) {
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        } else {
                                            if (dialog.isShowing()) {
                                                return;
                                            }
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        }
                                        SubmitOrder.this.checkCartItemsAvailability();
                                        return;
                                    }
                                    // Commas are removed before parsing the minimum. For example,
                                    // "1,250.00" becomes "1250.00". The stripped value is kept in
                                    // the field for later clicks.
                                    if (SubmitOrder.this.deliveryMinimum.contains(",")) {
                                        SubmitOrder withoutCommas = SubmitOrder.this;
                                        withoutCommas.deliveryMinimum = withoutCommas.deliveryMinimum.replaceAll(",", "");
                                    }
                                    SubmitOrder checkedOrder = SubmitOrder.this;
                                    // The check passes when the subtotal is greater than or equal
                                    // to the minimum. For example, a 15.00 subtotal against a
                                    // 15.00 minimum is allowed, while 14.99 is not.
                                    if (!(checkedOrder.subtotal < Double.parseDouble(checkedOrder.deliveryMinimum))) {
                                        AlertDialog dialog = SubmitOrder.addressDialog;
                                        if (dialog == null) {
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        } else {
                                            if (dialog.isShowing()) {
                                                return;
                                            }
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        }
                                        SubmitOrder.this.checkCartItemsAvailability();
                                        return;
                                    }
                                    // The subtotal is below the minimum. The loader is hidden and
                                    // the button enabled so the user can add items, and the
                                    // minimum is shown with two decimals, for example "$15.00".
                                    AppController.hideLoader();
                                    SubmitOrder.this.submitButton.setEnabled(true);
                                    context = SubmitOrder.this.getApplicationContext();
                                    message = new StringBuilder("This Restaurant accepts Delivery Orders beyond ")
                                            .append(SubmitOrder.this.currencySymbol)
                                            .append(String.format("%.2f", Double.valueOf(SubmitOrder.this.deliveryMinimum)))
                                            .toString();
                                    AlertHelper.show(context, message, SubmitOrder.this.fontStyle);
                                    return;
                                }
                                SubmitOrder.this.submitButton.setEnabled(true);
                                // No order type has been selected. With zero configured types
                                // nothing is shown. With exactly one, its CustomOrderTypeName is
                                // named in the prompt. With more than one, control falls through
                                // to the generic "at least one" alert.
                                if (SubmitOrder.this.addressList.size() == 0) {
                                    return;
                                }
                                if (SubmitOrder.this.addressList.size() == 1) {
                                    context = SubmitOrder.this;
                                    builder = new StringBuilder();
                                    message = builder.append("Please Select Your Order ")
                                            .append(SubmitOrder.this.addressList.get(0).name).toString();
                                    AlertHelper.show(context, message, SubmitOrder.this.fontStyle);
                                    return;
                                }
                            } else {
                                SubmitOrder.this.submitButton.setEnabled(true);
                                if (SubmitOrder.this.addressList.size() == 0) {
                                    return;
                                }
                                if (SubmitOrder.this.addressList.size() == 1) {
                                    context = SubmitOrder.this;
                                    builder = new StringBuilder();
                                    message = builder.append("Please Select Your Order ")
                                            .append(SubmitOrder.this.addressList.get(0).name).toString();
                                    AlertHelper.show(context, message, SubmitOrder.this.fontStyle);
                                    return;
                                }
                            }
                            SubmitOrder order = SubmitOrder.this;
                            AlertHelper.show(order, "Please Select At least one Order Type", order.fontStyle);
                        }
                    }
                } else {
                    // When offline, a confirm dialog is shown, and its confirm button repeats the
                    // same submit checks once canProceed allows it.
                    SubmitOrder order = SubmitOrder.this;
                    DialogHelper.showConfirm(order, order.fontStyle, order.buttonFontStyle, order.tabColor, order.buttonTextColor,
                            order.buttonBorderColor, order.buttonAlpha, order.buttonAccent);
                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.canProceed(SubmitOrder.this)) {
                                DialogHelper.confirmDialog.cancel();
                                if (SubmitOrder.this.orderType.equalsIgnoreCase("Shipping")) {
                                    SubmitOrder.this.submitButton.setEnabled(true);
                                    SubmitOrder shippingOrder = SubmitOrder.this;
                                    shippingOrder.new OrderSubmitTask().execute(new Void[0]);
                                } else {
                                    Object cartLock = CartStore.lock;
                                    if (CartStore.selectedItems.isEmpty()) {
                                        SubmitOrder emptyOrder = SubmitOrder.this;
                                        AlertHelper.show(emptyOrder, "Empty Cart, Start Ordering!", emptyOrder.fontStyle);
                                        SubmitOrder.this.submitButton.setEnabled(true);
                                    } else {
                                        SharedPreferences orderTypePrefs = SubmitOrder.this.getSharedPreferences("ORDERTYPE",
                                                0);
                                        SubmitOrder.this.orderType = orderTypePrefs.getString("ORDERTYPE", "");
                                        SubmitOrder current = SubmitOrder.this;
                                        Context context;
                                        StringBuilder builder;
                                        String message;
                                        SubmitOrder warnOrder;
                                        // getString with a "" default never returns null here, so
                                        // in practice this branch only runs when null was stored.
                                        // An empty type goes through the selected-type check
                                        // below.
                                        if (current.orderType == null) {
                                            current.submitButton.setEnabled(true);
                                            if (SubmitOrder.this.addressList.size() == 0) {
                                                return;
                                            }
                                            if (SubmitOrder.this.addressList.size() != 1) {
                                                warnOrder = SubmitOrder.this;
                                                AlertHelper.show(warnOrder, "Please Select At least one Order Type", warnOrder.fontStyle);
                                                return;
                                            }
                                            context = SubmitOrder.this;
                                            builder = new StringBuilder();
                                            message = builder.append("Please Select Your Order ")
                                                    .append(SubmitOrder.this.addressList.get(0).name)
                                                    .toString();
                                        } else {
                                            OrderSession.init();
                                            String orderTypeKey = OrderSession.orderTypeName;
                                            String orderTypeId = OrderSession.orderTypeId;
                                            if (!TextUtils.isEmpty(orderTypeKey)) {
                                                AppController.showLoader(SubmitOrder.this);
                                                if (!SubmitOrder.this.orderType.equalsIgnoreCase("Delivery")) {
                                                    if (!TextUtils.isEmpty(orderTypeKey)) {
                                                        if (!TextUtils.isEmpty(orderTypeId)) {
                                                            if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                                                SubmitOrder.this.fetchPickupSettings();
                                                                return;
                                                            }
                                                            SubmitOrder.this.fetchCustomOrderType(orderTypeId);
                                                            return;
                                                        }
                                                        AppController.hideLoader();
                                                        SubmitOrder.this.submitButton.setEnabled(true);
                                                        SubmitOrder typeOrder = SubmitOrder.this;
                                                        AlertHelper.show(typeOrder, "Please Select Ordertype", typeOrder.fontStyle);
                                                    }
                                                    return;
                                                }
                                                SubmitOrder deliveryOrder = SubmitOrder.this;
                                                String minimum = deliveryOrder.deliveryMinimum;
                                                if (minimum == null) {
                                                    AlertDialog dialog = SubmitOrder.addressDialog;
                                                    if (dialog == null) {
                                                        deliveryOrder.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    } else {
                                                        if (dialog.isShowing()) {
                                                            return;
                                                        }
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    }
                                                    SubmitOrder.this.checkCartItemsAvailability();
                                                    return;
                                                }
                                                if (minimum.equalsIgnoreCase("")) {
                                                    AlertDialog dialog = SubmitOrder.addressDialog;
                                                    if (dialog == null) {
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    } else {
                                                        if (dialog.isShowing()) {
                                                            return;
                                                        }
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    }
                                                    SubmitOrder.this.checkCartItemsAvailability();
                                                    return;
                                                }
                                                if (SubmitOrder.this.deliveryMinimum.contains(",")) {
                                                    SubmitOrder withoutCommas = SubmitOrder.this;
                                                    withoutCommas.deliveryMinimum = withoutCommas.deliveryMinimum.replaceAll(",", "");
                                                }
                                                SubmitOrder checkedOrder = SubmitOrder.this;
                                                if (!(checkedOrder.subtotal < Double.parseDouble(checkedOrder.deliveryMinimum))) {
                                                    AlertDialog dialog = SubmitOrder.addressDialog;
                                                    if (dialog == null) {
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    } else {
                                                        if (dialog.isShowing()) {
                                                            return;
                                                        }
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    }
                                                    SubmitOrder.this.checkCartItemsAvailability();
                                                    return;
                                                }
                                                AppController.hideLoader();
                                                SubmitOrder.this.submitButton.setEnabled(true);
                                                context = SubmitOrder.this.getApplicationContext();
                                                message = new StringBuilder("This Restaurant accepts Delivery Orders beyond ")
                                                        .append(SubmitOrder.this.currencySymbol)
                                                        .append(String.format("%.2f",
                                                        Double.valueOf(SubmitOrder.this.deliveryMinimum))).toString();
                                            } else {
                                                SubmitOrder.this.submitButton.setEnabled(true);
                                                if (SubmitOrder.this.addressList.size() == 0) {
                                                    return;
                                                }
                                                if (SubmitOrder.this.addressList.size() != 1) {
                                                    warnOrder = SubmitOrder.this;
                                                    AlertHelper.show(warnOrder, "Please Select At least one Order Type", warnOrder.fontStyle);
                                                    return;
                                                }
                                                context = SubmitOrder.this;
                                                builder = new StringBuilder();
                                                message = builder.append("Please Select Your Order ")
                                                        .append(SubmitOrder.this.addressList.get(0).name)
                                                        .toString();
                                            }
                                        }
                                        // All non-returning paths in the offline flow end here,
                                        // with context and message set by whichever branch ran
                                        // above.
                                        AlertHelper.show(context, message, SubmitOrder.this.fontStyle);
                                    }
                                }
                            }
                        }
                    });
                    // Back consumes every key event (the listener returns true), so the dialog
                    // only closes on Back or through confirm. Back also re-enables submit, which
                    // was disabled when the tap began.
                    DialogHelper.confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                SubmitOrder.this.submitButton.setEnabled(true);
                                DialogHelper.confirmDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
    }



	public Double discountRate3;

	public String altValue, deliveryZone2;

	public String pageFrom;

	public String itemName, itemPriceFinal;

	public ArrayList<HashMap<String, String>> cartItems3, allCouponItems;


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {

		cartList.setEnabled(true);
		super.onCreateContextMenu(menu, v, menuInfo);

		// The app id comparison picks one of two menu layouts, so the resource ids differ by
		// build.
		if(getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))){
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.user_items_edit1, menu);
		}else{
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.user_items_edit, menu);
		}

		float textSize = getResources().getDimension(R.dimen.text_size);
		// getDimension returns pixels, and dividing by density gives a dp value to pass with
		// dip=true. For example, 24px at density 2.0 gives 12dp. The int cast truncates, so 25px
		// at 2.0 also gives 12.
		int px = (int) (textSize / getResources().getDisplayMetrics().density);
		float textSize1 = getResources().getDimension(R.dimen.text_size1);
		int px1 = (int) (textSize1 / getResources().getDisplayMetrics().density);

		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			String title = item.getTitle().toString();
			SpannableString spannableString = new SpannableString(title);

			// Apply the font size to the title
			spannableString.setSpan(new AbsoluteSizeSpan(px, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			item.setTitle(spannableString);
		}

		// Retrieve values from arrays/maps
		itemName = itemNames.get(position);
		quantity = itemQuantities.get(position);
		perQuantity = itemUnitQtys.get(position);
		// A copy is taken so that reads here work on a snapshot rather than on CartStore's own
		// map. Price0 is the base price key.
		HashMap<String, String> price = new HashMap<>(CartStore.priceMaps.get(position));
		basePrice = price.get("Price0");
		timePeriodId = timePeriodIds.get(position);
		itemDescription = cartAdapter.itemDescriptions.get(position);
		itemId = itemIds.get(position);

		// The category id is the sixth comma-separated field of the first choice entry
		try {
			// If a row has no choice entry, or its first entry has fewer than six fields, the
			// exception is swallowed. categoryId then keeps whatever value it held before.
			String[] choiceArray = choiceList.get(position).get(0).split(",");
			categoryId = choiceArray[5];
		} catch (Exception e) {
		}

		// Retrieve final price and image text
		itemPriceFinal = cartAdapter.getItemPrice(position);

		// When the adapter has no computed price for the row, the base Price0 value is shown
		// instead.
		if(itemPriceFinal == null){
			itemPriceFinal = basePrice;
		}

		imageText = cartAdapter.imageTexts.get(position);
		// Set context menu header
		SpannableString s = new SpannableString(itemName);
		// The header uses the second text size, so it can be sized apart from the item titles.
		s.setSpan(new AbsoluteSizeSpan(px1, true), 0, itemName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		menu.setHeaderTitle(s);

	}

	@Override
	public void onResume() {
		super.onResume();

		// couponValid is a boxed Boolean that gets unboxed here, so it must be assigned before the
		// first resume.
		if(couponValid){
			fetchUserData();
		}

		Object startTime = CartStore.startTime;

		// ---------------------------------------------------------------
		//                Update quantity counter
		// ---------------------------------------------------------------
		int totalQty = 0;
		// The badge shows the sum of the quantities, not the number of rows. For example, "2" and
		// "3" give 5. Every entry must parse as an int.
		for (int i = 0; i < CartStore.quantities.size(); i++) {
			totalQty += Integer.parseInt(CartStore.quantities.get(i));
		}

		cartsize.setText(String.valueOf(totalQty));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Object startTime = CartStore.startTime;
		// The bundle is cleared first, and OrderSession is ensured before any key is written.
		outState.clear();

		OrderSession.ensureSession();

		outState.putString("CompanyName", companyName);
		outState.putString("AppName", appName);
		outState.putString("UserId", userId);
		outState.putString("FirstName", firstName);
		outState.putString("LastName", lastName);
		outState.putString("DeliveryZoneId", deliveryZoneId);
		outState.putString("TotalDistance", totalDistance);
		outState.putString("UserEmail", userEmail);
		outState.putString("AddressId", addressId);
		outState.putString("EMPLOYEEUSERID", employeeUserId);
		outState.putString("EMPLOYEEMAILID", employeeMailId);
		outState.putString("EMPLOYEENAME", employeeName);
		outState.putString("EMPLOYEEADDRID", employeeAddressId);
		outState.putString("Logo", logo);
		outState.putString("ViewOnly", viewOnly);
		outState.putString("REORDER", reorder);
		outState.putString("OrderType", orderType);
		outState.putString("TimePeriodId", timePeriodId);

		// Save zone data
		outState.putString("DzoneCount", altValue);
		outState.putString("DzoneDeliveryfee", zoneDeliveryFee);
		outState.putString("DzoneDeliveryTime", zoneDeliveryTime);
		outState.putString("DzoneMinimumOrder", zoneMinimumOrder);
		outState.putString("DzoneLine1", deliveryZone2);
		outState.putString("DzoneLine2", customerId);
		outState.putString("DzoneCity", zoneCity);
		outState.putString("DzoneState", zoneState);
		outState.putString("DzoneZip", zoneZip);
		outState.putString("DzoneAddressId", customerName);
		outState.putString("DzoneCertainAmount", zoneCertainAmount);

		// Save cart item lists
		outState.putStringArrayList("itemname", itemNames);
		outState.putStringArrayList("itemtaxes", itemTaxes);
		outState.putStringArrayList("itemCustomTax", itemCustomTaxes);
		outState.putStringArrayList("itemCustomTaxLabel", itemCustomTaxLabels);
		outState.putSerializable("ItemUnitQty", itemUnitQtys);
		outState.putSerializable("PriceType", priceTypes);
		outState.putSerializable("UnitName", unitNames);
		outState.putStringArrayList("itemprice", itemPrices);
		outState.putStringArrayList("itemquan", itemQuantities);
		outState.putStringArrayList("itemqid", itemIds);
		outState.putStringArrayList("timeperiodid", timePeriodIds);

		outState.putSerializable("choice_list", choiceList);
		outState.putSerializable("optionschoicesstring", addressList2);
		outState.putSerializable("SelectedItemslist", cartItems);

		outState.putSerializable("selected_choices", selectedChoices);
		outState.putSerializable("selected_choiceids", selectedChoiceIds);
		outState.putSerializable("selectedoptionids", selectedOptionIds);
		outState.putSerializable("optionschoices", optionsChoices);
		outState.putSerializable("selected_itemvariations_by_menuid", itemVariationsByMenu);
		outState.putSerializable("selected_grandparentchoices_by_menuid", grandparentChoicesByMenu);
		outState.putSerializable("selected_parentchoices_by_menuid", categoryItems);
		outState.putSerializable("selected_childchoices_by_menuid01", childChoicesByMenu);

		// Optional variants
		outState.putSerializable("selected_grandparentchoices_by_menuid_new", extraList);
		outState.putSerializable("selected_parentchoices_by_menuid_new", nestedItemList);
		outState.putSerializable("selected_childchoices_by_menuid01_new", childChoicesNew);
		outState.putSerializable("Shipping_choices_list_new", productsByKey);

		// Save timing info
		outState.putSerializable("StartTime", CartStore.startTime);
		outState.putSerializable("EndTime", CartStore.endTime);

		// CartStore state
		outState.putSerializable("itemprice",CartStore.prices);
		outState.putSerializable("itemName",CartStore.itemNameList);
		outState.putSerializable("itempid",CartStore.itemIdList);
		outState.putSerializable("quantity",CartStore.quantities);

		outState.putSerializable("itemdesc",CartStore.itemDescriptions);
		outState.putSerializable("imagetext",CartStore.imageTexts);
		outState.putSerializable("Oprice",CartStore.oPrices);

		outState.putSerializable("timePeriodId",CartStore.timePeriodIds);
		outState.putSerializable("instruction",CartStore.instructions);

		outState.putSerializable("item_details",CartStore.itemDetails);
		outState.putSerializable("item_choices_details",CartStore.itemChoicesDetails);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Handles the promotion lookup. An empty list means the code does not exist. Otherwise each
	 * promotion's IncludemenuType decides the check: "1" checks the whole order, "2" matches cart
	 * categories and "3" matches cart item ids.
	 */
	public void applyCouponResponse(JSONObject result) {

		try {
			JSONArray promotionList = result.getJSONArray("PromotionDetailsListByPromotionId");
			if (promotionList.length() == 0) {
				couponType = "1";

				AppController.dismissProgress();
				AlertHelper.showMessage(SubmitOrder.this, "Coupon code does not exist", dialogTitle);

				couponInvalid = true;
				submitButton.setEnabled(true);

				// The checkout button is restyled only when a tab color is set.
				if (!tabColor.equalsIgnoreCase("")) {
					if (!buttonTextColor.equalsIgnoreCase(""))
						checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
					// A malformed alpha value aborts here
					if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
					checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

					if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
						float sampleFloatValue = Float.parseFloat(buttonAlpha);
						AlphaAnimation alphaUp1 = new AlphaAnimation(sampleFloatValue, sampleFloatValue);
						alphaUp1.setFillAfter(true);
						checkoutButton.startAnimation(alphaUp1);
					}
				}

			} else {
				// Each promotion is handled in turn, and couponType is overwritten for every
				// entry, so the last entry's type is the one left afterwards.
				for (int j = 0; j < promotionList.length(); j++) {
					JSONObject child = promotionList.getJSONObject(j);
					// A missing, null or empty IncludemenuType falls back to type "1".
					if (child.has("IncludemenuType") && !child.isNull("IncludemenuType") && !TextUtils.isEmpty(child.getString("IncludemenuType"))) {
						couponType = child.getString("IncludemenuType");
					}else{
						couponType = "1";
					}

					OrderSession.ensureSession();
					if (couponType.equalsIgnoreCase("1")) {
						AppController.dismissProgress();

						AppController.dismissProgress();
						// substring(1) drops the leading currency symbol, so "$12.50" becomes
						// "12.50". An empty subtotal text throws, and the catch at the bottom
						// absorbs it.
						String subtotal = subtotalView.getText().toString().substring(1);
						PromoCodeTask task01 = new PromoCodeTask(appId, promoCode, subtotal, orderTime);
						task01.execute();
					} else {
						// check for the current menu categories
						if (child.has("ItemList") && !child.isNull("ItemList")) {
							JSONArray ItemList = child.getJSONArray("ItemList");
							// An empty ItemList leaves cartItems2 empty and starts no check task.
							if (ItemList.length() == 0) {
								cartItems2 = new ArrayList<HashMap<String, String>>();
							} else {
								cartItems2 = new ArrayList<HashMap<String, String>>();
								HashMap<String, String> itemList;
								for (int k = 0; k < ItemList.length(); k++) {
									JSONObject jsonObject2 = ItemList.getJSONObject(k);
									String category;
									if (jsonObject2.has("Category") && !jsonObject2.isNull("Category") && !TextUtils.isEmpty(jsonObject2.getString("Category"))) {
										category = jsonObject2.getString("Category");
									} else {
										category = "";
									}

									String MenuId = "";
									if (jsonObject2.has("MenuId") && !jsonObject2.isNull("MenuId") && !TextUtils.isEmpty(jsonObject2.getString("MenuId"))) {
										MenuId = jsonObject2.getString("MenuId");
									}

									String MenuName = "";
									if (jsonObject2.has("MenuName") && !jsonObject2.isNull("MenuName") && !TextUtils.isEmpty(jsonObject2.getString("MenuName"))) {
										MenuName = jsonObject2.getString("MenuName");
									}


									itemList = new HashMap<String, String>();
									itemList.put("Category", category);
									itemList.put("MenuId", MenuId);
									itemList.put("MenuName", MenuName);
									cartItems2.add(itemList);

								}
								AppController.dismissProgress();


								// check for the current menu categories

								if (couponType.equalsIgnoreCase("1")) {
									AppController.dismissProgress();
									String subtotalAmount = subtotalView.getText().toString().substring(1);
									PromoCodeCheckTask task01 = new PromoCodeCheckTask(appId, promoCode, subtotalAmount, orderType);
									task01.execute();
								} else if (couponType.equalsIgnoreCase("2")) {
									cartItems3 = new ArrayList<HashMap<String, String>>();
									allCouponItems = new ArrayList<HashMap<String, String>>();
									// Index m is used both for categories and for itemPrices, so
									// the two lists must line up row for row. allCouponItems gets
									// one entry for every category and promotion item pair,
									// whether or not they match. cartItems3 gets only the matches.
									for (int m = 0; m < categories.size(); m++) {
										for (int n = 0; n < cartItems2.size(); n++) {
											if (categories.get(m).get("CategoryId").equalsIgnoreCase(cartItems2.get(n).get("MenuId"))) {
												itemList = new HashMap<String, String>();
												itemList.put("Category", cartItems2.get(n).get("Category"));
												itemList.put("MenuId", categories.get(m).get("CategoryId"));
												itemList.put("MenuName", cartItems2.get(n).get("MenuName"));
												// substring(1) strips the currency symbol from the
												// stored price before it is parsed below.
												itemList.put("ItemPrice", itemPrices.get(m).substring(1));

												cartItems3.add(itemList);
												allCouponItems.add(itemList);
											} else {
												itemList = new HashMap<String, String>();
												itemList.put("Category", cartItems2.get(n).get("Category"));
												itemList.put("MenuId", categories.get(m).get("CategoryId"));
												itemList.put("MenuName", cartItems2.get(n).get("MenuName"));
												itemList.put("ItemPrice", itemPrices.get(m).substring(1));
												allCouponItems.add(itemList);
											}
										}
									}

									// Sums the prices of the matched rows. For example, matches
									// priced 5.00 and 3.50 add 8.50. The sum is added to the
									// categoryTotal, which starts again at 0 for each redeem.
									categoryTotal = 0.0;
									for (int l = 0; l < cartItems3.size(); l++) {
										categoryTotal = categoryTotal + Double.parseDouble(cartItems3.get(l).get("ItemPrice"));
									}

									// A total of zero means no cart row falls in a category the
									// coupon covers.
									if (categoryTotal == 0 || categoryTotal == 0 || categoryTotal == 0) {
										AppController.dismissProgress();
										AlertHelper.showMessage(SubmitOrder.this, "Coupon not applicable for any one of added items", dialogTitle);
										couponInvalid = true;
										submitButton.setEnabled(true);

										if (!tabColor.equalsIgnoreCase("")) {
											if (!buttonTextColor.equalsIgnoreCase(""))
												checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
											// A malformed alpha value aborts here
											if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
											checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

											if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
												float sampleFloatValue = Float.parseFloat(buttonAlpha);
												AlphaAnimation alphaUp1 = new AlphaAnimation(sampleFloatValue, sampleFloatValue);
												alphaUp1.setFillAfter(true);
												checkoutButton.startAnimation(alphaUp1);
											}
										}
									} else {
										// At least one row qualifies, so the server check runs
										// against the full subtotal.
										AppController.dismissProgress();
										String subtotalAmount = subtotalView.getText().toString().substring(1);
										PromoCodeCheckTask task02 = new PromoCodeCheckTask(appId, promoCode, subtotalAmount, orderType);
										task02.execute();
									}
								} else if (couponType.equalsIgnoreCase("3")) {

									cartItems3 = new ArrayList<HashMap<String, String>>();
									allCouponItems = new ArrayList<HashMap<String, String>>();
									// Type 3 compares each cart item id directly with the
									// promotion's MenuId, rather than comparing category ids.
									for (int m = 0; m < itemIds.size(); m++) {
										for (int n = 0; n < cartItems2.size(); n++) {
											if (itemIds.get(m).equalsIgnoreCase(cartItems2.get(n).get("MenuId"))) {
												itemList = new HashMap<String, String>();
												itemList.put("Category", cartItems2.get(n).get("Category"));
												itemList.put("MenuId", cartItems2.get(n).get("MenuId"));
												itemList.put("MenuName", cartItems2.get(n).get("MenuName"));
												itemList.put("ItemPrice", itemPrices.get(m).substring(1));

												cartItems3.add(itemList);
												allCouponItems.add(itemList);
											} else {
												itemList = new HashMap<String, String>();
												itemList.put("Category", cartItems2.get(n).get("Category"));
												itemList.put("MenuId", itemIds.get(m));
												itemList.put("MenuName", cartItems2.get(n).get("MenuName"));
												itemList.put("ItemPrice", itemPrices.get(m).substring(1));
												allCouponItems.add(itemList);
											}
										}
									}


									// As with categoryTotal, the matched prices are added to the
									// discountRate3, which starts again at 0 for each redeem.
									discountRate3 = 0.0;
									for (int l = 0; l < cartItems3.size(); l++) {
										discountRate3 = discountRate3 + Double.parseDouble(cartItems3.get(l).get("ItemPrice"));
									}

									// A total of zero means none of the cart items is named by the
									// coupon.
									if (discountRate3 == 0 || discountRate3 == 0 || discountRate3 == 0) {
										AppController.dismissProgress();
										AlertHelper.showMessage(SubmitOrder.this, "Coupon not applicable for any one of added items", dialogTitle);

										couponInvalid = true;
										submitButton.setEnabled(true);

										if (!tabColor.equalsIgnoreCase("")) {
											if (!buttonTextColor.equalsIgnoreCase(""))
												checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
											// A malformed alpha value aborts here
											if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
											checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

											if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
												float sampleFloatValue = Float.parseFloat(buttonAlpha);
												AlphaAnimation alphaUp1 = new AlphaAnimation(sampleFloatValue, sampleFloatValue);
												alphaUp1.setFillAfter(true);
												checkoutButton.startAnimation(alphaUp1);
											}
										}
									} else {
										AppController.dismissProgress();
										String subtotalAmount = subtotalView.getText().toString().substring(1);
										PromoCodeCheckTask task04 = new PromoCodeCheckTask(appId, promoCode, subtotalAmount, orderType);
										task04.execute();
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    public String accessToken;
    public String couponStatus;
    /**
     * Reads the promotion detail response for the entered code. It either starts PromoCodeTask to
     * price the coupon or tells the user the code cannot be used and re-enables submit. Any JSON
     * or parse failure is caught and only printed, so the progress dialog may then stay open.
     */
    public void applyPromotionDetails(JSONObject value) {
        try {
            String message;
            JSONArray PromotionDetailsListByPromotionId = value.getJSONArray("PromotionDetailsListByPromotionId");

            // An empty detail list means the code is unknown. The user is told so and checkout is
            // re-enabled with the themed button look.
            if (PromotionDetailsListByPromotionId.length() == 0) {
                couponType = "1";
                AppController.dismissProgress();

                message = "Coupon code does not exist";
                AlertHelper.showAlert(SubmitOrder.this, message, dialogTitle);

                couponInvalid = true;
                submitButton.setEnabled(true);
                // Theming is applied only when a tab color is configured. An empty tabColor leaves
                // the button's default look as it is.
                if (!tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    // validates the alpha value
                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                    checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

                    // The alpha is applied as an animation with equal start and end values plus
                    // fill-after. The button then stays at that opacity instead of fading.
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float v = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(v, v);
                        buttonClick.setFillAfter(true);
                        checkoutButton.startAnimation(buttonClick);
                    }
                }

            } else {
                // Every promotion detail entry is processed in turn. With several entries,
                // couponType, menuItems and the cart lists hold the values of the last one, and a
                // price check may run more than once.
                for (int j = 0; j < PromotionDetailsListByPromotionId.length(); j++) {

                    JSONObject PromotionDetailsListByPromotionIdJsonObject = PromotionDetailsListByPromotionId.getJSONObject(j);

                    // A missing, null or empty IncludemenuType counts as type "1".
                    if (PromotionDetailsListByPromotionIdJsonObject.has("IncludemenuType") && !PromotionDetailsListByPromotionIdJsonObject.isNull("IncludemenuType") && !TextUtils.isEmpty(PromotionDetailsListByPromotionIdJsonObject.getString("IncludemenuType"))) {
                        couponType = PromotionDetailsListByPromotionIdJsonObject.getString("IncludemenuType");
                    } else {
                        couponType = "1";
                    }
                    OrderSession.clearSession();
                    // Type "1" needs no matching against cart items, so the subtotal is sent for
                    // pricing straight away.
                    if (couponType.equalsIgnoreCase("1")) {

                        AppController.dismissProgress();
                        // The subtotal label starts with a currency symbol. Dropping the first
                        // character leaves the bare number, e.g. "$12.50" becomes "12.50".
                        String subTotal = subtotalView.getText().toString();
                        subTotal = subTotal.substring(1);
                        AsyncTask task = new PromoCodeTask(appId, promoCode, subTotal, orderTime);
                        task.execute(new Void[0]);


                    } else {
                        // For types other than "1", the coupon's eligible menu entries come from
                        // ItemList. Without ItemList nothing further happens for this entry, and
                        // the progress dialog is not dismissed here.
                        if (PromotionDetailsListByPromotionIdJsonObject.has("ItemList") && !PromotionDetailsListByPromotionIdJsonObject.isNull("ItemList")) {
                            JSONArray ItemList = PromotionDetailsListByPromotionIdJsonObject.getJSONArray("ItemList");

                            // An empty ItemList gives an empty menuItems and no price check at
                            // all.
                            if (ItemList.length() == 0) {
                                menuItems = new ArrayList<HashMap<String, String>>();

                            } else {
                                menuItems = new ArrayList<HashMap<String, String>>();

                                for (int l = 0; l < ItemList.length(); l++) {
                                    JSONObject ItemListJsonObject = ItemList.getJSONObject(l);
                                    String Category, MenuId, MenuName;


                                    // Missing, null or empty fields are stored as "", so later
                                    // lookups on these maps never return null.
                                    if (ItemListJsonObject.has("Category") && !ItemListJsonObject.isNull("Category") && !TextUtils.isEmpty(ItemListJsonObject.getString("Category"))) {
                                        Category = ItemListJsonObject.getString("Category");
                                    } else {
                                        Category = "";
                                    }
                                    if (ItemListJsonObject.has("MenuId") && !ItemListJsonObject.isNull("MenuId") && !TextUtils.isEmpty(ItemListJsonObject.getString("MenuId"))) {
                                        MenuId = ItemListJsonObject.getString("MenuId");
                                    } else {
                                        MenuId = "";
                                    }
                                    if (ItemListJsonObject.has("MenuName") && !ItemListJsonObject.isNull("MenuName") && !TextUtils.isEmpty(ItemListJsonObject.getString("MenuName"))) {
                                        MenuName = ItemListJsonObject.getString("MenuName");
                                    } else {
                                        MenuName = "";
                                    }
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("Category", Category);
                                    hashMap.put("MenuId", MenuId);
                                    hashMap.put("MenuName", MenuName);

                                    menuItems.add(hashMap);

                                }

                                // couponType cannot be "1" at this point because the outer branch
                                // already excludes it.
                                if (couponType.equalsIgnoreCase("1")) {

                                    AppController.dismissProgress();

                                    String subTotal = subtotalView.getText().toString();
                                    subTotal = subTotal.substring(1);
                                    AsyncTask task = new PromoCodeTask(appId, promoCode, subTotal, orderTime);
                                    task.execute(new Void[0]);

                                } else if (couponType.equalsIgnoreCase("2")) {

                                    cartItems2 = new ArrayList<HashMap<String, String>>();
                                    cartItems3 = new ArrayList<HashMap<String, String>>();

                                    // categories is walked by index k, and itemPrices.get(k) is
                                    // read with the same k. categories therefore must be no longer
                                    // than itemPrices.
                                    for (int k = 0; k < categories.size(); k++) {


                                        for (int l = 0; l < menuItems.size(); l++) {


                                            if (categories.get(k).get("CategoryId").equalsIgnoreCase(menuItems.get(l).get("MenuId"))) {

                                                HashMap<String, String> add = new HashMap<String, String>();
                                                add.put("Category", menuItems.get(l).get("Category"));
                                                add.put("MenuId", categories.get(k).get("CategoryId"));
                                                add.put("MenuName", menuItems.get(l).get("MenuName"));
                                                // For example "$4.00" becomes "4.00" here, and the
                                                // value is later summed with Double.parseDouble.
                                                add.put("ItemPrice", itemPrices.get(k).substring(1));

                                                // cartItems2 gets only the matching entries and
                                                // cartItems3 gets every category/menu pair. The same
                                                // map object goes into both lists.
                                                cartItems2.add(add);

                                                cartItems3.add(add);


                                            }
                                            else{

                                                // The non-matching pair is recorded under the cart's
                                                // id, not the coupon's MenuId.
                                                HashMap<String, String> add = new HashMap<String, String>();
                                                add.put("Category", menuItems.get(l).get("Category"));
                                                add.put("MenuId", categories.get(k).get("CategoryId"));
                                                add.put("MenuName", menuItems.get(l).get("MenuName"));
                                                add.put("ItemPrice", itemPrices.get(k).substring(1));


                                                cartItems3.add(add);
                                            }

                                        }

                                    }

                                    // categoryTotal starts again at 0 for each redeem, so it sums only
                                    // the lines this coupon matches. It also has to be
                                    // non-null before the first addition, or unboxing throws.
                                    categoryTotal = 0.0;
                                    for (int c = 0; c < cartItems2.size(); c++) {

                                        // Summing two matched items priced "4.00" and "6.50" gives
                                        // 10.5.
                                        categoryTotal = categoryTotal + Double.parseDouble(cartItems2.get(c).get("ItemPrice"));

                                    }


                                    // A total of zero means no cart item qualified for the coupon.
                                    // Pricing runs only when something matched.
                                    if (categoryTotal != 0.0 && categoryTotal != 0.0 && categoryTotal != 0.0) {
                                        AppController.dismissProgress();

                                        String subTotal = subtotalView.getText().toString();
                                        subTotal = subTotal.substring(1);
                                        AsyncTask task = new PromoCodeTask(appId, promoCode, subTotal, orderTime);
                                        task.execute(new Void[0]);
                                    } else {

                                        AppController.dismissProgress();
                                        message="Coupon not applicable for any one of added items";
                                        AlertHelper.showAlert(SubmitOrder.this, message, dialogTitle);

                                        couponInvalid = true;
                                        submitButton.setEnabled(true);
                                        if (!tabColor.equalsIgnoreCase("")) {
                                            if (!buttonTextColor.equalsIgnoreCase(""))
                                                checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                            // validates the alpha value
                                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                            checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

                                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                                float v = Float.parseFloat(buttonAlpha);
                                                AlphaAnimation buttonClick = new AlphaAnimation(v, v);
                                                buttonClick.setFillAfter(true);
                                                checkoutButton.startAnimation(buttonClick);
                                            }
                                        }
                                    }

                                } else if (couponType.equalsIgnoreCase("3")) {
                                    cartItems2 = new ArrayList<HashMap<String, String>>();
                                    cartItems3 = new ArrayList<HashMap<String, String>>();

                                    // itemIds and itemPrices are read with the same index k, so
                                    // both lists must have at least itemIds.size() entries.
                                    for (int k = 0; k < itemIds.size(); k++) {

                                        for (int l = 0; l < menuItems.size(); l++) {


                                            if (itemIds.get(k).equalsIgnoreCase(menuItems.get(l).get("MenuId"))) {

                                                HashMap<String, String> add = new HashMap<String, String>();
                                                add.put("Category", menuItems.get(l).get("Category"));
                                                add.put("MenuId", menuItems.get(l).get("MenuId"));
                                                add.put("MenuName", menuItems.get(l).get("MenuName"));
                                                add.put("ItemPrice", itemPrices.get(k).substring(1));

                                                cartItems2.add(add);

                                                cartItems3.add(add);


                                            }
                                            else{

                                                HashMap<String, String> add = new HashMap<String, String>();
                                                add.put("Category", menuItems.get(l).get("Category"));
                                                add.put("MenuId", itemIds.get(k));
                                                add.put("MenuName", menuItems.get(l).get("MenuName"));
                                                add.put("ItemPrice", itemPrices.get(k).substring(1));


                                                cartItems3.add(add);
                                            }

                                        }

                                    }

                                    // discountRate3 starts again at 0 for each redeem in the same way as
                                    // categoryTotal and must also be non-null before its first
                                    // use.
                                    discountRate3 = 0.0;
                                    for (int v = 0; v < cartItems2.size(); v++) {

                                        discountRate3 = discountRate3 + Double.parseDouble(cartItems2.get(v).get("ItemPrice"));

                                    }


                                    // Zero means none of the cart items is covered by the coupon.
                                    if (discountRate3 != 0.0 && discountRate3!= 0.0 && discountRate3 != 0.0) {

                                        AppController.dismissProgress();
                                        String subTotal = subtotalView.getText().toString();
                                        subTotal = subTotal.substring(1);
                                        AsyncTask task = new PromoCodeTask(appId, promoCode, subTotal, orderTime);
                                        task.execute(new Void[0]);
                                    } else {
                                        AppController.dismissProgress();
                                        message="Coupon not applicable for any one of added items";
                                        AlertHelper.showAlert(SubmitOrder.this, message, dialogTitle);

                                        couponInvalid = true;
                                        submitButton.setEnabled(true);
                                        if (!tabColor.equalsIgnoreCase("")) {
                                            if (!buttonTextColor.equalsIgnoreCase(""))
                                                checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                            // validates the alpha value
                                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                            checkoutButton.setBackground(DrawableFactory.createBackground(this, tabColor, buttonBorderColor, 8));

                                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                                float v = Float.parseFloat(buttonAlpha);
                                                AlphaAnimation buttonClick = new AlphaAnimation(v, v);
                                                buttonClick.setFillAfter(true);
                                                checkoutButton.startAnimation(buttonClick);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Reads the location's app info to set the convenience fee and its type in OrderSession. It
     * then starts guest checkout or loads the signed-in user's data. On any exception the defaults
     * "0" and "% Convenience" are stored, and no checkout step is started.
     */
    public void applyRestaurantInfo(JSONObject value) {
        try {
            JSONArray RestaurantAppInfoListByLocationId = value.getJSONArray("RestaurantAppInfoListByLocationId");

            if (RestaurantAppInfoListByLocationId.length() != 0) {
                // With several entries, the last entry's values are the ones kept.
                for (int i = 0; i < RestaurantAppInfoListByLocationId.length(); i++) {
                    JSONObject RestaurantAppInfoListByLocationIdJsonObject = RestaurantAppInfoListByLocationId.getJSONObject(i);

                    if (!RestaurantAppInfoListByLocationIdJsonObject.isNull("ConvenienceFeePercentage") && !TextUtils.isEmpty(RestaurantAppInfoListByLocationIdJsonObject.getString("ConvenienceFeePercentage"))) {
                        convenienceFee = RestaurantAppInfoListByLocationIdJsonObject.getString("ConvenienceFeePercentage");
                    } else {
                        convenienceFee = "";
                    }
                    if (!RestaurantAppInfoListByLocationIdJsonObject.isNull("ConvenienceType") && !TextUtils.isEmpty(RestaurantAppInfoListByLocationIdJsonObject.getString("ConvenienceType"))) {
                        convenienceType = RestaurantAppInfoListByLocationIdJsonObject.getString("ConvenienceType");
                    } else {
                        convenienceType = "";
                    }
                    if (!RestaurantAppInfoListByLocationIdJsonObject.isNull("CommissionPercentage") && !TextUtils.isEmpty(RestaurantAppInfoListByLocationIdJsonObject.getString("CommissionPercentage"))) {
                        // The value is read but not stored, so this step can do nothing except
                        // throw on a non-string value.
                        RestaurantAppInfoListByLocationIdJsonObject.getString("CommissionPercentage");
                    }

                }


                // A fee reported as "0.0" is normalised to "0".
                if ((convenienceFee == null) || convenienceFee.equalsIgnoreCase("0.0")) {
                    convenienceFee = "0";
                }
                if ((convenienceType == null) || convenienceType.equalsIgnoreCase("")) {
                    convenienceType = "% Convenience";
                }

                OrderSession.clearSession();

                OrderSession.convenienceFee = convenienceFee;
                OrderSession.convenienceType = convenienceType;

                // A null userId means no signed-in user. In that case the signed-in user's data is
                // not loaded.
                if (userId == null) {

                    fetchCurrentTime();
                    return;


                } else {

                    // A signed-in user is tracked under the same id that guestId holds, and
                    // pendingTip is set to firstName.
                    guestId = userId;
                    pendingTip = firstName;

                    fetchUserData2();


                }
            } else {
                convenienceFee = "0";
                convenienceType = "% Convenience";

                if (userId == null) {

                    // With no app info and no user the guest starts as above: the promotion
                    // codes load first, and their reply runs OrderLoadTask.
                    fetchCurrentTime();
                    return;


                } else {

                    guestId = userId;
                    pendingTip = firstName;

                    fetchUserData2();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            convenienceFee = "0";
            convenienceType = "% Convenience";
            // Even after a failure the session gets the zero-fee defaults, so later steps still
            // find values there.
            OrderSession.clearSession();

            OrderSession.convenienceFee = convenienceFee;
            OrderSession.convenienceType = convenienceType;
        }
    }
    public String headerFontFamily;
    public String currentPage;
// Flag to track discount state: 0 for not set, 1 for set

    // Switches the order to pick-up and recalculates subtotal, fees, discount and total.
    public final void selectPickup() {
        SharedPreferences.Editor editor = getSharedPreferences("ORDERTYPE", 0).edit();
        editor.putString("ORDERTYPE", "PickUp");
        editor.clear();
        editor.commit();
        this.isDelivery = false;
        this.orderType2 = "PickUp";
        OrderSession.ensureSession();
        OrderSession.orderTypeName = orderType;
        OrderSession.orderTypeId = orderTypeOverride;
        this.deliveryRow.setVisibility(View.GONE);
        this.addressRow.setVisibility(View.GONE);
        Double taxTotal = 0.0;
        this.subtotal = 0.0;
        this.pickupButton.setBackgroundResource(R.drawable.pickup_selected);
        this.deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
        this.isDelivery = false;
        this.orderType2 = "PickUp";
        this.subtotal = 0.0;
        this.grandTotal = 0.0;
        discountAmount2 = 0.0;
        Double tipnew = 0.0;
        Double discount = 0.0;
        for (int i = 0; i < itemPrices.size(); i++) {
            this.subtotal = AmountAdder.addAmount(itemPrices.get(i), 1, this.subtotal);
            if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                ArrayList<CartItem> item = ((ArrayList<CartItem>) cartStore.getItems(itemIds.get(i), "true"));
                if (item.size() != 0) {
                    tipnew = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(item.get(0).amount);
                    this.discountAmount2 += tipnew;
                    taxTotal = PriceCalculator.add(taxTotal, computeRemainingAmount(itemPrices.get(i).substring(1), Double.parseDouble(itemCustomTaxes.get(i)) > 0 ? itemCustomTaxes.get(i) : defaultDeliveryFee, item.get(0).amount));
                    cartStore.deleteItem(itemIds.get(i));
                } else {
                    this.discountAmount2 = AmountAdder.addAmount(itemPrices.get(i), 1, this.discountAmount2);
                    taxTotal = PriceCalculator.add(taxTotal, computePercentage(itemPrices.get(i).substring(1), Double.parseDouble(itemCustomTaxes.get(i)) > 0 ? itemCustomTaxes.get(i) : defaultDeliveryFee));
                }

            }
        }
        ArrayList<CartItem> discount_item = ((ArrayList<CartItem>) cartStore.getDiscountItems());
        if (discount_item.size() != 0) {
            for (CartItem item : discount_item) {
                this.subtotal -= Double.parseDouble(item.amount);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(currencySymbol);
        TextViewFormatter.appendFormattedText("%.02f", new Object[]{this.subtotal}, sb, subtotalView);
        if (taxTotal != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(currencySymbol);
            TextViewFormatter.appendFormattedText("%.02f", new Object[]{taxTotal}, sb2, deliveryFeeView);
        } else {
            defaultDeliveryFee = "0.00";
        }
        if (defaultDeliveryFee.equals("0.00")) {
            this.grandTotal = this.subtotal;
            this.grandTotal = Double.parseDouble(String.format("%.02f", Double.valueOf(this.subtotal)));
        } else {
            double withTax = taxTotal.doubleValue() + this.subtotal;
            this.grandTotal = withTax;
            this.grandTotal = Double.parseDouble(String.format("%.02f", Double.valueOf(withTax)));
        }


        if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
            tipRow.setVisibility(View.GONE);
            discountRow2.setVisibility(View.GONE);
            convenienceRow.setVisibility(View.VISIBLE);
            double convenienceFeeValue = 0.0;
            if (convenienceType.equalsIgnoreCase("% Convenience")) {
                double base = this.subtotal;
                convenienceFeeValue = PercentCalculator.percentOf(convenienceFee, base, 100.0);
            } else {
                convenienceFeeValue = Double.parseDouble(convenienceFee);
            }

            convenienceFeeValue = Double.parseDouble(String.format("%.02f", convenienceFeeValue));

            final double feeTax = (taxTotal.doubleValue() + this.subtotal + convenienceFeeValue) * 0.0 / 100.0;
            final double feeWithTax = NumberFormatter.formatAndAdd("%.02f", new Object[]{feeTax}, convenienceFeeValue);
            final double roundedFee = NumberFormatter.formatAndAdd("%.02f", new Object[]{feeWithTax}, 0.0);

            convenienceFeeValue = Double.parseDouble(String.format("%.02f", roundedFee));


            String convenienceFeeValueStr = String.format("%.02f", convenienceFeeValue);
            StringBuilder sb3 = new StringBuilder();
            TextAppender.appendText(sb3, currencySymbol, convenienceFeeValueStr, convenienceFeeView);


            String grandTotalStr = String.format("%.02f", PriceCalculator.add(taxTotal, convenienceFeeValue));
            StringBuilder sb4 = new StringBuilder();
            TextAppender.appendText(sb4, currencySymbol, grandTotalStr, grandTotalView);
            OrderSession.convenienceFee = convenienceFee;
            OrderSession.tipAmount = String.valueOf(0.0);
            OrderSession.tipPercent = String.valueOf(0.0);
            OrderSession.deliveryCharge = String.valueOf(0.0);
            this.grandTotal = Double.parseDouble(String.format("%.02f", Double.valueOf(this.grandTotal + convenienceFeeValue)));

        } else {
            tipRow.setVisibility(View.GONE);

        }

        if (discountApplied == 1) {
            Double discount1 = Double.parseDouble(discountAmount);
            String discountValue = String.format("%.02f", discount1);
            cartStore.reset();
            Double discountAmount = discount;
            for (int i2 = 0; i2 < itemPrices.size(); i2++) {
                if (itemTaxes.get(i2).equalsIgnoreCase("false")) {
                    ArrayList<CartItem> item = ((ArrayList<CartItem>) cartStore.getItems(itemIds.get(i2), "true"));
                    if (item.size() != 0) {
                        Double discountedPrice = Double.parseDouble(itemPrices.get(i2).substring(1)) - Double.parseDouble(item.get(0).amount);
                        String userDiscount = computeUserDiscount(discountType, discountSource, discountValue, discountedPrice, discount1, this.subtotal);
                        this.discountAmount2 += discountedPrice;
                        discountAmount = PriceCalculator.add(discountAmount,
                                computeDiscount(discountedPrice, Double.parseDouble(itemCustomTaxes.get(i2)) > 0 ? itemCustomTaxes.get(i2) : defaultDeliveryFee, userDiscount));

                        cartStore.deleteItem(item.get(0).itemId);
                    } else {
                        Double itemPrice = Double.parseDouble(itemPrices.get(i2).substring(1));
                        String itemDiscount = computeUserDiscount(discountType, discountSource, discountValue, itemPrice, discount1, this.subtotal);
                        this.discountAmount2 += itemPrice;
                        discountAmount = PriceCalculator.add(discountAmount,
                                computeNetAmount(Double.parseDouble(itemCustomTaxes.get(i2)) > 0 ? itemPrices.get(i2).substring(1) : itemPrices.get(i2).substring(1), Double.parseDouble(itemCustomTaxes.get(i2)) > 0 ? itemCustomTaxes.get(i2) : defaultDeliveryFee, itemDiscount));

                    }

                }

            }
            if (discountAmount != null) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(currencySymbol);
                sb5.append(String.format("%.02f", discountAmount));
                deliveryFeeView.setText(sb5.toString());
            } else {
                defaultDeliveryFee = "0.00";
                StringBuilder sb6 = new StringBuilder();
                sb6.append(currencySymbol);
                sb6.append("0.00");
                deliveryFeeView.setText(sb6.toString());
            }

            String feeTextFromHierarchy2 = TextViewUtils.getTextFrom(deliveryFeeView, 1);

            if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
                tipRow.setVisibility(View.GONE);
                discountRow2.setVisibility(View.GONE);
                convenienceRow.setVisibility(View.VISIBLE);
                double convenienceFeeValue = 0.0;
                if (convenienceType.equalsIgnoreCase("% Convenience")) {
                    double base = this.subtotal;
                    convenienceFeeValue = PercentCalculator.percentOf(convenienceFee, base, 100.0);
                } else {
                    convenienceFeeValue = Double.parseDouble(convenienceFee);
                }
                convenienceFeeValue = Double.parseDouble(String.format("%.02f", convenienceFeeValue));

                final double feeTax = (discountAmount.doubleValue() + this.subtotal + convenienceFeeValue) * 0.0 / 100.0;
                final double feeWithTax = NumberFormatter.formatAndAdd("%.02f", new Object[]{feeTax}, convenienceFeeValue);
                final double roundedFee = NumberFormatter.formatAndAdd("%.02f", new Object[]{feeWithTax}, 0.0);

                convenienceFeeValue = Double.parseDouble(String.format("%.02f", roundedFee));


                String convenienceFeeValueStr = String.format("%.02f", convenienceFeeValue);
                StringBuilder sb7 = new StringBuilder();
                TextAppender.appendText(sb7, currencySymbol, convenienceFeeValueStr, convenienceFeeView);


                String grandTotalStr = String.format("%.02f", PriceCalculator.add(discountAmount, convenienceFeeValue));
                StringBuilder sb8 = new StringBuilder();
                TextAppender.appendText(sb8, currencySymbol, grandTotalStr, grandTotalView);
                OrderSession.convenienceFee = convenienceFee;
                OrderSession.tipAmount = String.valueOf(0.0);
                OrderSession.tipPercent = String.valueOf(0.0);
                OrderSession.deliveryCharge = String.valueOf(0.0);
                if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
                    if (this.subtotal < Double.parseDouble(discountValue)) {
                        if (couponType.equalsIgnoreCase("1")) {
                            this.discountValue = String.valueOf(subtotal);

                        } else if (couponType.equalsIgnoreCase("2")) {
                            this.discountValue = String.valueOf(categoryTotal);

                        } else if (couponType.equalsIgnoreCase("3")) {
                            this.discountValue = String.valueOf(discountRate3);

                        } else {
                            this.discountValue = discountValue;
                        }
                    } else {
                        this.discountValue = discountValue;

                    }
                    StringBuilder sb9 = new StringBuilder("-");
                    sb9.append(currencySymbol);
                    String discountAmountFormatted = String.format("%.02f", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb9, discountAmountFormatted, discountAmountView);
                    discountApplied = 1;

                } else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
                    double discountRate;
                    boolean rateFound = true;
                    if (couponType.equalsIgnoreCase("1")) {
                        discountRate = this.subtotal;

                    } else if (couponType.equalsIgnoreCase("2")) {
                        discountRate = categoryTotal;

                    } else if (couponType.equalsIgnoreCase("3")) {
                        discountRate = discountRate3;

                    } else {
                        discountRate = 0;
                        rateFound = false;
                    }
                    if (rateFound) {
                        this.discountValue = String.valueOf((discount1 * discountRate) / 100);
                    }
                    StringBuilder sb10 = new StringBuilder("-");
                    sb10.append(currencySymbol);
                    String discountAmountPercent = String.format("%.02f", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb10, discountAmountPercent, discountAmountView);
                    discountApplied = 1;
                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    this.discountValue = discountValue;
                    StringBuilder sb11 = new StringBuilder("+");
                    sb11.append(currencySymbol);
                    String discountAmountFormatted = String.format("%.02f", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb11, discountAmountFormatted, discountAmountView);
                    discountApplied = 1;
                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    double discountRate;
                    boolean rateFound = true;
                    if (couponType.equalsIgnoreCase("1")) {
                        discountRate = this.subtotal;

                    } else if (couponType.equalsIgnoreCase("2")) {
                        discountRate = categoryTotal;

                    } else if (couponType.equalsIgnoreCase("3")) {
                        discountRate = discountRate3;

                    } else {
                        discountRate = 0;
                        rateFound = false;
                    }
                    if (rateFound) {
                        this.discountValue = String.valueOf((discount1 * discountRate) / 100);
                    }
                    StringBuilder sb12 = new StringBuilder("+");
                    sb12.append(currencySymbol);
                    String discountAmountPercent = String.format("%.02f", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb12, discountAmountPercent, discountAmountView);
                    discountApplied = 1;
                }
                OrderSession.ensureSession();
                OrderSession.discountLabel = discountAmountView.getText().toString();
                if (this.discountValue != null) {
                    OrderSession.discountTotal = String.format("%.02f", Double.parseDouble(this.discountValue));
                } else {
                    OrderSession.discountTotal = "0.00";
                }

                if (discountSource.equalsIgnoreCase("User Discount")) {
                    String totalFormatted = String.format("%.02f", Double.valueOf((Double.valueOf(feeTextFromHierarchy2) + this.subtotal + convenienceFeeValue) - Double.parseDouble(String.format("%.02f", Double.parseDouble(this.discountValue)))));
                    String totalWithConvenienceFee = String.format("%.02f", Double.valueOf(Double.valueOf(totalFormatted).doubleValue()));
                    StringBuilder sb13 = new StringBuilder();
                    TextAppender.appendText(sb13, currencySymbol, totalWithConvenienceFee, totalView);
                    if (totalView.getText().toString().contains(".")) {
                        return;
                    }
                    StringBuilder totalBuilder = new StringBuilder();
                    totalBuilder.append(totalView.getText().toString());
                    LabelValueBinder.bind(totalBuilder, "", totalView);
                } else {
                    String totalFormatted = String.format("%.02f", Double.valueOf((Double.valueOf(feeTextFromHierarchy2) + this.subtotal + convenienceFeeValue) + Double.parseDouble(String.format("%.02f", Double.parseDouble(this.discountValue)))));
                    String totalWithConvenienceFee = String.format("%.02f", Double.valueOf(Double.valueOf(totalFormatted).doubleValue()));
                    StringBuilder sb14 = new StringBuilder();
                    TextAppender.appendText(sb14, currencySymbol, totalWithConvenienceFee, totalView);
                    if (totalView.getText().toString().contains(".")) {
                        return;
                    }
                    StringBuilder totalBuilder = new StringBuilder();
                    totalBuilder.append(totalView.getText().toString());
                    LabelValueBinder.bind(totalBuilder, "", totalView);
                }
            } else {
                tipRow.setVisibility(View.GONE);
                if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
                    if (this.subtotal < Double.parseDouble(discountValue)) {
                        if (couponType.equalsIgnoreCase("1")) {
                            this.discountValue = String.valueOf(subtotal);

                        } else if (couponType.equalsIgnoreCase("2")) {
                            this.discountValue = String.valueOf(categoryTotal);

                        } else if (couponType.equalsIgnoreCase("3")) {
                            this.discountValue = String.valueOf(discountRate3);

                        } else {
                            this.discountValue = discountValue;
                        }
                    } else {
                        this.discountValue = discountValue;

                    }
                    StringBuilder sb15 = new StringBuilder("-");
                    sb15.append(currencySymbol);
                    String discountAmountFormatted = String.format("%.02f", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb15, discountAmountFormatted, discountAmountView);
                    discountApplied = 1;

                } else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
                    double discountRate;
                    boolean rateFound = true;
                    if (couponType.equalsIgnoreCase("1")) {
                        discountRate = this.subtotal;

                    } else if (couponType.equalsIgnoreCase("2")) {
                        discountRate = categoryTotal;

                    } else if (couponType.equalsIgnoreCase("3")) {
                        discountRate = discountRate3;

                    } else {
                        discountRate = 0;
                        rateFound = false;
                    }
                    if (rateFound) {
                        this.discountValue = String.valueOf((discount1 * discountRate) / 100);
                    }
                    StringBuilder sb16 = new StringBuilder("-");
                    sb16.append(currencySymbol);
                    String discountAmountPercent = String.format("%.02f", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb16, discountAmountPercent, discountAmountView);
                    discountApplied = 1;
                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    this.discountValue = discountValue;
                    StringBuilder sb17 = new StringBuilder("+");
                    sb17.append(currencySymbol);
                    String discountAmountFormatted = String.format("%.02f", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb17, discountAmountFormatted, discountAmountView);
                    discountApplied = 1;
                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    double discountRate;
                    boolean rateFound = true;
                    if (couponType.equalsIgnoreCase("1")) {
                        discountRate = this.subtotal;

                    } else if (couponType.equalsIgnoreCase("2")) {
                        discountRate = categoryTotal;

                    } else if (couponType.equalsIgnoreCase("3")) {
                        discountRate = discountRate3;

                    } else {
                        discountRate = 0;
                        rateFound = false;
                    }
                    if (rateFound) {
                        this.discountValue = String.valueOf((discount1 * discountRate) / 100);
                    }
                    StringBuilder sb18 = new StringBuilder("+");
                    sb18.append(currencySymbol);
                    String discountAmountPercent = String.format("%.02f", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb18, discountAmountPercent, discountAmountView);
                    discountApplied = 1;
                }
                OrderSession.ensureSession();
                OrderSession.discountLabel = discountAmountView.getText().toString();
                if (this.discountValue != null) {
                    OrderSession.discountTotal = String.format("%.02f", Double.parseDouble(this.discountValue));
                } else {
                    OrderSession.discountTotal = "0.00";
                }
                if (discountSource.equalsIgnoreCase("User Discount")) {
                    String totalFormatted = String.format("%.02f", Double.valueOf(DoubleParser.parseAndAdd(feeTextFromHierarchy2, this.subtotal) - Double.parseDouble(String.format("%.02f", Double.parseDouble(this.discountValue)))));
                    String totalWithConvenienceFee = String.format("%.02f", Double.valueOf(Double.valueOf(totalFormatted).doubleValue()));
                    StringBuilder sb19 = new StringBuilder();
                    TextAppender.appendText(sb19, currencySymbol, totalWithConvenienceFee, totalView);
                    if (totalView.getText().toString().contains(".")) {
                        return;
                    }
                    StringBuilder totalBuilder = new StringBuilder();
                    totalBuilder.append(totalView.getText().toString());
                    LabelValueBinder.bind(totalBuilder, "", totalView);
                } else {
                    String totalFormatted = String.format("%.02f", Double.valueOf(DoubleParser.parseAndAdd(feeTextFromHierarchy2, this.subtotal) + Double.parseDouble(String.format("%.02f", Double.parseDouble(this.discountValue)))));
                    String totalWithConvenienceFee = String.format("%.02f", Double.valueOf(Double.valueOf(totalFormatted).doubleValue()));
                    StringBuilder sb20 = new StringBuilder();
                    TextAppender.appendText(sb20, currencySymbol, totalWithConvenienceFee, totalView);
                    if (totalView.getText().toString().contains(".")) {
                        return;
                    }
                    StringBuilder totalBuilder = new StringBuilder();
                    totalBuilder.append(totalView.getText().toString());
                    LabelValueBinder.bind(totalBuilder, "", totalView);
                }
            }

        } else {
            StringBuilder totalBuilder = new StringBuilder();
            totalBuilder.append(currencySymbol);
            LabelValueBinder.bind(totalBuilder, String.format("%.02f", Double.valueOf(this.grandTotal)), totalView);
        }
    }
    public String customerZip;
    public String customerCountry;
    public String customerNotes;
    public ArrayList<HashMap<String, String>> userData;
    public String tipOptions;
    public String convenienceValue;
    public String productRestrictionType;
    public String isAlcoholServing;
    public String actionType;
    public String currentYear;
    public String currentMonth;
    public String currentDay;
    public TextView titleView;
    public String customerFirstName;
    public String customerLastName;
    public String minimumOrderAmount;
    public String customerAddress;
    public String customerCity;
    public String customerState;
    public double totalvalue;
    public int fontId;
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
    public ArrayList<List<CartItem>> cartItemLists;
    public ArrayList<List<String>> itemNameLists;
    public ArrayList<HashMap<String, String>> specialInstruction;
    public boolean firstLoad;
    public double modifiersTotal;
    public ArrayList<HashMap<String, String>> cartItems1;
    public ArrayList<HashMap<String, String>> splitPaymentDetails;
    public String quantityValue;
    public Double discountRate;

    /**
     * If there is nothing to cross-sell, this goes straight to the availability check. Otherwise
     * it drops the loading state, re-enables submit and shows a dialog of suggested items styled
     * from the saved page and header settings.
     */
    public void showCrossSellDialog() {
        if (crossSellItems == null || crossSellItems.size() == 0){
            checkCartItemsAvailability();
        }else{
            AppController.hideProgress();
            OrderSession.ensureSession();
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
            // bodyFontPath at whatever it held before, so on first use the default typeface may be
            // kept, or a stale path loaded.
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
                headerTypeface = bodyFontPath == null ? null : Typeface.createFromAsset(getAssets(), bodyFontPath);
                description.setTypeface(headerTypeface);
            }
            if (!foreColour.equalsIgnoreCase("")) {
                description.setTextColor(Color.parseColor(foreColour));
            }

            // headerVisible, foreColour, headerBackgroundColor, headerFontStyle, headerTextColor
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
                    // An unmatched font name leaves fontPath null, so the default typeface is used.
                    if (!headerFontStyle.equalsIgnoreCase("")) {
                        String fontPath = null;
                        if (headerFontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface font = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
                        title.setTypeface(font);
                        // Only the build whose app_id matches app_id_lonestar shows the item count
                        // in bold.
                        if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                            cartsize.setTypeface(font, Typeface.BOLD);
                        } else {
                            cartsize.setTypeface(font);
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
                        checkCartItemsAvailability();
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
                                    checkCartItemsAvailability();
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
        discountAmount = null;
        discountAmount2 = 0.0;
        totalvalue = 0.0;
        addressList = new ArrayList<>();
        // true until a coupon is applied (refreshOrderSummary sets it false): SubmitClickListener
        // only redeems a code while it is true, so a fresh screen must start with it set
        couponInvalid = true;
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
        categoryTotal = 0.0; // the category and item coupons add their lines' prices to these two
        discountRate3 = 0.0;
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
                        SubmitOrder.this.handleUserProfile(object);
                    } else if (tag.equalsIgnoreCase("GetRestaurantAppInfoExceptCusineTypesByLocationId")) {
                        SubmitOrder.this.applyRestaurantInfo(object);
                    } else if (tag.equalsIgnoreCase("GeneralSettings")) {
                        SubmitOrder.this.handleGeneralSettings(object);
                    } else if (tag.equalsIgnoreCase("GetCustomOrderType")) {
                        // With several custom order types, the loop keeps only the last
                        // OrderMinAmount. An empty array sets the minimum to null, and null is
                        // then passed on to applyMinimumOrderAmount.
                        SubmitOrder order = SubmitOrder.this;
                        try {
                            OrderSession.ensureSession();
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
                            order.validateOrderLimit(minAmount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (tag.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                        SubmitOrder.this.loadOrderTypes(object);
                    } else if (tag.equalsIgnoreCase("RestaurantPromotionCodes")) {
                        SubmitOrder.this.loadPromotions(object);
                    } else if (tag.equalsIgnoreCase("CheckRestaurantDelivery")) {
                        SubmitOrder.this.onDeliverySettingsReceived(object);
                    } else if (tag.equalsIgnoreCase("CurrentTime")) {
                        SubmitOrder.this.handleCurrentTimeAndLoad(object);
                    } else if (tag.equalsIgnoreCase("CurrentTime1")) {
                        SubmitOrder.this.handleCurrentTimeStart(object);
                    } else if (tag.equalsIgnoreCase("GetPromoDetailsByPromocode")) {
                        SubmitOrder.this.applyPromotionDetails(object);
                    } else if (tag.equalsIgnoreCase("GetPromoDetailsByPromocode2")) {
                        SubmitOrder.this.applyCouponResponse(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {}
        };
    }

    /**
     * These static wrappers let code outside this class reach the instance calculation and layout
     * helpers by passing the order in explicitly.
     */
    public static double callCalculateItemPrice(SubmitOrder order, String price, String quantity, String type) {
        return order.computeNetAmount(price, quantity, type);
    }

    public static double callCalculateCharge(SubmitOrder order, String amount, String type) {
        return order.computePercentage(amount, type);
    }

    public static String callBuildPriceText(SubmitOrder order, String label, String currency, String type,
                                            Double amount, Double discount, double total) {
        return order.computeUserDiscount(label, currency, type, amount, discount, total);
    }

    public static double callApplyRate(SubmitOrder order, Double amount, String rate, String type) {
        return order.computeDiscount(amount, rate, type);
    }

    public static double callCalculateTaxAmount(SubmitOrder order, String amount, String rate, String type) {
        return order.computeRemainingAmount(amount, rate, type);
    }

    public static void callUpdateTotals(SubmitOrder order) {
        order.refreshOrderSummary();
    }

    public static void callAdjustGridHeight(SubmitOrder order, GridView gridView) {
        order.setGridViewHeight(gridView);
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
    public ArrayList<HashMap<String, ArrayList<CartItem>>> list;
    public boolean payNow = true;
    public String deliveryNote;

    public void loadPromotions(JSONObject response) {
        promoCodes = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray obj = response.getJSONArray("AllPromotionCodeList");
            if (obj.length() == 0) {
                new OrderLoadTask().execute();
            } else {
                for (int i = 0; i < obj.length(); i++) {
                    JSONObject object = obj.getJSONObject(i);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    if (!object.isNull("AutoApply") && !TextUtils.isEmpty(object.getString("AutoApply"))) {
                        hashMap.put("AutoApply", object.getString("AutoApply"));
                    } else {
                        hashMap.put("AutoApply", "");
                    }
                    if (!object.isNull("Description") && !TextUtils.isEmpty(object.getString("Description"))) {
                        hashMap.put("Description", object.getString("Description"));
                    } else {
                        hashMap.put("Description", "");
                    }
                    if (!object.isNull("DiscountAmount") && !TextUtils.isEmpty(object.getString("DiscountAmount"))) {
                        hashMap.put("DiscountAmount", object.getString("DiscountAmount"));
                    } else {
                        hashMap.put("DiscountAmount", "");
                    }
                    if (!object.isNull("DiscountType") && !TextUtils.isEmpty(object.getString("DiscountType"))) {
                        hashMap.put("DiscountType", object.getString("DiscountType"));
                    } else {
                        hashMap.put("DiscountType", "");
                    }
                    if (!object.isNull("ExpiryDate") && !TextUtils.isEmpty(object.getString("ExpiryDate"))) {
                        hashMap.put("ExpiryDate", object.getString("ExpiryDate"));
                    } else {
                        hashMap.put("ExpiryDate", "");
                    }
                    if (!object.isNull("HideCoupon") && !TextUtils.isEmpty(object.getString("HideCoupon"))) {
                        hashMap.put("HideCoupon", object.getString("HideCoupon"));
                    } else {
                        hashMap.put("HideCoupon", "");
                    }
                    if (!object.isNull("MaxDiscountAmount") && !TextUtils.isEmpty(object.getString("MaxDiscountAmount"))) {
                        hashMap.put("MaxDiscountAmount", object.getString("MaxDiscountAmount"));
                    } else {
                        hashMap.put("MaxDiscountAmount", "");
                    }
                    if (!object.isNull("MaxDiscountType") && !TextUtils.isEmpty(object.getString("MaxDiscountType"))) {
                        hashMap.put("MaxDiscountType", object.getString("MaxDiscountType"));
                    } else {
                        hashMap.put("MaxDiscountType", "");
                    }
                    if (!object.isNull("MaxLimit") && !TextUtils.isEmpty(object.getString("MaxLimit"))) {
                        hashMap.put("MaxLimit", object.getString("MaxLimit"));
                    } else {
                        hashMap.put("MaxLimit", "");
                    }
                    if (!object.isNull("NoOfUses") && !TextUtils.isEmpty(object.getString("NoOfUses"))) {
                        hashMap.put("NoOfUses", object.getString("NoOfUses"));
                    } else {
                        hashMap.put("NoOfUses", "");
                    }
                    if (!object.isNull("OrderMaximum") && !TextUtils.isEmpty(object.getString("OrderMaximum"))) {
                        hashMap.put("OrderMaximum", object.getString("OrderMaximum"));
                    } else {
                        hashMap.put("OrderMaximum", "");
                    }
                    if (!object.isNull("OrderMinimum") && !TextUtils.isEmpty(object.getString("OrderMinimum"))) {
                        hashMap.put("OrderMinimum", object.getString("OrderMinimum"));
                    } else {
                        hashMap.put("OrderMinimum", "");
                    }
                    if (!object.isNull("OrderType") && !TextUtils.isEmpty(object.getString("OrderType"))) {
                        hashMap.put("OrderType", object.getString("OrderType"));
                    } else {
                        hashMap.put("OrderType", "");
                    }
                    if (!object.isNull("Platforms") && !TextUtils.isEmpty(object.getString("Platforms"))) {
                        hashMap.put("Platforms", object.getString("Platforms"));
                    } else {
                        hashMap.put("Platforms", "");
                    }
                    if (!object.isNull("PromoCode") && !TextUtils.isEmpty(object.getString("PromoCode"))) {
                        hashMap.put("PromoCode", object.getString("PromoCode"));
                    } else {
                        hashMap.put("PromoCode", "");
                    }
                    if (!object.isNull("PromocodeImageUrl") && !TextUtils.isEmpty(object.getString("PromocodeImageUrl"))) {
                        hashMap.put("PromocodeImageUrl", object.getString("PromocodeImageUrl"));
                    } else {
                        hashMap.put("PromocodeImageUrl", "");
                    }
                    if (!object.isNull("PromotionId") && !TextUtils.isEmpty(object.getString("PromotionId"))) {
                        hashMap.put("PromotionId", object.getString("PromotionId"));
                    } else {
                        hashMap.put("PromotionId", "");
                    }
                    if (!object.isNull("PromotionName") && !TextUtils.isEmpty(object.getString("PromotionName"))) {
                        hashMap.put("PromotionName", object.getString("PromotionName"));
                    } else {
                        hashMap.put("PromotionName", "");
                    }
                    if (!object.isNull("PromotionType") && !TextUtils.isEmpty(object.getString("PromotionType"))) {
                        hashMap.put("PromotionType", object.getString("PromotionType"));
                    } else {
                        hashMap.put("PromotionType", "");
                    }
                    if (!object.isNull("Requireuseraccount") && !TextUtils.isEmpty(object.getString("Requireuseraccount"))) {
                        hashMap.put("Requireuseraccount", object.getString("Requireuseraccount"));
                    } else {
                        hashMap.put("Requireuseraccount", "");
                    }
                    if (!object.isNull("StartDate") && !TextUtils.isEmpty(object.getString("StartDate"))) {
                        hashMap.put("StartDate", object.getString("StartDate"));
                    } else {
                        hashMap.put("StartDate", "");
                    }
                    if (!object.isNull("Status") && !TextUtils.isEmpty(object.getString("Status"))) {
                        hashMap.put("Status", object.getString("Status"));
                    } else {
                        hashMap.put("Status", "");
                    }
                    if (!object.isNull("OrderType") && !TextUtils.isEmpty(object.getString("OrderType"))) {
                        hashMap.put("CouponOrderType", object.getString("OrderType"));
                    } else {
                        hashMap.put("CouponOrderType", "");
                    }
                    promoCodes.add(hashMap);
                }
                new OrderLoadTask().execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadDeliveryInfo(String line1, String line2, String city, String zip) {
        // run on the calling thread: each caller reads orderErrorCode and errorMessage right after
        new PromoValidateTask(line1, line2, city, zip).doInBackground();
    }

    public final double computeDiscount(Double amount, String applyText, String discountedPrice) {

        double disPrice = PercentCalculator.percentOf(applyText, amount - Double.parseDouble(discountedPrice), 100.00);
        BigDecimal bd = new BigDecimal(disPrice);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    public final String computeUserDiscount(String discount, String discountType, String usableRewards, Double dbTotal, Double subTotal, double disPrice) {
        double disAmt;
        if (discount.equalsIgnoreCase("$ Amount") && discountType.equalsIgnoreCase("User Discount")) {
            double amount = (Double.parseDouble(usableRewards) / disPrice);
            disAmt = amount * dbTotal;
        } else if (discount.equalsIgnoreCase("% Discount") && discountType.equalsIgnoreCase("User Discount")) {
            double amount = ((dbTotal * subTotal) / 100);
            disAmt = amount;
        } else {
            return "0.00";
        }
        return String.valueOf(disAmt);
    }

    public final double computeNetAmount(String applyText, String orderTypeDouble, String preDiscount) {
        double disPrice = PercentCalculator.percentOf(orderTypeDouble, Double.parseDouble(applyText) - Double.parseDouble(preDiscount), 100.00);
        BigDecimal bd = new BigDecimal(disPrice);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    public final double computePercentage(String applyText, String orderTypeDouble) {
        double actualPercent = PercentCalculator.percentOf(orderTypeDouble, Double.parseDouble(applyText), 100.00);
        BigDecimal bd = new BigDecimal(actualPercent);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    public final void requestLocationPermission() {
        addressSearchButton.setEnabled(true);
        Dexter.withActivity(this).
                withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                        couponValid = true;

                        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task = orderService.checkLocationSettings(orderRequest);

                        task.addOnSuccessListener(SubmitOrder.this, new LocationSettingsSuccessHandler(SubmitOrder.this));

                        task.addOnFailureListener(SubmitOrder.this, new LocationSettingsFailureHandler(SubmitOrder.this));

                    }
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", "com.example.orderapp", null));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SubmitOrder.this.startActivity(intent);
                        }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                             PermissionToken token) {
                        token.continuePermissionRequest();
                    } }).check();
    }

    public final double computeRemainingAmount(String deliveryTotal, String orderTypeDouble, String applyText) {
        double actualPercent = PercentCalculator.percentOf(orderTypeDouble, Double.parseDouble(deliveryTotal) - Double.parseDouble(applyText), 100.00);
        BigDecimal bd = new BigDecimal(actualPercent);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    public final void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            // pre-condition
            return;
        }
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, gridView.getHeight());

        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            view = adapter.getView(i, null, gridView);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (adapter.getCount() <= 2) {
            totalHeight = totalHeight / 1;
        } else {
            totalHeight = totalHeight / 2;
        }

        totalHeight = totalHeight + (adapter.getCount() - 1);
        params.height = totalHeight;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }

    public void checkDelivery(String line1, String city, String state, String zip, String locationId) {
        AppController.showProgress(this);
        try {
            JSONObject jsonParams = new JSONObject();
            JSONObject jsonParams1 = new JSONObject();
            jsonParams1.put("City", city);
            jsonParams1.put("Line1", line1);
            jsonParams1.put("Line2", "");
            jsonParams1.put("State", state);
            jsonParams1.put("Zip", zip);
            jsonParams.put("Address", jsonParams1);
            jsonParams.put("LocationId", locationId);

            ApiRequest2 apiRequest = new ApiRequest2();
            apiRequest.send(apiResponseListener, jsonParams, "DeliveryZoneService.svc/json/CheckRestaurantDelivery?APIKEY=YOUR_API_KEY", "CheckRestaurantDelivery");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchUserData() {
        com.google.android.gms.tasks.Task<Void> locationResponse = cartManager.removeLocationUpdates(locationCallback);
        locationResponse.addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
            }
        });
    }
	public String mileageChargeAmount;
	public String status;
	public String status1;
	public String resultValue;
	public String resultName;
	public ArrayList<HashMap<String, String>> locationData;
	public String pickupType;
	public String deliveryOption;
	public String couponCodeText;
	public String convenienceFee0;
	public String zipCode;
	public String state;
	public String city;
	public String streetNumber1;
	public String apartment;
	public String streetNumber;
	public String dealType;
	public String priceValues;
	public String price;
	public String model;
	public String star;
	public String applicableStarter;
	public String couponCodeSessionValue;
	public String deliveryFee0;
	public ImageView backImage;
	public String discWithoutTax;
	public String discountDetails;
	public String totalRow;
	public String deliveryChargeMinimum;
	public Typeface typeface;
	public String orderNote;
	public ArrayList<List<String>> itemRows;
	public ArrayList<HashMap<String, String>> itemDetails;

	public void onDeliverySettingsReceived(JSONObject object) {
		try {
			String zoneId;
			// A missing, null or empty ZoneId becomes "". An empty string matches neither branch
			// below, so it always leads to the "does not deliver" message.
			if (object.has("ZoneId") && !object.isNull("ZoneId") && !TextUtils.isEmpty(object.getString("ZoneId"))) {
				zoneId = object.getString("ZoneId");
			} else {
				zoneId = "";
			}
			if (object.has("TotalDistance") && !object.isNull("TotalDistance")
					&& !TextUtils.isEmpty(object.getString("TotalDistance"))) {
				totalDistance = object.getString("TotalDistance");
			} else {
				totalDistance = "";
			}
			if (object.has("MinimumDistance") && !object.isNull("MinimumDistance")
					&& !TextUtils.isEmpty(object.getString("MinimumDistance"))) {
				// The minimum distance is read but never kept, so it has no effect on the order.
				object.getString("MinimumDistance");
			}
			// getJSONArray throws when the key is missing, and the outer catch then swallows it.
			// In that case no alert is shown, the progress stays up and the address button stays
			// in its current state.
			JSONArray jsonArray = object.getJSONArray("GetAllSetingsListbyDriversZones");
			if (jsonArray.length() == 0) {
				// Nulls here, as opposed to the empty strings set in the loop, are what the branch
				// conditions below test to choose zone-based delivery.
				deliveryFee = null;
				mileageChargeAmount = null;
				zoneRadius = null;
				deliveryMinimum = null;
			} else {
				// When the list holds several entries, only the last one's values survive, because
				// each pass overwrites all four fields.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject e = jsonArray.getJSONObject(i);
					if (!e.isNull("DeliveryFee") && !TextUtils.isEmpty(e.getString("DeliveryFee"))) {
						deliveryFee = e.getString("DeliveryFee");
					} else {
						deliveryFee = "";
					}
					if (!e.isNull("MileageCharge") && !TextUtils.isEmpty(e.getString("MileageCharge"))) {
						mileageChargeAmount = e.getString("MileageCharge");
					} else {
						mileageChargeAmount = "";
					}
					if (!e.isNull("Radius") && !TextUtils.isEmpty(e.getString("Radius"))) {
						zoneRadius = e.getString("Radius");
					} else {
						zoneRadius = "";
					}
					if (!e.isNull("MinimumOrder") && !TextUtils.isEmpty(e.getString("MinimumOrder"))) {
						deliveryMinimum = e.getString("MinimumOrder");
					} else {
						deliveryMinimum = "";
					}
				}
			}

			// Zone-based delivery: the zone details decide the fee, time and minimum order.
			if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {
				pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
				deliveryButton.setBackgroundResource(R.drawable.delivery_selected);
				orderType = "Delivery";
				addressCheckButton.setEnabled(true);
				AlertHelper.showAlert(this, "Good news. The selected restaurant delivers to "
						+ line1Input.getText().toString() + " Location.", dialogTitle);
				showAddressDialog = true;
				// The dialog is dismissed only after the address fields were read into the alert
				// text. Later reads still use the same input views.
				addressDialog.dismiss();
				OrderSession.init();
				OrderSession.setDeliveryOption("1");
				OrderSession.setAddressLine1(line1Input.getText().toString());
				if (line2Input.getText().toString().length() != 0) {
					OrderSession.setAddressLine2(line2Input.getText().toString());
				} else {
					OrderSession.setAddressLine2("");
				}
				OrderSession.setCity(cityInput.getText().toString());
				OrderSession.setState(stateInput.getText().toString());
				OrderSession.setZipCode(zipInput.getText().toString());
				OrderSession.setZoneId(zoneId);
				OrderSession.setTotalDistance(totalDistance);
				// Only the first option named "Delivery" (case ignored) is marked selected. Other
				// options keep their previous selection state.
				for (int i = 0; i < addressList.size(); i++) {
					if (addressList.get(i).getName().equalsIgnoreCase("Delivery")) {
						addressList.get(i).setSelected(true);
						OrderSession.setServiceType(addressList.get(i).getName());
						OrderSession.setServiceTypeId(addressList.get(i).getId());
						break;
					}
				}
				// A single option gets one column, and any other count gets two, including an
				// empty list.
				if (addressList.size() == 1) {
					addressGrid.setNumColumns(1);
				} else {
					addressGrid.setNumColumns(2);
				}
				OptionAdapter optionAdapter = new OptionAdapter(this, addressList);
				addressGrid.setAdapter(optionAdapter);
				optionAdapter.setCallback(this);
				// This is called after the adapter is set, so the height can be measured from the
				// items.
				setGridViewHeight(addressGrid);

				try {
					String urlJsonObj = getString(R.string.production_url)
							+ "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";
					JSONObject sendObj = new JSONObject();
					sendObj.put("ZoneId", zoneId);
					// The response is handled asynchronously. The outer method returns right after
					// queueing the request, so the totals below are filled in later, on the
					// response.
					com.android.volley.Request<JSONObject> request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, urlJsonObj, sendObj, new com.android.volley.Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								JSONArray zoneArray = response.getJSONArray("GetDeliveryZones");
								String zoneDeliveryFee = null;
								String deliveryTime = null;
								String minimumOrder = null;
								String certainAmount = null;
								// With an empty zone list all four values stay null. The session
								// then stores nulls, and the later fee and waiver blocks are
								// skipped or fall back to "0.00".
								if (zoneArray.length() == 0) {
									AppController.dismissProgress();
								} else {
									// As in the outer loop, only the last zone entry's fee, time,
									// minimum and certain amount are kept.
									for (int i = 0; i < zoneArray.length(); i++) {
										JSONObject e = zoneArray.getJSONObject(i);
										zoneDeliveryFee = !e.isNull("DeliveryFee") && !TextUtils.isEmpty(e.getString("DeliveryFee"))
												? e.getString("DeliveryFee") : "";
										deliveryTime = !e.isNull("DeliveryTime") && !TextUtils.isEmpty(e.getString("DeliveryTime"))
												? e.getString("DeliveryTime") : "";
										minimumOrder = !e.isNull("MinimumOrder") && !TextUtils.isEmpty(e.getString("MinimumOrder"))
												? e.getString("MinimumOrder") : "";
										certainAmount = !e.isNull("CertainAmount") && !TextUtils.isEmpty(e.getString("CertainAmount"))
												? e.getString("CertainAmount") : "";
									}
									AppController.dismissProgress();
								}
								// The session is re-initialised here, after the address and
								// service type were stored above. Anything the address step saved
								// must survive init() for the order to keep it.
								OrderSession.init();
								OrderSession.setDeliveryFee(zoneDeliveryFee);
								OrderSession.setDeliveryTime(deliveryTime);
								OrderSession.setMinimumOrder(minimumOrder);
								OrderSession.setCertainAmount(certainAmount);
								subtotal = 0.0;
								discountAmount2 = 0.0;
								Double taxTotal = 0.0;
								for (int i = 0; i < itemPrices.size(); i++) {
									// Each price string carries a one-character currency prefix
									// that substring(1) drops before parsing, so a price with a
									// longer prefix or none fails to parse. The running subtotal
									// is rounded to two decimals after every item, e.g. 1.005 +
									// 2.10 gives 3.11 rather than a longer binary fraction.
									subtotal += Double.parseDouble(itemPrices.get(i).substring(1));
									subtotal = Double.parseDouble(String.format("%.02f", subtotal));
									// Only items whose tax flag is the string "false" add to the
									// discount base and the per-item tax total. Items flagged
									// otherwise count toward the subtotal only.
									if (itemTaxes.get(i).equalsIgnoreCase("false")) {
										// A matching cart row means part of the item's price is
										// already covered, so only the difference feeds
										// discountAmount2. For example, a price of 10.00 with a
										// row amount of 4.00 adds 6.00. The row is then deleted,
										// so a second item with the same id finds none.
										ArrayList<CartItem> cartItems = (ArrayList<CartItem>) cartStore.getItems(itemIds.get(i), "true");
										if (cartItems.size() != 0) {
											discountAmount2 = Double.parseDouble(itemPrices.get(i).substring(1))
													- Double.parseDouble(cartItems.get(0).getAmount()) + discountAmount2;
											double itemTax;
											// An item-specific rate above zero wins. Otherwise
											// defaultDeliveryFee is passed in the rate position.
											// Both strings must parse as numbers or the whole
											// response handler aborts into the catch.
											if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
												itemTax = computeRemainingAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i),
														cartItems.get(0).getAmount());
											} else {
												itemTax = computeRemainingAmount(itemPrices.get(i).substring(1), defaultDeliveryFee,
														cartItems.get(0).getAmount());
											}
											taxTotal = taxTotal + itemTax;
											cartStore.deleteItem(itemIds.get(i));
										} else {
											discountAmount2 += Double.parseDouble(itemPrices.get(i).substring(1));
											double itemTax;
											if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
												itemTax = computePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i));
											} else {
												itemTax = computePercentage(itemPrices.get(i).substring(1), defaultDeliveryFee);
											}
											taxTotal = taxTotal + itemTax;
										}
									}
								}
								// Discount rows are subtracted after the rounding loop, so the
								// subtotal shown can carry more than two decimals until it is
								// formatted for display.
								ArrayList<CartItem> discountItems = (ArrayList<CartItem>) cartStore.getDiscountItems();
								if (discountItems.size() != 0) {
									for (CartItem discountItem : discountItems) {
										subtotal -= Double.parseDouble(discountItem.getAmount());
									}
								}
								deliveryChargeMinimum = minimumOrder;
								// A null minimum reveals neither row, while an empty minimum
								// reveals them as if no minimum applied.
								if (minimumOrder != null) {
									if (!minimumOrder.equalsIgnoreCase("")) {
										// Thousands separators are stripped before parsing, e.g.
										// "1,250.00" becomes 1250.00. Without this step
										// parseDouble would throw.
										if (deliveryChargeMinimum.contains(",")) {
											deliveryChargeMinimum = deliveryChargeMinimum.replaceAll(",", "");
										}
										// Below the minimum, only the alert is shown and the
										// delivery row stays hidden. At or above the minimum, the
										// delivery row is revealed.
										if (subtotal < Double.parseDouble(deliveryChargeMinimum)) {
											if (serviceFeeRate != null && !serviceFeeRate.equalsIgnoreCase("0")) {
												addressRow.setVisibility(View.VISIBLE);
											}
											AlertHelper.showAlert(getApplicationContext(),
													"This Restaurant accepts Delivery Orders beyond " + currencySymbol
															+ String.format("%.2f", Double.valueOf(deliveryChargeMinimum)),
													dialogTitle);
										} else {
											if (serviceFeeRate != null && !serviceFeeRate.equalsIgnoreCase("0")) {
												addressRow.setVisibility(View.VISIBLE);
											}
											deliveryRow.setVisibility(View.VISIBLE);
										}
									} else {
										if (serviceFeeRate != null && !serviceFeeRate.equalsIgnoreCase("0")) {
											addressRow.setVisibility(View.VISIBLE);
										}
										deliveryRow.setVisibility(View.VISIBLE);
									}
								}
								subtotalView.setText(currencySymbol + String.format("%.02f", subtotal));
								if (zoneDeliveryFee != null && !zoneDeliveryFee.equalsIgnoreCase("")) {
									deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(zoneDeliveryFee)));
									if (serviceFeeRate != null && extraCharge != null) {
										discountView.setText(currencySymbol + extraCharge);
									}
								} else {
									deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble("0.00")));
									zoneDeliveryFee = "0.00";
								}
								// taxTotal starts at 0.0 and is only ever increased, so it is
								// never null here and the else branch does not run.
								if (taxTotal != null) {
									deliveryFeeView.setText(currencySymbol + String.format("%.02f", taxTotal));
								} else {
									defaultDeliveryFee = "0.00";
								}
								// When the default rate string is exactly "0.00", tax is left out
								// of the grand total even though taxTotal was shown. Any other
								// spelling of zero, such as "0", still adds it.
								if (defaultDeliveryFee.equals("0.00")) {
									grandTotal = subtotal;
								} else {
									grandTotal = subtotal + taxTotal;
								}
								grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));

								if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0")
										&& !convenienceFee.equalsIgnoreCase("0.00")) {
									tipRow.setVisibility(View.GONE);
									taxRow.setVisibility(View.GONE);
									convenienceRow.setVisibility(View.VISIBLE);
									double convenienceFeeCalc;
									// A "% Convenience" fee is a percentage of the subtotal, e.g.
									// 3 on 50.00 gives 1.50. Any other type is a flat amount, and
									// the result is rounded to cents.
									if (convenienceType.equalsIgnoreCase("% Convenience")) {
										convenienceFeeCalc = subtotal * Double.parseDouble(convenienceFee) / 100.0;
									} else {
										convenienceFeeCalc = Double.parseDouble(convenienceFee);
									}
									convenienceFeeCalc = Double.parseDouble(String.format("%.02f", convenienceFeeCalc));
									// extraCharge is parsed here without a null check. If it is
									// null, this throws, and the catch aborts the rest of the
									// update.
									double totals = subtotal + taxTotal + Double.parseDouble(zoneDeliveryFee)
											+ Double.parseDouble(extraCharge) + convenienceFeeCalc;
									// totals * 0.0 is always zero, so taxCalc equals the rounded
									// convenience fee. Accordingly, the session's convenience tax,
									// rate and total are stored as 0.0.
									double taxCalc = Double.parseDouble(String.format("%.02f",
											convenienceFeeCalc + Double.parseDouble(String.format("%.02f", totals * 0.0 / 100.0))));
									double convenienceTotal = Double.parseDouble(String.format("%.02f", taxCalc + 0.0));
									convenienceFeeView.setText(currencySymbol + String.format("%.02f", convenienceTotal));
									// This view shows tax plus the convenience fee only. It is not
									// the order's grand total.
									grandTotalView.setText(currencySymbol + String.format("%.02f", taxTotal + convenienceTotal));
									OrderSession.setConvenienceFee(convenienceFee);
									OrderSession.setConvenienceTax(String.valueOf(0.0));
									OrderSession.setConvenienceTaxRate(String.valueOf(0.0));
									OrderSession.setConvenienceTotal(String.valueOf(0.0));
									grandTotal = Double.parseDouble(String.format("%.02f", grandTotal += convenienceTotal));
								} else {
									tipRow.setVisibility(View.GONE);
								}

								// Above the certain amount the delivery charge is waived.
								if (certainAmount != null && !certainAmount.equalsIgnoreCase("")) {
									if (certainAmount.contains(",")) {
										certainAmount = certainAmount.replaceAll(",", "");
									}
									if (Double.parseDouble(certainAmount) > 0.0) {
										// With a certain amount of 30.00 and a grand total of
										// 25.00, the delivery fee and extra charge are added. At
										// 30.00 or above, the delivery fee is waived and shown as
										// 0.00, while the extra charge is not added either.
										if (grandTotal < Double.parseDouble(certainAmount)) {
											grandTotal = grandTotal + Double.parseDouble(zoneDeliveryFee) + Double.parseDouble(extraCharge);
										} else {
											zoneDeliveryFee = "0.00";
										}
									} else {
										grandTotal = grandTotal + Double.parseDouble(zoneDeliveryFee) + Double.parseDouble(extraCharge);
									}
									grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));
									deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(zoneDeliveryFee)));
									if (serviceFeeRate != null && extraCharge != null) {
										discountView.setText(currencySymbol + extraCharge);
									}
									totalView.setText(currencySymbol + String.format("%.02f", grandTotal));
								}

								// This block recomputes tax from scratch using the discounted
								// values. resetItems runs first, presumably so that rows deleted
								// in the pass above are found again by getItems.
								if (discountApplied == 1) {
									// The discount may be either a rate or a currency amount,
									// depending on discountType. The same number feeds both the
									// percentage formulas and the dollar comparison below.
									Double discountRate = Double.parseDouble(discountAmount);
									String discountValues = String.format("%.02f", discountRate);
									Double discountTaxTotal = 0.0;
									cartStore.resetItems();
									for (int i = 0; i < itemPrices.size(); i++) {
										if (itemTaxes.get(i).equalsIgnoreCase("false")) {
											ArrayList<CartItem> cartItems = (ArrayList<CartItem>) cartStore.getItems(itemIds.get(i), "true");
											if (cartItems.size() != 0) {
												Double itemAmount = Double.parseDouble(itemPrices.get(i).substring(1))
														- Double.parseDouble(cartItems.get(0).getAmount());
												String value = computeUserDiscount(discountType, discountSource, discountValues, itemAmount,
														discountRate, subtotal);
												discountAmount2 += itemAmount;
												double itemTax;
												if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
													itemTax = computeDiscount(itemAmount, itemCustomTaxes.get(i), value);
												} else {
													itemTax = computeDiscount(itemAmount, defaultDeliveryFee, value);
												}
												discountTaxTotal = discountTaxTotal + itemTax;
												// Here the row is deleted by its own id, whereas the
												// earlier pass deleted by the item id.
												cartStore.deleteItem(cartItems.get(0).getId());
											} else {
												Double itemAmount = Double.parseDouble(itemPrices.get(i).substring(1));
												String value = computeUserDiscount(discountType, discountSource, discountValues, itemAmount,
														discountRate, subtotal);
												discountAmount2 += itemAmount;
												double itemTax;
												if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
													itemTax = computeNetAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), value);
												} else {
													itemTax = computeNetAmount(itemPrices.get(i).substring(1), defaultDeliveryFee, value);
												}
												discountTaxTotal = discountTaxTotal + itemTax;
											}
										}
									}
									if (discountTaxTotal != null) {
										deliveryFeeView.setText(currencySymbol + String.format("%.02f", discountTaxTotal));
									} else {
										defaultDeliveryFee = "0.00";
										deliveryFeeView.setText(currencySymbol + "0.00");
									}
									// Tax and charge are read back from the displayed text with
									// the one-character currency prefix removed. A longer currency
									// symbol would break the parse.
									String taxText = deliveryFeeView.getText().toString().substring(1);
									String chargeText = deliveryChargeView.getText().toString().substring(1);
									if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("")
											&& !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
										tipRow.setVisibility(View.GONE);
										discountRow2.setVisibility(View.GONE);
										convenienceRow.setVisibility(View.VISIBLE);
										double convenienceFeeCalc;
										if (convenienceType.equalsIgnoreCase("% Convenience")) {
											convenienceFeeCalc = subtotal * Double.parseDouble(convenienceFee) / 100.0;
										} else {
											convenienceFeeCalc = Double.parseDouble(convenienceFee);
										}
										convenienceFeeCalc = Double.parseDouble(String.format("%.02f", convenienceFeeCalc));
										double totals = subtotal + discountTaxTotal + Double.parseDouble(zoneDeliveryFee)
												+ Double.parseDouble(extraCharge) + convenienceFeeCalc;
										double taxCalc = Double.parseDouble(String.format("%.02f",
												convenienceFeeCalc + Double.parseDouble(String.format("%.02f", totals * 0.0 / 100.0))));
										double convenienceTotal = Double.parseDouble(String.format("%.02f", taxCalc + 0.0));
										convenienceFeeView.setText(currencySymbol + String.format("%.02f", convenienceTotal));
										grandTotalView.setText(currencySymbol
												+ String.format("%.02f", discountTaxTotal.doubleValue() + convenienceTotal));
										OrderSession.setConvenienceFee(convenienceFee);
										OrderSession.setConvenienceTax(String.valueOf(0.0));
										OrderSession.setConvenienceTaxRate(String.valueOf(0.0));
										OrderSession.setConvenienceTotal(String.valueOf(0.0));
										// For a user coupon given as a dollar amount, the discount
										// is capped at the base the coupon applies to. Type 1 caps
										// at the subtotal, type 2 at the category total and type 3
										// at the item total. For example, a 15.00 coupon on a
										// 12.00 subtotal becomes 12.00.
										if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
											if (subtotal < Double.parseDouble(discountValues)) {
												if (couponType.equalsIgnoreCase("1")) {
													discountValues = String.valueOf(subtotal);
												} else if (couponType.equalsIgnoreCase("2")) {
													discountValues = String.valueOf(categoryTotal);
												} else if (couponType.equalsIgnoreCase("3")) {
													discountValues = String.valueOf(itemTotal);
												}
											}
											discountValue = discountValues;
											discountAmountView.setText("-" + currencySymbol
													+ String.format("%.02f", Double.parseDouble(discountValue)));
											discountApplied = 1;
										} else if (discountType.equalsIgnoreCase("% Discount")
												&& discountSource.equalsIgnoreCase("User Discount")) {
											// A couponType outside 1 to 3 leaves discountValue as
											// it was before, which may be null. The parse below
											// would then throw.
											if (couponType.equalsIgnoreCase("1")) {
												discountValue = String.valueOf(subtotal * discountRate / 100.0);
											} else if (couponType.equalsIgnoreCase("2")) {
												discountValue = String.valueOf(categoryTotal * discountRate / 100.0);
											} else if (couponType.equalsIgnoreCase("3")) {
												discountValue = String.valueOf(itemTotal * discountRate / 100.0);
											}
											discountAmountView.setText("-" + currencySymbol
													+ String.format("%.02f", Double.parseDouble(discountValue)));
											discountApplied = 1;
										} else if (discountType.equalsIgnoreCase("$ Amount")) {
											discountValue = discountValues;
											discountAmountView.setText("+" + currencySymbol
													+ String.format("%.02f", Double.parseDouble(discountValue)));
											discountApplied = 1;
										} else if (discountType.equalsIgnoreCase("% Discount")) {
											if (couponType.equalsIgnoreCase("1")) {
												discountValue = String.valueOf(subtotal * discountRate / 100.0);
											} else if (couponType.equalsIgnoreCase("2")) {
												discountValue = String.valueOf(categoryTotal * discountRate / 100.0);
											} else if (couponType.equalsIgnoreCase("3")) {
												discountValue = String.valueOf(itemTotal * discountRate / 100.0);
											}
											discountAmountView.setText("+" + currencySymbol
													+ String.format("%.02f", Double.parseDouble(discountValue)));
											discountApplied = 1;
										}
										OrderSession.init();
										OrderSession.setDiscountText(discountAmountView.getText().toString());
										if (discountValue != null) {
											OrderSession.setDiscountAmount(String.format("%.02f", Double.parseDouble(discountValue)));
										} else {
											OrderSession.setDiscountAmount("0.00");
										}
										String totalText;
										// User discounts are subtracted from subtotal plus tax,
										// delivery charge, extra charge and convenience fee. Other
										// sources are added instead, matching the sign shown
										// above.
										if (discountSource.equalsIgnoreCase("User Discount")) {
											double subtotalWithTax = subtotal + Double.valueOf(taxText);
											totalText = String.format("%.02f", Double.valueOf(chargeText) + Double.parseDouble(extraCharge)
													+ subtotalWithTax + convenienceTotal
													- Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))));
										} else {
											double subtotalWithTax = subtotal + Double.valueOf(taxText);
											totalText = String.format("%.02f", Double.valueOf(chargeText) + Double.parseDouble(extraCharge)
													+ subtotalWithTax + convenienceTotal
													+ Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))));
										}
										totalView.setText(currencySymbol + String.format("%.02f", Double.valueOf(totalText)));
										// String.format with "%.02f" always yields a decimal
										// point, so this fallback only matters if the text is set
										// some other way.
										if (!totalView.getText().toString().contains(".")) {
											totalView.setText(totalView.getText().toString() + ".00");
										}
									} else {
										tipRow.setVisibility(View.GONE);
										if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
											if (subtotal < Double.parseDouble(discountValues)) {
												if (couponType.equalsIgnoreCase("1")) {
													discountValues = String.valueOf(subtotal);
												} else if (couponType.equalsIgnoreCase("2")) {
													discountValues = String.valueOf(categoryTotal);
												} else if (couponType.equalsIgnoreCase("3")) {
													discountValues = String.valueOf(itemTotal);
												}
											}
											discountValue = discountValues;
											discountAmountView.setText("-" + currencySymbol
													+ String.format("%.02f", Double.parseDouble(discountValue)));
											discountApplied = 1;
										} else if (discountType.equalsIgnoreCase("% Discount")
												&& discountSource.equalsIgnoreCase("User Discount")) {
											if (couponType.equalsIgnoreCase("1")) {
												discountValue = String.valueOf(subtotal * discountRate / 100.0);
											} else if (couponType.equalsIgnoreCase("2")) {
												discountValue = String.valueOf(categoryTotal * discountRate / 100.0);
											} else if (couponType.equalsIgnoreCase("3")) {
												discountValue = String.valueOf(itemTotal * discountRate / 100.0);
											}
											discountAmountView.setText("-" + currencySymbol
													+ String.format("%.02f", Double.parseDouble(discountValue)));
											discountApplied = 1;
										} else if (discountType.equalsIgnoreCase("$ Amount")) {
											discountValue = discountValues;
											discountAmountView.setText("+" + currencySymbol
													+ String.format("%.02f", Double.parseDouble(discountValue)));
											discountApplied = 1;
										} else if (discountType.equalsIgnoreCase("% Discount")) {
											if (couponType.equalsIgnoreCase("1")) {
												discountValue = String.valueOf(subtotal * discountRate / 100.0);
											} else if (couponType.equalsIgnoreCase("2")) {
												discountValue = String.valueOf(categoryTotal * discountRate / 100.0);
											} else if (couponType.equalsIgnoreCase("3")) {
												discountValue = String.valueOf(itemTotal * discountRate / 100.0);
											}
											discountAmountView.setText("+" + currencySymbol
													+ String.format("%.02f", Double.parseDouble(discountValue)));
											discountApplied = 1;
										}
										OrderSession.init();
										OrderSession.setDiscountText(discountAmountView.getText().toString());
										if (discountValue != null) {
											OrderSession.setDiscountAmount(String.format("%.02f", Double.parseDouble(discountValue)));
										} else {
											OrderSession.setDiscountAmount("0.00");
										}
										String totalText;
										if (discountSource.equalsIgnoreCase("User Discount")) {
											double subtotalWithTax = subtotal + Double.valueOf(taxText);
											// This total matches the one in the convenience branch
											// but has no convenience fee term.
											totalText = String.format("%.02f", Double.valueOf(chargeText) + Double.parseDouble(extraCharge)
													+ subtotalWithTax
													- Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))));
										} else {
											double subtotalWithTax = subtotal + Double.valueOf(taxText);
											totalText = String.format("%.02f", Double.valueOf(chargeText) + Double.parseDouble(extraCharge)
													+ subtotalWithTax
													+ Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))));
										}
										totalView.setText(currencySymbol + String.format("%.02f", Double.valueOf(totalText)));
										if (!totalView.getText().toString().contains(".")) {
											totalView.setText(totalView.getText().toString() + ".00");
										}
									}
								} else {
									totalView.setText(currencySymbol + String.format("%.02f", grandTotal));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(com.android.volley.VolleyError error) {
							error.printStackTrace();
						}
					});
					// These retry settings are passed to the request before it is queued. The
					// queue is what actually sends it.
					request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0f));
					AppController.getInstance().addToRequestQueue(request);
					// Returning here stops the method from reaching the pickup alert at the end.
					// The zone branch is finished once the request is queued.
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}

			// No zone: delivery settings come from the driver radius and mileage charge.
			if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
				AppController.dismissProgress();
				pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
				deliveryButton.setBackgroundResource(R.drawable.delivery_selected);
				orderType = "Delivery";
				AlertHelper.showAlert(this, "Good news. The selected restaurant delivers to "
						+ line1Input.getText().toString() + " Location.", dialogTitle);
				showAddressDialog = true;
				addressCheckButton.setEnabled(true);
				addressDialog.dismiss();
				OrderSession.init();
				OrderSession.setDeliveryOption("1");
				OrderSession.setAddressLine1(line1Input.getText().toString());
				if (line2Input.getText().toString().length() != 0) {
					OrderSession.setAddressLine2(line2Input.getText().toString());
				} else {
					OrderSession.setAddressLine2("");
				}
				OrderSession.setCity(cityInput.getText().toString());
				OrderSession.setState(stateInput.getText().toString());
				OrderSession.setZipCode(zipInput.getText().toString());
				OrderSession.setZoneId(zoneId);
				OrderSession.setTotalDistance(totalDistance);
				for (int i = 0; i < addressList.size(); i++) {
					if (addressList.get(i).getName().equalsIgnoreCase("Delivery")) {
						addressList.get(i).setSelected(true);
						OrderSession.setServiceType(addressList.get(i).getName());
						OrderSession.setServiceTypeId(addressList.get(i).getId());
						break;
					}
				}
				if (addressList.size() == 1) {
					addressGrid.setNumColumns(1);
				} else {
					addressGrid.setNumColumns(2);
				}
				OptionAdapter optionAdapter = new OptionAdapter(this, addressList);
				addressGrid.setAdapter(optionAdapter);
				optionAdapter.setCallback(this);
				setGridViewHeight(addressGrid);

				// The delivery address is stored in private preferences only in the branch without
				// a zone. The zone branch does not save it.
				SharedPreferences.Editor prefsPrivateEditor = getSharedPreferences("UserSearchAddress", 0).edit();
				prefsPrivateEditor.putString("LINE1", OrderSession.getAddressLine1());
				prefsPrivateEditor.putString("LINE2", OrderSession.getAddressLine2());
				prefsPrivateEditor.putString("CITY", OrderSession.getCity());
				prefsPrivateEditor.putString("STATE", OrderSession.getState());
				prefsPrivateEditor.putString("ZIPCODE", OrderSession.getZipCode());
				// The "VALUE" flag is written as the string "true", not as a boolean, so readers
				// must compare strings.
				prefsPrivateEditor.putString("VALUE", "true");
				// commit() writes synchronously on the calling thread and returns only after the
				// write finishes.
				prefsPrivateEditor.commit();

				Double zoneRadius1 = null;
				if (zoneRadius != null && !zoneRadius.equalsIgnoreCase("")) {
					// Values are rounded to cents before multiplying. For example, a radius of
					// 5.00 times a mileage charge of 1.25 gives 6.25.
					zoneRadius1 = Double.parseDouble(String.format("%.02f", Double.parseDouble(zoneRadius)));
				}
				Double mileageCharge2 = null;
				if (mileageChargeAmount != null && !mileageChargeAmount.equalsIgnoreCase("")) {
					mileageCharge2 = Double.parseDouble(String.format("%.02f", Double.parseDouble(mileageChargeAmount)));
				}
				Double mileageTotal = zoneRadius1 != null && mileageCharge2 != null
						? Double.valueOf(Double.parseDouble(String.format("%.02f", zoneRadius1 * mileageCharge2))) : null;
				OrderSession.setDeliveryFee(deliveryFee);
				// zoneRadius is parsed here without the empty check used above. An empty radius
				// throws, and the outer catch ends the update after the address was already saved.
				OrderSession.setZoneRadius(String.format("%.02f", Double.parseDouble(zoneRadius)));
				// When either input is missing, mileageTotal is null, and formatting a null with
				// %f prints "null".
				OrderSession.setMileageCharge(String.format("%.02f", mileageTotal));
				// In this branch the delivery time is fixed at 60 and the certain amount at "0".
				// Because "0" is not empty, the waiver block below runs and always adds the
				// delivery fee.
				OrderSession.setDeliveryTime("60");
				if (deliveryMinimum != null && !deliveryMinimum.equalsIgnoreCase("")) {
					OrderSession.setMinimumOrder(deliveryMinimum);
				} else {
					OrderSession.setMinimumOrder("0");
				}
				OrderSession.setCertainAmount("0");
				subtotal = 0.0;
				grandTotal = 0.0;
				discountAmount2 = 0.0;
				Double taxTotal = 0.0;
				for (int i = 0; i < itemPrices.size(); i++) {
					// The assignment inside the format call updates subtotal before rounding, so
					// the effect matches the two-step version in the zone branch.
					subtotal = Double.parseDouble(String.format("%.02f",
							subtotal += Double.parseDouble(itemPrices.get(i).substring(1))));
					if (itemTaxes.get(i).equalsIgnoreCase("false")) {
						ArrayList<CartItem> cartItems = (ArrayList<CartItem>) cartStore.getItems(itemIds.get(i), "true");
						if (cartItems.size() != 0) {
							discountAmount2 = Double.parseDouble(itemPrices.get(i).substring(1))
									- Double.parseDouble(cartItems.get(0).getAmount()) + discountAmount2;
							double itemTax;
							if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
								itemTax = computeRemainingAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i),
										cartItems.get(0).getAmount());
							} else {
								itemTax = computeRemainingAmount(itemPrices.get(i).substring(1), defaultDeliveryFee,
										cartItems.get(0).getAmount());
							}
							taxTotal = taxTotal + itemTax;
							cartStore.deleteItem(itemIds.get(i));
						} else {
							discountAmount2 += Double.parseDouble(itemPrices.get(i).substring(1));
							double itemTax;
							if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
								itemTax = computePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i));
							} else {
								itemTax = computePercentage(itemPrices.get(i).substring(1), defaultDeliveryFee);
							}
							taxTotal = taxTotal + itemTax;
						}
					}
				}
				ArrayList<CartItem> discountItems = (ArrayList<CartItem>) cartStore.getDiscountItems();
				if (discountItems.size() != 0) {
					for (CartItem discountItem : discountItems) {
						subtotal -= Double.parseDouble(discountItem.getAmount());
					}
				}
				// These values are read back from the session just after being set, so the fee and
				// minimum come from the drivers-zones entry.
				String zoneDeliveryFee = OrderSession.getDeliveryFee();
				deliveryChargeMinimum = OrderSession.getMinimumOrder();
				serviceFeeRate = OrderSession.getServiceFeeRate();
				extraCharge = OrderSession.getExtraCharge();
				// A missing extra charge forces both the service fee rate and the extra charge to
				// "0". That keeps later parses from failing and hides the address row.
				if (extraCharge == null) {
					serviceFeeRate = "0";
					extraCharge = "0";
				}
				String certainAmount = OrderSession.getCertainAmount();
				if (deliveryChargeMinimum != null && !deliveryChargeMinimum.equalsIgnoreCase("")) {
					if (deliveryChargeMinimum.contains(",")) {
						deliveryChargeMinimum = deliveryChargeMinimum.replaceAll(",", "");
					}
					// Both outcomes reveal the same rows, so in this branch the minimum order
					// affects neither the display nor any alert.
					if (subtotal < Double.parseDouble(deliveryChargeMinimum)) {
						deliveryRow.setVisibility(View.VISIBLE);
						if (serviceFeeRate != null && !serviceFeeRate.equalsIgnoreCase("0")) {
							addressRow.setVisibility(View.VISIBLE);
						}
					} else {
						deliveryRow.setVisibility(View.VISIBLE);
						if (serviceFeeRate != null && !serviceFeeRate.equalsIgnoreCase("0")) {
							addressRow.setVisibility(View.VISIBLE);
						}
					}
				} else {
					deliveryRow.setVisibility(View.VISIBLE);
					if (serviceFeeRate != null && !serviceFeeRate.equalsIgnoreCase("0")) {
						addressRow.setVisibility(View.VISIBLE);
					}
				}
				subtotalView.setText(currencySymbol + String.format("%.02f", subtotal));
				if (zoneDeliveryFee != null && !zoneDeliveryFee.equalsIgnoreCase("")) {
					deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(zoneDeliveryFee)));
					if (serviceFeeRate != null && extraCharge != null) {
						discountView.setText(currencySymbol + extraCharge);
					}
				} else {
					deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble("0.00")));
					zoneDeliveryFee = "0.00";
				}
				if (taxTotal != null) {
					deliveryFeeView.setText(currencySymbol + String.format("%.02f", taxTotal));
				} else {
					defaultDeliveryFee = "0.00";
				}
				if (defaultDeliveryFee.equals("0.00")) {
					grandTotal = subtotal;
				} else {
					grandTotal = subtotal + taxTotal.doubleValue();
				}
				grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));

				if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0")
						&& !convenienceFee.equalsIgnoreCase("0.00")) {
					tipRow.setVisibility(View.GONE);
					taxRow.setVisibility(View.GONE);
					convenienceRow.setVisibility(View.VISIBLE);
					double convenienceFeeCalc = Double.parseDouble(String.format("%.02f",
							convenienceType.equalsIgnoreCase("% Convenience")
									? subtotal * Double.parseDouble(convenienceFee) / 100.0 : Double.parseDouble(convenienceFee)));
					double totals = subtotal + taxTotal.doubleValue() + Double.parseDouble(zoneDeliveryFee)
							+ Double.parseDouble(extraCharge) + convenienceFeeCalc;
					double taxCalc = Double.parseDouble(String.format("%.02f",
							convenienceFeeCalc + Double.parseDouble(String.format("%.02f", totals * 0.0 / 100.0))));
					double convenienceTotal = Double.parseDouble(String.format("%.02f", taxCalc + 0.0));
					convenienceFeeView.setText(currencySymbol + String.format("%.02f", convenienceTotal));
					grandTotalView.setText(currencySymbol + String.format("%.02f", taxTotal.doubleValue() + convenienceTotal));
					OrderSession.setConvenienceFee(convenienceFee);
					OrderSession.setConvenienceTax(String.valueOf(0.0));
					OrderSession.setConvenienceTaxRate(String.valueOf(0.0));
					OrderSession.setConvenienceTotal(String.valueOf(0.0));
					grandTotal = Double.parseDouble(String.format("%.02f", grandTotal += convenienceTotal));
				} else {
					tipRow.setVisibility(View.GONE);
				}

				// Above the certain amount the delivery charge is waived.
				if (certainAmount != null && !certainAmount.equalsIgnoreCase("")) {
					if (certainAmount.contains(",")) {
						certainAmount = certainAmount.replaceAll(",", "");
					}
					// Since the certain amount here is always "0", this goes to the else and adds
					// the delivery fee and extra charge to the grand total.
					if (Double.parseDouble(certainAmount) > 0.0) {
						if (grandTotal < Double.parseDouble(certainAmount)) {
							grandTotal = grandTotal + Double.parseDouble(zoneDeliveryFee) + Double.parseDouble(extraCharge);
						} else {
							zoneDeliveryFee = "0.00";
						}
					} else {
						grandTotal = grandTotal + Double.parseDouble(zoneDeliveryFee) + Double.parseDouble(extraCharge);
					}
					grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));
					deliveryChargeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(zoneDeliveryFee)));
					if (serviceFeeRate != null && extraCharge != null) {
						discountView.setText(currencySymbol + extraCharge);
					}
					totalView.setText(currencySymbol + String.format("%.02f", grandTotal));
				}

				if (discountApplied == 1) {
					Double discountRate = Double.parseDouble(discountAmount);
					String discountValues = String.format("%.02f", discountRate);
					Double discountTaxTotal = 0.0;
					cartStore.resetItems();
					for (int i = 0; i < itemPrices.size(); i++) {
						if (itemTaxes.get(i).equalsIgnoreCase("false")) {
							ArrayList<CartItem> cartItems = (ArrayList<CartItem>) cartStore.getItems(itemIds.get(i), "true");
							if (cartItems.size() != 0) {
								Double itemAmount = Double.parseDouble(itemPrices.get(i).substring(1))
										- Double.parseDouble(cartItems.get(0).getAmount());
								String value = computeUserDiscount(discountType, discountSource, discountValues, itemAmount,
										discountRate, subtotal);
								discountAmount2 += itemAmount;
								// The rate picked is the item's own when it is above zero,
								// otherwise the default, as in the if/else used elsewhere.
								double itemTax = computeDiscount(itemAmount,
										Double.parseDouble(itemCustomTaxes.get(i)) > 0.0 ? itemCustomTaxes.get(i) : defaultDeliveryFee,
										value);
								discountTaxTotal = discountTaxTotal + itemTax;
								cartStore.deleteItem(cartItems.get(0).getId());
							} else {
								Double itemAmount = Double.parseDouble(itemPrices.get(i).substring(1));
								String value = computeUserDiscount(discountType, discountSource, discountValues, itemAmount,
										discountRate, subtotal);
								discountAmount2 += itemAmount;
								double itemTax;
								if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
									itemTax = computeNetAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), value);
								} else {
									itemTax = computeNetAmount(itemPrices.get(i).substring(1), defaultDeliveryFee, value);
								}
								discountTaxTotal = discountTaxTotal + itemTax;
							}
						}
					}
					if (discountTaxTotal != null) {
						deliveryFeeView.setText(currencySymbol + String.format("%.02f", discountTaxTotal));
					} else {
						defaultDeliveryFee = "0.00";
						deliveryFeeView.setText(currencySymbol + "0.00");
					}
					String taxText = deliveryFeeView.getText().toString().substring(1);
					String chargeText = deliveryChargeView.getText().toString().substring(1);
					if (convenienceFee != null && (!convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0")
							&& !convenienceFee.equalsIgnoreCase("0.00"))) {
						tipRow.setVisibility(View.GONE);
						discountRow2.setVisibility(View.GONE);
						convenienceRow.setVisibility(View.VISIBLE);
						double convenienceFeeCalc = Double.parseDouble(String.format("%.02f",
								convenienceType.equalsIgnoreCase("% Convenience")
										? subtotal * Double.parseDouble(convenienceFee) / 100.0 : Double.parseDouble(convenienceFee)));
						double totals = subtotal + discountTaxTotal.doubleValue() + Double.parseDouble(zoneDeliveryFee)
								+ Double.parseDouble(extraCharge) + convenienceFeeCalc;
						double taxCalc = Double.parseDouble(String.format("%.02f",
								convenienceFeeCalc + Double.parseDouble(String.format("%.02f", totals * 0.0 / 100.0))));
						double convenienceTotal = Double.parseDouble(String.format("%.02f", taxCalc + 0.0));
						convenienceFeeView.setText(currencySymbol + String.format("%.02f", convenienceTotal));
						grandTotalView.setText(currencySymbol
								+ String.format("%.02f", discountTaxTotal.doubleValue() + convenienceTotal));
						OrderSession.setConvenienceFee(convenienceFee);
						OrderSession.setConvenienceTax(String.valueOf(0.0));
						OrderSession.setConvenienceTaxRate(String.valueOf(0.0));
						OrderSession.setConvenienceTotal(String.valueOf(0.0));
						if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
							if (subtotal < Double.parseDouble(discountValues)) {
								if (couponType.equalsIgnoreCase("1")) {
									discountValues = String.valueOf(subtotal);
								} else if (couponType.equalsIgnoreCase("2")) {
									discountValues = String.valueOf(categoryTotal);
								} else if (couponType.equalsIgnoreCase("3")) {
									discountValues = String.valueOf(itemTotal);
								}
							}
							discountValue = discountValues;
							discountAmountView.setText("-" + currencySymbol
									+ String.format("%.02f", Double.parseDouble(discountValue)));
							discountApplied = 1;
						} else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
							if (couponType.equalsIgnoreCase("1")) {
								discountValue = String.valueOf(subtotal * discountRate / 100.0);
							} else if (couponType.equalsIgnoreCase("2")) {
								discountValue = String.valueOf(categoryTotal * discountRate / 100.0);
							} else if (couponType.equalsIgnoreCase("3")) {
								discountValue = String.valueOf(itemTotal * discountRate / 100.0);
							}
							discountAmountView.setText("-" + currencySymbol
									+ String.format("%.02f", Double.parseDouble(discountValue)));
							discountApplied = 1;
						} else if (discountType.equalsIgnoreCase("$ Amount")) {
							discountValue = discountValues;
							discountAmountView.setText("+" + currencySymbol
									+ String.format("%.02f", Double.parseDouble(discountValue)));
							discountApplied = 1;
						} else if (discountType.equalsIgnoreCase("% Discount")) {
							if (couponType.equalsIgnoreCase("1")) {
								discountValue = String.valueOf(subtotal * discountRate / 100.0);
							} else if (couponType.equalsIgnoreCase("2")) {
								discountValue = String.valueOf(categoryTotal * discountRate / 100.0);
							} else if (couponType.equalsIgnoreCase("3")) {
								discountValue = String.valueOf(itemTotal * discountRate / 100.0);
							}
							discountAmountView.setText("+" + currencySymbol
									+ String.format("%.02f", Double.parseDouble(discountValue)));
							discountApplied = 1;
						}
						OrderSession.init();
						OrderSession.setDiscountText(discountAmountView.getText().toString());
						OrderSession.setDiscountAmount(discountValue != null
								? String.format("%.02f", Double.parseDouble(discountValue)) : "0.00");
						String totalText;
						if (discountSource.equalsIgnoreCase("User Discount")) {
							totalText = String.format("%.02f", subtotal + Double.valueOf(taxText).doubleValue()
									+ Double.valueOf(chargeText).doubleValue() + Double.parseDouble(extraCharge) + convenienceTotal
									- Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))));
						} else {
							totalText = String.format("%.02f", subtotal + Double.valueOf(taxText).doubleValue()
									+ Double.valueOf(chargeText).doubleValue() + Double.parseDouble(extraCharge) + convenienceTotal
									+ Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))));
						}
						totalView.setText(currencySymbol + String.format("%.02f", Double.valueOf(totalText)));
						if (!totalView.getText().toString().contains(".")) {
							totalView.setText(totalView.getText().toString() + ".00");
						}
					} else {
						tipRow.setVisibility(View.GONE);
						if (discountType.equalsIgnoreCase("$ Amount") && discountSource.equalsIgnoreCase("User Discount")) {
							if (subtotal < Double.parseDouble(discountValues)) {
								if (couponType.equalsIgnoreCase("1")) {
									discountValues = String.valueOf(subtotal);
								} else if (couponType.equalsIgnoreCase("2")) {
									discountValues = String.valueOf(categoryTotal);
								} else if (couponType.equalsIgnoreCase("3")) {
									discountValues = String.valueOf(itemTotal);
								}
							}
							discountValue = discountValues;
							discountAmountView.setText("-" + currencySymbol
									+ String.format("%.02f", Double.parseDouble(discountValue)));
							discountApplied = 1;
						} else if (discountType.equalsIgnoreCase("% Discount") && discountSource.equalsIgnoreCase("User Discount")) {
							if (couponType.equalsIgnoreCase("1")) {
								discountValue = String.valueOf(subtotal * discountRate / 100.0);
							} else if (couponType.equalsIgnoreCase("2")) {
								discountValue = String.valueOf(categoryTotal * discountRate / 100.0);
							} else if (couponType.equalsIgnoreCase("3")) {
								discountValue = String.valueOf(itemTotal * discountRate / 100.0);
							}
							discountAmountView.setText("-" + currencySymbol
									+ String.format("%.02f", Double.parseDouble(discountValue)));
							discountApplied = 1;
						} else if (discountType.equalsIgnoreCase("$ Amount")) {
							discountValue = discountValues;
							discountAmountView.setText("+" + currencySymbol
									+ String.format("%.02f", Double.parseDouble(discountValue)));
							discountApplied = 1;
						} else if (discountType.equalsIgnoreCase("% Discount")) {
							if (couponType.equalsIgnoreCase("1")) {
								discountValue = String.valueOf(subtotal * discountRate / 100.0);
							} else if (couponType.equalsIgnoreCase("2")) {
								discountValue = String.valueOf(categoryTotal * discountRate / 100.0);
							} else if (couponType.equalsIgnoreCase("3")) {
								discountValue = String.valueOf(itemTotal * discountRate / 100.0);
							}
							discountAmountView.setText("+" + currencySymbol
									+ String.format("%.02f", Double.parseDouble(discountValue)));
							discountApplied = 1;
						}
						OrderSession.init();
						OrderSession.setDiscountText(discountAmountView.getText().toString());
						OrderSession.setDiscountAmount(discountValue != null
								? String.format("%.02f", Double.parseDouble(discountValue)) : "0.00");
						String totalText;
						if (discountSource.equalsIgnoreCase("User Discount")) {
							totalText = String.format("%.02f", subtotal + Double.valueOf(taxText).doubleValue()
									+ Double.valueOf(chargeText).doubleValue() + Double.parseDouble(extraCharge)
									- Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))));
						} else {
							totalText = String.format("%.02f", subtotal + Double.valueOf(taxText).doubleValue()
									+ Double.valueOf(chargeText).doubleValue() + Double.parseDouble(extraCharge)
									+ Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue))));
						}
						totalView.setText(currencySymbol + String.format("%.02f", Double.valueOf(totalText)));
						if (!totalView.getText().toString().contains(".")) {
							totalView.setText(totalView.getText().toString() + ".00");
						}
					}
				} else {
					totalView.setText(currencySymbol + String.format("%.02f", grandTotal));
				}
				return;
			}
			// This is reached when neither zone case matched. The button is re-enabled so the user
			// can try another address.
			AppController.dismissProgress();
			addressCheckButton.setEnabled(true);
			AlertHelper.showAlert(this, "We're sorry! this restaurant does not deliver to the address you provided.", dialogTitle);
		} catch (Exception e) {
			// Any parse or lookup failure above lands here. The progress indicator may stay
			// visible, and no message is shown.
			e.printStackTrace();
		}
	}
    public String locationName;
    public String accountNameSetting;
    public String convenienceLabelSetting;
    public String activityNameSetting;
    public String serverTime;
    public String promoType;
    public String enteredPromoCode;
    public String activityName;
    public String resName;

    // Hides the keyboard when a touch ends outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // The focused view is read before dispatch so only touches that began while a text field
        // had focus can close the keyboard.
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the field's parent coordinates so it can be
            // compared with getLeft/getRight/getTop/getBottom.
            float x = (float) (ev.getRawX() + w.getLeft() - scrcoords[0]);
            float y = (float) (ev.getRawY() + w.getTop() - scrcoords[1]);

            // Only the end of a gesture counts, so a drag that starts inside and ends outside
            // still hides the keyboard once.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft()
                    || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus may have moved during dispatch; the token comes from whatever view is
                // focused now.
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            }
        }


        return ret;
    }

    public void fetchCurrentTimeWithButton() {
        // The button stays disabled here; it is not re-enabled on the error path in this method.
        submitButton.setEnabled(false);
        AppController.showProgress(this);
        StringBuilder urlString = new StringBuilder();
        try {
            urlString.append("CloverService.svc/json/CurrentTime?APIKEY=");
            urlString.append("YOUR_API_KEY");
            urlString.append("&LocationId=");
            urlString.append(locationId);
            String url = urlString.toString();
            // The tag "CurrentTime1" routes the reply to the promo-check path, unlike
            // "CurrentTime" used for loading.
            new ApiRequest().execute(this.apiResponseListener, url, "CurrentTime1");
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void handleCurrentTimeStart(JSONObject json) {
        try {
            String CurrentTime = "";
            // A missing, null or empty value leaves CurrentTime empty, which fails to parse and
            // stops the chain.
            if (json.has("CurrentTime") && !json.isNull("CurrentTime") && !TextUtils.isEmpty(json.getString("CurrentTime"))){
                CurrentTime = json.getString("CurrentTime");
            }

            // Server time arrives as 12-hour text with AM/PM, e.g. "03/14/2024 02:05:09 PM".
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            // Reformats to ISO-style 24-hour text, so the example above becomes
            // "2024-03-14T14:05:09".
            SimpleDateFormat dateFormatSet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            Date date = null;
            try {
                date = format.parse(CurrentTime);
                serverTime = dateFormatSet.format(date);
                // The promo lookup runs only after serverTime is set, so it always sees the fresh
                // server time.
                fetchPromoDetails(promoCode);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCurrentTime() {
        StringBuilder urlString = new StringBuilder();
        try {
            urlString.append("CloverService.svc/json/CurrentTime?APIKEY=");
            urlString.append("YOUR_API_KEY");
            urlString.append("&LocationId=");
            urlString.append(locationId);
            String url = urlString.toString();
            new ApiRequest().execute(this.apiResponseListener, url, "CurrentTime");
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void handleCurrentTimeAndLoad(JSONObject json) {
        try {
            String CurrentTime = "";
            if (json.has("CurrentTime") && !json.isNull("CurrentTime") && !TextUtils.isEmpty(json.getString("CurrentTime"))){
                CurrentTime = json.getString("CurrentTime");
            }

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            // The request form uses a space instead of 'T', e.g. "2024-03-14 14:05:09", while
            // serverTime keeps the 'T' form.
            SimpleDateFormat requestdateFormatSet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat serverdateFormatSet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            Date date = null;
            try {
                date = format.parse(CurrentTime);
                String serverRequestTime = requestdateFormatSet.format(date);
                serverTime = serverdateFormatSet.format(date);
                // Promotion codes are loaded only on a successful parse; a bad time means no codes
                // are loaded.
                requestPromotionCodes(serverRequestTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchGeneralSettings() {
        AppController.showProgress(this);

        StringBuilder urlString = new StringBuilder();
        try {
            urlString.append("RestaurantAppService.svc/json/GeneralSettings/?APIKEY=");
            urlString.append("YOUR_API_KEY");
            urlString.append("&LocationId=");
            urlString.append(locationId);
            String url = urlString.toString();
            new ApiRequest().execute(this.apiResponseListener, url, "GeneralSettings");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void handleGeneralSettings(JSONObject json) {
        try {
            // Throws if the list key is absent, which skips the preference write and
            // fetchRestaurantInfo entirely.
            JSONArray ja = json.getJSONArray("GeneralsettingsList");
            String guestCheckoutEnabled = "false";
            // An empty list clears every setting and stores guest checkout as "false" before the
            // info fetch still runs.
            if(ja.length() == 0) {
                defaultDeliveryFee = null;
                resName = null;
                accountName = null;
                activityName = null;
                convenienceLabel = null;
                SharedPreferences preferences = getSharedPreferences("GuestCheckout", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.putString("GUESTCHECKOUTYES", guestCheckoutEnabled);
                editor.commit();
            } else {

                // Each entry overwrites the previous one, so with several entries only the last
                // one's values survive.
                for (int i = 0; i < ja.length(); i++) {
                    json = ja.getJSONObject(i);
                    if (json.has("Tax") && !json.isNull("Tax") && !TextUtils.isEmpty(json.getString("Tax"))) {
                        defaultDeliveryFee = json.getString("Tax");
                    } else {
                        defaultDeliveryFee = "";
                    }
                    // taxRate is static, so this value is shared with every other instance and
                    // reader of the class.
                    taxRate = defaultDeliveryFee;
                    if (json.has("Taxlabel") && !json.isNull("Taxlabel") && !TextUtils.isEmpty(json.getString("Taxlabel"))) {
                        resName = json.getString("Taxlabel");
                    } else {
                        resName = "";
                    }
                    if (json.has("ShippingOrders") && !TextUtils.isEmpty(json.getString("ShippingOrders"))) {
                        json.getString("ShippingOrders");
                    }
                    // GuestCheckout is stored as the raw server string; an absent or empty value
                    // becomes "false".
                    if(json.has("GuestCheckout") && !TextUtils.isEmpty(json.getString("GuestCheckout"))){
                        guestCheckoutEnabled = json.getString("GuestCheckout");
                    } else {
                        guestCheckoutEnabled = "false";
                    }
                    accountName = pickUpAvailable; // the pickup flag loadOrderTypes set before these settings were asked for
                    activityName = activityNameSetting;
                    convenienceLabel = convenienceLabelSetting;
                }

                SharedPreferences preferences = getSharedPreferences("GuestCheckout", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // clear() wipes all keys in this preference file, so only GUESTCHECKOUTYES remains
                // after the commit.
                editor.clear();
                editor.putString("GUESTCHECKOUTYES", guestCheckoutEnabled);
                // commit() writes synchronously on the calling thread and returns before
                // fetchRestaurantInfo starts.
                editor.commit();
            }
            fetchRestaurantInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchOrderTypes() {
        AppController.showProgress(this);
        try {
            JSONObject data = new JSONObject();
            data.put("LocationId", locationId);
            data.put("Action", "GetAllOrderTypes");
            StringBuilder url = new StringBuilder();
            url.append("RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?");
            url.append("APIKEY=");
            url.append("YOUR_API_KEY");
            // This call posts a JSON body, unlike the other requests that send everything in the
            // URL.
            new ApiRequest2().execute(this.apiResponseListener, data, url.toString(), "GetAdvancedPickupSettingsByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCustomOrderType(String orderTypeCode) {
        StringBuilder url = new StringBuilder();
        try {
            url.append("RestaurantAppService.svc/json/GetCustomOrderType?LocationId=");
            // The argument is sent as LocationId, and Action is sent empty.
            url.append(orderTypeCode);
            url.append("&Action=&APIKEY=");
            url.append("YOUR_API_KEY");

            new ApiRequest().execute(this.apiResponseListener, url.toString(), "GetCustomOrderType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-enabled on every result, whatever the request code, so the search button cannot stay
        // locked.
        addressSearchButton.setEnabled(true);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                try {
                    // Request code 100 with RESULT_OK continues into the location permission
                    // request.
                    requestLocationPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling that request marks the coupon invalid.
                couponValid = false;
            }
        }

    }
    public static String lastTax;

    public String previousOrderType, previousOrderSubType;
    public String tax;
    public String orderSubType2;
    public String addressLine;
    public String timePeriodEndTime;
    public String pickAvailable;

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.cancel:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to delete the item "+itemName+"")
                        .setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The price and quantity are copied before the database
                                        // work. Every value used here comes from the fields that
                                        // describe the item chosen for the context menu, and
                                        // position must match that same item.
                                        String strPrice = basePrice;
                                        String strQuantity = quantity;

                                        OrderDatabase db2 = new OrderDatabase(SubmitOrder.this);
                                        String query = "select * from Bogo_Offers where bogoGetItemId= ? AND bogoStatus = ?";
                                        ArrayList<CartItem> data = new ArrayList<CartItem>();
                                        // The query is bound to the status string "true", so
                                        // inactive offers are never matched.
                                        Cursor cursor = db2.getWritableDatabase().rawQuery(query, new String[]{String.valueOf(itemId), "true"});
                                        if (cursor != null)
                                        {
                                            if  (cursor.moveToFirst())
                                            {
                                                do
                                                {
                                                    CartItem order = new CartItem();
                                                    order.rowid = cursor.getString(0);
                                                    order.setItemId(cursor.getString(1));
                                                    order.setAmount(cursor.getDouble(2));

                                                    order.setItemName(cursor.getString(3));
                                                    order.setItemQuantity(cursor.getString(4));
                                                    order.setPeggedItemPrice(cursor.getInt(5));
                                                    order.status = cursor.getString(6);
                                                    // columns 7 and 13 are read but not kept
                                                    cursor.getString(7);
                                                    order.inventoryBased = cursor.getString(8);
                                                    order.setLocationId(cursor.getString(9));
                                                    order.setModifierItemId(cursor.getString(10));
                                                    order.setImage(cursor.getString(11));

                                                    order.viewRollup = cursor.getString(12);
                                                    cursor.getString(13);
                                                    order.bogoGetQuantity = cursor.getString(14);
                                                    // Column 15 is skipped, and promoId is taken from
                                                    // column 16.
                                                    order.promoId = cursor.getString(16);
                                                    order.bogoStatus = cursor.getString(17);
                                                    data.add(order);

                                                } while (cursor.moveToNext());

                                            }
                                        }

                                        // The Bogo_Offers row where this item is the "get" item is
                                        // removed first. Only when no such row exists does the
                                        // code fall back to offers looked up by itemId through
                                        // getBogoOffers. Only the first match is deleted in either
                                        // case.
                                        if(data.size()!=0){
                                            String rowId = data.get(0).rowid;
                                            String get_id = data.get(0).getBogoGetId();

                                            db2.getWritableDatabase().delete("Bogo_Offers", "GetId=? AND RowId=?", new String[]{String.valueOf(get_id), String.valueOf(rowId)});

                                        }else{
                                            data= (ArrayList<CartItem>) db2.getBogoOffers(itemId, "true");
                                            if(data.size()!=0){
                                                String rowId = data.get(0).rowid;
                                                String get_id = data.get(0).getBogoItemId();
                                                db2.deleteBogoOffer(rowId, get_id);

                                            }
                                        }

                                        // A price that contains the currency symbol is assumed to
                                        // carry it as a single leading character. For example,
                                        // "$4.50" with quantity "2" parses to 4.50 × 2 = 9.00,
                                        // which is taken off the subtotal. Any non-numeric text
                                        // left after this step makes parseDouble throw.
                                        double temp = Double.parseDouble(strPrice.contains(currencySymbol) ? strPrice.substring(1) : strPrice);
                                        temp = temp*Double.parseDouble(strQuantity);
                                        subtotal = subtotal - temp;
                                        double taxAmount;
                                        // lastTax is read as a percentage of the new subtotal. For
                                        // example, a subtotal of 20.00 with lastTax "8" gives
                                        // 1.60. A null or empty value is treated as 0.
                                        if (lastTax !=null ){
                                            if (!lastTax .equalsIgnoreCase("")) {
                                                taxAmount = subtotal *Double.parseDouble(lastTax )/100;
                                            }else{
                                                lastTax = "0.0";
                                                taxAmount = subtotal *Double.parseDouble("0.0")/100;
                                            }
                                        }else{
                                            lastTax = "0.0";
                                            taxAmount = subtotal *Double.parseDouble("0.0")/100;
                                        }
                                        // The tax amount is shown in deliveryFeeView, not in a
                                        // separate tax view.
                                        deliveryFeeView.setText(currencySymbol + String.format("%.02f", taxAmount));

                                        // After this line, lastTax holds the tax amount rather
                                        // than the rate. The next deletion will therefore multiply
                                        // the subtotal by that amount as if it were a percentage.
                                        lastTax = String.valueOf(taxAmount);
                                        TextViewFormatter.appendFormattedText("%.02f", new Object[]{subtotal}, new StringBuilder().append(currencySymbol), subtotalView);
                                        grandTotal = taxAmount + subtotal;
                                        TextViewFormatter.appendFormattedText("%.02f", new Object[]{grandTotal}, new StringBuilder().append(currencySymbol), totalView);

                                        // Every CartStore list is indexed by cart position, so the
                                        // same index must be removed from each one; skipping any
                                        // list would shift every later item out of line with its
                                        // name, price and modifiers.
                                        CartStore.itemNames.remove(position);
                                        CartStore.itemIds.remove(position);
                                        CartStore.itemPrices.remove(position);
                                        CartStore.itemQuantities.remove(position);
                                        CartStore.itemImages.remove(position);
                                        CartStore.itemDescriptions.remove(position);
                                        CartStore.categoryIds.remove(position);
                                        CartStore.timePeriodIds.remove(position);
                                        CartStore.perQuantities.remove(position);
                                        CartStore.modifierNames.remove(position);
                                        // modifierDetails can be empty while the other lists are
                                        // populated, so it is only trimmed when it has entries;
                                        // removing from an empty list would throw.
                                        if (!CartStore.modifierDetails.isEmpty()) {
                                            CartStore.modifierDetails.remove(position);
                                        }
                                        CartStore.modifierIds.remove(position);
                                        CartStore.modifierPrices.remove(position);
                                        CartStore.modifierQuantities.remove(position);
                                        CartStore.specialInstructions.remove(position);
                                        CartStore.basePrices.remove(position);
                                        CartStore.comboItems.remove(position);
                                        CartStore.bogoFlags.remove(position);
                                        CartStore.promoIds.remove(position);
                                        CartStore.inventoryFlags.remove(position);
                                        CartStore.rowIds.remove(position);
                                        CartStore.locationIds.remove(position);
                                        CartStore.viewOnlyFlags.remove(position);
                                        CartStore.recipeFlags.remove(position);
                                        CartStore.videoLinks.remove(position);
                                        CartStore.discountValues.remove(position);
                                        CartStore.customTaxLabelsEntries.remove(position);
                                        CartStore.customValues.remove(position);
                                        // extraOptions is guarded the same way, so it is only
                                        // trimmed when it holds at least one entry.
                                        if (CartStore.extraOptions.size()!=0) {
                                            CartStore.extraOptions.remove(position);
                                        }
                                        CartStore.sizeNames.remove(position);
                                        CartStore.sizePrices.remove(position);
                                        cartsize.setText(String.valueOf(CartStore.itemIds.size()));
                                        // The activity restarts itself so the list and totals are
                                        // rebuilt from CartStore. All display and session settings
                                        // are passed on because the new instance reads them from
                                        // its extras.
                                        Intent intent = new Intent(SubmitOrder.this, SubmitOrder.class);
                                        intent.putExtra("CompanyName",companyName);
                                        intent.putExtra("EMPLOYEEUSERID",employeeUserId);
                                        intent.putExtra("EMPLOYEENAME",employeeName);
                                        intent.putExtra("EMPLOYEEMAILID",employeeMailId);
                                        intent.putExtra("UserId", userId);
                                        intent.putExtra("FirstName", firstName);
                                        intent.putExtra("LastName", lastName);
                                        intent.putExtra("UserEmail", userEmail);
                                        intent.putExtra("Logo", logo);
                                        intent.putExtra("AddressId", addressId);
                                        intent.putExtra("KEY_COMPANYID", companyId);
                                        intent.putExtra("PageName", pageName);
                                        intent.putExtra("AppId", appId);
                                        intent.putExtra("bgColor", bgColor);
                                        intent.putExtra("ForeColour", foreColour);
                                        intent.putExtra("AppName", appName);
                                        intent.putExtra("ButtonTextColor", buttonTextColor);
                                        intent.putExtra("TabColor", tabColor);
                                        intent.putExtra("HeaderTextColor", headerTextColor);
                                        intent.putExtra("FontSize", fontSize);
                                        // dialogTitle holds the font-style name and travels under
                                        // the "FontStyle" key.
                                        intent.putExtra("FontStyle", dialogTitle);
                                        intent.putExtra("FontWeight", fontWeight);
                                        intent.putExtra("ButtonFontSize", buttonFontSize);
                                        intent.putExtra("ButtonFontStyle", buttonFontStyle);
                                        intent.putExtra("ButtonFontWeight", buttonFontWeight);
                                        intent.putExtra("HeaderFontSize", headerFontSize);
                                        intent.putExtra("HeaderFontStyle", headerFontStyle);
                                        intent.putExtra("HeaderFontWeight", headerFontWeight);
                                        intent.putExtra("LocationId", locationId);
                                        intent.putExtra("REORDER", reorder);
                                        intent.putExtra("TitleVisible", titleVisible);
                                        intent.putExtra("LogoVisible", logoVisible);
                                        startActivity(intent);
                                        // The dialog is cancelled after the restart is requested,
                                        // so the new instance opens behind the closing dialog.
                                        dialog.cancel();

                                    }
                                })
                        .setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
                // The message view and buttons exist only after show(), so styling has to follow
                // alert.show(). Calling findViewById or getButton earlier would return null.
                TextView messageText = (TextView)alert.findViewById(android.R.id.message);

                Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);

                // The dimension is in pixels and setTextSize expects sp, so the value is divided
                // by density. For example, 24px at density 1.5 gives 16. The result is truncated
                // to an int.
                btnNegative.setTextSize( (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                btnPositive.setTextSize( (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                messageText.setTextSize( (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                String fontPath = null;
                // dialogTitle must not be null here, or equalsIgnoreCase throws before any font is
                // applied.
                if(!dialogTitle.equalsIgnoreCase("")) {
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
                    // unknown font styles keep the default typeface
                    if (fontPath != null) {
                        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
                        btnNegative.setTypeface(tf);
                        btnPositive.setTypeface(tf);
                        messageText.setTypeface(tf);
                    }
                }

                break;

            case R.id.edititem:

                // Delivery takes precedence over shipping, and pickup is used when neither flag is
                // set.
                if (isDelivery){
                    orderType2 = "Delivery";
                } else if (isShipping){
                    orderType2 = "Shipping";
                } else {
                    orderType2 = "PickUp";
                }


                String appIdAString=getString(R.string.app_id);
                Intent category2;

                // The "lonestar" build opens its own item-details screen. Both branches fill the
                // same item extras, and the shared extras follow after the branch.
                if(appIdAString.equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    category2 = new Intent(SubmitOrder.this,FoodOrderingCategeryItemDetailsLonestar.class);
                    category2.putExtra("KEY_FORM", "Order");
                    category2.putExtra("Name", itemName);
                    category2.putExtra("Description", itemDescription);
                    category2.putExtra("Id", itemId);
                    category2.putExtra("Price", itemPriceFinal);
                    category2.putExtra("Image", imageText);
                    category2.putExtra("TimePeriodId",timePeriodId);
                    category2.putExtra("CategoryId", categoryId);
                    category2.putExtra("Quantity", quantity);
                    category2.putExtra("PerQuantity",perQuantity);
                    category2.putExtra("CompanyName",companyName);
                    category2.putExtra("EMPLOYEEUSERID",employeeUserId);
                    category2.putExtra("EMPLOYEENAME",employeeName);

                } else {

                    category2 = new Intent(SubmitOrder.this,FoodOrderingCategeryItemDetails.class);
                    category2.putExtra("KEY_FORM", "Order");
                    category2.putExtra("Name", itemName);
                    category2.putExtra("Description", itemDescription);
                    category2.putExtra("Id", itemId);
                    category2.putExtra("Price", itemPriceFinal);
                    category2.putExtra("Image", imageText);
                    category2.putExtra("TimePeriodId",timePeriodId);
                    category2.putExtra("CategoryId", categoryId);
                    category2.putExtra("Quantity", quantity);
                    category2.putExtra("PerQuantity",perQuantity);
                    category2.putExtra("CompanyName",companyName);
                    category2.putExtra("EMPLOYEEUSERID",employeeUserId);
                    category2.putExtra("EMPLOYEENAME",employeeName);
                }
                category2.putExtra("EMPLOYEEMAILID",employeeMailId);
                category2.putExtra("UserId", userId);
                category2.putExtra("FirstName",firstName);
                category2.putExtra("UserEmail",userEmail);
                category2.putExtra("LastName",lastName);
                category2.putExtra("Logo",logo);
                category2.putExtra("AddressId", addressId);
                category2.putExtra("KEY_COMPANYID",companyId);
                category2.putExtra("PageName", pageName);
                category2.putExtra("AppId", appId);
                category2.putExtra("bgColor", bgColor);
                category2.putExtra("ForeColour", foreColour);
                category2.putExtra("AppName", appName);
                category2.putExtra("ButtonTextColor", buttonTextColor);
                category2.putExtra("TabColor", tabColor);
                category2.putExtra("HeaderTextColor", headerTextColor);
                category2.putExtra("FontSize", fontSize);
                category2.putExtra("FontStyle", dialogTitle);
                category2.putExtra("FontWeight", fontWeight);
                category2.putExtra("ButtonFontSize", buttonFontSize);
                category2.putExtra("ButtonFontStyle", buttonFontStyle);
                category2.putExtra("ButtonFontWeight", buttonFontWeight);
                category2.putExtra("HeaderFontSize", headerFontSize);
                category2.putExtra("HeaderFontStyle", headerFontStyle);
                category2.putExtra("HeaderFontWeight", headerFontWeight);
                category2.putExtra("LocationId", locationId);
                category2.putExtra("OrderType", orderType2);
                category2.putExtra("TitleVisible", titleVisible);
                category2.putExtra("LogoVisible", logoVisible);
                category2.putExtra("REORDER", reorder);
                // POSITION tells the details screen which cart entry is being edited, so it must
                // still match the CartStore index for that item.
                category2.putExtra("POSITION", position);
                category2.putExtra("ViewOnly", viewOnly);
                // Recipe and video links are always sent empty from this screen.
                category2.putExtra("RecipeExist", "");
                category2.putExtra("VideoLinkURL", "");



                startActivity(category2);

                break;
        }
        // The superclass is called even after one of these items is handled, so its return value
        // is what the menu receives.
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is delegated to the superclass and then reported as consumed. Every other key
        // returns false, so it is left unhandled here without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // couponValid is a Boolean, so an unset (null) value throws on unboxing when the activity
        // pauses.
        if(couponValid){
            fetchUserData();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The controls are re-enabled each time the activity becomes visible again, which undoes
        // any disabling done before leaving it.
        submitButton.setEnabled(true);
        cartList.setEnabled(true);
    }

    public void fetchPromoDetails(String promocode) {

        try {


            String service_METHOD_NAME="PromotionCodeService.svc/json/GetPromoDetailsByPromocode";
            // The promo code and location are concatenated into the query string without encoding,
            // so spaces or '&' in the code would change the request.
            String Parameters="?APIKEY=YOUR_API_KEY&Promo="+promocode+"&LocationId="+locationId;
            ApiRequest service_call = new ApiRequest();
            // The reply goes to promoListener and is tagged with the method name so the listener
            // can tell the responses apart. Every request in this class shares that single
            // listener.
            service_call.execute(apiResponseListener, service_METHOD_NAME+Parameters, "GetPromoDetailsByPromocode");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchRestaurantInfo() {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("LocationId", locationId);
            ApiRequest2 service_call = new ApiRequest2();
            // The location is sent in a JSON body, and the endpoint and API key are sent in the
            // path.
            service_call.execute(apiResponseListener, jobj, "RestaurantAppService.svc/json/GetRestaurantAppInfoExceptCusineTypesByLocationId?APIKEY=YOUR_API_KEY", "GetRestaurantAppInfoExceptCusineTypesByLocationId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchUserData2(){
        try {
            JSONObject jobj=new JSONObject();
            jobj.put("UserId", userId);
            ApiRequest2 service_call = new ApiRequest2();
            service_call.execute(apiResponseListener, jobj, "UserService.svc/json/GetUserDataByUserId?APIKEY=YOUR_API_KEY", "GetUserDataByUserId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the last profile in the list decides customerPhone. An entry with a null or empty
     * PhoneNo sets it to "", which is not the same as leaving it unset.
     */
    public void handleUserProfile(JSONObject jobj){
        try {
            JSONArray UserProfileList=jobj.getJSONArray("UserProfileList");
            if(UserProfileList.length()!=0){

                for(int p=0;p<UserProfileList.length();p++){
                    JSONObject json_data = UserProfileList.getJSONObject(p);
                    if(!json_data.isNull("PhoneNo")&&!TextUtils.isEmpty(json_data.getString("PhoneNo"))){
                        customerPhone = json_data.getString("PhoneNo");
                    }else{
                        customerPhone = "";
                    }
                }
            }
            // The callback runs even when the list is empty, and customerPhone then keeps whatever
            // value it already had. If the "UserProfileList" key is missing, the exception skips
            // the callback.
            fetchCurrentTime();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void fetchPickupSettings() {
        try {
            String service_METHOD_NAME="RestaurantAppService.svc/json/PickupSettings/";
            String Parameters="?APIKEY=YOUR_API_KEY&LocationId="+locationId;
            ApiRequest service_call = new ApiRequest();
            service_call.execute(apiResponseListener, service_METHOD_NAME+Parameters, "PickupSettings");
        } catch (Exception e) {e.printStackTrace();
        }
    }

    /**
     * couponStatus is reused here to hold the pickup minimum amount. It ends up null when the list
     * is empty, "" when the last entry has no MinimumAmount, and that amount otherwise.
     */
    public void handlePickupSettings(JSONObject jobj){
        try {
            JSONArray pickupSettings=jobj.getJSONArray("PickupsettingsList");
            if(pickupSettings.length()==0){
                couponStatus = null;
            } else {

                for(int p=0;p<pickupSettings.length();p++){
                    JSONObject json_data = pickupSettings.getJSONObject(p);
                    if(json_data.has("MinimumAmount")&&!json_data.isNull("MinimumAmount")&&!TextUtils.isEmpty(json_data.getString("MinimumAmount"))){
                        couponStatus =json_data.getString("MinimumAmount");
                    }else{
                        couponStatus ="";
                    }
                }

            }
            // The minimum is checked even when it is null or empty, so validateOrderLimit has to
            // handle both values.
            validateOrderLimit(couponStatus);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public String selectedValue, savedValue, inputValue, statusValue, labelValue, noteValue, extraValue;
    public double amount;

    public class OrderSubmitTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // created intent to go to next activity

            SharedPreferences.Editor Orderedit = getSharedPreferences("ORDERTYPE", MODE_PRIVATE).edit();
            Orderedit.putString("ORDERTYPE", orderType2);
            // Editor.clear() always runs before the puts on commit, whatever the call order, so
            // this still leaves ORDERTYPE holding the value of OrderType2 read on line 86. That
            // value is read before any branch below assigns OrderType2, so it is the type from
            // before this submit.
            Orderedit.clear();
            Orderedit.commit();

            SharedPreferences.Editor permissionedit = getSharedPreferences("REQUIREUSERACCOUNTYES", MODE_PRIVATE).edit();
            // As on line 87, the clear only drops older keys in this file. The paymentStatus
            // written next survives the commit, even if it is null.
            permissionedit.clear();
            permissionedit.putString("REQUIREUSERACCOUNTYES", paymentStatus);
            permissionedit.commit();

            // Storing taxes in shared preference
            SharedPreferences taxesStore = getApplicationContext().getSharedPreferences("SUBTAXDELIVERY", MODE_PRIVATE);
            // One editor serves every branch below. In the per-item loop each commit rewrites the
            // same SUBTOTAL, TAXFEE, DELIVERYFEE and Mileagefee keys with the same view text, so
            // the last commit wins.
            final SharedPreferences.Editor edit = taxesStore.edit();
            AppController.getInstance();

            Intent intent;
            // A null userId means no signed-in user. This path saves the fee breakdown and opens
            // MenuLogin, carrying the whole cart so it can be resumed. A non-null userId skips
            // login and goes to OrderView.
            if(userId == null) {
                if(isDelivery) {
                    // OrderType2 is set here, before line 149 copies it into the intent. The
                    // signed-in branch never assigns it, so there it keeps whatever value it held
                    // before.
                    orderType2 = "Delivery";
                    PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                    PreferenceWriter2.putViewText(deliveryFeeView, edit, "TAXFEE");
                    PreferenceWriter2.putViewText(deliveryChargeView, edit, "DELIVERYFEE");
                    PreferenceWriter2.putViewText(discountView, edit, "Mileagefee");
                }
                else if(isShipping)
                {
                    orderType2 = "Shipping";
                    PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                    // The TAXFEE key takes the text of deliveryFeeView on every path. The key
                    // names and the views they are read from are coupled, so readers of
                    // SUBTAXDELIVERY depend on this mapping staying the same.
                    edit.putString("TAXFEE",deliveryFeeView.getText().toString());
                    // On the non-delivery paths DELIVERYFEE and Mileagefee hold fixed label
                    // strings instead of amounts. Readers must expect either a number or one of
                    // these literals.
                    edit.putString("DELIVERYFEE", "Total");
                    PreferenceWriter2.putViewText(shippingFeeText, edit, "SHIPPINGFEE");
                }
                else {
                    orderType2 = "PickUp";
                    PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                    edit.putString("TAXFEE",deliveryFeeView.getText().toString());
                    edit.putString("DELIVERYFEE", "Total");
                    edit.putString("Mileagefee", "Mileagefee");
                }
                // This commit is synchronous and finishes before MenuLogin starts, so the next
                // screen can read these keys straight away.
                edit.commit();

                intent = new Intent(SubmitOrder.this, MenuLogin.class);
                intent.putExtra("CompanyName", companyName);
                intent.putExtra("Logo", logo);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("ForeColour", foreColour);
                intent.putExtra("AppName", appName);
                intent.putExtra("ButtonTextColor", buttonTextColor);
                intent.putExtra("TabColor", tabColor);
                intent.putExtra("HeaderTextColor", headerTextColor);
                // The cart lists are static and passed by index, so the item lists must keep the
                // same length and order. Index i in Name, Price, Quantity and Id describes one
                // item.
                intent.putStringArrayListExtra("Name", itemNames);
                intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                intent.putStringArrayListExtra("PriceType", priceTypes);
                intent.putStringArrayListExtra("UnitName", unitNames);
                intent.putStringArrayListExtra("Price", itemPrices);
                intent.putStringArrayListExtra("Quantity", itemQuantities);
                intent.putStringArrayListExtra("Id", itemIds);
                intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                intent.putExtra("OrderType", orderType2);
                // TotalSum is taken from the text shown in totalView, so any formatting on screen
                // is carried into the extra as-is.
                intent.putExtra("TotalSum", totalView.getText().toString());
                intent.putExtra("BACKDUMMY", "BACKDUMMY");
                intent.putExtra("FontSize", fontSize);
                intent.putExtra("FontStyle", dialogTitle);
                intent.putExtra("FontWeight", fontWeight);
                intent.putExtra("ButtonFontSize", buttonFontSize);
                intent.putExtra("ButtonFontStyle", buttonFontStyle);
                intent.putExtra("ButtonFontWeight", buttonFontWeight);
                intent.putExtra("HeaderFontSize", headerFontSize);
                intent.putExtra("HeaderFontStyle", headerFontStyle);
                intent.putExtra("HeaderFontWeight", headerFontWeight);
                intent.putExtra("TitleVisible", titleVisible);
                intent.putExtra("LogoVisible", logoVisible);
                intent.putExtra("LocationId", locationId);
                intent.putExtra("ORDER", "ORDER");
            }
            else {

                // In the signed-in shipping path the address extras are empty strings, and PhoneNo
                // carries the user's phone. This single intent is started at line 388.
                if(isShipping)
                {
                    PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                    edit.putString("TAXFEE",deliveryFeeView.getText().toString());
                    edit.putString("DELIVERYFEE", "Total");
                    edit.putString("SHIPPINGFEE", shippingFeeText.getText().toString());

                    edit.commit();

                    // The application context is used rather than the activity here and in the
                    // loop below.
                    intent = new Intent(getApplicationContext(), OrderView.class);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("KEY_COMPANYID", companyId);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("LastName", lastName);
                    intent.putExtra("CompanyName", companyName);
                    intent.putExtra("Guestlogin", "Guest");
                    intent.putExtra("City", "");
                    intent.putExtra("AppId", appId);
                    intent.putExtra("State", "");
                    intent.putExtra("Line1", "");
                    intent.putExtra("PhoneNo", customerPhone);
                    intent.putExtra("AddressId", addressId);
                    intent.putExtra("Line2", "");
                    intent.putExtra("Zip", "");
                    intent.putExtra("LocationId", locationId);
                    // The helper copies the phone field text into USERPHONENO. The delivery path
                    // instead puts an explicit null under the same key.
                    EditTextIntentHelper.putTextExtra(phoneField, intent, "USERPHONENO");
                    intent.putExtra("ForeColour", foreColour);
                    intent.putExtra("Logo", logo);
                    intent.putExtra("HeaderTextColor", headerTextColor);
                    intent.putExtra("bgColor", bgColor);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", tabColor);
                    intent.putStringArrayListExtra("Name", itemNames);
                    intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                    intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                    intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                    intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                    intent.putStringArrayListExtra("PriceType", priceTypes);
                    intent.putStringArrayListExtra("UnitName", unitNames);
                    intent.putStringArrayListExtra("Price", itemPrices);
                    intent.putStringArrayListExtra("Quantity", itemQuantities);
                    intent.putStringArrayListExtra("Id", itemIds);
                    intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                    intent.putExtra("OrderType", orderType2);
                    TextViewIntentPutter.putViewText(totalView, intent, "TotalSum");
                    intent.putExtra("FontSize", fontSize);
                    intent.putExtra("FontStyle", dialogTitle);
                    intent.putExtra("FontWeight", fontWeight);
                    intent.putExtra("ButtonFontSize", buttonFontSize);
                    intent.putExtra("ButtonFontStyle", buttonFontStyle);
                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                    intent.putExtra("HeaderFontSize", headerFontSize);
                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                    intent.putExtra("HeaderFontWeight", headerFontWeight);
                    intent.putExtra("TitleVisible", titleVisible);
                    intent.putExtra("LogoVisible", logoVisible);
                    intent.putExtra("REORDER", reorder);
                }
                else{
                    /** Delivery or pick up: opens the order view once, for the whole cart */
                    for (int i = 0; i < itemNames.size(); i++) {
                        String Cart_Id = companyId;
                        String Order_Type = orderType2;
                        String category_Id = itemIds.get(i);
                        String Category_name = itemNames.get(i);
                        String Tip_Amount = pendingTip;
                        // Each price string is taken to start with one prefix character that is
                        // dropped before parsing. For example, "$4.50" becomes 4.50, and with
                        // quantity "3" gives 13.5. A price with no prefix loses its first digit,
                        // and an empty or non-numeric string throws NumberFormatException.
                        double Cart_price = Double.parseDouble(itemPrices.get(i).substring(1));
                        // The quantity must be a plain integer string. "2" parses, but "2.0" or ""
                        // throws NumberFormatException and ends onPostExecute.
                        int Cart_quantity = Integer.parseInt(itemQuantities.get(i));
                        double Sum_price = Cart_price * Cart_quantity;
                        String GuestId = guestId;

                        // The fee keys are written inside the loop, so they are only saved when
                        // the cart has at least one item.
                        if(isDelivery) {
                            PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                            PreferenceWriter2.putViewText(deliveryFeeView, edit, "TAXFEE");
                            PreferenceWriter2.putViewText(deliveryChargeView, edit, "DELIVERYFEE");
                            edit.putString("Mileagefee", discountView.getText().toString());
                            edit.commit();
                        }
                        else{
                            PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                            edit.putString("TAXFEE",deliveryFeeView.getText().toString());
                            edit.putString("DELIVERYFEE", "Total");
                            edit.putString("Mileagefee", "Mileagefee");
                            edit.commit();
                        }

                        String PhoNo = customerPhone;
                        if (isDelivery) {

                            // The delivery intent fills the address from the static OrderSession
                            // fields. USERPHONENO is sent as null, unlike the pick-up path, which
                            // reads phoneField.
                            String ph_no = null;
                            String apartment = OrderSession.city;
                            String line1 = OrderSession.addressLine1;
                            String line2 = OrderSession.addressLine2;
                            String sstate = OrderSession.state;
                            String pinCode = OrderSession.zipCode;
                            String AddId1 = OrderSession.addressId1;

                            intent = new Intent(getApplicationContext(), OrderView.class);
                            // On the signed-in delivery and pick-up paths UserId carries guestId,
                            // not userId.
                            intent.putExtra("UserId", GuestId);
                            intent.putExtra("KEY_COMPANYID", Cart_Id);
                            intent.putExtra("Guestlogin", "Guest");
                            intent.putExtra("UserEmail", (String) null);
                            intent.putExtra("FirstName", firstName);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("City", apartment);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("State", sstate);
                            intent.putExtra("Line1", line1);
                            intent.putExtra("PhoneNo", PhoNo);
                            intent.putExtra("AddressId", addressId);
                            intent.putExtra("Line2", line2);
                            intent.putExtra("Zip", pinCode);
                            // AddressId1 is only sent on the delivery path. OrderView gets no such
                            // extra for pick-up or shipping.
                            intent.putExtra("AddressId1", AddId1);
                            intent.putExtra("LocationId", locationId);
                            intent.putExtra("USERPHONENO", ph_no);
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("bgColor", bgColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putStringArrayListExtra("Name", itemNames);
                            intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                            intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                            intent.putStringArrayListExtra("PriceType", priceTypes);
                            intent.putStringArrayListExtra("UnitName", unitNames);
                            intent.putStringArrayListExtra("Price", itemPrices);
                            intent.putStringArrayListExtra("Quantity", itemQuantities);
                            intent.putStringArrayListExtra("Id", itemIds);
                            intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                            intent.putExtra("OrderType", orderType2);
                            TextViewIntentPutter.putViewText(totalView, intent, "TotalSum");
                            intent.putExtra("FontSize", fontSize);
                            intent.putExtra("FontStyle", dialogTitle);
                            intent.putExtra("FontWeight", fontWeight);
                            intent.putExtra("ButtonFontSize", buttonFontSize);
                            intent.putExtra("ButtonFontStyle", buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", buttonFontWeight);
                            intent.putExtra("HeaderFontSize", headerFontSize);
                            intent.putExtra("HeaderFontStyle", headerFontStyle);
                            intent.putExtra("HeaderFontWeight", headerFontWeight);
                            intent.putExtra("TitleVisible", titleVisible);
                            intent.putExtra("LogoVisible", logoVisible);
                            intent.putExtra("REORDER", reorder);
                            intent.putExtra("ORDER", "ORDER");
                            startActivity(intent);
                        }

                        else
                        {

                            // Pick-up sends empty strings for every address extra rather than
                            // leaving them out, so OrderView sees present but empty values.
                            String lines1 = "";
                            String lines2 = "";
                            String city_Name = "";
                            String sState = "";
                            String Pcode = "";

                            intent = new Intent(getApplicationContext(), OrderView.class);
                            intent.putExtra("UserId", GuestId);
                            intent.putExtra("KEY_COMPANYID", Cart_Id);
                            intent.putExtra("UserEmail", (String) null);
                            intent.putExtra("FirstName", firstName);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("Guestlogin", "Guest");
                            intent.putExtra("City", city_Name);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("State", sState);
                            intent.putExtra("Line1", lines1);
                            intent.putExtra("PhoneNo", PhoNo);
                            intent.putExtra("AddressId", addressId);
                            intent.putExtra("Line2", lines2);
                            intent.putExtra("Zip", Pcode);
                            intent.putExtra("LocationId", locationId);
                            EditTextIntentHelper.putTextExtra(phoneField, intent, "USERPHONENO");
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("bgColor", bgColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putStringArrayListExtra("Name", itemNames);
                            intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                            intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                            intent.putStringArrayListExtra("PriceType", priceTypes);
                            intent.putStringArrayListExtra("UnitName", unitNames);
                            intent.putStringArrayListExtra("Price", itemPrices);
                            intent.putStringArrayListExtra("Quantity", itemQuantities);
                            intent.putStringArrayListExtra("Id", itemIds);
                            intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                            intent.putExtra("OrderType", orderType2);
                            TextViewIntentPutter.putViewText(totalView, intent, "TotalSum");
                            intent.putExtra("FontSize", fontSize);
                            intent.putExtra("FontStyle", dialogTitle);
                            intent.putExtra("FontWeight", fontWeight);
                            intent.putExtra("ButtonFontSize", buttonFontSize);
                            intent.putExtra("ButtonFontStyle", buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", buttonFontWeight);
                            intent.putExtra("HeaderFontSize", headerFontSize);
                            intent.putExtra("HeaderFontStyle", headerFontStyle);
                            intent.putExtra("HeaderFontWeight", headerFontWeight);
                            intent.putExtra("TitleVisible", titleVisible);
                            intent.putExtra("LogoVisible", logoVisible);
                            intent.putExtra("REORDER", reorder);
                            startActivity(intent);
                        }
                        break;
                    }
                    // The loop has already started its intent. Returning here keeps
                    // line 388 from starting it a second time.
                    return;
                }
            }

            // This point is only reached from the guest path and the signed-in shipping path, and
            // both assign intent before getting here.
            startActivity(intent);
        }
    }


    /**
     * The handler runs on the thread whose Looper it was built with. It writes to the static
     * address inputs, so those must be assigned before a message arrives.
     */
    public class AddressLookupHandler extends Handler {

        @Override
        public void handleMessage(Message message) {

            String address = null;
            // Only what == 1 carries address data. Any other code leaves address null, and the
            // message is then ignored.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    // The "address" value only drives the checks below. The fields shown to the
                    // user come from the separate localaddress, city, state and zipcode entries.
                    address = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localAddress = bundle.getString("localaddress");
                    String zipCode = bundle.getString("zipcode");
                    String country = bundle.getString("country");

                    // setText with a null value from the bundle clears the field instead of
                    // throwing.
                    line1Input.setText(localAddress);
                    cityInput.setText(city);
                    stateInput.setText(state);
                    zipInput.setText(zipCode);

                    break;
                default:
                    address = null;
            }

            if (!TextUtils.isEmpty(address)) {
                // The lookup reports failure through this exact sentence in the address entry, and
                // the match ignores case. Any other non-empty text counts as success, and the
                // fields filled above stay as they are.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.showAlert(SubmitOrder.this, "Unable to get address, Please try again.", dialogTitle);
                } else {

                    // couponValid is a boxed Boolean. It must be non-null once a successful
                    // address arrives, because unboxing null throws NullPointerException. When it
                    // is false, the address fields are filled but no user data is fetched.
                    if(couponValid) {
                        fetchUserData();
                    }

                }
            }
        }
    }
    public TextView tvHeaderTitle;
    public TextView tvGrandTotal;
    public String catalogId;
    public double totalTax;


    public class PromoCodeCheckTask extends AsyncTask<Void, Void, Void> {

        public String orderTotal;

        /**
         * Of the constructor arguments only total is kept, as the string compared against
         * OrderMaximum. The time, type and code come from the activity's fields at run time.
         */
        public PromoCodeCheckTask(String orderTime, String orderType, String total, String couponCode) {
            orderTotal = total;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // This is paired with the dismiss at the end of onPostExecute.
            AppController.showProgress(SubmitOrder.this);

        }

        @Override
        public Void doInBackground(Void... params) {

            try {

                XmlParser xmlParser = new XmlParser(13);

                HttpClient httpClient = new DefaultHttpClient();
                String toDate = orderTime;
                String oType = orderType2;

                // An explicit order type id wins; otherwise fall back to pickup/delivery
                if (!TextUtils.isEmpty(orderType)) {
                    if (!orderTypeOverride.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        oType = orderTypeOverride;
                    } else {
                        if (orderType2.equalsIgnoreCase("PickUp")) {
                            oType = "Pickup";
                        } else if (orderType2.equalsIgnoreCase("Delivery")) {
                            oType = "Delivery";
                        }
                    }

                } else {
                    OrderSession.getInstance();
                    // This local shadows the orderType field for the rest of the branch.
                    String orderType = OrderSession.orderTypeId;
                    if (!orderType.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        oType = orderType;
                    } else {
                        if (orderType2.equalsIgnoreCase("PickUp")) {
                            oType = "Pickup";
                        } else if (orderType2.equalsIgnoreCase("Delivery")) {
                            oType = "Delivery";
                        }
                    }
                }

                String itemsListString = "";
                // This all-zero id is sent when no user is signed in. onPostExecute takes the same
                // null userId as the cue to skip the per-user check.
                String userIdString = "00000000-0000-0000-0000-000000000000"; //default Guid

                if (userId != null) {
                    userIdString = userId;
                }

                // One Itemslist entry is built per cart row from its "MenuId" value. A missing key
                // is concatenated as the text "null". An empty cart gives an empty ItemList.
                for (int i = 0; i < cartItems3.size(); i++) {
                    itemsListString = itemsListString + "<Itemslist><itemId>" + cartItems3.get(i).get("MenuId") + "</itemId></Itemslist>";
                }

                String xmlString = "<GetPromotionCodeRequest " +
                        "xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'" +
                        " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<AppId>" + appId + "</AppId>" +
                        "<GetAction>CheckPromoCodeValidity</GetAction>" +
                        "<ItemList>" + itemsListString + "</ItemList>" +
                        "<LocationId>" + locationId + "</LocationId>" +
                        "<OrderType>" + oType + "</OrderType>" +
                        "<Platforms>Android Apps</Platforms>" +
                        "<PromoCode>" + (promoCode == null ? null : TextUtils.htmlEncode(promoCode)) + "</PromoCode>" +
                        "<ToDate>" + toDate + "</ToDate>" +
                        "<UserId>" + userIdString + "</UserId>" +
                        "</GetPromotionCodeRequest>";

                String liveUrl = SubmitOrder.this.getString(R.string.production_url)
                        + "Services/PromotionCodeService.svc/json/ValidateCoupon?APIKEY=YOUR_API_KEY";

                HttpPost httpPost = new HttpPost(liveUrl);
                StringEntity stringEntity = new StringEntity(xmlString, "UTF-8");
                stringEntity.setContentType("text/xml");
                // This header is set after setContentType, and the request's Content-Type ends up
                // as application/xml with UTF-8.
                httpPost.setHeader("Content-Type",
                        "application/xml;charset=UTF-8");

                httpPost.setEntity(stringEntity);
                HttpResponse response = httpClient.execute(httpPost);

                HttpEntity entity = response.getEntity();
                String strResponse = EntityUtils.toString(entity);

                Document srcDoc = xmlParser.parseXml(strResponse);

                Element element = srcDoc.getDocumentElement();
                NodeList shNode = element.getElementsByTagName("PromoCodeValidityList");
                for (int i = 0; i < shNode.getLength(); i++) {
                    NodeList catNode = shNode.item(i).getChildNodes();
                    if (catNode.getLength() != 0) {
                        String requireUserAccount = "";
                        for (int us = 0; us < catNode.getLength(); us++) {

                            element = (Element) catNode.item(us);
                            // Each child of a validity list overwrites the same fields, so with
                            // several children only the last one's terms survive. orderErrorCode
                            // is never reset at the start of a task, so a value from an earlier
                            // check carries over when the response holds neither list.
                            orderErrorCode = 1; /* For valid order */
                            promotionName = xmlParser.getElementValue(element, "PromotionName");
                            orderMinimum = xmlParser.getElementValue(element, "OrderMinimum");
                            orderMaximum = xmlParser.getElementValue(element, "OrderMaximum");
                            discountSource = xmlParser.getElementValue(element, "PromotionType");
                            // The server's "Other" promotion type is shown to the user as "User
                            // Discount".
                            if (discountSource.equalsIgnoreCase("Other")) {
                                discountSource = "User Discount";
                            }
                            discountAmount = xmlParser.getElementValue(element, "DiscountAmount");
                            maxDiscountAmount = xmlParser.getElementValue(element, "MaxDiscountAmount");
                            discountType = xmlParser.getElementValue(element, "DiscountType");
                            maxDiscountType = xmlParser.getElementValue(element, "MaxDiscountType");
                            userFirstOrder = xmlParser.getElementValue(element, "UserFirstorder");

                            requireUserAccount = xmlParser.getElementValue(element, "Requireuseraccount");
                        }
                        // The flag is written once per validity list, after the inner loop. It
                        // takes the last child's value, or an empty string when that child had no
                        // Requireuseraccount value.
                        SharedPreferences useraccounttag = getSharedPreferences("Requireuseraccount", 0);
                        SharedPreferences.Editor mkeditors = useraccounttag.edit();
                        mkeditors.putString("Requireuseraccount", requireUserAccount);
                        // commit() writes synchronously, which is acceptable here because this
                        // runs on the background thread.
                        mkeditors.commit();
                        // Above the order maximum the maximum discount applies
                        if (orderMaximum != null && !orderMaximum.equalsIgnoreCase("")) {

                            // The comparison is inclusive: with orderTotal "50" and orderMaximum
                            // "50" the maximum discount terms replace the regular ones. A
                            // non-numeric total or maximum throws and ends the whole task, and the
                            // exception is caught below.
                            if (Double.parseDouble(orderTotal) >= Double.parseDouble(orderMaximum)) {
                                // The swap needs both max fields present and an amount above zero.
                                // For example, a MaxDiscountAmount of "0" keeps the regular
                                // DiscountType and DiscountAmount.
                                if (!TextUtils.isEmpty(maxDiscountType) && !TextUtils.isEmpty(maxDiscountAmount) && Double.parseDouble(maxDiscountAmount)>0.0) {

                                    discountType = maxDiscountType;
                                    discountAmount = maxDiscountAmount;
                                }
                            }
                        }

                    } else {

                        // This branch runs only when a PromoCodeValidityList element has no
                        // children. The search starts from whatever element currently holds, which
                        // is still the document root here unless an earlier list already
                        // reassigned it.
                        NodeList nbData = element.getElementsByTagName("Already10Questions");

                        for (int j = 0; j < nbData.getLength(); j++) {
                            NodeList catNode1 = nbData.item(j).getChildNodes();
                            if (catNode1.getLength() != 0) {
                                for (int m = 0; m < catNode1.getLength(); m++) {
                                    element = (Element) catNode1.item(m);
                                    orderErrorCode = 0; /* For In Valid order */
                                    errorMessage = xmlParser.getElementValue(element, "ErrorMessage");

                                }
                            }
                        }

                    }
                }

            } catch (Exception e1) {
                e1.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The valid and invalid paths share orderErrorCode, which is 0 by default as an int
            // field. A task that never sets it therefore reports errorMessage, which may still be
            // null.
            if (orderErrorCode == 0) {
                AlertHelper.showAlert(getApplicationContext(),errorMessage, dialogTitle);
            } else if (userId == null) {
                refreshOrderSummary();
            } else {
                // This second request runs inside onPostExecute and so on the main thread. The
                // progress indicator stays up until it returns or fails.
                try {
                    XmlParser xmlParser = new XmlParser(13);

                    HttpClient httpClient = new DefaultHttpClient();
                    // This asks whether the given user has already used this promo code. It only
                    // applies when a signed-in user is known.
                    String xmlString = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                            "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                            "<GetAction>PromocodeMaxLimitByUserid</GetAction>" +
                            "<PromoCode>" + (promoCode == null ? null : TextUtils.htmlEncode(promoCode)) + "</PromoCode>" +
                            "<UserId>" + userId + "</UserId>" +
                            "</GetPromotionCodeRequest>";
                    String liveUrl = SubmitOrder.this.getString(R.string.production_url)
                            + "Services/PromotionCodeService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                    HttpPost httpPost = new HttpPost(liveUrl);
                    StringEntity stringEntity = new StringEntity(xmlString, "UTF-8");
                    stringEntity.setContentType("text/xml");
                    httpPost.setHeader("Content-Type",
                            "application/xml;charset=UTF-8");

                    httpPost.setEntity(stringEntity);
                    HttpResponse response = httpClient.execute(httpPost);

                    HttpEntity entity = response.getEntity();
                    String strResponse = EntityUtils.toString(entity);

                    Document srcDoc = xmlParser.parseXml(strResponse);

                    Element root = srcDoc.getDocumentElement();
                    NodeList shNode = root.getElementsByTagName("ExistPromotionNameList");
                    for (int i = 0; i < shNode.getLength(); i++) {
                        NodeList catNode = shNode.item(i).getChildNodes();
                        // A non-empty ExistPromotionNameList combined with a first-order-only
                        // promotion rejects the code. userFirstOrder must have been filled in by a
                        // successful validity response, or this call throws and the exception is
                        // caught below.
                        if (catNode.getLength() != 0 && catNode.getLength() > 0
                                && userFirstOrder.equalsIgnoreCase("true")) {

                            couponInvalid = true;
                            // Restyle the checkout button with the configured colors
                            if (!tabColor.equalsIgnoreCase("")) {
                                if (!buttonTextColor.equalsIgnoreCase(""))
                                    checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                float alphaval = TextUtils.isEmpty(buttonAlpha) ? 0 : Float.parseFloat(buttonAlpha);
                                checkoutButton.setBackground(DrawableFactory.createBackground(SubmitOrder.this, tabColor, buttonBorderColor, 8));
                                if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                    // A zero-duration animation with equal start and end values
                                    // and fillAfter keeps the button at a fixed transparency.
                                    AlphaAnimation alpha = new AlphaAnimation(alphaval, alphaval);
                                    alpha.setFillAfter(true);
                                    checkoutButton.startAnimation(alpha);
                                }
                            }
                            AlertHelper.showAlert(SubmitOrder.this, "Promo Code entered is first time orders only", dialogTitle);
                        } else {
                            // This runs once per ExistPromotionNameList element. If the response
                            // has no such element, the summary is not refreshed at all.
                            refreshOrderSummary();
                        }

                    }

                } catch (Exception e1) {
                    e1.printStackTrace();

                }

            }
            // The dismiss is reached on every path because the exceptions above are caught.
            AppController.dismissProgress();

        }
    }

    /**
     * This makes the same validity request and parses it the same way as PromoCodeCheckTask,
     * naming for a built-in type the one being chosen (orderType) rather than the cart's. It
     * leaves out the per-user follow-up and the summary refresh, and only hides the progress
     * indicator when done.
     */
    public class PromoValidateTask extends AsyncTask<Void, Void, Void> {

        public String orderTotal;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            AppController.showProgress(SubmitOrder.this);

        }

        /**
         * Of the constructor arguments only total is kept. The time, order type and code are read
         * from the activity's fields when the task runs.
         */
        public PromoValidateTask(String orderTime, String orderType, String total, String couponCode) {
            orderTotal = total;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                XmlParser xmlParser = new XmlParser(13);
                HttpClient httpClient = new DefaultHttpClient();
                String toDate = orderTime;
                String oType = orderType2;

                // An explicit order type id wins; otherwise fall back to pickup/delivery
                if (!TextUtils.isEmpty(orderType)) {
                    if (!orderTypeOverride.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        oType = orderTypeOverride;
                    } else {
                        if (orderType.equalsIgnoreCase("PickUp")) {
                            oType = "Pickup";
                        } else if (orderType.equalsIgnoreCase("Delivery")) {
                            oType = "Delivery";
                        }
                    }

                } else {
                    OrderSession.getInstance();
                    String orderType = OrderSession.orderTypeId;
                    if (!orderType.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        oType = orderType;
                    } else {
                        if (orderType2.equalsIgnoreCase("PickUp")) {
                            oType = "Pickup";
                        } else if (orderType2.equalsIgnoreCase("Delivery")) {
                            oType = "Delivery";
                        }
                    }
                }

                String itemsListString = "";
                String userIdString = "00000000-0000-0000-0000-000000000000"; //default Guid

                if (userId != null) {
                    userIdString = userId;
                }

                for (int i = 0; i < cartItems3.size(); i++) {
                    itemsListString = itemsListString + "<Itemslist><itemId>" + cartItems3.get(i).get("MenuId") + "</itemId></Itemslist>";
                }

                String xmlString = "<GetPromotionCodeRequest " +
                        "xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'" +
                        " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<AppId>" + appId + "</AppId>" +
                        "<GetAction>CheckPromoCodeValidity</GetAction>" +
                        "<ItemList>" + itemsListString + "</ItemList>" +
                        "<LocationId>" + locationId + "</LocationId>" +
                        "<OrderType>" + oType + "</OrderType>" +
                        "<Platforms>Android Apps</Platforms>" +
                        "<PromoCode>" + (promoCode == null ? null : TextUtils.htmlEncode(promoCode)) + "</PromoCode>" +
                        "<ToDate>" + toDate + "</ToDate>" +
                        "<UserId>" + userIdString + "</UserId>" +
                        "</GetPromotionCodeRequest>";

                String liveUrl = SubmitOrder.this.getString(R.string.production_url)
                        + "Services/PromotionCodeService.svc/json/ValidateCoupon?APIKEY=YOUR_API_KEY";
                HttpPost httpPost = new HttpPost(liveUrl);
                StringEntity stringEntity = new StringEntity(xmlString, "UTF-8");
                stringEntity.setContentType("text/xml");
                httpPost.setHeader("Content-Type",
                        "application/xml;charset=UTF-8");
                httpPost.setEntity(stringEntity);
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                String strResponse = EntityUtils.toString(entity);
                Document srcDoc = xmlParser.parseXml(strResponse);
                Element element = srcDoc.getDocumentElement();
                NodeList shNode = element.getElementsByTagName("PromoCodeValidityList");
                for (int i = 0; i < shNode.getLength(); i++) {
                    NodeList catNode = shNode.item(i).getChildNodes();
                    if (catNode.getLength() != 0) {
                        String requireUserAccount = "";
                        for (int us = 0; us < catNode.getLength(); us++) {

                            element = (Element) catNode.item(us);
                            orderErrorCode = 1; /* For valid order */
                            promotionName = xmlParser.getElementValue(element, "PromotionName");
                            orderMinimum = xmlParser.getElementValue(element, "OrderMinimum");
                            orderMaximum = xmlParser.getElementValue(element, "OrderMaximum");
                            discountSource = xmlParser.getElementValue(element, "PromotionType");
                            if (discountSource.equalsIgnoreCase("Other")) {
                                discountSource = "User Discount";
                            }
                            discountAmount = xmlParser.getElementValue(element, "DiscountAmount");
                            maxDiscountAmount = xmlParser.getElementValue(element, "MaxDiscountAmount");
                            discountType = xmlParser.getElementValue(element, "DiscountType");
                            maxDiscountType = xmlParser.getElementValue(element, "MaxDiscountType");
                            userFirstOrder = xmlParser.getElementValue(element, "UserFirstorder");

                            requireUserAccount = xmlParser.getElementValue(element, "Requireuseraccount");
                        }
                        SharedPreferences useraccounttag = getSharedPreferences("Requireuseraccount", 0);
                        SharedPreferences.Editor mkeditors = useraccounttag.edit();
                        mkeditors.putString("Requireuseraccount", requireUserAccount);
                        mkeditors.commit();
                        // Above the order maximum the maximum discount applies
                        if (orderMaximum != null && !orderMaximum.equalsIgnoreCase("")) {

                            if (Double.parseDouble(orderTotal) >= Double.parseDouble(orderMaximum)) {
                                if (!TextUtils.isEmpty(maxDiscountType) && !TextUtils.isEmpty(maxDiscountAmount) && Double.parseDouble(maxDiscountAmount)>0.0) {

                                    discountType = maxDiscountType;
                                    discountAmount = maxDiscountAmount;
                                }
                            }
                        }

                    } else {

                        NodeList nbData = element.getElementsByTagName("Already10Questions");

                        for (int j = 0; j < nbData.getLength(); j++) {
                            NodeList catNode1 = nbData.item(j).getChildNodes();
                            if (catNode1.getLength() != 0) {
                                for (int m = 0; m < catNode1.getLength(); m++) {
                                    element = (Element) catNode1.item(m);
                                    orderErrorCode = 0; /* For In Valid order */
                                    errorMessage = xmlParser.getElementValue(element, "ErrorMessage");

                                }
                            }
                        }

                    }
                }

            } catch (Exception e1) {
                e1.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            AppController.dismissProgress();
        }

    }
    public String username;
    public String orderNumber;
    public String emailId;
    public String orderDate;
    public String url;

    /**
     * Checks the entered promo code against the server. On success it fills the outer discount
     * fields; on failure it sets couponInvalid and errorMessage. onPostExecute then restores the
     * checkout button or continues the order.
     */
    public class PromoCodeTask extends AsyncTask<Void, Void, Void> {
        // the screen, for the reply handlers (SubmitOrderResponseHandler, SubmitOrderErrorHandler)
        public final SubmitOrder submitOrder = SubmitOrder.this;

        public int result;
        public String orderAmount;
        public String toDate;

        /**
         * Runs off the UI thread and writes outer-class fields that onPostExecute reads afterwards
         * on the UI thread.
         */
        @Override
        public Void doInBackground(Void... params) {
            String amount = orderAmount;
            String proposedDate = toDate;
            try {
                XmlParser xmlParser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();
                HttpPost post = null;
                String orderid_string = orderType2;
                OrderSession.ensureSession();
                if (!TextUtils.isEmpty(OrderSession.sessionKey)) {
                    // When the session key is set and its order type id equals the all-zero GUID,
                    // orderType2 is sent, with "PickUp" respelled "Pickup". Any other id is sent
                    // as is. Without a session key, orderType2 is sent unchanged.
                    if (OrderSession.orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        if (orderType2.equalsIgnoreCase("PickUp"))
                            orderid_string = "Pickup";
                    } else
                        orderid_string = OrderSession.orderTypeId;
                }
                // Without a signed-in user an empty GUID is sent
                String user_string = "00000000-0000-0000-0000-000000000000";
                if (userId != null)
                    user_string = userId;

                StringBuilder list = new StringBuilder();
                // One Itemslist element is written per cart entry, using its MenuId. An empty cart
                // sends an empty ItemList.
                for (int j = 0; j < cartItems3.size(); j++ ){
                    list.append("<Itemslist><itemId>" + cartItems3.get(j).get("MenuId")
                            + "</itemId></Itemslist>");
                }
                // Only the promo code is HTML-encoded, so characters like & or < typed by the user
                // cannot break the XML. The other values are inserted raw. A null code stays null
                // and is written as the text "null".
                String escapedPromoCode = promoCode == null ? null : TextUtils.htmlEncode(promoCode);
                String input = "<GetPromotionCodeRequest xmlns = 'http://schemas.datacontract.org/" +
                        "2004/07/eCloudBiz.DomainModel' " + "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<AppId>" + appId + "</AppId><GetAction>CheckPromoCodeValidity" +
                        "</GetAction><ItemList>" + list + "</ItemList><LocationId>" + locationId +
                        "</LocationId><OrderType>" + orderid_string + "</OrderType><Platforms>" +
                        "Android Apps" + "</Platforms><PromoCode>" + escapedPromoCode + "</PromoCode><ToDate>" +
                        proposedDate + "</ToDate><UserId>" +  user_string + "</UserId></GetPromotionCodeRequest>";

                String getProposedDateUrl = getString(R.string.production_url) + "Services/PromotionCodeService.svc/json/ValidateCoupon?APIKEY=YOUR_API_KEY";

                post = new HttpPost(getProposedDateUrl);
                StringEntity entity = new StringEntity(input, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);

                // A blocking HTTP call, which is acceptable only because this runs in
                // doInBackground.
                HttpResponse response = client.execute(post);

                String responseText = EntityUtils.toString(response.getEntity());

                Document mainRootElement = xmlParser.parse(responseText);
                Element mainRootElement2 = mainRootElement.getDocumentElement();
                NodeList nodes = mainRootElement2.getElementsByTagName("PromoCodeValidityList");

                for (int i = 0; i < nodes.getLength(); i++) {
                    NodeList nodes2 = nodes.item(i).getChildNodes();

                    if (!(nodes2.getLength() == 0)) {
                        String requireUserAccount ="";
                        for (int j = 0; j<nodes2.getLength(); j++) {
                            // Each child of a PromoCodeValidityList is cast to Element, so a text
                            // or whitespace node here throws a ClassCastException. The catch below
                            // swallows it and leaves result unchanged.
                            mainRootElement2 = (Element) nodes2.item(j);
                            // Each child overwrites the same outer fields, so when several
                            // children are present the last one's values win.
                            result = 1;
                            orderErrorCode = 1;

                            promotionName = xmlParser.getValue(mainRootElement2, "PromotionName");
                            orderMinimum = xmlParser.getValue(mainRootElement2, "OrderMinimum");
                            orderMaximum = xmlParser.getValue(mainRootElement2, "OrderMaximum");
                            discountSource = xmlParser.getValue(mainRootElement2, "PromotionType");
                            // The server type "Other" is shown to the user as "User Discount".
                            if(discountSource.equalsIgnoreCase("Other"))
                                discountSource = "User Discount";
                            discountAmount = xmlParser.getValue(mainRootElement2, "DiscountAmount");
                            maxDiscountAmount = xmlParser.getValue(mainRootElement2, "MaxDiscountAmount");
                            discountType = xmlParser.getValue(mainRootElement2, "DiscountType");
                            maxDiscountType = xmlParser.getValue(mainRootElement2, "MaxDiscountType");
                            userFirstOrder = xmlParser.getValue(mainRootElement2, "UserFirstorder");
                            requireUserAccount = xmlParser.getValue(mainRootElement2, "Requireuseraccount");
                        }
                        // For saving requireUserAccount value in shared preference
                        SharedPreferences sharedPreferences = SubmitOrder.this.getSharedPreferences("Requireuseraccount", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Requireuseraccount", requireUserAccount);
                        editor.commit();

                        // When the order amount reaches the order maximum, a positive max discount
                        // replaces the normal one. For example, with amount 60, OrderMaximum 50
                        // and MaxDiscountAmount 5, discountAmount becomes 5 and discountType
                        // becomes MaxDiscountType.
                        if (orderMaximum != null && !orderMaximum.equalsIgnoreCase("") && Double.parseDouble(amount) >= Double.parseDouble(orderMaximum)) {
                            if (!TextUtils.isEmpty(maxDiscountType) && !TextUtils.isEmpty(maxDiscountAmount) && Double.parseDouble(maxDiscountAmount) > 0) {
                                discountType = maxDiscountType;
                                discountAmount = maxDiscountAmount;
                            }
                        }
                    } else{
                        this.result = 0;
                        // An empty list reads ErrorMessage from mainRootElement2. That is the
                        // document root unless an earlier list entry reassigned it to one of its
                        // children.
                        errorMessage = xmlParser.getValue(mainRootElement2, "ErrorMessage");
                        couponInvalid = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result2) {
            super.onPostExecute(result2);
            // This check and the orderErrorCode check below are independent, so both blocks can
            // run for the same response and re-style the checkout button twice.
            if (result == 0) {
                AlertHelper.showAlert(getApplicationContext(), errorMessage, dialogTitle);
                couponInvalid = true;
                submitButton.setEnabled(true);
                if (!tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    // Fails here when the alpha value is malformed
                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                    checkoutButton.setBackground(DrawableFactory.createRoundedBackground(SubmitOrder.this,tabColor, buttonBorderColor,8));
                    if(buttonAlpha != null && !(buttonAlpha.equalsIgnoreCase("")))
                        ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha),
                                Float.parseFloat(buttonAlpha), true, checkoutButton);
                }
            }
            if(orderErrorCode == 0){
                couponInvalid = true;
                submitButton.setEnabled(true);
                if (!tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    // Fails here when the alpha value is malformed
                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                    checkoutButton.setBackground(DrawableFactory.createRoundedBackground(SubmitOrder.this,tabColor, buttonBorderColor,
                            8));
                    if(buttonAlpha != null && !(buttonAlpha.equalsIgnoreCase("")))
                        ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha),
                                Float.parseFloat(buttonAlpha), true, checkoutButton);
                }
            } else{
                // Signed-in users get a second server check of the per-user limit for this promo
                // code. Guests go straight to refreshing the summary.
                if (userId != null) {
                    final String p = promoCode;
                    final String t = userId;

                    AppController.showProgressDialog(SubmitOrder.this);

                    try {
                        String url = getString(R.string.production_url) +
                                "Services/PromotionCodeService.svc/json/PromocodeMaxLimitByUserid?" +
                                "APIKEY=YOUR_API_KEY";
                        JSONObject jsonObject = new JSONObject();
                        // String.valueOf turns a null promo code into the text "null" rather than
                        // omitting the key.
                        jsonObject.put("PromoCode", String.valueOf(p));
                        jsonObject.put("UserId", t);

                        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                                new SubmitOrderResponseHandler(this),
                                new SubmitOrderErrorHandler(this));
                        // The timeout is 0 ms with one retry and a backoff multiplier of 1.0.
                        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                        AppController.getInstance().addToRequestQueue(jsonObjReq);
                    } catch(Exception e){
                        e.printStackTrace();
                        AppController.hideProgressDialog();
                    }
                }
                else refreshOrderSummary();
            }
            AppController.hideProgressDialog();
        }

        public PromoCodeTask(String orderIdText, String userText, String amount, String toDate) {
            orderAmount = amount;
            this.toDate = toDate;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
    public String headerImage;
    public ArrayList<HashMap<String, String>> orderItems;
    public String localAppID;
    public TableRow orderTypeRow;
    public String paymentType2;
    public String lastAddressLine;
    public RecyclerView addOnsList;
    public EditText contactInput;
    public TextView addOnsLabel;
    public String minimumConvenienceFee;
    public String contactInfo;
    public String cartNote;
    public ImageView headerImageView;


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
                headerTitle.setText(locationName);
                TextAppender.appendText(new StringBuilder(), locationName, "+Svc", serviceChargeView);
            }

            OrderSession.ensureSession();

            boolean promoPresent = false;
            // The automatic promo is only considered when the cart count is not "0" and the order
            // is not Shipping.
            if (!TextBooleanChecks.matches(cartsize, "0")) {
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
                                                // the stored type name, when the session id is none or the
                                                // all-zero id, or the session's order type id.
                                                if (!promoCodes.get(i).get("CouponOrderType").equalsIgnoreCase("All")) {
                                                    OrderSession.ensureSession();
                                                    String selectedOrderID = OrderSession.getOrderTypeId();
                                                    if (selectedOrderID == null || selectedOrderID.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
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
                                                        bodyTypeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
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

            // For delivery, a signed-in user or an employee gets their phone in the phone field; a
            // guest with neither hides the address and discount rows.
            if (isDelivery) {
                if (userId == null && employeeUserId != null) {
                    taxView.setText(null);
                    tipView.setText(null);
                    contactInput.setText(customerPhone);
                }
                if (userId != null && employeeUserId == null) {
                    taxView.setText(null);
                    tipView.setText(null);
                    contactInput.setText(customerPhone);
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
                    contactInput.setText(customerPhone);
                }
                if (userId == null && employeeUserId != null) {
                    guestId = employeeUserId;
                    pendingTip = employeeName;
                    contactInput.setText(customerPhone);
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
            OrderSession.ensureSession();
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
                    setGridViewHeight(addressGrid);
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
                        setGridViewHeight(addressGrid);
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
                        setGridViewHeight(addressGrid);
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
                    setGridViewHeight(addressGrid);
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
                    convenienceLabel = OrderSession.getDeliveryCharge(); // the zone's fee, shown and added below
                    deliveryMinimum = OrderSession.getMinimumDeliveryAmount(); // the zone's minimum, checked below and at Checkout
                    cartNote = OrderSession.getFreeDeliveryThreshold(); // the zone's free-delivery amount
                    serviceFeeRate = OrderSession.getServiceFeeRate(); // the zone's distance, which shows the mileage row, and its mileage (none: "0")
                    extraCharge = OrderSession.getExtraCharge() == null ? "0" : OrderSession.getExtraCharge();
                    // Totals are rebuilt from zero on each run, so repeated runs do not stack.
                    subtotal = 0;
                    discountAmount2 = 0;
                    Double totalDeliveryFee = 0.0;

                    for (int i = 0; i < itemPrices.size(); i++) {
                        // Every line price adds to the subtotal first, whether or not the later
                        // tax checks apply to it.
                        subtotal = AmountAdder.addAmount(itemPrices.get(i), 1, subtotal);
                        // Only items whose tax flag is "false" add to discountAmount2 and the fee
                        // total; other items count only toward the subtotal.
                        if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                            ArrayList<CartItem> itemDetails = (ArrayList<CartItem>) cartStore.findItems(itemIds.get(i), "true");
                            if (itemDetails.size() != 0) {
                                // For an item found in the store, the gap between the cart price
                                // (leading symbol dropped) and the stored price is added to
                                // discountAmount2. A "$10.00" line with a stored "7.50" adds 2.50.
                                discountAmount2 = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(itemDetails.get(0).getPrice()) + discountAmount2;
                                // A positive per-item custom value takes precedence over
                                // defaultDeliveryFee when the fee for this line is computed.
                                if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computeRemainingAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), itemDetails.get(0).getPrice()));
                                } else {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computeRemainingAmount(itemPrices.get(i).substring(1), defaultDeliveryFee, itemDetails.get(0).getPrice()));

                                }
                                // The matched entry is removed from the store, so a second pass
                                // over the same ids takes the else branch for it.
                                cartStore.removeItem(itemIds.get(i));
                            } else {
                                discountAmount2 = AmountAdder.addAmount(itemPrices.get(i), 1, discountAmount2);

                                if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i)));
                                } else {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computePercentage(itemPrices.get(i).substring(1), defaultDeliveryFee));
                                }
                            }
                        }
                    }
                    // Whatever entries remain in the store after the loop are subtracted from the
                    // subtotal, one stored price each.
                    ArrayList<CartItem> itemDetails2 = (ArrayList<CartItem>) cartStore.loadItems();
                    if (itemDetails2.size() != 0) {
                        for (CartItem item : itemDetails2) {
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
                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{subtotal}, new StringBuilder().append(currencySymbol), subtotalView);

                    if (convenienceLabel != null) {
                        if (!convenienceLabel.equalsIgnoreCase("")) {
                            TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.parseDouble(convenienceLabel)}, new StringBuilder().append(currencySymbol), deliveryChargeView);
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
                        TextViewFormatter.appendFormattedText("%.02f", new Object[]{totalDeliveryFee}, new StringBuilder().append(currencySymbol), deliveryFeeView);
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
                        TextAppender.appendText(new StringBuilder(), currencySymbol, fromatedPrice, convenienceFeeView);

                        String formatTotal = String.format("%.02f", PriceCalculator.sum(totalDeliveryFee, totalFeeAmount));
                        TextAppender.appendText(new StringBuilder(), currencySymbol, formatTotal, grandTotalView);

                        // The convenience fee is stored, with zero commission and other amounts, as
                        // the other totals store it.
                        OrderSession.setConvenienceFee(convenienceFee);
                        OrderSession.setServiceFee(String.valueOf(0.0));
                        OrderSession.setTipPercent(String.valueOf(0.0));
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
                            TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.parseDouble(convenienceLabel)}, new StringBuilder().append(currencySymbol), deliveryChargeView);
                            if (serviceFeeRate != null && extraCharge != null) {
                                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), extraCharge, discountView);
                            }
                            LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", grandTotal), totalView);
                        } else {
                            // An empty threshold is normalised to "0.00", and the charge and
                            // extraCharge are always added.
                            cartNote = "0.00";
                            grandTotal = grandTotal + Double.parseDouble(convenienceLabel) + Double.parseDouble(extraCharge);

                            TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.parseDouble(convenienceLabel)}, new StringBuilder().append(currencySymbol), deliveryChargeView);
                            if (serviceFeeRate != null && extraCharge != null) {
                                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), extraCharge, discountView);
                            }
                            LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", grandTotal), totalView);
                        }
                    } else {
                        cartNote = "0.00";
                        grandTotal = grandTotal + Double.parseDouble(convenienceLabel) + Double.parseDouble(extraCharge);
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));
                        TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.parseDouble(convenienceLabel)}, new StringBuilder().append(currencySymbol), deliveryChargeView);
                        if (serviceFeeRate != null && extraCharge != null) {
                            LabelValueBinder.bind(new StringBuilder().append(currencySymbol), extraCharge, discountView);
                        }
                        LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", grandTotal), totalView);
                    }

                } else if (showAddressDialog) {
                    // The flag is cleared before the dialog opens so this run shows it once.
                    // Closing or cancelling the dialog sets it again.
                    showAddressDialog = false;
                    OrderSession.ensureSession();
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
                            if (!headerFontStyle.equalsIgnoreCase("")) {
                                String headerFontPath = null;
                                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                                    headerFontPath = "fonts/arial.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                                    headerFontPath = "fonts/courier new.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                                    headerFontPath = "fonts/georgia regular.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                    headerFontPath = "fonts/times new roman regular.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    headerFontPath = "fonts/Trebuchet MS.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                                    headerFontPath = "fonts/verdana regular.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                                    headerFontPath = "fonts/cambria.ttf";
                                } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    headerFontPath = "fonts/franklin gothic book.ttf";
                                }
                                headerView.setTypeface(headerFontPath == null ? null : Typeface.createFromAsset(getAssets(), headerFontPath));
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

                        bodyTypeface = bodyFontPath == null ? null : Typeface.createFromAsset(getAssets(), bodyFontPath);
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
                        Typeface buttonTypeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
                        addressCheckButton.setTypeface(buttonTypeface);
                    }
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        addressCheckButton.setTextColor(Color.parseColor(tabColor));
                        if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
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
                                if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                                addressCheckButton.setBackground(DrawableFactory.pressedGradient(SubmitOrder.this, buttonTextColor, buttonAccent, 8));

                            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                addressCheckButton.setTextColor(Color.parseColor(tabColor));
                                if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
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
                                if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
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
                            refreshOrderSummary();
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
                                refreshOrderSummary();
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
                            AppController.showProgress(SubmitOrder.this);
                            String url = getString(R.string.production_url) + "Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY";

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Action", "UserAddresses");
                            jsonObject.put("UserId", SubmitOrder.this.userId);

                            com.android.volley.Request<JSONObject> asyncRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, jsonObject, new com.android.volley.Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    JSONObject responseObject = (JSONObject) response;
                                    try {
                                        JSONArray array = responseObject.getJSONArray("UserAllAddressesListByUserId");
                                        if (array.length() == 0) {
                                            AppController.hideProgress();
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


                                            AppController.hideProgress();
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
                                        AppController.hideProgress();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(com.android.volley.VolleyError requestError) {
                                    AppController.hideProgress();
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
                            AppController.hideProgress();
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

                    OrderSession.ensureSession();
                    orderTime = OrderSession.getSessionKey();
                    subtotal = 0;
                    discountAmount2 = 0;
                    for (int i = 0; i < itemPrices.size(); i++) {
                        subtotal = AmountAdder.addAmount(itemPrices.get(i), 1, subtotal);

                    }

                    OrderSession.ensureSession();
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
                        subtotal = AmountAdder.addAmount(itemPrices.get(i), 1, subtotal);
                        if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                            ArrayList<CartItem> itemDetails = (ArrayList<CartItem>) cartStore.findItems(itemIds.get(i), "true");
                            if (itemDetails.size() != 0) {
                                discountAmount2 = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(itemDetails.get(0).getPrice()) + discountAmount2;
                                if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computeRemainingAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), itemDetails.get(0).getPrice()));
                                } else {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computeRemainingAmount(itemPrices.get(i).substring(1), defaultDeliveryFee, itemDetails.get(0).getPrice()));
                                }
                                cartStore.removeItem(itemIds.get(i));
                            } else {
                                discountAmount2 = AmountAdder.addAmount(itemPrices.get(i), 1, discountAmount2);
                                if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i)));
                                } else {
                                    totalDeliveryFee = PriceCalculator.sum(totalDeliveryFee, computePercentage(itemPrices.get(i).substring(1), defaultDeliveryFee));
                                }
                            }
                        }
                    }
                    ArrayList<CartItem> itemDetails2 = (ArrayList<CartItem>) cartStore.loadItems();
                    if (itemDetails2.size() != 0) {
                        for (CartItem item : itemDetails2) {
                            subtotal -= Double.parseDouble(item.getPrice());
                        }
                    }
                    // The pickup subtotal is rounded to cents before display and before the fee
                    // sums.
                    subtotal = Double.parseDouble(String.format("%.02f", subtotal));
                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{subtotal}, new StringBuilder().append(currencySymbol), subtotalView);
                    if (totalDeliveryFee != null) {
                        TextViewFormatter.appendFormattedText("%.02f", new Object[]{totalDeliveryFee}, new StringBuilder().append(currencySymbol), deliveryFeeView);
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
                        TextAppender.appendText(new StringBuilder(), currencySymbol, formatedPrice, convenienceFeeView);

                        String formatTotal = String.format("%.02f", PriceCalculator.sum(totalDeliveryFee, mTotalFeeAmount));
                        TextAppender.appendText(new StringBuilder(), currencySymbol, formatTotal, grandTotalView);

                        OrderSession.setConvenienceFee(convenienceFee);
                        OrderSession.setServiceFee(String.valueOf(0.0));
                        OrderSession.setTipPercent(String.valueOf(0.0));
                        OrderSession.setTipAmount(String.valueOf(0.0));
                        grandTotal += mTotalFeeAmount;
                        grandTotal = Double.parseDouble(String.format("%.02f", grandTotal));

                    } else {
                        tipRow.setVisibility(View.GONE);

                    }
                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{grandTotal}, new StringBuilder().append(currencySymbol), totalView);
                }
            }
            // couponInvalid is set to true first, so a stored session promo code is always
            // checked.
            couponInvalid = true;
            OrderSession.ensureSession();
            if (OrderSession.getPromoCode() != null) {
                promoCodeInput.setText(OrderSession.getPromoCode());
                if (couponInvalid) {
                    // An empty promo input shows an error and restores the normal checkout look;
                    // otherwise the stored code is loaded.
                    if (FieldValidator.trimmedLength(promoCodeInput) == 0) {
                        promoCodeInput.setError(Html.fromHtml("<font color='red'>Enter Promotion Code</font>"));
                        if (!buttonTextColor.equalsIgnoreCase("")) {
                            checkoutButton.setTextColor(Color.parseColor(tabColor));
                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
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
                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                            checkoutButton.setBackground(DrawableFactory.pressedGradient(currentActivity, "#069545", "#069545", 8));
                            promoCode = promoCodeInput.getText().toString();
                            String totalPrice = subtotalView.getText().toString().substring(1);
                            fetchPromoDetails(promoCode);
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
                                        if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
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
                                                                        if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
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
                                                                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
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
                                selectPickup();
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
                                    OrderSession.ensureSession();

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
                    orderItemsAdapter = new OrderItemsAdapter(SubmitOrder.this, itemNames, choiceList, foreColour,
                            0, dialogTitle, itemTaxes, defaultDeliveryFee,
                            itemUnitQtys, priceTypes, unitNames, itemCustomTaxes, itemCustomTaxLabels);
                } else {
                    orderItemsAdapter = new OrderItemsAdapter(SubmitOrder.this, itemNames, choiceList,
                            foreColour, 0, dialogTitle, itemTaxes, defaultDeliveryFee, itemUnitQtys,
                            priceTypes, unitNames, itemCustomTaxes, itemCustomTaxLabels);
                }

                cartList.setAdapter(orderItemsAdapter);
            }
            // The loading indicator stops here except for Shipping, where the shipping request
            // handles it.
            if (TextUtils.isEmpty(orderType2) || !orderType2.equalsIgnoreCase("Shipping")) {
                AppController.hideProgress();
            }
        }
    }

    // the screen's content view, where LocationSettingsFailureHandler shows its message
    public View rootLayout;
}
