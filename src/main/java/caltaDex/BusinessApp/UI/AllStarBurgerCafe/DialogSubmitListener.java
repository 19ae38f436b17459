/*
 * Handles the action button of the connection dialog that SubmitClickListener opens when it finds
 * no internet connection. When DialogHelper.checkConnection passes, the dialog is cancelled and
 * SubmitClickListener's later checkout checks are repeated on the shared SubmitOrder. First a
 * saved order type must exist. Then, for a guest, an entered promo code that needs a user account
 * opens a dialog whose OK is handled by DialogOkListener; otherwise the order moves on through
 * fetchCurrentTimeWithButton. Any exception in these steps is printed and ends the click.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import drawables.DrawableFactory;
import dialogs.DialogHelper;
import alerts.AlertHelper;

public class DialogSubmitListener implements View.OnClickListener
{
    /**
     * The listener that opened the connection dialog; all order state is reached through its
     * submitOrder.
     */
    public final SubmitClickListener clickListener;

    public DialogSubmitListener(SubmitClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view)
    {
        // If the connection check fails, the click has no further effect here and resDialog is not
        // cancelled.
        if (DialogHelper.checkConnection(this.clickListener.submitOrder))
        {
            DialogHelper.resDialog.cancel();

            // The order type comes from the "ORDERTYPE" preference file and key, and null means
            // none was saved. In that case a one-item cart names that item's CustomOrderTypeName
            // in the alert, a larger cart gets a general alert, and an empty cart returns with no
            // message.
            this.clickListener.submitOrder.orderType2 = this.clickListener.submitOrder
                    .getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null);
            if (this.clickListener.submitOrder.orderType2 == null) {
                if (this.clickListener.submitOrder.cartItems.size() != 0) {
                    if (this.clickListener.submitOrder.cartItems.size() == 1) {
                        AlertHelper.showAlert(this.clickListener.submitOrder, "Please Select Your Order " + this.clickListener.submitOrder.cartItems.get(0).get("CustomOrderTypeName"), this.clickListener.submitOrder.dialogTitle);
                        return;
                    }
                    AlertHelper.showAlert(this.clickListener.submitOrder, "Please Select At least one Order Type", this.clickListener.submitOrder.dialogTitle);
                    return;
                }
                return;
            }
            try
            {
                // throws if the alpha value is not a number
                if ((this.clickListener.submitOrder.buttonAlpha != null) && (!this.clickListener.submitOrder.buttonAlpha.equalsIgnoreCase(""))) {
                    Float.parseFloat(this.clickListener.submitOrder.buttonAlpha);
                }
                // The checkout button is switched to the active green style before the promo code
                // is checked, and this handler does not switch it back on any later path.
                this.clickListener.submitOrder.checkoutButton.setBackground(DrawableFactory.createActiveBackground(SubmitOrder.currentActivity, "#069545", "#069545", 8));
                this.clickListener.submitOrder.promoCode = this.clickListener.submitOrder.promoCodeInput.getText().toString();
                // The account check applies only to guests, whose userId is null; a signed-in user
                // goes straight to fetchCurrentTimeWithButton.
                if (this.clickListener.submitOrder.userId == null)
                {
                    int i = 0;
                    if (this.clickListener.submitOrder.promoCodes.size() != 0)
                    {
                        // look for the entered promo code among those that need a user account
                        int j;
                        for (j = 0; (j < this.clickListener.submitOrder.promoCodes.size()) && ((!this.clickListener.submitOrder.promoCodes.get(j).get("Requireuseraccount").equalsIgnoreCase("true")) || (!this.clickListener.submitOrder.promoCodes.get(j).get("PromoCode").equalsIgnoreCase(this.clickListener.submitOrder.promoCode))); j++) {}
                        // j stops at the first entry whose Requireuseraccount is "true" and whose
                        // PromoCode equals the input ignoring case, so j below the size means a
                        // match. For example, with entries SAVE5 (false) and SAVE10 (true) and the
                        // input "save10", j ends at 1 and i becomes 1.
                        if (j < this.clickListener.submitOrder.promoCodes.size()) {
                            i = 1;
                        }
                    }
                    if (i == 1)
                    {
                        AlertDialog.Builder alert = new AlertDialog.Builder(this.clickListener.submitOrder);

                        alert.setMessage("You need to have user account to use " + this.clickListener.submitOrder.promoCode + " Coupon. Please login to apply Coupon.");
                        // Back and outside touches cannot close this dialog; its only button is
                        // OK, which submits the order through DialogOkListener.
                        alert.setCancelable(false);

                        alert.setPositiveButton("OK", new DialogOkListener(this));

                        AlertDialog alertDialog = alert.create();
                        alertDialog.show();
                        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                        // The buttons are read after show(), because they are only created then.
                        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        // getDimension returns pixels, so dividing by density gives a dp figure,
                        // which is truncated to int and passed to setTextSize as sp; 24 px at
                        // density 1.5 gives 16.
                        negativeButton.setTextSize((int)(this.clickListener.submitOrder.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / this.clickListener.submitOrder.getResources().getDisplayMetrics().density));
                        positiveButton.setTextSize((int)(this.clickListener.submitOrder.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / this.clickListener.submitOrder.getResources().getDisplayMetrics().density));
                        textView.setTextSize((int)(this.clickListener.submitOrder.getResources().getDimension(R.dimen.alertdialog_message_text_size) / this.clickListener.submitOrder.getResources().getDisplayMetrics().density));
                        // dialogTitle is matched here as a font name; an empty value keeps the
                        // default typeface and ends the click.
                        if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase(""))
                        {
                            return;
                        }
                        String fontPath = null;
                        if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (this.clickListener.submitOrder.dialogTitle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        // A name outside the listed fonts leaves fontPath null, and the default typeface is used.
                        Typeface face = fontPath == null ? null : Typeface.createFromAsset(this.clickListener.submitOrder.getAssets(), fontPath);
                        negativeButton.setTypeface(face);
                        positiveButton.setTypeface(face);
                        textView.setTypeface(face);
                        return;
                    }
                }

                // Reached when the user is signed in, or when the entered code needs no account.
                this.clickListener.submitOrder.fetchCurrentTimeWithButton();
            }
            catch(Exception e){
                // Any failure above, such as a non-numeric buttonAlpha, is only printed, and the
                // checkout button keeps whatever style it had at that point.
                e.printStackTrace();
            }
        }
    }
}
