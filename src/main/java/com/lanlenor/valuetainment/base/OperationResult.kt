/*
 * Holds an operation's outcome: a success with optional data, or an error with an optional raw
 * response body.
 */
package com.lanlenor.valuetainment.base

import okhttp3.ResponseBody

sealed class OperationResult<out T> {
  data class Success<T>(
    val data: T? = null,
    val code: Int? = null,
    val message: String? = null
  ) : OperationResult<T>()

  data class Error<T>(
    val exception: ResponseBody? = null,
    val message: String? = null,
    val code: Int? = null
  ) : OperationResult<T>()

}
