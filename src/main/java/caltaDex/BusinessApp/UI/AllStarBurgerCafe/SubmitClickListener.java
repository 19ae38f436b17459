/*
 * Runs when the checkout is submitted and checks, in order, the coupon flag, the promo code field,
 * the connection, the saved order type and whether the entered code needs a user account. Each
 * failing check shows feedback and stops the click. When offline, it opens a connection dialog
 * from DialogHelper whose action button is handled by DialogSubmitListener, which repeats the
 * later checks. A guest using an account-only code gets a dialog whose OK goes to
 * ConfirmOkListener, which submits the order. When every check passes,
 * SubmitOrder.fetchCurrentTimeWithButton continues the checkout.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import app.order.ButtonAnimations;

import caltaDex.BusinessApp.utills.Internet_Service;

import drawables.DrawableFactory;
import dialogs.DialogHelper;
import alerts.AlertHelper;
import validation.FieldValidator;

public class SubmitClickListener implements View.OnClickListener
{
    /**
     * The activity that holds the order, cart, promo and styling state; DialogSubmitListener and
     * ConfirmOkListener reach it through this field.
     */
    public final SubmitOrder submitOrder;

    public SubmitClickListener(SubmitOrder submitOrder)
    {
        this.submitOrder = submitOrder;
    }

    @Override
    public void onClick(View view) {
        // The rest of the handler runs only when couponInvalid is true; when it is false, the
        // click is ignored.
        if (!this.submitOrder.couponInvalid) {
            this.submitOrder.couponInvalid = false;
            return;
        }

        // An empty promo code field gets an error message. If tabColor is set, the checkout button
        // goes back to its normal style; then the discount row is hidden and the click stops.
        if (FieldValidator.getTextLength(this.submitOrder.promoCodeInput) == 0)
        {
            this.submitOrder.promoCodeInput.setError(Html.fromHtml("<font color='red'>Enter Promotion Code</font>"));
            if (!this.submitOrder.tabColor.equalsIgnoreCase(""))
            {
                // The normal style uses buttonTextColor, tabColor and buttonBorderColor, and
                // applies buttonAlpha only when it is non-empty.
                this.submitOrder.checkoutButton.setTextColor(Color.parseColor(this.submitOrder.buttonTextColor));
                // throws if the alpha value is not a number
                if ((this.submitOrder.buttonAlpha != null) && (!this.submitOrder.buttonAlpha.equalsIgnoreCase(""))) {
                    Float.parseFloat(this.submitOrder.buttonAlpha);
                }
                this.submitOrder.checkoutButton.setBackground(DrawableFactory.createNormalBackground(this.submitOrder, this.submitOrder.tabColor, this.submitOrder.buttonBorderColor, 8));
                if ((this.submitOrder.buttonAlpha != null) && (!this.submitOrder.buttonAlpha.equalsIgnoreCase("")))
                {
                    ButtonAnimations.fadeButton(Float.parseFloat(this.submitOrder.buttonAlpha), Float.parseFloat(this.submitOrder.buttonAlpha), true, this.submitOrder.checkoutButton);
                }
            }
            this.submitOrder.discountDetailRow.setVisibility(View.GONE);
            return;
        }

        // Internet_Service.isConnected is a static flag. When it is false, the connection dialog
        // is built and the click ends, leaving the later checks to DialogSubmitListener.
        if (!Internet_Service.isConnected) {
            DialogHelper.createResDialog(this.submitOrder, this.submitOrder.dialogTitle, this.submitOrder.buttonFontStyle, this.submitOrder.tabColor, this.submitOrder.buttonTextColor, this.submitOrder.buttonBorderColor, this.submitOrder.buttonAlpha, this.submitOrder.buttonAccent);
            DialogHelper.actionButton.setOnClickListener(new DialogSubmitListener(this));
            // The key listener returns true for every key, so all keys are consumed; only back has
            // an effect, and it dismisses the dialog.
            DialogHelper.resDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogHelper.resDialog.dismiss();
                    }
                    return true;
                }
            });
            return;
        }

        // The saved order type lives under "ORDERTYPE" in the preference file of the same name.
        // Without it, a one-item cart names that item's CustomOrderTypeName in the alert, a larger
        // cart gets a generic prompt, and an empty cart stops with no message.
        this.submitOrder.orderType2 = this.submitOrder.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null);
        if (this.submitOrder.orderType2 == null)
        {
            if (this.submitOrder.cartItems.size() != 0)
            {
                if (this.submitOrder.cartItems.size() == 1)
                {
                    AlertHelper.showAlert(this.submitOrder, "Please Select Your Order " + this.submitOrder.cartItems.get(0).get("CustomOrderTypeName"), this.submitOrder.dialogTitle);
                    return;
                }
                AlertHelper.showAlert(this.submitOrder, "Please Select At least one Order Type", this.submitOrder.dialogTitle);
                return;
            }
            return;
        }
        try
        {
            // throws if the alpha value is not a number
            if ((this.submitOrder.buttonAlpha != null) && (!this.submitOrder.buttonAlpha.equalsIgnoreCase(""))) {
                Float.parseFloat(this.submitOrder.buttonAlpha);
            }
            // The button first switches to the active green style. The account-required branch
            // below restores the normal style when tabColor is set; the other paths do not restore
            // it here.
            this.submitOrder.checkoutButton.setBackground(DrawableFactory.createActiveBackground(SubmitOrder.currentActivity, "#069545", "#069545", 8));
            this.submitOrder.promoCode = this.submitOrder.promoCodeInput.getText().toString();
            // Only a guest, whose userId is null, has the promo code checked for an account
            // requirement.
            if (this.submitOrder.userId == null)
            {
                int i = 0;
                if (this.submitOrder.promoCodes.size() != 0)
                {
                    // look for the entered promo code among those that need a user account
                    int j = 0;
                    while ((j < this.submitOrder.promoCodes.size()) && ((!this.submitOrder.promoCodes.get(j).get("Requireuseraccount").equalsIgnoreCase("true")) || (!this.submitOrder.promoCodes.get(j).get("PromoCode").equalsIgnoreCase(this.submitOrder.promoCode)))) {
                        j++;
                    }
                    // j stops at the first entry marked Requireuseraccount "true" whose PromoCode
                    // equals the input ignoring case, so a match leaves j below the size. An empty
                    // list or no match keeps i at 0; for example, entries A (false) and B (true)
                    // with the input "b" stop j at 1.
                    if (j < this.submitOrder.promoCodes.size()) {
                        i = 1;
                    }
                }
                if (i == 1)
                {
                    if (!this.submitOrder.tabColor.equalsIgnoreCase(""))
                    {
                        this.submitOrder.checkoutButton.setTextColor(Color.parseColor(this.submitOrder.buttonTextColor));
                        if ((this.submitOrder.buttonAlpha != null) && (!this.submitOrder.buttonAlpha.equalsIgnoreCase(""))) {
                            Float.parseFloat(this.submitOrder.buttonAlpha);
                        }
                        this.submitOrder.checkoutButton.setBackground(DrawableFactory.createNormalBackground(this.submitOrder, this.submitOrder.tabColor, this.submitOrder.buttonBorderColor, 8));
                        if ((this.submitOrder.buttonAlpha != null) && (!this.submitOrder.buttonAlpha.equalsIgnoreCase("")))
                        {
                            // Animating from buttonAlpha to the same value with setFillAfter(true)
                            // holds the button at that opacity once the animation ends; "0.5"
                            // keeps it half transparent.
                            AlphaAnimation localAlphaAnimation = new AlphaAnimation(Float.parseFloat(this.submitOrder.buttonAlpha), Float.parseFloat(this.submitOrder.buttonAlpha));
                            localAlphaAnimation.setFillAfter(true);
                            this.submitOrder.checkoutButton.startAnimation(localAlphaAnimation);
                        }
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(this.submitOrder);
                    alert.setMessage("You need to have user account to use " + this.submitOrder.promoCode + " Coupon. Please login to apply Coupon.");
                    // Back cannot close this dialog, so OK, handled by ConfirmOkListener, is the
                    // only way out, and it submits the order.
                    alert.setCancelable(false);
                    alert.setPositiveButton("OK", new ConfirmOkListener(this));
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    // The buttons only exist after show(), which is why sizing happens after it.
                    Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // Pixels from getDimension divided by density give a dp count, which is
                    // truncated and then read by setTextSize as sp: 42 px at density 3.0 gives 14.
                    negativeButton.setTextSize((int)(this.submitOrder.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / this.submitOrder.getResources().getDisplayMetrics().density));
                    positiveButton.setTextSize((int)(this.submitOrder.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / this.submitOrder.getResources().getDisplayMetrics().density));
                    textView.setTextSize((int)(this.submitOrder.getResources().getDimension(R.dimen.alertdialog_message_text_size) / this.submitOrder.getResources().getDisplayMetrics().density));
                    // dialogTitle is matched as a font name; when it is empty, the default
                    // typeface is kept.
                    if (!this.submitOrder.dialogTitle.equalsIgnoreCase(""))
                    {
                        String fontPath = null;
                        if (this.submitOrder.dialogTitle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (this.submitOrder.dialogTitle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (this.submitOrder.dialogTitle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (this.submitOrder.dialogTitle.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (this.submitOrder.dialogTitle.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (this.submitOrder.dialogTitle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (this.submitOrder.dialogTitle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (this.submitOrder.dialogTitle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        // If the name matches none of the listed fonts, fontPath stays null and
                        // the default typeface is kept.
                        Typeface face = fontPath == null ? null : Typeface.createFromAsset(this.submitOrder.getAssets(), fontPath);
                        negativeButton.setTypeface(face);
                        positiveButton.setTypeface(face);
                        textView.setTypeface(face);
                    }
                    // The order is not submitted here; that happens only when the user presses OK.
                    return;
                }
            }
            // Reached by signed-in users and by guests whose code needs no account.
            this.submitOrder.fetchCurrentTimeWithButton();
        }
        catch (Exception e) {
            // Any exception in the block, such as a NumberFormatException from buttonAlpha, is
            // printed, and the click ends without submitting.
            e.printStackTrace();
        }
    }
}
