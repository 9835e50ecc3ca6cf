/*
 * Holds the settings and account-deletion state and runs the network calls behind it through the
 * injected use cases. Each operation launches on viewModelScope, mostly on the IO dispatcher
 * through launchWithHandler. Results are posted to a private MutableLiveData, which the fragments
 * observe through its read-only LiveData. Sign-out and account switching check for running media
 * uploads first. If uploads are running and the caller has not confirmed, these calls publish a
 * retry lambda in onCancelUploadsConfirmAction instead of proceeding, and the fragment either
 * invokes or discards it. Account deletion cancels uploads without asking.
 */
package com.lanlenor.valuetainment.ui.dashboard.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.base.prefs
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountEntity
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountResponse
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.settings.model.SuccessResponse
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.domain.DeleteAccountUseCase
import com.lanlenor.valuetainment.domain.SignOutUseCase
import com.lanlenor.valuetainment.domain.SwitchAccountUseCase
import com.lanlenor.valuetainment.domain.SwitchNotificationsUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

private const val TAG = "SettingsViewModel"

class SettingsViewModel(
    private val analyticsService: AnalyticsService,
    private val userDataUseCase: UserDataUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val switchNotificationsUseCase: SwitchNotificationsUseCase,
    private val switchAccountUseCase: SwitchAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val mediaUploadController: MediaUploadController
) : ViewModel() {

    /**
     * Null signals a failed or non-success fetch, and observers then fall back to stored data.
     */
    private val _userData = MutableLiveData<UserEntity?>()
    val userData: LiveData<UserEntity?> = _userData

    private val _signOutResult = MutableLiveData<Boolean?>()
    val signOutResult: LiveData<Boolean?> = _signOutResult

    private val _errorAllowNotifications = MutableLiveData<String?>()
    val errorAllowNotifications: LiveData<String?> = _errorAllowNotifications

    private val _enableButton = MutableLiveData<Boolean>()
    val enableButton: LiveData<Boolean> = _enableButton

    private val _switchNotificationsOperation = MutableLiveData<Boolean?>()
    val switchNotificationsOperation: LiveData<Boolean?> = _switchNotificationsOperation

    /**
     * False while a notification toggle request is running, true once its result has been handled.
     */
    private val _loadingSwitchPushNotifications = MutableLiveData<Boolean>()
    val loadingSwitchPushNotifications: LiveData<Boolean> = _loadingSwitchPushNotifications

    private val _switchedAccount = MutableLiveData<UserEntity?>()
    val switchedAccount: LiveData<UserEntity?> = _switchedAccount

    private val _accountDeleted = MutableLiveData<Boolean>()
    val accountDeleted: LiveData<Boolean> = _accountDeleted

    private val _accountDeletedError = MutableLiveData<String?>()
    val accountDeletedError: LiveData<String?> = _accountDeletedError

    /**
     * Holds the retry to run once the user agrees to cancel uploads; null means nothing is
     * pending. Sign-out and switching share this one slot, so a new deferred request replaces an
     * unanswered one.
     */
    private val _onCancelUploadsConfirmAction = MutableLiveData<(() -> Unit)?>()
    val onCancelUploadsConfirmAction: LiveData<(() -> Unit)?> = _onCancelUploadsConfirmAction

    fun sendUserSettingsPage() {
        analyticsService.sendEvent(AnalyticsService.Events.UserSettingsPage)
    }

    /*******************************************
     * GET USER DATA
     ********************************************/
    fun getUserData() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // Results are posted with postValue because this block runs on IO, where setValue
            // would throw.
            userDataUseCase.execute().let { result ->
                Timber.tag("SettingsViewModel").d("getUserData result: %s", result)

                when (result) {
                    is OperationResult.Success -> {
                        // A successful transport result still needs the body status to equal the
                        // success type. Anything else, including a null body, posts null.
                        if (result.data?.status == OperationResultType.SUCCESS.type) {
                            _userData.postValue(result.data?.data?.user)
                        } else {
                            //in case of success, but some message to communicate
                            _userData.postValue(null)
                        }
                    }
                    is OperationResult.Error -> {
                        _userData.postValue(null)
                    }
                }
            }
        }
    }
    /*******************************************
     * DO SIGN OUT
     ********************************************/
    fun doSignOut(isCancelUploadsConfirmed: Boolean) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // Example: with uploads active, doSignOut(false) only publishes the action. Invoking
            // that action clears the slot and calls doSignOut(true), which skips this check and
            // cancels the uploads.
            if (mediaUploadController.hasUploads() && !isCancelUploadsConfirmed) {
                // Switching to Main is required because the action is stored with setValue, which
                // must run on the main thread.
                withContext(Dispatchers.Main) {
                    // show "Cancel uploads?" dialog
                    _onCancelUploadsConfirmAction.value = {
                        // on uploads cancelled
                        _onCancelUploadsConfirmAction.value = null
                        doSignOut(true)
                    }
                }
            } else {
                mediaUploadController.cancelAllUploads()
                signOutUseCase.execute().let { result: OperationResult<SuccessResponse> ->
                    when (result) {
                        is OperationResult.Success -> {
                            // Posts true only when the body status equals the success type. Every
                            // other outcome, including an Error result, posts false.
                            if (result.data?.status == OperationResultType.SUCCESS.type) {
                                //sign out success, return result
                                _signOutResult.postValue(true)
                            } else {
                                //in case of success, but some message to communicate
                                _signOutResult.postValue(false)
                            }
                        }
                        is OperationResult.Error -> {
                            _signOutResult.postValue(false)
                        }
                    }
                }
            }
        }
    }

    /*******************************************
     * Allow/Deny Notifications
     ********************************************/
    fun switchPushNotifications(allowNotifications: Boolean) {
        // Launched without launchWithHandler, so it runs on viewModelScope's main dispatcher.
        viewModelScope.launch {
            // Brackets the request: false is posted before the call and true after the result is
            // handled.
            _loadingSwitchPushNotifications.postValue(false)
            switchNotificationsUseCase.execute(allowNotifications)
                .let { result: OperationResult<UserDataResponse> ->
                    when (result) {
                        is OperationResult.Success -> {
                            // A success whose status is ERROR posts false; any other status posts
                            // nothing.
                            if (result.data?.status == OperationResultType.ERROR.type) {
                                _switchNotificationsOperation.postValue(false)
                            }
                        }
                        is OperationResult.Error -> {
                            val gson = Gson()
                            // The error body is parsed as ErrorResponse JSON, and runCatching
                            // turns a parse failure into null. Only a parsed ERROR status
                            // publishes its message.
                            val response: ErrorResponse? = runCatching {
                                gson.fromJson(
                                    result.exception?.charStream(),
                                    ErrorResponse::class.java
                                )
                            }.getOrNull()
                            if (response?.status == OperationResultType.ERROR.type) {
                                _errorAllowNotifications.postValue(response.message)
                            }
                        }
                    }
                }
            _loadingSwitchPushNotifications.postValue(true)
        }
    }

    /*******************************************
     * switch account
     ********************************************/
    fun switchAccount(toExpert: Boolean, isCancelUploadsConfirmed: Boolean) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // Uses the same deferral as doSignOut. The stored action reruns this call with the
            // confirmation flag set, so the uploads are cancelled on that second pass.
            if (mediaUploadController.hasUploads() && !isCancelUploadsConfirmed) {
                withContext(Dispatchers.Main) {
                    // show "Cancel uploads?" dialog
                    _onCancelUploadsConfirmAction.value = {
                        // on uploads cancelled
                        switchAccount(toExpert, true)
                        _onCancelUploadsConfirmAction.value = null
                    }
                }
            } else {
                mediaUploadController.cancelAllUploads()
                switchAccountUseCase.execute(toExpert).let { result ->
                    when (result) {
                        is OperationResult.Error -> {
                            // An error is only logged; no LiveData is posted.
                            Timber.tag("SettingsViewModel").w("switchAccount user is null")
                        }
                        is OperationResult.Success -> {
                            val user = result.data?.data?.user
                            if (user != null) {
                                Timber.w("UserStatus ${user.userStatus}")
                                // The user is stored before rereadUserInfo is called and before
                                // observers are notified, so both happen after the new profile is
                                // in preferences.
                                prefs.put(user, "UserInfo")
                                analyticsService.rereadUserInfo()
                                _switchedAccount.postValue(user)
                            }
                        }
                    }
                }
            }
        }

    }

    fun deleteAccount(payload: DeleteAccountEntity) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // Uploads are cancelled before the request is sent, without any confirmation step and
            // regardless of whether deletion then succeeds.
            mediaUploadController.cancelAllUploads()
            deleteAccountUseCase.execute(payload).let { result: OperationResult<DeleteAccountResponse> ->
                when (result) {
                    is OperationResult.Success -> {
                        // Posts whether the body status equals the literal "success"; a null body
                        // posts false.
                        _accountDeleted.postValue(result.data?.status == "success")
                    }
                    is OperationResult.Error -> {
                        // The message is built with a string template, so the posted value is
                        // never null.
                        _accountDeletedError.postValue("${result.message}")
                    }
                }
            }
        }
    }
    fun discardCancelUploadsConfirmation() {
        // Uses setValue, so callers must be on the main thread. The fragment calls it from a
        // dialog dismiss listener.
        _onCancelUploadsConfirmAction.value = null
    }
}
