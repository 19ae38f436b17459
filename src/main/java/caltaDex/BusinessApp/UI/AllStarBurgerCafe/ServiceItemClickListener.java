/*
 * Handles a tap on a row of the services list. With the connectivity flag set, it stores the row's
 * service id in the owning activity and shows the provider chooser, building it on first use from
 * the ProviderList names in the web page reply. Taps in that chooser go to
 * EmployeeItemClickListener. Offline, it shows DialogHelper's retry dialog, whose retry button
 * runs the same build through ProviderAlertClickListener. All state lives in the owner's public
 * fields, which are shared with the other listeners.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import dialogs.DialogHelper;

import xml.XmlParser;

import caltaDex.BusinessApp.utills.Internet_Service;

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

public class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The activity whose fields hold the selection, the provider list and the dialog across taps.
     */
    public final CompanyServices owner;
    /**
     * Inflates services_alert, the chooser dialog's layout.
     */
    public final LayoutInflater layoutInflater;

    public ServiceItemClickListener(CompanyServices owner, LayoutInflater layoutInflater) {
        this.owner = owner;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, final View itemView, int arg2, long arg3) {
        if (Internet_Service.isConnected) {
            TextView textView = (TextView) itemView.findViewById(R.id.serviecid);
            // The id is read when a provider is chosen and passed to EmployeeSearchTask, then on
            // to the schedule request.
            owner.selectedServiceId = textView.getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            // The dialog view, provider list and dialog are built on the first tap whose request
            // succeeds; later taps reuse them, so providers are fetched once per activity.
            if (owner.alertView == null) {
                owner.alertView = layoutInflater.inflate(R.layout.services_alert, null);
                owner.alertListView = (ListView) owner.alertView.findViewById(R.id.listView1);
                XmlParser xmlParser = new XmlParser(13);
                HttpClient client = new DefaultHttpClient();

                String reqXml = "<GetWebPageRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<GetAction>WebPageByCompanynameAndPageName</GetAction><WebPage><CompanyName>"
                        + CompanyServices.escapeXml(owner.companyName) + "</CompanyName>"
                        + "<DeviceName>Android</DeviceName><WebPageName>"
                        + CompanyServices.escapeXml(owner.pageName) + "</WebPageName></WebPage></GetWebPageRequest>";

                String url = owner.getString(R.string.production_url) + "Services/WebPageService.svc/json/GetXml?APIKEY=YOUR_WEBPAGE_API_KEY";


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
                    // Click handlers run on the main thread. The permitAll policy set just above
                    // lets this blocking request run there instead of failing with
                    // NetworkOnMainThreadException, and the UI waits for the reply.
                    HttpResponse response = client.execute(httpRequest);

                    String resStr = EntityUtils.toString(response.getEntity());

                    Document document = xmlParser.parse(resStr);
                    Element elementRoot = document.getDocumentElement();

                    // The children of each ProviderList element are the providers. Each is cast to
                    // Element, and only its Name is kept.
                    NodeList nl = elementRoot.getElementsByTagName("ProviderList");

                    for (int i = 0; i < nl.getLength(); i++) {
                        Element serviceElement = (Element) nl.item(i);
                        NodeList servieNameNodeList = serviceElement.getChildNodes();

                        if (servieNameNodeList.getLength() != 0) {

                            for (int j = 0; j < servieNameNodeList.getLength(); j++) {
                                // A new map is made for each provider because providerList keeps a
                                // reference to each one.
                                owner.providerMap = new HashMap<String, String>();
                                Element serviceNameElement = (Element) servieNameNodeList.item(j);
                                owner.providerMap.put("Name", xmlParser.getValue(serviceNameElement, "Name"));
                                owner.providerList.add(owner.providerMap);
                            }
                        }
                    }

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    // Returning before show matters because on a first attempt alertDialog has not
                    // been created yet.
                    owner.alertView = null;
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    owner.alertView = null;
                    return;
                }
                // Shows each provider's Name in textView1, which EmployeeItemClickListener reads
                // as the selected employee name.
                SimpleAdapter adapter = new SimpleAdapter(owner.context, owner.providerList, R.layout.service_alert_items, new String[]{"Name"}, new int[]{R.id.textView1});
                owner.alertListView.setAdapter(adapter);
                owner.alertListView.setOnItemClickListener(new EmployeeItemClickListener(this));

                // Cancel only cancels the dialog. It stays in owner.alertDialog and is shown again
                // on the next tap.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setView(owner.alertView);
                owner.alertDialog = builder.create();
            }
            owner.alertDialog.show();
        } else {
            // Offline, DialogHelper shows its retry dialog in this page's button styling.
            DialogHelper.show(owner, owner.bodyFont,
                    owner.buttonFont, owner.buttonColor, owner.buttonTextColor,
                    owner.buttonShadowColor, owner.buttonOpacity,
                    owner.buttonHighlightColor);
            // The tapped row view is passed on so the retry can still read its service id.
            DialogHelper.retryButton.setOnClickListener(new ProviderAlertClickListener(this, itemView));
            // Returning true consumes every key while the retry dialog is open; back only
            // dismisses it.
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogHelper.dialog.dismiss();
                    }
                    return true;
                }
            });

        }
    }
}
