/*
 * Volley error handler that only prints the error's stack trace; it ignores the screen passed to
 * its constructor.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogger implements Response.ErrorListener {
   public ErrorLogger(PageListActivity screen) {
   }

   @Override
   public void onErrorResponse(VolleyError requestError) {
      requestError.printStackTrace();
   }
}
