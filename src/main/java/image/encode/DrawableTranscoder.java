package image.encode;

import options.EncodeOptions;

import app.dispatch.DispatchTask;

import pool.BitmapPool;

import bitmap.BitmapResource;

import gif.GifDrawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A {@link ResourceEncoder} that picks an encoder by the {@link Drawable}'s type.
 *
 * <p> {@link BitmapDrawable}s are passed to the bitmap encoder, {@link gif.GifDrawable}s
 * to the drawable encoder; any other drawable yields null.
 */
public final class DrawableTranscoder implements ResourceEncoder {
    private final BitmapPool bitmapPool;
    private final ResourceEncoder bitmapEncoder;
    private final ResourceEncoder drawableEncoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceEncoder bitmapEncoder, ResourceEncoder drawableEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.drawableEncoder = drawableEncoder;
    }

    /**
     * Returns its argument unchanged, so the GIF branch hands over the original task.
     */
    private static DispatchTask identity(DispatchTask resource) {
        return resource;
    }

    @Override
    public DispatchTask encode(DispatchTask dispatchTask, EncodeOptions encodeOptions) {
        Drawable drawable = (Drawable) dispatchTask.get();

        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped with bitmapPool in a new task; a BitmapEncoder recycles that
            // wrapper, not dispatchTask.
            DispatchTask bitmapDispatchTask = BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapEncoder.encode(bitmapDispatchTask, encodeOptions);
        } else if (drawable instanceof GifDrawable) {
            return drawableEncoder.encode(identity(dispatchTask), encodeOptions);
        } else {
            // Drawables of any other type are not encoded, so callers must handle a null result.
            return null;
        }
    }
}
