/*
 * Serves as both the InputFilter and the focus listener of one EditText. filter checks each edit
 * against the upper bound only, and processField, run when focus leaves the field, checks the full
 * range. min and max may be given in either order, because both checks use Math.min and Math.max.
 */
package input;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

/**
 * The range check of an order type's numbered text box (e.g. seat or room "from - to"): as an input
 * filter it refuses typed text that can no longer lie in the range, and on leaving the field (or
 * through processField) a number outside the range is cleared with an error.
 */
public class RangeInputFilter implements InputFilter, View.OnFocusChangeListener {

    public final int min;
    public final int max;

    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the text as it would read after the edit: the kept head, the inserted text,
        // then the kept tail. For dest "1", inserting "5" at the end gives "15".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Returning null accepts the edit unchanged, and returning "" drops the typed text.
            // Deleting everything leaves an empty result, which is allowed.
            return null;
        }
        try {
            // A prefix may still grow into the range, so only a value already above it is refused.
            return Integer.parseInt(result) <= Math.max(min, max) ? null : "";
        } catch (NumberFormatException e) {
            // Non-digits, a lone "-" and numbers beyond the int range do not parse, so the edit is
            // refused.
            return "";
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && view instanceof EditText) {
            processField((EditText) view);
        }
    }

    public void processField(EditText field) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        try {
            int value = Integer.parseInt(text);
            // Example with min 1 and max 20: "15" stays, while "0" or "25" is cleared.
            if (value >= Math.min(min, max) && value <= Math.max(min, max)) {
                return;
            }
        } catch (NumberFormatException e) {
            // cleared below
        }
        field.setText("");
        // The message shows min and max in the order they were given, not sorted.
        field.setError("Please enter a number from " + min + " to " + max);
    }
}
