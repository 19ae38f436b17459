/*
 * Adds nothing to AutoCompleteTextView; it exists so layouts can name this class.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The address line 1 field of the address popups (id DZoneLine1): an AutoCompleteTextView that
 * the layouts name by this class and that shows address suggestions.
 */
public class CustomAutoCompleteTextView extends AutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this (Context, AttributeSet) constructor, so the layouts naming this
     * class need it.
     */
    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
