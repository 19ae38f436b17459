package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.order.ButtonAnimations;
import app.order.CartItem;
import app.order.OrderSession;
import app.order.TextHolder;

import app.menu.CrossSellAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alerts.AlertHelper;

import drawables.DrawableFactory;
import xml.XmlParser;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SubmitOrder extends ListActivity implements
        OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {

    public Button submitButton;
    public int orderErrorCode;
    public Button checkoutButton;
    public String dialogTitle;
    public String accountName;
    public String position;
    public String promotionName;
    public String userId;
    public String discountAmount;
    public String orderMinimum;
    public String orderMaximum;
    public String maxDiscountAmount;
    public String maxDiscountType;
    public String discountSource;
    public String discountType;
    public TextView addressView;
    public String userFirstOrder;
    public TextView discountView;
    public TextView discountAmountView;
    public ImageView logoImage;
    public String appId;
    public String username;
    public String orderNumber;
    public String errorMessage;
    public String emailId;
    public String orderDate;
    public int selectedIndex;
    public Boolean couponValid;
    public String url;
    public String promoCode;
    public String locationId;
    public String buttonTextColor;
    public String tabColor;
    public String buttonAlpha;
    public String buttonBorderColor;
    public String orderType2 = null;
    public double subtotal;
    public boolean couponInvalid;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
    public ArrayList<HashMap<String, List<TextHolder>>> groupedItemMap;
    public ArrayList<List<TextHolder>> categorySections;
    public ArrayList<List<String>> itemChoices;
    public ArrayList<HashMap<String, String>> cartItems3;

    /**
     * Checks the entered promo code against the server. On success it fills the outer discount
     * fields; on failure it sets couponInvalid and errorMessage. onPostExecute then restores the
     * checkout button or continues the order.
     */
    public class PromoCodeTask extends AsyncTask<Void, Void, Void> {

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
                OrderSession.load();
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
                    checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    // Fails here when the alpha value is missing or malformed
                    Float.parseFloat(buttonAlpha);
                    checkoutButton.setBackground(DrawableFactory.createRoundedBackground(SubmitOrder.this,tabColor, buttonBorderColor,8));
                    if(buttonAlpha != null && !(buttonAlpha.equalsIgnoreCase("")))
                        ButtonAnimations.applyAlpha(Float.parseFloat(buttonAlpha),
                                Float.parseFloat(buttonAlpha), true, checkoutButton);
                }
            }
            if(orderErrorCode == 0){
                couponInvalid = true;
                submitButton.setEnabled(true);
                if (!tabColor.equalsIgnoreCase("")) {
                    checkoutButton.setTextColor(Color.parseColor(buttonTextColor));
                    // Fails here when the alpha value is missing or malformed
                    Float.parseFloat(buttonAlpha);
                    checkoutButton.setBackground(DrawableFactory.createRoundedBackground(SubmitOrder.this,tabColor, buttonBorderColor,
                            8));
                    if(buttonAlpha != null && !(buttonAlpha.equalsIgnoreCase("")))
                        ButtonAnimations.applyAlpha(Float.parseFloat(buttonAlpha),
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

}
