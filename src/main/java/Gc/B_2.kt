package Gc

public abstract class B_2(private val delegate: d0_2): A_2() {

   /**
    * Both overrides forward to the narrower overloads below.
    */
   public override fun R0(nullable: Boolean): M0_2 {
        return U0_3(nullable)
    }

   public override fun T0(newAttributes: r0_2): M0_2 {
        return V0_3(newAttributes)
    }

   // Same nullability keeps this instance; otherwise the delegate is re-wrapped with the current attributes.
   public override fun U0_3(nullable: Boolean): d0_2 {
        return if (nullable == this.O0()) this else
            this.W0().U0_3(nullable).V0_3(this.M0())
    }

   /**
    * Equal attributes return this instance, so no wrapper is allocated.
    */
   public override fun V0_3(newAttributes: r0_2): d0_2 {
        return if (newAttributes != this.M0()) f0_2(this, newAttributes) else this
    }

   protected override fun W0(): d0_2 {
        return delegate
    }
}
