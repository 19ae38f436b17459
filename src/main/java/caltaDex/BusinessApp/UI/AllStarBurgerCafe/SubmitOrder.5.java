package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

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
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import app.menu.AddressAdapter;
import app.menu.CrossSellAdapter;
import app.menu.OptionAdapter;
import adapter.OrderItemsAdapter;
import labels.LabelValueBinder;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import app.order.CartItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import database.OrderDatabase;
import dialogs.DialogHelper;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.model.FormItem;
import drawables.DrawableFactory;
import app.model.OrderOption;
import order.AmountAccumulator;
import app.order.ButtonAnimations;
import order.ChargeCalculator;
import app.order.DoubleParser;
import app.order.NumberFormatter;
import app.order.OrderSession;
import order.PercentageCalculator;
import app.order.PlacesAutocompleteAdapter;
import order.PromptItem;
import app.order.TextAppender;
import app.order.TextLengthHelper;
import app.order.TextViewFormatter;
import app.order.TextViewUtils;
import alerts.AlertHelper;
import util.PriceCalculator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrder extends ListActivity implements
        OrderActionListener,
        CrossSellAdapter.ItemSelectListener,
        ActivityCallback {
    public static TextView totalText;
    public static TextView taxText;
    public static TextView taxWithFeeText;
    public static TextView subtotalText;
    public static ArrayList<String> itemFlags;
    public static ArrayList<String> itemTaxRates;
    public static ArrayList<String> itemPrices;
    public static ArrayList<String> itemIds;
    public static AlertDialog zoneDialog;
    public static CustomAutoCompleteTextView line1Input;
    public static EditText line2Input;
    public static EditText cityInput;
    public static EditText stateInput;
    public static EditText zipInput;
    public static Button checkZoneButton;
    public static ArrayList<String> savedAddresses = new ArrayList<>();
    public static ArrayList<String> savedAddressOptions = new ArrayList<>();
    public String businessName;
    public String businessAddress;
    public Button pickupButton;
    public String extraChargeType;
    public ArrayList<HashMap<String, String>> menuItems;
    public Button deliveryButton;
    public String extraCharge;
    public String pageColor;
    public String contentFont;
    public String labelFont;
    public TableRow taxRow;
    public String buttonFont;
    public TableRow feeRow;
    public String selectedOptionName;
    public String labelColor;
    public TableRow deliveryChargeRow;
    public String selectedOptionId;
    public String priceColor;
    public int selectedOptionIndex;
    public String headerFont;
    public TableRow tipRow;
    public String orderId;
    public OrderDatabase orderDatabase;
    public String titleFont;
    public TableRow extraChargeRow;
    public String userId;
    public String discountValue;
    public String titleColor;
    public String discountCategory;
    public String backgroundColor;
    public String discountType;
    public String orderNotes;
    public TextView discountText;
    public String couponCode;
    public TextView messageText;
    public String footerColor;
    public TextView feeText;
    public String paymentType;
    public TextView extraChargeText;
    public String lastSavedAddress;
    public String headerColor;
    public String elevatedHeaderColor;
    public String unusedLabel;
    public TextView deliveryChargeText;
    public String inputTextColor;
    public ImageView logoImage;
    public String headerElevation;
    public String headerTextColor;
    public ImageView searchAddressButton;
    public String tabColor;
    public EditText notesInput;
    public OrderItemsAdapter itemsAdapter;
    public String convenienceFeeType;
    public String deliveryCharge;
    public String storeName;
    public String convenienceFee;
    public String discountAmount;
    public String defaultTaxRate;
    public String phoneNumber;
    public String emailAddress;
    public String freeDeliveryThreshold;
    public String currencySymbol;
    public int itemCount;
    public Boolean loggedIn;
    public String locationId;
    public String buttonTextColor;
    public Typeface inputTypeface;
    public String minimumDeliveryAmount;
    public String buttonColor;
    public Typeface headerTypeface;
    public String buttonPressedColor;
    public String orderTime;
    public String fontPath;
    public String buttonAlpha;
    public String buttonStrokeColor;
    public GridView optionGrid;
    public boolean allowZoneCheck = true;
    public String orderType = null;
    public int discountState;
    public boolean deliverySelected;
    public double subtotal;
    public double total;
    public double itemsAmount;
    public List<OrderOption> orderOptions;
    public ArrayList<HashMap<String, ArrayList<PromptItem>>> promptItems;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> formItems;
    public ArrayList<List<String>> groupedLists;
    public boolean zoneDialogEnabled;
    public ArrayList<HashMap<String, String>> cartRows;
    public String discountBase;
    public Double itemTotal;
    public Double categoryTotal;
    public List<String> timeSlots;

    // Switches the order to delivery and refreshes the totals, or asks for a delivery address
    public final void selectDeliveryType() {
        SharedPreferences sharedpreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("ORDERTYPE", "Delivery");
        editor.clear();
        editor.commit();
        deliverySelected = true;

        orderType = "Delivery";
        OrderSession.load();
        OrderSession.setOptionName(selectedOptionName);
        OrderSession.setOptionId(selectedOptionId);

        if (orderType.equalsIgnoreCase("Delivery")) {
            if (OrderSession.getStoredGuid() != null) {

                pickupButton.setBackgroundResource(R.drawable.pickup_unselected);
                deliveryButton.setBackgroundResource(R.drawable.delivery_selected);

                subtotal = 0.00;
                itemsAmount = 0.00;
                Double dd10 = 0.0;
                for (int iu = 0; iu < itemPrices.size(); iu++) {
                    subtotal = Double.parseDouble(String.format("", AmountAccumulator.add(itemPrices.get(iu), 1, subtotal)));
                    if (itemFlags.get(iu).equalsIgnoreCase("false")) {
                        ArrayList<CartItem> file = (ArrayList<CartItem>) orderDatabase.getFreeItems(itemIds.get(iu), "true");
                        if (file.size() != 0) {
                            itemsAmount += Double.parseDouble(itemPrices.get(iu).substring(1)) - Double.parseDouble(file.get(0).getPrice());
                            double GCTaxp = Double.parseDouble(itemTaxRates.get(iu));
                            String GCTax = "";
                            if (GCTaxp > 0.00) {
                                GCTax = itemTaxRates.get(iu);
                            } else {
                                GCTax = defaultTaxRate;
                            }
                            Double dd = taxExcludingFreeItem(itemPrices.get(iu).substring(1), GCTax, file.get(0).getPrice());
                            dd10 = PriceCalculator.sum(dd10, dd);
                            orderDatabase.deleteItem(itemIds.get(iu));
                        } else {
                            itemsAmount = AmountAccumulator.add(itemPrices.get(iu), 1, itemsAmount);
                            double GCTaxp = Double.parseDouble(itemTaxRates.get(iu));
                            String GCTax = "";
                            if (GCTaxp > 0.00) {
                                GCTax = itemTaxRates.get(iu);
                            } else {
                                GCTax = defaultTaxRate;
                            }
                            Double dd1 = itemTax(itemPrices.get(iu).substring(1), GCTax);
                            dd10 = PriceCalculator.sum(dd10, dd1);
                        }
                    }
                }

                ArrayList<CartItem> file = (ArrayList<CartItem>) orderDatabase.getDeductions();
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
                                            + String.format("", Double.valueOf(minimumDeliveryAmount)), contentFont);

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

                TextViewFormatter.setFormatted("", new Object[]{subtotal},
                        new StringBuilder().append(currencySymbol), subtotalText);

                if (deliveryCharge != null) {
                    if (!deliveryCharge.equalsIgnoreCase("")) {
                        TextViewFormatter.setFormatted("", new Object[]{Double.parseDouble(deliveryCharge)},
                                new StringBuilder().append(currencySymbol), deliveryChargeText);
                        if ((extraChargeType != null && extraCharge != null)) {
                            LabelValueBinder.setText(new StringBuilder().append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(extraCharge))), extraChargeText);
                        }
                    } else {
                        deliveryCharge = "0.00";
                        LabelValueBinder.setText(new StringBuilder().append(currencySymbol),
                                String.format("", Double.valueOf(Double.parseDouble(deliveryCharge))), deliveryChargeText);
                    }
                } else {
                    deliveryCharge = "0.00";
                    LabelValueBinder.setText(new StringBuilder().append(currencySymbol),
                            String.format("", Double.valueOf(Double.parseDouble(deliveryCharge))), deliveryChargeText);

                }

                if (dd10 != null) {

                    TextViewFormatter.setFormatted("", new Object[]{dd10},
                            new StringBuilder().append(currencySymbol), taxText);
                } else {
                    defaultTaxRate = "0.00";
                }

                if (defaultTaxRate.equals("0.00")) {
                    total = subtotal;
                    total = Double.parseDouble(String.format("", Double.valueOf(total)));
                } else {
                    total = subtotal + dd10;
                    total = Double.parseDouble(String.format("", Double.valueOf(total)));
                }

                if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") &&
                        !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {

                    tipRow.setVisibility(View.GONE);
                    taxRow.setVisibility(View.GONE);
                    feeRow.setVisibility(View.VISIBLE);
                    double convFee;
                    if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                        convFee = PercentageCalculator.percentOf(convenienceFee, subtotal, 100.0);
                    } else
                        convFee = Double.parseDouble(convenienceFee);

                    convFee = Double.parseDouble(String.format("", Double.valueOf(convFee)));

                    double withTax = dd10 + subtotal;
                    double withDelivery = Double.parseDouble(deliveryCharge) + withTax;
                    double percentAgeTip = (Double.parseDouble(extraCharge) + withDelivery + convFee) * 0.00 / 100;

                    percentAgeTip = NumberFormatter.formatAndAdd("",
                            new Object[]{
                                    percentAgeTip}, convFee);
                    percentAgeTip = NumberFormatter.formatAndAdd("",
                            new Object[]{
                                    percentAgeTip}, 0.0);

                    percentAgeTip = Double.parseDouble(String.format("", Double.valueOf(percentAgeTip)));

                    String c = String.format("", Double.valueOf(percentAgeTip));

                    TextAppender.setJoined(new StringBuilder(), currencySymbol, c, feeText);

                    String b5 = String.format("", PriceCalculator.sum(dd10, percentAgeTip));

                    TextAppender.setJoined(new StringBuilder(), currencySymbol, b5, taxWithFeeText);

                    OrderSession.setConvenienceFee(convenienceFee);
                    OrderSession.setTipAmount(String.valueOf(0.0));
                    OrderSession.setTipPercent(String.valueOf(0.0));
                    OrderSession.setTaxAmount(String.valueOf(0.0));
                    total = total + percentAgeTip;
                    total = Double.parseDouble(String.format("", Double.valueOf(total)));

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

                    total = Double.parseDouble(String.format("", Double.valueOf(total)));

                    TextViewFormatter.setFormatted("", new Object[]{Double.parseDouble(deliveryCharge)},
                            new StringBuilder().append(currencySymbol), deliveryChargeText);

                    if ((extraChargeType != null && extraCharge != null)) {

                        TextViewFormatter.setFormatted("", new Object[]{Double.parseDouble(extraCharge)},
                                new StringBuilder().append(currencySymbol), extraChargeText);
                    }

                    TextViewFormatter.setFormatted("", new Object[]{total},
                            new StringBuilder().append(currencySymbol), totalText);

                } else {
                    freeDeliveryThreshold = "0.00";
                }

                // a discount is applied: taxes and totals are computed again with it
                if (discountState == 1) {
                    Double T_o_1 = Double.parseDouble(discountValue);

                    String c = String.format("", T_o_1);

                    Double dd110 = 0.0;
                    orderDatabase.resetItems();
                    for (int iu = 0; iu < itemPrices.size(); iu++) {

                        if (itemFlags.get(iu).equalsIgnoreCase("false")) {
                            ArrayList<CartItem> file1 = (ArrayList<CartItem>) orderDatabase.getFreeItems(itemIds.get(iu), "true");
                            if (file1.size() != 0) {
                                Double add2 = Double.parseDouble(itemPrices.get(iu).substring(1)) - Double.parseDouble(file1.get(0).getPrice());
                                String a8 = itemDiscount(discountType, discountCategory, c, add2, T_o_1, subtotal);
                                itemsAmount = itemsAmount + add2;

                                double GCTaxp = Double.parseDouble(itemTaxRates.get(iu));

                                String GCTax = "";

                                if (GCTaxp > 0.00) {
                                    GCTax = itemTaxRates.get(iu);

                                } else {
                                    GCTax = defaultTaxRate;
                                }
                                double dd1 = discountedTaxForAmount(add2, GCTax, a8);

                                dd110 = PriceCalculator.sum(dd110, dd1);
                                orderDatabase.deleteItem(file1.get(0).getId());
                            } else {
                                Double add2 = Double.parseDouble(itemPrices.get(iu).substring(1));
                                String a2 = itemDiscount(discountType, discountCategory, c, add2, T_o_1, subtotal);
                                itemsAmount = itemsAmount + add2;
                                String GCCode1;
                                String GCTax;
                                if (Double.parseDouble(itemTaxRates.get(iu)) > 0.00) {
                                    GCCode1 = itemPrices.get(iu).substring(1);
                                    GCTax = itemTaxRates.get(iu);
                                } else {
                                    GCCode1 = itemPrices.get(iu).substring(1);
                                    GCTax = defaultTaxRate;
                                }

                                Double dd1 = discountedTax(GCCode1, GCTax, a2);
                                dd110 = PriceCalculator.sum(dd110, dd1);
                            }

                        }

                    }

                    if ((dd110 != null)) {

                        TextViewFormatter.setFormatted("", new Object[]{dd110},
                                new StringBuilder().append(currencySymbol), taxText);
                    } else {
                        defaultTaxRate = "0.00";
                        TextAppender.setJoined(new StringBuilder(), currencySymbol, "0.00", taxText);
                    }

                    String gcTaxStr1 = TextViewUtils.getTextFrom(taxText, 1);
                    String minchrgStr1 = TextViewUtils.getTextFrom(deliveryChargeText, 1);

                    if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") &&
                            !convenienceFee.equalsIgnoreCase("0") && !convenienceFee.equalsIgnoreCase("0.00")) {

                        tipRow.setVisibility(View.GONE);
                        taxRow.setVisibility(View.GONE);
                        feeRow.setVisibility(View.VISIBLE);
                        if (discountType.equalsIgnoreCase("$ Amount")
                                && discountCategory.equalsIgnoreCase("User Discount")) {
                            if (subtotal < Double.parseDouble(c)) {

                                if (discountBase.equalsIgnoreCase("1")) {
                                    discountAmount = String.valueOf(subtotal);
                                } else if (discountBase.equalsIgnoreCase("2")) {

                                    discountAmount = String.valueOf(categoryTotal);
                                } else if (discountBase.equalsIgnoreCase("3")) {
                                    discountAmount = String.valueOf(itemTotal);
                                } else {
                                    discountAmount = c;
                                }

                            } else {
                                discountAmount = c;
                            }

                            LabelValueBinder.setText(new StringBuilder("-").append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")
                                && discountCategory.equalsIgnoreCase("User Discount")) {

                            if (discountBase.equalsIgnoreCase("1")) {
                                discountAmount = String.valueOf(T_o_1 * subtotal / 100);
                            } else if (discountBase.equalsIgnoreCase("2")) {
                                discountAmount = String.valueOf(T_o_1 * categoryTotal / 100);
                            } else if (discountBase.equalsIgnoreCase("3")) {
                                discountAmount = String.valueOf(T_o_1 * itemTotal / 100);
                            }

                            LabelValueBinder.setText(new StringBuilder("-").append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;

                        } else if (discountType.equalsIgnoreCase("$ Amount")) {
                            discountAmount = c;
                            LabelValueBinder.setText(new StringBuilder("+").append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")) {

                            if (discountBase.equalsIgnoreCase("1")) {
                                discountAmount = String.valueOf(T_o_1 * subtotal / 100);
                            } else if (discountBase.equalsIgnoreCase("2")) {
                                discountAmount = String.valueOf(T_o_1 * categoryTotal / 100);
                            } else if (discountBase.equalsIgnoreCase("3")) {
                                discountAmount = String.valueOf(T_o_1 * itemTotal / 100);
                            }

                            LabelValueBinder.setText(new StringBuilder("+").append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;

                        }
                        OrderSession.load();
                        OrderSession.setDiscountLabel(discountText.getText().toString());

                        if (discountAmount != null) {
                            OrderSession.setDiscountAmount(String.format("", Double.valueOf(Double.parseDouble(discountAmount))));
                        } else {
                            OrderSession.setDiscountAmount("0.00");
                        }

                        double convFee;
                        if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                            double MixAmt = subtotal - Double.parseDouble(discountAmount);
                            convFee = PercentageCalculator.percentOf(convenienceFee, MixAmt, 100.0);

                        } else
                            convFee = Double.parseDouble(convenienceFee);

                        convFee = Double.parseDouble(String.format("", Double.valueOf(convFee)));
                        double discountedSubtotal = subtotal - Double.parseDouble(discountAmount);
                        double withTax = dd110 + discountedSubtotal;
                        double withDelivery = Double.parseDouble(deliveryCharge) + withTax;
                        double percentAgeTip = (Double.parseDouble(extraCharge) + withDelivery + convFee) * 0.00 / 100;

                        percentAgeTip = NumberFormatter.formatAndAdd("",
                                new Object[]{
                                        percentAgeTip}, convFee);
                        percentAgeTip = NumberFormatter.formatAndAdd("",
                                new Object[]{
                                        percentAgeTip}, 0.0);

                        percentAgeTip = Double.parseDouble(String.format("", Double.valueOf(percentAgeTip)));

                        String c1 = String.format("", Double.valueOf(percentAgeTip));

                        TextAppender.setJoined(new StringBuilder(), currencySymbol, c1, feeText);

                        String b6 = String.format("", PriceCalculator.sum(dd110, percentAgeTip));

                        TextAppender.setJoined(new StringBuilder(), currencySymbol, b6, taxWithFeeText);

                        OrderSession.setConvenienceFee(convenienceFee);
                        OrderSession.setTipAmount(String.valueOf(0.0));
                        OrderSession.setTipPercent(String.valueOf(0.0));
                        OrderSession.setTaxAmount(String.valueOf(0.0));

                        String totalStr;
                        if (discountCategory.equalsIgnoreCase("User Discount")) {
                            double chargesTotal = DoubleParser.parseAndAdd(minchrgStr1, DoubleParser.parseAndAdd(gcTaxStr1, subtotal));
                            totalStr = String.format("", ChargeCalculator.addCharges(extraCharge, chargesTotal, percentAgeTip)
                                    - Double.parseDouble(String.format("", Double.valueOf(Double.parseDouble(discountAmount)))));
                        } else {
                            double chargesTotal = DoubleParser.parseAndAdd(minchrgStr1, DoubleParser.parseAndAdd(gcTaxStr1, subtotal));
                            double withCharges = ChargeCalculator.addCharges(extraCharge, chargesTotal, percentAgeTip);
                            totalStr = String.format("", Double.parseDouble(String.format("",
                                    Double.valueOf(Double.parseDouble(discountAmount)))) + withCharges);
                        }

                        String totalFormatted = String.format("", Double.valueOf(Double.valueOf(totalStr).doubleValue()));
                        TextAppender.setJoined(new StringBuilder(), currencySymbol, totalFormatted, totalText);
                        if (totalText.getText().toString().contains(".")) {
                            return;
                        }
                        LabelValueBinder.setText(new StringBuilder().append(totalText.getText().toString()), "", totalText);

                    } else {
                        tipRow.setVisibility(View.GONE);

                        if (discountType.equalsIgnoreCase("$ Amount")
                                && discountCategory.equalsIgnoreCase("User Discount")) {
                            if (subtotal < Double.parseDouble(c)) {

                                if (discountBase.equalsIgnoreCase("1")) {
                                    discountAmount = String.valueOf(subtotal);
                                } else if (discountBase.equalsIgnoreCase("2")) {

                                    discountAmount = String.valueOf(categoryTotal);
                                } else if (discountBase.equalsIgnoreCase("3")) {
                                    discountAmount = String.valueOf(itemTotal);
                                } else {
                                    discountAmount = c;
                                }

                            } else {
                                discountAmount = c;
                            }

                            LabelValueBinder.setText(new StringBuilder("-").append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")
                                && discountCategory.equalsIgnoreCase("User Discount")) {

                            if (discountBase.equalsIgnoreCase("1")) {
                                discountAmount = String.valueOf(T_o_1 * subtotal / 100);
                            } else if (discountBase.equalsIgnoreCase("2")) {
                                discountAmount = String.valueOf(T_o_1 * categoryTotal / 100);
                            } else if (discountBase.equalsIgnoreCase("3")) {
                                discountAmount = String.valueOf(T_o_1 * itemTotal / 100);
                            }

                            LabelValueBinder.setText(new StringBuilder("-").append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;

                        } else if (discountType.equalsIgnoreCase("$ Amount")) {
                            discountAmount = c;
                            LabelValueBinder.setText(new StringBuilder("+").append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;
                        } else if (discountType.equalsIgnoreCase("% Discount")) {

                            if (discountBase.equalsIgnoreCase("1")) {
                                discountAmount = String.valueOf(T_o_1 * subtotal / 100);
                            } else if (discountBase.equalsIgnoreCase("2")) {
                                discountAmount = String.valueOf(T_o_1 * categoryTotal / 100);
                            } else if (discountBase.equalsIgnoreCase("3")) {
                                discountAmount = String.valueOf(T_o_1 * itemTotal / 100);
                            }

                            LabelValueBinder.setText(new StringBuilder("+").append(currencySymbol),
                                    String.format("", Double.valueOf(Double.parseDouble(discountAmount))), discountText);
                            discountState = 1;

                        }

                        OrderSession.load();
                        OrderSession.setDiscountLabel(discountText.getText().toString());
                        if (discountAmount != null) {
                            OrderSession.setDiscountAmount(String.format("", Double.valueOf(Double.parseDouble(discountAmount))));
                        } else {
                            OrderSession.setDiscountAmount("0.00");
                        }

                        String totalStr;
                        if (discountCategory.equalsIgnoreCase("User Discount")) {
                            double chargesTotal = DoubleParser.parseAndAdd(minchrgStr1, DoubleParser.parseAndAdd(gcTaxStr1, subtotal));
                            totalStr = String.format("", Double.parseDouble(extraCharge) + chargesTotal
                                    - Double.parseDouble(String.format("", Double.valueOf(Double.parseDouble(discountAmount)))));
                        } else {
                            double chargesTotal = DoubleParser.parseAndAdd(minchrgStr1, DoubleParser.parseAndAdd(gcTaxStr1, subtotal));
                            double withCharges = Double.parseDouble(extraCharge) + chargesTotal;
                            totalStr = String.format("", Double.parseDouble(String.format("",
                                    Double.valueOf(Double.parseDouble(discountAmount)))) + withCharges);
                        }
                        String totalFormatted = String.format("", Double.valueOf(Double.valueOf(totalStr).doubleValue()));
                        TextAppender.setJoined(new StringBuilder(), currencySymbol, totalFormatted, totalText);
                        if (totalText.getText().toString().contains(".")) {
                            return;
                        }
                        LabelValueBinder.setText(new StringBuilder().append(totalText.getText().toString()), "", totalText);

                    }

                } else {
                    LabelValueBinder.setText(new StringBuilder().append(currencySymbol),
                            String.format("", Double.valueOf(total)), totalText);
                }
            } else if (zoneDialogEnabled) {

                zoneDialogEnabled = false;
                OrderSession.load();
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
                if (!buttonColor.equalsIgnoreCase("")) {
                    line1Input.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress4 = (GradientDrawable) line1Input.getBackground();
                    Adress4.setColor(Color.TRANSPARENT);
                    Adress4.setStroke(2, Color.parseColor(buttonColor));

                    line2Input.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress5 = (GradientDrawable) line2Input.getBackground();
                    Adress5.setColor(Color.TRANSPARENT);
                    Adress5.setStroke(2, Color.parseColor(buttonColor));
                    cityInput.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress6 = (GradientDrawable) cityInput.getBackground();
                    Adress6.setColor(Color.TRANSPARENT);
                    Adress6.setStroke(2, Color.parseColor(buttonColor));

                    stateInput.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress7 = (GradientDrawable) stateInput.getBackground();
                    Adress7.setColor(Color.TRANSPARENT);
                    Adress7.setStroke(2, Color.parseColor(buttonColor));

                    zipInput.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable Adress8 = (GradientDrawable) zipInput.getBackground();
                    Adress8.setColor(Color.TRANSPARENT);
                    Adress8.setStroke(2, Color.parseColor(buttonColor));

                }

                checkZoneButton = (Button) Flipview.findViewById(R.id.DZoneCheckBtn);

                searchAddressButton = (ImageView) Flipview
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

                        if (!headerFont.equalsIgnoreCase("")) {

                            String headerFontPath = null;
                            if (headerFont.equalsIgnoreCase("Arial")) {
                                headerFontPath = "fonts/arial.ttf";
                            } else if (headerFont.equalsIgnoreCase("Courier New")) {
                                headerFontPath = "fonts/courier new.ttf";
                            } else if (headerFont.equalsIgnoreCase("Georgia")) {
                                headerFontPath = "fonts/georgia regular.ttf";
                            } else if (headerFont.equalsIgnoreCase("Times New Roman")) {
                                headerFontPath = "fonts/times new roman regular.ttf";
                            } else if (headerFont.equalsIgnoreCase("Trebuchet MS")) {
                                headerFontPath = "fonts/Trebuchet MS.ttf";
                            } else if (headerFont.equalsIgnoreCase("Verdana")) {
                                headerFontPath = "fonts/verdana regular.ttf";
                            } else if (headerFont.equalsIgnoreCase("Cambria")) {
                                headerFontPath = "fonts/cambria.ttf";
                            } else if (headerFont.equalsIgnoreCase("Franklin Gothic Book")) {
                                headerFontPath = "fonts/franklin gothic book.ttf";
                            }

                            textView1.setTypeface(Typeface.createFromAsset(getAssets(), headerFontPath));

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

                if (!contentFont.equalsIgnoreCase("")) {
                    if (contentFont.equalsIgnoreCase("Arial")) {
                        fontPath = "";
                    } else if (contentFont.equalsIgnoreCase("Courier New")) {
                        fontPath = "";
                    } else if (contentFont.equalsIgnoreCase("Georgia")) {
                        fontPath = "";
                    } else if (contentFont.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "";
                    } else if (contentFont.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "";
                    } else if (contentFont.equalsIgnoreCase("Verdana")) {
                        fontPath = "";
                    } else if (contentFont.equalsIgnoreCase("Cambria")) {
                        fontPath = "";
                    } else if (contentFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "";
                    }

                    inputTypeface = Typeface.createFromAsset(getAssets(), fontPath);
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

                if (!buttonFont.equalsIgnoreCase("")) {
                    String buttonFontPath = null;
                    if (buttonFont.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Courier New")) {
                        buttonFontPath = "fonts/courier new.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Georgia")) {
                        buttonFontPath = "fonts/georgia regular.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Times New Roman")) {
                        buttonFontPath = "fonts/times new roman regular.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Verdana")) {
                        buttonFontPath = "fonts/verdana regular.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Cambria")) {
                        buttonFontPath = "fonts/cambria.ttf";
                    } else if (buttonFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFontPath = "fonts/franklin gothic book.ttf";
                    }

                    Typeface buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
                    checkZoneButton.setTypeface(buttonTypeface);
                }
                if (!buttonColor.equalsIgnoreCase("")) {
                    checkZoneButton.setTextColor(Color.parseColor(buttonTextColor));

                    // fails early when the alpha setting is missing or malformed
                    Float.parseFloat(buttonAlpha);
                    checkZoneButton.setBackground(DrawableFactory.rounded(this, buttonColor, buttonStrokeColor, 8));
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        ButtonAnimations.applyAlpha(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, checkZoneButton);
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
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Float.parseFloat(buttonAlpha);
                            checkZoneButton.setBackground(DrawableFactory.roundedPressed(SubmitOrder.this, buttonColor, buttonPressedColor, 8));
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            checkZoneButton.setTextColor(Color.parseColor(buttonTextColor));
                            Float.parseFloat(buttonAlpha);
                            checkZoneButton.setBackground(DrawableFactory.rounded(SubmitOrder.this, buttonColor, buttonStrokeColor, 8));
                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha));
                                buttonClick.setFillAfter(true);
                                checkZoneButton.startAnimation(buttonClick);

                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            checkZoneButton.setTextColor(Color.parseColor(buttonTextColor));
                            Float.parseFloat(buttonAlpha);
                            checkZoneButton.setBackground(DrawableFactory.rounded(SubmitOrder.this, buttonColor, buttonStrokeColor, 8));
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
                            locateCurrentAddress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    try {
                        locateCurrentAddress();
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

                searchAddressButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        searchAddressButton.setEnabled(false);
                        if (Internet_Service.isConnected) {
                            try {
                                locateCurrentAddress();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            DialogHelper.showNoInternet(SubmitOrder.this, contentFont, buttonFont, buttonColor, buttonTextColor,
                                    buttonStrokeColor, buttonAlpha, buttonPressedColor);
                            DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DialogHelper.isOnline(SubmitOrder.this)) {
                                        DialogHelper.dialog.cancel();

                                        try {
                                            locateCurrentAddress();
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
                                        searchAddressButton.setEnabled(true);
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
                        allowZoneCheck = true;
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
                                    checkDeliveryZone(line1Input.getText().toString(),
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

                            DialogHelper.showNoInternet(SubmitOrder.this, contentFont, buttonFont, buttonColor, buttonTextColor,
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
                                                checkDeliveryZone(line1Input.getText().toString(),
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
                        allowZoneCheck = true;
                        for (int iuy = 0; iuy < orderOptions.size(); iuy++) {
                            orderOptions.get(iuy).selected = false;
                        }
                        if (orderOptions.size() != 1) {

                            if (orderId == null) {
                                orderOptions.get(selectedOptionIndex).selected = true;
                                selectedOptionName = orderOptions.get(selectedOptionIndex).name;
                                selectedOptionId = orderOptions.get(selectedOptionIndex).id;

                                OrderSession.optionName = orderOptions.get(selectedOptionIndex).name;
                                OrderSession.optionId = orderOptions.get(selectedOptionIndex).id;
                            }
                        } else {
                            orderOptions.get(selectedOptionIndex).selected = false;
                            selectedOptionName = null;
                            selectedOptionId = null;
                            OrderSession.optionName = null;
                            OrderSession.optionId = null;
                        }

                        if (orderOptions.size() == 1) {
                            optionGrid.setNumColumns(1);
                        } else {
                            optionGrid.setNumColumns(2);
                        }
                        OptionAdapter adapter = new OptionAdapter(SubmitOrder.this, orderOptions);

                        optionGrid.setAdapter(adapter);
                        adapter.listener = SubmitOrder.this;
                        bindOptionGrid(optionGrid);
                        SharedPreferences sharedpreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();

                        editor.putString("ORDERTYPE", "");
                        editor.commit();

                        deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                        pickupButton.setBackgroundResource(R.drawable.pickup_unselected);

                        if (orderOptions.size() != 1) {

                            if (Internet_Service.isConnected) {
                                if (orderId == null) {

                                    pickupButton.performClick();
                                }
                            } else {
                                DialogHelper.showNoInternet(SubmitOrder.this, contentFont, buttonFont, buttonColor, buttonTextColor,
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

                zoneDialog = deliveryZoneDialog.create();
                zoneDialog.setCancelable(false);
                zoneDialog.show();
                zoneDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        zoneDialog.dismiss();
                        zoneDialogEnabled = true;
                        for (int iuy = 0; iuy < orderOptions.size(); iuy++) {
                            orderOptions.get(iuy).selected = false;
                        }
                        orderOptions.get(selectedOptionIndex).selected = true;
                        selectedOptionName = orderOptions.get(selectedOptionIndex).name;
                        selectedOptionId = orderOptions.get(selectedOptionIndex).id;

                        OrderSession.optionName = orderOptions.get(selectedOptionIndex).name;
                        OrderSession.optionId = orderOptions.get(selectedOptionIndex).id;

                        if (orderOptions.size() == 1) {
                            optionGrid.setNumColumns(1);
                        } else {
                            optionGrid.setNumColumns(2);
                        }

                        OptionAdapter adapter = new OptionAdapter(SubmitOrder.this, orderOptions);

                        optionGrid.setAdapter(adapter);

                        adapter.listener = SubmitOrder.this;
                        bindOptionGrid(optionGrid);

                        SharedPreferences sharedpreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("ORDERTYPE", null);
                        editor.commit();

                        deliveryButton.setBackgroundResource(R.drawable.delivery_unselected);
                        pickupButton.setBackgroundResource(R.drawable.pickup_unselected);

                        if (Internet_Service.isConnected) {
                            pickupButton.performClick();
                        } else {
                            DialogHelper.showNoInternet(SubmitOrder.this, contentFont, buttonFont, buttonColor, buttonTextColor,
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
}
