/*
 * Uploads a profile picture. The stream is read fully into memory and wrapped as a multipart form
 * part. That part is then passed with the role to the repository's patch call, whose
 * OperationResult is returned.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.profile.model.ProfilePictureResponse
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository

import java.io.InputStream

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ProfilePictureUseCase(private val profileRepository: ProfileRepository) {

    suspend fun execute(inputStream: InputStream, role: String): OperationResult<ProfilePictureResponse> {
        // readBytes loads the whole image before sending and does not close the stream, so closing
        // it stays with the caller.
        val requestFile: RequestBody = inputStream.readBytes().toRequestBody("image/*".toMediaTypeOrNull())
        // The part always uses the form field user[picture] and the file name profile_pic,
        // whatever the image's real name or format.
        val multipartBody = MultipartBody.Part.createFormData("user[picture]", "profile_pic", requestFile)
        return profileRepository.patchProfilePicture(multipartBody, role)
    }
}
