/*
 * Acts as a dispatcher that holds two delegate transcoders and a bitmap pool. transcode reads the
 * drawable once, and only the chosen delegate produces the result, so this class does no encoding
 * of its own.
 */
package image.encode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A {@link ResourceTranscoder} that picks an encoder by the {@link Drawable}'s type.
 *
 * <p> {@link BitmapDrawable}s are passed to the bitmap encoder, {@link GifDrawable}s
 * to the drawable encoder; any other drawable yields null.
 */
public final class DrawableTranscoder implements ResourceTranscoder {
    /**
     * Used only to build the BitmapResource handed to bitmapEncoder.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapEncoder;
    private final ResourceTranscoder drawableEncoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapEncoder, ResourceTranscoder drawableEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.drawableEncoder = drawableEncoder;
    }

    /**
     * Returns its argument unchanged; it adds no conversion on the GIF path.
     */
    private static Resource identity(Resource resource) {
        return resource;
    }

    @Override
    public Resource transcode(Resource dispatchTask, Options encodeOptions) {
        // The cast means a resource that does not hold a Drawable throws ClassCastException.
        Drawable drawable = (Drawable) dispatchTask.get();

        if (drawable instanceof BitmapDrawable) {
            // The drawable's bitmap is wrapped in a Resource built with bitmapPool, because
            // bitmapEncoder takes a Resource rather than a Bitmap.
            Resource bitmapDispatchTask = BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapEncoder.transcode(bitmapDispatchTask, encodeOptions);
        } else if (drawable instanceof GifDrawable) {
            // The original drawable resource goes through unchanged, so drawableEncoder receives
            // the GifDrawable itself.
            return drawableEncoder.transcode(identity(dispatchTask), encodeOptions);
        } else {
            // Any drawable that is neither a BitmapDrawable nor a GifDrawable reaches here, so
            // callers must handle a null result.
            return null;
        }
    }
}
