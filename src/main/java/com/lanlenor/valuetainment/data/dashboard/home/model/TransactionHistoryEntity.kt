/*
 * Holds one transaction record as Gson reads it from JSON, with each property bound to its
 * snake_case key and nested user and interaction records.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so the nested entity types must also be Parcelable for this
 * class to build.
 */
@Parcelize
data class TransactionHistoryEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("paid") val paid: Boolean,
    @SerializedName("expert") val expert: UserTransactionEntity,
    @SerializedName("individual") val individual: UserTransactionEntity,
    @SerializedName("expert_interaction") val expertInteraction: ExpertInteractionEntity
) : Parcelable
