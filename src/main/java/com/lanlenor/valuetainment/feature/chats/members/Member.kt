/*
 * Immutable holder for a member's display fields and status flags.
 */
package com.lanlenor.valuetainment.feature.chats.members

data class Member(
    val name: String,
    val title: String,
    val profilePicture: Int,
    val isOnline: Boolean,
    val isVerified: Boolean
)
