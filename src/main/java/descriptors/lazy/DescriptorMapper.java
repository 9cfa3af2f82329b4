/*
 * Shared stateless Function1 that casts its argument to f_2 and returns
 * ScopeDefaults.Collectors.getContributions for it.
 */
package descriptors.lazy;

import kotlin.jvm.functions.Function1;

import oc.f_2;

class DescriptorMapper implements Function1 {
    public static final DescriptorMapper instance = new DescriptorMapper();

    public DescriptorMapper() {}

    @Override
    public Object invoke(Object o) {
        return ScopeDefaults.Collectors.getContributions(
                (f_2) o
        );
    }
}
