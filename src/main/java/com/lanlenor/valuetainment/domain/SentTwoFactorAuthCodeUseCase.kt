/*
 * Requests a two-factor authentication code and reduces the repository's answer to a status code
 * or an error message. The result is first copied into a ResultTransformation, then rebuilt as an
 * OperationResult; on success the payload is not passed on and only the code is returned.
 */
package com.lanlenor.valuetainment.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository

class SentTwoFactorAuthCodeUseCase (
    private val authenticationRepository: AuthenticationRepository
) {
    suspend fun execute(): OperationResult<JsonObject> {

        val operationResult = authenticationRepository.fetchTwoFactorAuthCode()
        // A missing code becomes 0 in both branches, so a caller can see code 0 for either success
        // or failure.
        val resultTransformation = when (operationResult) {
            is OperationResult.Success -> {
                ResultTransformation<JsonObject?>(
                    data = operationResult.data,
                    success = true,
                    error = false,
                    code = operationResult.code ?: 0,
                    message = operationResult.message
                )
            }
            is OperationResult.Error -> ResultTransformation(
                data = Gson().fromJson("", JsonObject::class.java),
                success = false,
                error = true,
                code = operationResult.code ?: 0,
                exception = operationResult.exception,
                message = operationResult.message ?: ""
            )
        }

        return if (resultTransformation.success) {
            OperationResult.Success(
                code = resultTransformation.code
            )
        } else {
            // The error body is parsed as ErrorResponse to take its message, while the code stays
            // the repository's; for example, code 400 with a parsable body gives Error(body
            // message, 400).
            try {
                val errorResponse = Gson().fromJson(
                    resultTransformation.exception?.charStream(),
                    ErrorResponse::class.java
                )

                OperationResult.Error(
                    message = errorResponse.message,
                    code = resultTransformation.code
                )
            } catch (e: Exception) {
                // Any failure while reading or parsing the body falls back to this fixed message
                // with the same code.
                OperationResult.Error(
                    message = "Server Error",
                    code = resultTransformation.code
                )
            }
        }
    }
}
