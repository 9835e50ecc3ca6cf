/*
 * Gson shape of the make-public reply, in which the JSON key request is read into data.
 */
package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName

data class AskForPublicQuestionResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("request")
    val data: MakePublicRequest
)
