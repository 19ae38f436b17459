package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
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
import helpers.FormattedLabelWriter;
import helpers.ItemListAdapter;
import helpers.LabelWriter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Checkout screen that shows the cart totals and order options. The static item lists are parallel
 * arrays: index i in itemPrices, itemTaxFlags, itemCustomTaxes and itemIds must describe the same
 * cart row, so they have to be filled and cleared together.
 */
public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ItemSelectListener, ActivityCallback {
	public static TextView totalView;
	public static TextView taxView;
	public static TextView taxAndFeesView;
	public static TextView serviceChargeView;
	public static TextView subtotalView;
	public static ArrayList<String> itemNames;
	public static ArrayList<String> itemTaxFlags;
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
	public TextView itemCountView;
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
	public Button addressCheckButton;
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
	public String extraCharge;
	public ImageView logo;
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
	public String taxRate;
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
	public ImageView addressGrid;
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
	public ArrayList<HashMap<String, ArrayList<MenuOption>>> grandparentChoicesByMenu;
	public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoicesByMenu;
	public ArrayList<HashMap<String, ArrayList<OptionChoice>>> optionChoicesByMenu;
	public ArrayList<HashMap<String, ItemVariation>> itemVariationsByMenu;
	public ArrayList<HashMap<String, ArrayList<FormItem>>> extraList;
	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> nestedItemList;
	public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesNew;
	public ArrayList<HashMap<String, String>> promoCodes;
	public ArrayList<List<String>> itemChoices;
	public ArrayList<HashMap<String, List<MenuOption>>> groupedItemMap;
	public ArrayList<List<MenuOption>> categorySections;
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
	public ArrayList<HashMap<String, String>> addressList;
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
			if (itemTaxFlags.get(i).equalsIgnoreCase("false")) {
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
		FormattedLabelWriter.write("%.02f", new Object[]{activity.subtotal}, subtotalText, subtotalLabel);
		// When taxTotal is null, taxRate is forced to "0.00", and the tax label keeps its previous
		// text.
		if (taxTotal != null) {
			TextView taxLabel = taxView;
			StringBuilder taxText = new StringBuilder().append(activity.currencySymbol);
			FormattedLabelWriter.write("%.02f", new Object[]{taxTotal}, taxText, taxLabel);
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
			LabelWriter.write(new StringBuilder(), activity.currencySymbol, feeText, feeView);

			// The combined label shows the item tax plus the fee as computed here, not the grand
			// total.
			String taxAndFeesText = String.format("%.02f", PriceCalculator.add(taxTotal, feeWithTax));
			TextView taxAndFeesLabel = taxAndFeesView;
			LabelWriter.write(new StringBuilder(), activity.currencySymbol, taxAndFeesText, taxAndFeesLabel);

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
}
