/*
 * Shows an order's number and one status line. onCreate reads the Orderid extra and starts
 * StatusTask. The task posts an XML GetOrderRequest on a background thread, parses the reply and
 * returns the text of the first ItemState element. onPostExecute then builds the two rows on the
 * UI thread. A null result means the request or the parse failed; an empty string means the reply
 * had no ItemState.
 */
package caltaDex.BusinessApp.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.NodeList;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.PageScreen;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import xml.XmlParser;

/**
 * Track Driver (from My Orders): the order's number and its current state, read from the order
 * details (OrderService GetXml GetOrderDetails, "ItemState" of the order's lines). Extras:
 * Orderid (the order number), FROMWHICHCLASS.
 */
public class TrackMeClass extends Activity {

    /**
     * Set in onCreate before the task starts, then read on the background thread to build the
     * request body.
     */
    public String orderId;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        PageScreen.setUp(this, "Track Driver");
        orderId = getIntent().getStringExtra("Orderid");
        listView = (ListView) findViewById(R.id.pageList);
        listView.setEmptyView(findViewById(R.id.pageEmpty));
        new StatusTask().execute();
    }

    public class StatusTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... unused) {
            try {
                // GenerateId carries the order number and GetAction selects the details reply; the
                // number is concatenated into the XML as it is.
                String request = "<GetOrderRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<GenerateId>" + orderId + "</GenerateId><GetAction>GetOrderDetails</GetAction></GetOrderRequest>";
                HttpClient httpClient = new DefaultHttpClient();
                // The endpoint is the production base URL from the string resources followed by
                // the service path.
                HttpPost post = new HttpPost(getString(R.string.production_url)
                        + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(request, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                // Blocks the background thread until the whole reply body has been read as a
                // string.
                String xml = EntityUtils.toString(httpClient.execute(post).getEntity());
                XmlParser parser = new XmlParser(13);
                NodeList lines = parser.parse(xml).getDocumentElement().getElementsByTagName("ItemState");
                // Only the first ItemState counts. For an order whose lines carry states "Ready"
                // and "Pending", the status shown is "Ready".
                return lines.getLength() == 0 ? "" : lines.item(0).getTextContent();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String state) {
            ArrayList<String> rows = new ArrayList<String>();
            rows.add("Order ID: " + orderId);
            // null shows R.string.error_msg, "" shows "Status: " with nothing after it, and
            // "Ready" shows "Status: Ready".
            rows.add(state == null ? getString(R.string.error_msg) : "Status: " + state);
            listView.setAdapter(new ArrayAdapter<String>(TrackMeClass.this, android.R.layout.simple_list_item_1, rows));
        }
    }
}
