package app.util

/** Writes numbers in Arabic-Indic digits, as the Quran text numbers its ayahs. */
object NumberFormatter {
    private const val ARABIC_ZERO = '\u0660'

    fun toArabic(number: Int): String =
        number.toString().map { if (it in '0'..'9') ARABIC_ZERO + (it - '0') else it }.joinToString("")
}
