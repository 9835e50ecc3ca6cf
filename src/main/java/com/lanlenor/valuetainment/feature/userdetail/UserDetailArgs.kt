package com.lanlenor.valuetainment.feature.userdetail

/**
 * Sent to UserDetailActivity as JSON. id is the member's individual id; an empty id shows the
 * signed-in user's own profile as a preview.
 */
data class UserDetailArgs(
    val id: String,
)
