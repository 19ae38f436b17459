/*
 * Serves two separate uses. As a Volley error listener it dismisses the progress HUD, if one was
 * given and is showing, and prints the error. Its static textEquals compares a view's current text
 * with a string.
 */
package app.menu;

import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * The failed GetMenuDetailsByTypeAndId request of MenuItemsAdapter4: closes the progress HUD. Also the
 * text-equals test its callers use.
 */
public class StringUtil implements Response.ErrorListener {

    public final MenuItemsAdapter4 adapter;
    public final KProgressHUD progressDialog;

    public StringUtil(MenuItemsAdapter4 adapter, KProgressHUD progressDialog) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        error.printStackTrace();
    }

    /** True when the view's text equals the value, ignoring case. */
    public static boolean textEquals(TextView view, String value) {
        // A null value gives false, since equalsIgnoreCase(null) returns false.
        return view.getText().toString().equalsIgnoreCase(value);
    }
}
