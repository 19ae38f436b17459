/*
 * Shows an error screen and reports crashes to a web service. onCreate installs a process-wide
 * uncaught-exception handler that relaunches this same activity with the stack trace and exception
 * class name as extras, then exits the process, so the new launch carries the report. On creation,
 * the activity reads those extras and gathers package version and device details. Unless the
 * device looks like an emulator, or the exception name is missing or is NullPointerException, it
 * posts them as XML in a blocking call. The back image and the back button both send the user to
 * CustomApp_Home, adding the stored user details when the saved sign-in value is Usertrue.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ExceptionClass extends Activity {

    /**
     * Filled from the STACK_TRACE extra; null when the activity is opened without a crash report.
     */
    public String stacktrace;
    /**
     * Holds Class.toString() of the thrown type, for example "class
     * java.lang.NullPointerException", which is the exact form compared before reporting.
     */
    public String exceptionname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first, so any later uncaught throwable on any thread in the process, including
        // one in the rest of this method, is routed to a fresh instance of this screen.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                throwable.printStackTrace();
                Intent intent = new Intent(ExceptionClass.this, ExceptionClass.class);
                StringWriter stringWriter = new StringWriter();
                // Printing into a StringWriter captures the full trace, including causes, as a
                // single string for the extra.
                throwable.printStackTrace(new PrintWriter(stringWriter));

                intent.putExtra("STACK_TRACE", stringWriter.toString());

                intent.putExtra("EXCEPTION_NAME", throwable.getClass()
                        .toString());

                // The report intent is sent before the process is ended with status 2.
                startActivity(intent);
                System.exit(2);// Quits the entire App
            }
        });

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exception_layout);
        // All StrictMode thread checks are lifted so that the blocking HTTP post below may run on
        // the thread that calls onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Intent intent = getIntent();
        this.stacktrace = intent.getStringExtra("STACK_TRACE");
        this.exceptionname = intent.getStringExtra("EXCEPTION_NAME");
        String classname=intent.getStringExtra("EXCEPTION_CLASSNAME");
        String packageName = this.getApplicationContext()
                .getPackageName();

        String versionName = "";
        PackageInfo pInfo = null;

        PackageManager manager = this.getPackageManager();
        // If the lookup fails, versionName stays empty and the report is still sent without it.
        try {
            pInfo = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {

        }
        // Starts false and becomes true when any one Build field (product, manufacturer, brand,
        // device, model, hardware or fingerprint) matches one of the listed emulator markers.
        boolean inEmulator = false;

        String buildHardware = android.os.Build.HARDWARE;
        String phoneModel = android.os.Build.MODEL;
        String androidVersion = android.os.Build.VERSION.RELEASE;

        // Exceptions from emulators are not reported
        if ((android.os.Build.PRODUCT.contains("sdk")
                || android.os.Build.PRODUCT.contains("Andy")
                || android.os.Build.PRODUCT.contains("ttVM_Hdragon")
                || android.os.Build.PRODUCT.contains("google_sdk")
                || android.os.Build.PRODUCT.contains("Droid4X")
                || android.os.Build.PRODUCT.contains("nox")
                || android.os.Build.PRODUCT.contains("sdk_x86")
                || android.os.Build.PRODUCT.contains("sdk_google")
                || android.os.Build.PRODUCT.contains("vbox86p"))
                ||
                (android.os.Build.MANUFACTURER.equals("unknown")
                        || android.os.Build.MANUFACTURER.equals("Genymotion")
                        || android.os.Build.MANUFACTURER.contains("Andy")
                        || android.os.Build.MANUFACTURER.contains("MIT")
                        || android.os.Build.MANUFACTURER.contains("nox")
                        || android.os.Build.MANUFACTURER.contains("TiantianVM"))
                ||
                (android.os.Build.BRAND.equals("generic")
                        || android.os.Build.BRAND.equals("generic_x86")
                        || android.os.Build.BRAND.equals("TTVM")
                        || android.os.Build.BRAND.contains("Andy"))
                ||
                (android.os.Build.DEVICE.contains("generic")
                        || android.os.Build.DEVICE.contains("generic_x86")
                        || android.os.Build.DEVICE.contains("Andy")
                        || android.os.Build.DEVICE.contains("ttVM_Hdragon")
                        || android.os.Build.DEVICE.contains("Droid4X")
                        || android.os.Build.DEVICE.contains("nox")
                        || android.os.Build.DEVICE.contains("generic_x86_64")
                        || android.os.Build.DEVICE.contains("vbox86p"))
                ||
                (android.os.Build.MODEL.equals("sdk")
                        || android.os.Build.MODEL.equals("google_sdk")
                        || android.os.Build.MODEL.contains("Droid4X")
                        || android.os.Build.MODEL.contains("TiantianVM")
                        || android.os.Build.MODEL.contains("Andy")
                        || android.os.Build.MODEL.equals("Android SDK built for x86_64")
                        || android.os.Build.MODEL.equals("Android SDK built for x86"))
                ||
                (android.os.Build.HARDWARE.equals("goldfish")
                        || android.os.Build.HARDWARE.equals("vbox86")
                        || android.os.Build.HARDWARE.contains("nox")
                        || android.os.Build.HARDWARE.contains("ttVM_x86"))
                ||
                (android.os.Build.FINGERPRINT.contains("generic/sdk/generic")
                        || android.os.Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
                        || android.os.Build.FINGERPRINT.contains("Andy")
                        || android.os.Build.FINGERPRINT.contains("ttVM_Hdragon")
                        || android.os.Build.FINGERPRINT.contains("generic_x86_64")
                        || android.os.Build.FINGERPRINT.contains("generic/google_sdk/generic")
                        || android.os.Build.FINGERPRINT.contains("vbox86p")
                        || android.os.Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")
                )


                ) {
            inEmulator = true;
        }

        if (!inEmulator) {
            // Reporting also needs a non-empty exception name. NullPointerException is skipped
            // only by an exact string match on the Class.toString() form, so any other class name
            // is still sent.
            if (this.exceptionname != null && !this.exceptionname.equalsIgnoreCase("") && !exceptionname.equalsIgnoreCase("class java.lang.NullPointerException")) {
                try {
                    // The exception name and stack trace are escaped before going into the XML
                    // body. The PageName text joins package, version, model and release with only
                    // the labels between them, for example com.example:1.0MODEL:X1Version Code:14.
                    String inputXML = "<PostExceptionMessageRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>InsertExceptionInfo</InsertAction><exceptionMessage><ErrorDescription>" + escapeXml(this.exceptionname) + "</ErrorDescription><PageName>" + packageName + ":"+ versionName + "MODEL:" +phoneModel + "Version Code:" + androidVersion+ "</PageName><PlatForms>Android</PlatForms><StackTrace>" + escapeXml(this.stacktrace) + "</StackTrace></exceptionMessage></PostExceptionMessageRequest>";

                    HttpClient httpClient = new DefaultHttpClient();
                    String prod_urlString = getString(R.string.production_url);
                    // The service path is appended directly to the production_url string resource,
                    // the same base that other screens use.
                    String restURL = prod_urlString+"ExceptionMessageService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
                    HttpPost postRequest = new HttpPost(restURL);
                    StringEntity input = new StringEntity(inputXML, org.apache.http.protocol.HTTP.UTF_8);
                    input.setContentType("text/xml");
                    postRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    postRequest.setEntity(input);
                    HttpResponse response = httpClient.execute(postRequest);


                    if (response.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {


                    } else {


                    }
                } catch (Exception e) {
                    // A failure to send is printed and ignored, so the error screen is still
                    // shown.
                    e.printStackTrace();
                }
            }
        }

        // The back image leads to CustomApp_Home, never back to the screen that crashed.
        ImageView back = (ImageView) findViewById(R.id.tbackbtn);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String signval = "";
                Intent i;
                // The signinval value from Signindetails decides the extras. Emptrue, or any other
                // value, opens home with none. Usertrue copies six stored user fields from
                // SigninUserdetails, each defaulting to an empty string.
                SharedPreferences prefs = getSharedPreferences("Signindetails", MODE_PRIVATE);
                signval = prefs.getString("signinval", "");
                if (signval.equalsIgnoreCase("Emptrue")) {
                    i = new Intent(getApplicationContext(), CustomApp_Home.class);
                } else if (signval.equalsIgnoreCase("Usertrue")) {
                    SharedPreferences sigindetails;
                    sigindetails = getSharedPreferences("SigninUserdetails", MODE_PRIVATE);
                    i = new Intent(getApplicationContext(), CustomApp_Home.class);
                    i.putExtra("UserId", sigindetails.getString("UserId", ""));
                    i.putExtra("FirstName", sigindetails.getString("FirstName", ""));
                    i.putExtra("LastName", sigindetails.getString("LastName", ""));
                    i.putExtra("UserEmail", sigindetails.getString("UserEmail", ""));
                    i.putExtra("RoleName", sigindetails.getString("RoleName", ""));
                    i.putExtra("AddressId", sigindetails.getString("AddressId", ""));
                    startActivity(i);
                    // Returns after its own startActivity so that the shared call below does not
                    // launch home a second time.
                    return;

                } else {
                    i = new Intent(getApplicationContext(), CustomApp_Home.class);
                }
                startActivity(i);
            }
        });
    }

    // Escapes a value for use as XML text; null stays null.
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Passes every touch straight to the default dispatch, unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first. The home screen is then started with
        // the same sign-in rules as the back image.
        super.onBackPressed();
        String signval = "";
        Intent i;
        SharedPreferences prefs = getSharedPreferences("Signindetails", MODE_PRIVATE);
        signval = prefs.getString("signinval", "");
        if (signval.equalsIgnoreCase("Emptrue")) {
            i = new Intent(getApplicationContext(), CustomApp_Home.class);
        } else if (signval.equalsIgnoreCase("Usertrue")) {
            SharedPreferences sigindetails;
            sigindetails = getSharedPreferences("SigninUserdetails", MODE_PRIVATE);
            i = new Intent(getApplicationContext(), CustomApp_Home.class);
            i.putExtra("UserId", sigindetails.getString("UserId", ""));
            i.putExtra("FirstName", sigindetails.getString("FirstName", ""));
            i.putExtra("LastName", sigindetails.getString("LastName", ""));
            i.putExtra("UserEmail", sigindetails.getString("UserEmail", ""));
            i.putExtra("RoleName", sigindetails.getString("RoleName", ""));
            i.putExtra("AddressId", sigindetails.getString("AddressId", ""));
            startActivity(i);
            return;

        } else {
            i = new Intent(getApplicationContext(), CustomApp_Home.class);
        }
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the superclass and is reported as consumed. Other keys return false
        // without calling super, so their default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }
}
