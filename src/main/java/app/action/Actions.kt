/*
 * Builds the NavDirections objects that navigation calls consume. Most factories wrap a bare
 * action id from ActionIds in ActionOnlyNavDirections, while two private data classes also carry
 * arguments. Those argument classes build a fresh Bundle each time arguments is read, so the keys
 * written there must match the names the destination reads. The alias functions at the end only
 * forward to the numbered factories.
 */
package app.action

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Action factory methods for creating navigation actions.
 */
class Actions private constructor() {

  /**
   * Action carrying the firstTime flag as its argument.
   */
  private data class ActionDirectStore(
    val firstTime: Boolean = false,
  ) : NavDirections {
    /**
     * The action id is fixed for the class, so two instances differ only by firstTime, which is
     * also the only property data class equality compares.
     */
    override val actionId: Int = ActionIds.DIRECT_STORE

    override val arguments: Bundle
      get() = Bundle().apply {
        // createDirectStore passes false unless the caller says otherwise, so this key is always
        // present in the bundle.
        putBoolean("firstTime", firstTime)
      }
  }

  /**
   * Action to navigate to Quran screen.
   */
  private data class ActionQuran(
    val surah: Int = 0,
    val surahAyah: Int = 0,
    val juz: Int = 0,
    val juzSurah: Int = 0,
    val juzAyah: Int = 0,
  ) : NavDirections {
    override val actionId: Int = ActionIds.QURAN

    override val arguments: Bundle
      get() = Bundle().apply {
        // All five ints are always written, with 0 for any value the caller omits, so the receiver
        // cannot tell an omitted value from an explicit 0; createQuranAction(surah = 2) yields
        // surah 2 and the other four as 0.
        putInt("surah", surah)
        putInt("surahAyah", surahAyah)
        putInt("juz", juz)
        putInt("juzSurah", juzSurah)
        putInt("juzAyah", juzAyah)
      }
  }

  companion object {
    fun createFirstAction(): NavDirections = ActionOnlyNavDirections(ActionIds.FIRST_ACTION)
    fun createSecondAction(): NavDirections = ActionOnlyNavDirections(ActionIds.SECOND_ACTION)
    fun createDirectStore(isFirstTime: Boolean = false): NavDirections = ActionDirectStore(isFirstTime)
    fun createThirdAction(): NavDirections = ActionOnlyNavDirections(ActionIds.THIRD_ACTION)
    fun createFourthAction(): NavDirections = ActionOnlyNavDirections(ActionIds.FOURTH_ACTION)
    fun createFifthAction(): NavDirections = ActionOnlyNavDirections(ActionIds.FIFTH_ACTION)
    fun createSixthAction(): NavDirections = ActionOnlyNavDirections(ActionIds.SIXTH_ACTION)
    fun createSeventhAction(): NavDirections = ActionOnlyNavDirections(ActionIds.SEVENTH_ACTION)
    fun createEighthAction(): NavDirections = ActionOnlyNavDirections(ActionIds.EIGHTH_ACTION)

    fun createQuranAction(
      surah: Int = 0,
      surahAyah: Int = 0,
      juz: Int = 0,
      juzSurah: Int = 0,
      juzAyah: Int = 0,
    ): NavDirections = ActionQuran(
      surah = surah,
      surahAyah = surahAyah,
      juz = juz,
      juzSurah = juzSurah,
      juzAyah = juzAyah,
    )
    fun createNinthAction(): NavDirections = ActionOnlyNavDirections(ActionIds.NINTH_ACTION)

    // The names the home screen and the bottom bar call these actions by.
    fun openCenterTab(): NavDirections = createFirstAction()
    fun getFavourite(): NavDirections = createFourthAction()
    fun viewPrayerTimes(): NavDirections = createSeventhAction()
    fun settingsAction(): NavDirections = createEighthAction()
    /**
     * Declared as a getter, so each read builds a new direction object.
     */
    val widget: NavDirections get() = createNinthAction()
  }
}
