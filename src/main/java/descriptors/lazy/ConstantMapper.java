/*
 * Shared stateless Function1 that casts its argument to g0_2 and returns
 * DescriptorMappers.mapProtoMapper of it.
 */
package descriptors.lazy;

import Pb.g0_2;

import kotlin.jvm.functions.Function1;

class ConstantMapper implements Function1 {
    public static final ConstantMapper instance = new ConstantMapper();

    public ConstantMapper() {}

    @Override
    public Object invoke(Object o) {
        return DescriptorMappers.mapProtoMapper((g0_2) o);
    }
}
