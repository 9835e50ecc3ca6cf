/*
 * Backs the screens that create a circle, edit one and load its subscription plans, and reports
 * progress to the UI through three flows. Create and edit follow the same path: emit Loading,
 * upload the chosen image if there is one, stop with an error if that upload fails, then send a
 * request carrying the attachment id and emit Success or Error from the use case's result. Create
 * results go to createYourOwnCircleUIState and edit results go to ed. Plan loading writes into a
 * StateFlow that always holds the latest loading flag, plan list and error.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.Circle
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleRequest
import com.lanlenor.valuetainment.data.circles.model.CreateAttachmentResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.domain.circles.UploadAttachmentUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CYOC_EditCircleUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CYOC_SubscriptionInfoUseCase
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CreateYourOwnCircleUseCase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class CreateYourOwnCircleViewModel(
    private val createCircleUseCase: CreateYourOwnCircleUseCase,
    private val editCircleUseCase: CYOC_EditCircleUseCase,
    private val uploadAttachmentUseCase: UploadAttachmentUseCase,
    private val subscriptionPlanInformationUseCase: CYOC_SubscriptionInfoUseCase
) : ViewModel() {

    /**
     * No replay is configured, so an event emitted while no collector is subscribed is dropped
     * rather than kept for a later collector. Collection should therefore start before
     * createCircle is called.
     */
    private val _createYourOwnCircleUIState = MutableSharedFlow<CreateYourOwnCircleUIState>()
    val createYourOwnCircleUIState: SharedFlow<CreateYourOwnCircleUIState> =
        _createYourOwnCircleUIState.asSharedFlow()

    // StateFlow for subscription plans
    private val _subscriptionPlansState = MutableStateFlow(SubscriptionPlansState())
    /**
     * Starts from a default SubscriptionPlansState, so a collector gets a value at once even
     * before any plans are requested.
     */
    val subscriptionPlansState: StateFlow<SubscriptionPlansState> =
        _subscriptionPlansState.asStateFlow()

    /**
     * Carries the edit outcome on its own flow, separate from the create flow, with the same
     * no-replay behaviour.
     */
    private val _ed = MutableSharedFlow<EditYourOwnCircleUIState>()
    val ed: SharedFlow<EditYourOwnCircleUIState> = _ed.asSharedFlow()

    /**
     * A null file skips the upload. subscriptionPlanIds defaults to null, so callers that do not
     * offer plans can omit it.
     */
    fun createCircle(
        name: String,
        description: String,
        subscriptionType: String,
        startDate: String,
        file: File?,
        subscriptionPlanIds: List<String>? = null,
        fileSize: Long
    ) {
        viewModelScope.launch {
            _createYourOwnCircleUIState.emit(CreateYourOwnCircleUIState.Loading)
            var result: ResultData<CreateAttachmentResponse>? = null

            if (file != null) {
                // A non-positive fileSize falls back to the file's length on disk. For example, 0
                // becomes file.length(), while 2048 is used as given.
                val size = if (fileSize > 0) fileSize else file.length()
                val attachment = MediaEntity(
                    file.name + " " + file.extension,
                    mineType = "image/jpeg",
                    extention = file.extension,
                    size = size,
                    path = file.path,
                    uri = Uri.fromFile(file),
                    file = file
                )
                // The first argument is null here because no circle exists yet. editCircle passes
                // the circle id in that position instead.
                result = uploadAttachmentUseCase.execute(
                    null,
                    attachment
                )
                if (result.isFail) {
                    _createYourOwnCircleUIState.emit(
                        CreateYourOwnCircleUIState.Error("Something went wrong")
                    )
                    // Returning ends the coroutine, so no create request is sent after a failed
                    // upload.
                    return@launch
                }
            }

            // let is called on a possibly null value, and the is check turns both a null result
            // and an unexpected type into a null id. When no file was chosen, result stays null
            // and the id is null.
            val attachmentId = result?.asSuccess?.data.let {
                if (it is CreateAttachmentResponse) it.data?.attachmentId else null
            }
            // A missing attachment id becomes an empty thumbnail id, because the request is still
            // sent without an image.
            val dummyPhotoId = attachmentId ?: ""

            // Both null and an empty list become null; for example, emptyList() sends null, while
            // listOf("p1") is passed through unchanged.
            val planIdsParam = if (subscriptionPlanIds?.isNotEmpty() == true) {
                subscriptionPlanIds
            } else {
                null // Send null if no plans are selected
            }

            val request = CreateCircleRequest(
                name = name,
                description = description,
                subscriptionType = subscriptionType,
                startDate = startDate,
                thumbnailId = dummyPhotoId,
                subscriptionPlanIds = planIdsParam
            )

            // Only one of the two branches runs, so exactly one final state follows Loading.
            // Success always carries true.
            when (val circleResult = createCircleUseCase.execute(request)) {
                is OperationResult.Success -> {
                    _createYourOwnCircleUIState.emit(CreateYourOwnCircleUIState.Success(true))
                }

                is OperationResult.Error -> {
                    _createYourOwnCircleUIState.emit(
                        CreateYourOwnCircleUIState.Error(circleResult.message.toString())
                    )
                }
            }
        }
    }

    /**
     * Unlike createCircle, this has no subscription fields; only the name, description and an
     * optional new image are sent.
     */
    fun editCircle(circleId: String, name: String, description: String, file: File?, fileSize: Long) {
        viewModelScope.launch {
            _ed.emit(EditYourOwnCircleUIState.Loading)
            var result: ResultData<CreateAttachmentResponse>? = null

            if (file != null) {
                val size = if (fileSize > 0) fileSize else file.length()
                val attachment = MediaEntity(
                    file.name + " " + file.extension,
                    mineType = "image/jpeg",
                    extention = file.extension,
                    size = size,
                    path = file.path,
                    uri = Uri.fromFile(file),
                    file = file
                )
                result = uploadAttachmentUseCase.execute(
                    circleId,
                    attachment
                )
                if (result.isFail) {
                    // Failure here is reported on ed, so collectors of the edit state see it.
                    _ed.emit(
                        EditYourOwnCircleUIState.Error("Something went wrong")
                    )
                    return@launch
                }
            }

            // orEmpty turns a missing id into an empty string. This happens both when no new file
            // was given and when the upload response has no attachment id.
            val photoId = result?.asSuccess?.data.let {
                if (it is CreateAttachmentResponse) it.data?.attachmentId else null
            }.orEmpty()

            // The circle is built with the values given to this call, and the result is wrapped in
            // the request body the edit use case expects.
            val circle = Circle(name, description, photoId)
            val req = EditCircleRequest(circle)
            when (val editResult = editCircleUseCase.execute(circleId, req)) {
                is OperationResult.Success -> {
                    _ed.emit(EditYourOwnCircleUIState.Success(true))
                }
                is OperationResult.Error -> {
                    _ed.emit(EditYourOwnCircleUIState.Error(editResult.message.toString()))
                }
            }
        }
    }

    fun retrieveSubscriptionPlanInformation(circleId: String) {
        // Runs with Dispatchers.IO and the view model's tag passed to the shared launch helper.
        // StateFlow updates are safe from that dispatcher.
        viewModelScope.launchWithHandler(Dispatchers.IO, this.viewModelTag()) {
            // Raises the loading flag and clears any old error before the call. Earlier plans stay
            // in the state until this call replaces them.
            _subscriptionPlansState.update { it.copy(isLoading = true, error = null) }

            when (val result = subscriptionPlanInformationUseCase.execute(circleId)) {
                is OperationResult.Success -> {
                    // If any link in this null-safe chain is null, control falls to the run block
                    // below, which records an empty list and an error.
                    result.data?.data?.subscription_plans?.let { plans ->
                        Timber.d("DEBUG: Subscription plans received: ${plans.size}")
                        plans.forEach { plan ->
                            Timber.d("DEBUG: Plan - id: ${plan.id}, interval: ${plan.interval}, price: ${plan.price}")
                        }
                        
                        // A non-null but empty list is stored as is, and the error text is set as
                        // well. As a result, the UI sees both an empty list and a message.
                        _subscriptionPlansState.update { state ->
                            state.copy(
                                isLoading = false,
                                plans = plans,
                                error = if (plans.isEmpty()) "No subscription plans available" else null
                            )
                        }
                    } ?: run {
                        // Reached when the response or its plan list is null. It sets the same
                        // message as the empty-list case.
                        Timber.d("DEBUG: No subscription plans received from API")
                        _subscriptionPlansState.update { state ->
                            state.copy(
                                isLoading = false,
                                plans = emptyList(),
                                error = "No subscription plans available"
                            )
                        }
                    }
                }
                is OperationResult.Error -> {
                    // Only the loading flag and the error change here. Plans loaded by an earlier
                    // successful call remain in the state.
                    _subscriptionPlansState.update { state ->
                        state.copy(
                            isLoading = false,
                            error = result.message.toString()
                        )
                    }
                }
            }
        }
    }
}
