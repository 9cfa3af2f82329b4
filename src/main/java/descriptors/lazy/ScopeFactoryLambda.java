/*
 * Function0 holding one G0_2; each invoke returns ScopeFactory.create for it, nothing cached here.
 */
package descriptors.lazy;

import Gc.G0_2;

import kotlin.jvm.functions.Function0;

class ScopeFactoryLambda implements Function0 {

    private final G0_2 holder;

    public ScopeFactoryLambda(G0_2 holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return ScopeFactory.create(holder);
    }
}
