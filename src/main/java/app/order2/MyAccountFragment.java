/*
 * Builds the signed-in user's account page from the static user fields held by CustomApp_Home and
 * wires its three buttons. The profile and address buttons open their screens with the current
 * user id. Sign-out clears the session through UserLogin and then returns to CustomApp_Home.
 */
package app.order2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserAddressEdit;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserProfile;
import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * "My Account" for a signed-in user: the user's name and email, and the profile, saved addresses
 * and sign-out buttons.
 */
public class MyAccountFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_account, container, false);
        TextView name = (TextView) view.findViewById(R.id.account_name);
        TextView email = (TextView) view.findViewById(R.id.account_email);
        // Each part goes through text(), so a null first or last name shows as blank instead of
        // the word "null". With both names null the label is a single space.
        name.setText(text(CustomApp_Home.firstName) + " " + text(CustomApp_Home.lastName));
        email.setText(text(CustomApp_Home.userEmail));
        view.findViewById(R.id.account_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from CustomApp_Home when the button is tapped, not when the
                // view was built, and travels as the "UserId" extra.
                startActivity(new Intent(requireActivity(), UserProfile.class).putExtra("UserId", CustomApp_Home.userId));
            }
        });
        view.findViewById(R.id.account_addresses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireActivity(), UserAddressEdit.class).putExtra("UserId", CustomApp_Home.userId));
            }
        });
        view.findViewById(R.id.account_sign_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out runs before the home intent starts, so CustomApp_Home opens with nobody
                // signed in.
                UserLogin.signOut(requireActivity());
                Intent home = new Intent(requireActivity(), CustomApp_Home.class);
                // "KEY_DUMMY" carries the name of the page CustomApp_Home should show, here "My
                // Account".
                home.putExtra("KEY_DUMMY", "My Account");
                // If a CustomApp_Home is already in the task, the activities above it, this one
                // included, are closed.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
            }
        });
        return view;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
