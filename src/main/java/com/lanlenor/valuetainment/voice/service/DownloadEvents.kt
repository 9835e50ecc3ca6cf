/*
 * Sealed set of states that an upload or download can report, so a when over it can cover every
 * case.
 */
package com.lanlenor.valuetainment.voice.service

sealed class DownloadEvents {
    data object Default : DownloadEvents()
    /**
     * Upload events carry a Long id, while the download events below carry a String id.
     */
    data class Upload(val id: Long): DownloadEvents()
    data class UploadFailed(val id: Long): DownloadEvents()
    data class Started(val id: String): DownloadEvents()
    data class Waited(val id: String): DownloadEvents()
    data class Downloading(val id: String, val progress: Long, val size: Long): DownloadEvents()
    data class Paused(val id: String): DownloadEvents()
    data class DownloadSuccess(val id: String): DownloadEvents()
    data class DownloadFailed(val id: String): DownloadEvents()
    data class Removed(val id: String): DownloadEvents()
}
