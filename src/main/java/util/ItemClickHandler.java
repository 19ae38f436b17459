/*
 * Single-method callback, so a lambda can implement it.
 */
package util;

/**
 * Receives a tap on an AddressItemAdapter row: the row's key and its position.
 */
public interface ItemClickHandler {
    void handle(String key, int position);
}
