/*
 * Hosts PageFragment on the sign_up layout, telling it through its arguments to show the table
 * "Sign Up" and the main page "SignUp".
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.order2.PageFragment;

/**
 * The home screen's "Sign Up" link (extras GuestRegister, Menulogin): the sign-up page of the
 * account menus (PageFragment) on its own screen; after sign-up the account opens.
 */
public class SignUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);
        // Skipped on a restore, when the fragment manager already puts the earlier fragment back
        // into the frame; replacing it again would throw away that fragment's state.
        if (savedInstanceState == null) {
            Fragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString("Table", "Sign Up");
            args.putString("Main", "SignUp");
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
        }
    }
}
