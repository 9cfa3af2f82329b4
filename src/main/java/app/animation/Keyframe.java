/*
 * Describes one animation segment between a start and an end value and maps its frame bounds onto
 * a 0 to 1 progress scale of the owning LottieComposition. A segment has either a single
 * interpolator, a separate X and Y pair, or none. Start and end progress are worked out on first
 * query and cached, and the end depends on the start. Keyframes without a composition always
 * report 0 and 1. The typed getters unbox the Object values once and cache them, so the values
 * must be Float or Integer as requested.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {

    /**
     * 这个值是由 getStartProgress() 和 getEndProgress() 方法从 composition 和 startFrame/endFrame 计算得出的
     * 默认用 Min value，也用来是否第一次查询
     */
    private float startProgress = Float.MIN_VALUE;

    /**
     * 这个值是由 getStartProgress() 和 getEndProgress() 方法从 composition 和 startFrame/endFrame 计算得出的
     * 默认用 Min value，也用来是否第一次查询
     */
    private float endProgress = Float.MIN_VALUE;

    /**
     * When null, the progress getters skip all caching and return the fixed range 0 to 1.
     */
    private final LottieComposition composition;
    public final float startFrame;
    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator interpolatorX;
    public final Interpolator interpolatorY;
    /**
     * Mutable, but read only the first time getEndProgress fills its cache. A null endFrame makes
     * the segment run to progress 1.
     */
    public Float endFrame;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    Interpolator interpolatorX, Interpolator interpolatorY, float startFrame,
                    Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets all three interpolators at once, so a subclass can supply both kinds. isLinear is then
     * false if any of them is non-null.
     */
    protected Keyframe(LottieComposition composition,
                       Object startValue, Object endValue,
                       Interpolator interpolator, Interpolator interpolatorX,  Interpolator interpolatorY, float startFrame,
                       Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * Builds a constant keyframe: start and end are the same object and there is no composition,
     * so progress spans 0 to 1. Float.MIN_VALUE is the smallest positive float, not the most
     * negative.
     */
    public Keyframe(Object startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    private Keyframe(Object startValue, Object endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Half-open test against progress values, not frame numbers. With start 0.2 and end 0.5, 0.2
     * is inside and 0.5 is not, so two neighbours sharing 0.5 do not both claim it.
     */
    public boolean containsFrame(float frame) {
        return frame >= getStartProgress() && frame < getEndProgress();
    }

    /**
     * Returns a composition-less keyframe holding only the two values. Frames, interpolators and
     * points are not carried over, so the result is linear and spans progress 0 to 1.
     */
    public Keyframe withValues(Object startValue, Object endValue) {
        return new Keyframe(startValue, endValue);
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        // Float.MIN_VALUE marks the value as not yet computed. getStartProgress is called inside
        // and fills its own cache as a side effect.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: with a composition start frame of 0 and 100 duration frames, startFrame 20 and
                // endFrame 50 give 0.2 + 30 / 100 = 0.5.
                float startProgress = getStartProgress();
                float frameRange = endFrame - startFrame;
                float progressRange = frameRange / composition.getDurationFrames();
                endProgress = startProgress + progressRange;
            }
        }
        return endProgress;
    }

    /**
     * The constant only marks the value as not yet read. If endValue really equals it, the cast
     * just repeats on each call.
     */
    private float endFloatValue = -3987645.8f;

    public float getEndFloatValue() {
        if (endFloatValue == -3987645.8f) {
            // A non-Float endValue throws ClassCastException and a null one NullPointerException.
            // Once cached, later changes to endValue are not seen.
            endFloatValue = (Float) endValue;
        }
        return endFloatValue;
    }

    private int endIntValue = 784923401;

    public int getEndIntValue() {
        // Same read-once rule as the float getter, with an Integer cast.
        if (endIntValue == 784923401) {
            endIntValue = (Integer) endValue;
        }
        return endIntValue;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            float compositionStartFrame = composition.getStartFrame();
            // A zero duration makes the float division below yield Infinity or NaN rather than
            // throw.
            float frameRange = composition.getDurationFrames();
            // Example: startFrame 30, composition start frame 10 and 80 duration frames give (30 - 10) /
            // 80 = 0.25.
            startProgress = (startFrame - compositionStartFrame) / frameRange;
        }
        return startProgress;
    }

    private float startFloatValue = -3987645.8f;

    public float getStartFloatValue() {
        if (startFloatValue == -3987645.8f) {
            startFloatValue = (Float) startValue;
        }
        return startFloatValue;
    }

    private int startIntValue = 784923401;

    public int getStartIntValue() {
        if (startIntValue == 784923401) {
            startIntValue = (Integer) startValue;
        }
        return startIntValue;
    }

    /**
     * True only when none of the three interpolators is set, as in the single-value and withValues
     * keyframes.
     */
    public boolean isLinear() {
        return interpolator == null && interpolatorX == null && interpolatorY == null;
    }

    @Override
    public String toString() {
        // interpolatorX and interpolatorY are left out, so per-axis keyframes print
        // interpolator=null.
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }

    /**
     * No constructor sets these, so they stay null until a caller assigns them.
     */
    public PointF startPoint = null;
    public PointF endPoint = null;
}
