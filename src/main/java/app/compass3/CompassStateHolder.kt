package app.compass3

import androidx.compose.runtime.mutableStateOf
import app.provider.RepositoryProvider
import app.util.TimeUtil
import com.prinovan.qibla.data.repository.CustomCompassRepository
import com.prinovan.qibla.data.repository.FeatureVisitedRepository
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.domain.model.FeatureVisited
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.di.ServiceLocator

object CompassStateHolder {

    /**
     * The three repositories are assigned only in initialize, so calling disableCompass, reset or
     * markFeatureVisited before it throws UninitializedPropertyAccessException.
     */
    private lateinit var compassRepository: CustomCompassRepository
    private lateinit var khatamRepository: KhatamRepository
    private lateinit var featureVisitedRepository: FeatureVisitedRepository

    private var compassReady = false
    /**
     * While false, the next checkKhatamPrompt only sets it and shows nothing, so the first check
     * after each reset never prompts.
     */
    private var checkedOnce = false
    private var resumed = false
    private var dismissed = false
    private val promptVisible = mutableStateOf(true)
    private val featureHintShown = mutableStateOf(false)
    private val busyState = mutableStateOf(false)
    private fun updateBusy(value: Boolean) {
        busyState.value = value
    }

    fun disableCompass() {
        // Stores today's epoch day as the selected id, and reset treats an id equal to the current
        // day as a selected compass.
        compassRepository.setSelectedCompassId(TimeUtil.currentEpochDay())
        updateBusy(false)

    }

    /**
     * Starts as an empty placeholder, and initialize swaps in the repository's flow, so a caller
     * that read it earlier keeps the empty flow.
     */
    private var visitedFeatures: StateFlow<Map<FeatureVisited, Boolean>> =
        MutableStateFlow(emptyMap())

    fun getVisitedFeatures(): StateFlow<Map<FeatureVisited, Boolean>> = visitedFeatures

    fun isCompassReady() = compassReady
    fun isDismissed() = dismissed
    fun isBusy() = busyState.value
    fun isFeatureHintShown() = featureHintShown.value

    fun initialize() {
        val repos = ServiceLocator.get(App.instance, RepositoryProvider::class.java)
        compassRepository = repos.customCompassRepository
        khatamRepository = repos.khatamRepository
        featureVisitedRepository = repos.featureVisitedRepository
        visitedFeatures = featureVisitedRepository.getVisitedFeatures()
    }

    fun markResumed() {
        resumed = true
    }

    fun checkKhatamPrompt() {
        val quranRepo = ServiceLocator.get(App.instance, RepositoryProvider::class.java).settingsRepository
        // When sound is enabled the check returns at once and leaves checkedOnce unchanged.
        if (quranRepo.isSoundEnabled) return
        // Days after the first launch on which the prompt may show again
        val include = listOf(1, 3, 5, 7)

        // Example: with first launch on day 100 and today day 103, the difference is 3, which is
        // in include, so the prompt shows if the stored next prayer time is below 103. On day 100
        // itself it also needs markResumed to have been called.
        val shouldPrompt = if (checkedOnce) {
            if (quranRepo.getFirstLaunchTime() == TimeUtil.currentEpochDay()) {
                resumed && quranRepo.getNextPrayerTime() < TimeUtil.currentEpochDay()
            } else {
                include.contains((TimeUtil.currentEpochDay() - quranRepo.getFirstLaunchTime()).toInt()) &&
                        quranRepo.getNextPrayerTime() < TimeUtil.currentEpochDay()
            }
        } else {
            checkedOnce = true
            false
        }

        if (shouldPrompt) {
            quranRepo.resetLastUpdate()
            setFeatureHintShown(true)
        }
    }

    fun reset() {
        // The busy flag is computed in the background and may be written after the resets below,
        // so a read right after reset can still see the old value. It becomes true only when no
        // custom compass is enabled, no compass is selected for today and no active khatam plan
        // exists.
        GlobalScope.launch {
            val customCompassEnabled = compassRepository.isCustomCompassEnabled()
            val selectedCompassId = compassRepository.getSelectedCompassId()
            val activeKhatamExists = khatamRepository.getActiveKhatamPlan().firstOrNull() != null
            val compassSelected = selectedCompassId == TimeUtil.currentEpochDay()
            val isAllFree = (!customCompassEnabled && !compassSelected && !activeKhatamExists)
            updateBusy(isAllFree)
        }
        compassReady = false
        setPromptVisible(true)
        checkedOnce = false
        resumed = false
        dismissed = false
    }

    fun setPromptVisible(value: Boolean) {
        promptVisible.value = value
    }
    fun markFeatureVisited(feature: FeatureVisited){
        // Writes only when the entry is missing or false, so repeated calls for an already visited
        // feature skip the repository.
        if (visitedFeatures.value[feature] != true){
            featureVisitedRepository.markFeatureVisited(feature)
        }
    }

    fun setCompassReady(value: Boolean) {
        compassReady = value
    }

    fun setDismissed(value: Boolean) {
        dismissed = value
    }

    fun setFeatureHintShown(value: Boolean) {
        featureHintShown.value = value
    }
}
