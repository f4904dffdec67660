package com.norlerio.infinityenergybutton.utils;

import android.graphics.drawable.GradientDrawable;

public class GradientUtils {

    /**
     * Radial gradient from centerColor to endColor; sizeInt is the radius, the two floats the
     * center.
     */
    public static GradientDrawable create(int centerColor, int endColor, int sizeInt, float sizeFloat1, float sizeFloat2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{centerColor, endColor});
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(sizeInt);
        // Center coordinates are fractions of the bounds, so 0.5f, 0.5f is the middle.
        gradientDrawable.setGradientCenter(sizeFloat1, sizeFloat2);
        return gradientDrawable;
    }
}
