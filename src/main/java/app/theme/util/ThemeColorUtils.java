package app.theme.util;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

public abstract class ThemeColorUtils
{
    public static int withAlphaScaled(int color, int alpha)
    {
        int originalAlpha = Color.alpha(color);
        // Scales the color's existing alpha instead of replacing it, using integer division: an
        // alpha of 128 with alpha 51 gives 6528 / 255 = 25. alpha is expected in 0–255, and 255
        // keeps the original alpha.
        return ColorUtils.setAlphaComponent(color, originalAlpha * alpha / 255);
    }



    public static int getColorOrDefault(android.content.Context context, int attr, int defaultValue)
    {
        // A null result means the attribute did not resolve; only then is defaultValue used.
        Integer c = resolveThemeColor(context, attr);
        return c != null ? c : defaultValue;
    }





    public static int resolveColorByName(Context context, int attr, String name) {
        return resolveColorValue(context, MaterialAttributes.resolveTypedValueOrThrow(context, attr, name));
    }

    public static int resolveViewColor(View view, int attr) {
        return resolveColorValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attr));
    }

    public static int resolveViewColorOrDefault(View view, int attr, int defaultValue) {
        // Resolves through the view's context, not through MaterialAttributes.resolveTypedValueOrThrow as resolveViewColor does.
        return getColorOrDefault(view.getContext(), attr, defaultValue);
    }

    /*
    Resolve Color From Theme
     */
    public static Integer resolveThemeColor(android.content.Context context, int attrRes)
    {
        TypedValue value = MaterialAttributes.resolve(context, attrRes);
        if (value != null) {
            return resolveColorValue(context, value);
        }
        return null;
    }

    /**
     * Resolve a ColorStateList from a theme attribute, either from a color resource or a plain color value.
     */
    public static ColorStateList resolveColorStateList(Context context, int attrRes)
    {
        TypedValue value = MaterialAttributes.resolve(context, attrRes);

        if (value == null)
            return null;

        // A resource id takes precedence over the inline value.
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }

        // An inline value of 0 is treated as no color, so a theme color of 0 yields null here.
        if (value.data != 0) {
            return ColorStateList.valueOf(value.data);
        }

        return null;
    }

    /**
     * Check if Light color
     */
    public static boolean isLightColor(int color)
    {
        // 0 returns false without being measured.
        if (color == 0) return false;
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * Composite two colors
     */
    public static int compositeColors(int baseColor, int overlayColor) {
        // ColorUtils.compositeColors receives the overlay color first, in the reverse order of this method's parameters.
        return ColorUtils.compositeColors(overlayColor, baseColor);
    }

    /**
     * Blend two colors with alpha control
     */
    public static int blendColorsWithAlpha(int color1, int color2, float ratio) {
        // ratio scales color2's own alpha, and the result is rounded. For example, alpha 200 with
        // ratio 0.5 gives 100. The faded color2 is then composited over color1.
        int gradientColor = ColorUtils.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio));
        return compositeColors(color1, gradientColor);
    }

    public static int blendViewColors(View view, int color1Attr, int color2Attr, float ratio) {
        return blendColorsWithAlpha(
                resolveViewColor(view, color1Attr),
                resolveViewColor(view, color2Attr),
                ratio
        );
    }

    private static int resolveColorValue(Context context, TypedValue value)
    {
        // A resource id takes precedence over the raw data.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
