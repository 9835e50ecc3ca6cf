/*
 * Switches the signed-in account through SwitchAccountUseCase on the IO dispatcher and reports the
 * outcome through switchedAccount, which SplashActivity observes. On success with a user in the
 * response, the user is saved to preferences under UserInfo and posted. A missing user or any
 * non-success result posts null instead.
 */
package com.lanlenor.valuetainment.ui.splashonboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.base.prefs
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.domain.SwitchAccountUseCase
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class SplashViewModel(private val switchAccountUseCase: SwitchAccountUseCase) : ViewModel() {

    private val _switchedAccount = MutableLiveData<UserEntity>()
    val switchedAccount: LiveData<UserEntity> = _switchedAccount

    fun switchAccount(toExpert: Boolean) {
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            viewModelTag()
        ) {
            val result = switchAccountUseCase.execute(toExpert)

            if (result is OperationResult.Success) {
                val userResponse = result.data as UserDataResponse?
                val switchedUser = userResponse?.data?.user

                if (switchedUser != null) {
                    // Saved before posting, so a later read of UserInfo, such as the one in
                    // setupView, finds the switched account. postValue is needed because this runs
                    // on the IO dispatcher.
                    prefs.put(switchedUser, "UserInfo")
                    _switchedAccount.postValue(switchedUser)
                } else {
                    _switchedAccount.postValue(null)
                    Timber.tag("TAG").w("switchAccount user is null")
                }
            } else {
                _switchedAccount.postValue(null)
            }
        }
    }
}
