/*
 * Keeps process-wide StateFlows for the common, ads and layout configs, which start as default
 * instances. fetchConfig clears the loaded flag, then on an IO coroutine rebuilds all three from
 * the repository each time its last fetch time emits a nonzero value, raising loaded afterwards.
 */
package app.config

import com.prinovan.qibla.data.repository.RemoteConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object ConfigHolder {
    private val commonConfigState = MutableStateFlow(CommonConfig())
    val commonConfigFlow = commonConfigState.asStateFlow()
    private val adsConfigState = MutableStateFlow(AdsConfig())
    val adsConfigFlow = adsConfigState.asStateFlow()
    private val layoutConfig = MutableStateFlow(AdsLayoutConfig())
    private val layoutConfigFlow = layoutConfig.asStateFlow()

    private val loaded = MutableStateFlow(false)
    val loadedFlow = loaded.asStateFlow()

    val adsLayoutConfig: AdsLayoutConfig
        get() = layoutConfigFlow.value

    val commonConfig: CommonConfig
        get() = commonConfigFlow.value

    fun fetchConfig(kv: RemoteConfigRepository) {
        // Cleared before the coroutine starts, so loadedFlow reads false until this call's
        // collector has built fresh configs.
        loaded.value = false
        CoroutineScope(Dispatchers.IO).launch {
            kv.lastFetchTime.collectLatest {
                // Nothing has been fetched yet
                if (it == 0L) return@collectLatest
                commonConfigState.value = CommonConfig(kv)
                adsConfigState.value = AdsConfig(kv)
                layoutConfig.value = AdsLayoutConfig(kv)
                // Set only after all three configs are published, so a collector that sees true
                // reads refreshed values.
                loaded.value = true
            }
        }
    }
}
