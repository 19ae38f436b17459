/*
 * Keeps the alternate phone field in the (XXX) XXX-XXXX form while the user types, and strips it
 * back to bare digits when the text drops to 13 characters. It shares autoFormatEnabled and
 * pageIndex with the order view: the flag allows one automatic format of a ten-digit entry, and
 * pageIndex carries the cursor across a rewrite. Each setText here runs the watchers again on the
 * new text, so each branch must leave text that the next pass handles or ignores.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

public class PhoneNumberTextWatcher implements TextWatcher {
    public final OrderView.OrderValidationTask viewRef;
    public PhoneNumberTextWatcher(OrderView.OrderValidationTask orderValidationTask) {
        viewRef = orderValidationTask;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {

            String  alternatePhone = viewRef.orderView.alternatePhoneField.getText().toString();
            boolean startCon = alternatePhone.contains("(");
            boolean endCon = alternatePhone.contains(")");
            boolean spaceCon = alternatePhone.contains(" ");
            boolean dashCon = alternatePhone.contains("-");
            // An emptied field re-arms auto-formatting for the next ten digits typed.
            if(alternatePhone.length() == 0) {
                viewRef.orderView.autoFormatEnabled = true;
            }
            // Ten bare digits are formatted once; the flag is cleared first, and the 14-character
            // result matches no branch on the next pass.
            if ((alternatePhone.length() == 10) && !startCon && !endCon && !spaceCon && !dashCon) {

                if (viewRef.orderView.autoFormatEnabled) {
                    viewRef.orderView.autoFormatEnabled = false;
                    alternatePhone = String.format("(%s) %s-%s", alternatePhone.substring(0, 3), alternatePhone.substring(3, 6), alternatePhone.substring(6, 10));
                    viewRef.orderView.alternatePhoneField.setText(alternatePhone);
                    viewRef.orderView.alternatePhoneField.setSelection(alternatePhone.length());
                }
            }
            // Lengths 11 and 12 hold partly punctuated or longer input, e.g. 555-1234567 reduces
            // to ten digits and becomes (555) 123-4567; digits past the tenth are dropped.
            if (alternatePhone.length() > 10 && alternatePhone.length() < 13) {

                alternatePhone = alternatePhone.replaceAll("[^0-9]", "");
                if (alternatePhone.length() == 10) {
                    alternatePhone = String.format("(%s) %s-%s", alternatePhone.substring(0, 3), alternatePhone.substring(3, 6), alternatePhone.substring(6, 10));
                    viewRef.orderView.alternatePhoneField.setText(alternatePhone);
                    viewRef.orderView.alternatePhoneField.setSelection(alternatePhone.length());

                } else if (alternatePhone.length() > 10) {
                    alternatePhone = alternatePhone.substring(0, 10);
                    alternatePhone = String.format("(%s) %s-%s", alternatePhone.substring(0, 3), alternatePhone.substring(3, 6), alternatePhone.substring(6, 10));
                    viewRef.orderView.alternatePhoneField.setText(alternatePhone);
                    viewRef.orderView.alternatePhoneField.setSelection(alternatePhone.length());
                }
            }
            // At 13 characters, as left by deleting one character from a formatted number, the
            // whole text falls back to digits and the cursor moves to the matching digit position.
            if (alternatePhone.length() == 13) {
                int cursorIndex = viewRef.orderView.alternatePhoneField.getSelectionStart();

                // Map the cursor from the formatted text to its position in the digits-only text
                if (cursorIndex >= 10) {
                    // Subtracts the separators ahead of the cursor: four from position 10 on,
                    // three from 6 to 9, one from 1 to 5, so cursor 11 maps to digit index 7.
                    viewRef.orderView.pageIndex = cursorIndex - 4;
                } else if (cursorIndex >= 6 && cursorIndex < 10) {
                    viewRef.orderView.pageIndex = cursorIndex - 3;
                } else if (cursorIndex > 0 && cursorIndex < 6) {
                    viewRef.orderView.pageIndex = cursorIndex - 1;
                } else if (cursorIndex == 0) {
                    viewRef.orderView.pageIndex = cursorIndex;
                }

                // Both paths strip to digits and restore the cursor; only text that still has all
                // four separators re-enables auto-formatting.
                if (startCon && endCon && spaceCon && dashCon) {
                    viewRef.orderView.autoFormatEnabled = true;
                    alternatePhone = alternatePhone.replaceAll("[^0-9]", "");
                    viewRef.orderView.alternatePhoneField.setText(alternatePhone);
                    viewRef.orderView.alternatePhoneField.setSelection(viewRef.orderView.pageIndex);
                } else {
                    alternatePhone = alternatePhone.replaceAll("[^0-9]", "");
                    viewRef.orderView.alternatePhoneField.setText(alternatePhone);
                    viewRef.orderView.alternatePhoneField.setSelection(viewRef.orderView.pageIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            viewRef.orderView.alternatePhoneField.setError(Html.fromHtml("<font color='red'>Phone Number is not existed. Please update it in My Account -> My Profile.</font>"));
            viewRef.orderView.alternatePhoneField.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int in, int in1, int in2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            // Input longer than 14 characters keeps only its first ten digits, formatted; with
            // fewer than ten digits substring throws and the catch shows the error.
            if(charSequence.toString().length() > 14) {
                String  alternatePhone = charSequence.toString().replaceAll("[^0-9]", "").substring(0,10);
                alternatePhone = String.format("(%s) %s-%s", alternatePhone.substring(0,3),alternatePhone.substring(3,6),alternatePhone.substring(6,10));
                viewRef.orderView.alternatePhoneField.setText(alternatePhone);
                viewRef.orderView.alternatePhoneField.setSelection(alternatePhone.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewRef.orderView.alternatePhoneField.setError(Html.fromHtml("<font color='red'>Phone Number is not existed. Please update it in My Account -> My Profile.</font>"));
            viewRef.orderView.alternatePhoneField.requestFocus();
        }
    }

}
