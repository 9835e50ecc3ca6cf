/*
 * Builds the kotlinx.serialization Json used for WebSocket traffic, so that frames decode
 * polymorphically into WebSocketMessage subclasses.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.data.circles.model.WebSocketMessage
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

internal object WebSocketJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        // Fields the server sends that the models lack are skipped instead of making decoding
        // fail.
        json.ignoreUnknownKeys = true
        // Properties left at their default value are omitted from the encoded output.
        json.encodeDefaults = false
        // Null properties are left out when encoding, and a nullable field that is missing on
        // decode reads as null.
        json.explicitNulls = false
        // The subclass is chosen by the "action" field, whose value must match a registered
        // subclass's serial name; an unregistered action makes decoding fail.
        json.classDiscriminator = "action"
        json.serializersModule = SerializersModule {
            polymorphic(WebSocketMessage::class) {
                subclass(WebSocketMessage.NewMessageReceived::class, WebSocketMessage.NewMessageReceived.serializer())
                subclass(WebSocketMessage.EditedMessageReceived::class, WebSocketMessage.EditedMessageReceived.serializer())
                subclass(WebSocketMessage.DeletedMessageReceived::class, WebSocketMessage.DeletedMessageReceived.serializer())
                subclass(WebSocketMessage.SendMessageOk::class, WebSocketMessage.SendMessageOk.serializer())
                subclass(WebSocketMessage.UserAddedMessageReceived::class, WebSocketMessage.UserAddedMessageReceived.serializer())
                subclass(WebSocketMessage.MessageError::class, WebSocketMessage.MessageError.serializer())
                subclass(WebSocketMessage.ReactionReceived::class, WebSocketMessage.ReactionReceived.serializer())
                subclass(WebSocketMessage.UnreactionReceived::class, WebSocketMessage.UnreactionReceived.serializer())
                subclass(WebSocketMessage.ReactMessageOk::class, WebSocketMessage.ReactMessageOk.serializer())
            }
        }
    }
}
