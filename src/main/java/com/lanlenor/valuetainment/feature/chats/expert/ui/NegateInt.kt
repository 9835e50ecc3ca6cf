/*
 * Maps an integer to its negation, for example 24 to -24.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

private object NegateInt : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
