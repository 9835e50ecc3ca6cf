package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Responsible to store the information from Circles Chat History Request
 */
@Parcelize
data class CirclesChatHistoryResponse(
    val data: List<ChatHistoryMessage>?,

    val metadata: ChatHistoryMetadata?,

    val errors: List<String>?
) : Parcelable
