/*
 * Base for the app's activities: once the window is attached, it replaces the window background
 * with a gradient built from two theme colours and switches the window to 32-bit RGBA pixels. The
 * resume and pause overrides only call through to the superclass.
 */
package com.norlerio.infinityenergybutton.activities;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.norlerio.infinityenergybutton.R;
import com.norlerio.infinityenergybutton.utils.GradientUtils;

public abstract class BaseActivity extends AppCompatActivity {

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final int heightScreen = getResources().getDisplayMetrics().heightPixels;
        final Window window = getWindow();
        // The gradient is sized from half the display height, so a 1920 px tall screen passes 960,
        // along with the two fixed 0.5f values.
        final Drawable drawable = GradientUtils.create(
                ContextCompat.getColor(this, R.color.mp_theme_dark_blue_gradientColor),
                ContextCompat.getColor(this, R.color.mp_theme_dark_blue_colorPrimary),
                heightScreen / 2, 0.5f, 0.5f);
        window.setBackgroundDrawable(drawable);
        // RGBA_8888 gives the window 8 bits per channel plus alpha, which keeps the gradient from
        // showing visible colour bands.
        window.setFormat(PixelFormat.RGBA_8888);

    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }
}
