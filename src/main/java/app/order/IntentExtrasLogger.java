/*
 * Reads the four named string extras from the intent in turn and returns nothing.
 */
package app.order;

import android.content.Intent;

public final class IntentExtrasLogger
{
    public static void readExtras(Intent intent, String name1, String name2, String name3, String name4)
    {
        intent.getStringExtra(name1);
        intent.getStringExtra(name2);
        intent.getStringExtra(name3);
        intent.getStringExtra(name4);
    }
}
