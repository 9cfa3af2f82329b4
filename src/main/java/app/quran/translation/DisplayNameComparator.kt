/*
 * Orders language and status pairs by each language's display name in the device's default locale,
 * rather than by language code.
 */
package app.quran.translation

import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus
import java.util.Comparator
import java.util.Locale
import kotlin.Pair

internal class DisplayNameComparator : Comparator<Pair<QuranTranslationLanguage, QuranTranslationStatus>> {

    override fun compare(
        first: Pair<QuranTranslationLanguage, QuranTranslationStatus>,
        second: Pair<QuranTranslationLanguage, QuranTranslationStatus>
    ): Int {
        val firstLanguage = Locale.forLanguageTag(first.first.languageCode).displayLanguage
        val secondLanguage = Locale.forLanguageTag(second.first.languageCode).displayLanguage
        // Plain String ordering by character code, not locale collation; the status half of each
        // pair never affects order.
        return compareValues(firstLanguage, secondLanguage)
    }
}
