/*
 * Singleton holding ready-made composable lambdas, so each is created once and reused wherever it
 * is passed. Two lambdas show QuranScreen fed one-element lists built from the sample surah and
 * juz. Another stacks the bottom bar above the banner ad that AdsManager currently names.
 */
package app.quran.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ads4.AdsManager
import app.ads4.showBannerAd
import azkar.JuzSample
import azkar.SurahSample
import com.prinovan.qibla.ui.screen.quran.home.QuranScreen
import premium.benefits.AzkarScaffold
import premium.benefits.BottomBar

object QuranComposables {
    val lambda1: @Composable (() -> Unit) = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BottomBar()
            showBannerAd(AdsManager.bannerInUse)
        }
    }

    val lambda2: @Composable (() -> Unit) = {  QuranScreen(
        surahList = listOf(SurahSample.surah),
        juzList = listOf(JuzSample.juz),
    ) }

    val lambda3: @Composable (() -> Unit) = {  QuranScreen(
        surahList = listOf(SurahSample.surah),
        juzList = listOf(JuzSample.juz),
    ) }


    /**
     * Passes lambda3 as the scaffold's content, so this scaffold shows the same sample QuranScreen
     * as above.
     */
    val lambda4: @Composable (() -> Unit) = {
        AzkarScaffold(content = lambda3)
    }
}
