package app.order2;

import net.ApiCallbacks;
import net.RequestError;

/**
 * Only prints the request error; nothing is shown to the user.
 */
public class SecondErrorPrintListener implements ApiCallbacks.ErrorListener{

    @Override
    public void onError(RequestError error) {

        error.printStackTrace();
    }
}
