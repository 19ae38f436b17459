/*
 * A plain holder with public string fields and no methods; every field is null until a caller
 * assigns it, and nothing here converts the numbers.
 */
package app.model;

/**
 * One weight or size offered for an item on the item screen (GetItemShippingInfoList row): its
 * label, measures, unit and price.
 */
public class WeightOption {
    public String display;
    public String height;
    public String id;
    public String itemId;
    public String measurement;
    public String price;
    public String weight;
    public String width;
}
