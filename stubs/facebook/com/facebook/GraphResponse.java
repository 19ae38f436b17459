/*
 * Stand-in for com.facebook.GraphResponse of the Facebook SDK, which is not on the class path:
 * the second argument of GraphRequest.GraphJSONObjectCallback.onCompleted.
 */
package com.facebook;

public class GraphResponse {
}
