/*
 * Confirms a two-factor code through AuthenticationRepository and turns the outcome into an
 * OperationResult carrying a message. Each branch of the repository result is first put into a
 * ResultTransformation, with a missing status code stored as 0. Success then gives a Success whose
 * message is the backup code; failure gives an Error whose message is read from the error body.
 */
package com.lanlenor.valuetainment.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository

class ConfirmTwoFactorAuthCodeUseCase(private val authenticationRepository: AuthenticationRepository) {

    suspend fun execute(code: String): OperationResult<JsonObject> {
        // Success and Error are matched here without an else, so the when has to cover every kind
        // of OperationResult.
        return when (val result = authenticationRepository.confirmTwoFactorAuthCode(code)) {
            is OperationResult.Success -> ResultTransformation(
                result.data,
                true,
                false,
                result.code ?: 0,
                null,
                result.message
            )

            is OperationResult.Error -> ResultTransformation(
                Gson().fromJson("", JsonObject::class.java),
                false,
                true,
                result.code ?: 0,
                result.exception,
                result.message ?: ""
            )
        }.run {
            // For data such as {"data":{"backup_code":"X"}}, the message becomes "X". If "data" or
            // "backup_code" is missing, the message is null instead.
            if (success) {
                // The backup code is delivered as the result message
                OperationResult.Success(code = this.code, message = this.data?.getAsJsonObject("data")?.get("backup_code")?.asString)
            } else {
                // The error body is parsed as ErrorResponse JSON to get the server's message. Any
                // exception thrown while reading or parsing it falls through to the generic
                // "Server Error" message, and the status code is kept either way.
                try {
                    val errorResponse =
                        Gson().fromJson(exception?.charStream(), ErrorResponse::class.java)
                    OperationResult.Error(code = this.code, message = errorResponse.message)
                } catch (e: Exception) {
                    OperationResult.Error(code = this.code, message = "Server Error")
                }
            }
        }
    }

}
