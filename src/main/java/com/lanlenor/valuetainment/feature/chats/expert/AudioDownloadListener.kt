/*
 * Feeds each non-null event from the download service's stream to an AudioDownloadCollector,
 * suspending for as long as collection runs.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import kotlinx.coroutines.flow.filterNotNull

internal class AudioDownloadListener(
    private val model: ExpertChatViewModel
) {
    suspend operator fun invoke() {
        model.mediaDownloadService.downloadEvents
            .filterNotNull()
            .collect(AudioDownloadCollector(model))
    }
}
