/*
 * Defines a fixed catalogue of dhikr phrases, each with three strings: the phrase as Unicode
 * escapes, a Latin transliteration and an English translation. Callers that store a dhikr by its
 * constant name turn it back into an entry through valueOfOrDefault, which returns Dhikr1 whenever
 * the name is missing or does not match. Matching is by the exact constant name, so renaming a
 * constant makes previously stored names fall back to Dhikr1. Declaration order sets each entry's
 * ordinal and the order of values(), so inserting or reordering entries changes both.
 */
package com.prinovan.qibla.domain.model.tasbih

/**
 * The three properties are plain strings set per constant; nothing in the enum checks that the
 * transliteration or translation corresponds to the quote.
 */
enum class Dhikr(val quote: String, val transliteration: String, val translation: String) {
    /**
     * Dhikr1 is also the fallback that valueOfOrDefault returns for null or unmatched input, so
     * removing or renaming it requires changing that function too.
     */
    Dhikr1("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650", "Bismillah", "In the name of Allah."),
    Dhikr2("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650", "Subhanallah", "Allah is free from imperfection."),
    Dhikr3("\u0671\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0651\u0670\u0647\u0650", "Alhamdulillah", "Allah praise is due to Allah."),
    Dhikr4("\u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631", "Allahu Akbar", "Allah is Greatest."),
    Dhikr5("\u0644\u0627\u064e \u0625\u0650\u0644\u064e\u0647\u064e \u0625\u0650\u0644\u0627\u0651\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f", "La ilaha illallah", "There is none worthy of worship except Allah."),
    Dhikr6("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\u0647\u0650.", "Subhan-Allahi wa bihamdih", "Glory be to Allah and praise be to Him."),
    Dhikr7("\u0623\u0633\u062a\u063a\u0641\u0631 \u0627\u0644\u0644\u0647", "Astaghfirullah", "I seek forgiveness from Allah."),
    /**
     * Longer entries are split across lines, but they take the same three arguments in the same
     * order as the one-line entries.
     */
    Dhikr8(
        "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\u0647\u0650 , \u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0645\u0650",
        "Subhan-Allahi wa bihamdihi, Subhan-Allahil-Azim",
        "Glory be to Allah and His is the praise, (and) Allah, the Greatest is free from imperfection"
    ),
    Dhikr9(
        "\u064a\u064e\u0627 \u062d\u064e\u0649\u064f\u0651 \u064a\u064e\u0627 \u0642\u064e\u064a\u064f\u0651\u0648\u0645\u064f \u0628\u0650\u0631\u064e\u062d\u0652\u0645\u064e\u062a\u0650\u0643\u064e \u0623\u064e\u0633\u0652\u062a\u064e\u063a\u0650\u064a\u062b\u064f",
        "Ya hayyu ya qayyum bi-rahmatika astagheeth",
        "O Living, O Self-Sustaining Sustainer! In Your Mercy do I seek relief"
    ),
    Dhikr10(
        "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0644\u0627\u064e \u0625\u0650\u0644\u064e\u0647\u064e \u0625\u0650\u0644\u0627\u0651\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0648\u064e\u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631\u064f",
        "Subhan-Allah, wal-hamdu-lillah, wa la ilaha illallah, wa Allahu Akbar",
        "Glory is to Allah, praise is to Allah, none has the right to be worshiped but Allah and Allah is the Most Great."
    ),
    Dhikr11("\u0644\u0627\u064e \u062d\u064e\u0648\u0652\u0644\u064e \u0648\u064e\u0644\u0627\u064e \u0642\u064f\u0648\u0651\u064e\u0629\u064e \u0625\u0650\u0644\u0627\u0651\u064e \u0628\u0650\u0627\u0644\u0644\u0651\u064e\u0647\u0650", "La hawla wa la quwwata illa billah", "There is no power and no strength except with Allah"),
    Dhikr12(
        "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\u0647\u0650 , \u0623\u064e\u0633\u0652\u0640\u062a\u064e\u0640\u063a\u0652\u0640\u0641\u0650\u0640\u0631\u064f \u0627\u0644\u0644\u0647\u064e \u0648\u064e \u0623\u064e \u062a\u064f\u0640\u0648\u0628\u064f \u0625\u0650 \u0644\u064e\u0640\u0652\u064a\u0647\u0650",
        "Subhan-Allahi wa bihamdih, Astaghfirullah wa atubu ilaih",
        "Allah is free from imperfection, I beg forgiveness from Allah and I turn to Him in repentance."
    ),
    Dhikr13(
        "\u0631\u064e\u0628\u0650\u0651 \u0627\u063a\u0652\u0641\u0650\u0631\u0652 \u0644\u0650\u064a \u0648\u064e\u062a\u064f\u0628\u0652 \u0639\u064e\u0644\u064e\u0649\u064e\u0651 \u0625\u0650\u0646\u064e\u0651\u0643\u064e \u0623\u064e\u0646\u0652\u062a\u064e \u0627\u0644\u062a\u064e\u0651\u0648\u064e\u0651\u0627\u0628\u064f \u0627\u0644\u0652\u063a\u064e\u0641\u064f\u0648\u0631\u064f",
        "Rabbighfirli watub `alayya innaka antat-Tawwabul-Ghafur",
        "O my Rubb, forgive me, and accept my repentance. Verily, You are the Oft-Returning, the Most Forgiving. "
    ),
    Dhikr14(
        "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u063a\u0652\u0641\u0650\u0631\u0652 \u0644\u0650\u064a \u0648\u064e\u0627\u0631\u0652\u062d\u064e\u0645\u0652\u0646\u0650\u064a \u0648\u064e\u0627\u062c\u0652\u0628\u064f\u0631\u0652\u0646\u0650\u064a \u0648\u064e\u0627\u0647\u0652\u062f\u0650\u0646\u0650\u064a \u0648\u064e\u0627\u0631\u0652\u0632\u064f\u0642\u0652\u0646\u0650\u064a",
        "Allahumm-aghfir li, warhamni, wajburni, wahdini, warzuqni",
        "O Allah! Pardon me, have mercy on me, help me, guide me, and grant me sustenance."
    );

    companion object {
        /**
         * Returns the entry for a stored constant name and never throws. For example, "Dhikr3"
         * gives Dhikr3, while null, "dhikr3" or "Dhikr15" give Dhikr1.
         */
        fun valueOfOrDefault(value: String?): Dhikr {
            return try {
                // A null value skips valueOf, and the elvis operator returns Dhikr1. A non-null
                // value goes to Enum.valueOf, which is case-sensitive and throws
                // IllegalArgumentException when no constant has exactly that name.
                value?.let { Dhikr.valueOf(it) } ?: Dhikr1
            } catch (e: java.lang.Exception) {
                // The failure is only printed to the stack trace; the caller just receives Dhikr1
                // and cannot tell it apart from a real Dhikr1 selection.
                e.printStackTrace()
                Dhikr1
            }
        }
    }
}
