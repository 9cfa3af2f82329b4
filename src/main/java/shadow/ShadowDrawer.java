/*
 * Paints soft shadows on a Canvas from one base colour: setBaseColor derives dark, mid and
 * transparent shades, drawCorner fills a rounded corner with a radial gradient, and drawEdge fills
 * a straight side with a vertical linear gradient. Both draw under a caller-supplied Matrix
 * between save and restore, and both fill gradient arrays kept in static fields, which every
 * instance rewrites on each call.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {
    private final Path cornerPath = new Path();
    private final Paint clearPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint cornerPaint;
    private final Paint edgePaint;
    private int darkColor;
    private int lightColor;
    private int midColor;
    /**
     * Shared by all instances and rewritten on each call before its shader is built.
     */
    private static final int[] radialColors = new int[4];
    private static final float[] radialPositions = new float[] { 0.0f, 0.0f, 0.5f, 1.0f };
    private static final int[] linearColors = new int[3];
    private static final float[] linearPositions = new float[] { 0.0f, 0.5f, 1.0f };


    public ShadowDrawer() {
        this(-16777216);
    }

    public ShadowDrawer(int color) {
        setBaseColor(color);
        clearPaint.setColor(0);
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas c, Matrix m, RectF oval, int shadow, float startAngle, float sweepAngle) {
        boolean negated = sweepAngle < 0.0f;
        Path path = cornerPath;
        if (negated) {
            radialColors[0] = 0;
            radialColors[1] = lightColor;
            radialColors[2] = midColor;
            radialColors[3] = darkColor;
        }
        else {
            path.rewind();
            path.moveTo(oval.centerX(), oval.centerY());
            path.arcTo(oval, startAngle, sweepAngle);
            path.close();
            float innerRadius = -shadow;
            // Insetting by minus shadow grows the oval by shadow on each side, and this changes
            // the caller's RectF.
            oval.inset(innerRadius, innerRadius);
            radialColors[0] = 0;
            radialColors[1] = darkColor;
            radialColors[2] = midColor;
            radialColors[3] = lightColor;
        }
        float radius= oval.width() / 2.0f;
        if (radius <= 0.0f) {
            return;
        }
        // Example: an oval 40 wide with shadow 10 grows to 60, so radius is 30, blur is 1 - 10/30,
        // about 0.67, and the third stop is about 0.83; a radius of zero or less returns before
        // anything is drawn.
        float blur = 1.0f - shadow / radius;
        radialPositions[1] = blur;
        radialPositions[2] = blur + ((1.0f - blur) / 2.0f);
        RadialGradient shader = new RadialGradient(oval.centerX(), oval.centerY(), radius, radialColors, radialPositions, Shader.TileMode.CLAMP);
        cornerPaint.setShader(shader);
        c.save();
        c.concat(m);
        // The gradient is circular with radius half the width, and scaling y by height over width
        // stretches it to the oval's shape.
        c.scale(1.0f, oval.height() / oval.width());
        if (!negated) {
            c.clipPath(path, Region.Op.DIFFERENCE);
            c.drawPath(path, clearPaint);
        }
        c.drawArc(oval, startAngle, sweepAngle, true, cornerPaint);
        c.restore();
    }

    public void drawEdge(Canvas c, Matrix m, RectF edge, int shadow) {
        // Moves the top up by shadow and keeps the bottom, changing the caller's RectF: top 0,
        // bottom 20 and shadow 5 become top -5, bottom 20.
        edge.bottom += shadow;
        edge.offset(0.0f, -shadow);
        linearColors[0] = lightColor;
        linearColors[1] = midColor;
        linearColors[2] = darkColor;
        Shader shader = new LinearGradient(edge.left, edge.top, edge.left, edge.bottom, linearColors, linearPositions, Shader.TileMode.CLAMP);
        edgePaint.setShader(shader);
        c.save();
        c.concat(m);
        c.drawRect(edge, edgePaint);
        c.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * The alphas 68, 20 and 0 out of 255 replace the colour's own alpha, and fillPaint takes the
     * darkest shade.
     */
    public void setBaseColor(int color) {
        darkColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color, 20);
        lightColor = ColorUtils.setAlphaComponent(color, 0);
        fillPaint.setColor(darkColor);
    }
}
