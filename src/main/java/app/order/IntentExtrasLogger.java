package app.order;

import android.content.Intent;

public final class IntentExtrasLogger
{
    /**
     * Reads four extras and discards them all. Nothing is returned or stored.
     */
    public static void readExtras(Intent paramIntent, String paramString1, String paramString2, String paramString3, String paramString4)
    {
        paramIntent.getStringExtra(paramString1);
        paramIntent.getStringExtra(paramString2);
        paramIntent.getStringExtra(paramString3);
        paramIntent.getStringExtra(paramString4);
    }
}
