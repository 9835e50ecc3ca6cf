/*
 * Wraps a make-public message so that Gson nests it under the JSON key "public_question_request".
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class ChatAskForMakePublicRequest(
    @SerializedName("public_question_request")
    val message: ChatAskForMakePublicRequestMessage
)
