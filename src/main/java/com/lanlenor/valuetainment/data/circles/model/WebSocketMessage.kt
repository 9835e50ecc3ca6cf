/*
 * Models the messages carried over the circles WebSocket connection as one sealed hierarchy that
 * kotlinx.serialization can decode polymorphically. Each subclass has a @SerialName value that
 * acts as the discriminator choosing which data class a JSON frame becomes. The *_ok variants
 * acknowledge a request by message id, while the others push events about messages, reactions,
 * pins and members of a circle. Attachment is a serializable payload used inside message
 * attributes rather than a message itself.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, every variant is known at compile time, so a `when` over a decoded message can be
 * exhaustive without an else branch.
 */
@Serializable
sealed class WebSocketMessage {

    @Serializable
    @SerialName("pin_message_ok")
    data class PinMessageOk(
        val messageId: String
    ) : WebSocketMessage()

    @Serializable
    @SerialName("dismiss_pin_ok")
    data class DismissPinOk(
        val messageId: String
    ) : WebSocketMessage()

    data class AttributesPinned(
        val lastPinnedAt: String,
        val duration: String,
        val pinExpiresAt: String
    )

    /**
     * Fields with a default of null may be missing from the frame, while the others are required
     * and decoding fails if one is absent; content is nullable here, unlike in
     * EditedMessageReceived.
     */
    @Serializable
    @SerialName("new_message")
    data class NewMessageReceived(
        val messageId: String,
        val timestamp: String,
        val type: CircleMessageTypes,
        val content: String?,
        val circleId: String,
        val userId: String,
        val attributes: Attributes<Attachment>? = null,
        val parentMessageId: String? = null
    ) : WebSocketMessage()

    /**
     * Not a subclass of WebSocketMessage, so it is never decoded as a message on its own; it is
     * the type argument for attributes in new, pinned and edited messages, and its defaulted
     * fields stay null when the JSON omits them.
     */
    @Serializable
    data class Attachment(
        val id: String,
        val fileName: String? = null,
        val type: String,
        val mediaUrl: String? = null,
        val imageUrl: String? = null,
        val waveformData: List<Int>? = null,
        val duration: Double? = null
    )

    @Serializable
    @SerialName("message_error")
    data class MessageError(
        @SerializedName("userId")
        val userId: String,
        @SerializedName("code")
        val code: String,
        @SerializedName("error")
        val error: String
    ) : WebSocketMessage()

    @Serializable
    @SerialName("user_added")
    data class UserAddedMessageReceived(
        @SerializedName("circleId")
        val circleId: String,
        @SerializedName("userId")
        val userId: String,
        @SerializedName("externalIds")
        val externalIds: List<String>
    ) : WebSocketMessage()

    @Serializable
    @SerialName("pinned_message")
    data class PinnedMessage(
        val messageId: String,
        val circleId: String,
        val attributes: Attributes<Attachment>? = null
    ) : WebSocketMessage()

    @Serializable
    @SerialName("unpinned_message")
    data class UnpinnedMessage(
        val messageId: String,
        val circleId: String
    ) : WebSocketMessage()

    @Serializable
    @SerialName("send_message_ok")
    data class SendMessageOk(
        val messageId: String
    ) : WebSocketMessage()

    @Serializable
    @SerialName("edited_message")
    data class EditedMessageReceived(
        val messageId: String,
        val timestamp: String,
        val content: String,
        val attributes: Attributes<Attachment>? = null
    ) : WebSocketMessage()

    @Serializable
    @SerialName("edit_message_ok")
    data class EditMessageOk(
        val messageId: String
    ) : WebSocketMessage()

    @Serializable
    @SerialName("unpin_message_ok")
    data class UnpinMessageOk(
        val messageId: String
    ) : WebSocketMessage()

    @Serializable
    @SerialName("react_message_ok")
    data class ReactMessageOk(
        val messageId: String
    ) : WebSocketMessage()

    @Serializable
    @SerialName("reacted_message")
    data class ReactionReceived(
        val messageId: String,
        val code: String,
        val circleId: String
    ) : WebSocketMessage()

    /**
     * Same shape as ReactionReceived, so only the discriminator value tells a reaction from its
     * removal.
     */
    @Serializable
    @SerialName("unreacted_message")
    data class UnreactionReceived(
        val messageId: String,
        val code: String,
        val circleId: String
    ) : WebSocketMessage()

    @Serializable
    @SerialName("deleted_message")
    data class DeletedMessageReceived(
        val messageId: String,
        val timestamp: String
    ) : WebSocketMessage()

}
