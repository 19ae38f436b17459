package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.menu.OrderCallback;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderView extends ListActivity implements OrderCallback {
    public static String apiKey;
    public String allowCashPayment;
    public String allowGiftCard;
    public String orderNote;
    public String allowNotes;
    public String closedNotice;
    public String customOrderTypeId;
    public String defaultBillingZip;
    public String couponText;
    public TextView cashLabel;
    public TextView memberNameLabel;
    public EditText commentInput2;
    public TextView statusText;
    public String[] expiryOptions;
    public String userId2;
    public String orderType2;
    public String fontWeight;
    public CountDownTimer countDownTimer = null;
    public boolean isTimerRunning = false;
    public ArrayList<HashMap<String, String>> cardHistory = new ArrayList<HashMap<String, String>>();
    public String cashOnlyFlag = "false";

    public class LoadOrderTask extends AsyncTask<Void, Void, Void> {

        public LoadOrderTask(String value) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... arg0) {

        	return null;
		}
        
        @Override
        public void onPostExecute(Void p) {
        	super.onPostExecute(p);
        	// Only "false" or "true", ignoring case, change apiKey; any other value leaves the
        	// previous static value in place.
        	if (cashOnlyFlag.equalsIgnoreCase("false")) {
        		
                apiKey ="YOUR_CLIENT_ID";
            } else if (cashOnlyFlag.equalsIgnoreCase("true")) {
                apiKey =  couponText;
            }
        	
        	if(orderNote != null && !orderNote.equalsIgnoreCase("")) {
				cashLabel.setText("Note: "+orderNote);
			}
		
			
			// The unbraced if-else pairs the following else with this outer if: non-Delivery
			// orders, including PickUp, show the gift-card note instead.
			if (orderType2.equalsIgnoreCase("Delivery")) 
	        	if(TextUtils.isEmpty(allowCashPayment)){
	        		memberNameLabel.setVisibility(View.GONE);
	        	}else {
	        		memberNameLabel.setVisibility(View.VISIBLE);
	        		memberNameLabel.setText("Delivery Notes: "+allowCashPayment);
	        	}
			else if(TextUtils.isEmpty(allowGiftCard)) {
        		memberNameLabel.setVisibility(View.GONE);
        	}else {
        		memberNameLabel.setVisibility(View.VISIBLE);
        		memberNameLabel.setText("PickUp Notes: "+allowGiftCard);
        	}
			// For PickUp, button visibility is refreshed only when closedNotice is non-empty;
			// every other order type always refreshes.
			if(orderType2.equalsIgnoreCase("PickUp") ) {
				if(!TextUtils.isEmpty(closedNotice)) {
					// The result of this comparison is discarded, so it has no effect; the only
					// action in this branch is the call below.
					customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000");
					updateButtonVisibility(OrderView.this);
				}
			}else {
				 
	    		updateButtonVisibility(OrderView.this);
			}
        	// A new timer starts only when there is card history and none is running; the old one
        	// is cancelled first so two never tick at once.
        	if (cardHistory.size() != 0 && !isTimerRunning) {
        		if (countDownTimer != null) {
        			countDownTimer.cancel();
        		}
        		countDownTimer = null;
        		startOrderTimer();
        	}
        	// Runs on every path, so the progress indicator is dismissed even when no label or
        	// timer changes.
        	AppController.dismissProgress();
		}
    }

}
