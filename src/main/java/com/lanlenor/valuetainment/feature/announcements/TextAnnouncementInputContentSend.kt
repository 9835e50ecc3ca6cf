/*
 * Suspending send action that hands the current text and the fixed id list to an announcement
 * callback.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class TextAnnouncementInputContentSend(
    private val makeAnnouncement: (String, List<String>) -> Unit,
    private val idList: List<String>,
    private val text: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The text is read at each call, so later edits are sent.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        makeAnnouncement(text.value, idList)
    }
}
