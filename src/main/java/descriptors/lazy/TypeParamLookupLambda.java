/*
 * Function0 holding one TypeLookup; each invoke returns TypeLookup.lookupTypeParam for that same
 * owner.
 */
package descriptors.lazy;

import kotlin.jvm.functions.Function0;

class TypeParamLookupLambda implements Function0 {

    private final TypeLookup owner;

    public TypeParamLookupLambda(TypeLookup owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return TypeLookup.lookupTypeParam(owner);
    }
}
