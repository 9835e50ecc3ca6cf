/*
 * Helpers that sort a possibly null DownloadEvents into active or finished groups.
 */
@file:JvmName("MediaDownloadServiceKt")

package com.lanlenor.valuetainment.voice.service

fun DownloadEvents?.isQueued(): Boolean =
    this is DownloadEvents.Downloading
            || this is DownloadEvents.Started
            || this is DownloadEvents.Waited
            || this is DownloadEvents.DownloadSuccess

/**
 * Null and Paused count as neither; DownloadSuccess counts as both queued and done.
 */
fun DownloadEvents?.isDone(): Boolean =
    this is DownloadEvents.UploadFailed
            || this is DownloadEvents.Removed
            || this is DownloadEvents.DownloadFailed
            || this is DownloadEvents.DownloadSuccess
