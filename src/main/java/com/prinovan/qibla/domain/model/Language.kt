package com.prinovan.qibla.domain.model

import androidx.annotation.StringRes
import com.prinovan.qibla.R
import java.util.Locale

/**
 * An app language: its BCP 47 tag (saved as the per-app locale) and the string naming it.
 */
enum class Language(
    val code: String,
    @StringRes val nameRes: Int,
) {
    English("en", R.string.language_name_en),
    Arabic("ar", R.string.language_name_ar),
    Urdu("ur", R.string.language_name_ur),
    Hindi("hi", R.string.language_name_hi),
    Bengali("bn", R.string.language_name_bn),
    Tamil("ta", R.string.language_name_ta),
    Telugu("te", R.string.language_name_te),
    Marathi("mr", R.string.language_name_mr),
    Gujarati("gu", R.string.language_name_gu),
    Kannada("kn", R.string.language_name_kn),
    Malayalam("ml", R.string.language_name_ml),
    Punjabi("pa", R.string.language_name_pa),
    Indonesian("id", R.string.language_name_id),
    Malay("ms", R.string.language_name_ms),
    Turkish("tr", R.string.language_name_tr),
    Persian("fa", R.string.language_name_fa),
    French("fr", R.string.language_name_fr),
    German("de", R.string.language_name_de),
    Spanish("es", R.string.language_name_es),
    Portuguese("pt", R.string.language_name_pt),
    Russian("ru", R.string.language_name_ru);

    companion object {
        val default: Language = English

        /** The languages of the Indian-language screen, Hindi first. */
        val indiaLanguages: List<Language> =
            listOf(Hindi, Bengali, Tamil, Telugu, Marathi, Gujarati, Kannada, Malayalam, Punjabi, Urdu)

        /** Every language, English first. */
        val sortedList: List<Language> = entries.toList()

        /** The list with the Indian languages folded into Hindi's row; Urdu keeps its own row. */
        val sortedListWithIndianGroup: List<Language> =
            entries.filter { it == Hindi || it == Urdu || it !in indiaLanguages }

        /**
         * The language whose code is [code], compared without case; else the one with the same
         * bare language subtag ("pt-BR" finds Portuguese, and "in" finds Indonesian "id" as Locale normalizes both);
         * else English.
         */
        fun valueOfOrDefault(code: String?): Language {
            if (code.isNullOrBlank()) return default
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) }?.let { return it }
            val bare = Locale.forLanguageTag(code.replace('_', '-')).language
            return entries.firstOrNull { Locale.forLanguageTag(it.code).language == bare } ?: default
        }
    }
}
