/*
 * Checks that AppTheme.valueOfOrDefault returns the entry for a saved name, and returns
 * DefaultTheme for null or an unknown name; DefaultTheme is not premium.
 */
package com.prinovan.qibla.domain.model.theme

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @Test
    fun savedNameGivesItsThemeAndAMissingOrUnknownNameTheFreeDefault() {
        // The settings store saves the entry's name (SaveThemeAction) and reads it back this way.
        assertEquals(AppTheme.ObsidianTheme, AppTheme.valueOfOrDefault(AppTheme.ObsidianTheme.name))
        assertEquals(AppTheme.DefaultTheme, AppTheme.valueOfOrDefault(null))
        assertEquals(AppTheme.DefaultTheme, AppTheme.valueOfOrDefault("RemovedTheme"))
        assertFalse(AppTheme.valueOfOrDefault("RemovedTheme").isPremium)
    }
}
