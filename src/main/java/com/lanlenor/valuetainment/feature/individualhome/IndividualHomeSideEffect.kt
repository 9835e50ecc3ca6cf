package com.lanlenor.valuetainment.feature.individualhome

/**
 * One-off effects of the individual home that the hosting fragment handles.
 */
sealed class IndividualHomeSideEffect {
    /** Opens the video player on the given answer URL. */
    data class OpenVideoPlayer(val url: String) : IndividualHomeSideEffect()

    /** The backend demands a newer app version. */
    data object ShowForceUpdateDialog : IndividualHomeSideEffect()

    /** Scrolls the home lists back to their start after a refresh. */
    data object RefreshScrolls : IndividualHomeSideEffect()
}
