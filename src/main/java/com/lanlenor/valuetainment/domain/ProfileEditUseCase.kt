/*
 * Sends the edited profile to the repository's patch call and returns its OperationResult
 * unchanged. The request reuses the Data model, and the reply is typed as SignUpResponse.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository

class ProfileEditUseCase(private val profileRepository: ProfileRepository) {

    suspend fun execute(profileRequest: Data): OperationResult<SignUpResponse> {
        return profileRepository.patchProfileEdit(profileRequest)
    }
}
