/*
 * Exposes the immerse screen as three StateFlows: the surah list without verses, the current
 * surah's verses, and an ImmerseUiState with the settings switches and the selected surah and
 * ayah. The init block fills all three off the main thread and selects the first surah and its
 * first ayah. Each settings handler writes to SettingsRepository first and then updates the
 * matching UI field. selectSurah reloads the verses and resets the ayah.
 */
package app.immerse

import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Surah
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class ImmerseNowViewModel(
    private val settingsRepository: SettingsRepository,
    private val muslimDataRepository: MuslimDataRepository
) : BaseViewModel() {

    private val uiStateMutable = MutableStateFlow(ImmerseUiState())
    val uiState = uiStateMutable.asStateFlow()

    private val surahListMutable = MutableStateFlow<List<Surah>>(listOf())
    val surahListState = surahListMutable.asStateFlow()

    private val ayahsMutable = MutableStateFlow<List<Ayah>>(listOf())
    val ayahsState = ayahsMutable.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // The list must not be empty, because first() throws NoSuchElementException on an
            // empty list and that ends the launched coroutine before any state is set.
            surahListMutable.value = muslimDataRepository.getSurahListWithoutVerses()
            val firstSurah = surahListMutable.value.first()
            val surah = muslimDataRepository.getSurahWithAyah(firstSurah.index)
            ayahsMutable.value = surah.verses
            // This assigns a whole new state instead of using update, so all fields are set
            // together. The three settings values are read only once, here, and afterwards stay in
            // step only through the handlers below.
            uiStateMutable.value = ImmerseUiState(
                settingsRepository.isPrayerOffsetEnabled(),
                settingsRepository.selectedIndex,
                settingsRepository.isTipsStored,
                surah = surah,
                ayah = surah.verses.first()
            )
        }
    }

    // SettingsRepository's names do not say what they keep: setAutoLocationEnabled and
    // isPrayerOffsetEnabled are the Immerse notification switch, setSelectedIndex and
    // selectedIndex its time, setWidgetEnabled and isTipsStored auto-immerse.
    fun onNotificationChange(value: Boolean) {
        settingsRepository.setAutoLocationEnabled(value)
        // update retries its copy against the latest value, so a surah or ayah change made at the
        // same moment by selectSurah is not overwritten.
        uiStateMutable.update {
            it.copy(isNotificationEnabled = value)
        }
    }

    fun onAutoImmerseChange(value: Boolean) {
        settingsRepository.setWidgetEnabled(value)
        uiStateMutable.update {
            it.copy(isAutoEnabled = value)
        }
    }

    fun onNotificationTimeChange(timeOfDay: Int) {
        settingsRepository.setSelectedIndex(timeOfDay)
        uiStateMutable.update {
            it.copy(notificationTime = timeOfDay)
        }
    }

    /**
     * This changes only the selected ayah. It expects one of the verses now in ayahsState, and
     * nothing here checks that.
     */
    fun selectAyah(ayah: Ayah){
        uiStateMutable.update {
            it.copy(ayah = ayah)
        }
    }

    fun selectSurah(surah: Surah) {
        // ayahsState is set before uiState, so any collector that sees the new surah in uiState
        // can already read its verse list.
        viewModelScope.launch(Dispatchers.Default) {
            val chosenSurah = muslimDataRepository.getSurahWithAyah(surah.index)
            ayahsMutable.value = chosenSurah.verses
            uiStateMutable.update {
                it.copy(
                    surah = surah,
                    ayah = chosenSurah.verses.first()
                )
            }
        }
    }

}
