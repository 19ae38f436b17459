package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.order.CartItem;
import app.order.OrderSession;
import app.order.TextHolder;

import app.menu.CrossSellAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alerts.AlertHelper;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import drawables.DrawableFactory;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import xml.XmlParser;

/**
 * Screen that checks a promo code against the server before checkout and keeps the returned
 * discount terms in public fields for the order summary.
 */
public class SubmitOrder extends ListActivity implements
        ActivityCallback, CrossSellAdapter.ChoiceCallback, OrderActionListener {
    public int orderErrorCode; /* 0 = invalid code 1 = success code */
    public Button checkoutButton;
    public String orderTime;
    /**
     * stores the alert dialog title which is displayed on alert
     */
    public String dialogTitle;
    public String accountName;
    public String orderType;
    public String orderTypeOverride;
    public String userEmail;
    public String promotionName;
    public String userId;
    public String discountAmount;
    public String orderMinimum;
    public String orderMaximum;
    public String maxDiscountAmount;
    public String maxDiscountType;
    public String discountSource;
    public String discountType;
    public TextView tvHeaderTitle;
    public String userFirstOrder;
    public TextView tvGrandTotal;
    public ImageView logoImage;
    public String appId;
    public String catalogId;
    public String paymentMethod;
    public String errorMessage;
    public String categoryId;
    public Boolean couponValid;
    public String promoCode;
    public String locationId;
    public String buttonTextColor;
    public String tabColor;
    public String buttonAlpha;
    public String buttonBorderColor;
    public String orderType2 = null;
    public double totalTax;
    public boolean couponInvalid;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
    public ArrayList<List<TextHolder>> categorySections;
    public ArrayList<List<String>> itemChoices;
    public ArrayList<HashMap<String, String>> cartItems3;
    public List<String> selectedItemIds;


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
                                checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                                float alphaval = Float.parseFloat(buttonAlpha);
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
     * This makes the same validity request and parses it the same way as PromoCodeCheckTask. It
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
                        if (orderType2.equalsIgnoreCase("PickUp")) {
                            oType = "Pickup";
                        } else if (orderType2.equalsIgnoreCase("Delivery")) {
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
}
