/*
 * Function0 holding one ClassScope; each invoke returns ClassScope.resolveScope for that scope.
 */
package descriptors.lazy;

import kotlin.jvm.functions.Function0;

class ScopeMembersLambda implements Function0 {

    private final ClassScope scope;

    public ScopeMembersLambda(ClassScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return ClassScope.resolveScope(scope);
    }
}
