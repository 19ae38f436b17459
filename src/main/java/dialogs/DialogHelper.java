/*
 * show builds the dialog, shows it at once, and only then styles the message and the Retry button.
 * It finally writes that one dialog into all seven dialog fields and that one button into all ten
 * button fields, replacing whatever an earlier call left there. Every other show, setup and create
 * method forwards its eight arguments unchanged to show, and every check method forwards to
 * isOnline. A null or empty style string leaves that part of the dialog at the platform default.
 */
package dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import alerts.AlertHelper;
import drawables.DrawableFactory;

/**
 * The shared "no internet connection" dialog. Every show method takes the page styles (body font,
 * button font, button colour, button text colour, button shadow colour, button opacity, button
 * highlight colour), builds one dialog with a Retry button and publishes both in the static fields
 * below. Callers then attach their own click listener to the button (it does not close the
 * dialog by itself) and a key listener to the dialog; the retry handler checks the connection
 * with one of the check methods and cancels the dialog. The callers read the dialog and the button
 * under several names, so every name below holds the same dialog or the same button.
 */
public final class DialogHelper {

    /**
     * Static, so each call to show replaces the dialog held here; an earlier dialog that is still
     * showing can no longer be reached through these fields.
     */
    public static AlertDialog dialog;
    public static AlertDialog csend;
    public static AlertDialog alertDialog;
    public static AlertDialog confirmDialog;
    public static AlertDialog resDialog;
    public static AlertDialog progressDialog;
    public static AlertDialog inputView;

    public static Button retryButton;
    public static Button okButton;
    public static Button tryAgainButton;
    public static Button confirmButton;
    public static Button button;
    public static Button actionButton;
    public static Button positiveButton;
    public static Button submitButton;
    public static Button signInButton;
    public static Button dialogView;

    public static void show(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                            String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        // Retry is added with a null listener so that getButton has a button for the caller to
        // attach its own listener to.
        AlertDialog created = new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("Retry", null)
                .create();
        // Back and outside taps do nothing here; the callers' key listeners decide what back does.
        created.setCancelable(false);
        created.setCanceledOnTouchOutside(false);
        // Showing must come before getButton and findViewById below, because the dialog's views
        // are created only when it is first shown.
        created.show();

        Button retry = created.getButton(AlertDialog.BUTTON_POSITIVE);
        Typeface bodyTypeface = AlertHelper.typeface(context, bodyFont);
        // A null typeface leaves the message in its default font.
        if (bodyTypeface != null) {
            TextView message = (TextView) created.findViewById(android.R.id.message);
            message.setTypeface(bodyTypeface);
        }
        Typeface buttonTypeface = AlertHelper.typeface(context, buttonFont);
        if (buttonTypeface != null) {
            retry.setTypeface(buttonTypeface);
        }
        if (!isEmpty(buttonColor)) {
            // The shadow falls back to the button colour. For example, buttonColor "#FF0000" with
            // an empty shadow uses "#FF0000" for both.
            String shadow = isEmpty(buttonShadowColor) ? buttonColor : buttonShadowColor;
            StateListDrawable background = new StateListDrawable();
            if (!isEmpty(buttonHighlightColor)) {
                // The pressed state goes in first because a StateListDrawable uses the first state
                // that matches. The empty state set below matches everything, so adding it first
                // would hide the pressed look.
                background.addState(new int[]{android.R.attr.state_pressed},
                        DrawableFactory.createPressedBackground(context, buttonColor, buttonHighlightColor, 8));
            }
            background.addState(new int[]{}, DrawableFactory.buttonBackground(context, buttonColor, shadow, 8));
            retry.setBackground(background);
        }
        if (!isEmpty(buttonTextColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse.
            retry.setTextColor(Color.parseColor(buttonTextColor));
        }
        if (!isEmpty(buttonOpacity)) {
            // View alpha runs from 0 to 1, so "0.5" makes the button half transparent. Text that
            // is not a number throws NumberFormatException.
            retry.setAlpha(Float.parseFloat(buttonOpacity));
        }

        // The fields are set only after styling, so callers that read them after show returns get
        // the styled dialog, already showing.
        dialog = created;
        csend = created;
        alertDialog = created;
        confirmDialog = created;
        resDialog = created;
        progressDialog = created;
        inputView = created;

        // Every button field below refers to the same Retry button.
        retryButton = retry;
        okButton = retry;
        tryAgainButton = retry;
        confirmButton = retry;
        button = retry;
        actionButton = retry;
        positiveButton = retry;
        submitButton = retry;
        signInButton = retry;
        dialogView = retry;
    }

    /**
     * This method and each show, setup and create method below pass their arguments unchanged to
     * show, so all of them produce the same dialog.
     */
    public static void showDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                  String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void showConfirm(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                   String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void showNoConnectionDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                              String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void showNoInternet(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                      String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void showNoInternetDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                            String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void showNoInternetPopup(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                           String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void showOfflineDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                         String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void showPreferencesDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                             String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void showStyledDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                        String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void setupAddressDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                          String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void setupDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                   String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static void createResDialog(Context context, String bodyFont, String buttonFont, String buttonColor, String buttonTextColor,
                                       String buttonShadowColor, String buttonOpacity, String buttonHighlightColor) {
        show(context, bodyFont, buttonFont, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
    }

    public static AlertDialog getDialog() {
        // Returns null until show has run at least once.
        return dialog;
    }

    /**
     * True while the device has a connected network. The retry buttons call this (under the names
     * below) before they close the dialog and repeat their request.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, and the method returns false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        // This method and every check method below return isOnline's answer unchanged.
        return isOnline(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    public static boolean checkConnection(Context context) {
        return isOnline(context);
    }

    public static boolean isReady(Context context) {
        return isOnline(context);
    }

    public static boolean canShow(Context context) {
        return isOnline(context);
    }

    public static boolean isActive(Context context) {
        return isOnline(context);
    }

    public static boolean canProceed(Context context) {
        return isOnline(context);
    }

    public static boolean isActivityValid(Context context) {
        return isOnline(context);
    }

    public static boolean checkSignedIn(Context context) {
        return isOnline(context);
    }

    public static boolean isValid(Context context) {
        return isOnline(context);
    }

    public static boolean isInputValid(Context context) {
        return isOnline(context);
    }

    public static boolean validateFields(Context context) {
        return isOnline(context);
    }

    private static boolean isEmpty(String value) {
        // Both null and "" count as empty, but a string holding a single space does not.
        return value == null || value.equalsIgnoreCase("");
    }
}
