/*
 * Base for objects that look up keys through e. By default f, a and b are false, and g and d hand
 * their input back unchanged. The companion instance b is the empty case: f is true and e returns
 * null for every key, so D_2.a leaves it out of compositions. h wraps an instance so that it keeps
 * the receiver's lookups and transforms but reports a and b as false.
 */
package Gc

import Qb.h_2

public abstract class E0_2 {
   public open fun f(): Boolean {
      return false
   }


   public open fun a(): Boolean {
      return false
   }


   public open fun b(): Boolean {
      return false
   }


   public fun c(): G0_2 {
      return G0_2.g(this)
   }


   /**
    * This is the only member a subclass must supply. D_2 treats a null result as a miss and asks
    * its next instance.
    */
   public abstract fun e(key: S_2): B0_2?

   public open fun g(topLevelType: S_2, position: N0_2): S_2 {
      return topLevelType
   }

   public open fun d(annotations: h_2): h_2 {
      return annotations
   }

   // Forwards to this substitution, except that captured types are never approximated.
   public fun h(): E0_2 {
      // Each forwarding call reaches the receiver when it is made, and only a and b are pinned to
      // false.
      return object : E0_2() {
         public override fun a(): Boolean {
            return false
         }

         public override fun b(): Boolean {
            return false
         }

         public override fun d(annotations: h_2): h_2 {
            return this@E0_2.d(annotations)
         }

         public override fun e(key: S_2): B0_2? {
            return this@E0_2.e(key)
         }

         /**
          * Forwarding f keeps the empty status, so D_2.a still drops a wrapper around an empty
          * instance.
          */
         public override fun f(): Boolean {
            return this@E0_2.f()
         }

         public override fun g(topLevelType: S_2, position: N0_2): S_2 {
            return this@E0_2.g(topLevelType, position)
         }
      }
   }

   public companion object {
      /**
       * JvmField exposes b to Java as a static field instead of through a getter.
       */
      @JvmField
      public val b: E0_2 = object : E0_2() {
         public override fun f(): Boolean {
            return true
         }

         public override fun e(key: S_2): Nothing? {
            return null
         }

         public override fun toString(): String {
            return "Empty TypeSubstitution"
         }
      }
   }
}
