/*
 * Handles the server reply for one question row. If the reply has a success message, that message
 * is shown and the row is removed from the adapter; otherwise the authorization error is shown. On
 * both paths the image view is enabled and the progress HUD is dismissed.
 */
package app.order;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;

import com.kaopiz.kprogresshud.KProgressHUD;

import alerts.AlertHelper;

import org.json.JSONObject;

public class ResponseCallback implements Response.Listener {
    public ResponseCallback(QuestionsAdapter owner, int position, ImageView imageView, KProgressHUD progressHud) {
        this.owner = owner;
        this.position = position;
        this.imageView = imageView;
        this.progressHud = progressHud;
    }

    public final QuestionsAdapter owner;
    public final int position;
    public final ImageView imageView;
    public final KProgressHUD progressHud;

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            // Only the first entry of Already10Questions.ResponseErrors is read. A missing key or
            // an empty array throws and goes to the catch.
            JSONObject error = json.getJSONObject("Already10Questions").getJSONArray("ResponseErrors").getJSONObject(0);
            String authorizationError = "";
            String successMsg;
            if ((!error.isNull("SuccessMsg")) && (!TextUtils.isEmpty(error.getString("SuccessMsg")))) {
                successMsg = error.getString("SuccessMsg");
            } else {
                successMsg = "";
            }
            if ((!error.isNull("AuthorizationError")) && (!TextUtils.isEmpty(error.getString("AuthorizationError")))) {
                authorizationError = error.getString("AuthorizationError");
            }
            // Success wins: when both messages are set, only SuccessMsg is shown. When neither is
            // set, an alert with empty text is shown.
            if (!successMsg.isEmpty()) {
                AlertHelper.showAlert(this.owner.context, "" + successMsg, this.owner.fontName);
                this.owner.items.remove(this.position);
                this.owner.notifyDataSetChanged();
            } else {
                AlertHelper.showAlert(this.owner.context, "" + authorizationError, this.owner.fontName);
            }
            this.imageView.setEnabled(true);
            this.progressHud.dismiss();
        } catch (Exception e) {
            this.progressHud.dismiss();
            this.imageView.setEnabled(true);
            e.printStackTrace();
        }
    }
}
