/*
 * Logs the stack trace of a failed Volley request and takes no other action; the activity passed
 * to the constructor is not kept.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;

public class ErrorPrinter2 implements Response.ErrorListener
{
    public ErrorPrinter2(FoodOrderingCategeryItemDetailsLonestar activity)
    {

    }
    @Override
    public void onErrorResponse(VolleyError error)
    {
        error.printStackTrace();
    }
}
