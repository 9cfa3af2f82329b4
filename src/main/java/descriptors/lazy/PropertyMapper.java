/*
 * Shared stateless Function1 that casts its argument to Z_2 and returns
 * DescriptorMappers.mapProperty of it.
 */
package descriptors.lazy;

import Pb.Z_2;

import kotlin.jvm.functions.Function1;

class PropertyMapper implements Function1 {
    public static final PropertyMapper instance = new PropertyMapper();

    public PropertyMapper() {}

    @Override
    public Object invoke(Object o) {
        return DescriptorMappers.mapProperty((Z_2) o);
    }
}
