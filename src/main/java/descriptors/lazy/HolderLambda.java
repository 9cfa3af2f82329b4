/*
 * Function0 that keeps one ScopeFactory and, on every invoke, returns ScopeFactory.createHolder
 * for it, deferring that work until called.
 */
package descriptors.lazy;

import kotlin.jvm.functions.Function0;

class HolderLambda implements Function0 {

    private final ScopeFactory holder;

    public HolderLambda(ScopeFactory holder) {
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return ScopeFactory.createHolder(holder);
    }
}
