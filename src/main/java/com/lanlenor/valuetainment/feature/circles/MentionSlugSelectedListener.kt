/*
 * Completes an @-mention in the message draft with the chosen slug.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class MentionSlugSelectedListener(
    private val message: MutableState<String>
) : (String) -> Unit {
    override fun invoke(slug: String) {
        // Replaces everything after the last '@', e.g. "hi @jo" with slug "john" gives "hi @john".
        // A draft without '@' stays unchanged.
        val cursorPosition = message.value.lastIndexOf('@')
        if (cursorPosition != -1) {
            message.value = message.value.substring(0, cursorPosition) + "@$slug"
        }
    }
}
