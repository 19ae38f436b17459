package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.menu.CallbackHost;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import app.order.CartItem;
import app.order.CartStore;
import app.order.DecimalFormats;
import app.order.HttpStatusChecker;
import menu.ItemVariation;
import database.OrderDatabase;
import app.order.OrderSession;
import app.order.TextViewUtils;
import xml.XmlParser;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Screen that hosts the order checkout and submits the final order request to the backend.
 */
public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
    public static CustomAutoCompleteTextView addressAutoComplete;
    public static EditText specialNotesInput;
    public static String advancedLabel;
    public static String checkInInfoLabel;
    public static String pendingMessage;
    public static ArrayList<String[]> cartItems;
    public String phone;
    public TextView serviceTaxView;
    public String generateId;
    public TextView deliveryFeeView;
    public String newOrderId;
    public TextView tipView;
    public String authorizationError;
    public String buyerEmail;
    public String paymentMode;
    public String line2;
    public String beforeAfterPlacingOrder;
    public String state;
    public String city;
    public String checkInEnabled;
    public String zip;
    public EditText cardHolderFirstName;
    public EditText cardHolderLastName;
    public String buyerName;
    public EditText advancedLabelInput;
    public EditText cardNumber;
    public String addressId1;
    public String userId;
    public String reorderFlag;
    public EditText cvv;
    public String convenienceFee;
    public TextView totalPriceView;
    public EditText billingLine1;
    public OrderDatabase dataHelper;
    public String customEntityType;
    public EditText billingLine2;
    public String couponCode;
    public String customOrderTypeId;
    public EditText billingCity;
    public String allowNotes;
    public EditText billingState;
    public EditText billingZip;
    public String shippingPrefix;
    public Spinner expiryMonthSpinner;
    public TextView shippingFeeView;
    public Spinner expiryYearSpinner;
    public String deliveryDate;
    public String deliveryTime;
    public TextView curbsideLabelView;
    public int orderStatus;
    public String cardLocked;
    public String convenienceFeePercentage;
    public EditText curbSideEditText;
    public String logoVisible;
    public String cardExpired;
    public Location lastLocation;
    public String selectedDropdownValue;
    public String paymentNonce;
    public String appName;
    public String allowAddress;
    public String guestLogin;
    public ImageView logoImage;
    public Spinner deliverySpinner;
    public String allowLoyalty;
    public Button submitButton;
    public String allowInstore;
    public String companyId;
    public String mileageMiles;
    public int pageIndex;
    public EditText specialInstructionsField;
    public String mileageCharge;
    public int cursorPosition;
    public String itemsUrl;
    public String orderUrl;
    public String appId;
    public String orderType2;
    public String orderingHoursUrl;
    public String currencySymbol;
    public String employeeEmail;
    public String buttonFontSize;
    public String deliveryInstructions;
    public String allowPickupTip;
    public String locationId;
    public String line1;
    public TextView subtotalView;
    public String checkoutOptionsEnabled = "false";
    public String fieldType = null;
    public String fieldLabel = null;
    public String pendingChoice = null;
    public String customOrderTypeName = null;
    public ArrayList<String> itemNames = new ArrayList<>();
    public ArrayList<String> itemPrices = new ArrayList<>();
    public ArrayList<String> itemTaxes = new ArrayList<>();
    public ArrayList<String> itemUnitQtys = new ArrayList<>();
    public ArrayList<String> priceTypes = new ArrayList<>();
    public ArrayList<String> unitNames = new ArrayList<>();
    public ArrayList<String> itemQuantities = new ArrayList<>();
    public ArrayList<String> itemIds = new ArrayList<>();
    public String allowCheckout = "false";
    public ArrayList<ArrayList<String>> itemChoiceDetails = new ArrayList<>();

    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Builds the order XML from the cart and checkout details and posts it to the order service.
     */
    public class SubmitOrderTask extends AsyncTask {
        public String guestName;
        public String phoneNumber;
        public String orderTime;
        public String deliveryTimeRange;
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        public String checkInMobile;
        public String createdDate;
        public String createTime;
        public String allowDuplicate;
        public String extraNote;

        @Override
        protected Object doInBackground(Object... params) {
            return submitOrder();
        }

        public Void submitOrder() {
            OrderView.this.dataHelper = new OrderDatabase(OrderView.this);
            OrderView.this.dataHelper.open();
            UUID.randomUUID().toString();
            String subtotal = TextViewUtils.getTextFrom(OrderView.this.subtotalView, 1);
            String deliveryFee = TextViewUtils.getTextFrom(OrderView.this.deliveryFeeView, 1);
            String shippingFee = TextViewUtils.getTextFrom(OrderView.this.shippingFeeView, 1);
            String city = escapeXml(OrderView.this.city);
            String line1 = escapeXml(OrderView.this.line1);
            String line2 = escapeXml(OrderView.this.line2);
            String state = OrderView.this.state;
            String zip = escapeXml(OrderView.this.zip);
            String deliveryDate = OrderView.this.deliveryDate;
            String entityType = OrderView.this.orderType2;
            this.guestName = OrderView.this.buyerName;
            String note = OrderView.this.specialInstructionsField.getText().toString();
            if (note != null && !note.equalsIgnoreCase("")) {
                note = escapeXml(note);
            }
            this.phoneNumber = OrderView.this.phone;
            // A time range "x to y" keeps the full range and uses its end as the order time
            if (OrderView.this.deliveryTime.contains("to")) {
                String selectedDeliveryTime = OrderView.this.deliveryTime;
                this.deliveryTimeRange = selectedDeliveryTime;
                OrderView.this.deliveryTime = selectedDeliveryTime.substring(
                        selectedDeliveryTime.indexOf("to") + 3);
            } else {
                this.deliveryTimeRange = "";
            }
            this.orderTime = OrderView.this.deliveryTime;
            String customerId = OrderView.this.userId;
            if (OrderView.this.guestLogin.equalsIgnoreCase("Guestlogin")) {
                SharedPreferences.Editor editor = OrderView.this.getSharedPreferences("GUESTDETAILS", 0).edit();
                editor.putString("GuestName", this.guestName);
                editor.putString("GuestEmail", OrderView.this.buyerEmail);
                editor.putString("GuestPhone", this.phoneNumber);
                editor.commit();
            }
            String taxSummary =
                    OrderView.this.serviceTaxView.getText().toString().contains(OrderView.this.currencySymbol)
                    ? TextViewUtils.getTextFrom(OrderView.this.serviceTaxView, 1)
                    : OrderView.this.serviceTaxView.getText().toString();
            if (OrderView.this.checkoutOptionsEnabled.equalsIgnoreCase("true")) {
                if (OrderView.this.customOrderTypeName.equalsIgnoreCase("CurbSide") && OrderView.this.beforeAfterPlacingOrder.equalsIgnoreCase("true")) {
                    if (!TextUtils.isEmpty(OrderView.this.curbSideEditText.getText().toString().trim())) {
                        pendingMessage = OrderView.this.curbSideEditText.getText().toString();
                        pendingMessage = escapeXml(pendingMessage);
                        checkInInfoLabel = OrderView.this.curbsideLabelView.getText().toString() + ": " + pendingMessage;
                    } else {
                        pendingMessage = "";
                        checkInInfoLabel = "";
                    }
                    if (!TextUtils.isEmpty(OrderView.this.checkInEnabled) && OrderView.this.checkInEnabled.equalsIgnoreCase("true")) {
                        this.checkInMobile = this.phoneNumber;
                    } else {
                        this.checkInMobile = "";
                    }
                } else {
                    pendingMessage = "";
                    checkInInfoLabel = "";
                    this.checkInMobile = "";
                }
                if (!TextUtils.isEmpty(OrderView.this.fieldType)) {
                    if (OrderView.this.fieldType.equalsIgnoreCase("Textbox") || OrderView.this.fieldType.equalsIgnoreCase("CustomerOrderDetails")) {
                        if (!TextUtils.isEmpty(OrderView.this.advancedLabelInput.getText().toString().trim())) {
                            if (TextUtils.isEmpty(OrderView.this.fieldLabel)) {
                                advancedLabel = OrderView.this.advancedLabelInput.getText().toString();
                            } else {
                                advancedLabel = OrderView.this.fieldLabel + ": " + OrderView.this.advancedLabelInput.getText().toString();
                            }
                            advancedLabel = escapeXml(advancedLabel);
                        } else {
                            advancedLabel = "";
                        }

                    } else if (OrderView.this.fieldType.equalsIgnoreCase("Dropdown") && !OrderView.this.selectedDropdownValue.equalsIgnoreCase("-Select-")) {
                        if (TextUtils.isEmpty(OrderView.this.fieldLabel)) {
                            advancedLabel = OrderView.this.selectedDropdownValue;
                        } else {
                            advancedLabel = OrderView.this.fieldLabel + ": " + OrderView.this.selectedDropdownValue;
                        }
                        advancedLabel = escapeXml(advancedLabel);
                    } else {
                        advancedLabel = "";
                    }
                } else {
                    advancedLabel = "";
                }
            } else {
                advancedLabel = "";
                pendingMessage = "";
                checkInInfoLabel = "";
                this.checkInMobile = "";
            }
            String orderTip = OrderView.this.tipView.getText().toString();
            if (orderTip.equalsIgnoreCase("")) {
                orderTip = "0";
            }
            if (orderTip.contains(OrderView.this.currencySymbol)) {
                orderTip = orderTip.substring(1);
            }
            OrderSession.getInstance();
            String offerCode = OrderSession.getPromotionCode();
            String discountValue = OrderSession.getDiscountAmount();
            String discountType = OrderSession.getPromotionType();
            if (discountValue == null) {
                discountValue = "0";
            }
            String couponLabel = "";
            if (discountType != null && discountType.equalsIgnoreCase("Coupon")) {
                couponLabel = "Coupon";
            }
            String grandTotal = TextViewUtils.getTextFrom(OrderView.this.totalPriceView, 1);
            String createdDate = this.createdDate;
            String createTime = this.createTime;
            XmlParser parser = new XmlParser(13);
            String orderBody =
                    "<PostOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                            + "<Items>";
            int orderListId = 0;
            for (int itemIndex = 0; itemIndex < OrderView.this.itemNames.size(); itemIndex++) {
                orderListId += 1;
                ArrayList<String> selectedChoices = CartStore.selectedChoices.get(itemIndex);
                HashMap<String, ItemVariation> variationMap =
                        new HashMap<>((Map<String, ItemVariation>) CartStore.getVariations().get(itemIndex));
                HashMap<String, String> instructionMap =
                        new HashMap<>((Map<String, String>) CartStore.getInstructions().get(itemIndex));
                HashMap<String, ArrayList<FormItem>> resolvedChoices =
                        new HashMap<>((Map<String, ArrayList<FormItem>>) CartStore.getChoices().get(itemIndex));
                HashMap<String, ArrayList<HashMap<String, String>>> subOptionsMap =
                        new HashMap<>((Map<String, ArrayList<HashMap<String, String>>>) CartStore.getSubOptions().get(itemIndex));
                HashMap<String, ArrayList<OrderOption>> resolvedOptions =
                        new HashMap<>((Map<String, ArrayList<OrderOption>>) CartStore.getChildOptions().get(itemIndex));
                HashMap<String, OptionGroup> groupMap =
                        new HashMap<>((Map<String, OptionGroup>) CartStore.getWeights().get(itemIndex));
                String priceText;
                if (selectedChoices != null) {
                    priceText = selectedChoices.get(0).split(",")[2].substring(1);
                } else {
                    priceText = OrderView.this.itemPrices.get(itemIndex).substring(1);
                }
                Double unitPrice = Double.parseDouble(priceText);
                Object specialNotes = CartStore.notes;
                CustomAutoCompleteTextView addressEditor = OrderView.addressAutoComplete;
                String restaurantId = OrderView.this.companyId;
                String itemId = OrderView.this.itemIds.get(itemIndex);
                String itemName = OrderView.this.itemNames.get(itemIndex);
                String taxAmount = OrderView.this.itemTaxes.get(itemIndex);
                String unitQty = OrderView.this.itemUnitQtys.get(itemIndex);
                String priceType = OrderView.this.priceTypes.get(itemIndex);
                String unitName = OrderView.this.unitNames.get(itemIndex);
                if (unitName.equalsIgnoreCase("null") || unitName.equalsIgnoreCase("")) {
                    unitQty = "";
                    unitName = "";
                    priceType = "";
                }
                String itemPrice = OrderView.this.itemPrices.get(itemIndex).substring(1);
                String[] unitParts = OrderView.this.itemChoiceDetails.get(itemIndex).get(0).split(",");
                String unitId = unitParts.length > 5
                        ? unitParts[5]
                        : "00000000-0000-0000-0000-000000000000";
                int quantity = Integer.parseInt(OrderView.this.itemQuantities.get(itemIndex));
                Double totalAmount1 = unitPrice * quantity;
                String offertemp = orderBody + "<Items>";
                String notes = null;
                try {
                    if (instructionMap.get(unitParts[1]) != null
                            && !TextUtils.isEmpty(instructionMap.get(unitParts[1]))) {
                        notes = instructionMap.get(unitParts[1]);
                    } else {
                        notes = null;
                    }
                    if (notes != null && !notes.equalsIgnoreCase("")) {
                        notes = escapeXml(notes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder buyOffer = new StringBuilder();
                List<CartItem> CartItems = OrderView.this.dataHelper.getOffers(itemId, "true");
                if (CartItems.size() == 0) {
                    CartItems = OrderView.this.dataHelper.getOffers(unitId, "true");
                    if (CartItems.size() != 0) {
                        buyOffer.append(CartItems.get(0).getOfferId());
                    }
                } else {
                    buyOffer.append(CartItems.get(0).getOfferId());
                }
                String buyOfferId = null;
                if (CartItems.size() != 0) {
                    if (CartItems.get(0).getOfferType().contains("Custom")) {
                        offertemp = offertemp + "<AppliedOffers><BuyName>" + CartItems.get(0).getBuyName().replaceAll("&", "&amp;") + "</BuyName><BuyQuantity>" + CartItems.get(0).getBuyQuantity() + "</BuyQuantity><Description>" + CartItems.get(0).getDescription().replaceAll("&", "&amp;") + "</Description><GetName>" + CartItems.get(0).getGetName().replaceAll("&", "&amp;") + "</GetName><GetOffer>" + CartItems.get(0).getGetOffer() + "</GetOffer><GetQuantity>" + "1" + "</GetQuantity><OfferPrice>" + CartItems.get(0).getOfferPrice() + "</OfferPrice></AppliedOffers>";
                        buyOfferId = UUID.randomUUID().toString();
                        OrderView.this.dataHelper.updateOffer(buyOffer.toString(), "true");
                    } else {
                        if (CartItems.get(0).getBuyItemId().equalsIgnoreCase(CartItems.get(0).getGetItemId())) {
                            // Same item offers only apply when the offer price matches the item price
                            if (Double.parseDouble(CartItems.get(0).getItemPrice()) == Double.parseDouble(itemPrice)) {
                                buyOfferId = UUID.randomUUID().toString();
                                offertemp = offertemp + "<AppliedOffers><BuyName>" + CartItems.get(0).getBuyName().replaceAll("&", "&amp;") + "</BuyName><BuyQuantity>" + CartItems.get(0).getBuyQuantity() + "</BuyQuantity><Description>" + CartItems.get(0).getDescription().replaceAll("&", "&amp;") + "</Description><GetName>" + CartItems.get(0).getGetName().replaceAll("&", "&amp;") + "</GetName><GetOffer>" + "0" + "</GetOffer><GetQuantity>" + CartItems.get(0).getOfferType() + "</GetQuantity><OfferPrice>" + CartItems.get(0).getOfferPrice() + "</OfferPrice></AppliedOffers>";
                                OrderView.this.dataHelper.updateOffer(buyOffer.toString(), "true");
                            }
                        } else {
                            buyOfferId = UUID.randomUUID().toString();
                            offertemp = offertemp + "<AppliedOffers><BuyName>" + CartItems.get(0).getBuyName().replaceAll("&", "&amp;") + "</BuyName><BuyQuantity>" + CartItems.get(0).getBuyQuantity() + "</BuyQuantity><Description>" + CartItems.get(0).getDescription().replaceAll("&", "&amp;") + "</Description><GetName>" + CartItems.get(0).getGetName().replaceAll("&", "&amp;") + "</GetName><GetOffer>" + "0" + "</GetOffer><GetQuantity>" + CartItems.get(0).getOfferType() + "</GetQuantity><OfferPrice>" + CartItems.get(0).getOfferPrice() + "</OfferPrice></AppliedOffers>";
                            OrderView.this.dataHelper.updateOffer(buyOffer.toString(), "true");
                        }
                    }
                }

                String s;
                if (notes != null && !notes.equalsIgnoreCase("")) {
                    s = offertemp + "<Instructions>" + notes;
                } else {
                    s = offertemp + "<Instructions>";
                }
                String itemXml =
                        new StringBuilder()
                                .append(s)
                                .append("</Instructions>")
                                .append("<ItemId>")
                                .append(itemId)
                                .append("</ItemId>")
                                .append("<ItemName>")
                                .append(itemName.replaceAll("&", "&amp;"))
                                .append("</ItemName>")
                                .toString();
                if (OrderView.this.orderType2.equalsIgnoreCase("Shipping")
                        && groupMap.containsKey(OrderView.this.itemIds.get(itemIndex))) {
                    double weightTotal =
                            Double.parseDouble(groupMap.get(OrderView.this.itemIds.get(itemIndex)).getWeight())
                                    * Double.parseDouble(OrderView.this.itemQuantities.get(itemIndex));
                    double roundedWeight = Double.parseDouble(new DecimalFormat("###").format(weightTotal));
                    itemXml =
                            itemXml
                                    + "<ItemWeight>"
                                    + roundedWeight
                                    + " "
                                    + groupMap.get(OrderView.this.itemIds.get(itemIndex)).getWeightUnit()
                                    + "</ItemWeight>";
                }
                if (!TextUtils.isEmpty(unitQty)) {
                    itemXml = itemXml + "<ItemUnitQty>" + unitQty + "</ItemUnitQty>";
                }
                String item_details = itemXml + "<NoItemTax>" + taxAmount + "</NoItemTax>";
                if (buyOfferId != null) {
                    item_details = item_details + "<OfferedId>" + buyOfferId + "</OfferedId>";
                }
                String optionsXml = item_details + "<Options>";
                ArrayList<String> otherInstructions = (ArrayList<String>) CartStore.getOptions().get(itemIndex);
                if (OrderView.this.reorderFlag != null) {
                    Collections.reverse(otherInstructions);
                }
                if (otherInstructions != null) {
                    String choicesQuantity = "1";
                    String choicePrice = "0.00";
                    for (int j5 = 0; j5 < otherInstructions.size(); j5++) {
                        String[] optionDetails = otherInstructions.get(j5).split(",");
                        String optionId = optionDetails[1];
                        String choiceId = optionDetails[2];
                        if (choiceId.equalsIgnoreCase("EditText")) {
                            String textOption1 = "";
                            for (int k6 = 3; k6 < optionDetails.length - 1; k6++) {
                                StringBuilder TextOption = new StringBuilder();
                                textOption1 =
                                        ((k6 == 3) ? TextOption.append(textOption1)
                                                : TextOption.append(textOption1).append(","))
                                                .append(optionDetails[k6])
                                                .toString();
                            }
                            optionsXml = optionsXml + "<UserItems>" + "<ChoiceId>" + "0" + "</ChoiceId>"
                                    + "<OptionId>" + optionId + "</OptionId>"
                                    + "<TextOption>" + escapeXml(textOption1) + "</TextOption>" + "</UserItems>";
                        } else {
                            String choiceQuantity = "0";
                            for (int g1 = 0; g1 < selectedChoices.size(); g1++) {
                                String[] selectedValues = selectedChoices.get(g1).split(",");
                                if (choiceId.equalsIgnoreCase(selectedValues[1])) {
                                    choicePrice = selectedValues[2];
                                    choicesQuantity = selectedValues[3];
                                    choiceQuantity = selectedValues[5];
                                    break;
                                }
                            }
                            if (!OrderView.this.getString(R.string.app_id)
                                    .equalsIgnoreCase(
                                            OrderView.this.getString(R.string.app_id_lonestar))) {
                                if (resolvedChoices.get(choiceId) != null) {
                                    ArrayList<FormItem> items = resolvedChoices.get(choiceId);
                                    for (int l22 = 0; l22 < items.size(); l22++) {
                                        FormItem item = items.get(l22);
                                        if (item.isSelected()) {
                                            if (subOptionsMap.get(item.getRank()) != null) {
                                                ArrayList<HashMap<String, String>> subOptions =
                                                        subOptionsMap.get(item.getRank());
                                                for (int n6 = 0; n6 < subOptions.size(); n6++) {
                                                    HashMap<String, String> subOption = subOptions.get(n6);
                                                    if (subOption.get("OptionId1").equalsIgnoreCase(item.getHeading())
                                                            && subOption.get("ChoiceId1").equalsIgnoreCase(item.getRank())
                                                            && resolvedOptions.get(subOption.get("OptionId")) != null) {
                                                        ArrayList<OrderOption> subChoices =
                                                                resolvedOptions.get(subOption.get("OptionId"));
                                                        for (int ch_Id = 0; ch_Id < subChoices.size(); ch_Id++) {
                                                            if (subOption.get("OptionId").equalsIgnoreCase(subChoices.get(ch_Id).getCategory()) && item.getNotes().equalsIgnoreCase("true")) {
                                                                DecimalFormat decimalFormat = DecimalFormats.createDecimalFormat("0.00", 2);
                                                                String normalPrice = decimalFormat.format(Double.parseDouble(choicePrice));
                                                                StringBuilder ss = new StringBuilder();
                                                                String ST = ss.append(optionsXml).append("<UserItems>")
                                                                        .append("<ChoiceId>")
                                                                        .append(choiceId)
                                                                        .append("</ChoiceId>")
                                                                        .append("<ChoiceQuantity>")
                                                                        .append(choiceQuantity)
                                                                        .append("</ChoiceQuantity>")
                                                                        .append("<ChoicesQuantity>")
                                                                        .append(choicesQuantity)
                                                                        .append("</ChoicesQuantity>")
                                                                        .append("<OptionId>")
                                                                        .append(optionId)
                                                                        .append("</OptionId>")
                                                                        .append("<Price>")
                                                                        .append(normalPrice)
                                                                        .append("</Price>")
                                                                        .append("<userChildOptions>")
                                                                        .append("<UserChildOptions>")
                                                                        .append("<ChoiceId>")
                                                                        .append(subChoices.get(ch_Id).getSizeCode())
                                                                        .toString();
                                                                optionsXml = ST + "</ChoiceId>" + "<OptionId>" + subOption.get("OptionId") + "</OptionId>" + "</UserChildOptions>" + "</userChildOptions>" + "</UserItems>";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (item.getNotes().equalsIgnoreCase("true")) {
                                            DecimalFormat decimalFormat = DecimalFormats.createDecimalFormat("0.00", 2);
                                            String normalPrice = decimalFormat.format(Double.parseDouble(choicePrice));
                                            optionsXml = optionsXml + "<UserItems>" + "<ChoiceId>" +
                                                    choiceId + "</ChoiceId>" + "<ChoiceQuantity>" +
                                                    choiceQuantity + "</ChoiceQuantity>" +
                                                    "<ChoicesQuantity>" + choicesQuantity + "</ChoicesQuantity>" + "<OptionId>" + optionId + "</OptionId>" + "<Price>" + normalPrice + "</Price>" + "<userChildOptions>" + "</userChildOptions>" + "</UserItems>";
                                        }
                                    }
                                }
                            } else if (resolvedChoices.get(choiceId) != null) {
                                ArrayList<FormItem> items = resolvedChoices.get(choiceId);
                                for (int l22 = 0; l22 < items.size(); l22++) {
                                    FormItem item1 = items.get(l22);
                                    if (item1.isSelected()) {
                                        continue;
                                    } else if (item1.getNotes().equalsIgnoreCase("true")) {
                                        DecimalFormat decimalFormat = DecimalFormats.createDecimalFormat("0.00", 2);
                                        String normalPrice = decimalFormat.format(Double.parseDouble(choicePrice));
                                        optionsXml = optionsXml + "<UserItems>" + "<ChoiceId>" +
                                                choiceId + "</ChoiceId>" + "<ChoiceQuantity>" +
                                                choiceQuantity + "</ChoiceQuantity>" +
                                                "<ChoicesQuantity>" + choicesQuantity + "</ChoicesQuantity>" + "<OptionId>" + optionId + "</OptionId>" + "<Price>" + normalPrice + "</Price>" + "<userChildOptions>" + "</userChildOptions>" + "</UserItems>";
                                    }
                                }
                            }
                        }
                    }
                }
                StringBuilder sSizeChoicePArt = new StringBuilder();
                sSizeChoicePArt.append(optionsXml).append("</Options>").append("<OrderListId>").append(orderListId).append("</OrderListId>").append("<Price>").append(OrderView.this.itemPrices.get(itemIndex).substring(1)).append("</Price>");
                if (!TextUtils.isEmpty(priceType)) {
                    sSizeChoicePArt.append("<PriceType>").append(priceType).append("</PriceType>");
                }
                sSizeChoicePArt.append("<Quantity>").append(OrderView.this.itemQuantities.get(itemIndex)).append("</Quantity>");
                if (!TextUtils.isEmpty(unitName)) {
                    sSizeChoicePArt.append("<UnitName>").append(unitName).append("</UnitName>");
                }
                sSizeChoicePArt.append("<TimePeriodId>").append("00000000-0000-0000-0000-000000000000").append("</TimePeriodId>");
                if (OrderView.this.orderType2.equalsIgnoreCase("Shipping") && groupMap.containsKey(OrderView.this.itemIds.get(itemIndex))) {
                    String wtg = groupMap.get(OrderView.this.itemIds.get(itemIndex)).getWeight();
                    sSizeChoicePArt.append("<TotalWeight>").append(wtg).append("</TotalWeight>");
                }
                if (variationMap.size() != 0)
                {
                    ItemVariation variationPost = variationMap.get(itemId);
                    sSizeChoicePArt.append("<variations>");
                    sSizeChoicePArt.append("<Variations>");
                    sSizeChoicePArt.append("<Id>");
                    sSizeChoicePArt.append(variationPost.getId());
                    sSizeChoicePArt.append("</Id>");
                    sSizeChoicePArt.append("<Name>");
                    sSizeChoicePArt.append(variationPost.getName());
                    sSizeChoicePArt.append("</Name>");
                    sSizeChoicePArt.append("</Variations>");
                    sSizeChoicePArt.append("</variations>");
                }
                orderBody = sSizeChoicePArt.toString() + "</Items>";
                String[] stringArray = {itemId, itemName,
                        OrderView.this.itemQuantities.get(itemIndex),
                        String.valueOf(totalAmount1)};
                cartItems.add(stringArray);
            }
            String appVersion = OrderView.getAppVersion(OrderView.this, OrderView.this);
            SharedPreferences appSettings = OrderView.this.getSharedPreferences("Homesettings", 0);
            OrderView.this.appName = appSettings.getString("AppName", "");
            String platforms = (OrderView.this.appName + " Android App").replaceAll("&", "&amp;");
            String orderTail;
            if (OrderView.this.paymentMode.equalsIgnoreCase("PayPal") ||
                    OrderView.this.paymentMode.equalsIgnoreCase("Instamojo") ||
                    OrderView.this.paymentMode.equalsIgnoreCase("PayUMoney") ||
                    OrderView.this.paymentMode.equalsIgnoreCase("PayTm")) {
                if (!OrderView.this.guestLogin.equalsIgnoreCase("Guestlogin")) {
                    if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                        if (OrderView.this.addressId1 == null) {
                            OrderView.this.addressId1 = "00000000-0000-0000-0000-000000000000";
                            StringBuilder builder = new StringBuilder();
                            orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                                    .append("</City><Country></Country><Line1>").append(line1)
                                    .append("</Line1><Line2>").append(line2)
                                    .append("</Line2><State>").append(OrderView.this.state)
                                    .append("</State><Zip>").append(zip)
                                    .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                                    .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                    .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                    .append("</AppId><AppVersion>").append(appVersion)
                                    .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                    .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                    .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                    .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                    .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                    .append("</CreateTime><CreatedDate>").append(createdDate)
                                    .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                    .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                    .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                    .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                    .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                    .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                    .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                    .append("</MileageMiles><Name>").append(this.guestName)
                                    .append("</Name><Note>").append(note)
                                    .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                    .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                                    .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                    .append("</PhoneNumber><Platforms>").append(platforms)
                                    .append("</Platforms><PromotionCode>").append(offerCode)
                                    .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                    .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                    .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                    .append("</RestAddressId><SubTotal>").append(subtotal)
                                    .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                    .append("</TaxesBystate><Time>").append(this.orderTime)
                                    .append("</Time><TotalPrice>").append(grandTotal)
                                    .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                    .append("</UserEmail><UserId>").append(customerId)
                                    .append("</UserId></Orders></PostOrderRequest>")
                                    .toString();
                        } else {
                            StringBuilder builder = new StringBuilder();
                            orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                                    .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                    .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                    .append("</AppId><AppVersion>").append(appVersion)
                                    .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                    .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                    .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                    .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                    .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                    .append("</CreateTime><CreatedDate>").append(createdDate)
                                    .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                    .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                    .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                    .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                    .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                    .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                    .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                    .append("</MileageMiles><Name>").append(this.guestName)
                                    .append("</Name><Note>").append(note)
                                    .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                    .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                                    .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                    .append("</PhoneNumber><Platforms>").append(platforms)
                                    .append("</Platforms><PromotionCode>").append(offerCode)
                                    .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                    .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                    .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                    .append("</RestAddressId><SubTotal>").append(subtotal)
                                    .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                    .append("</TaxesBystate><Time>").append(this.orderTime)
                                    .append("</Time><TotalPrice>").append(grandTotal)
                                    .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                    .append("</UserEmail><UserId>").append(customerId)
                                    .append("</UserId></Orders></PostOrderRequest>")
                                    .toString();
                        }
                    } else {
                        String orderTypeId;
                        if (!TextUtils.isEmpty(OrderView.this.customEntityType) &&
                                !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            entityType = OrderView.this.customEntityType;
                            orderTypeId = OrderView.this.customOrderTypeId;
                        } else {
                            orderTypeId = "00000000-0000-0000-0000-000000000000";
                        }
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                                .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                                .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders></PostOrderRequest>")
                                .toString();
                    }
                } else if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                    OrderView.this.addressId1 = UUID.randomUUID().toString();
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                            .append("</City><Country></Country><Line1>").append(line1)
                            .append("</Line1><Line2>").append(line2)
                            .append("</Line2><State>").append(OrderView.this.state)
                            .append("</State><Zip>").append(zip)
                            .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                } else {
                    String orderTypeId;
                    if (!TextUtils.isEmpty(OrderView.this.customEntityType) &&
                            !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        entityType = OrderView.this.customEntityType;
                        orderTypeId = OrderView.this.customOrderTypeId;
                    } else {
                        orderTypeId = "00000000-0000-0000-0000-000000000000";
                    }
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                            .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                            .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                }
            } else if (OrderView.this.paymentMode.equalsIgnoreCase("PaypalCreditCard")) {
                String cardData;
                if (OrderView.this.paymentMode.equalsIgnoreCase("PaypalCreditCard")) {
                    if (!OrderView.this.cardLocked.equalsIgnoreCase("true") &&
                            !OrderView.this.cardExpired.equalsIgnoreCase("true")) {
                        Objects.toString(OrderView.this.expiryMonthSpinner.getSelectedItem());
                        String.valueOf(OrderView.this.expiryYearSpinner.getSelectedItem()).substring(2);
                        String monthStr = String.valueOf(OrderView.this.expiryMonthSpinner.getSelectedItem());
                        String yearStr = String.valueOf(OrderView.this.expiryYearSpinner.getSelectedItem());
                        StringBuilder stringBuilder = new StringBuilder();
                        cardData = stringBuilder
                                .append("<cardDetails><BillingZipCode>")
                                .append(escapeXml(OrderView.this.billingZip.getText().toString()))
                                .append("</BillingZipCode><CVV>")
                                .append(escapeXml(OrderView.this.cvv.getText().toString()))
                                .append("</CVV><CardNumber>")
                                .append(escapeXml(OrderView.this.cardNumber.getText().toString()))
                                .append("</CardNumber><ExpiryMonth>")
                                .append(monthStr)
                                .append("</ExpiryMonth><ExpiryYear>")
                                .append(yearStr)
                                .append("</ExpiryYear><FirstName>")
                                .append(escapeXml(OrderView.this.cardHolderFirstName.getText().toString()))
                                .append("</FirstName><LastName>")
                                .append(escapeXml(OrderView.this.cardHolderLastName.getText().toString()))
                                .append("</LastName><LocationId>")
                                .append(OrderView.this.locationId)
                                .append("</LocationId><OrderAmount>")
                                .append(OrderView.this.totalPriceView.getText().toString().substring(1))
                                .append("</OrderAmount><PayPalBillingAddress><City>")
                                .append(escapeXml(OrderView.this.billingCity.getText().toString()))
                                .append("</City><Country>")
                                .append("US")
                                .append("</Country><Line1>")
                                .append(escapeXml(OrderView.this.billingLine1.getText().toString()))
                                .append("</Line1><Line2>")
                                .append(escapeXml(OrderView.this.billingLine2.getText().toString()))
                                .append("</Line2><State>")
                                .append(escapeXml(OrderView.this.billingState.getText().toString()))
                                .append("</State><Zip>")
                                .append(escapeXml(OrderView.this.billingZip.getText().toString()))
                                .append("</Zip></PayPalBillingAddress><UserEmail>")
                                .append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserPhoneNo>")
                                .append(this.phoneNumber)
                                .append("</UserPhoneNo></cardDetails>")
                                .toString();
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        cardData = stringBuilder
                                .append("<cardDetails><BillingZipCode></BillingZipCode><CVV></CVV><ExpiryMonth></ExpiryMonth><ExpiryYear></ExpiryYear><FirstName></FirstName><LastName></LastName><LocationId>")
                                .append(OrderView.this.locationId)
                                .append("</LocationId><Nonce>")
                                .append(OrderView.this.paymentNonce)
                                .append("</Nonce><OrderAmount>")
                                .append(OrderView.this.totalPriceView.getText().toString().substring(1))
                                .append("</OrderAmount><PayPalBillingAddress><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></PayPalBillingAddress><UserEmail>")
                                .append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserPhoneNo>")
                                .append(this.phoneNumber)
                                .append("</UserPhoneNo></cardDetails>")
                                .toString();
                    }
                } else {
                    cardData = null;
                }
                String paymentType = "CreditCard";
                if (OrderView.this.cardExpired.equalsIgnoreCase("true")) {
                    paymentType = "CloverCreditCard";
                }
                if (OrderView.this.guestLogin.equalsIgnoreCase("Guestlogin")) {
                    if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                        OrderView.this.addressId1 = UUID.randomUUID().toString();
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                                .append("</City><Country></Country><Line1>").append(line1)
                                .append("</Line1><Line2>").append(line2)
                                .append("</Line2><State>").append(OrderView.this.state)
                                .append("</State><Zip>").append(zip)
                                .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                .append("</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(paymentType)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                .append("</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders>")
                                .append(cardData)
                                .append("</PostOrderRequest>")
                                .toString();
                    } else {
                        String orderTypeId;
                        if (!TextUtils.isEmpty(OrderView.this.customEntityType) &&
                                !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            entityType = OrderView.this.customEntityType;
                            orderTypeId = OrderView.this.customOrderTypeId;
                        } else {
                            orderTypeId = "00000000-0000-0000-0000-000000000000";
                        }
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></Address><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                                .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                                .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(paymentType)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders>")
                                .append(cardData)
                                .append("</PostOrderRequest>")
                                .toString();
                    }
                } else if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                    if (OrderView.this.addressId1 == null) {
                        OrderView.this.addressId1 = "00000000-0000-0000-0000-000000000000";
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                                .append("</City><Country></Country><Line1>").append(line1)
                                .append("</Line1><Line2>").append(line2)
                                .append("</Line2><State>").append(OrderView.this.state)
                                .append("</State><Zip>").append(zip)
                                .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                .append("</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(paymentType)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                .append("</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders>")
                                .append(cardData)
                                .append("</PostOrderRequest>")
                                .toString();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                .append("</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(paymentType)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                .append("</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders>")
                                .append(cardData)
                                .append("</PostOrderRequest>")
                                .toString();
                    }
                } else if (OrderView.this.orderType2.equalsIgnoreCase("Shipping")) {
                    OrderView.this.addressId1 = "00000000-0000-0000-0000-000000000000";
                    StringBuilder builder = new StringBuilder();
                    builder.append(OrderView.this.shippingPrefix);
                    orderTail = builder.append("<AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(shippingFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(paymentType)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders>")
                            .append(cardData)
                            .append("</PostOrderRequest>")
                            .toString();
                } else {
                    String orderTypeId;
                    if (!TextUtils.isEmpty(OrderView.this.customEntityType) &&
                            !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        entityType = OrderView.this.customEntityType;
                        orderTypeId = OrderView.this.customOrderTypeId;
                    } else {
                        orderTypeId = "00000000-0000-0000-0000-000000000000";
                    }
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                            .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                            .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(paymentType)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders>")
                            .append(cardData)
                            .append("</PostOrderRequest>")
                            .toString();
                }
            } else if (OrderView.this.guestLogin.equalsIgnoreCase("Guestlogin")) {
                if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                    OrderView.this.addressId1 = UUID.randomUUID().toString();
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                            .append("</City><Country></Country><Line1>").append(line1)
                            .append("</Line1><Line2>").append(line2)
                            .append("</Line2><State>").append(OrderView.this.state)
                            .append("</State><Zip>").append(zip)
                            .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                } else {
                    String orderTypeId;
                    if (!TextUtils.isEmpty(OrderView.this.customEntityType) &&
                            !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        entityType = OrderView.this.customEntityType;
                        orderTypeId = OrderView.this.customOrderTypeId;
                    } else {
                        orderTypeId = "00000000-0000-0000-0000-000000000000";
                    }
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                            .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                            .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                }
            } else if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                if (OrderView.this.addressId1 == null) {
                    OrderView.this.addressId1 = "00000000-0000-0000-0000-000000000000";
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                            .append("</City><Country></Country><Line1>").append(line1)
                            .append("</Line1><Line2>").append(line2)
                            .append("</Line2><State>").append(OrderView.this.state)
                            .append("</State><Zip>").append(zip)
                            .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                }
            } else {
                String orderTypeId;
                if (!TextUtils.isEmpty(OrderView.this.customEntityType) &&
                        !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    entityType = OrderView.this.customEntityType;
                    orderTypeId = OrderView.this.customOrderTypeId;
                } else {
                    orderTypeId = "00000000-0000-0000-0000-000000000000";
                }
                StringBuilder builder = new StringBuilder();
                orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                        .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                        .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                        .append("</AppId><AppVersion>").append(appVersion)
                        .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                        .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                        .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                        .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                        .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                        .append("</CreateTime><CreatedDate>").append(createdDate)
                        .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                        .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                        .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                        .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                        .append("</DeliveryTimeRange><EntityType>").append(entityType)
                        .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                        .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                        .append("</Name><Note>").append(note)
                        .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                        .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                        .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                        .append("</PhoneNumber><Platforms>").append(platforms)
                        .append("</Platforms><PromotionCode>").append(offerCode)
                        .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                        .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                        .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                        .append("</SubTotal><TaxesBystate>").append(taxSummary)
                        .append("</TaxesBystate><Time>").append(this.orderTime)
                        .append("</Time><TotalPrice>").append(grandTotal)
                        .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                        .append("</UserEmail><UserId>").append(customerId)
                        .append("</UserId></Orders></PostOrderRequest>")
                        .toString();
            }
            String bodyData = orderBody + orderTail;
            HttpClient httpClient = new DefaultHttpClient();
            String orderUrl = OrderView.this.getString(R.string.production_url)
                    + "Services/OrderService.svc/json/PlaceOnlineOrder?APIKEY=YOUR_API_KEY";
            HttpPost httpPostRequest = new HttpPost(orderUrl);
            StringEntity httpEntity = null;
            try {
                httpEntity = new StringEntity(bodyData, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpEntity.setContentType("text/xml");
            httpPostRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httpPostRequest.setEntity(httpEntity);
            HttpResponse httpResponse = null;
            try {
                httpResponse = httpClient.execute(httpPostRequest);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                Document doc2 = parser.parse(responseString);
                Element elem2 = doc2.getDocumentElement();
                OrderView.this.generateId = parser.getTagValue(elem2, "GenerateId");
                OrderView.this.newOrderId = parser.getTagValue(elem2, "NewOrderId");
                OrderView.this.authorizationError = parser.getTagValue(elem2, "AuthorizationError");

            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // 1 marks a placed order, 2 a failed one
            if (httpResponse != null && httpResponse.getStatusLine() != null
                    && HttpStatusChecker.statusMatches(httpResponse, "HTTP/1.1 200 OK")
                    && OrderView.this.authorizationError.equalsIgnoreCase("")) {
                OrderView.this.orderStatus = 1;
            } else {
                OrderView.this.orderStatus = 2;
            }
            return null;
        }
    }
}
