/*
 * Keeps the state behind an announcements screen. It holds one Compose snapshot list of message
 * items, built from fetched announcements and from the upload controller's video uploads. It also
 * holds the recipient list with per-recipient check flags, and flows that report send success,
 * send failure and attachment loading. Construction starts the announcement and recipient fetches
 * and subscribes to the controller's flows. Those flows add an upload item when an upload starts
 * and swap it out when its result arrives. Sending goes through makeAnAnnouncement, which on
 * success empties the list and loads it again.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementRequest
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementRequestModel
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementUseCase
import com.lanlenor.valuetainment.data.announcement.model.GetAnnouncementsResponse
import com.lanlenor.valuetainment.data.announcement.model.GetRecipientsResponse
import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.uploadId
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import java.io.File
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class AnnouncementViewModel(
    private val announcementUseCase: AnnouncementUseCase,
    private val mediaUploadController: MediaUploadController
) : ViewModel() {

    var uri: Uri? = null
    var file: File? = null

    var getListOfIds: List<String>? = null
    var fileSize: Long = 0
    /**
     * Each message item copies this name at the moment it is built, by announcement mapping or by
     * upload events, so changing it later leaves items already in the list as they are.
     */
    var expertName = ""
    var expertAvatarUrl = ""
    var fileName: String = ""
    var path: String = ""

    /**
     * Despite the get prefix, this method and the three after it only store the given value in the
     * matching field; blastVideoUpload takes its own arguments instead of reading these fields.
     */
    fun getUri(uri: Uri) {
        this.uri = uri
    }

    fun getFileName(fileName: String) {
        this.fileName = fileName
    }

    fun getFileSize(size: Long) {
        this.fileSize = size
    }

    fun getPath(path: String) {
        this.path = path
    }

    /**
     * The controller drops the upload first; then every item whose content upload id equals the
     * given id is removed, so repeated entries for one upload all go.
     */
    fun onRemoveUploadVideo(videoUploadId: Long) {
        viewModelScope.launch {
            mediaUploadController.removeUpload(videoUploadId)
            announcementMessages.removeIf {
                it.content.uploadId == videoUploadId
            }
        }
    }

    /**
     * Stays Loading when the recipient fetch fails or returns no individuals; otherwise
     * getRecipients sets Success with every recipient unchecked.
     */
    private val _checkedBoxReceipts = MutableStateFlow<CheckedBoxUIState>(CheckedBoxUIState.Loading)
    val checkBoxReceipts: StateFlow<CheckedBoxUIState> = _checkedBoxReceipts.asStateFlow()

    private val _announcementState = MutableStateFlow<AnnouncementUIState>(AnnouncementUIState.Loading)
    val announcementState: StateFlow<AnnouncementUIState> = _announcementState.asStateFlow()

    /**
     * The one list the screen renders, in the order items arrive. Because it is a snapshot list,
     * Compose sees each add and remove.
     */
    private val _announcementMessages: SnapshotStateList<MessageItemState> = mutableStateListOf()
    val announcementMessages: SnapshotStateList<MessageItemState> get() = _announcementMessages

    /**
     * Null until a successful recipient fetch that includes individuals.
     */
    private val _recipientList = MutableStateFlow<List<RecipientsIndividualEntity>?>(null)
    val recipientList: StateFlow<List<RecipientsIndividualEntity>?> = _recipientList.asStateFlow()

    /**
     * Written from the IO dispatcher, hence postValue in getRecipients rather than a direct set.
     */
    private val _totalRecipients = MutableLiveData<Int>()

    /**
     * No replay and no buffer: an emission made while nothing collects is dropped, so a collector
     * that starts later does not learn the last loading state.
     */
    private val _isAttachmentLoading = MutableSharedFlow<Boolean>()
    val isAttachmentLoading = _isAttachmentLoading.asSharedFlow()

    /**
     * Once set, this stays true until clearAnnouncementSuccess runs, so a collector that restarts
     * sees true again unless it resets the flag.
     */
    private val _announcementSuccess = MutableStateFlow<Boolean>(false)
    val announcementSuccess: StateFlow<Boolean> = _announcementSuccess.asStateFlow()

    /**
     * One-shot error events with no replay; a failure emitted while no collector is active is
     * lost.
     */
    private val _announcementFailed = MutableSharedFlow<AnnouncementUIState.Error>()
    val announcementFailed: SharedFlow<AnnouncementUIState.Error> = _announcementFailed.asSharedFlow()


    val refreshKey =MutableStateFlow<Int>(0)

    /*Announcement*/
    init {
        // These fetches run concurrently, so the order in which their items arrive is not fixed.
        getAnnouncements()
        getRecipients()
        observeMediaUploadsController()
    }

    /**
     * Both subscriptions live in viewModelScope and end when the view model is cleared.
     */
    private fun observeMediaUploadsController() {
        mediaUploadController.uploadAddedFlow
            .onEach { upload ->
                _announcementMessages.add(
                    Utils.getUploadMessage(
                        circleExpertName = expertName,
                        upload = upload
                    )
                )
            }
            .launchIn(viewModelScope)

        // A result is acted on only if it carries announcement upload data and its id equals some
        // item's upload id; any other result leaves the list unchanged.
        mediaUploadController.uploadResultFlow
            .onEach { result ->
                val listStatus = _announcementMessages.find {
                    result.announcementUploadData != null && it.content.uploadId == result.id
                }

                if (listStatus != null) {
                    // The matched pending upload placeholder is removed
                    _announcementMessages.remove(listStatus)
                    if (!result.isFailed) {
                        // On success the placeholder becomes a local video item built from the
                        // file URI; on failure the failed upload is appended again as an upload
                        // item.
                        manualListUpdate(result)
                    } else {
                        _announcementMessages.add(
                            Utils.getUploadMessage(
                                circleExpertName = expertName,
                                upload = result
                            )
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }


    /**
     * Example: the controller stores uploads with ids 5 and 7. A call with 7 appends the item for
     * 7. A call with no id appends only the item for 5.
     */
    private suspend fun updateUploadsList(uploadId: Long? = null) {

       // Only the stored upload with this id (without one, the first) is appended; if none, nothing is.
       val item =  getAnnouncementUploads().firstOrNull { uploadId == null || it.content.uploadId == uploadId }
        if (item != null) {
            _announcementMessages.add(item)
        }

    }


    /**
     * Builds a stand-alone item with an empty id and sender id, zero counts and the current time
     * as its date. Url and thumbnail both point at the local file URI, and the duration is null.
     * Since removeUploadVideo matches on id, removing any one of these items removes every item
     * whose id is empty.
     */
    private fun manualListUpdate(it: MediaUpload) {
        _announcementMessages.add(
             MessageItemState(
                totalMessagesRead = 0,
                id = "",
                senderId = "",
                senderAvatarUrl = expertAvatarUrl,
                senderName = expertName,
                sentDate = Utils.transformUTCDateTime(
                    Instant.now().toString(),
                    format = "MMM d, h:mm a z"
                ),
                isPinned = false,
                content = MessageItemState.Content.VideoMessageItemState(
                    url = it.fileUri.toString(),
                    thumbnailUrl = it.fileUri.toString(),
                    durationSec = null
                ),
                totalMessages = 0
            )
        )
    }





    /**
     * Maps every stored announcement upload to an item, using the expertName current at call time.
     */
    private suspend fun getAnnouncementUploads() = mediaUploadController.getAnnouncementMediaUploads().map { upload ->
        Utils.getUploadMessage(
            circleExpertName = expertName,
            upload = upload
        )
    }


    /**
     * The old item is removed by id before the coroutine starts, so it disappears at once. After
     * the controller retries, the stored upload with the same upload id is appended at the end. If
     * the content has no upload id, the item is still removed and nothing is retried.
     */
    fun retryUpload(message: MessageItemState) {
        removeUploadVideo(message)
        viewModelScope.launch {
            message.content.uploadId?.let {
                mediaUploadController.retryUpload(it)
                updateUploadsList(it)
            }
        }
    }

    /**
     * Unlike retryUpload, the item is removed only after the cancel call returns, and only when
     * its content has an upload id.
     */
    fun cancelUpload(message: MessageItemState) {
        viewModelScope.launch {
            message.content.uploadId?.let {
                mediaUploadController.cancelUpload(it)
                removeUploadVideo(message)
            }
        }
    }

    private fun removeUploadVideo(message: MessageItemState) {
        _announcementMessages.removeIf { it.id == message.id }
    }

    private fun getAnnouncements() {
        // On the main thread: the items take expertName, which the fragment sets right after this
        // view model is made (and so after init starts this fetch).
        viewModelScope.launch {
            _announcementState.value = AnnouncementUIState.Loading
            val operationResult = announcementUseCase.getAnnouncements()
            when (operationResult) {
                is OperationResult.Success -> {
                    // A success with a null response, data or announcement list leaves here, so
                    // the state stays Loading and no uploads are appended.
                    val value = (operationResult.data as GetAnnouncementsResponse?)?.data?.announcements ?: return@launch

                    value.forEach {

                        // Any content type other than exactly "text" becomes a video item; a
                        // missing attachment gives a null url and a null duration.
                        val contentState = if (it.contentType == "text") {
                            MessageItemState.Content.TextMessageItemState(
                                text = it.text ?: "",
                            )
                        } else {
                            MessageItemState.Content.VideoMessageItemState(
                                url = it.attachment?.url,
                                thumbnailUrl = it.attachment?.url,
                                durationSec = it.attachment?.duration?.toInt()
                            )
                        }
                        _announcementMessages.add(
                            MessageItemState(
                                totalMessagesRead = it.totalMessagesRead ?: 0,
                                totalMessages = it.totalMessages ?: 0,
                                id = it.id ?: "",
                                senderId = "",
                                senderAvatarUrl = "",
                                senderName = expertName,
                                sentDate = Utils.transformUTCDateTime(
                                    it.createdAt ?: "",
                                    format = "MMM d, h:mm a z"
                                ),
                                isPinned = false,
                                content = contentState,
                            )
                        )
                    }
                    // Uploads are added after all fetched announcements, so they show at the end.
                    // Because no id is passed, at most one stored upload is added.
                    updateUploadsList()
                    _announcementState.value = AnnouncementUIState.Success(true)
                }

                is OperationResult.Error -> _announcementState.value =
                    AnnouncementUIState.Error(operationResult.message.toString())
            }
        }
    }


    fun clearAnnouncementSuccess() {
        _announcementSuccess.value = false
    }

    /**
     * Suspends until the request completes, so callers need a coroutine. A status of exactly
     * "success" sets the success flag and reloads the list. Anything else, including a null
     * response, emits a generic error on announcementFailed. Every path calls finishLoading.
     */
    suspend fun makeAnAnnouncement(
        announcementText: String,
        contentType: String = "text",
        attachmentId: Int? = 0,
        individualIds: List<String> = emptyList()
    ) {
        val announcementRequestModel = AnnouncementRequestModel(
            announcementText,
            contentType,
            attachmentId,
            individualIds
        )
        val announcementRequest = AnnouncementRequest(announcementRequestModel)
        when (val operationResult = announcementUseCase.executeAnnouncement(announcementRequest)) {
            is OperationResult.Success -> {
                finishLoading()
                val response = operationResult.data
                if (response?.status == "success") {
                    finishLoading()
                    _announcementSuccess.value = true
                    // The list is fetched again so the sent announcement shows once the user is
                    // back on it.
                    _announcementMessages.clear()
                    getAnnouncements()
                } else {
                    Timber.i("something went wrong ${response?.message}")
                    finishLoading()
                    _announcementFailed.emit(AnnouncementUIState.Error("Something went wrong"))
                }
            }

            is OperationResult.Error -> {
                Timber.i("something went wrong ${operationResult.message}")
                finishLoading()
                _announcementFailed.emit(AnnouncementUIState.Error("Something went wrong"))
            }
        }
    }


    private fun getRecipients() {
        // Runs on IO. StateFlow values may be set from any thread, while the LiveData total must
        // be posted.
        viewModelScope.launch(Dispatchers.IO) {
            _checkedBoxReceipts.value = CheckedBoxUIState.Loading
            val operationResult = announcementUseCase.getRecipients()
            when (operationResult) {
                is OperationResult.Success -> {
                    finishLoading()
                    val value = (operationResult.data as GetRecipientsResponse?)?.data?.individuals
                    if (value != null) {
                        _recipientList.value = value

                        // Example: individuals a, b, c become (a,false), (b,false), (c,false),
                        // wrapped in a snapshot state list that Compose observes.
                        val newList =
                            value.map {
                                it to false
                            }
                        _checkedBoxReceipts.value = CheckedBoxUIState.Success(newList.toMutableStateList())
                    }

                    val totalRecipients =
                        (operationResult.data as GetRecipientsResponse?)?.data?.total
                    // Falls back to 0 when the total is missing, and is posted even when
                    // individuals is null.
                    _totalRecipients.postValue(totalRecipients ?: 0)
                }

                is OperationResult.Error -> {
                    Timber.i("something went wrong ${operationResult.message}")
                    finishLoading()
                }
            }
        }
    }

    /**
     * This method and finishLoading emit inside a new coroutine, so callers that cannot suspend
     * can use them.
     */
    fun startLoading(){
        viewModelScope.launch {
            _isAttachmentLoading.emit(true)
        }
    }

    fun finishLoading(){
        viewModelScope.launch {
            _isAttachmentLoading.emit(false)
        }
    }

    /**
     * Only hands the file to the controller on IO. A null expertId becomes an empty string and a
     * null idList becomes an empty list. The new item appears through uploadAddedFlow, not through
     * this method.
     */
    fun blastVideoUpload(
        expertId: String?,
        isAnnouncement: Boolean,
        uri: Uri,
        fileName: String,
        fileType: String,
        fileSize: Long,
        idList: List<String>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            mediaUploadController.addAnnouncementUpload(
                expertId.orEmpty(),
                isAnnouncement,
                fileName,
                fileType,
                fileSize,
                uri,
                mediaType = MediaUpload.MediaType.Video,
                individualIds = idList ?: emptyList()
            )
        }
    }

    fun getIdList(idList: List<String>) {
        getListOfIds = idList
    }
}
