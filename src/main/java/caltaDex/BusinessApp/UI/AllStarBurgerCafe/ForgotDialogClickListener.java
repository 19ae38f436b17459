/*
 * Builds and shows the password-reset dialog once DialogHelper reports a connection, first closing
 * DialogHelper's own dialog. It inflates the forgot_pass layout and stores the dialog and its
 * email field on the shared login screen. It styles the buttons and field from that screen's font,
 * colour and alpha settings and copies any text from the login email field. Finally it attaches
 * touch and click listeners that take this object, so each of them reaches the same screen and the
 * same dialog through outer.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.order.ButtonAnimations;
import app.order.ButtonBackgroundHelper;
import app.order.EditTextHelper;

import dialogs.DialogHelper;

public class ForgotDialogClickListener implements android.view.View.OnClickListener {
    public final UserLogin.ForgotPasswordClickListener outer;

    public ForgotDialogClickListener(UserLogin.ForgotPasswordClickListener forgot) {
        outer = forgot;
    }
    @Override public void onClick(View v) {
        // With no connection the click does nothing, and no dialog is built.
        if (DialogHelper.isConnected(outer.userLogin)) {
            // DialogHelper's static dialog must already exist here, because it is cancelled before
            // the reset dialog replaces it on screen.
            DialogHelper.dialog.cancel();
            // Each click creates a fresh Dialog and overwrites forgotDialog, so the cancel
            // listeners, which read that field, close the newest one.
            outer.userLogin.forgotDialog = new Dialog(outer.userLogin);
            outer.userLogin.forgotDialog.setContentView(R.layout.forgot_pass);
            outer.userLogin.forgotDialog.setTitle("Email to Reset Password: ");
            outer.userLogin.forgotDialog.setCancelable(true);

            // The field is kept on the login screen because the OK, retry and task code read the
            // email from there rather than from this dialog.
            outer.userLogin.forgotEmail = (EditText) outer.userLogin.forgotDialog
                    .findViewById(R.id.forgotemail);

            final Button ok = (Button) outer.userLogin.forgotDialog.findViewById(R.id.ok);
            final Button cancel = (Button) outer.userLogin.forgotDialog
                    .findViewById(R.id.cancel);
            // A font name not in this list leaves buttonFontPath with its earlier value; while
            // that is empty, the default typeface is used.
            if (!outer.userLogin.buttonFontName.equalsIgnoreCase("")) {
                // Names are compared case-insensitively, so "arial" and "ARIAL" both select
                // fonts/arial.ttf.
                if (outer.userLogin.buttonFontName.equalsIgnoreCase("Arial"))
                    outer.userLogin.buttonFontPath = "fonts/arial.ttf";
                else if (outer.userLogin.buttonFontName.equalsIgnoreCase("Courier New"))
                    outer.userLogin.buttonFontPath = "fonts/courier new.ttf";
                else if (outer.userLogin.buttonFontName.equalsIgnoreCase("Georgia"))
                    outer.userLogin.buttonFontPath = "fonts/georgia regular.ttf";
                else if (outer.userLogin.buttonFontName.equalsIgnoreCase("Times New Roman"))
                    outer.userLogin.buttonFontPath = "fonts/times new roman regular.ttf";
                else if (outer.userLogin.buttonFontName.equalsIgnoreCase("Trebuchet MS"))
                    outer.userLogin.buttonFontPath = "fonts/Trebuchet MS.ttf";
                else if (outer.userLogin.buttonFontName.equalsIgnoreCase("Verdana"))
                    outer.userLogin.buttonFontPath = "fonts/verdana regular.ttf";
                else if (outer.userLogin.buttonFontName.equalsIgnoreCase("Cambria"))
                    outer.userLogin.buttonFontPath = "fonts/cambria.ttf";
                else if (outer.userLogin.buttonFontName.equalsIgnoreCase("Franklin Gothic Book"))
                    outer.userLogin.buttonFontPath = "fonts/franklin gothic book.ttf";

                // The typeface is stored in the shared buttonTypeface field as well as set on both
                // buttons, and it is loaded from the app's assets by path. buttonFontPath must not
                // be null here, because isEmpty is called on it.
                outer.userLogin.buttonTypeface = outer.userLogin.buttonFontPath.isEmpty() ? null : Typeface.createFromAsset(outer.userLogin.getAssets(), outer.userLogin.buttonFontPath);

                ok.setTypeface(outer.userLogin.buttonTypeface);
                cancel.setTypeface(outer.userLogin.buttonTypeface);
            }

            // Uses the same name-to-asset table as the buttons but writes textFontPath and styles
            // only the email field.
            if (!outer.userLogin.textFontName.equalsIgnoreCase("")) {
                if (outer.userLogin.textFontName.equalsIgnoreCase("Arial"))
                    outer.userLogin.textFontPath = "fonts/arial.ttf";
                else if (outer.userLogin.textFontName.equalsIgnoreCase("Courier New"))
                    outer.userLogin.textFontPath = "fonts/courier new.ttf";
                else if (outer.userLogin.textFontName.equalsIgnoreCase("Georgia"))
                    outer.userLogin.textFontPath = "fonts/georgia regular.ttf";
                else if (outer.userLogin.textFontName.equalsIgnoreCase("Times New Roman"))
                    outer.userLogin.textFontPath = "fonts/times new roman regular.ttf";
                else if (outer.userLogin.textFontName.equalsIgnoreCase("Trebuchet MS"))
                    outer.userLogin.textFontPath = "fonts/Trebuchet MS.ttf";
                else if (outer.userLogin.textFontName.equalsIgnoreCase("Verdana"))
                    outer.userLogin.textFontPath = "fonts/verdana regular.ttf";
                else if (outer.userLogin.textFontName.equalsIgnoreCase("Cambria"))
                    outer.userLogin.textFontPath = "fonts/cambria.ttf";
                else if (outer.userLogin.textFontName.equalsIgnoreCase("Franklin Gothic Book"))
                    outer.userLogin.textFontPath = "fonts/franklin gothic book.ttf";

                outer.userLogin.textTypeface = outer.userLogin.textFontPath.isEmpty() ? null : Typeface.createFromAsset(outer.userLogin.getAssets(), outer.userLogin.textFontPath);

                outer.userLogin.forgotEmail.setTypeface(outer.userLogin.textTypeface);
            }

            // With an empty theme colour, the buttons keep the backgrounds from the layout, and no
            // alpha is applied.
            if (!outer.userLogin.themeColor.equalsIgnoreCase("")) {
                ButtonBackgroundHelper.applyBackground(outer.userLogin.buttonAlpha, outer.userLogin, outer.userLogin.themeColor, outer.userLogin.secondaryColor, 8, ok);
                ButtonBackgroundHelper.applyBackground(outer.userLogin.buttonAlpha, outer.userLogin, outer.userLogin.themeColor, outer.userLogin.secondaryColor, 8, cancel);

                if (outer.userLogin.buttonAlpha != null && !outer.userLogin.buttonAlpha.equalsIgnoreCase("")) {
                    // Start and end alpha are the same parsed value, so the fade only fixes the
                    // opacity; "0.7" gives 70 percent on both buttons.
                    ButtonAnimations.fadeButton(Float.parseFloat(outer.userLogin.buttonAlpha), Float.parseFloat(outer.userLogin.buttonAlpha), true, ok);

                    ButtonAnimations.fadeButton(Float.parseFloat(outer.userLogin.buttonAlpha), Float.parseFloat(outer.userLogin.buttonAlpha), true, cancel);
                }
            }

            // The touch listeners get this object and the button, and restyle it on press and
            // release with the same settings used above.
            ok.setOnTouchListener(new ResetOkTouchListener(this, ok));

            cancel.setOnTouchListener(new ResetCancelTouchListener(this, cancel));

            if (!outer.userLogin.buttonTextColor.equalsIgnoreCase("")) {
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException on an unrecognised string.
                ok.setTextColor(Color.parseColor(outer.userLogin.buttonTextColor));
                cancel.setTextColor(Color.parseColor(outer.userLogin.buttonTextColor));
            }

            if (!outer.userLogin.themeColor.equalsIgnoreCase("")) {
                // Outlines the email field with a 2-pixel theme-coloured stroke, corner radius 4
                // and a transparent fill.
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.TRANSPARENT);
                gd.setCornerRadius(4);
                int startColor = Color.parseColor(outer.userLogin.themeColor);
                gd.setStroke(2, startColor);
                outer.userLogin.forgotEmail.setBackgroundDrawable(gd);
            }


            // Copies whatever the user already typed as the login email, so it need not be typed
            // again.
            if (!EditTextHelper.textEquals(outer.userLogin.loginEmail, "")) {
                outer.userLogin.forgotEmail.setText(outer.userLogin.loginEmail.getText().toString());
            }

            // Click listeners coexist with the touch listeners because those return false and
            // leave the click to be delivered.
            cancel.setOnClickListener(new ResetCancelClickListener(this));

            ok.setOnClickListener(new ResetOkClickListener(this));

            outer.userLogin.forgotDialog.show();

        }
    }
}
