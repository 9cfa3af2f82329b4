/*
 * Gives each of two enum constants one immutable double factor, set by the constructor and read
 * through getFactor; entries lists them in declaration order.
 */
package app.astronomy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Multiplier with its numeric factor.
 * SINGLE: factor = 1
 * DOUBLE: factor = 2
 */
public enum Multiplicity {
    SINGLE(1.0),
    DOUBLE(2.0);

    private static final EnumEntries<Multiplicity> entries = EnumEntriesKt.enumEntries(values());

    private final double factor;

    public final double getFactor() {
        return factor;
    }
    Multiplicity(double factor) {
        this.factor = factor;
    }

}
