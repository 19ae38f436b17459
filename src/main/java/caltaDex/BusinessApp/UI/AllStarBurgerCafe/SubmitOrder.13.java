package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import app.order.OrderSession;
import app.menu.CrossSellAdapter;
import app.menu.OptionAdapter;
import database.OrderDatabase;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import app.model.OrderOption;
import app.order.CartItem;
import alerts.AlertHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {
	public static TextView totalView;
	public static TextView deliveryFeeView;
	public static TextView grandTotalView;
	public static TextView subtotalView;
	public static ArrayList<String> itemTaxes;
	public static ArrayList<String> itemCustomTaxes;
	public static ArrayList<String> itemPrices;
	public static ArrayList<String> itemIds;
	public static AlertDialog addressDialog;
	public static CustomAutoCompleteTextView line1Input;
	public static EditText line2Input;
	public static EditText cityInput;
	public static EditText stateInput;
	public static EditText zipInput;
	public static Button addressCheckButton;
	public String deliveryFee;
	public String mileageCharge;
	public String zoneRadius;
	public String status;
	public String totalDistance;
	public String status1;
	public String resultValue;
	public String deliveryMinimum;
	public String resultName;
	public Button pickupButton;
	public String serviceFeeRate;
	public ArrayList<HashMap<String, String>> locationData;
	public Button deliveryButton;
	public String extraCharge;
	public String pickupType;
	public String dialogTitle;
	public String locationId;
	public TableRow discountRow2;
	public String deliveryOption;
	public TableRow convenienceRow;
	public String couponCodeText;
	public TableRow deliveryRow;
	public String convenienceFee0;
	public String zipCode;
	public TableRow tipRow;
	public OrderDatabase cartStore;
	public String state;
	public TableRow addressRow;
	public String city;
	public String discountAmount;
	public String streetNumber1;
	public String apartment;
	public String streetNumber;
	public String dealType;
	public String discountSource;
	public String priceValues;
	public String discountType;
	public String price;
	public TextView discountAmountView;
	public String model;
	public String star;
	public String applicableStarter;
	public TextView convenienceFeeView;
	public String couponCode;
	public TextView discountView;
	public TextView deliveryChargeView;
	public String couponCodeSessionValue;
	public ImageView logoImage;
	public String deliveryFee0;
	public ImageView backImage;
	public String discWithoutTax;
	public String convenienceType;
	public String discountDetails;
	public String convenienceFee;
	public String discountValue;
	public String defaultDeliveryFee;
	public String orderType2;
	public String paymentMethod;
	public String currencySymbol;
	public int itemCount;
	public Boolean couponValid;
	public String totalRow;
	public String deliveryChargeMinimum;
	public String customerName;
	public Typeface typeface;
	public String orderNote;
	public GridView addressGrid;
	public boolean isDelivery = true;
	public String orderType = null;
	public int discountApplied;
	public double subtotal;
	public double grandTotal;
	public double discountAmount2;
	public List<OrderOption> addressList;
	public ArrayList<List<String>> itemRows;
	public boolean showAddressDialog;
	public ArrayList<HashMap<String, String>> itemDetails;
	public String couponType;
	public Double itemTotal;
	public Double categoryTotal;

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
				mileageCharge = null;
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
						mileageCharge = e.getString("MileageCharge");
					} else {
						mileageCharge = "";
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
					com.android.volley.Request<JSONObject> request = new com.android.volley.toolbox.JsonObjectRequest(1, urlJsonObj, sendObj, new com.android.volley.Response.Listener<JSONObject>() {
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
									discountRow2.setVisibility(View.GONE);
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
												String value = buildDiscountValue(discountType, discountSource, discountValues, itemAmount,
														discountRate, subtotal);
												discountAmount2 += itemAmount;
												double itemTax;
												if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
													itemTax = computeSurcharge(itemAmount, itemCustomTaxes.get(i), value);
												} else {
													itemTax = computeSurcharge(itemAmount, defaultDeliveryFee, value);
												}
												discountTaxTotal = discountTaxTotal + itemTax;
												// Here the row is deleted by its own id, whereas the
												// earlier pass deleted by the item id.
												cartStore.deleteItem(cartItems.get(0).getId());
											} else {
												Double itemAmount = Double.parseDouble(itemPrices.get(i).substring(1));
												String value = buildDiscountValue(discountType, discountSource, discountValues, itemAmount,
														discountRate, subtotal);
												discountAmount2 += itemAmount;
												double itemTax;
												if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
													itemTax = computeTaxAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), value);
												} else {
													itemTax = computeTaxAmount(itemPrices.get(i).substring(1), defaultDeliveryFee, value);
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
				if (mileageCharge != null && !mileageCharge.equalsIgnoreCase("")) {
					mileageCharge2 = Double.parseDouble(String.format("%.02f", Double.parseDouble(mileageCharge)));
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
					discountRow2.setVisibility(View.GONE);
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
								String value = buildDiscountValue(discountType, discountSource, discountValues, itemAmount,
										discountRate, subtotal);
								discountAmount2 += itemAmount;
								// The rate picked is the item's own when it is above zero,
								// otherwise the default, as in the if/else used elsewhere.
								double itemTax = computeSurcharge(itemAmount,
										Double.parseDouble(itemCustomTaxes.get(i)) > 0.0 ? itemCustomTaxes.get(i) : defaultDeliveryFee,
										value);
								discountTaxTotal = discountTaxTotal + itemTax;
								cartStore.deleteItem(cartItems.get(0).getId());
							} else {
								Double itemAmount = Double.parseDouble(itemPrices.get(i).substring(1));
								String value = buildDiscountValue(discountType, discountSource, discountValues, itemAmount,
										discountRate, subtotal);
								discountAmount2 += itemAmount;
								double itemTax;
								if (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) {
									itemTax = computeTaxAmount(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), value);
								} else {
									itemTax = computeTaxAmount(itemPrices.get(i).substring(1), defaultDeliveryFee, value);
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
}
