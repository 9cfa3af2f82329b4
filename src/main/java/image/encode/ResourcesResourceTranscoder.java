package image.encode;

import options.EncodeOptions;

import app.dispatch.DispatchTask;

import bitmap.LazyBitmapDrawableResource;

import android.content.res.Resources;

import util.Preconditions;

/**
 * A {@link ResourceEncoder} that wraps the given resource in a
 * {@link bitmap.LazyBitmapDrawableResource} built with the supplied {@link Resources}.
 */
public class ResourcesResourceTranscoder implements ResourceEncoder {
    private final Resources resources;

    public ResourcesResourceTranscoder(Resources resources) {
        // The Resources is stored once and reused for every encode call.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public DispatchTask encode(DispatchTask toTranscode, EncodeOptions encodeOptions) {
        // Wraps the task as is, without reading it; encodeOptions is ignored.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
