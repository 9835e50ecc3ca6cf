/*
 * Loads quick-question lists, checks and submits an expert's answer, and uploads, fetches or
 * deletes a question attachment. Each network call runs in viewModelScope on Dispatchers.IO
 * through launchWithHandler and hands its result to the screen through LiveData using postValue.
 * Methods called from the UI thread set LiveData directly with value. The three attachment methods
 * turn the use-case result into a ResultTransformation and all report on the one
 * attachmentFileUploaded stream, tagged with an AttachmentState.Type so observers can tell upload,
 * download and delete apart. takeImage gets a new cache file from tmpFileUri and publishes its
 * content URI for camera capture.
 */
package com.lanlenor.valuetainment.ui.quickquestions

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.core.validator.FormValidator
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertsPagination
import com.lanlenor.valuetainment.data.quickQuestions.model.AnswerQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionAnswerBody
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsResponse
import com.lanlenor.valuetainment.domain.AnswerQuickQuestionUseCase
import com.lanlenor.valuetainment.domain.DeleteQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.FetchAttachmentUrlUseCase
import com.lanlenor.valuetainment.domain.FetchQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionForExpertUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.domain.state.AttachmentState
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * Each network-backed public method calls exactly one of these six use cases. takeImage,
 * navigateToDetail and runValidation use none of them.
 */
class QuickQuestionsViewModel(
    private val quickQuestionsUseCase: QuickQuestionsUseCase,
    private val quickQuestionsForExpertUseCase: QuickQuestionForExpertUseCase,
    private val answerQuickQuestionUseCase: AnswerQuickQuestionUseCase,
    private val fetchAttachmentUrlUseCase: FetchAttachmentUrlUseCase,
    private val fetchQuickQuestionAttachmentUseCase: FetchQuickQuestionAttachmentUseCase,
    private val deleteQuickQuestionAttachmentUseCase: DeleteQuickQuestionAttachmentUseCase
): ViewModel() {

    /**
     * Starts as an empty list, so a first observer gets a list rather than no value.
     * quickQuestionsForExpert can later post null here.
     */
    private val _listQuickQuestions = MutableLiveData<List<QuickQuestionsEntity>>().apply {
       value = mutableListOf()
    }
    val listQuickQuestions: LiveData<List<QuickQuestionsEntity>> = _listQuickQuestions

    /**
     * quickQuestionsQuery posts false here on a use-case error. answerQuickQuestion posts true or
     * false depending on its outcome.
     */
    private val _operationResult = MutableLiveData<Boolean>()
    val operationResult: LiveData<Boolean> = _operationResult

    /**
     * As LiveData it keeps the last detail, so an observer that subscribes again receives that
     * same entity again.
     */
    private val _goToDetail = MutableLiveData<QuickQuestionsEntity>()
    val goToDetail: LiveData<QuickQuestionsEntity> = _goToDetail

    private val _progressQuickQuestionList = MutableLiveData<Boolean>()
    val progressQuickQuestionList: LiveData<Boolean> = _progressQuickQuestionList

    /**
     * Only quickQuestionsQuery sets this, and only when the response status is "success".
     */
    private val _emptyStateQuestions = MutableLiveData<Boolean>()
    val emptyStateQuestions: LiveData<Boolean> = _emptyStateQuestions

    /**
     * answerQuickQuestion posts null here whenever the answer was not accepted.
     */
    private val _questionDataAnswered = MutableLiveData<QuickQuestionsEntity>()
    val questionDaAnswered: LiveData<QuickQuestionsEntity> = _questionDataAnswered

    /**
     * Holds the result of FormValidator.emptyField for the answer text. It is not exposed and
     * serves only as input to FormValidator.allGood in runValidation.
     */
    private val _expertAnswer = MutableLiveData<String>()

    private val _enableSaveAnswerButtons = MutableLiveData<Boolean>()
    val enableSaveAnswerButtons: LiveData<Boolean> = _enableSaveAnswerButtons

    private val _attachmentFileUploaded = MutableLiveData<AttachmentState>()
    val attachmentFileUploaded: LiveData<AttachmentState> = _attachmentFileUploaded

    private val _cameraProfilePictureUri = MutableLiveData<Uri>()
    val cameraProfilePictureUri: LiveData<Uri> = _cameraProfilePictureUri



    /**
     * Reading tmpFileUri creates a new temporary file, so each call publishes a different URI. It
     * sets value directly, so it must be called on the main thread.
     */
    fun takeImage() {
        val tmpImageUri = tmpFileUri
        _cameraProfilePictureUri.value = tmpImageUri
    }

    fun navigateToDetail(detail: QuickQuestionsEntity) {
        _goToDetail.value = detail
    }

    /**
     * The three flags go to the use case unchanged, and null is allowed for each. Progress is
     * shown at the start and hidden at the end. The error callback also hides it, so the spinner
     * does not stay on if an exception escapes the block.
     */
    fun quickQuestionsQuery(pending: Boolean?, completed: Boolean?, expired: Boolean?) {
        viewModelScope.launchWithHandler(Dispatchers.IO,
            viewModelTag(),
            errorHandlerCallback = {
                _progressQuickQuestionList.postValue(false)
            }) {
            _progressQuickQuestionList.postValue(true)
            when(val result = quickQuestionsUseCase.executeQuickQuestionsList(pending,completed,expired)) {
                is OperationResult.Success-> {
                    val response = (result.data as? QuickQuestionsResponse)
                    // Only the status "success" updates the screen. For example, a Success result
                    // whose status is "error" changes neither the list nor the empty flag; the
                    // only visible effect is that progress turns off.
                    when(response?.status) {
                        "success" -> {
                            // An empty or null list raises the empty state without touching
                            // listQuickQuestions, so the list from the previous query stays in the
                            // LiveData.
                            if(response?.data?.quick_questions.isNullOrEmpty()) {
                                _emptyStateQuestions.postValue(true)
                            } else {
                                _emptyStateQuestions.postValue(false)
                                _listQuickQuestions.postValue((result.data as? QuickQuestionsResponse)?.data?.quick_questions)
                            }
                        }
                    }
                }
                is OperationResult.Error->{
                    // The list and the empty flag are left as they were; only operationResult
                    // reports the failure.
                    _operationResult.postValue(false)
                }
            }
            _progressQuickQuestionList.postValue(false)
        }
    }

    /**
     * Unlike quickQuestionsQuery, this method reports no progress and has no error callback.
     */
    fun quickQuestionsForExpert(status: QuestionStatus?, pagination: ExpertsPagination) {
        viewModelScope.launchWithHandler(Dispatchers.IO,
            viewModelTag()) {

            // ALL turns into null, which sends no status filter. A null status also gives null
            // through the safe call. For example, PENDING sends "pending", while ALL sends null.
            val questionStatus = if(status != QuestionStatus.ALL) {
                status?.type
            } else {
                null
            }

            when(val result = quickQuestionsForExpertUseCase.execute(questionStatus, pagination)) {
                is OperationResult.Success-> {
                    val response = (result.data as? QuickQuestionsResponse)
                    // A non-empty list replaces listQuickQuestions, for EXPIRED as well as for
                    // every other status.
                    if(response?.data?.quick_questions.isNullOrEmpty() == false) {
                        if(status?.type != QuestionStatus.EXPIRED.type) {
                            response?.data?.quick_questions?.let {
                                _listQuickQuestions.postValue(
                                    it
                                )
                            }
                        } else {
                             _listQuickQuestions.postValue((result.data as? QuickQuestionsResponse)?.data?.quick_questions)
                        }
                    } else {
                        // On an empty result or an error, observers receive null, not an empty
                        // list.
                        _listQuickQuestions.postValue(null)
                    }
                }
                is OperationResult.Error->{
                    _listQuickQuestions.postValue(null)
                }
            }
        }
    }

    /**
     * Runs the empty-field check and stores its result, then enables the save buttons only if
     * allGood accepts the one-element list. It sets value directly, so it must be called on the
     * main thread.
     */
    fun runValidation(answer: String) {
        _expertAnswer.value = FormValidator.emptyField(answer)

        val list = arrayListOf(_expertAnswer)

        _enableSaveAnswerButtons.value =
            FormValidator.allGood(list)
    }

    fun answerQuickQuestion(questionId: String, answer: QuickQuestionAnswerBody) {
        viewModelScope.launchWithHandler(Dispatchers.IO,
            viewModelTag()) {
            when(val result = answerQuickQuestionUseCase.execute(questionId, answer)) {
                is OperationResult.Success-> {
                    val response = (result.data as? AnswerQuickQuestionResponse)

                    // The answered question is posted only when the response status equals
                    // OperationResultType.SUCCESS.type. Then result.data is asserted non-null and
                    // its quick_question is posted together with true.
                    if(response?.status == OperationResultType.SUCCESS.type) {
                        _questionDataAnswered.postValue(result.data!!.data.quick_question)
                        _operationResult.postValue(true)
                    } else {
                        _questionDataAnswered.postValue(null)
                        _operationResult.postValue(false)
                    }

                }
                is OperationResult.Error->{
                    _questionDataAnswered.postValue(null)
                    _operationResult.postValue(false)
                }
            }
        }
    }

    /**
     * Both outcomes are first turned into a ResultTransformation, and the also block then decides
     * what to post. A deletion counts as successful only when the success flag is set and the code
     * is exactly 200. For example, a Success with code 204, or with no code (which becomes 0), is
     * reported as a failure with its message.
     */
    fun deleteQuickQuestionAttachment(questionId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO,viewModelTag()) {
             when (val result = deleteQuickQuestionAttachmentUseCase.execute(questionId)) {
                is OperationResult.Success -> {
                    ResultTransformation(result.data, true, false, result.code ?: 0, message = result.message)
                }
                is OperationResult.Error -> {
                    // On an error the ResultTransformation carries the exception and marks the
                    // error flag true. Its message defaults to "" when the result has none.
                    ResultTransformation(
                        Gson().fromJson("", JsonObject::class.java),
                        false,
                        true,
                        result.code ?: 0,
                        result.exception,
                        result.message ?: ""
                    )
                }
             }.also {
                if (it.success && it.code == 200) {
                    // On success the state carries neither a message nor media; only the DELETE
                    // type identifies it.
                    _attachmentFileUploaded.postValue(AttachmentState(false,null,null, type = AttachmentState.Type.DELETE))
                } else {
                    _attachmentFileUploaded.postValue(AttachmentState(false, it.message ?: "", type = AttachmentState.Type.DELETE))
                }
            }
        }
    }

    /**
     * The MediaEntity, which may be null, is passed through to fetchAttachmentUrlUseCase. The same
     * success-and-200 rule used for deletion applies here.
     */
    fun addQuickQuestionAttachment(questionId: String, media: MediaEntity?) {
        viewModelScope.launchWithHandler(Dispatchers.IO,viewModelTag()) {

            when(val result =  fetchAttachmentUrlUseCase.execute(questionId, media)) {
                is OperationResult.Success->{
                    ResultTransformation(result.data, true, false, result.code ?: 0, message = result.message)
                }
                is OperationResult.Error->{
                    ResultTransformation(
                        Gson().fromJson("", MediaEntity::class.java),
                        false,
                        true,
                        result.code ?: 0,
                        result.exception,
                        result.message ?: ""
                    )
                }
            }.also {
                if (it.success && it.code == 200) {
                    // An accepted upload posts true as the first flag with the returned
                    // MediaEntity. The as? cast gives null media if data is of another type.
                    _attachmentFileUploaded.postValue(AttachmentState(true,null,it.data as? MediaEntity, type = AttachmentState.Type.UPLOAD))
                } else {
                    // A failed upload posts false with the result's message, which may be null
                    // here. The delete path instead falls back to "".
                    _attachmentFileUploaded.postValue(AttachmentState(false, it.message, type = AttachmentState.Type.UPLOAD))
                }
            }
        }
    }

    /**
     * Fetches an existing attachment for the given role. A successful fetch is posted with the
     * DOWNLOAD type. Any other outcome posts nothing, so observers get no signal of failure.
     */
    fun fetchQuickQuestionAttachment(questionId: String,role: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO,viewModelTag()) {
            when(val result =  fetchQuickQuestionAttachmentUseCase.execute(questionId,role)) {
                is OperationResult.Success->{
                    ResultTransformation(result.data, true, false, result.code ?: 0, message = result.message)
                }
                is OperationResult.Error->{
                    ResultTransformation(
                        Gson().fromJson("", MediaEntity::class.java),
                        false,
                        true,
                        result.code ?: 0,
                        result.exception,
                        result.message ?: ""
                    )
                }
            }.also {
                if (it.success && it.code == 200) {
                    _attachmentFileUploaded.postValue(AttachmentState(false,null,it.data as? MediaEntity, type = AttachmentState.Type.DOWNLOAD))
                }

            }
        }
    }


    /**
     * Each read creates a new "image_…png" file in the app cache dir and marks it for deletion
     * when the JVM exits. It returns a content URI through FileProvider. The authority must match
     * a provider declared in the manifest, or getUriForFile throws IllegalArgumentException.
     */
    val tmpFileUri: Uri
        get() {
            val tmpFile = File.createTempFile(
                "image_",
                ".png",
                ApplicationClass.instance.cacheDir
            ).apply {
                createNewFile()
                deleteOnExit()
            }

            return FileProvider.getUriForFile(
                ApplicationClass.instance,
                "com.lanlenor.valuetainment.provider",
                tmpFile
            )
        }


    /**
     * Works the same way as tmpFileUri but makes a ".mp4" file. Nothing in this class reads it.
     */
    val tmpVideoFileUri: Uri
        get() {
            val tmpFile = File.createTempFile(
                "video_",
                ".mp4",
                ApplicationClass.instance.cacheDir
            ).apply {
                createNewFile()
                deleteOnExit()
            }

            return FileProvider.getUriForFile(
                ApplicationClass.instance,
                "com.lanlenor.valuetainment.provider",
                tmpFile
            )
        }

    /**
     * type holds the string sent as the status filter in quickQuestionsForExpert. ALL is never
     * sent because it is turned into null there. EXPIRED's type is also compared against the
     * requested status when a list is posted.
     */
    enum class QuestionStatus(val type:String) {
        COMPLETED("answered"),
        PENDING("pending"),
        DRAFT("draft_answered"),
        ALL("all"),
        EXPIRED("expired")
    }

}
