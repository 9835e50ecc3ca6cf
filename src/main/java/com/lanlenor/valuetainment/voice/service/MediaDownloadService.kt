/*
 * Wraps a third-party download manager so callers can start, track and cancel downloads keyed by
 * their own string ids. downloadFile builds a request whose listener copies each library callback
 * into downloadQueue, which keeps the latest event per id, and downloadEvents, which keeps the
 * latest event from any download. hasDownload blocks starting an id twice, and downloadIds lets
 * cancelDownload find the library's own request id. downloadToPublicFolder fetches into a
 * temporary file, copies it to a content Uri and posts a notification on success or failure.
 */
package com.lanlenor.valuetainment.voice.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateMapOf
import com.ixuea.android.downloader.DownloadService
import com.ixuea.android.downloader.callback.DownloadListener
import com.ixuea.android.downloader.config.Config
import com.ixuea.android.downloader.domain.DownloadInfo
import com.ixuea.android.downloader.exception.DownloadException
import com.lanlenor.valuetainment.base.NotificationsManager
import com.lanlenor.valuetainment.services.OpenFileBroadcastReceiver
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class MediaDownloadService(
    private val context: Context,
    private val notificationsManager: NotificationsManager
) {
    /**
     * Overwritten by each downloadFile call, so it only refers to the most recently built request.
     */
    private var downloadInfo: DownloadInfo? = null
    private val downloadConfig = Config().apply {
        setDownloadThread(
            6
        )
    }
    /**
     * Created lazily, so the manager and its Config are built only when downloadFile or
     * cancelDownload first touches it.
     */
    private val downloadManager by lazy {
        DownloadService.getDownloadManager(
            this.context,
            this.downloadConfig
        )
    }

    /**
     * Holds only the latest event across all ids, so a Downloading event from one id is replaced
     * by the next event from any other.
     */
    private val _downloadEvents = MutableStateFlow<DownloadEvents>(DownloadEvents.Default)
    val downloadEvents = _downloadEvents.asStateFlow()
    /**
     * Snapshot state map, so Compose readers recompose when any id's latest event changes; entries
     * stay after a download ends.
     */
    val downloadQueue = mutableStateMapOf<String,DownloadEvents>()
    /**
     * Maps each caller id to the library's DownloadInfo id, written just before the request is
     * handed to the manager.
     */
    private val downloadIds = mutableMapOf<String, String>()

    /**
     * True for Started, Waited, Downloading or DownloadSuccess, so an id that ended Paused,
     * Removed or DownloadFailed may be downloaded again.
     */
    fun hasDownload(id: String) =
        downloadQueue.containsKey(id) && downloadQueue[id].isQueued()

    /**
     * Unlike hasDownload, a finished DownloadSuccess counts as not downloading.
     */
    fun isDownloading(id: String) =
        (downloadQueue.containsKey(id) && (
                downloadQueue[id] is DownloadEvents.Downloading
                        || downloadQueue[id] is DownloadEvents.Waited
                        || downloadQueue[id] is DownloadEvents.Started)
                )

    fun downloadFile(
        id: String,
        downloadUrl: String,
        localFileToSave: File,
        onComplete: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) {
        // Ignores repeat requests, for example a second tap while an id is Downloading, or an id
        // already finished with DownloadSuccess.
        if (hasDownload(id)) return

        // Captured by the listener so onComplete or onFail runs at most once per call, even if the
        // library reports an outcome again.
        var resultHandled = false

        downloadInfo = DownloadInfo
            .Builder()
            .setUrl(downloadUrl)
            .setPath(localFileToSave.absolutePath)
            .build()

        downloadInfo?.setDownloadListener(object : DownloadListener() {
            override fun onStart() {
                Timber.tag("MediaDownloadService").d("onStart")
                downloadQueue[id] = DownloadEvents.Started(id)
                _downloadEvents.value = DownloadEvents.Started(id)
            }

            override fun onWaited() {
                Timber.tag("MediaDownloadService").d("onWaited")
                downloadQueue[id] = DownloadEvents.Waited(id)
                _downloadEvents.value = DownloadEvents.Waited(id)
            }

            override fun onPaused() {
                Timber.tag("MediaDownloadService").d("onPaused")
                downloadQueue[id] = DownloadEvents.Paused(id)
                _downloadEvents.value = DownloadEvents.Paused(id)
            }

            override fun onDownloading(progress: Long, size: Long) {
                Timber.tag("MediaDownloadService").d("onDownloading")
                downloadQueue[id] = DownloadEvents.Downloading(id, progress, size)
                _downloadEvents.value = DownloadEvents.Downloading(id, progress, size)
            }

            override fun onRemoved() {
                Timber.tag("MediaDownloadService").d("onRemoved")
                downloadQueue[id] = DownloadEvents.Removed(id)
                _downloadEvents.value = DownloadEvents.Removed(id)
            }

            override fun onDownloadSuccess() {
                Timber.tag("MediaDownloadService").d("onDownloadSuccess")
                downloadQueue[id] = DownloadEvents.DownloadSuccess(id)
                _downloadEvents.value = DownloadEvents.DownloadSuccess(id)

                if (!resultHandled) {
                    onComplete?.invoke()
                    resultHandled = true
                }
            }

            override fun onDownloadFailed(e: DownloadException?) {
                Timber.tag("MediaDownloadService").d("onDownloadFailed: $e")

                // A failure reported after this id was marked Removed is dropped, so a cancelled
                // download keeps its Removed state and onFail is not called.
                if (downloadQueue[id] is DownloadEvents.Removed) return

                downloadQueue[id] = DownloadEvents.DownloadFailed(id)
                _downloadEvents.value = DownloadEvents.DownloadFailed(id)

                if (!resultHandled) {
                    onFail?.invoke()
                    resultHandled = true
                }
            }
        })


        downloadInfo?.let {
            // Recorded before the download starts so cancelDownload can find the request while it
            // is still running.
            downloadIds[id] = it.id
            downloadManager.download(it)
        }
    }

    fun cancelDownload(id: String) {
        val downloadId = downloadIds[id]
        // Returns without action when the manager has no request for the id.
        val inprogressDownload = downloadManager.getDownloadById(downloadId) ?: return
        Timber.tag("MediaDownloadService").d("Cancel")
        downloadManager.remove(inprogressDownload)
    }

    /**
     * Uses the URL as the id, so the same URL cannot run twice at once; the file lands in tempFile
     * first and reaches fileUri only after success.
     */
    fun downloadToPublicFolder(downloadUrl: String, tempFile: File, fileUri: Uri, fileName: String) {
        // Drop the existing entry so the same URL can be downloaded again
        if (downloadQueue[downloadUrl] is DownloadEvents.DownloadSuccess) {
            downloadQueue.remove(downloadUrl)
        }

        downloadFile(
            id = downloadUrl,
            downloadUrl = downloadUrl,
            localFileToSave = tempFile,
            onComplete = {
                var output: OutputStream? = null
                var input: FileInputStream? = null
                try {
                    output = context.contentResolver.openOutputStream(fileUri)
                    input = FileInputStream(tempFile)
                    output?.let {
                        val buff = ByteArray(1024)
                        var read = 0
                        // Copies in 1024-byte chunks until read returns -1 at end of file; a
                        // 2500-byte file takes writes of 1024, 1024 and 452 bytes.
                        while (input.read(buff).also { read = it } > 0) {
                            output.write(buff, 0, read)
                        }
                    }
                } finally {
                    // Closing in finally releases both streams even if the copy throws.
                    output?.close()
                    input?.close()
                }
                tempFile.delete()

                val intent = Intent(context, OpenFileBroadcastReceiver::class.java)
                intent.data = fileUri

                val pendingIntent = PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
                )

                notificationsManager.createGeneralNotification(
                    fileName,
                    "Download complete",
                    pendingIntent
                )
            },
            onFail = {
                tempFile.delete()

                notificationsManager.createGeneralNotification(
                    fileName,
                    "Download failed"
                )
            }
        )
    }
}
