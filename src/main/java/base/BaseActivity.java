package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the option wizard screen (MenuListsOptionsActivity): an AppCompat activity. */
public class BaseActivity extends AppCompatActivity {
}
