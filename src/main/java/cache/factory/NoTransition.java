package cache.factory;

import P3.DataSource;

/**
 * A transition that does nothing.
 */
public class NoTransition implements Transition {
    /**
     * One shared instance serves every request, since it holds no state.
     */
    static final NoTransition NO_ANIMATION = new NoTransition();

    private static final TransitionFactory NO_ANIMATION_FACTORY = new NoAnimationFactory();

    /**
     * A factory that always returns the shared no-op transition.
     */
    public static class NoAnimationFactory implements TransitionFactory {
        /**
         * Ignores the data source and the first-resource flag, so the result is always the same
         * object.
         */
        @Override
        public Transition build(DataSource dataSource, boolean isFirstResource) {
            return NO_ANIMATION;
        }
    }

    /**
     * Returns the factory that supplies the no-op transition.
     */
    public static TransitionFactory getFactory() {
        return NO_ANIMATION_FACTORY;
    }
}
