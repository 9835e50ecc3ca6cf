/*
 * Holds the boolean that Gson maps from the JSON key "success".
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class BlockResponse(@SerializedName("success") val success: Boolean)
