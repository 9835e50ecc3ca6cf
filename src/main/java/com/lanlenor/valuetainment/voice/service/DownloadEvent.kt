package com.lanlenor.valuetainment.voice.service

import java.io.File

/**
 * Download outcome as the circles chat reads it: progress is a percentage (0..100), and a
 * completed download carries the file it was saved to. FinalState means no download is left.
 */
sealed class DownloadEvent {
    data class Progress(val id: String, val progress: Int) : DownloadEvent()
    data class OnCompleted(val id: String, val file: File) : DownloadEvent()
    data class OnCancelled(val id: String) : DownloadEvent()
    data class Error(val id: String) : DownloadEvent()
    data object FinalState : DownloadEvent()
}
