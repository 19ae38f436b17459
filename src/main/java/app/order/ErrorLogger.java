package app.order;

import network.ApiCallbacks;
import network.RequestError;

public class ErrorLogger implements ApiCallbacks.ErrorListener {
   /**
    * The screen argument is not kept; errors are only printed.
    */
   public ErrorLogger(PageListActivity screen) {
   }

   @Override
   public void onError(RequestError requestError) {
      requestError.printStackTrace();
   }
}
