/*
 * Provides one static factory that sets up a GradientDrawable as a two-color radial gradient.
 */
package com.norlerio.infinityenergybutton.utils;

import android.graphics.drawable.GradientDrawable;

public class GradientUtils {

    /**
     * Radial gradient from centerColor to endColor with the given radius and center.
     */
    public static GradientDrawable create(int centerColor, int endColor, int radius, float centerX, float centerY) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{centerColor, endColor});
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The radius is given in pixels.
        gradientDrawable.setGradientRadius(radius);
        // GradientDrawable reads the center as a fraction of its bounds, so 0.5f, 0.5f centers the
        // gradient.
        gradientDrawable.setGradientCenter(centerX, centerY);
        return gradientDrawable;
    }
}
