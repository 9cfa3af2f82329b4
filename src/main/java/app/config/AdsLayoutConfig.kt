/*
 * Holds six native ad layout strings, each read from the remote config repository by the secondary
 * constructor with an empty string as its fallback; the no-argument form is the default instance.
 */
package app.config

import com.prinovan.qibla.data.repository.RemoteConfigRepository

data class AdsLayoutConfig(
    val layout_native_language_fo: String = "",
    val layout_native_language_fo_dup: String = "",
    val layout_native_start_fo: String = "",
    val layout_native_start_return: String = "",
    val layout_native_onboard: String = "",
    val layout_native_onboard_fullscr: String = "",
) {
    /**
     * Each key string matches its property name, so renaming a property needs its key changed too
     * or it stops reading the remote value.
     */
    constructor(kv: RemoteConfigRepository) : this(
        layout_native_language_fo = kv.getString("layout_native_language_fo", ""),
        layout_native_language_fo_dup = kv.getString("layout_native_language_fo_dup", ""),
        layout_native_start_fo = kv.getString("layout_native_start_fo", ""),
        layout_native_start_return = kv.getString("layout_native_start_return", ""),
        layout_native_onboard = kv.getString("layout_native_onboard", ""),
        layout_native_onboard_fullscr = kv.getString("layout_native_onboard_fullscr", ""),
    )
}
