/*
 * Sends the typed text to the Places autocomplete endpoint over a blocking HttpURLConnection and
 * returns each prediction's description in response order. Any exception is printed and ends the
 * call with the descriptions collected so far.
 */
package app.order;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Address suggestions for the typed text from the Google Places autocomplete web service (the
 * "description" of each prediction). Any failure (no network, no key) gives an empty list, so the
 * user simply types the whole address.
 */
public class PlacesApi {

    public ArrayList<String> PlacesAutocomplete(String input) {
        ArrayList<String> results = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            // The input is URL-encoded as UTF-8, so spaces and commas survive; e.g. "12 Main St"
            // is sent as "12+Main+St".
            URL url = new URL("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_API_KEY&input="
                    + URLEncoder.encode(input, "utf8"));
            connection = (HttpURLConnection) url.openConnection();
            // Each limit is 5 seconds, so connecting and each read can wait that long before the
            // timeout exception ends the call.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int read;
            // The body is gathered in 1 KB chunks and decoded only once at the end, so a multibyte
            // character split across two chunks is still decoded whole.
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            JSONArray predictions = new JSONObject(buffer.toString("UTF-8")).getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                // A prediction without "description" throws here, and the list keeps the entries
                // added before it.
                results.add(predictions.getJSONObject(i).getString("description"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return results;
    }
}
