/*
 * Retry button handler for the no-connection dialog shown after a service tap. Once DialogHelper
 * reports a connection, it closes that dialog and stores the tapped row's service id. If the
 * provider chooser does not exist yet, it posts the web page request, collects the ProviderList
 * names into the activity's providerList and wraps them in a dialog with a Cancel button. Provider
 * taps in a dialog built here go to ProviderAlertItemClickListener. While still offline, a tap
 * does nothing.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.os.StrictMode;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import dialogs.DialogHelper;

import xml.XmlParser;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProviderAlertClickListener implements View.OnClickListener {
    /**
     * Gives access to the owning activity and to the inflater for the dialog layout.
     */
    public final ServiceItemClickListener serviceListener;
    /**
     * The service row that was tapped before the connection failed; its serviecid text is read on
     * retry.
     */
    public final View itemView;

    public ProviderAlertClickListener(ServiceItemClickListener serviceListener, View itemView) {
        this.serviceListener = serviceListener;
        this.itemView = itemView;
    }

    @Override
    public void onClick(final View v) {
        if (DialogHelper.isConnected(serviceListener.owner)) {
            DialogHelper.dialog.cancel();
            TextView textView = (TextView) itemView.findViewById(R.id.serviecid);
            serviceListener.owner.selectedServiceId = textView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(serviceListener.owner.context);
            // This check is shared with ServiceItemClickListener. Whichever of the two builds the
            // chooser first, the other reuses it, so provider taps go to the builder's listener.
            if (serviceListener.owner.alertView == null) {
                serviceListener.owner.alertView = serviceListener.layoutInflater.inflate(R.layout.services_alert, null);
                serviceListener.owner.alertListView = (ListView) serviceListener.owner.alertView.findViewById(R.id.listView1);
                XmlParser xmlParser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();

                String reqXml = "<GetWebPageRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<GetAction>WebPageByCompanynameAndPageName</GetAction><WebPage><CompanyName>"
                        + CompanyServices.escapeXml(serviceListener.owner.companyName) + "</CompanyName>"
                        + "<DeviceName>Android</DeviceName><WebPageName>"
                        + CompanyServices.escapeXml(serviceListener.owner.pageName) + "</WebPageName></WebPage></GetWebPageRequest>";

                String url = serviceListener.owner.getString(R.string.production_url) + "Services/WebPageService.svc/json/GetXml?APIKEY=YOUR_WEBPAGE_API_KEY";


                HttpPost httpRequest = new HttpPost(url);
                StringEntity se = null;
                try {
                    se = new StringEntity(reqXml, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                se.setContentType("text/xml");
                httpRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpRequest.setEntity(se);
                try {
                    // execute the above request

                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    // This runs on the main thread inside a click handler. The permitAll policy
                    // just above is what lets the blocking request run there.
                    HttpResponse response = client.execute(httpRequest);

                    String resStr = EntityUtils.toString(response.getEntity());

                    Document document = xmlParser.parse(resStr);
                    Element elementRoot = document.getDocumentElement();

                    // Each child of each ProviderList element is one provider. Only its Name is
                    // kept, in a new map per provider appended to the activity's providerList.
                    NodeList nl = elementRoot.getElementsByTagName("ProviderList");

                    for (int i = 0; i < nl.getLength(); i++) {
                        Element serviceElement = (Element) nl.item(i);
                        NodeList servieNameNodeList = serviceElement.getChildNodes();

                        if (servieNameNodeList.getLength() != 0) {

                            for (int j = 0; j < servieNameNodeList.getLength(); j++) {
                                serviceListener.owner.providerMap = new HashMap<String, String>();
                                Element serviceNameElement = (Element) servieNameNodeList.item(j);
                                serviceListener.owner.providerMap.put("Name", xmlParser.getValue(serviceNameElement, "Name"));
                                serviceListener.owner.providerList.add(serviceListener.owner.providerMap);
                            }
                        }
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    // Resetting alertView means the next attempt inflates and fetches again.
                    // Returning skips show, since alertDialog may not exist yet.
                    serviceListener.owner.alertView = null;
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    serviceListener.owner.alertView = null;
                    return;
                }
                // Name is shown in textView1, the view the provider listeners read as the selected
                // employee name.
                SimpleAdapter adapter = new SimpleAdapter(serviceListener.owner.context, serviceListener.owner.providerList, R.layout.service_alert_items, new String[]{"Name"}, new int[]{R.id.textView1});
                serviceListener.owner.alertListView.setAdapter(adapter);
                serviceListener.owner.alertListView.setOnItemClickListener(new ProviderAlertItemClickListener(this));

                builder.setNegativeButton("Cancel", new ProviderAlertCancelListener(this)).setView(serviceListener.owner.alertView);
                serviceListener.owner.alertDialog = builder.create();
            }
            // Shows either the chooser built just now or the one kept from an earlier tap.
            serviceListener.owner.alertDialog.show();


        }
    }
}
