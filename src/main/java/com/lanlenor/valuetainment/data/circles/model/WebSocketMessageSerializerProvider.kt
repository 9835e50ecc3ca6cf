/*
 * Acts as a no-argument function that returns a kotlinx.serialization SealedClassSerializer for
 * WebSocketMessage, so a caller just invokes the object. Fifteen subclasses are registered, each
 * with its generated serializer, and every call builds a new serializer instance.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer for the sealed WebSocketMessage hierarchy.
internal object WebSocketMessageSerializerProvider : () -> KSerializer<Any> {
    /**
     * SealedClassSerializer is an internal API, hence the opt-in; the unchecked cast widens its
     * type to KSerializer<Any> to match the function type.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer(
        "com.lanlenor.valuetainment.data.circles.model.WebSocketMessage",
        WebSocketMessage::class,
        arrayOf(
            WebSocketMessage.DeletedMessageReceived::class,
            WebSocketMessage.DismissPinOk::class,
            WebSocketMessage.EditMessageOk::class,
            WebSocketMessage.EditedMessageReceived::class,
            WebSocketMessage.MessageError::class,
            WebSocketMessage.NewMessageReceived::class,
            WebSocketMessage.PinMessageOk::class,
            WebSocketMessage.PinnedMessage::class,
            WebSocketMessage.ReactMessageOk::class,
            WebSocketMessage.ReactionReceived::class,
            WebSocketMessage.SendMessageOk::class,
            WebSocketMessage.UnpinMessageOk::class,
            WebSocketMessage.UnpinnedMessage::class,
            WebSocketMessage.UnreactionReceived::class,
            WebSocketMessage.UserAddedMessageReceived::class
        ),
        arrayOf(
            WebSocketMessage.DeletedMessageReceived.serializer(),
            WebSocketMessage.DismissPinOk.serializer(),
            WebSocketMessage.EditMessageOk.serializer(),
            WebSocketMessage.EditedMessageReceived.serializer(),
            WebSocketMessage.MessageError.serializer(),
            WebSocketMessage.NewMessageReceived.serializer(),
            WebSocketMessage.PinMessageOk.serializer(),
            WebSocketMessage.PinnedMessage.serializer(),
            WebSocketMessage.ReactMessageOk.serializer(),
            WebSocketMessage.ReactionReceived.serializer(),
            WebSocketMessage.SendMessageOk.serializer(),
            WebSocketMessage.UnpinMessageOk.serializer(),
            WebSocketMessage.UnpinnedMessage.serializer(),
            WebSocketMessage.UnreactionReceived.serializer(),
            WebSocketMessage.UserAddedMessageReceived.serializer(),
        )
    ) as KSerializer<Any>

}
