package com.lanlenor.valuetainment.feature.circles

import timber.log.Timber

/**
 * Extension of CirclesViewModel containing pin-expiration bookkeeping.
 */

/** Removes expired pins from the UI state and stores the new expiry map. */
internal fun CirclesViewModel.removeExpiredPins(
    expiredMessageIds: List<String>,
    expiryMap: Map<String, Long>,
) {
    // Example: pins A, B, C with expired [B] leave A, C. Expired ids that are not pinned change
    // nothing.
    val previousPinnedMessages = _pinnedMessages.value

    // Remove expired pins from UI immediately
    val activePins = previousPinnedMessages.filter { it.id !in expiredMessageIds }
    Timber.tag("PinnedMessages").d("Removing expired pins from UI: ${expiredMessageIds.joinToString()}")
    Timber.tag("PinnedMessages").d("Before removal: ${previousPinnedMessages.size} pins, After: ${activePins.size} pins")

    Timber.tag("PinnedMessages").d("Removing expired pins from UI: ${expiredMessageIds.joinToString()}")
    Timber.tag("PinnedMessages").d("Before removal: ${previousPinnedMessages.size} pins, After: ${activePins.size} pins")

    // The stored expiry map is replaced by expiryMap as a whole at the end, not merged.
    _pinnedMessages.value = activePins

    // Clear primary pin if it's expired
    val primaryPinId = _pinnedMessage.value?.id
    // Duration and expiry time are cleared together with the primary pin so they never outlive it.
    if (primaryPinId != null && primaryPinId in expiredMessageIds) {
        Timber.tag("PinnedMessages").d("Clearing primary pinned message: $primaryPinId")
        _pinnedMessage.value = null
        _pinDuration.value = null
        _pinExpiresAt.value = null
    }

    // Update the expiry map
    _pinExpiryMap.value = expiryMap
}
