/*
 * Opens the image picker for the photo dialog after recording the request type and closing the
 * dialog.
 */
package picker;

import android.content.Intent;
import android.view.View;

/**
 * The gallery choice of the photo dialog: closes the dialog and opens the image picker for
 * result 1.
 */
public class GalleryClickListener implements View.OnClickListener {
    public final ImagePicker picker;
    public final int requestType;

    public GalleryClickListener(ImagePicker picker, int requestType) {
        this.picker = picker;
        this.requestType = requestType;
    }

    @Override
    public void onClick(View v) {
        picker.requestType = requestType;
        if (picker.dialog != null) {
            picker.dialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        picker.start(intent, 1);
    }
}
