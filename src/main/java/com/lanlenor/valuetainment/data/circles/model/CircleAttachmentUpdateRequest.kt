/*
 * Gson body holding one inBucket flag for circle attachment updates.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class CircleAttachmentUpdateRequest(

    @SerializedName(value = "inBucket")
    val inBucket:Boolean,
)
