/*
 * Gathers sender external ids from the latest messages of chat rooms, taking only the first id of
 * each sender.
 */
@file:JvmName("GetMyCirclesResponseKt")

package com.lanlenor.valuetainment.data.circles.model

// Extension functions for ChatRoom and GetMyCirclesResponse

fun ChatRoom.collectExternalIds(): List<String> {
    return this.latestMessages
        ?.mapNotNull { message ->
            message.sender?.externalIds?.firstOrNull()
        }?.distinct().orEmpty()
}

/**
 * Deduplicated again because rooms can share senders.
 */
fun GetMyCirclesResponse.getAllExternalIds(): List<String> {
    return this.data.flatMap { it.collectExternalIds() }.distinct()
}
