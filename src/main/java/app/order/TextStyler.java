/*
 * Sets the heading's text size and secondary colour and the button's primary colour; colours are
 * packed ints.
 */
package app.order;

import android.widget.Button;
import android.widget.TextView;

public final class TextStyler
{
    public static void applyStyle(TextView head, float size, Button clearSearchTxt, int primary, int secondary)
    {
        head.setTextSize(size);
        clearSearchTxt.setTextColor(primary);
        head.setTextColor(secondary);
    }
}
