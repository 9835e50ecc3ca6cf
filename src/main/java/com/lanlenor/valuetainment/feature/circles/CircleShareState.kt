package com.lanlenor.valuetainment.feature.circles

/**
 * Result of preparing a circle's share link: Success carries the link (null or empty when the
 * circle has none), Error the failure message.
 */
sealed class CircleShareState {
    data class Success(val link: String?) : CircleShareState()
    data class Error(val message: String) : CircleShareState()
}
