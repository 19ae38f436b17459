package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import data.OrderItem;
import database.OrderDatabase;
import drawables.DrawableFactory;
import alerts.AlertHelper;
import util.PriceCalculator;
import menu.AddOnsAdapter;
import app.menu.CrossSellAdapter;
import model.ItemChoice;
import network.ApiListener;
import network.ApiRequest;
import app.order.ButtonAnimations;
import app.order.CartItem;
import app.order.DoubleParser;
import app.order.NumberFormatter;
import app.order.OrderSession;
import app.order.ParsedNumbers;
import order.PercentageCalculator;
import app.order.TextViewUtils;
import order.TotalAccumulator;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {
    public static TextView totalView;
    public static TextView deliveryFeeView;
    public static TextView grandTotalView;
    public static TextView subtotalView;
    public static ArrayList<String> itemTaxes;
    public static ArrayList<String> itemCustomTaxes;
    public static ArrayList<String> itemPrices;
    public static ArrayList<String> itemIds;
    public static Activity currentActivity;
    public Button submitButton;
    public int orderErrorCode;
    public Button checkoutButton;
    public Button pickupButton;
    public String serviceFeeRate;
    public Button deliveryButton;
    public String extraCharge;
    public String dialogTitle;
    public String fontWeight;
    public TableRow convenienceRow;
    public String buttonFontWeight;
    public TableRow convenienceFeeRow;
    public String buttonFontStyle;
    public String headerFontSize;
    public TableRow discountRow3;
    public String headerLabel;
    public TableRow discountRow2;
    public OrderDatabase cartDatabase;
    public String promotionName;
    public String userId;
    public TableRow discountDetailRow;
    public String discountAmount;
    public TableRow donationRow;
    public String orderMinimum;
    public TextView accountRequiredView;
    public String discountSource;
    public TextView discountLabel;
    public String discountType;
    public TextView discountAmountView;
    public String deliveryZone;
    public TextView cartCountView;
    public TextView donationMessageView;
    public TextView convenienceFeeView;
    public String userFirstOrder;
    public TextView discountView;
    public TextView deliveryChargeView;
    public ImageView logoImage;
    public EditText promoCodeInput;
    public AddOnsAdapter addOnsAdapter;
    public String convenienceType;
    public String convenienceLabel;
    public String convenienceFee;
    public String discountValue;
    public String defaultDeliveryFee;
    public String currencySymbol;
    public Boolean couponValid;
    public String promoCode;
    public String locationId;
    public String buttonTextColor;
    public String tabColor;
    public String totalAmount;
    public String buttonAlpha;
    public String buttonBorderColor;
    public String orderType2 = null;
    public int discountApplied;
    public boolean isDelivery;
    public double subtotal;
    public double grandTotal;
    public double discountAmount2;
    public boolean couponInvalid;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
    public ArrayList<HashMap<String, ArrayList<ItemChoice>>> cartItemsByCategory;
    public ArrayList<List<String>> itemChoices;
    public ArrayList<HashMap<String, String>> cartItems;
    public String couponType;
    public Double percentageDiscount3;
    public Double categoryTotal;
    public List<String> selectedItemIds;
    public ApiListener promoListener;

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
            Float.parseFloat(buttonAlpha);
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
                    cartDatabase.reset();

                    // Sums every line's price string into grandTotal; then each stored entry
                    // returned by getAll() has its price subtracted.
                    for (int i = 0; i < itemPrices.size(); i++) {
                        grandTotal = TotalAccumulator.accumulate(itemPrices.get(i), 1, grandTotal);
                    }

                    ArrayList<OrderItem> excludedItems = (ArrayList<OrderItem>) cartDatabase.getAll();
                    if (excludedItems.size() != 0) {
                        for (OrderItem excludedItem : excludedItems) {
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
                            ArrayList<OrderItem> foundItems = (ArrayList<OrderItem>) cartDatabase.findByKey(itemIds.get(i), "true");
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
                                cartDatabase.remove(foundItems.get(0).getId());
                            } else {
                                Double itemPrice = Double.parseDouble(itemPrices.get(i).substring(1));
                                String discountTextForItem = computeUserDiscount(discountType, discountSource, baseAmountText, itemPrice, boxedAmount, Double.parseDouble(totalAmount));
                                discountAmount2 = discountAmount2 + itemPrice;
                                deliveryFeeSum = (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) ? PriceCalculator.addAmounts(deliveryFeeSum, computeItemTotal(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), discountTextForItem)) : PriceCalculator.addAmounts(deliveryFeeSum, computeItemTotal(itemPrices.get(i).substring(1), defaultDeliveryFee, discountTextForItem));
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

                        // The session is cleared and refilled with the recomputed discount, so it
                        // never keeps a value from the first pass.
                        OrderSession.clear();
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
                            computedConvenienceFee = PercentageCalculator.computePercent(convenienceFee, totalAfterDiscount, 100.0);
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

                        OrderSession.clear();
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
                    cartDatabase.reset();

                    for (int i = 0; i < itemPrices.size(); i++) {
                        grandTotal = TotalAccumulator.accumulate(itemPrices.get(i), 1, grandTotal);
                    }

                    ArrayList<OrderItem> excludedItems = (ArrayList<OrderItem>) cartDatabase.getAll();
                    if (excludedItems.size() != 0) {
                        for (OrderItem excludedItem : excludedItems) {
                            grandTotal = grandTotal - Double.parseDouble(excludedItem.getPrice());
                        }
                    }

                    totalAmount = String.format("%.02f", grandTotal);
                    Double deliveryFeeAmount = finalBoxedDeliveryFee;

                    for (int i = 0; i < itemPrices.size(); i++) {
                        if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                            ArrayList<OrderItem> foundItems = (ArrayList<OrderItem>) cartDatabase.findByKey(itemIds.get(i), "true");
                            if (foundItems.size() != 0) {
                                Double unitPrice = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(foundItems.get(0).getPrice());
                                String discountTextForItem = computeUserDiscount(discountType, discountSource, baseAmountText, unitPrice, boxedAmount, Double.parseDouble(totalAmount));
                                discountAmount2 = discountAmount2 + unitPrice;
                                String taxRate = (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) ? itemCustomTaxes.get(i) : defaultDeliveryFee;
                                deliveryFeeAmount = PriceCalculator.addAmounts(deliveryFeeAmount, computeDiscount(unitPrice, taxRate, discountTextForItem));
                                cartDatabase.remove(foundItems.get(0).getId());
                            } else {
                                Double itemPrice = Double.parseDouble(itemPrices.get(i).substring(1));
                                String discountTextForItem = computeUserDiscount(discountType, discountSource, baseAmountText, itemPrice, boxedAmount, Double.parseDouble(totalAmount));
                                discountAmount2 = discountAmount2 + itemPrice;
                                deliveryFeeAmount = (Double.parseDouble(itemCustomTaxes.get(i)) > 0.0) ? PriceCalculator.addAmounts(deliveryFeeAmount, computeItemTotal(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), discountTextForItem)) : PriceCalculator.addAmounts(deliveryFeeAmount, computeItemTotal(itemPrices.get(i).substring(1), defaultDeliveryFee, discountTextForItem));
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
                    // The session is cleared before its convenience amount, service rate and extra
                    // charge are read back, so these reads only see what clear() leaves.
                    OrderSession.clear();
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

                        OrderSession.clear();
                        OrderSession.setDiscountText(discountAmountView.getText().toString());
                        if (discountValue != null) {
                            OrderSession.setDiscountValue(String.format("%.02f", Double.parseDouble(discountValue)));
                        } else {
                            OrderSession.setDiscountValue("0.00");
                        }

                        double computedConvenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            Double totalAfterDiscount = Double.parseDouble(totalAmount) - Double.parseDouble(discountValue);
                            computedConvenienceFee = PercentageCalculator.computePercent(convenienceFee, totalAfterDiscount, 100.0);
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
                            totalView.setText(currencySymbol + String.format("%.02f", ParsedNumbers.addParsed(extraCharge, chargesTotal, orderTotalAmount) - Double.parseDouble(String.format("%.02f", Double.parseDouble(discountValue)))));
                        } else {
                            double chargesTotal = Double.parseDouble(convenienceLabel) + DoubleParser.parseAndAdd(deliveryFeeTextValue, Double.valueOf(totalAmount));
                            double totalWithCharges = ParsedNumbers.addParsed(extraCharge, chargesTotal, orderTotalAmount);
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

                        OrderSession.clear();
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

            // After either branch the session is cleared once more and refilled with the final
            // discount details. It is rebuilt from scratch, so this block must stay after the
            // totals.
            OrderSession.clear();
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
            // configured. buttonTextColor must be a colour string that Color.parseColor accepts.
            if (!tabColor.equalsIgnoreCase("")) {
                checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                // throws if the stored alpha is not a number
                Float.parseFloat(buttonAlpha);
                checkoutButton.setBackground(DrawableFactory.createShape(this, tabColor, buttonBorderColor, 8));
                // The fade only runs for a non-empty alpha; the unguarded parse above already
                // throws on a null or non-numeric value.
                if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                    float alphaValue2 = Float.parseFloat(buttonAlpha);
                    ButtonAnimations.fadeButton(alphaValue2, alphaValue2, true, checkoutButton);
                }
            }
            // Every discount field in the session is cleared to null and discountApplied to 0, so
            // no discount is carried into an order below the minimum.
            AlertHelper.showMessage(getApplicationContext(), "Minimum order amount should be " + currencySymbol + String.format("%.02f", Double.parseDouble(orderMinimum)), dialogTitle);
            orderErrorCode = 0;
            OrderSession.clear();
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
        AppController.attach(this);
        try {
            String encodedPromo = promoCodeInput != null ? URLEncoder.encode(promoCodeInput, "UTF-8") : null;
            new ApiRequest().execute(promoListener, "PromotionCodeService.svc/json/GetPromoDetailsByPromocode?APIKEY=YOUR_API_KEY&Promo=" + encodedPromo + "&LocationId=" + locationId, "GetPromoDetailsByPromocode2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
