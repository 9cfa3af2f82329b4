package image.encode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

/**
 * A {@link ResourceTranscoder} that compresses {@link Bitmap}s into byte arrays.
 *
 * <p> By default it writes JPEG at quality 100.
 */
public class BitmapEncoder implements ResourceTranscoder {

    private final Bitmap.CompressFormat format;
    private final int quality;

    /**
     * Defaults to JPEG at quality 100, the highest value Bitmap.compress accepts.
     */
    public BitmapEncoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource transcode(Resource dispatchTask, Options encodeOptions) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // The task must hold a Bitmap; anything else fails this cast with ClassCastException.
        Bitmap bitmap = (Bitmap) dispatchTask.get();
        // Compression must run before the recycle below, because it reads the bitmap's pixels.
        bitmap.compress(format, quality, stream);
        // The bitmap is no longer needed once compressed.
        dispatchTask.recycle();

        return new BytesResource(stream.toByteArray());
    }
}
