package com.lanlenor.valuetainment.base

import com.google.gson.Gson

/**
 * Reified T lets the error branch hand T's class to Gson; a missing code becomes 0 on either
 * branch.
 */
inline fun <reified T> OperationResult<T>.resultTransformation(): ResultTransformation<T> {
  return when (this) {
    is OperationResult.Success -> {
      ResultTransformation(
        data = this.data,
        isSuccess = true,
        isError = false,
        code = this.code ?: 0,
        message = this.message
      )
    }
    is OperationResult.Error -> {
      val gson = Gson()
      ResultTransformation(
        data = gson.fromJson("", T::class.java),
        isSuccess = false,
        isError = true,
        code = this.code ?: 0,
        exception = this.exception,
        message = this.message.orEmpty()
      )
    }
  }
}
