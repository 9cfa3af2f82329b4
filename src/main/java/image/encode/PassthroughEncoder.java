package image.encode;

import options.EncodeOptions;

import app.dispatch.DispatchTask;

/**
 * A {@link ResourceEncoder} that returns the resource unchanged.
 */
public class PassthroughEncoder implements ResourceEncoder {
    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    private static final PassthroughEncoder instance = new PassthroughEncoder();

    public static ResourceEncoder getInstance() {
        return instance;
    }

    @Override
    public DispatchTask encode(DispatchTask dispatchTask, EncodeOptions encodeOptions) {
        // Returns the same task; encodeOptions is ignored.
        return dispatchTask;
    }
}
