package geo;

/** The name some location tasks use for GeoLookup: lookup(latitude, longitude, context, handler). */
public class ReverseGeocoder extends GeoLookup {
}
