/*
 * A plain serializable holder: the constructor fills the size, price and id fields, and the
 * getters read them back, several of them through the same field.
 */
package app.model;

import android.widget.CompoundButton;

import java.io.Serializable;

/**
 * A weighed option picked for a cart item: its size (height, width, weight), the unit it is
 * measured in and its price, with the button that selected it.
 */
public class OptionGroup implements Serializable {
    public String display;
    public String height;
    public String id;
    public String itemId;
    public String measurement;
    public String price;
    public String weight;
    public String width;
    /**
     * Being transient, the button is left out of serialization, so a deserialized copy has
     * selectedButton null.
     */
    public transient CompoundButton selectedButton;
    public String unit;
    /**
     * value, name and optionId are not set by the constructor and stay null until assigned
     * directly.
     */
    public String value;
    public String name;
    public String optionId;

    public OptionGroup(String display, String height, String id, String itemId, String measurement,
                       String price, String weight, String width, CompoundButton selectedButton) {
        this.display = display;
        this.height = height;
        this.id = id;
        this.itemId = itemId;
        this.measurement = measurement;
        // unit starts as a copy of measurement, so getUnit and getWeightUnit both return the
        // constructor's measurement until unit is reassigned.
        this.unit = measurement;
        this.price = price;
        this.weight = weight;
        this.width = width;
        this.selectedButton = selectedButton;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getWeightUnit() {
        return unit;
    }

    /**
     * getVolume and getWeight both return the weight field.
     */
    public String getVolume() {
        return weight;
    }

    public String getWeight() {
        return weight;
    }
}
