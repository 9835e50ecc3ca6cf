/*
 * Prints a diagnostic dump of pinned messages to standard output by comparing the pinned list with
 * a map from message ID to expiry time in epoch milliseconds. The constructor captures both
 * collections, and each log() call reads them once against the current clock. It flags pins that
 * have no expiry entry and expiry entries already at or past now, then lists every pin with its
 * expiry and a short content preview.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class PinnedMessagesDebugLog(
    private val pinnedMessages: List<MessageItemState>,
    private val pinExpiryMap: Map<String, Long>
) {
    fun log() {
        println("==== PINNED MESSAGES DEBUGGING ====")
        println("CirclesChatScreen: Received ${pinnedMessages.size} pinned messages")
        println("CirclesChatScreen: Pinned message IDs: ${pinnedMessages.map { it.id }}")
        println("CirclesChatScreen: Expiry map contains ${pinExpiryMap.size} entries: ${pinExpiryMap.keys}")

        // Check for pinned messages without expiry times
        val pinnedWithoutExpiry = pinnedMessages.filter { !pinExpiryMap.containsKey(it.id) }
        if (pinnedWithoutExpiry.isNotEmpty()) {
            println("WARNING: Some pinned messages are missing expiry times: ${pinnedWithoutExpiry.map { it.id }}")
        }

        // Check for any expired but still visible pins
        val currentTime = System.currentTimeMillis()
        // Scans the map entries rather than the pinned list, so an expired ID is reported even if
        // no pinned message carries it; an expiry equal to now counts as expired.
        val expiredButVisible = pinExpiryMap.filter { (_, expiryTime) -> currentTime >= expiryTime }
        if (expiredButVisible.isNotEmpty()) {
            println("WARNING: Some pins appear to be expired but are still in the list: ${expiredButVisible.keys}")
            // Show details for each expired pin
            expiredButVisible.forEach { (id, expiry) ->
                println("  - Pin $id expired at ${java.util.Date(expiry)} (${(currentTime - expiry) / 1000} seconds ago)")
            }
        }

        // Dump all pinned messages with their expiry times
        pinnedMessages.forEachIndexed { index, pinned ->
            val expiryTime = pinExpiryMap[pinned.id]
            // A pin with no map entry shows as PERMANENT, so it also appears in the missing-expiry
            // warning above.
            val expiryString = if (expiryTime == null) "PERMANENT" else java.util.Date(expiryTime).toString()
            // Text messages print their quoted text; any other content prints only its class name,
            // or null when there is no content.
            val content = when (val state = pinned.content) {
                is MessageItemState.Content.TextMessageItemState -> "\"${state.text}\""
                else -> "[${state?.javaClass?.simpleName}]"
            }
            println("Pin #${index + 1}: id=${pinned.id}, expiry=$expiryString, content=$content")
        }
        println("====================================")
    }
}
