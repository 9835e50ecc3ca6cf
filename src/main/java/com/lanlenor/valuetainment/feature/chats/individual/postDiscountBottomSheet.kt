/*
 * Posts a one-off Orbit side effect that asks the UI to show a discount bottom sheet for an
 * expert.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * days becomes display text, so 7 turns into "7 days"; the screen state is left unchanged.
 */
internal suspend inline fun SimpleSyntax<IndividualChatContract.State, IndividualChatContract.SideEffect>.postDiscountBottomSheet(
    expertName: String,
    discountPercent: Int,
    days: Long
) = postSideEffect(
    IndividualChatContract.SideEffect.ShowDiscountBottomSheet(
        expertName = expertName,
        discountPercent = discountPercent,
        expirationTime = "$days days"
    )
)
