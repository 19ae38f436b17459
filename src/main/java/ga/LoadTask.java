/*
 * toValues returns this same ContentValues instance on every call, so entries added to values
 * later show up in what it returns.
 */
package ga;

import android.content.ContentValues;

import shipping.ShippingAction;

/** A shipping address row waiting to be stored by ShippingLoader (ConditionalTaskRunner). */
public class LoadTask implements ShippingAction {
    public final ContentValues values = new ContentValues();

    @Override
    public ContentValues toValues() {
        return values;
    }
}
