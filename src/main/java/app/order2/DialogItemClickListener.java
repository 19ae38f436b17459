/*
 * On any click, dismisses the galleryDialog of the SupportFragment given at construction; the
 * clicked view is not examined.
 */
package app.order2;

import android.view.View;

/**
 * The close icon of the support screen's photo dialog: closes the dialog without taking photos.
 */
public class DialogItemClickListener implements View.OnClickListener {
    public final SupportFragment fragment;

    public DialogItemClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.galleryDialog.dismiss();
    }
}
