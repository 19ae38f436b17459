/*
 * Holds one Context for Glide.with; each display call starts a new Glide request into the given
 * view.
 */
package app.order;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a row image from its URL into a view, showing the placeholder until it arrives or when it fails.
 */
public class ImageLoader {

    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void display(String url, int placeholder, ImageView view) {
        // Glide.with(context) ties the request to the lifecycle of that context.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
