/*
 * Holds a fixed, ordered list of ninety-nine names. Each pairs a 1-based position with a Latin
 * transliteration, an Arabic spelling with vowel marks, and an Android string resource id for the
 * localized meaning. Every entry is built with named arguments against one constructor, and the
 * enum has no behaviour of its own. Callers read the properties, iterate the entries in
 * declaration order, or resolve meaning through a Context or Compose stringResource when they
 * display it. Declaration order and index agree for every entry, which lets the position serve as
 * a key.
 */
package com.prinovan.qibla.domain.model

import com.prinovan.qibla.R

/**
 * index runs from 1 to 99 and equals ordinal + 1 for each entry, so entries[n - 1] gives the entry
 * whose index is n; for n = 24 that is AllahName24 at ordinal 23. Because index is a plain
 * constructor value, the compiler does not check that match, and reordering or inserting an entry
 * breaks it unless every later index is renumbered by hand. meaning is an R.string id, not text,
 * and such ids are regenerated by the resource build, so persist index or the constant name rather
 * than meaning.
 */
enum class NameOfAllah(val index: Int ,val englishName: String,val arabicName: String,val meaning : Int) {
    /**
     * The first entry has ordinal 0 and index 1; a search over entries by index finds nothing for
     * 0 or 100, so such a lookup must handle an absent result.
     */
    AllahName1(
        index = 1,
        englishName = "Ar-Rahmaan",
        arabicName = "الرَّحْمَنُ",
        meaning = R.string.the_most_merciful,
    ),
    /**
     * arabicName keeps the vowel marks as combining characters, so its length counts marks as well
     * as letters, and a search string of bare letters will not match it with contains unless the
     * marks are stripped from both sides.
     */
    AllahName2(
        index = 2,
        englishName = "Ar-Raheem",
        arabicName = "الرَّحِيمُ",
        meaning = R.string.the_all_merciful,
    ),
    AllahName3(
        index = 3,
        englishName = "Al-Malik",
        arabicName = "الْمَلِكُ",
        meaning = R.string.The_king,
    ),
    AllahName4(
        index = 4,
        englishName = "Al-Quddus",
        arabicName = "الْقُدُّوسُ",
        meaning = R.string.The_pure,
    ),
    AllahName5(
        index = 5,
        englishName = "As-Salam",
        arabicName = "السَّلاَمُ",
        meaning = R.string.The_embodiment_of_peace,
    ),
   /**
    * englishName values use typographic quote marks such as ’ here, not the ASCII apostrophe, so
    * comparing with text typed as Al-Mu'min fails unless both sides are normalized first.
    */
   AllahName6(
        index = 6,
        englishName = "Al-Mu’min",
        arabicName = "الْمُؤْمِنُ",
        meaning = R.string.The_faithful,
    ),
    AllahName7(
        index = 7,
        englishName = "Al-Muhaymin",
        arabicName = "الْمُهَيْمِنُ",
        meaning = R.string.The_guardian,
    ),
    /**
     * Natural ordering of enum constants (compareTo, sorted, sortedBy { it }) follows ordinal,
     * which here matches index, so sorting entries yields the 1 to 99 order without reading index.
     */
    AllahName8(
        index = 8,
        englishName = "Al-Aziz",
        arabicName = "الْعَزِيزُ",
        meaning = R.string.The_mighty,
    ),
    AllahName9(
        index = 9,
        englishName = "Al-Jabbar",
        arabicName = "الْجَبَّارُ",
        meaning = R.string.The_compeller,
    ),
    AllahName10(
        index = 10,
        englishName = "Al-Mutakabbir",
        arabicName = "ُالْمُتَكَبِّر",
        meaning = R.string.The_supreme,
    ),
    AllahName11(
        index = 11,
        englishName = "Al-Khaaliq",
        arabicName = "الْخَالِقُ",
        meaning = R.string.The_creator,
    ),
    AllahName12(
        index = 12,
        englishName = "Al-Baari",
        arabicName = "الْبَارِئُ",
        meaning = R.string.The_evolver,
    ),
    AllahName13(
        index = 13,
        englishName = "Al-Musawwir",
        arabicName = "الْمُصَوِّرُ",
        meaning = R.string.The_fashioner,
    ),
    AllahName14(
        index = 14,
        englishName = "Al-Ghaffar",
        arabicName = "الْغَفَّارُ",
        meaning = R.string.The_all_forgiving,
    ),
    AllahName15(
        index = 15,
        englishName = "Al-Qahhar",
        arabicName = "الْقَهَّارُ",
        meaning = R.string.The_dominant,
    ),
    /**
     * The extra spaces before the comma are ignored by the compiler; the trailing comma after the
     * last argument is allowed in Kotlin and lets arguments be added or moved with one-line
     * changes.
     */
    AllahName16(
        index = 16,
        englishName = "Al-Wahhaab",
        arabicName = "الْوَهَّابُ",
        meaning = R.string.The_infinite_giver  ,
    ),
    AllahName17(
        index = 17,
        englishName = "Ar-Razzaaq",
        arabicName = "الرَّزَّاقُ",
        meaning = R.string.The_sustainer,
    ),
    AllahName18(
        index = 18,
        englishName = "Al-Fattaah",
        arabicName = "الْفَتَّاحُ",
        meaning = R.string.The_supreme_solver,
    ),
    AllahName19(
        index = 19,
        englishName = "Al-‘Aleem",
        arabicName = "اَلْعَلِيْمُ",
        meaning = R.string.The_all_knowing,
    ),
    AllahName20(
        index = 20,
        englishName = "Al-Qaabid",
        arabicName = "الْقَابِضُ",
        meaning = R.string.The_restrainer,
    ),
    AllahName21(
        index = 21,
        englishName = "Al-Baasit",
        arabicName = "الْبَاسِطُ",
        meaning = R.string.The_supreme_expander,
    ),
    AllahName22(
        index = 22,
        englishName = "Al-Khaafidh",
        arabicName = "الْخَافِضُ",
        meaning = R.string.The_abaser,
    ),
    AllahName23(
        index = 23,
        englishName = "Ar-Raafi’",
        arabicName = "الرَّافِعُ",
        meaning = R.string.The_exalter,
    ),
    /**
     * This arabicName is written as Unicode escapes instead of literal letters; at runtime it is
     * an ordinary String, and a literal spelling with the same code points compares equal to it.
     * The source shows escapes, not glyphs, so check an edit by rendering it.
     */
    AllahName24(
        index = 24,
        englishName = "Al-Mu’izz",
        arabicName = "\u0627\u0644\u0652\u0645\u064f\u0639\u0650\u0632\u064f\u0651",
        meaning = R.string.The_bestower_of_honors,
    ),
    AllahName25(
        index = 25,
        englishName = "Al-Muzil",
        arabicName = "ٱلْمُذِلُّ",
        meaning = R.string.The_bestower_of_dishonors,
    ),
    AllahName26(
        index = 26,
        englishName = "As-Samee’",
        arabicName = "السَّمِيعُ",
        meaning = R.string.The_all_hearing,
    ),
    AllahName27(
        index = 27,
        englishName = "Al-Baseer",
        arabicName = "الْبَصِيرُ",
        meaning = R.string.The_all_seeing,
    ),
    AllahName28(
        index = 28,
        englishName = "Al-Hakam",
        arabicName = "الْحَكَمُ",
        meaning = R.string.The_judge,
    ),
    /**
     * The ‘ in names like this one is a left single quotation mark, a different character from the
     * ’ used in other entries, so normalizing one kind of quote does not cover the other.
     */
    AllahName29(
        index = 29,
        englishName = "Al-‘Adl",
        arabicName = "الْعَدْلُ",
        meaning = R.string.The_just,
    ),
    AllahName30(
        index = 30,
        englishName = "Al-Lateef",
        arabicName = "اللَّطِيفُ",
        meaning = R.string.The_subtle_one,
    ),
    AllahName31(
        index = 31,
        englishName = "Al-Khabeer",
        arabicName = "الْخَبِيرُ",
        meaning = R.string.The_all_aware,
    ),
    AllahName32(
        index = 32,
        englishName = "Al-Haleem",
        arabicName = "الْحَلِيمُ",
        meaning = R.string.The_forbearing_one,
    ),
    AllahName33(
        index = 33,
        englishName = "Al-‘Azeem",
        arabicName = "الْعَظِيمُ",
        meaning = R.string.The_great_one,
    ),
    AllahName34(
        index = 34,
        englishName = "Al-Ghafoor",
        arabicName = "\u0627\u0644\u0652\u063a\u064e\u0641\u064f\u0648\u0631",
        meaning = R.string.The_great_forgiver,
    ),
    AllahName35(
        index = 35,
        englishName = "Ash-Shakoor",
        arabicName = "الشَّكُورُ",
        meaning = R.string.The_appreciative,
    ),
    AllahName36(
        index = 36,
        englishName = "Al-‘Alee",
        arabicName = "الْعَلِيُّ",
        meaning = R.string.The_sublime_one,
    ),
    AllahName37(
        index = 37,
        englishName = "Al-Kabeer",
        arabicName = "الْكَبِيرُ",
        meaning = R.string.The_most_great_one,
    ),
    AllahName38(
        index = 38,
        englishName = "Al-Hafeedh",
        arabicName = "الْحَفِيظُ",
        meaning = R.string.The_preserver,
    ),
    AllahName39(
        index = 39,
        englishName = "Al-Muqeet",
        arabicName = "المُقيِت",
        meaning = R.string.The_nourisher,
    ),
    /**
     * Strings are compared code point by code point, so two Arabic spellings that render alike can
     * still differ under equals or hashing; any search or sort over arabicName depends on that
     * exact sequence.
     */
    AllahName40(
        index = 40,
        englishName = "Al-Haseeb",
        arabicName = "\u0627\ufedf\u0652\ufea3\u064e\u0633\u0650\u064a\u0628\u064f",
        meaning = R.string.The_accountant,
    ),
    AllahName41(
        index = 41,
        englishName = "Al-Jaaleel",
        arabicName = "الْجَلِيلُ",
        meaning = R.string.The_glorious_one,
    ),
    AllahName42(
        index = 42,
        englishName = "Al-Kareem",
        arabicName = "الْكَرِيمُ",
        meaning = R.string.The_beneficent_one,
    ),
    AllahName43(
        index = 43,
        englishName = "Ar-Raqeeb",
        arabicName = "الرَّقِيبُ",
        meaning = R.string.The_watchful_one,
    ),
    /**
     * Comparison by englishName with equals is case-sensitive, so this upper-case spelling matches
     * only text in the same case; equals(other, ignoreCase = true) ignores that difference.
     */
    AllahName44(
        index = 44,
        englishName = "Al-MUJEEB",
        arabicName = "ٱلْمُجِيبُ",
        meaning = R.string.The_responsive_one,
    ),
    AllahName45(
        index = 45,
        englishName = "Al-Waasi’",
        arabicName = "الْوَاسِعُ",
        meaning = R.string.The_all_comprehensive,
    ),
    AllahName46(
        index = 46,
        englishName = "Al-Hakeem",
        arabicName = "الْحَكِيمُ",
        meaning = R.string.The_wise,
    ),
    AllahName47(
        index = 47,
        englishName = "Al-Wadud",
        arabicName = "الْوَدُودُ",
        meaning = R.string.The_loving,
    ),
    AllahName48(
        index = 48,
        englishName = "Al-Majeed",
        arabicName = "الْمَجِيدُ",
        meaning = R.string.The_most_glorious,
    ),
    AllahName49(
        index = 49,
        englishName = "Al-Ba’ith",
        arabicName = "الْبَاعِثُ",
        meaning = R.string.The_infuser_of_new_life,
    ),
    AllahName50(
        index = 50,
        englishName = "Ash-Shaheed",
        arabicName =   "الشَّهِيدُ",
        meaning = R.string.The_witness,
    ),
    AllahName51(
        index = 51,
        englishName = "Al-Haqq",
        arabicName = "\u0627\u0644\u0652\u062d\u064e\u0642\u064f",
        meaning = R.string.The_truth,
    ),
    AllahName52(
        index = 52,
        englishName = "Al-Wakeel",
        arabicName = "الْوَكِيلُ",
        meaning = R.string.The_disposer_of_affairs,
    ),
    AllahName53(
        index = 53,
        englishName = "Al-Qawiyy",
        arabicName = "\u0627\u0644\u0652\u0642\u064e\u0648\u0650\u064a\u064f",
        meaning = R.string.The_all_strong,
    ),
    AllahName54(
        index = 54,
        englishName = "Al-Mateen",
        arabicName = "الْمَتِينُ",
        meaning = R.string.The_forceful,
    ),
    /**
     * Entries are singletons, so == and use as map keys or set members work by identity, and a
     * when over NameOfAllah that lists every constant needs no else branch.
     */
    AllahName55(
        index = 55,
        englishName = "Al-Waliyy",
        arabicName = "\u0627\u0644\u0652\u0648\u064e\u0644\u0650\u064a\u064f\u0651",
        meaning = R.string.The_companion,
    ),
    AllahName56(
        index = 56,
        englishName = "Al-Hameed",
        arabicName = "الْحَمِيدُ",
        meaning = R.string.The_praiseworthy,
    ),
    AllahName57(
        index = 57,
        englishName = "Al-Muhsee",
        arabicName = "الْمُحْصِي",
        meaning = R.string.The_one_who_counts_all_things,
    ),
    AllahName58(
        index = 58,
        englishName = "Al-Mubdi",
        arabicName = "الْمُبْدِئُ",
        meaning = R.string.The_originator,
    ),
    AllahName59(
        index = 59,
        englishName = "Al-Mueed",
        arabicName = "ٱلْمُعِيدُ",
        meaning = R.string.The_restorer,
    ),
    AllahName60(
        index = 60,
        englishName = "Al-Muhyi",
        arabicName = "الْمُحْيِي",
        meaning = R.string.The_giver_of_life,
    ),
    AllahName61(
        index = 61,
        englishName = "Al-Mumeet",
        arabicName = "اَلْمُمِيتُ",
        meaning = R.string.The_bringer_of_death,
    ),
    AllahName62(
        index = 62,
        englishName = "Al-Hayy",
        arabicName = "\u0627\u0644\u0652\u062d\u064e\u064a\u064f\u0651",
        meaning = R.string.The_ever_living,
    ),
    AllahName63(
        index = 63,
        englishName = "Al-Qayyoom",
        arabicName = "\u0627\u0644\u0652\u0642\u064e\u064a\u064f\u0651\u0648\u0645\u064f",
        meaning = R.string.The_self_sustaining,
    ),
    AllahName64(
        index = 64,
        englishName = "Al-Waajid",
        arabicName = "الْوَاجِدُ",
        meaning = R.string.The_unfailing_finder,
    ),
    AllahName65(
        index = 65,
        englishName = "Al-Maajid",
        arabicName = "الْمَاجِدُ",
        meaning = R.string.The_acme_of_glory,
    ),
    AllahName66(
        index = 66,
        englishName = "Al-Waahid",
        arabicName = "الْواحِدُ",
        meaning = R.string.The_one,
    ),
    /**
     * valueOf and name work with the constant name such as AllahName67, not with englishName;
     * valueOf throws IllegalArgumentException for a name that matches no constant.
     */
    AllahName67(
        index = 67,
        englishName = "Al-Ahad",
        arabicName = "اَلاَحَدُ",
        meaning = R.string.The_single,
    ),
    AllahName68(
        index = 68,
        englishName = "As-Samad",
        arabicName = "الصَّمَدُ",
        meaning = R.string.The_impregnable,
    ),
    AllahName69(
        index = 69,
        englishName = "Al-Qadeer",
        arabicName = "الْقَادِرُ",
        meaning = R.string.The_all_able,
    ),
    AllahName70(
        index = 70,
        englishName = "Al-Muqtadir",
        arabicName = "الْمُقْتَدِرُ",
        meaning = R.string.The_controller,
    ),
    AllahName71(
        index = 71,
        englishName = "Al-Muqaddim",
        arabicName = "الْمُقَدِّمُ",
        meaning = R.string.The_expediter,
    ),
    AllahName72(
        index = 72,
        englishName = "Al-Mu’akhkhir",
        arabicName = "الْمُؤَخِّرُ",
        meaning = R.string.The_delayer,
    ),
    AllahName73(
        index = 73,
        englishName = "Al-Awwal",
        arabicName = "الأوَّلُ",
        meaning = R.string.The_beginning,
    ),
    AllahName74(
        index = 74,
        englishName = "Al-Aakhir",
        arabicName = "الآخِرُ",
        meaning = R.string.The_end,
    ),
    AllahName75(
        index = 75,
        englishName = "Az-Zaahir",
        arabicName = "الظَّاهِرُ",
        meaning = R.string.The_manifest,
    ),
    AllahName76(
        index = 76,
        englishName = "Al-Baatin",
        arabicName = "الْبَاطِنُ",
        meaning = R.string.The_hidden,
    ),
    AllahName77(
        index = 77,
        englishName = "Al-Waali",
        arabicName = "الْوَالِي",
        meaning = R.string.The_ruler,
    ),
    AllahName78(
        index = 78,
        englishName = "Al-Muta’ali",
        arabicName = "الْمُتَعَالِي",
        meaning = R.string.The_most_exalted,
    ),
    AllahName79(
        index = 79,
        englishName = "Al-Barr",
        arabicName = "\u0627\u0644\u0652\u0628\u064e\u0631\u064f\u0651",
        meaning = R.string.The_source_of_all_goodness,
    ),
    AllahName80(
        index = 80,
        englishName = "At-Tawwab",
        arabicName = "التَّوَابُ",
        meaning = R.string.The_relenting,
    ),
    AllahName81(
        index = 81,
        englishName = "Al-Muntaqim",
        arabicName = "الْمُنْتَقِمُ",
        meaning = R.string.The_retributor,
    ),
    AllahName82(
        index = 82,
        englishName = "Al-‘Afuww",
        arabicName = "العَفُوُ",
        meaning = R.string.The_pardoner,
    ),
    AllahName83(
        index = 83,
        englishName = "Ar-Ra’oof",
        arabicName = "الرَّؤُوفُ",
        meaning = R.string.The_clement,
    ),
    AllahName84(
        index = 84,
        englishName = "Maalik-Ul-Mulk",
        arabicName = "َمَالِكُ ٱلْمُلْكُ",
        meaning = R.string.The_eternal_owner_of_sovereignty,
    ),
    /**
     * This entry and the one above hold several words in both englishName and arabicName,
     * separated by a space, so code that treats a name as one token or sizes text for one word
     * must allow for the longer strings.
     */
    AllahName85(
        index = 85,
        englishName = "Dhul-Jalaali Wal-Ikraam",
        arabicName = "ذُوالْجَلاَلِ وَالإكْرَامِ",
        meaning = R.string.Lord_of_majesty_and_generosity,
    ),
    AllahName86(
        index = 86,
        englishName = "Al-Muqsit",
        arabicName = "الْمُقْسِطُ",
        meaning = R.string.The_equitable,
    ),
    AllahName87(
        index = 87,
        englishName = "Al-Jaami’",
        arabicName = "الْجَامِعُ",
        meaning = R.string.The_uniter,
    ),
    AllahName88(
        index = 88,
        englishName = "Al-Ghaniyy",
        arabicName = "\u0671\u0644\u0652\u063a\u064e\u0646\u064a\u064f\u0651",
        meaning = R.string.The_self_sufficient_one,
    ),
    AllahName89(
        index = 89,
        englishName = "Al-Mughni",
        arabicName = "\u0671\u0644\u0652\u0645\u064f\u063a\u0652\u0646\u0650\u064a\u064f\u0651",
        meaning = R.string.The_enricher,
    ),
    AllahName90(
        index = 90,
        englishName = "Al-Mani’",
        arabicName = "اَلْمَانِعُ",
        meaning = R.string.The_withholder,
    ),
    AllahName91(
        index = 91,
        englishName = "Ad-Dharr",
        arabicName = "الضَّارَ",
        meaning = R.string.The_distresser,
    ),
    /**
     * Because meaning is an Int resource id, resolving it needs an Android Context or a composable
     * scope; code that only holds the enum can pass the id along but cannot produce the text
     * itself.
     */
    AllahName92(
        index = 92,
        englishName = "An-Nafi’",
        arabicName = "النَّافِعُ",
        meaning = R.string.The_propitious,
    ),
    AllahName93(
        index = 93,
        englishName = "An-Nur",
        arabicName = "النُّورُ",
        meaning = R.string.The_light,
    ),
    AllahName94(
        index = 94,
        englishName = "Al-Haadi",
        arabicName = "الْهَادِي",
        meaning = R.string.The_guide,
    ),
    AllahName95(
        index = 95,
        englishName = "Al-Badee’",
        arabicName = "الْبَدِيعُ",
        meaning = R.string.The_author_of_creation,
    ),
    AllahName96(
        index = 96,
        englishName = "Al-Baaqi",
        arabicName = "اَلْبَاقِي",
        meaning = R.string.The_everlasting,
    ),
    AllahName97(
        index = 97,
        englishName = "Al-Waarith",
        arabicName = "الْوَارِثُ",
        meaning = R.string.The_inheritor,
    ),
    /**
     * The meaning ids here are distinct constants, but the enum does not enforce uniqueness of
     * index, englishName, arabicName or meaning; a duplicate would only show when code looks
     * entries up by that field.
     */
    AllahName98(
        index = 98,
        englishName = "Ar-Rasheed",
        arabicName = "الرَّشِيدُ",
        meaning = R.string.The_guide_to_the_right_path,
    ),
    /**
     * The last entry has no trailing comma and the body has no semicolon; adding a property or
     * function inside the enum body would first need a semicolon after this entry, which Kotlin
     * requires to end the entry list.
     */
    AllahName99(
        index = 99,
        englishName = "As-Saboor",
        arabicName = "الصَّبُورُ",
        meaning = R.string.The_timeless,
    )

}
