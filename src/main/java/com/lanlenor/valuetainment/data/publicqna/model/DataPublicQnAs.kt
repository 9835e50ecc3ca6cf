/*
 * Gson model that wraps the list read from the public_qnas key.
 */
package com.lanlenor.valuetainment.data.publicqna.model

import com.google.gson.annotations.SerializedName

data class DataPublicQnAs(@SerializedName("public_qnas") val qnas: List<PublicQnADto>)
