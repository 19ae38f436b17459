/*
 * The click listeners set requestType and, for the camera, cameraUri on this object before start
 * launches a source, so those fields carry what the result handling needs. getPath and
 * decodeScaledBitmap each open and close their own resources.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Picks a photo from the gallery or the camera for a screen. The screen shows the choice dialog
 * (camera_btn / gallery_btn with CameraClickListener / GalleryClickListener); the chosen source
 * starts for a result (0: camera into cameraUri, 1: gallery), and the screen's onActivityResult
 * decodes the image with getPath and decodeScaledBitmap and hands it to callback.onImagePicked
 * with requestType.
 */
public class ImagePicker {

    /** The screen that receives the picked image. */
    public interface PickerCallback {
        void onImagePicked(int type, String fileName, Bitmap bitmap, Uri uri);
    }

    public final Activity activity;
    public final Context context;
    public final PickerCallback callback;
    /** True when callback is the fragment whose onActivityResult receives the pick. */
    public final boolean fromFragment;
    /**
     * Written by the click listeners before each launch and read when the result arrives.
     */
    public int requestType;
    public Uri cameraUri;
    public File imageDirectory;
    public AlertDialog dialog;

    public ImagePicker(Activity activity, PickerCallback callback, boolean fromFragment) {
        this.activity = activity;
        // Content resolver calls go through the activity as its context.
        this.context = activity;
        this.callback = callback;
        this.fromFragment = fromFragment;
    }

    /** Starts a source for its result, from the fragment when the fragment handles the result. */
    public void start(Intent intent, int requestCode) {
        // Both the flag and a Fragment callback are needed; otherwise the activity starts the
        // source and receives the result.
        if (fromFragment && callback instanceof Fragment) {
            ((Fragment) callback).startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The file path of a picked image; a document without one gives its URI path. */
    public String getPath(Uri uri) {
        Cursor cursor = null;
        try {
            // Asks the content provider for the DATA column, which holds a file path when the
            // provider has one.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 for a missing column, and a null value falls through to
                // the URI path as well.
                if (column >= 0 && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached on any failure or when no path was found, so a path is always returned for a URI
        // that has one.
        return uri.getPath();
    }

    /**
     * The image at the URI, scaled down by a power of two until it fits maxWidth x maxHeight (either
     * way round); null when it cannot be read.
     */
    public Bitmap decodeScaledBitmap(String uriString, float maxWidth, float maxHeight) {
        Uri uri = Uri.parse(uriString);
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This first pass reads only the image size, decoding no pixels.
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            // Comparing long side with long side and short with short makes the limits hold in
            // either orientation.
            float longSide = Math.max(maxWidth, maxHeight);
            float shortSide = Math.min(maxWidth, maxHeight);
            int sample = 1;
            // Picks the largest power of two that keeps both sides at or above the limits, e.g.
            // 4000x3000 with 800x600: 2 gives 2000x1500, 4 gives 1000x750, 8 gives 500 < 800, so 4
            // is used; an image already below the limits stays at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= longSide
                    && Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= shortSide) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Any failure, from opening the stream to decoding, returns null.
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the bitmap to the file as JPEG; a failure is only logged. */
    public void saveBitmap(File file, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
