/*
 * Lists fixed Hijri observances by day and month number, and gives each one string resource ids
 * for its title and description. The companion map indexes every entry by its date so a calendar
 * day can be checked for an event.
 */
package calendar.islamic

import app.action.ResourceIds

/**
 * day and month are positions in the Hijri year, with months running from 1 (Muharram) to 12 (Dhul
 * Hijja). Every day listed is at most 27, so each one exists in a 29- or 30-day month.
 */
enum class IslamicEvent(
    val titleResId: Int,
    val day: Int,
    val month: Int,
    val descriptionResId: Int,
) {
    // ═══ Muharram ═══
    IslamicNewYear(
        titleResId = ResourceIds.islamicNewYearTitle,
        day = 1,
        month = 1,
        descriptionResId = ResourceIds.islamicNewYearDescription,
    ),
    /**
     * This shares month 1 with IslamicNewYear, and the two are kept apart in the map by their day.
     */
    Ashura(
        titleResId = ResourceIds.ashuraTitle,
        day = 10,
        month = 1,
        descriptionResId = ResourceIds.ashuraDescription,
    ),

    // ═══ Safar ═══
    Arbaeen(
        titleResId = ResourceIds.arbaeenTitle,
        day = 20,
        month = 2,
        descriptionResId = ResourceIds.arbaeenDescription,
    ),

    // ═══ Rabi al-Awwal ═══
    MawlidAnNabi(
        titleResId = ResourceIds.mawlidAnNabiTitle,
        day = 12,
        month = 3,
        descriptionResId = ResourceIds.mawlidAnNabiDescription,
    ),

    // ═══ Rajab ═══
    LaylatAlRaghaib(
        titleResId = ResourceIds.laylatAlRaghaibTitle,
        day = 2,
        month = 7,
        descriptionResId = ResourceIds.laylatAlRaghaibDescription,
    ),
    /**
     * This falls on day 27 like LaylatAlQadr, but the months differ (7 against 9), so their map
     * keys differ.
     */
    LaylatAlMiraj(
        titleResId = ResourceIds.laylatAlMirajTitle,
        day = 27,
        month = 7,
        descriptionResId = ResourceIds.laylatAlMirajDescription,
    ),

    // ═══ Sha'ban ═══
    LaylatAlBaraat(
        titleResId = ResourceIds.laylatAlBaraatTitle,
        day = 15,
        month = 8,
        descriptionResId = ResourceIds.laylatAlBaraatDescription,
    ),

    // ═══ Ramadan ═══
    Ramadan(
        titleResId = ResourceIds.ramadanTitle,
        day = 1,
        month = 9,
        descriptionResId = ResourceIds.ramadanDescription,
    ),
    LaylatAlQadr(
        titleResId = ResourceIds.laylatAlQadrTitle,
        day = 27,
        month = 9,
        descriptionResId = ResourceIds.laylatAlQadrDescription,
    ),

    // ═══ Shawwal ═══
    EidAlFitr(
        titleResId = ResourceIds.eidAlFitrTitle,
        day = 1,
        month = 10,
        descriptionResId = ResourceIds.eidAlFitrDescription,
    ),

    // ═══ Dhul Hijja ═══
    DayOfArafah(
        titleResId = ResourceIds.dayOfArafahTitle,
        day = 9,
        month = 12,
        descriptionResId = ResourceIds.dayOfArafahDescription,
    ),
    /**
     * This is the day after DayOfArafah in month 12.
     */
    EidAlAdha(
        titleResId = ResourceIds.eidAlAdhaTitle,
        day = 10,
        month = 12,
        descriptionResId = ResourceIds.eidAlAdhaDescription,
    ),
    EidAlGhadeer(
        titleResId = ResourceIds.eidAlGhadeerTitle,
        day = 18,
        month = 12,
        descriptionResId = ResourceIds.eidAlGhadeerDescription,
    ),
    /**
     * Month 12 holds four entries on days 9, 10, 18 and 24.
     */
    EidAlMubahalah(
        titleResId = ResourceIds.eidAlMubahalahTitle,
        day = 24,
        month = 12,
        descriptionResId = ResourceIds.eidAlMubahalahDescription,
    ),
    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;

    /**
     * The map is typed with Any keys, so a lookup with a wrong key type still compiles and simply
     * returns null. The real keys are Pair<Int, Int>. All 14 entries have distinct dates, so none
     * is lost to overwriting.
     */
    companion object {
        // Keyed by (day, month)
        val eventsByDate: Map<Any, IslamicEvent> = buildMap {
            // Keys are built day first, so lookups must use (day to month) in that order. put overwrites, so if two entries share a date only the one declared
            // later stays.
            IslamicEvent.entries.forEach { event ->
                put(event.day to event.month, event)
            }
        }
    }
}
