/*
 * Holds optional metadata fields, each defaulting to null, so keys missing from the input decode
 * as null.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

/**
 * Encoding or decoding needs a serializer for the attachment type T.
 */
@Serializable
data class Attributes<T>(
    val attachments: List<T>? = null,
    val mentions: List<CircleMentions>? = null,
    val reactions: Reactions? = null,
    val moderation: Moderation? = null,
    val pinned: Pinned? = null,
    val lastEditedAt: String? = null,
    val deletedAt: String? = null,
    val revisions: List<Revision>? = null,
)
