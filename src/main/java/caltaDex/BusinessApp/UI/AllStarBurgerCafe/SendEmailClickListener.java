/*
 * Sends an activation request with the text in the given input and the SendEmail method; the input
 * is read at click time, not when the listener is built.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.view.View;
import android.widget.EditText;

public class SendEmailClickListener implements View.OnClickListener{
    public final OrderView.OrderValidationTask viewRef;
    public final EditText input;
    public SendEmailClickListener(OrderView.OrderValidationTask orderValidationTask, EditText input) {
        viewRef = orderValidationTask;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        viewRef.orderView.sendActivationRequest(input.getText().toString(), "SendEmail");
    }
}
