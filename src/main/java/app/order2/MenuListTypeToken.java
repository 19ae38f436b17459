package app.order2;

import java.util.ArrayList;
import java.util.HashMap;

import p8.a_2;

/**
 * Carries the generic list-of-maps type so a deserializer can recover it despite erasure; the
 * constructor argument is unused.
 */
public class MenuListTypeToken extends a_2<ArrayList<HashMap<String, String>>> {
    public MenuListTypeToken(OrderTypeFragment orderTypeFragment) {
    }
}
