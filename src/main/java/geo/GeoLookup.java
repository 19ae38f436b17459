/*
 * Resolves coordinates to address parts off the main thread and reports them through the caller's
 * Handler. A new Thread asks the Geocoder for at most one result and joins all its address lines
 * with commas into the full address. It puts the first line and the locality fields into a Bundle,
 * then always sends message 1 with that Bundle, even after a failure. lookupAddress and
 * getAddressFromLocation only forward to lookup.
 */
package geo;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * Turns a latitude and longitude into a street address on a background thread and hands it to the
 * given handler as message 1 with "address", "localaddress", "city", "state", "zipcode" and
 * "country". When no address is found, "address" holds "Unable to get address for this lat-long.",
 * the text the handlers test for.
 */
public class GeoLookup {

    public static void lookup(final double latitude, final double longitude, final Context context, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                String result = null;
                try {
                    // getFromLocation blocks on a lookup and can throw IOException, which is why
                    // it runs on this thread and is caught below.
                    List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        StringBuilder text = new StringBuilder();
                        // Line indexes run from 0 to getMaxAddressLineIndex inclusive. Lines "1
                        // Main St" and "Springfield" give "1 Main St, Springfield". With no lines
                        // the index is -1 and nothing is added.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            if (i > 0) text.append(", ");
                            text.append(address.getAddressLine(i));
                        }
                        result = text.toString();
                        bundle.putString("localaddress", address.getAddressLine(0));
                        bundle.putString("city", address.getLocality());
                        bundle.putString("state", address.getAdminArea());
                        bundle.putString("zipcode", address.getPostalCode());
                        bundle.putString("country", address.getCountryName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Covers no result, a thrown exception and an empty joined text alike. Only
                // "address" gets the fallback, so the other keys are absent in those cases.
                if (result == null || result.isEmpty()) {
                    result = "Unable to get address for this lat-long.";
                }
                bundle.putString("address", result);
                // Message.obtain binds the message to handler, so sendToTarget delivers it on the
                // thread that handler belongs to.
                Message message = Message.obtain(handler, 1);
                message.setData(bundle);
                message.sendToTarget();
            }
        }.start();
    }

    public static void lookupAddress(double latitude, double longitude, Context context, Handler handler) {
        lookup(latitude, longitude, context, handler);
    }

    public static void getAddressFromLocation(double latitude, double longitude, Context context, Handler handler) {
        lookup(latitude, longitude, context, handler);
    }
}
