/*
 * Function0 holding one TypeLookup; each invoke returns TypeLookup.lookupType for that owner.
 */
package descriptors.lazy;

import kotlin.jvm.functions.Function0;

class TypeLookupLambda implements Function0 {

    private final TypeLookup owner;

    public TypeLookupLambda(TypeLookup owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return TypeLookup.lookupType(owner);
    }
}
