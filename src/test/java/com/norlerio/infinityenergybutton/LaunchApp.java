/*
 * Launches MainActivity under Robolectric with native graphics, then for each bottom-menu radio
 * button clicks it, lets the main looper run, draws the window's decor view into a bitmap and
 * writes that bitmap as a PNG under target/screens.
 */
package com.norlerio.infinityenergybutton;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.norlerio.infinityenergybutton.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone would, with Robolectric as its host, and draws its screen on each
 * page into target/screens: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The index in this array names the file, so the button page becomes page0.png and the
        // settings page page1.png.
        final int[] menu = {R.id.radio_button_button, R.id.radio_button_settings};
        // The directory must exist before FileOutputStream opens a file in it; mkdirs returning
        // false when it already exists is harmless.
        new File("target/screens").mkdirs();
        for (int page = 0; page < menu.length; page++) {
            ((RadioButton) activity.findViewById(menu[page])).performClick();
            // Advancing the looper clock by a second lets work posted by the click, such as the
            // pager's page change, finish before drawing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            final View screen = activity.getWindow().getDecorView();
            // Ends drawable state transitions, such as the clicked button's pressed state, so the
            // capture shows their settled look.
            screen.jumpDrawablesToCurrentState();
            final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            final File file = new File("target/screens/page" + page + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen of page " + page + ": " + file.getAbsolutePath());
        }
    }
}
