/*
 * Holds two immutable ints and leaves each subclass to apply them to a SpecTarget.
 */
package spec;

import target.SpecTarget;

public abstract class ItemSpec {
   public final int firstValue;
   public final int secondValue;

   public ItemSpec(int firstValue, int secondValue) {
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   public abstract void apply(SpecTarget mods);
}
