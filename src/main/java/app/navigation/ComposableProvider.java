package app.navigation;

/**
 * Exposes one delegate object; each implementer decides which instance to return.
 */
public interface ComposableProvider {
    L2.h_2 getDelegate();
}
