/*
 * Declares a lookup of one function by name and location, plus a collection query filtered by a
 * DescriptorFilter and a name predicate, with a helper that supplies defaults for that query.
 */
package descriptors.lazy;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import oc.f_2;

import Pb.h_2;

import Xb.b_2;

public interface ContributionProvider {

    public abstract class DefaultImpls {
        // Fills in the default arguments whose bits are set in mask.
        public static Collection getContributedDescriptors$default(ContributionProvider provider, DescriptorFilter filter, Function1 nameFilter, int mask, Object handler) {
            // A non-null handler marks a super call, which is rejected before any default is
            // applied.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            } else {
                // Bit value 1 replaces filter with DescriptorFilter.ALL and bit value 2 replaces
                // nameFilter; mask 3 replaces both, mask 0 keeps the caller's values.
                if ((mask & 1) != 0) {
                    filter = DescriptorFilter.ALL;
                }

                if ((mask & 2) != 0) {
                    nameFilter = ScopeDefaults.DEFAULT.getDefault();
                }

                return provider.getContributedDescriptors(filter, nameFilter);
            }
        }
    }

    h_2 resolveFunction(f_2 name, b_2 location);

    Collection getContributedDescriptors(DescriptorFilter filter, Function1 nameFilter);
}
