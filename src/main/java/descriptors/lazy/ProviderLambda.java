/*
 * Function0 wrapping another Function0; each invoke returns ScopeLookup.lookup applied to the
 * wrapped provider.
 */
package descriptors.lazy;

import kotlin.jvm.functions.Function0;

class ProviderLambda implements Function0 {
    private final Function0 provider;

    public ProviderLambda(Function0 provider) {
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return ScopeLookup.lookup(provider);
    }
}
