/*
 * Sends an activation request by text message with the typed input, unless DigitCounter reports
 * zero for the alternate phone field, in which case it marks the field and shows an alert instead.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.view.View;
import android.widget.EditText;

import app.order.DigitCounter;

import alerts.AlertHelper;

public class TextMessageClickListener implements View.OnClickListener {
    public final OrderView.OrderValidationTask viewRef;
    public final EditText input;
    public TextMessageClickListener(OrderView.OrderValidationTask orderValidationTask, EditText input) {

        viewRef = orderValidationTask;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Clearing focus first runs the field's focus-change listener, if one is set, before the
        // digits are counted.
        viewRef.orderView.alternatePhoneField.clearFocus();
        int alternatephone = DigitCounter.count(viewRef.orderView.alternatePhoneField, "[^0-9]", "");
        if (alternatephone == 0) {
            viewRef.orderView.alternatePhoneField.setError(Html.fromHtml("<font color='red'>Phone Number is not existed. Please update it in My Account -> My Profile.</font>"));
            AlertHelper.showAlert(viewRef.orderView, "Phone Number is not existed. Please update it in My Account -> My Profile.",viewRef.orderView.fontStyle);
        }else {
            viewRef.orderView.sendActivationRequest(input.getText().toString(), "TextMessage");

        }
    }
}
