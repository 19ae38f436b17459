/*
 * One listener may serve many requests: onResponse tells them apart only by tag, and onError not
 * at all.
 */
package network;

import org.json.JSONObject;

/**
 * Receives the reply of an ApiRequest or ApiRequest2 call: the reply object together with the tag
 * the caller sent, or onError when the request failed.
 */
public interface ResponseListener {

    void onResponse(JSONObject response, String tag);

    void onError();
}
