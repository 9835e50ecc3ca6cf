/*
 * Turns off two-factor authentication for the current account and turns the reply into an
 * `OperationResult`. On success only the status code is kept. On failure the error body is parsed
 * for the server's message.
 */
package com.lanlenor.valuetainment.domain

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository

class DisableTwoFactorAuthUseCase(
  private val authenticationRepository: AuthenticationRepository,
) {
  suspend fun execute(): OperationResult<JsonObject> {
    // A missing status code becomes 0. The error branch keeps the exception so its body can be
    // read further down.
    val result: ResultTransformation<JsonObject?> = when (val apiResult = authenticationRepository.disableTwoFactorAuthCode()) {
      is OperationResult.Success -> {
        ResultTransformation(
          success = true,
          error = false,
          data = apiResult.data,
          code = apiResult.code ?: 0,
          message = apiResult.message
        )
      }

      is OperationResult.Error -> {
        ResultTransformation(
          success = false,
          error = true,
          data = Gson().fromJson(
            "",
            JsonObject::class.java
          ),
          code = apiResult.code ?: 0,
          message = apiResult.message ?: "",
          exception = apiResult.exception
        )
      }
    }

    return if(result.success){
      // Only the code is returned. Any body in the reply is dropped, so callers learn of success
      // from the result type alone.
      OperationResult.Success(code= result.code)
    }else {
      // The error body is parsed into an `ErrorResponse`, and its message is returned together
      // with the original code.
      try {
        val errorResponse = Gson().fromJson(
          result.exception?.charStream(),
          ErrorResponse::class.java
        )
        OperationResult.Error(
          message = errorResponse.message,
          code = result.code)
      }catch (e: Exception){
        // Any exception while reading or parsing the body falls back to the fixed message "Server
        // Error", with the same code.
        return OperationResult.Error(
          message = "Server Error",
          code = result.code)
      }
    }
  }
}
