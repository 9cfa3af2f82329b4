/*
 * Composes two E0_2 instances into one. Key lookups try the first and fall back to the second.
 * Transforms from g and d run through the first and then feed its output to the second. The a and
 * b flags are true if either side reports them. The constructor is private, so a composite is only
 * built through the companion's a or i, and those skip any side that is empty.
 */
package Gc

import Qb.h_2

public class D_2 private constructor(first: E0_2, second: E0_2): E0_2() {
   private val first: E0_2

   private val second: E0_2

   public override fun f(): Boolean {
      return false
   }


   public override fun a(): Boolean {
      return first.a() || second.a()
   }


   public override fun b(): Boolean {
      return first.b() || second.b()
   }


   init {
      this.first = first
      this.second = second
   }

   public override fun e(key: S_2): B0_2? {
      // A key found in first wins, and second is consulted only when first returns null.
      var result: B0_2? = this.first.e(key) ?: this.second.e(key)
      return result
   }

   public override fun g(topLevelType: S_2, position: N0_2): S_2 {
      // The order matters because first's adjusted type, not the original, is what second
      // receives.
      return this.second.g(this.first.g(topLevelType, position), position)
   }

   public override fun d(annotations: h_2): h_2 {
      return this.second.d(this.first.d(annotations))
   }

   public companion object {
      @JvmStatic
      fun i(first: E0_2, second: E0_2): E0_2 {
         return a(first, second)
      }

      // An empty substitution on either side is skipped instead of being wrapped.
      fun a(first: E0_2, second: E0_2): E0_2 {
         var composed: E0_2
         // If both sides are empty, second is returned, so the result still reports f() true and
         // is not wrapped.
         if (first.f()) {
            composed = second
         } else {
            composed = if (second.f()) first else D_2(first, second)
         }

         return composed
      }
   }
}
