/*
 * Gson and Parcelable complaint record about an expert, with snake_case JSON keys and optional
 * links to a quick question, call or interaction; only expertId and content are non-null.
 */
package com.lanlenor.valuetainment.data.complaints.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("expert_id")
    val expertId: String,
    @SerializedName("quick_question_id")
    val quickQuestionId: String?,
    @SerializedName("expert_call_id")
    val expertCallId: String?,
    @SerializedName("expert_interaction_id")
    val expertInteractionId: Int?,
    @SerializedName("content")
    val content: String,
    @SerializedName("status")
    val status: String?
) :Parcelable
