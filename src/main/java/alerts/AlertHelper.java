/*
 * Picks the kind of message by walking the context's wrapper chain: a dialog when an activity is
 * found, otherwise a toast. After the dialog is shown, the message view and the OK button get the
 * asset font that typeface maps from the name, if there is one. showAlert and showMessage are only
 * other names for show. The View overloads ignore the view and pass an empty name, so they never
 * change the font.
 */
package alerts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a message in a plain alert dialog with an OK button, or as a toast when the context belongs
 * to no activity. The last argument is the body font
 * name from the page settings ("Arial", "Georgia", ...); an empty or unknown name keeps the default
 * typeface. The framework AlertDialog is used because callers also pass application and base
 * contexts, which carry no AppCompat theme.
 */
public final class AlertHelper {

    public static void show(Context context, String message, String fontName) {
        // Application and service contexts reach no activity, so they get a long toast and no
        // font.
        if (findActivity(context) == null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create();
        // The dialog's views exist only once it is shown, so findViewById and getButton come after
        // show().
        dialog.show();
        Typeface typeface = typeface(context, fontName);
        if (typeface != null) {
            TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
            messageView.setTypeface(typeface);
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setTypeface(typeface);
        }
    }

    public static void showAlert(Context context, String message, String fontName) {
        show(context, message, fontName);
    }

    private static Activity findActivity(Context context) {
        // For example, a ContextThemeWrapper around an activity unwraps once to reach it. An
        // application context unwraps to a base context that is not a ContextWrapper, and the loop
        // ends with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void showMessage(Context context, String message, String fontName) {
        show(context, message, fontName);
    }

    /**
     * A few callers pass their root view instead of a font name; the message is then shown with the
     * default typeface.
     */
    public static void show(Context context, String message, View rootView) {
        show(context, message, "");
    }

    public static void showMessage(Context context, String message, View rootView) {
        show(context, message, "");
    }

    /**
     * The asset font for a font name, with the same names and files the screens use; null for an
     * empty or unknown name. A listed font whose asset is missing throws, as on the screens.
     */
    public static Typeface typeface(Context context, String fontName) {
        String path = null;
        // null returns at once; an empty or unlisted name matches no branch, so path stays null.
        if (fontName == null) {
            return null;
        } else if (fontName.equalsIgnoreCase("Arial")) {
            path = "fonts/arial.ttf";
        } else if (fontName.equalsIgnoreCase("Courier New")) {
            path = "fonts/courier new.ttf";
        } else if (fontName.equalsIgnoreCase("Georgia")) {
            path = "fonts/georgia regular.ttf";
        } else if (fontName.equalsIgnoreCase("Times New Roman")) {
            path = "fonts/times new roman regular.ttf";
        } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
            path = "fonts/Trebuchet MS.ttf";
        } else if (fontName.equalsIgnoreCase("Verdana")) {
            path = "fonts/verdana regular.ttf";
        } else if (fontName.equalsIgnoreCase("Cambria")) {
            path = "fonts/cambria.ttf";
        } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
            path = "fonts/franklin gothic book.ttf";
        }
        if (path == null) {
            return null;
        }
        // A new Typeface is loaded from the assets on every call; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), path);
    }
}
