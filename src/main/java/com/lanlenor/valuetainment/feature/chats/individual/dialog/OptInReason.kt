/*
 * Groups three Int values, icon, title and desc, into one immutable record whose equality compares
 * all three.
 */
package com.lanlenor.valuetainment.feature.chats.individual.dialog

data class OptInReason(
    val icon: Int,
    val title: Int,
    val desc: Int
)
