/*
 * Declares the profile data contract: loading a profile by id and saving edited details, both
 * suspending and returning the profile response wrapped in ResultData.
 */
package com.lanlenor.valuetainment.data.userprofile.repository

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel
import com.lanlenor.valuetainment.data.userprofile.model.UserProfileResponse

interface UserProfileRepository {
    suspend fun getUserProfile(id: String): ResultData<UserProfileResponse>
    suspend fun updateUserDetails(body: UserDetailEditorModel): ResultData<UserProfileResponse>
}
