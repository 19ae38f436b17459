/*
 * OK-button handler for the network dialog that VerifyButtonClickListener shows when it finds no
 * connection. It reruns that listener's checks on the shared code field. If the network is now
 * available, and the entry is four non-empty characters, the kept verification code is non-empty
 * and an order request is pending, it calls confirmOrder. Any failed check re-enables the verify
 * button and sets an error on the field.
 */
package app.order2;

import android.view.View;

import dialogs.DialogHelper;
import app.order.EditTextHelper;
import validation.FieldValidator;

public class VerifyCodeConfirmListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // If the network is still unavailable, nothing happens: the dialog stays open and the
        // verify button stays disabled from the first click.
        if (DialogHelper.isNetworkAvailable(buttonListener.pageFragment.requireActivity())) {

            // Cancels the network dialog before the checks, so it closes whether or not the code
            // passes.
            DialogHelper.dialog.cancel();
            if (!EditTextHelper.textEquals(buttonListener.input, "")) {
                if (FieldValidator.textLength(buttonListener.input) == 4) {
                    // Only checks that the kept code is non-empty; the entered text is not
                    // compared with it here.
                    if (!buttonListener.pageFragment.verificationCode.equalsIgnoreCase("")) {
                        if (buttonListener.pageFragment.orderRequest != null) {
                            buttonListener.pageFragment.confirmButton.setEnabled(true);
                            // Unlike the first path, this disables the verify button once the
                            // code is sent.
                            buttonListener.pageFragment.verifyButton.setEnabled(false);
                            // Dismisses the code-entry dialog held by the first listener, not the
                            // network dialog.
                            buttonListener.dialog.dismiss();
                            buttonListener.pageFragment.confirmOrder(buttonListener.pageFragment.orderRequest);


                        } else {//Verification Failure code
                            // Every failure branch leaves the field's error set and lets the user
                            // press verify again.
                            buttonListener.pageFragment.verifyButton.setEnabled(true);
                            buttonListener.input.setError("Please Enter Valid Verification Code");
                        }
                    } else {//Verification Failure code
                        buttonListener.pageFragment.verifyButton.setEnabled(true);
                        buttonListener.input.setError("Please Enter Valid Verification Code");
                    }
                } else {//Verification Failure code
                    buttonListener.pageFragment.verifyButton.setEnabled(true);
                    buttonListener.input.setError("Please Enter Valid Verification Code");
                }
            } else {//Verification Failure code
                buttonListener.pageFragment.verifyButton.setEnabled(true);
                buttonListener.input.setError("Please Enter Valid Verification Code");
            }
        }
    }

    public VerifyCodeConfirmListener(VerifyButtonClickListener verifyButtonClickListener) {
        buttonListener=verifyButtonClickListener;
    }
    public final  VerifyButtonClickListener buttonListener;
}
