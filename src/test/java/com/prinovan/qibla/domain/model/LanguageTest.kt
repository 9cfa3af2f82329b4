/*
 * Checks how Language.valueOfOrDefault resolves codes: a plain code, a code with a region, another
 * letter case and "in" all resolve, and unknown or empty codes fall back to English. It also
 * checks that every entry is found by its own code and how the grouped and full lists relate.
 */
package com.prinovan.qibla.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Language.valueOfOrDefault is how SettingsStore.getLanguage turns the per-app locale back into
 * a Language; the lists are what the onboarding language screens offer.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun valueOfOrDefaultFindsTheLanguageByCodeOrBareSubtag() {
        assertEquals(Language.Hindi, Language.valueOfOrDefault("hi"))
        // Only the part before the hyphen decides the match here.
        assertEquals(Language.Portuguese, Language.valueOfOrDefault("pt-BR"))
        assertEquals(Language.Indonesian, Language.valueOfOrDefault("in"))
        // Upper case still finds Arabic, so the lookup ignores case.
        assertEquals(Language.Arabic, Language.valueOfOrDefault("AR"))
    }

    @Test
    fun valueOfOrDefaultFallsBackToEnglish() {
        assertEquals(Language.English, Language.valueOfOrDefault("xx"))
        assertEquals(Language.English, Language.valueOfOrDefault(""))
    }

    @Test
    fun everyLanguageIsFoundByItsOwnCode() {
        // Fails if two entries share a code, because the lookup could then return only one of
        // them.
        Language.entries.forEach { assertEquals(it, Language.valueOfOrDefault(it.code)) }
    }

    @Test
    fun theIndiaGroupListKeepsHindiForTheGroupAndLeavesOutTheOtherIndianLanguages() {
        val grouped = Language.sortedListWithIndianGroup
        assertTrue(Language.Hindi in grouped)
        assertFalse(Language.Tamil in grouped)
        // The Indian languages dropped from the grouped list are all still in the full sorted
        // list.
        assertTrue(Language.indiaLanguages.all { it in Language.sortedList })
        assertEquals(Language.English, Language.sortedList.first())
    }
}
