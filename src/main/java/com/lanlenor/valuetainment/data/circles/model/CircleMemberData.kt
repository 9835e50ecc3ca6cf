/*
 * Plain data holder for one circle member's profile, presence, chat, expert-profile and role
 * fields.
 */
package com.lanlenor.valuetainment.data.circles.model

import java.util.UUID

data class CircleMemberData(
    val total: Int = 0,
    val id: String = UUID.randomUUID().toString(),
    val firstName: String,
    val lastName: String,
    val urlPicture: String,
    val byLine: String,
    val presence: Boolean,
    val chatServiceId: String,
    val hasExpertProfile: Boolean,
    val expertId: String,
    val individualId: String,
    val isVerified: Boolean,
    val role: String,
)
