package app.immerse

/** What the Immerse Now player's controls and its finish view do. */
data class ImmerseNowHandlers(
    val onToggleSound: () -> Unit = {},
    val onRewind: () -> Unit = {},
    val onForward: () -> Unit = {},
    val onTogglePlayPause: () -> Unit = {},
    val onToggleTextVisibility: () -> Unit = {},
    val onSeek: (Float) -> Unit = {},
    val onNext: () -> Unit = {},
    val onReplay: () -> Unit = {},
)
