package com.prinovan.qibla.ui.screen.home

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.action.ResourceIds
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.Kalimas
import com.prinovan.qibla.domain.model.NameOfAllah
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 65-68: the devotional screens show the app's data, hosted in its navigation graph. */
@RunWith(RobolectricTestRunner::class)
class DevotionalScreensTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val data get() = app.component.muslimDataRepository

    private fun OnboardHost.waitForText(text: String) {
        // The screens load their lists off the main thread; their state writes are applied here.
        repeat(50) { if (texts().contains(text)) return; Snapshot.sendApplyNotifications(); settle() }
        assertTrue("\"$text\" not in ${texts()}", texts().contains(text))
    }

    /** Job 65: the three periods, morning first, with each dhikr's text and repeat count. */
    @Test
    fun azkarShowTheMorningListFirst() {
        val host = OnboardHost(R.id.azkarFragment)
        val first = data.getMorningAzkarList().first()
        host.waitForText(first.contentEn)
        host.waitForText(app.getString(R.string.azkar_repeat, first.repeat))
        assertTrue(host.texts().containsAll(listOf(R.string.azkar_evening, R.string.azkar_post_prayer).map { app.getString(it) }))
        // The evening tab shows the evening list.
        host.click(R.string.azkar_evening)
        host.waitForText(data.getEveningAzkarList().first().contentEn)
    }

    /** Job 66: the dua of the day heads the duas. */
    @Test
    fun duasShowTheDuaOfTheDay() {
        val host = OnboardHost(R.id.duasFragment)
        host.waitForText(app.getString(ResourceIds.duasOfTheDayTitle))
        host.waitForText(data.getDuasOfTheDay().dua)
    }

    /** Job 67: the names in order with number, transliteration, Arabic and meaning, under a search field. */
    @Test
    fun namesShowNumberTransliterationArabicAndMeaning() {
        val host = OnboardHost(R.id.namesOfAllahFragment)
        val first = NameOfAllah.entries.first()
        host.waitForText(first.englishName)
        assertTrue(host.texts().containsAll(listOf("1", first.arabicName, app.getString(first.meaning))))
        assertTrue(host.nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null })
    }

    /** Job 67: a typed query narrows the names to those it matches (a keyboard may add a space). */
    @Test
    fun namesSearchNarrowsTheList() {
        val host = OnboardHost(R.id.namesOfAllahFragment)
        host.waitForText(NameOfAllah.entries.first().englishName)
        val field = host.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Malik "))
        host.waitForText("Al-Malik")
        assertFalse(host.texts().contains(NameOfAllah.entries.first().englishName))
    }

    /** Job 68: the first Kalima shows with its text. */
    @Test
    fun kalimasShowTheFirstKalima() {
        val host = OnboardHost(R.id.kalimasFragment)
        host.waitForText(Kalimas.entries.first().title)
        host.waitForText(Kalimas.entries.first().content)
    }
}
