/*
 * Lists alarm sounds, each pairing a title string resource with a raw audio resource. Silent has
 * resource 0 and playable false, and that flag marks it as having no audio to load.
 */
package com.prinovan.qibla.domain.model

import app.action.RawIds
import app.action.ResourceIds

enum class AlarmSound constructor(
    val titleId: Int,
    val resourceId: Int,
    val playable: Boolean = true,
) {
    Silent(ResourceIds.alarm_sound_silent, 0, playable = false),
    BingBong(ResourceIds.alarm_sound_bing_bong, RawIds.bing_bong, playable = true),
    Azan1(ResourceIds.alarm_sound_azan_1, RawIds.azan1, playable = true),
    Azan2(ResourceIds.alarm_sound_azan_2, RawIds.azan2, playable = true),
    Azan3(ResourceIds.alarm_sound_azan_3, RawIds.azan3, playable = true)
}
