/*
 * Provides one shared transcoder whose transcode hands back its input resource and ignores the
 * options.
 */
package image.encode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * A {@link ResourceTranscoder} that returns the resource unchanged.
 */
public class PassthroughEncoder implements ResourceTranscoder {
    /**
     * Created once when the class loads, so getInstance always returns this same object.
     */
    private static final PassthroughEncoder instance = new PassthroughEncoder();

    public static ResourceTranscoder getInstance() {
        return instance;
    }

    @Override
    public Resource transcode(Resource dispatchTask, Options encodeOptions) {
        return dispatchTask;
    }
}
