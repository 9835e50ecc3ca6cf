/*
 * Enumerates three price states: Expired, Accepted and Waiting.
 */
package com.lanlenor.valuetainment.feature.chatlist.expert

enum class ExpertPriceState {
    Expired,
    Accepted,
    Waiting
}
