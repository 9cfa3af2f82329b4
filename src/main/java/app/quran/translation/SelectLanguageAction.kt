/*
 * Binds the select callback to one list item as a no-argument action: invoking it logs a select
 * analytics event naming the language, then passes the language to the callback.
 */
package app.quran.translation

import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import kotlin.Pair

internal class SelectLanguageAction(
    private val onSelect: (QuranTranslationLanguage) -> Unit,
    private val item: Pair<QuranTranslationLanguage, QuranTranslationStatus>
) : Function0<Unit> {

    override fun invoke() {
        val params = ParametersBuilder().apply { param("translation_language", item.first.name) }
        Firebase.analytics.logEvent("quran_trans_settings_scr_select", params.bundle)
        // Row and radio icon share this action.
        onSelect(item.first)
    }
}
