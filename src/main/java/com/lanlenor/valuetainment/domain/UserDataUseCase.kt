/*
 * Fetches user data through ProfileRepository.getUserData. One call takes no arguments and the
 * other passes a caller-supplied token, and both return the repository's result unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository

//Use case para obtener la información del usuario.
class UserDataUseCase (private val profileRepository: ProfileRepository){
    suspend fun execute() : OperationResult<UserDataResponse> = profileRepository.getUserData()
    suspend fun executeWithToken(token:String) : OperationResult<UserDataResponse> = profileRepository.getUserData(token)
}
