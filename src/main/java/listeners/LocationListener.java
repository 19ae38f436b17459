/*
 * The response is untyped, so implementers cast it to the type they expect.
 */
package listeners;

/** Told when a location step has finished, with its result (LocationUpdateCallback2). */
public interface LocationListener {
    void onResponse(Object response);
}
