package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stands in for the KProgressHUD library (com.kaopiz:kprogresshud), which no Maven repository
 * serves. It has only the members the app calls, and the HUD is a plain indeterminate
 * android.app.ProgressDialog.
 */
public class KProgressHUD {

    /** The app uses only the spinning wheel. */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private final ProgressDialog mProgressDialog;

    public KProgressHUD(Context context) {
        mContext = context;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(true);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // The style argument is never read, so every HUD is the platform's spinner dialog, whereas
        // the library builds its own spinning view for SPIN_INDETERMINATE.
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mProgressDialog.setCancelable(isCancellable);
        mProgressDialog.setOnCancelListener(null);
        return this;
    }

    /** How far the screen behind the HUD is darkened, from 0 (not at all) to 1 (black). */
    public KProgressHUD setDimAmount(float dimAmount) {
        mProgressDialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    /** The dialog's spinner turns at the platform's speed, so the scale is not used. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            mProgressDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mProgressDialog.isShowing();
    }

    /** Like the library, it leaves the dialog alone once its activity is finishing. */
    public void dismiss() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
