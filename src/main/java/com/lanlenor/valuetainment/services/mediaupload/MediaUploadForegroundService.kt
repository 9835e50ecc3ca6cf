/*
 * Runs queued media uploads one at a time inside a foreground service, taking each pending entry
 * from MediaUploadsRepository, sending it to the one target its data describes, and then recording
 * success or failure. onCreate puts the service in the foreground and starts the loop in
 * uploadNextIfExist, which uploads one entry and then launches itself again until nothing is
 * pending, when the service stops itself. Bound clients get the instance through LocalBinder,
 * watch currentUploadingId and uploadResultFlow, and may cancel the running entry. The loop and
 * cancelUploadIfUploading both lock on the service instance whenever they touch
 * currentUploadingJob.
 */
package com.lanlenor.valuetainment.services.mediaupload

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.announcement.model.Attachment
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementRequest
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementRequestModel
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementUseCase
import com.lanlenor.valuetainment.data.announcement.model.SaveAttachmentBody
import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementRepository
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.chat.model.getAsFail
import com.lanlenor.valuetainment.data.chat.model.getAsSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.chat.model.success
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import com.lanlenor.valuetainment.data.circles.model.Attributes
import com.lanlenor.valuetainment.data.circles.model.CircleMessageTypes
import com.lanlenor.valuetainment.data.circles.model.CircleSendMessage
import com.lanlenor.valuetainment.data.discount.request.CreateDiscountRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.domain.BlastAttachmentUploadUseCase
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.DiscountUseCase
import com.lanlenor.valuetainment.domain.circles.UploadAttachmentUseCase
import com.lanlenor.valuetainment.feature.circles.WebSocketManager
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.android.ext.android.getKoinScope

/**
 * All collaborators are resolved from the Koin scope as soon as the service object is constructed,
 * before onCreate runs.
 */
class MediaUploadForegroundService : Service() {

    private val binder = LocalBinder()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope, so notification updates and
     * later loop steps can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mediaUploadsRepository = getKoinScope().get<MediaUploadsRepository>()
    private val chatsUseCase = getKoinScope().get<ChatsUseCase>()
    private val uploadAttachmentUseCase = getKoinScope().get<UploadAttachmentUseCase>()
    private val blastAttachmentUseCase = getKoinScope().get<BlastAttachmentUploadUseCase>()
    private val announcementUseCase = getKoinScope().get<AnnouncementUseCase>()
    val announcementRepository = getKoinScope().get<AnnouncementRepository>()
    private val discountUseCase = getKoinScope().get<DiscountUseCase>()
    private val webSocketManager = getKoinScope().get<WebSocketManager>()

    /**
     * Holds the id of the entry being uploaded, or null when the queue is empty or just after a
     * cancel; cancelUploadIfUploading compares against it.
     */
    private val _currentUploadingId = MutableStateFlow<Long?>(null)
    val currentUploadingId: StateFlow<Long?> = _currentUploadingId

    /**
     * Has no replay and no buffer, so emit suspends until every current collector takes the value,
     * and a value emitted with no collector is lost.
     */
    private val _uploadResultFlow = MutableSharedFlow<MediaUpload>()
    val uploadResultFlow: SharedFlow<MediaUpload> = _uploadResultFlow

    /**
     * The coroutine of the current loop step; every call to uploadNextIfExist replaces it.
     */
    private var currentUploadingJob: Job? = null

    private val notifications = MediaUploadNotifications()

    companion object {
        private const val RETRIES_COUNT = 3
    }

    /**
     * Counts consecutive failed attempts across all entries, not per entry.
     */
    private var retries = 0

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Work is started only from onCreate; a start request does nothing beyond Service's default
     * handling.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) =
        super.onStartCommand(intent, flags, startId)

    override fun onCreate() {
        super.onCreate()
        // Foreground state is entered before the loop launches its first coroutine.
        startAsForegroundService()
        uploadNextIfExist()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the running upload and any pending notification refresh; the scope itself is not
        // cancelled.
        scope.coroutineContext.cancelChildren()
    }

    private fun startAsForegroundService() {
        notifications.createNotificationChannel(this)
        val notification = notifications.createNotification(this)
        // Notification id 100 is used; the data sync type is passed from API 30 (R) on, and 0 on
        // older versions.
        ServiceCompat.startForeground(
            this,
            100,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            }
        )
        // Refreshes the notification with the pending count once the repository has been read.
        updateNotification()
    }

    private fun uploadNextIfExist() {
        // Reads the next pending entry off the main thread and publishes its id before the lock is
        // taken.
        currentUploadingJob = scope.launch {
            val nextUpload = mediaUploadsRepository.getNextPendingMediaUpload()
            _currentUploadingId.value = nextUpload?.id
            // The lock and isActive check catch a cancel that happened during the repository read;
            // with nothing pending the service stops itself and clears the job.
            synchronized(this@MediaUploadForegroundService) {
                if (!isActive) return@launch
                if (nextUpload == null) {
                    stopSelf()
                    currentUploadingJob = null
                    return@launch
                }
            }
            updateNotification()
            // Safe to unwrap here because the null case already returned inside the lock.
            upload(nextUpload!!)
            // Unless this step was cancelled, the next step launches as a new coroutine and
            // becomes currentUploadingJob, and this one ends.
            synchronized(this@MediaUploadForegroundService) {
                if (!isActive) return@launch
                currentUploadingJob = null
                uploadNextIfExist()
            }
        }
    }

    /**
     * Acts only on the entry now uploading: with id 7 running, a call with 5 returns at once,
     * while a call with 7 cancels the job and starts the next step.
     */
    fun cancelUploadIfUploading(id: Long) {
        synchronized(this) {
            if (_currentUploadingId.value != id) return
            currentUploadingJob?.cancel()
            currentUploadingJob = null
            _currentUploadingId.value = null
            uploadNextIfExist()
        }
    }

    /**
     * Builds a File from the URI path and wraps it in a MediaEntity whose extension is "mp4" for
     * video and the file's own extension otherwise.
     */
    private suspend fun upload(mediaUpload: MediaUpload) {
        val file = File(mediaUpload.fileUri.path ?: "")
        // The body is labelled video/mp4 whatever mimeType says; only the announcement branch uses
        // it.
        val requestFile = file.asRequestBody("video/mp4".toMediaTypeOrNull())
        val media = MediaEntity(
            file.name,
            mediaUpload.mimeType,
            if(mediaUpload.mediaType == MediaUpload.MediaType.Video) "mp4" else file.extension,
            file.length(),
            file.path,
            mediaUpload.fileUri,
            file
        )
        val chatData = mediaUpload.chatUploadData
        val circleData = mediaUpload.circleUploadData
        val announcementData = mediaUpload.announcementUploadData
        val cyocThumbnailData = mediaUpload.createYourOwnCircleThumbnailUploadDate
        // If cancelled before any network call, returns without touching the entry or the retry
        // counter.
        if (!coroutineContext.isActive) return
        // Only the first upload target present is used, in this order.
        val chatResult = chatData?.let { uploadChatAttachment(it, media, mediaUpload.mediaType) }
        // Each later target is tried only when every earlier result is null.
        val circleResult = if (chatResult == null) {
            circleData?.let {
                uploadCircleAttachment(
                    circleData,
                    media,
                    replyId = circleData.replyId
                )
            }
        } else null
        val announcementResult =
            if (circleResult == null && chatResult == null)
                announcementData?.let {
                    uploadAnnouncementAttachment(
                        mediaUpload.fileSize,
                        media,
                        requestFile,
                        it.individualIds
                    )
                }
            else null

        val cyocThumbnailResult =
            if (announcementResult == null && circleResult == null && chatResult == null)
                cyocThumbnailData?.let { uploadCYOCThumbnail(cyocThumbnailData, media) }
            else null

        // If none of the four data fields is set, result is null, which is not a Fail, so the
        // entry falls through and is removed as a success.
        val result = chatResult ?: circleResult ?: announcementResult ?: cyocThumbnailResult
        // A failed attempt leaves the entry pending, so a later pass of uploadNextIfExist can pick
        // it up again. Only when retries reaches RETRIES_COUNT (3) is the entry marked failed. The
        // counter belongs to the service, not to one upload, and is reset at that limit or on success.
        if (result is ResultData.Fail) {
            // Example: entries A fails, B fails, A fails again gives retries 3, so A is the one
            // marked failed even though it failed only twice.
            retries++
            if (retries >= RETRIES_COUNT) {
                retries = 0
                uploadFailed(mediaUpload)
            }
            return
        }
        retries = 0
        // A discount is created only after a chat upload with followUpDiscount set; its failure
        // still removes the entry, reported with followUpDiscount false.
        if (chatData?.followUpDiscount == true) {
            val createDiscountSuccess = createFollowUpDiscount(chatData.id)
            if (createDiscountSuccess)
                uploadSuccess(mediaUpload)
            else
                followUpDiscountFailed(mediaUpload)
        } else {
            uploadSuccess(mediaUpload)
        }
    }

    /**
     * Four calls run in order: blast request for an upload URL and attachment id, upload to that
     * URL, marking the attachment on the backend, then sending the announcement; any error returns
     * the same generic Fail.
     */
    private suspend fun uploadAnnouncementAttachment(
        fileSize: Long,
        media: MediaEntity,
        requestFile: RequestBody,
        individualIds: List<String>
    ): ResultData<MediaEntity> = withContext(Dispatchers.IO) {
        // fileSize.toInt() keeps only the low 32 bits, so a size above Int.MAX_VALUE wraps.
        when (val response =
            blastAttachmentUseCase.execute(
                media.name.orEmpty(),
                media.mineType.orEmpty(),
                fileSize.toInt()
            )) {
            is OperationResult.Error -> {
                return@withContext ResultData.fail(UiText.Dynamic("Something went wrong"))
            }

            is OperationResult.Success ->
                when (val res =
                    async {
                        // async followed at once by await runs the call in sequence; a missing URL
                        // or header becomes the text "null" through toString.
                        announcementRepository.saveAttachmentToAws(
                            requestFile,
                            response.data?.data?.url?.url.toString(),
                            media.size ?: 0L,
                            media.mineType.orEmpty(),
                            response.data?.data?.url?.headers?.contentDisposition.toString(),
                            "video/mp4"
                        )
                    }.await()) {
                    is OperationResult.Error -> return@withContext ResultData.fail(
                        UiText.Dynamic(
                            "Something went wrong"
                        )
                    )

                    is OperationResult.Success -> {
                        async {
                            // The attachment id is interpolated into a string, so a missing id is
                            // sent as "null".
                            announcementRepository.saveAttachmentToBackendCall(
                                "${response.data?.data?.attachment?.id}",
                                SaveAttachmentBody(
                                    Attachment(true)
                                )
                            )
                        }.await().let {
                            when(it) {
                                is OperationResult.Error -> return@withContext ResultData.fail(
                                    UiText.Dynamic(
                                        "Something went wrong"
                                    )
                                )
                                is OperationResult.Success -> {
                                    val res = announcementUseCase.executeAnnouncement(
                                        AnnouncementRequest(
                                            AnnouncementRequestModel(
                                                text = "",
                                                contentType = "file",
                                                attachmentId = response.data?.data?.attachment?.id,
                                                individualIds = individualIds
                                            )
                                        )
                                    )
                                    // Success needs both an Ok result and a status of exactly
                                    // "success".
                                    return@withContext when (res) {
                                        is OperationResult.Error -> ResultData.fail(
                                            UiText.Dynamic("Something went wrong")
                                        )

                                        is OperationResult.Success ->
                                            if (res.data?.status == "success") ResultData.success(
                                                media
                                            )
                                            else ResultData.fail(UiText.Dynamic("Something went wrong"))
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Audio goes to uploadAudio; every other media type goes to uploadVideo.
     */
    private suspend fun uploadChatAttachment(
        data: MediaUpload.ChatUploadData,
        media: MediaEntity,
        mediaType: MediaUpload.MediaType,
    ) = if (mediaType == MediaUpload.MediaType.Audio)
        chatsUseCase.uploadAudio(data.id, media, data.makePublic)
    else
        chatsUseCase.uploadVideo(data.id, media, data.makePublic)

    /**
     * Requests a fixed discount tied to this private chat, percentage 10.0 of kind
     * follow_up_question, and is true only on ResultData.Success.
     */
    private suspend fun createFollowUpDiscount(chatId: String) =
        discountUseCase.createDiscount(
            CreateDiscountRequest(
                "percentage", 10.0, "follow_up_question", 1,
                ChatEntity.DiscountDto.Rules(
                    "follow_up_question", "PrivateChat", chatId
                )
            )
        ) is ResultData.Success

    private suspend fun uploadCircleAttachment(
        data: MediaUpload.CircleUploadData,
        media: MediaEntity,
        replyId: String? = null
    ): ResultData<MediaEntity> {
        // On success, the attachment id, when the response carries one, is sent as an ATTACHMENT
        // message over the web socket; success is returned even when no id is present.
        val result = uploadAttachmentUseCase.execute(data.id, media)
        return if (result.isSuccess()) {
            result.getAsSuccess().data.data?.attachmentId?.let {
                webSocketManager.sendActionMessage(
                    CircleSendMessage(
                        type = CircleMessageTypes.ATTACHMENT,
                        circleId = data.id,
                        parentMessageId = if (replyId.isNullOrEmpty()) null else replyId,
                        attributes = Attributes(
                            listOf(
                                it
                            )
                        )
                    )
                )
            }
            ResultData.success(media)
        } else {
            result.getAsFail()
        }
    }

    private suspend fun uploadCYOCThumbnail(
        data: MediaUpload.CreateYourOwnCircleThumbnailUploadData,
        media: MediaEntity,
    ): ResultData<MediaEntity> {
        // The thumbnail is uploaded with no circle id.
        val result = uploadAttachmentUseCase.execute(null, media)
        return if (result.isSuccess()) {
            ResultData.success(media)
        } else {
            result.getAsFail()
        }
    }

    /**
     * Marks the entry failed, shows one failure notification for each data field present, then
     * emits a copy flagged isFailed.
     */
    private suspend fun uploadFailed(mediaUpload: MediaUpload) {
        mediaUploadsRepository.markMediaUploadAsFailed(mediaUpload.id)
        mediaUpload.chatUploadData?.let {
            notifications.createFailedNotificationMessage(this, it.id, it.individualName)
        }
        mediaUpload.circleUploadData?.let {
            notifications.createCircleMessageFailedNotification(this, it.id, it.name)
        }
        if (mediaUpload.announcementUploadData != null) {
            notifications.createFailedAnnouncementNotificationMessage(this)
        }
        if (mediaUpload.createYourOwnCircleThumbnailUploadDate != null) {
            notifications.createFailedCYOCThumbnailNotificationMessage(this)
        }
        val failedMediaUpload = mediaUpload.copy(isFailed = true)
        _uploadResultFlow.emit(failedMediaUpload)
    }

    /**
     * Treats the upload as done but reports it with followUpDiscount cleared, so collectors can
     * tell the discount was not created.
     */
    private suspend fun followUpDiscountFailed(mediaUpload: MediaUpload) {
        uploadSuccess(mediaUpload.copy(
            chatUploadData = mediaUpload.chatUploadData?.copy(followUpDiscount = false)
        ))
    }

    /**
     * The entry is removed before the result is emitted, so a collector that reads the repository
     * no longer sees it as pending.
     */
    private suspend fun uploadSuccess(mediaUpload: MediaUpload) {
        mediaUploadsRepository.removeMediaUpload(mediaUpload.id)
        _uploadResultFlow.emit(mediaUpload)
    }

    /**
     * Public so clients can refresh the count; each call launches its own coroutine that reads the
     * count and redraws the notification.
     */
    fun updateNotification() {
        scope.launch {
            val uploadsCount = mediaUploadsRepository.getPendingUploadsCount()
            notifications.updateNotification(this@MediaUploadForegroundService, uploadsCount)
        }
    }

    /**
     * Lets clients in the same process that bind to the service reach its flows and
     * cancelUploadIfUploading.
     */
    inner class LocalBinder : Binder() {
        val service: MediaUploadForegroundService
            get() = this@MediaUploadForegroundService
    }
}
