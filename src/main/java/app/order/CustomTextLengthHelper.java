package app.order;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;

/**
 * Provides a small shared text-length calculation.
 */
public final class CustomTextLengthHelper {
    /**
     * Untrimmed length, so spaces count, unlike TextLengthHelper.
     */
    public static int textLength(CustomAutoCompleteTextView field) {
        return field.getText().toString().length();
    }
}
