/*
 * Shared stateless Function1 casting its argument to Pb.a_2 and returning
 * DescriptorMappers.mapFunction of it.
 */
package descriptors.lazy;

import kotlin.jvm.functions.Function1;

class FunctionMapper implements Function1 {
    public static final FunctionMapper instance = new FunctionMapper();

    public FunctionMapper() {}

    @Override
    public Object invoke(Object o) {
        return DescriptorMappers.mapFunction((Pb.a_2) o);
    }
}
