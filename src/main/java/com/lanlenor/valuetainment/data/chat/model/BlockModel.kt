/*
 * Carries a user identifier that Gson reads and writes under the JSON key "id".
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class BlockModel(@SerializedName("id") val userId: String?)
