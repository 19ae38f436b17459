/*
 * Builds each page on demand as a center-cropped ImageView, adds it to the container and returns
 * that view as the page key. isViewFromObject compares the key by identity, and destroyItem
 * removes the view from the container.
 */
package app.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** HomeFragment3's banner pages: one image per slider entry, loaded from its "Path". */
public class ImagePagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final ArrayList<HashMap<String, String>> images;

    public ImagePagerAdapter(Activity activity, ArrayList<HashMap<String, String>> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The count is read live from the list, so whoever changes the list must call
        // notifyDataSetChanged.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not reused: every call builds a new view, and destroyItem drops it when the
        // ViewPager releases the page.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.bumptech.glide.Glide.with(activity).load(images.get(position).get("Path")).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
