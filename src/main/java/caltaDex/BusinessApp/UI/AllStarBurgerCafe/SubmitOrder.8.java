package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import order.ChildChoice;
import app.order.CartItem;
import app.order.CartStore;
import app.order.OrderSession;
import app.order.TextHolder;

import app.menu.CrossSellAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import callbacks.ActivityCallback;
import menu.ItemVariation;
import callbacks.OrderActionListener;
import drawables.DrawableFactory;
import alerts.AlertHelper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cart review screen. It fills the per-row context menu, applies promo-code lookup results to the
 * cart and saves the order state across recreation.
 */
public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {

	public static TextView txtSubTotal;

	/**
	 * These static lists are parallel. Index i in each one describes the same cart row, so every
	 * list must keep the same length and order as the cart.
	 */
	public static ArrayList<String> itemNames, itemTaxes, itemCustomTaxes, itemCustomTaxLabels, itemUnitQtys, priceTypes, unitNames, itemPrices, itemQuantities, itemIds, timePeriodIds;

	public EditText promoCodeInput;
	public Button submitButton, checkoutButton;
	public TextView itemCountView, discountView;
	public ImageView imageView;
	public ListView cartList;
	public CartStore cartAdapter;

	public Double categoryTotal, discountRate3;

	public String zoneState, zoneCity, zoneZip, zoneDeliveryFee, zoneDeliveryTime, zoneMinimumOrder, zoneCertainAmount, customerName, altValue, deliveryZone2, customerId;

	public String totalDistance, deliveryZoneId, orderTime, dialogTitle, userId, companyName, firstName, lastName, userEmail, addressId,
			employeeUserId, employeeMailId, employeeName, employeeAddressId, logo, appId, appName, promoCode, pageFrom, viewOnly, reorder;

	public String itemName, itemDescription, itemPriceFinal, imageText, itemId, categoryId, perQuantity, quantity, basePrice, timePeriodId;

	public String tabColor, buttonTextColor, buttonBorderColor, buttonAlpha, couponType;

	public String orderType = null;

	public int cartPosition;

	public double subtotal;

	public boolean couponInvalid;

	public Boolean couponValid;

	public ArrayList<HashMap<String, ItemVariation>> itemVariationsByMenu;
	public ArrayList<HashMap<String, ArrayList<TextHolder>>> grandparentChoicesByMenu;
	public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
	public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoicesByMenu;
	public ArrayList<HashMap<String, OptionGroup>> productsByKey;
	public ArrayList<HashMap<String, ArrayList<FormItem>>> extraList;
	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> nestedItemList;
	public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesNew;
	public ArrayList<HashMap<String, String>> addressList2;
	public ArrayList<List<String>> categoryNameList;
	public ArrayList<HashMap<String, List<TextHolder>>> groupedItemMap;
	public ArrayList<List<TextHolder>> categorySections;
	public ArrayList<List<String>> itemChoices;
	public ArrayList<ArrayList<String>> choiceList;
	public ArrayList<HashMap<String, String>> categories, cartItems2, cartItems3, allCouponItems;

	public List<String> selectedItemIds;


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
		itemName = itemNames.get(cartPosition);
		quantity = itemQuantities.get(cartPosition);
		perQuantity = itemUnitQtys.get(cartPosition);
		// A copy is taken so that reads here work on a snapshot rather than on CartStore's own
		// map. Price0 is the base price key.
		HashMap<String, String> price = new HashMap<>(CartStore.priceMaps.get(cartPosition));
		basePrice = price.get("Price0");
		timePeriodId = timePeriodIds.get(cartPosition);
		itemDescription = cartAdapter.itemDescriptions.get(cartPosition);
		itemId = itemIds.get(cartPosition);

		// The category id is the sixth comma-separated field of the first choice entry
		try {
			// If a row has no choice entry, or its first entry has fewer than six fields, the
			// exception is swallowed. categoryId then keeps whatever value it held before.
			String[] choiceArray = choiceList.get(cartPosition).get(0).split(",");
			categoryId = choiceArray[5];
		} catch (Exception e) {
		}

		// Retrieve final price and image text
		itemPriceFinal = cartAdapter.getItemPrice(cartPosition);

		// When the adapter has no computed price for the row, the base Price0 value is shown
		// instead.
		if(itemPriceFinal == null){
			itemPriceFinal = basePrice;
		}

		imageText = cartAdapter.imageTexts.get(cartPosition);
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

		itemCountView.setText(String.valueOf(totalQty));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Object startTime = CartStore.startTime;
		// The bundle is cleared first, and OrderSession is saved before any key is written.
		outState.clear();

		OrderSession.save();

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

		outState.putSerializable("item_choices_details", choiceList);
		outState.putSerializable("optionschoicesstring", addressList2);
		outState.putSerializable("SelectedItemslist", categories);

		outState.putSerializable("selected_choices", categorySections);
		outState.putSerializable("selected_choiceids", itemChoices);
		outState.putSerializable("selectedoptionids", categoryNameList);
		outState.putSerializable("optionschoices", groupedItemMap);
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

				// The checkout button is restyled only when a tab color is set. buttonTextColor
				// must then be a color string that Color.parseColor accepts.
				if (!tabColor.equalsIgnoreCase("")) {
					checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
					// A malformed alpha value aborts here
					Float.parseFloat(buttonAlpha);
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

					OrderSession.save();
					if (couponType.equalsIgnoreCase("1")) {
						AppController.dismissProgress();

						AppController.dismissProgress();
						// substring(1) drops the leading currency symbol, so "$12.50" becomes
						// "12.50". An empty subtotal text throws, and the catch at the bottom
						// absorbs it.
						String subtotal = txtSubTotal.getText().toString().substring(1);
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
									String subtotalAmount = txtSubTotal.getText().toString().substring(1);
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
									// current categoryTotal, which is not reset here.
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
											checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
											// A malformed alpha value aborts here
											Float.parseFloat(buttonAlpha);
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
										String subtotalAmount = txtSubTotal.getText().toString().substring(1);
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
									// existing discountRate3 value.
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
											checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
											// A malformed alpha value aborts here
											Float.parseFloat(buttonAlpha);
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
										String subtotalAmount = txtSubTotal.getText().toString().substring(1);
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

}
