package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import app.order.CartItem;
import database.OrderDatabase;
import extras.ExtraItem;
import app.model.CategoryItem;
import app.order.DoubleParser;
import app.order.NumberFormatter;
import app.order.OrderSession;
import helpers.PercentUtils;
import app.order.PriceParser;
import app.order.TextAppender;
import app.order.TextViewFormatter;
import app.order.TextViewUtils;
import menu.AddOnsAdapter;
import app.menu.CrossSellAdapter;
import util.PriceCalculator;
import labels.LabelValueBinder;
import java.util.ArrayList;
import java.util.HashMap;

public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ItemSelectListener, ActivityCallback {
    public static TextView totalView;
    public static TextView deliveryFeeView;
    public static TextView grandTotalView;
    public static TextView subtotalView;
    public static ArrayList<String> itemTaxes;
    public static ArrayList<String> itemCustomTaxes;
    public static ArrayList<String> itemIds;
    public static ArrayList<String> itemPrices;
    public Button pickupButton;
    public Button deliveryButton;
    public ImageView logoImage;
    public TableRow convenienceRow;
    public TableRow tipRow;
    public TableRow deliveryRow;
    public TableRow addressRow;
    public TextView convenienceFeeView;
    public AddOnsAdapter addOnsAdapter;
    public ArrayList<HashMap<String, ArrayList<CategoryItem>>> categoryItems;
    public ArrayList<HashMap<String, ArrayList<ExtraItem>>> extraList;
    public double subtotal;
    public String orderType2 = null;
    public OrderDatabase cartStore;
    public boolean isDelivery;
    public String discountType;
    public String discountSource;
    public String discountAmount;
    public TextView discountAmountView;
    public EditText promoCodeInput;
    public String discountValue;
    public double discountAmount2;
    public TableRow discountRow2;
    public String currencySymbol;
    public String deliveryMinimum;
    public String convenienceType;
    public String convenienceFee; // Fee for Convenience
    public String defaultDeliveryFee;
    public String headerFontWeight;
    public String headerFontSize;
    public String headerFontFamily;
    public String buttonFontWeight;
    public double grandTotal;
    public String currentPage;
    public String orderType;
    public String orderTypeOverride;

    public String couponType;
    public Double categoryTotal;
    public Double discountRate3;

    public Boolean couponValid;
    public int discountApplied; // Flag to track discount state: 0 for not set, 1 for set

    // Switches the order to pick-up and recalculates subtotal, fees, discount and total.
    public final void selectPickup() {
        SharedPreferences.Editor editor = getSharedPreferences("ORDERTYPE", 0).edit();
        editor.putString("ORDERTYPE", "PickUp");
        editor.clear();
        editor.commit();
        this.isDelivery = false;
        this.orderType2 = "PickUp";
        OrderSession.refresh();
        OrderSession.orderType = orderType;
        OrderSession.orderTypeOverride = orderTypeOverride;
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
            this.subtotal = PriceParser.addPrice(itemPrices.get(i), 1, this.subtotal);
            if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                ArrayList<CartItem> item = ((ArrayList<CartItem>) cartStore.getItems(itemIds.get(i), "true"));
                if (item.size() != 0) {
                    tipnew = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(item.get(0).amount);
                    this.discountAmount2 += tipnew;
                    taxTotal = PriceCalculator.add(taxTotal, computeRemainingAmount(itemPrices.get(i).substring(1), Double.parseDouble(itemCustomTaxes.get(i)) > 0 ? itemCustomTaxes.get(i) : defaultDeliveryFee, item.get(0).amount));
                    cartStore.deleteItem(itemIds.get(i));
                } else {
                    this.discountAmount2 = PriceParser.addPrice(itemPrices.get(i), 1, this.discountAmount2);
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
        TextViewFormatter.appendFormattedText("", new Object[]{this.subtotal}, sb, subtotalView);
        if (taxTotal != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(currencySymbol);
            TextViewFormatter.appendFormattedText("", new Object[]{taxTotal}, sb2, deliveryFeeView);
        } else {
            defaultDeliveryFee = "0.00";
        }
        if (defaultDeliveryFee.equals("0.00")) {
            this.grandTotal = this.subtotal;
            this.grandTotal = Double.parseDouble(String.format("", Double.valueOf(this.subtotal)));
        } else {
            double withTax = taxTotal.doubleValue() + this.subtotal;
            this.grandTotal = withTax;
            this.grandTotal = Double.parseDouble(String.format("", Double.valueOf(withTax)));
        }


        if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {
            tipRow.setVisibility(View.GONE);
            discountRow2.setVisibility(View.GONE);
            convenienceRow.setVisibility(View.VISIBLE);
            double convenienceFeeValue = 0.0;
            if (convenienceType.equalsIgnoreCase("% Convenience")) {
                double base = this.subtotal;
                convenienceFeeValue = PercentUtils.percentOf(convenienceFee, base, 100.0);
            } else {
                convenienceFeeValue = Double.parseDouble(convenienceFee);
            }

            convenienceFeeValue = Double.parseDouble(String.format("", convenienceFeeValue));

            final double feeTax = (taxTotal.doubleValue() + this.subtotal + convenienceFeeValue) * 0.0 / 100.0;
            final double feeWithTax = NumberFormatter.formatAndAdd("", new Object[]{feeTax}, convenienceFeeValue);
            final double roundedFee = NumberFormatter.formatAndAdd("", new Object[]{feeWithTax}, 0.0);

            convenienceFeeValue = Double.parseDouble(String.format("", roundedFee));


            String convenienceFeeValueStr = String.format("", convenienceFeeValue);
            StringBuilder sb3 = new StringBuilder();
            TextAppender.append(sb3, currencySymbol, convenienceFeeValueStr, convenienceFeeView);


            String grandTotalStr = String.format("", PriceCalculator.add(taxTotal, convenienceFeeValue));
            StringBuilder sb4 = new StringBuilder();
            TextAppender.append(sb4, currencySymbol, grandTotalStr, grandTotalView);
            OrderSession.convenienceFee = convenienceFee;
            OrderSession.tipAmount = String.valueOf(0.0);
            OrderSession.tipPercent = String.valueOf(0.0);
            OrderSession.deliveryCharge = String.valueOf(0.0);
            this.grandTotal = Double.parseDouble(String.format("", Double.valueOf(this.grandTotal + convenienceFeeValue)));

        } else {
            tipRow.setVisibility(View.GONE);

        }

        if (discountApplied == 1) {
            Double discount1 = Double.parseDouble(discountAmount);
            String discountValue = String.format("", discount1);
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
                                computeFixedDiscount(Double.parseDouble(itemCustomTaxes.get(i2)) > 0 ? itemPrices.get(i2).substring(1) : itemPrices.get(i2).substring(1), Double.parseDouble(itemCustomTaxes.get(i2)) > 0 ? itemCustomTaxes.get(i2) : defaultDeliveryFee, itemDiscount));

                    }

                }

            }
            if (discountAmount != null) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(currencySymbol);
                sb5.append(String.format("", discountAmount));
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
                    convenienceFeeValue = PercentUtils.percentOf(convenienceFee, base, 100.0);
                } else {
                    convenienceFeeValue = Double.parseDouble(convenienceFee);
                }
                convenienceFeeValue = Double.parseDouble(String.format("", convenienceFeeValue));

                final double feeTax = (discountAmount.doubleValue() + this.subtotal + convenienceFeeValue) * 0.0 / 100.0;
                final double feeWithTax = NumberFormatter.formatAndAdd("", new Object[]{feeTax}, convenienceFeeValue);
                final double roundedFee = NumberFormatter.formatAndAdd("", new Object[]{feeWithTax}, 0.0);

                convenienceFeeValue = Double.parseDouble(String.format("", roundedFee));


                String convenienceFeeValueStr = String.format("", convenienceFeeValue);
                StringBuilder sb7 = new StringBuilder();
                TextAppender.append(sb7, currencySymbol, convenienceFeeValueStr, convenienceFeeView);


                String grandTotalStr = String.format("", PriceCalculator.add(discountAmount, convenienceFeeValue));
                StringBuilder sb8 = new StringBuilder();
                TextAppender.append(sb8, currencySymbol, grandTotalStr, grandTotalView);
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
                    String discountAmountFormatted = String.format("", Double.parseDouble(this.discountValue));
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
                    String discountAmountPercent = String.format("", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb10, discountAmountPercent, discountAmountView);
                    discountApplied = 1;
                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    this.discountValue = discountValue;
                    StringBuilder sb11 = new StringBuilder("+");
                    sb11.append(currencySymbol);
                    String discountAmountFormatted = String.format("", Double.parseDouble(this.discountValue));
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
                    String discountAmountPercent = String.format("", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb12, discountAmountPercent, discountAmountView);
                    discountApplied = 1;
                }
                OrderSession.refresh();
                OrderSession.discountLabel = discountAmountView.getText().toString();
                if (this.discountValue != null) {
                    OrderSession.discountTotal = String.format("", Double.parseDouble(this.discountValue));
                } else {
                    OrderSession.discountTotal = "0.00";
                }

                if (discountSource.equalsIgnoreCase("User Discount")) {
                    String totalFormatted = String.format("", Double.valueOf((Double.valueOf(feeTextFromHierarchy2) + this.subtotal + convenienceFeeValue) - Double.parseDouble(String.format("", Double.parseDouble(this.discountValue)))));
                    String totalWithConvenienceFee = String.format("", Double.valueOf(Double.valueOf(totalFormatted).doubleValue()));
                    StringBuilder sb13 = new StringBuilder();
                    TextAppender.append(sb13, currencySymbol, totalWithConvenienceFee, totalView);
                    if (totalView.getText().toString().contains(".")) {
                        return;
                    }
                    StringBuilder totalBuilder = new StringBuilder();
                    totalBuilder.append(totalView.getText().toString());
                    LabelValueBinder.bind(totalBuilder, "", totalView);
                } else {
                    String totalFormatted = String.format("", Double.valueOf((Double.valueOf(feeTextFromHierarchy2) + this.subtotal + convenienceFeeValue) + Double.parseDouble(String.format("", Double.parseDouble(this.discountValue)))));
                    String totalWithConvenienceFee = String.format("", Double.valueOf(Double.valueOf(totalFormatted).doubleValue()));
                    StringBuilder sb14 = new StringBuilder();
                    TextAppender.append(sb14, currencySymbol, totalWithConvenienceFee, totalView);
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
                    String discountAmountFormatted = String.format("", Double.parseDouble(this.discountValue));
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
                    String discountAmountPercent = String.format("", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb16, discountAmountPercent, discountAmountView);
                    discountApplied = 1;
                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    this.discountValue = discountValue;
                    StringBuilder sb17 = new StringBuilder("+");
                    sb17.append(currencySymbol);
                    String discountAmountFormatted = String.format("", Double.parseDouble(this.discountValue));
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
                    String discountAmountPercent = String.format("", Double.parseDouble(this.discountValue));
                    LabelValueBinder.bind(sb18, discountAmountPercent, discountAmountView);
                    discountApplied = 1;
                }
                OrderSession.refresh();
                OrderSession.discountLabel = discountAmountView.getText().toString();
                if (this.discountValue != null) {
                    OrderSession.discountTotal = String.format("", Double.parseDouble(this.discountValue));
                } else {
                    OrderSession.discountTotal = "0.00";
                }
                if (discountSource.equalsIgnoreCase("User Discount")) {
                    String totalFormatted = String.format("", Double.valueOf(DoubleParser.parseAndAdd(feeTextFromHierarchy2, this.subtotal) - Double.parseDouble(String.format("", Double.parseDouble(this.discountValue)))));
                    String totalWithConvenienceFee = String.format("", Double.valueOf(Double.valueOf(totalFormatted).doubleValue()));
                    StringBuilder sb19 = new StringBuilder();
                    TextAppender.append(sb19, currencySymbol, totalWithConvenienceFee, totalView);
                    if (totalView.getText().toString().contains(".")) {
                        return;
                    }
                    StringBuilder totalBuilder = new StringBuilder();
                    totalBuilder.append(totalView.getText().toString());
                    LabelValueBinder.bind(totalBuilder, "", totalView);
                } else {
                    String totalFormatted = String.format("", Double.valueOf(DoubleParser.parseAndAdd(feeTextFromHierarchy2, this.subtotal) + Double.parseDouble(String.format("", Double.parseDouble(this.discountValue)))));
                    String totalWithConvenienceFee = String.format("", Double.valueOf(Double.valueOf(totalFormatted).doubleValue()));
                    StringBuilder sb20 = new StringBuilder();
                    TextAppender.append(sb20, currencySymbol, totalWithConvenienceFee, totalView);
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
            LabelValueBinder.bind(totalBuilder, String.format("", Double.valueOf(this.grandTotal)), totalView);
        }
    }
}
