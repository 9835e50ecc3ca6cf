/*
 * Keeps a persisted queue of media uploads in step with a foreground service that performs them.
 * Each add method stores an upload through the repository on the IO dispatcher, calls
 * checkPendingUploads and announces the new item on uploadAddedFlow. checkPendingUploads starts
 * and binds the service whenever the repository reports pending uploads. Once connected, the
 * controller copies the service's current-upload id and results into its own flows. On disconnect
 * that copying stops and pending uploads are checked again, so the service comes back while work
 * remains; retry, cancel and remove update the repository before telling the service.
 */
package com.lanlenor.valuetainment.services.mediaupload

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaUploadController(
    private val appContext: Context,
    private val mediaUploadsRepository: MediaUploadsRepository
) {

    /**
     * Fire-and-forget work from the public methods runs here; nothing in this class ever cancels
     * it.
     */
    private var scope = CoroutineScope(Dispatchers.Default)
    /**
     * Stays null until a LocalBinder arrives and is reset on disconnect; startOrBindService treats
     * non-null as "already bound".
     */
    private var mediaUploadService: MediaUploadForegroundService? = null
    /**
     * Holds the two forwarding collectors so stopServiceEventsCollection can cancel both at once.
     */
    private var eventsCollectorScope: CoroutineScope? = null

    /**
     * Mirrors the service's value while connected; cancelAllUploads reads it to know what to stop.
     */
    private val _currentUploadingId: MutableStateFlow<Long?> = MutableStateFlow(null)
    val currentUploadingId: StateFlow<Long?> = _currentUploadingId

    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the value,
     * and values emitted with no subscriber are lost.
     */
    private val _uploadResultFlow: MutableSharedFlow<MediaUpload> = MutableSharedFlow()
    val uploadResultFlow: SharedFlow<MediaUpload> = _uploadResultFlow

    private val _uploadAddedFlow: MutableSharedFlow<MediaUpload> = MutableSharedFlow()
    val uploadAddedFlow: SharedFlow<MediaUpload> = _uploadAddedFlow

    private val connectionListener = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // If the binder is not a LocalBinder, the service stays null and
            // startServiceEventsCollection returns at once.
            mediaUploadService = (service as? MediaUploadForegroundService.LocalBinder)?.service
            startServiceEventsCollection()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Collectors are cancelled before the reference is cleared, so nothing keeps
            // forwarding from the lost service.
            stopServiceEventsCollection()
            mediaUploadService = null

            // Restart service on pending upload.

            checkPendingUploads()
        }
    }

    init {
        // Uploads still pending from an earlier run restart the service as soon as the controller
        // is built.
        checkPendingUploads()
    }

    private fun startOrBindService() {
        /*
        * Already binded, just update the notification with the new
        * state of the queued uploads.
        */
        val mediaUploadService = this.mediaUploadService
        if (mediaUploadService != null) {
            mediaUploadService?.updateNotification()
            return
        }

        val intent = Intent(appContext, MediaUploadForegroundService::class.java)
        // The service is started first because bind flag 0 omits BIND_AUTO_CREATE, so the bind
        // only connects to an already running service.
        ContextCompat.startForegroundService(appContext, intent)
        appContext.bindService(intent, connectionListener, 0)
    }

    private fun startServiceEventsCollection() {
        val mediaUploadService = this.mediaUploadService ?: return
        // SupervisorJob keeps one collector's failure from cancelling the other; with no
        // dispatcher given, collection runs on Dispatchers.Default.
        val scope = CoroutineScope(SupervisorJob())

        eventsCollectorScope = scope

        // Start handling the uploads values.

        mediaUploadService.currentUploadingId
            .onEach { _currentUploadingId.emit(it) }
            .launchIn(scope)

        // Start handling the upload results.

        mediaUploadService.uploadResultFlow
            .onEach { _uploadResultFlow.emit(it) }
            .launchIn(scope)
    }

    private fun stopServiceEventsCollection() {
        eventsCollectorScope?.cancel()
        eventsCollectorScope = null
    }

    fun checkPendingUploads() {
        // The repository query runs on IO, so startOrBindService is also called from an IO thread.
        scope.launch(Dispatchers.IO) {
            val uploads = mediaUploadsRepository.getPendingMediaUploads()
            // On an empty list nothing is started, and an already bound service is not asked to
            // refresh its notification either.
            if (uploads.isNotEmpty()) {
                startOrBindService()
            }
        }
    }

    /**
     * Returns the id the repository assigned, after the row is stored but without waiting for
     * subscribers of uploadAddedFlow.
     */
    suspend fun addChatUpload(
        chatId: String,
        individualName: String,
        fileUri: Uri,
        fileSize: Long,
        makePublic: Boolean,
        followUpDiscount: Boolean,
        mediaType: MediaUpload.MediaType,
        mimeType: String
    ): Long {
        // The insert finishes before checkPendingUploads runs, so the pending query can see the
        // new upload.
        val uploadId: Long = withContext(Dispatchers.IO) {
            val id = mediaUploadsRepository.addChatMediaUpload(
                chatId = chatId,
                individualName = individualName,
                fileUri = fileUri,
                fileSize = fileSize,
                makePublic = makePublic,
                followUpDiscount = followUpDiscount,
                mediaType = mediaType,
                mimeType = mimeType
            )

            // Make sure that pending uploads is being check for queued
            // uploads on the foreground.

            checkPendingUploads()

            id
        }

        // Emitting in a separate coroutine keeps the caller from suspending until every collector
        // of uploadAddedFlow has taken the item.
        scope.launch {
            _uploadAddedFlow.emit(
                MediaUpload(
                    id = uploadId,
                    fileUri = fileUri,
                    fileSize = fileSize,
                    isFailSeen = false,
                    isFailed = false,
                    mediaType = mediaType,
                    mimeType = mimeType,
                    chatUploadData =
                    MediaUpload.ChatUploadData(
                        id = chatId,
                        individualName = individualName,
                        makePublic = makePublic,
                        followUpDiscount = followUpDiscount
                    ),
                    circleUploadData = null
                )
            )
        }

        return uploadId
    }

    /**
     * Unlike the chat and circle variants, this emits directly, so the caller suspends until every
     * collector of uploadAddedFlow takes the item; isAnnouncement only reaches the emitted object,
     * not the repository.
     */
    suspend fun addAnnouncementUpload(
        expertId: String,
        isAnnouncement: Boolean,
        fileName: String,
        fileType: String,
        fileSize: Long,
        fileUri: Uri,
        mediaType: MediaUpload.MediaType,
        individualIds: List<String>
    ): Long {
        val uploadId: Long = withContext(Dispatchers.IO) {
            val id: Long = mediaUploadsRepository.addAnnouncementUpload(
                expertId = expertId,
                fileName = fileName,
                fileType = fileType,
                fileSize = fileSize,
                individualIds = individualIds,
                fileUri = fileUri.toString()
            )

            // Make sure to check for queued uploads.

            checkPendingUploads()

            id
        }

        _uploadAddedFlow.emit(
            MediaUpload(
                id = uploadId,
                fileUri = fileUri,
                fileSize = fileSize,
                isFailSeen = false,
                isFailed = false,
                mediaType = mediaType,
                mimeType = "",
                chatUploadData = null,
                circleUploadData = null,
                announcementUploadData = MediaUpload.AnnouncementUploadData(
                    isAnnouncement = isAnnouncement,
                    message = fileName,
                    contentType = fileType,
                    individualIds = individualIds
                )
            )
        )

        return uploadId
    }

    /**
     * replyId defaults to an empty string but may be passed as null; the repository receives it
     * unchanged.
     */
    suspend fun addCircleUpload(
        replyId: String? = "",
        id: String,
        name: String, fileUri:
        Uri, fileSize: Long,
        mediaType: MediaUpload.MediaType,
        mimeType: String
    ): Long {
        val uploadId: Long = withContext(Dispatchers.IO) {
            // This local id shadows the parameter only inside the withContext block; the
            // CircleUploadData below is built outside it, so it gets the circle id parameter, not
            // the numeric upload id.
            val id = mediaUploadsRepository.addCircleMediaUpload(
                circleId = id,
                circleName = name,
                fileUri = fileUri,
                fileSize = fileSize,
                mediaType = mediaType,
                mimeType = mimeType,
                replyId = replyId
            )

            // Make sure that pending uploads is being check for queued
            // uploads on the foreground.

            checkPendingUploads()

            id
        }

        scope.launch {
            _uploadAddedFlow.emit(
                MediaUpload(
                    id = uploadId,
                    fileUri = fileUri,
                    fileSize = fileSize,
                    isFailSeen = false,
                    isFailed = false,
                    mediaType = mediaType,
                    mimeType = mimeType,
                    chatUploadData = null,
                    circleUploadData =
                    MediaUpload.CircleUploadData(
                        id = id,
                        name = name,
                        replyId = replyId
                    ),
                    replyId = replyId.orEmpty()
                )
            )
        }

        return uploadId
    }

    /**
     * Clearing the failed flag first makes the upload pending again before the service is started,
     * or before its notification is refreshed if it is already bound.
     */
    fun retryUpload(id: Long) {
        scope.launch {
            mediaUploadsRepository.markMediaUploadAsNotFailed(id)
            startOrBindService()
        }
    }

    /**
     * Marks the upload failed rather than deleting it, so retryUpload can restore it; the service
     * is told only while bound. Returns the launched Job.
     */
    fun cancelUpload(id: Long) =
        scope.launch {
            mediaUploadsRepository.markMediaUploadAsFailed(id)
            mediaUploadService?.cancelUploadIfUploading(id)
        }

    /**
     * Deletes the upload outright instead of marking it failed, then stops it in the service if
     * that upload is the one running.
     */
    fun removeUpload(id: Long) =
        scope.launch {
            mediaUploadsRepository.removeMediaUpload(id)
            mediaUploadService?.cancelUploadIfUploading(id)
        }

    suspend fun removeFailedUploadForChat(chatId: String) {
        withContext(Dispatchers.IO) {
            mediaUploadsRepository.removeFailedMediaUploadsForChat(chatId)
        }
    }

    /**
     * Every stored upload is deleted, but only the one reported in currentUploadingId is cancelled
     * in the service; if that value is null, the service is not told.
     */
    fun cancelAllUploads() {
        scope.launch {

            // Remove all uploads

            mediaUploadsRepository.removeAllMediaUploads()

            // Make sure that if there's an upload currently active
            // onto the service, then allow it to be terminated.

            _currentUploadingId.value?.let {
                mediaUploadService?.cancelUploadIfUploading(it)
            }
        }
    }

    /**
     * These query methods only move repository reads onto IO and return their results unchanged.
     */
    suspend fun getChatMediaUploads(chatId: String): List<MediaUpload> {
        return withContext(Dispatchers.IO) {
            mediaUploadsRepository.getChatMediaUploads(chatId)
        }
    }

    suspend fun getCircleMediaUploads(circleId: String): List<MediaUpload> {
        return withContext(Dispatchers.IO) {
            mediaUploadsRepository.getCircleMediaUploads(circleId)
        }
    }

    suspend fun getAnnouncementMediaUploads(): List<MediaUpload> {
        return withContext(Dispatchers.IO) {
            mediaUploadsRepository.getAnnouncementMediaUploads()
        }
    }

    /**
     * Answers from the repository alone, whether or not the service is running.
     */
    suspend fun hasUploads(): Boolean {
        return withContext(Dispatchers.IO) {
            mediaUploadsRepository.getHasUploads()
        }
    }

    /**
     * Only failed uploads for the given chat are affected; the change happens in the repository
     * and is not sent to the service.
     */
    suspend fun markFailedMediaUploadsAsSeen(chatId: String) {
        withContext(Dispatchers.IO) {
            mediaUploadsRepository.markChatsFailedUploadsAsSeen(chatId)
        }
    }
}
