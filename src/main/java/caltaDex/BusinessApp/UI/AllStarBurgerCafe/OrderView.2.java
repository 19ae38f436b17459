package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.menu.CallbackHost;
import alerts.AlertHelper;
import app.order.DigitCounter;
import app.order.GradientDrawableFactory;
import app.order.RegexReplacer;
import network.ApiRequest2;
import app.service.ServiceUrlBuilder;
import drawables.DrawableFactory;
import validation.FieldValidator;

import java.io.IOException;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
    public static String pendingMessage;
    public static EditText activationCodeField;
    public Dialog activationDialog;
    public String tabColor;
    public String foreColor;
    public String pressedColor;
    public String buttonAlpha;
    public String fontStyle;
    public String headerFontStyle;
    public String headerTextColor;
    public String bgColor;
    public String buttonFontStyle;
    public String buttonTextColor;
    public String billingFontPath;
    public String buttonFontPath;
    public Typeface billingTypeface;
    public Typeface buttonTypeface;

    public TextView extraPriceView;

    public String allowNotes;

    public String cartTotalText;

    public String appName;

    public String beforeAfterPlacingOrder;

    public String defaultBillingZip;

    public ImageView logoImage;

    public ImageView cartImage;

    public String customerCallName;
    public String phoneNumber;
    public boolean autoFormatPhone = true;

    public String userId;

    public int cursorPosition;

    public String dropdownOptions = null;

    public boolean canSubmit2 = true;

    public boolean autoFormatEnabled = true;

    public void resendActivation(String email, String Action) {
        try {
            String RegisteredSite = this.appName.replaceAll("&", "") + " Android App";
            StringBuilder sb = new StringBuilder();
            sb.append("<PostUserRegistrationRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>ResendEmailAndTextMessageToUser</InsertAction><User><Action>");
            sb.append(Action);
            sb.append("</Action><RegisteredSite>");
            sb.append(RegisteredSite);
            sb.append("</RegisteredSite><UserEmail>");
            sb.append(TextUtils.htmlEncode(email));
            sb.append("</UserEmail></User></PostUserRegistrationRequest>");
            String _Xml = sb.toString();
            HttpClient _client = new DefaultHttpClient();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(getString(R.string.production_url));
            sb2.append("Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
            HttpPost _post = new HttpPost(sb2.toString());
            StringEntity _entity = null;
            try {
                _entity = new StringEntity(_Xml, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            _entity.setContentType("text/xml");
            _post.setHeader("Content-Type", "application/xml;charset=UTF-8");
            _post.setEntity(_entity);
            HttpResponse _response = null;
            try {
                _response = _client.execute(_post);
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            if (_response.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {
                if (Action.equalsIgnoreCase("TextMessage")) {
                    AlertHelper.show(this, "We have sent 4 digit code to your mobile phone. Please enter to place the order.", fontStyle);
                } else if (Action.equalsIgnoreCase("SendEmail")) {
                    AlertHelper.show(this, "Activation Email Send", fontStyle);
                }
                this.activationDialog = new Dialog(this);
                this.activationDialog.requestWindowFeature(1);
                this.activationDialog.setContentView(R.layout.user_account_activation_munchies);
                this.activationDialog.setCancelable(true);
                this.activationDialog.show();
                activationCodeField = (EditText) this.activationDialog.findViewById(R.id.ActivationCode);
                final Button Activate = (Button) this.activationDialog.findViewById(R.id.Activate);
                final Button SignIn = (Button) this.activationDialog.findViewById(R.id.SignIn);
                final TextView Textmsg = (TextView) this.activationDialog.findViewById(R.id.ResendActivationMsg);
                final TextView EmailMsg = (TextView) this.activationDialog.findViewById(R.id.ResendActivationEmail);
                final EditText mobileno = (EditText) this.activationDialog.findViewById(R.id.mobileno);
                final Button SaveMobileNo = (Button) this.activationDialog.findViewById(R.id.SaveMobileNo);
                final TextView header = (TextView) this.activationDialog.findViewById(R.id.Header);
                TextView ORTxt = (TextView) this.activationDialog.findViewById(R.id.EmailActivate_txtor);
                TextView EmailTopTxt = (TextView) this.activationDialog.findViewById(R.id.EmailActivate_txt);

                final RelativeLayout titleBackground = (RelativeLayout) this.activationDialog.findViewById(R.id.title);
                LinearLayout container = (LinearLayout) this.activationDialog.findViewById(R.id.mymainlayout);
                container.setOnTouchListener(new OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        mobileno.clearFocus();
                        return false;
                    }
                });
                SharedPreferences Pageprefs = getSharedPreferences("PageStyles", 0);
                String PageStylesShowTitle = Pageprefs.getString("PageStylesShowTitle", "");
                String PageStylesTitleBarColor = Pageprefs.getString("PageStylesTitleBarColor", "");
                final TextView text1 = (TextView) this.activationDialog.findViewById(R.id.text1);
                final TextView text2 = (TextView) this.activationDialog.findViewById(R.id.text2);
                final TextView text3 = (TextView) this.activationDialog.findViewById(R.id.text3);
                ImageView backImage = (ImageView) this.activationDialog.findViewById(R.id.tbackbtn);
                int sigColor;
                if (PageStylesShowTitle.equalsIgnoreCase("")) {
                    header.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        titleBackground.setBackground(DrawableFactory.createDrawable(this.bgColor));
                        titleBackground.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        // The status bar takes the title colour darkened to 80%
                        Window win = getWindow();
                        win.clearFlags(67108864);
                        win.addFlags(-2147483648);
                        int color = Color.parseColor(bgColor);
                        int alpha = Color.alpha(color);
                        float fraction = 0.8f;
                        int red = Color.red(color);
                        win.setStatusBarColor(Color.argb(alpha, Math.min(Math.round(((float) red) * fraction), 255), Math.min(Math.round(((float) Color.green(color)) * fraction), 255), Math.min(Math.round(((float) Color.blue(color)) * fraction), 255)));
                    }
                    backImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                } else if (PageStylesShowTitle.equalsIgnoreCase("true")) {
                    header.setVisibility(View.VISIBLE);
                    if (!PageStylesTitleBarColor.equalsIgnoreCase("")) {
                        titleBackground.setBackground(DrawableFactory.createDrawable(PageStylesTitleBarColor));
                        titleBackground.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window win2 = getWindow();
                        win2.clearFlags(67108864);
                        win2.addFlags(-2147483648);
                        int color2 = Color.parseColor(PageStylesTitleBarColor);
                        int alpha2 = Color.alpha(color2);
                        float fraction2 = 0.8f;
                        int red2 = Color.red(color2);
                        win2.setStatusBarColor(Color.argb(alpha2, Math.min(Math.round(((float) red2) * fraction2), 255), Math.min(Math.round(((float) Color.green(color2)) * fraction2), 255), Math.min(Math.round(((float) Color.blue(color2)) * fraction2), 255)));
                    }
                    if (!this.headerFontStyle.equalsIgnoreCase("")) {
                        String headerFontPath = null;
                        if (this.headerFontStyle.equalsIgnoreCase("Arial")) {
                            headerFontPath = "fonts/arial.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Courier New")) {
                            headerFontPath = "fonts/courier new.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Georgia")) {
                            headerFontPath = "fonts/georgia regular.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                            headerFontPath = "fonts/times new roman regular.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            headerFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Verdana")) {
                            headerFontPath = "fonts/verdana regular.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Cambria")) {
                            headerFontPath = "fonts/cambria.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            headerFontPath = "fonts/franklin gothic book.ttf";
                        }
                        header.setTypeface(Typeface.createFromAsset(getAssets(), headerFontPath));
                    }
                    if (!this.headerTextColor.equalsIgnoreCase("")) {
                        header.setTextColor(Color.parseColor(this.headerTextColor));
                    }
                } else {
                    header.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        titleBackground.setBackground(DrawableFactory.createDrawable(this.bgColor));
                        titleBackground.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window win3 = getWindow();
                        win3.clearFlags(67108864);
                        win3.addFlags(-2147483648);
                        int color3 = Color.parseColor(bgColor);
                        int alpha3 = Color.alpha(color3);
                        float fraction3 = 0.8f;
                        int red3 = Color.red(color3);
                        sigColor = Color.argb(alpha3, Math.min(Math.round(((float) red3) * fraction3), 255), Math.min(Math.round(((float) Color.green(color3)) * fraction3), 255), Math.min(Math.round(((float) Color.blue(color3)) * fraction3), 255));
                        win3.setStatusBarColor(sigColor);
                    }
                    backImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);
                }
                if (!this.tabColor.equalsIgnoreCase("")) {
                    mobileno.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape = (GradientDrawable) mobileno.getBackground();
                    shape.setColor(0);
                    shape.setStroke(2, Color.parseColor(this.tabColor));
                    activationCodeField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape2 = (GradientDrawable) activationCodeField.getBackground();
                    shape2.setColor(0);
                    shape2.setStroke(2, Color.parseColor(this.tabColor));
                }
                if (!this.foreColor.equalsIgnoreCase("")) {
                    mobileno.setTextColor(Color.parseColor(this.foreColor));
                    activationCodeField.setTextColor(Color.parseColor(this.foreColor));
                    text1.setTextColor(Color.parseColor(this.foreColor));
                    text2.setTextColor(Color.parseColor(this.foreColor));
                    text3.setTextColor(Color.parseColor(this.foreColor));
                }
                if (!this.fontStyle.equalsIgnoreCase("")) {
                    if (this.fontStyle.equalsIgnoreCase("Arial")) {
                        this.billingFontPath = "fonts/arial.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Courier New")) {
                        this.billingFontPath = "fonts/courier new.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Georgia")) {
                        this.billingFontPath = "fonts/georgia regular.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Times New Roman")) {
                        this.billingFontPath = "fonts/times new roman regular.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        this.billingFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Verdana")) {
                        this.billingFontPath = "fonts/verdana regular.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Cambria")) {
                        this.billingFontPath = "fonts/cambria.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        this.billingFontPath = "fonts/franklin gothic book.ttf";
                    }
                    this.billingTypeface = Typeface.createFromAsset(getAssets(), this.billingFontPath);
                    mobileno.setTypeface(this.billingTypeface);
                    activationCodeField.setTypeface(this.billingTypeface);
                    text1.setTypeface(this.billingTypeface);
                    text2.setTypeface(this.billingTypeface);
                    text3.setTypeface(this.billingTypeface);
                }
                if (!this.buttonFontStyle.equalsIgnoreCase("")) {
                    if (this.buttonFontStyle.equalsIgnoreCase("Arial")) {
                        this.buttonFontPath = "fonts/arial.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Courier New")) {
                        this.buttonFontPath = "fonts/courier new.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Georgia")) {
                        this.buttonFontPath = "fonts/georgia regular.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                        this.buttonFontPath = "fonts/times new roman regular.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        this.buttonFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Verdana")) {
                        this.buttonFontPath = "fonts/verdana regular.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Cambria")) {
                        this.buttonFontPath = "fonts/cambria.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        this.buttonFontPath = "fonts/franklin gothic book.ttf";
                    }
                    this.buttonTypeface = Typeface.createFromAsset(getAssets(), this.buttonFontPath);
                    SaveMobileNo.setTypeface(this.buttonTypeface);
                    Activate.setTypeface(this.buttonTypeface);
                }
                if (!this.tabColor.equalsIgnoreCase("")) {
                    SaveMobileNo.setTextColor(Color.parseColor(this.buttonTextColor));
                    SaveMobileNo.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape3 = (GradientDrawable) SaveMobileNo.getBackground();
                    shape3.setColor(Color.parseColor(this.tabColor));
                    if (!(this.allowNotes == null || this.allowNotes.equalsIgnoreCase("") || this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                        SaveMobileNo.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(this.tabColor, this.allowNotes, 5.0f));
                    }
                    if (!(this.buttonAlpha == null || this.buttonAlpha.equalsIgnoreCase(""))) {
                        float alphaVal = Float.parseFloat(this.buttonAlpha);
                        AlphaAnimation alpha4 = new AlphaAnimation(alphaVal, alphaVal);
                        alpha4.setFillAfter(true);
                        SaveMobileNo.startAnimation(alpha4);
                    }
                }
                final Button finalSaveMobileNo = SaveMobileNo;
                SaveMobileNo.setOnTouchListener(new OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            if (!(OrderView.this.pressedColor == null || OrderView.this.pressedColor.equalsIgnoreCase(""))) {
                                finalSaveMobileNo.setBackgroundColor(Color.parseColor(OrderView.this.pressedColor));
                            }
                        } else if (event.getAction() != 3) {
                            if (event.getAction() != 1) {
                                return false;
                            }
                            if (!OrderView.this.tabColor.equalsIgnoreCase("")) {
                                finalSaveMobileNo.setTextColor(Color.parseColor(OrderView.this.buttonTextColor));
                                finalSaveMobileNo.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable shape = (GradientDrawable) finalSaveMobileNo.getBackground();
                                shape.setColor(Color.parseColor(OrderView.this.tabColor));
                            }
                            if (!(OrderView.this.allowNotes == null || OrderView.this.allowNotes.equalsIgnoreCase("") || OrderView.this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                                Button button = finalSaveMobileNo;
                                button.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(OrderView.this.tabColor, OrderView.this.allowNotes, 5.0f));
                            }
                            if (OrderView.this.buttonAlpha == null || OrderView.this.buttonAlpha.equalsIgnoreCase("")) {
                                return false;
                            }
                            float alphaVal = Float.parseFloat(OrderView.this.buttonAlpha);
                            AlphaAnimation alpha = new AlphaAnimation(alphaVal, alphaVal);
                            alpha.setFillAfter(true);
                            finalSaveMobileNo.startAnimation(alpha);
                            return false;
                        }
                        if (!OrderView.this.tabColor.equalsIgnoreCase("")) {
                            finalSaveMobileNo.setTextColor(Color.parseColor(OrderView.this.buttonTextColor));
                            finalSaveMobileNo.setBackgroundResource(R.drawable.sample_btn_selector);
                            GradientDrawable shape2 = (GradientDrawable) finalSaveMobileNo.getBackground();
                            shape2.setColor(Color.parseColor(OrderView.this.tabColor));
                        }
                        if (!(OrderView.this.allowNotes == null || OrderView.this.allowNotes.equalsIgnoreCase("") || OrderView.this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                            Button button2 = finalSaveMobileNo;
                            button2.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(OrderView.this.tabColor, OrderView.this.allowNotes, 5.0f));
                        }
                        if (OrderView.this.buttonAlpha == null || OrderView.this.buttonAlpha.equalsIgnoreCase("")) {
                            return false;
                        }
                        float alphaVal2 = Float.parseFloat(OrderView.this.buttonAlpha);
                        AlphaAnimation alpha2 = new AlphaAnimation(alphaVal2, alphaVal2);
                        alpha2.setFillAfter(true);
                        finalSaveMobileNo.startAnimation(alpha2);
                        return false;
                    }
                });
                Button Activate2 = Activate;
                if (!this.tabColor.equalsIgnoreCase("")) {
                    Activate2.setTextColor(Color.parseColor(this.buttonTextColor));
                    Activate2.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape4 = (GradientDrawable) Activate2.getBackground();
                    shape4.setColor(Color.parseColor(this.tabColor));
                    if (!(this.allowNotes == null || this.allowNotes.equalsIgnoreCase("") || this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                        Activate2.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(this.tabColor, this.allowNotes, 5.0f));
                    }
                    if (!(this.buttonAlpha == null || this.buttonAlpha.equalsIgnoreCase(""))) {
                        float alphaVal4 = Float.parseFloat(this.buttonAlpha);
                        AlphaAnimation alpha5 = new AlphaAnimation(alphaVal4, alphaVal4);
                        alpha5.setFillAfter(true);
                        Activate2.startAnimation(alpha5);
                    }
                }
                final Button finalActivate = Activate2;
                Activate2.setOnTouchListener(new OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            if (!(OrderView.this.pressedColor == null || OrderView.this.pressedColor.equalsIgnoreCase(""))) {
                                finalActivate.setBackgroundColor(Color.parseColor(OrderView.this.pressedColor));
                            }
                        } else if (event.getAction() != 3) {
                            if (event.getAction() != 1) {
                                return false;
                            }
                            if (!OrderView.this.tabColor.equalsIgnoreCase("")) {
                                finalActivate.setTextColor(Color.parseColor(OrderView.this.buttonTextColor));
                                finalActivate.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable shape = (GradientDrawable) finalActivate.getBackground();
                                shape.setColor(Color.parseColor(OrderView.this.tabColor));
                            }
                            if (!(OrderView.this.allowNotes == null || OrderView.this.allowNotes.equalsIgnoreCase("") || OrderView.this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                                Button button = finalActivate;
                                button.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(OrderView.this.tabColor, OrderView.this.allowNotes, 5.0f));
                            }
                            if (OrderView.this.buttonAlpha == null || OrderView.this.buttonAlpha.equalsIgnoreCase("")) {
                                return false;
                            }
                            float alphaVal = Float.parseFloat(OrderView.this.buttonAlpha);
                            AlphaAnimation alpha = new AlphaAnimation(alphaVal, alphaVal);
                            alpha.setFillAfter(true);
                            finalActivate.startAnimation(alpha);
                            return false;
                        }
                        if (!OrderView.this.tabColor.equalsIgnoreCase("")) {
                            finalActivate.setTextColor(Color.parseColor(OrderView.this.buttonTextColor));
                            finalActivate.setBackgroundResource(R.drawable.sample_btn_selector);
                            GradientDrawable shape2 = (GradientDrawable) finalActivate.getBackground();
                            shape2.setColor(Color.parseColor(OrderView.this.tabColor));
                        }
                        if (!(OrderView.this.allowNotes == null || OrderView.this.allowNotes.equalsIgnoreCase("") || OrderView.this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                            Button button2 = finalActivate;
                            button2.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(OrderView.this.tabColor, OrderView.this.allowNotes, 5.0f));
                        }
                        if (OrderView.this.buttonAlpha == null || OrderView.this.buttonAlpha.equalsIgnoreCase("")) {
                            return false;
                        }
                        float alphaVal2 = Float.parseFloat(OrderView.this.buttonAlpha);
                        AlphaAnimation alpha2 = new AlphaAnimation(alphaVal2, alphaVal2);
                        alpha2.setFillAfter(true);
                        finalActivate.startAnimation(alpha2);
                        return false;
                    }
                });
                Activate2.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (FieldValidator.validate(OrderView.activationCodeField) == 0) {
                            OrderView.activationCodeField.setError(Html.fromHtml("<font color='red'>Enter OTP</font>"));
                            return;
                        }
                        AppController.showLoading(OrderView.this);
                        try {
                            JSONObject userObj = new JSONObject();
                            JSONObject userDetailObj = new JSONObject();
                            userDetailObj.put("Code", OrderView.activationCodeField.getText().toString());
                            userDetailObj.put("Status", "true");
                            userObj.put("User", userDetailObj);
                            new ApiRequest2().send(OrderView.this.responseListener, userObj, "UserService.svc/json/ActivateUserAccountByMessage?APIKEY=YOUR_API_KEY", "ActivateUserAccountByMessage");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                final EditText editText = mobileno;
                // Formats the phone number as it is typed
                mobileno.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (s.toString().length() > 14) {
                                String _phoneNumber = s.toString().replaceAll("[^0-9]", "").substring(0, 10);
                                String phoneString = String.format("", new Object[]{_phoneNumber.substring(0, 3), _phoneNumber.substring(3, 6), _phoneNumber.substring(6, 10)});
                                editText.setText(phoneString);
                                editText.setSelection(phoneString.length());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            editText.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                            editText.requestFocus();
                        }
                    }

                    public void afterTextChanged(Editable s) {
                        try {
                            String _phoneNumber = editText.getText().toString();
                            boolean Bracketstart = _phoneNumber.contains("(");
                            boolean Bracketending = _phoneNumber.contains(")");
                            boolean spce = _phoneNumber.contains(" ");
                            boolean dh = _phoneNumber.contains("-");
                            if (_phoneNumber.length() == 0) {
                                OrderView.this.autoFormatPhone = true;
                            }
                            if (_phoneNumber.length() == 10 && !Bracketstart && !Bracketending && !spce && !dh && OrderView.this.autoFormatPhone) {
                                OrderView.this.autoFormatPhone = false;
                                String phoneString = String.format("", new Object[]{_phoneNumber.substring(0, 3), _phoneNumber.substring(3, 6), _phoneNumber.substring(6, 10)});
                                editText.setText(phoneString);
                                editText.setSelection(phoneString.length());
                            }
                            if (_phoneNumber.length() > 10 && _phoneNumber.length() < 13) {
                                String _phoneNumber2 = _phoneNumber.replaceAll("[^0-9]", "");
                                if (_phoneNumber2.length() == 10) {
                                    String phoneString2 = String.format("", new Object[]{_phoneNumber2.substring(0, 3), _phoneNumber2.substring(3, 6), _phoneNumber2.substring(6, 10)});
                                    editText.setText(phoneString2);
                                    editText.setSelection(phoneString2.length());
                                } else if (_phoneNumber2.length() > 10) {
                                    String _phoneNumber3 = _phoneNumber2.substring(0, 10);
                                    String phoneString3 = String.format("", new Object[]{_phoneNumber3.substring(0, 3), _phoneNumber3.substring(3, 6), _phoneNumber3.substring(6, 10)});
                                    editText.setText(phoneString3);
                                    editText.setSelection(phoneString3.length());
                                }
                            }
                            if (_phoneNumber.length() == 13) {
                                // Map the cursor from the formatted text to the digits-only text
                                int position = editText.getSelectionStart();
                                if (position >= 10) {
                                    OrderView.this.cursorPosition = position - 4;
                                } else if (position >= 6 && position < 10) {
                                    OrderView.this.cursorPosition = position - 3;
                                } else if (position <= 0 || position >= 6) {
                                    if (position == 0) {
                                        OrderView.this.cursorPosition = position;
                                    }
                                } else {
                                    OrderView.this.cursorPosition = position - 1;
                                }
                                if (Bracketstart && Bracketending && spce && dh) {
                                    OrderView.this.autoFormatPhone = true;
                                    editText.setText(_phoneNumber.replaceAll("[^0-9]", ""));
                                    editText.setSelection(OrderView.this.cursorPosition);
                                } else {
                                    editText.setText(_phoneNumber.replaceAll("[^0-9]", ""));
                                    editText.setSelection(OrderView.this.cursorPosition);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            editText.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                            editText.requestFocus();
                        }
                    }
                });
                final EditText editText2 = mobileno;
                mobileno.setOnFocusChangeListener(new OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            return;
                        }
                        try {
                            String _phoneNumber = editText2.getText().toString();
                            boolean Bracketstart = _phoneNumber.contains("(");
                            boolean Bracketending = _phoneNumber.contains(")");
                            boolean spce = _phoneNumber.contains(" ");
                            boolean dh = _phoneNumber.contains("-");
                            if (!Bracketstart || !Bracketending || !spce || !dh || _phoneNumber.length() != 14) {
                                String _phoneNumber2 = _phoneNumber.replaceAll("[^0-9]", "");
                                if (_phoneNumber2.length() == 10) {
                                    OrderView.this.autoFormatPhone = false;
                                    String phoneString = String.format("", new Object[]{_phoneNumber2.substring(0, 3), _phoneNumber2.substring(3, 6), _phoneNumber2.substring(6, 10)}).substring(0, 14);
                                    editText2.setText(phoneString);
                                    editText2.setSelection(phoneString.length());
                                }
                                if (_phoneNumber2.length() <= 9) {
                                    OrderView.this.autoFormatPhone = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            editText2.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                            editText2.requestFocus();
                        }
                    }
                });
                final EditText editText3 = mobileno;
                OnClickListener saveMobileClickListener = new OnClickListener() {
                    public void onClick(View v) {
                        editText3.clearFocus();
                        if (DigitCounter.count(editText3, "[^0-9]", "") == 10) {
                            String[] charecters = "".split(",");
                            Random rand = new Random();
                            String unixCode = "";
                            for (int i = 0; i < 4; i++) {
                                unixCode = ServiceUrlBuilder.append(unixCode, charecters[rand.nextInt(charecters.length)]);
                            }
                            OrderView.this.phoneNumber = RegexReplacer.replace(editText3, "[^0-9]", "");
                            String phoneNumber = OrderView.this.phoneNumber;
                            try {
                                JSONObject userObj = new JSONObject();
                                JSONObject userDetailObj = new JSONObject();
                                userDetailObj.put("PhoneNo", phoneNumber);
                                userDetailObj.put("UserId", OrderView.this.userId);
                                userObj.put("User", userDetailObj);
                                new ApiRequest2().send(OrderView.this.responseListener, userObj, "UserService.svc/json/Updateuserphone?APIKEY=YOUR_API_KEY", "Updateuserphone");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            editText3.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                        }
                    }
                };
                SaveMobileNo.setOnClickListener(saveMobileClickListener);
                SignIn.setText("Cancel");
                SignIn.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        OrderView.this.activationDialog.dismiss();
                    }
                });
                final String str = email;
                Textmsg.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        OrderView.this.sendActivationRequest(str, "TextMessage");
                    }
                });
                final String str2 = email;
                EmailMsg.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        OrderView.this.sendActivationRequest(str2, "SendEmail");
                    }
                });
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
