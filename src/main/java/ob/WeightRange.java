/*
 * All five fields are strings; nothing here parses, compares or orders the weights.
 */
package ob;

/** One shipping weight band: from minWeight minUnit to maxWeight maxUnit costs charge. */
public class WeightRange {
    public String minWeight;
    public String minUnit;
    public String maxWeight;
    public String maxUnit;
    public String charge;
}
