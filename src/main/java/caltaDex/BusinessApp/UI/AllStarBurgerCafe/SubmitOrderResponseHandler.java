/*
 * Handles the server reply to a promo-code request by reading the ResponseErrors array under
 * Already10Questions. A success message alone refreshes the order summary. An authorization error
 * alone marks the coupon invalid, restores the checkout button style, re-enables submit and shows
 * the error. AppController is told the request finished on both the normal and the exception path.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;

import drawables.DrawableFactory;

import alerts.AlertHelper;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrderResponseHandler implements Response.Listener {
    public final SubmitOrder.PromoCodeTask orderRef;

    public SubmitOrderResponseHandler(SubmitOrder.PromoCodeTask promoCodeTask) {
        this.orderRef = promoCodeTask;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject res = (JSONObject) response;
        try {
            JSONObject responsejObj = res.getJSONObject("Already10Questions");
            JSONArray respArr = responsejObj.getJSONArray("ResponseErrors");
            if (respArr.length() != 0) {
                String message1 = "";
                String message = "";
                // Each element overwrites both messages, so only the last element decides; e.g.
                // [{SuccessMsg:ok},{AuthorizationError:bad}] ends with message "bad" and message1
                // empty.
                for (int i = 0; i < respArr.length(); i++) {
                    JSONObject msgObj = respArr.getJSONObject(i);
                    if (!msgObj.isNull("SuccessMsg") && !TextUtils.isEmpty(msgObj.getString("SuccessMsg"))) {
                        message1 = msgObj.getString("SuccessMsg");
                    }else {
                        message1="";
                    }
                    if (!msgObj.isNull("AuthorizationError") && !TextUtils.isEmpty(msgObj.getString("AuthorizationError"))) {
                        message = msgObj.getString("AuthorizationError");
                    }else {
                        message ="";
                    }
                }
                // When both messages or neither is set, nothing happens beyond finishing the
                // request; an empty array skips this block too.
                if (message.equalsIgnoreCase("") && !message1.equalsIgnoreCase("")) {
                    orderRef.submitOrder.refreshOrderSummary();
                } else if (!message.equalsIgnoreCase("") && message1.equalsIgnoreCase("")) {
                    orderRef.submitOrder.couponInvalid = true;
                    // Restyling runs only for a non-empty tabColor; buttonTextColor is parsed
                    // without an emptiness check, so an empty or unreadable value throws into the
                    // catch.
                    if (!orderRef.submitOrder.tabColor.equalsIgnoreCase("")) {
                        orderRef.submitOrder.checkoutButton.setTextColor(Color.parseColor(orderRef.submitOrder.buttonTextColor));
                        // Parsed only for its check: a malformed alpha aborts the restyling here
                        if (orderRef.submitOrder.buttonAlpha != null && !orderRef.submitOrder.buttonAlpha.equalsIgnoreCase("")) {
                            Float.parseFloat(orderRef.submitOrder.buttonAlpha);
                        }
                        orderRef.submitOrder.checkoutButton.setBackground(DrawableFactory.createRoundedBackground(orderRef.submitOrder, orderRef.submitOrder.tabColor, orderRef.submitOrder.buttonBorderColor, 8));
                        if (orderRef.submitOrder.buttonAlpha != null && !orderRef.submitOrder.buttonAlpha.equalsIgnoreCase("")) {
                            AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(orderRef.submitOrder.buttonAlpha), Float.parseFloat(orderRef.submitOrder.buttonAlpha));
                            animation.setFillAfter(true);
                            orderRef.submitOrder.checkoutButton.startAnimation(animation);
                        }
                    }
                    // Submit is re-enabled and the alert shown whether or not the restyle ran.
                    orderRef.submitOrder.submitButton.setEnabled(true);
                    AlertHelper.showAlert(orderRef.submitOrder, message, orderRef.submitOrder.dialogTitle);
                }
            }
            AppController.onRequestFinished();
        } catch (Exception e) {
            // A missing key, a failed cast or a failed color parse ends here and still releases
            // the request.
            e.printStackTrace();
            AppController.onRequestFinished();
        }
    }
}
