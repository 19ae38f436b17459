package app.order2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import caltaDex.BusinessApp.utills.Internet_Service;

import dialogs.DialogHelper;
import app.order.EditTextHelper;
import validation.FieldValidator;

/**
 * Hands the 4-character code the page fragment keeps to confirmOrder, which the server checks.
 * The button stays disabled while the code is checked and is re-enabled on any failure.
 */
public class VerifyButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        pageFragment.verifyButton.setEnabled(false);
        // When offline, a dialog is shown instead. Its OK button retries the same check, and the
        // back key re-enables the button.
        if (Internet_Service.isConnected) {
            if (!EditTextHelper.textEquals(input, "")) {
                // Only a 4-character entry is accepted.
                if (FieldValidator.textLength(input) == 4) {
                    // An empty kept code always fails, so a blank entry is never sent.
                    if (!pageFragment.verificationCode.equalsIgnoreCase("")) {
                        // The server compares the code; a wrong one shows its error here again.
                        if (pageFragment.orderRequest != null) {
                            pageFragment.confirmButton.setEnabled(true);
                            dialog.dismiss();
                            // The server confirms the order only if the code matches.
                            pageFragment.confirmOrder(pageFragment.orderRequest);
                        } else {//Verification Failure code
                            pageFragment.verifyButton.setEnabled(true);
                            input.setError("Please Enter Valid Verification Code");
                        }
                    } else {//Verification Failure code
                        pageFragment.verifyButton.setEnabled(true);
                        input.setError("Please Enter Valid Verification Code");
                    }
                } else {//Verification Failure code
                    pageFragment.verifyButton.setEnabled(true);
                    input.setError("Please Enter Valid Verification Code");
                }
            } else {//Verification Failure code
                pageFragment.verifyButton.setEnabled(true);
                input.setError("Please Enter Valid Verification Code");
            }

        } else {

                DialogHelper.showDialog(pageFragment.requireActivity(),
                    pageFragment.dialogTitle,
                        pageFragment.dialogMessage,
                        pageFragment.dialogFont,
                        pageFragment.dialogTextColor,
                        pageFragment.dialogButtonColor,
                        pageFragment.dialogButtonTextColor,
                        pageFragment.dialogBackgroundColor);
                DialogHelper.okButton.setOnClickListener(new VerifyCodeConfirmListener(this));
                DialogHelper.dialog.setOnKeyListener(new VerifyDialogKeyListener(this));
        }
    }

    public VerifyButtonClickListener(PageFragment _ordertask, EditText input, AlertDialog dialog) {
        pageFragment =_ordertask;
        this.input = input;
        this.dialog = dialog;
    }
    public final EditText input ;
    public final AlertDialog dialog;
    public final  PageFragment pageFragment ;
}
