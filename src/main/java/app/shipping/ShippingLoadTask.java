/*
 * Runs loader.rows() on AsyncTask's background thread and, back on the main thread, passes the
 * list to ShippingLoader.answer with the loader's callback.
 */
package app.shipping;

import android.os.AsyncTask;

import java.util.List;

import shipping.ShippingLoader;

/** Reads the stored shipping addresses off the main thread and hands them to the loader's callback. */
public class ShippingLoadTask extends AsyncTask<Void, Void, List<ShippingAddress>> {
    public final ShippingLoader loader;

    public ShippingLoadTask(ShippingLoader loader) {
        this.loader = loader;
    }

    @Override
    protected List<ShippingAddress> doInBackground(Void... params) {
        // Runs on a background thread; nothing here may touch views.
        return loader.rows();
    }

    @Override
    protected void onPostExecute(List<ShippingAddress> rows) {
        ShippingLoader.answer(loader.callback, rows);
    }
}
