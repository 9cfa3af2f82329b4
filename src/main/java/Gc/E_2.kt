/*
 * Extension on S_2 that calls Q0, discards its result and always returns false.
 */
@file:JvmName("E_2")

package Gc

public fun S_2.a(): Boolean {
   this.Q0()
   return false
}
