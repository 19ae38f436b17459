/*
 * Starts the camera for the photo dialog after recording the request type and creating the media
 * entry the photo is written into.
 */
package picker;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * The camera choice of the photo dialog: closes the dialog and takes a photo into a new media
 * store entry (cameraUri) for result 0.
 */
public class CameraClickListener implements View.OnClickListener {
    public final ImagePicker picker;
    public final int requestType;

    public CameraClickListener(ImagePicker picker, int requestType) {
        this.picker = picker;
        this.requestType = requestType;
    }

    @Override
    public void onClick(View v) {
        // Recorded before launching so the result handling can pass the right type to the
        // callback.
        picker.requestType = requestType;
        if (picker.dialog != null) {
            picker.dialog.dismiss();
        }
        // The empty entry gives the camera somewhere to write; cameraUri is kept because the
        // camera result then points there.
        picker.cameraUri = picker.context.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picker.cameraUri);
        // Request code 0 marks a camera result.
        picker.start(intent, 0);
    }
}
