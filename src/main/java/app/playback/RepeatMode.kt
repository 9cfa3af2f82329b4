package app.playback

/**
 * What the Quran player does when an ayah ends: repeat it, go on to the next, or stop.
 */
enum class RepeatMode {
    Repeat,
    Next,
    None,
}
