/*
 * Maps an OperationResult onto a ResultTransformation, flagging success or error by subtype, with
 * a null code becoming 0 and a null message empty.
 */
package com.lanlenor.valuetainment.base

import com.google.gson.Gson

inline fun <reified T> OperationResult<T>.resultTransformation(): ResultTransformation<T> {
  return when (this) {
    is OperationResult.Success -> {
      ResultTransformation(
        data = this.data as T,
        success = true,
        error = false,
        code = this.code ?: 0,
        message = this.message.orEmpty()
      )
    }
    is OperationResult.Error -> {
      val gson = Gson()
      ResultTransformation(
        data = gson.fromJson("", T::class.java),
        success = false,
        error = true,
        code = this.code ?: 0,
        exception = this.exception,
        message = this.message.orEmpty()
      )
    }
  }
}
