package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import app.order.CartItem;
import app.order.CartStore;
import app.order.OrderSession;
import app.menu.CrossSellAdapter;
import app.menu.OptionAdapter;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import app.model.OrderOption;
import database.OrderDatabase;
import drawables.DrawableFactory;
import alerts.AlertHelper;
import xml.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Order-type screen: checks that the cart is not empty, applies any promo code kept in
 * OrderSession, then shows delivery or pickup rows. Address state lives in addressList,
 * addressGrid and selectedIndex. The public static subtotalView and currentActivity are shared by
 * every instance.
 */
public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ItemSelectListener, ActivityCallback {

    public static TextView subtotalView;
    public static Activity currentActivity;
    public int orderErrorCode;
    public Button checkoutButton;
    public Button pickupButton;
    public String serviceFeeRate;
    public Button deliveryButton;
    public String dialogTitle;
    public String companyName;
    public String deliveryMinimum;
    public String orderType;
    public TableRow deliveryRow;
    public String orderTypeOverride;
    public int selectedIndex;
    public OrderDatabase cartStore;
    public TableRow addressRow;
    public String userId;
    public String menuId;
    public String groupId;
    public String userFirstOrder;
    public String orderErrorText;
    public String appId;
    public EditText promoCodeInput;
    public String errorMessage;
    public String promoCode;
    public String buttonTextColor;
    public String verifyCreditCard;
    public String tabColor;
    public String buttonAlpha;
    public String buttonBorderColor;
    public GridView addressGrid;
    public boolean canSubmit = true;
    public String orderType2 = null;
    public boolean isDelivery;
    public boolean pickup;
    public boolean hasDelivery;
    public List<OrderOption> addressList;
    public boolean couponInvalid;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;

    /**
     * Two top-level branches do the same work. With a session user, nothing gates re-entry.
     * Without one, canSubmit blocks re-entry once set false, and only the pickup path sets it back
     * to true.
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
                                Float.parseFloat(buttonAlpha);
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
                                                        // tabColor must be non-null, and buttonTextColor
                                                        // must parse as a color.
                                                        if (!tabColor.equalsIgnoreCase("")) {
                                                            checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                                            // Throws on a null or malformed buttonAlpha before
                                                            // the background changes, so the null check two
                                                            // lines down never sees null.
                                                            Float.parseFloat(buttonAlpha);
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
                        promptForAddress();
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
                                                        checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                                        Float.parseFloat(buttonAlpha);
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
            // the pickup path resets it.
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
                                Float.parseFloat(buttonAlpha);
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
                                                            checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                                            Float.parseFloat(buttonAlpha);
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
                        promptForAddress();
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
                                                        checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                                        Float.parseFloat(buttonAlpha);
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

}
