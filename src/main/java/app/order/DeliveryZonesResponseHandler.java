/*
 * Parses the "GetDeliveryZones" array from a Volley JSON response into a DeliveryZoneChecker and
 * copies the delivery time, fee, minimum order and amount into OrderSession. For a signed-in user
 * it then starts the first-order promotion check. An empty array sets the time to "0" and the fee
 * to null, while the other two values keep what the checker already held.
 */
package app.order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryZonesResponseHandler implements com.android.volley.Response.Listener {

    public final MenuExpandableAdapter.DeliveryZoneChecker state;

    @Override
    public void onResponse(Object response) {

        JSONObject obj = (JSONObject) response;
        JSONArray jsonMainNode;
        int lengthJsonArr;

        try {
            // A missing array key throws JSONException, which is printed below and skips both the
            // session copy and the promotion check.
            jsonMainNode = obj.getJSONArray("GetDeliveryZones");
            lengthJsonArr = jsonMainNode.length();
            if (lengthJsonArr == 0) {

                state.deliveryTime = "0";
                state.deliveryFee = null;

            } else {
                // Each entry overwrites the previous one, so with two zones the second zone's
                // values are the ones kept.
                for (int i = 0; i < lengthJsonArr; i++) {
                    //Get JSONObject from JSON Array node

                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                    /*****Set values to local properties ****/

                    // DeliveryTime

                    state.deliveryTime = jsonChildNode.getString("DeliveryTime");

                    // Delivery Fee
                    state.deliveryFee = jsonChildNode.getString("DeliveryFee");

                    // Minimum Order
                    state.minimumOrder = jsonChildNode.getString("MinimumOrder");

                    // CertainAmount
                    state.certainAmount = jsonChildNode.getString("CertainAmount");
                }
            }

            // Publish the zone values to the order session
            setOrderSessionProps();

            // The first-order promotion is checked only for a signed-in user.
            if (state.userId() != null) {


                // The fee passed here is null when no zones were returned.
                state.checkFirstTimeOrderPromotion(state.locationId, state.userId(), state.deliveryFee, state.activity);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    public DeliveryZonesResponseHandler(MenuExpandableAdapter.DeliveryZoneChecker state) {
        this.state = state;
    }

    /**
     * Must run after the checker fields are filled, since it copies them as they stand.
     */
    private void setOrderSessionProps() {
        OrderSession.deliveryTime = state.deliveryTime;
        OrderSession.deliveryFee = state.deliveryFee;
        OrderSession.minimumOrder = state.minimumOrder;
        OrderSession.certainAmount = state.certainAmount;
    }
}
