package com.lanlenor.valuetainment.base

import okhttp3.ResponseBody

/**
 * success and error are separate flags, and nothing keeps them opposite.
 */
data class ResultTransformation<T>(
    val data: T,
    val success: Boolean = true,
    val error: Boolean = false,
    val code: Int,
    val exception: ResponseBody? = null,
    val message: String? = ""
)
