/*
 * Serializable record of a message's earlier content and mentions, in which every field is
 * nullable.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class Revision(
    val id: String?,
    val messageId: String?,
    val previousContent: String?,
    val previousMentions: List<String>?
)
