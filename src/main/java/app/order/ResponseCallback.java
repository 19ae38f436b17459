package app.order;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;

import com.kaopiz.kprogresshud.KProgressHUD;

import alerts.AlertHelper;

import org.json.JSONObject;

public class ResponseCallback implements Response.Listener {
    public ResponseCallback(QuestionsAdapter paramAdapter, int paramInt, ImageView paramImageView, KProgressHUD paramHud) {
        this.owner = paramAdapter;
        this.position = paramInt;
        this.imageView = paramImageView;
        this.progressHud = paramHud;
    }

    public final QuestionsAdapter owner;
    public final int position;
    public final ImageView imageView;
    public final KProgressHUD progressHud;

    @Override
    public void onResponse(Object paramObject) {
        JSONObject localJSONObject1 = (JSONObject) paramObject;
        try {
            // Only the first entry of Already10Questions.ResponseErrors is read. A missing key or
            // empty array lands in the catch below.
            paramObject = localJSONObject1.getJSONObject("Already10Questions").getJSONArray("ResponseErrors").getJSONObject(0);
            String str2 = "";
            String str1;
            if ((!((JSONObject) paramObject).isNull("SuccessMsg")) && (!TextUtils.isEmpty(((JSONObject) paramObject).getString("SuccessMsg")))) {
                str1 = ((JSONObject) paramObject).getString("SuccessMsg");
            } else {
                str1 = "";
            }
            if ((!((JSONObject) paramObject).isNull("AuthorizationError")) && (!TextUtils.isEmpty(((JSONObject) paramObject).getString("AuthorizationError")))) {
                str2 = ((JSONObject) paramObject).getString("AuthorizationError");
            }
            // A success message takes priority. Only then is the row at position removed, so the
            // position must still match items.
            if (!str1.isEmpty()) {
                AlertHelper.showAlert(this.owner.context, "" + str1, this.owner.fontName);
                this.owner.items.remove(this.position);
                this.owner.notifyDataSetChanged();
            } else {
                // Without a success message, the AuthorizationError text is shown, or an empty
                // alert if there is none.
                AlertHelper.showAlert(this.owner.context, "" + str2, this.owner.fontName);
            }
            // The image is re-enabled on every path, including the catch, so the control does not
            // stay locked after a request.
            this.imageView.setEnabled(true);
            this.progressHud.dismiss();
        } catch (Exception localException) {
            this.progressHud.dismiss();
            this.imageView.setEnabled(true);
            localException.printStackTrace();
        }
    }
}
