/*
 * Mutable pair of horizontal and vertical scale values, defaulting to 1 by 1 and updated in place
 * through set.
 */
package app.animation;

public class ScaleFactor {
    private float scaleX;
    private float scaleY;

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public ScaleFactor() {
        this(1f, 1f);
    }

    /**
     * Uses exact float equality, so 1.0f and 0.99999994f do not match.
     */
    public boolean matches(float scaleX, float scaleY) {
        return this.scaleX == scaleX && this.scaleY == scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void set(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        return getScaleX() + "x" + getScaleY();
    }
}
