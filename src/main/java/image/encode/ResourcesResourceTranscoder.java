package image.encode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import android.content.res.Resources;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link ResourceTranscoder} that wraps the given resource in a
 * {@link LazyBitmapDrawableResource} built with the supplied {@link Resources}.
 */
public class ResourcesResourceTranscoder implements ResourceTranscoder {
    private final Resources resources;

    public ResourcesResourceTranscoder(Resources resources) {
        // The Resources is stored once and reused for every encode call.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource transcode(Resource toTranscode, Options encodeOptions) {
        // Wraps the task as is, without reading it; encodeOptions is ignored.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
