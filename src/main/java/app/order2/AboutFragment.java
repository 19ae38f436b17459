/*
 * Builds the app info screen. onCreate loads styling strings from the "Homesettings" preferences
 * into static fields. onCreateView then inflates the layout, fills in the version and icon, picks
 * which policy buttons show, and styles and wires them from those fields. The About, Privacy
 * Policy and Terms buttons open MunchEmPolicies with an extra naming the page, and both powered-by
 * texts open a companion app or its store page. When Internet_Service.isOnline is false, a tap
 * instead shows DialogHelper's shared offline dialog with a retry, and since buttons disable
 * themselves on tap and onStart re-enables them, onCreateView must run before onStart.
 */
package app.order2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.order.ButtonAnimations;
import dialogs.DialogHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MunchEmPolicies;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.menu.ButtonPressStyleHelper;
import app.menu.ButtonReleaseStyler;

public class AboutFragment extends Fragment {

    /**
     * Held as fields rather than locals so the click and touch listeners and onStart can reach
     * them; they stay null until onCreateView assigns them, so onStart depends on the view having
     * been created.
     */
    public Button aboutButton;
    public Button termsButton;
    public Button privacyPolicyButton;
    /**
     * Filled by onCreate from "Homesettings" and read by onCreateView, its listeners and every
     * DialogHelper.show call; being static, they are shared by all AboutFragment instances, and
     * each holds "" when its key is missing.
     */
    public static String tabColor, fontStyle, buttonFontStyle , buttonTextColor,
            buttonShadowColor, buttonOpacity, buttonHighlightColor;;

    /**
     * Static so the anonymous listeners can call it with AboutFragment.this; it tries the
     * installed companion app first, then the store app, then the store web page.
     */
    public static void openCompanionApp(AboutFragment aboutFragment) {
        PackageManager packageManager = aboutFragment.requireActivity().getPackageManager();
        // Installation is judged only by whether getPackageInfo throws NameNotFoundException.
        boolean appInstalled = true;
        try {
            packageManager.getPackageInfo("com.example.companionapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        if (appInstalled) {
            // Starts the package's launch intent, the same entry point its launcher icon uses.
            aboutFragment.startActivity(aboutFragment.requireActivity().getPackageManager().getLaunchIntentForPackage("com.example.companionapp"));
        }
        else {
            try {
                // The market: URI needs an installed store app to handle it; with none,
                // startActivity throws ActivityNotFoundException and the catch below opens the web
                // page instead.
                aboutFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.companionapp")));

            } catch (ActivityNotFoundException anfe) {

                // The https store page opens in whatever app handles web links.
                aboutFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp")));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // CustomApp_Home.fragmentContainer is a static view, so this full-size layout stays in
        // effect after this fragment until other code resizes it; requestLayout makes the new
        // params apply on the next layout pass.
        CustomApp_Home.fragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.fragmentContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.fragmentContainer.requestLayout();

        // Must run before onCreateView, which calls equalsIgnoreCase on these fields without null
        // checks; the "" defaults make a missing key count as not configured in the checks below.
        SharedPreferences prefs = requireActivity().getSharedPreferences("Homesettings",
                Context.MODE_PRIVATE);
        prefs.getString("HeaderFontStyle", "");
        buttonFontStyle = prefs.getString("ButtonFontStyle", "");
        fontStyle = prefs.getString("FontStyle", "");
        tabColor = prefs.getString("TabColor", "");
        buttonTextColor = prefs.getString("ButtonTextColor", "");
        prefs.getString("BgImage", "");
        prefs.getString("HeaderTextColor", "");
        prefs.getString("ForeColor", "");
        prefs.getString("bgColor", "");
        prefs.getString("CheckTables", "");
        prefs.getString("IconsEnable", "");
        prefs.getString("AppId", "");
        prefs.getString("CompanyId", "");
        buttonShadowColor = prefs.getString("ButtonShadowColor", "");
        buttonOpacity = prefs.getString("ButtonOpacity", "");
        buttonHighlightColor = prefs.getString("ButtonHighlightColor", "");
        prefs.getString("AppName", "");
        prefs.getString("ThemeStyle", "");
        prefs.getString("Title","");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v;
        // Inflates with attachToRoot false so the fragment framework adds the returned view
        // itself; the next line sets the title on the activity's toolbar, so the host activity
        // must contain R.id.toolbar with an R.id.Title text inside it.
        v = ViewInflater.inflateWithPermissiveStrictMode(inflater,R.layout.about_munchem,container,false);
        ( (TextView) ((Toolbar) requireActivity().findViewById(R.id.toolbar)).findViewById(R.id.Title)).setText("App Info");


        // Shows "Version: " plus the installed versionName, e.g. versionName 2.1 gives "Version:
        // 2.1"; any exception is swallowed and the layout's own text stays.
        TextView Versionname = (TextView) v.findViewById(R.id.Versionname);
        PackageManager pm = requireActivity().getPackageManager();
        PackageInfo pInfo;
        try {
            pInfo = pm.getPackageInfo(requireActivity().getPackageName(), 0);
            Versionname.setText("Version: " + pInfo.versionName);
        } catch (Exception e) {
        }

        ImageView imageView1 = (ImageView) v.findViewById(R.id.imageView1);

        // The icon location comes from a separate preferences file, "MyTheme1", not
        // "Homesettings".
        SharedPreferences prefs = requireActivity().getSharedPreferences("MyTheme1",
                Context.MODE_PRIVATE);
        String appIcon = prefs.getString("AppIcon", "");
        // DiskCacheStrategy.ALL keeps the image on disk while skipMemoryCache bypasses the memory
        // cache, so each new view reloads the icon from disk or source rather than from memory.
        Glide.with(requireActivity())
                .load(appIcon)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(imageView1);


        // These three are the fields the listeners and onStart use; the two powered-by texts stay
        // local because only their own listeners touch them.
        aboutButton = (Button) v.findViewById(R.id.AboutBtn);
        privacyPolicyButton = (Button) v.findViewById(R.id.PrivacyPolicy);
        termsButton = (Button) v.findViewById(R.id.TermsandConditions);
        TextView poweredByText = (TextView) v.findViewById(R.id.poweredby);
        TextView poweredByAppText = (TextView) v
                .findViewById(R.id.poweredbyorderem);

        // Checking uuid is same as for any app flavor then it will change
        // settings accordingly
        if (getResources().getString(R.string.app_id)
                .equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))
                && getResources().getString(R.string.app_id_food_truck)
                    .equalsIgnoreCase("YOUR_APP_ID") ) {
                // Reached only when both string comparisons match: About shows, while Terms, the
                // icon and the version line are hidden.
                aboutButton.setVisibility(View.VISIBLE);
                termsButton.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);
                Versionname.setVisibility(View.GONE);
        }
        else
        {
                // Otherwise About is hidden and Terms shown; in both branches Privacy Policy keeps
                // the visibility set in the layout.
                aboutButton.setVisibility(View.GONE);
                termsButton.setVisibility(View.VISIBLE);
        }
        // Opens the companion app when Internet_Service.isOnline is set; otherwise shows the
        // offline dialog with a retry.
        poweredByText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Internet_Service.isOnline)
                {
                    openCompanionApp(AboutFragment.this);
                }else {
                    // DialogHelper.dialog and tryAgainButton are static, so the listeners set
                    // right after this call replace any set by an earlier tap on another control.
                    DialogHelper.show(requireActivity(),fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor,
                            buttonOpacity, buttonHighlightColor);
                    // The retry checks DialogHelper.isNetworkAvailable rather than
                    // Internet_Service.isOnline; when that is false the tap does nothing and the
                    // dialog stays, and when true the dialog is cancelled before the app opens.
                    DialogHelper.tryAgainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // onClick of tryagain button
                            if (DialogHelper.isNetworkAvailable(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                openCompanionApp(AboutFragment.this);
                            }
                        }
                    });
                    // Returning true for every key consumes all key events on the dialog; only
                    // Back acts, by dismissing it.
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        // Same flow as the other powered-by text: companion app when online, else the offline
        // dialog with retry and Back handling.
        poweredByAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isOnline) {
                    openCompanionApp(AboutFragment.this);
                } else {

                    DialogHelper.show(requireActivity(), fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor,
                            buttonOpacity, buttonHighlightColor);
                    DialogHelper.tryAgainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // onClick of tryagain button
                            if (DialogHelper.isNetworkAvailable(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                openCompanionApp(AboutFragment.this);
                            }
                        }
                    });
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.dialog.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });

        // Font style implemntation

        if (!fontStyle.equalsIgnoreCase("")) {

            // Maps the configured name to an asset path case-insensitively, e.g. "verdana" matches
            // "Verdana" and gives "fonts/verdana regular.ttf"; a name not in the list leaves
            // font_type null.
            String font_type = null;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                font_type = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                font_type = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                font_type = "fonts/georgia regular.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Times New Roman")) {
                font_type = "fonts/times new roman regular.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Trebuchet MS")) {
                font_type = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                font_type = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                font_type = "fonts/cambria.ttf";
            } else if (fontStyle
                    .equalsIgnoreCase("Franklin Gothic Book")) {
                font_type = "fonts/franklin gothic book.ttf";
            }
            // A null font_type gives a null Typeface, which setTypeface treats as the default
            // font, so an unknown name falls back to the default; createFromAsset needs the
            // matched file to exist under assets.
            Typeface tf = font_type == null ? null : Typeface.createFromAsset(requireActivity()
                    .getAssets(), font_type);
            // fontStyle styles only the plain texts; the buttons take buttonFontStyle below.
            Versionname.setTypeface(tf);
            poweredByText.setTypeface(tf);
            poweredByAppText.setTypeface(tf);
        }

        // Same name-to-asset mapping as above, driven by buttonFontStyle and applied to the three
        // buttons.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            String font_type = null;
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                font_type = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                font_type = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                font_type = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle
                    .equalsIgnoreCase("Times New Roman")) {
                font_type = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle
                    .equalsIgnoreCase("Trebuchet MS")) {
                font_type = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                font_type = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                font_type = "fonts/cambria.ttf";
            } else if (buttonFontStyle
                    .equalsIgnoreCase("Franklin Gothic Book")) {
                font_type = "fonts/franklin gothic book.ttf";
            }
            final Typeface tf = font_type == null ? null : Typeface.createFromAsset(requireActivity()
                    .getAssets(), font_type);
            aboutButton.setTypeface(tf);
            privacyPolicyButton.setTypeface(tf);
            termsButton.setTypeface(tf);
        }

        //Tab color change according to TabColor

        if (!tabColor.equalsIgnoreCase("")) {
            // All custom button styling here and in the touch listeners is skipped when tabColor
            // is empty. buttonTextColor must be a string Color.parseColor accepts, such as
            // "#FFFFFF" or "white"; anything else throws IllegalArgumentException.
            if (!buttonTextColor.equalsIgnoreCase("")) {
                aboutButton.setTextColor(Color.parseColor(buttonTextColor));
                privacyPolicyButton.setTextColor(Color.parseColor(buttonTextColor));
                termsButton.setTextColor(Color.parseColor(buttonTextColor));
            }

            // Applies the released look built from tabColor, buttonShadowColor and buttonOpacity;
            // the touch listeners repeat this call on finger up so each button returns to this
            // same state.
            ButtonReleaseStyler.apply(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, aboutButton);
            ButtonReleaseStyler.apply(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, privacyPolicyButton);
            ButtonReleaseStyler.apply(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, termsButton);

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                // buttonOpacity is parsed once per argument and passed as both start and end, e.g.
                // "0.8" gives 0.8 and 0.8; a non-numeric value throws NumberFormatException.
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true, aboutButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true, privacyPolicyButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true, termsButton);
            }
        }
        // Switches between the pressed and released looks as the finger goes down and up.
        aboutButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no tabColor there is nothing to restyle, so the event passes through
                // untouched.
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The pressed look uses buttonHighlightColor where the released look uses
                    // buttonShadowColor.
                    ButtonPressStyleHelper.apply(buttonOpacity, requireActivity(), tabColor, buttonHighlightColor, 8, aboutButton);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // ACTION_CANCEL is handled like ACTION_UP, so a press that is interrupted or
                    // dragged away still gets its released look back.
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        aboutButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonReleaseStyler.apply(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, aboutButton);
                    if (buttonOpacity != null && !buttonOpacity
                            .equalsIgnoreCase("")) {
                        ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true, aboutButton);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs and its click listener fires.
                return false;
            }
        });
        // Same pressed and released handling as aboutButton, applied to privacyPolicyButton.
        privacyPolicyButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonPressStyleHelper.apply(buttonOpacity, requireActivity(), tabColor, buttonHighlightColor, 8, privacyPolicyButton);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        privacyPolicyButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonReleaseStyler.apply(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, privacyPolicyButton);
                    if (buttonOpacity != null && !buttonOpacity
                            .equalsIgnoreCase("")) {
                        ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true, privacyPolicyButton);
                    }
                }
                return false;
            }
        });
        // Same pressed and released handling again, for termsButton.
        termsButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonPressStyleHelper.apply(buttonOpacity, requireActivity(), tabColor, buttonHighlightColor, 8, termsButton);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase("")) {
                        termsButton.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    ButtonReleaseStyler.apply(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, termsButton);
                    if (buttonOpacity != null && !buttonOpacity
                            .equalsIgnoreCase("")) {
                        ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity),Float.parseFloat(buttonOpacity), true, termsButton);
                    }
                }
                return false;
            }
        });
        // Opens MunchEmPolicies with the extra key "MunchEmPolicies" set to "About", the same key
        // the other two buttons set to "PrivacyPolicy" and "TermsandConditions".
        aboutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Disabled at once so further taps are ignored; onStart enables it again when the
                // fragment starts again, and Back in the offline dialog enables it directly.
                aboutButton.setEnabled(false);
                if (Internet_Service.isOnline)
                {
                    Intent aboutpolicy = new Intent(requireActivity(),
                            MunchEmPolicies.class);
                    aboutpolicy.putExtra("MunchEmPolicies", "About");
                    startActivity(aboutpolicy);}

                else
                {
                    // Offline: show the shared dialog while the button stays disabled.
                    DialogHelper.show(requireActivity(),fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    // Retry proceeds only when DialogHelper.isNetworkAvailable is true; it then
                    // cancels the dialog and opens the same page the online path would.
                    DialogHelper.tryAgainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isNetworkAvailable(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                Intent aboutpolicy = new Intent(
                                        requireActivity(),
                                        MunchEmPolicies.class);

                                aboutpolicy.putExtra("MunchEmPolicies", "About");
                                startActivity(aboutpolicy);
                            }
                        }
                    });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        // Back re-enables the button itself because closing the
                                        // dialog opens nothing and starts no lifecycle change, so
                                        // onStart would not run and the button would stay
                                        // disabled.
                                        aboutButton.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    // Returning true consumes every key, so other keys have no
                                    // effect while the dialog is open.
                                    return true;
                                }
                            });
                }
            }
        });

        // Same flow as aboutButton, with the extra value "PrivacyPolicy".
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                privacyPolicyButton.setEnabled(false);
                if (Internet_Service.isOnline) {
                    Intent aboutpolicy = new Intent(
                            requireActivity(),
                            MunchEmPolicies.class);

                    aboutpolicy.putExtra("MunchEmPolicies", "PrivacyPolicy");
                    startActivity(aboutpolicy);
                } else {
                    DialogHelper.show(
                            requireActivity(),
                            fontStyle,
                            buttonFontStyle,
                            tabColor,
                            buttonTextColor,
                            buttonShadowColor,
                            buttonOpacity,
                            buttonHighlightColor);
                    DialogHelper.tryAgainButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DialogHelper
                                            .isNetworkAvailable(
                                                    requireActivity())) {
                                        DialogHelper.dialog
                                                .cancel();
                                        Intent aboutpolicy = new Intent(
                                                requireActivity(),
                                                MunchEmPolicies.class);

                                        aboutpolicy.putExtra(
                                                "MunchEmPolicies",
                                                "PrivacyPolicy");
                                        startActivity(aboutpolicy);
                                    }
                                }
                            });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        privacyPolicyButton.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }
            }

        });

        // Same flow as aboutButton, with the extra value "TermsandConditions".
        termsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                termsButton.setEnabled(false);
                if (Internet_Service.isOnline)
                {
                    Intent aboutpolicy = new Intent(requireActivity(),
                            MunchEmPolicies.class);

                    aboutpolicy.putExtra("MunchEmPolicies", "TermsandConditions");
                    startActivity(aboutpolicy);}
                else{
                    DialogHelper.show(requireActivity(),fontStyle,
                            buttonFontStyle, tabColor, buttonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.tryAgainButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (DialogHelper
                                            .isNetworkAvailable(requireActivity())) {
                                        DialogHelper.dialog
                                                .cancel();
                                        Intent aboutpolicy = new Intent(
                                                requireActivity(),
                                                MunchEmPolicies.class);

                                        aboutpolicy.putExtra(
                                                "MunchEmPolicies",
                                                "TermsandConditions");
                                        startActivity(aboutpolicy);
                                    }
                                }
                            });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        termsButton.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }
            }
        });
        return v;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables all three buttons each time the fragment starts, e.g. on returning from
        // MunchEmPolicies after a tap disabled one; this relies on onCreateView having assigned
        // them.
        termsButton.setEnabled(true);
        privacyPolicyButton.setEnabled(true);
        aboutButton.setEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
