/*
 * Stands in for the Android device that hosts the app: the README's start command runs this class under
 * Robolectric (`mvn test -Dtest=StartApp`). It starts the backend stand-in, launches the launcher
 * CustomApp_Home, waits for the server's home settings, prints the home screen's visible text and writes
 * a screenshot to target/home.png.
 */
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendServer;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        CustomApp_Home home = Robolectric.buildActivity(CustomApp_Home.class).setup().get();
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Unlike a device's main thread, Robolectric's main looper runs posted tasks only when
            // idled, so this pumps it every 50 ms for a fixed 8 seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = home.getWindow().getDecorView();
        // Lays the view tree out at a fixed 480x800 pixels, not at a real device's display size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Home screen (" + home.getSupportFragmentManager().findFragmentById(R.id.frame) + "):");
        System.out.print(text);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
