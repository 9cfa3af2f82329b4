/*
 * Three periods in declaration order; entries wraps values() for ordered listing.
 */
package app.azkar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AzkarPeriod {
    Morning,
    Evening,
    PostPrayer;

    private static final EnumEntries<AzkarPeriod> entries = EnumEntriesKt.enumEntries(values());
}
