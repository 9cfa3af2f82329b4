/*
 * Adapts an item-based content-type function to the index-based form that LazyColumn's
 * items(count) expects, by looking up the pair at that index.
 */
package app.quran.translation

import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus

internal class LanguageContentTypeFunction(
    private val contentType: (Pair<QuranTranslationLanguage, QuranTranslationStatus>) -> Any?,
    private val items: List<Pair<QuranTranslationLanguage, QuranTranslationStatus>>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // index must be below items.size.
        return contentType.invoke(items[index])
    }
}
