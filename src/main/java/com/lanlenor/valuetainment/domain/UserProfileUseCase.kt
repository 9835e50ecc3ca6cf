/*
 * Wraps two UserProfileRepository calls in cold flows, so a repository call runs only when the
 * flow is collected, and runs again on every new collection. Each flow emits exactly one
 * ResultData and then completes, and any exception thrown by the repository reaches the collector.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel
import com.lanlenor.valuetainment.data.userprofile.model.UserProfileResponse
import com.lanlenor.valuetainment.data.userprofile.repository.UserProfileRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserProfileUseCase(private val userRepository: UserProfileRepository){

    fun getUserProfile(id : String): Flow<ResultData<UserProfileResponse>> = flow {
        emit(userRepository.getUserProfile(id))
    }

    /**
     * The result is the repository's response to the edit, not a separate fetch of the profile.
     */
    fun updateUserDetails(body : UserDetailEditorModel): Flow<ResultData<UserProfileResponse>> = flow {
        emit(userRepository.updateUserDetails(body))
    }
}
