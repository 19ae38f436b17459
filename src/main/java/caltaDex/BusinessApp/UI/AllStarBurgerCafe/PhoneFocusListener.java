/*
 * When the alternate phone field loses focus, rewrites an entry with exactly ten digits into the
 * (XXX) XXX-XXXX form and updates the shared autoFormatEnabled flag that the text watcher also
 * reads.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.view.View;

public class PhoneFocusListener implements View.OnFocusChangeListener {
    public final OrderView.OrderValidationTask viewRef;
    public PhoneFocusListener(OrderView.OrderValidationTask orderValidationTask) {
        viewRef = orderValidationTask;
    }
    @Override
    public void onFocusChange(View view, boolean b) {
        if(!b) {
            try {

                String alternatePhone = viewRef.orderView.alternatePhoneField.getText().toString();
                boolean startCon = alternatePhone.contains("(");
                boolean endCon = alternatePhone.contains(")");
                boolean spaceCon = alternatePhone.contains(" ");
                boolean dashCon = alternatePhone.contains("-");
                // Text with all four separators and 14 characters is left alone; anything else is
                // reduced to its digits, e.g. 555.123.4567 becomes 5551234567 and then (555)
                // 123-4567.
                if (!startCon || !endCon || !spaceCon || !dashCon || alternatePhone.length() != 14) {

                    alternatePhone = alternatePhone.replaceAll("[^0-9]", "");
                    if (alternatePhone.length() == 10) {
                        viewRef.orderView.autoFormatEnabled = false;
                        alternatePhone = String.format("(%s) %s-%s", alternatePhone.substring(0, 3), alternatePhone.substring(3, 6), alternatePhone.substring(6, 10)).substring(0, 14);
                        viewRef.orderView.alternatePhoneField.setText(alternatePhone);
                        viewRef.orderView.alternatePhoneField.setSelection(alternatePhone.length());
                    }
                    // Eleven or more digits pass both checks and leave the field unchanged; nine
                    // or fewer turn auto-formatting back on.
                    if (alternatePhone.length() <= 9) {
                        viewRef.orderView. autoFormatEnabled = true;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from reading or formatting puts the error text on the field and
                // gives the field focus again.
                viewRef.orderView.alternatePhoneField.setError(Html.fromHtml("<font color='red'>Phone Number is not existed. Please update it in My Account -> My Profile.</font>"));
                viewRef.orderView.alternatePhoneField.requestFocus();
            }
        }

    }


}
