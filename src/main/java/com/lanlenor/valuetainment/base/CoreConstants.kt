/*
 * Holds the user, token and profile-skip keys as constant strings.
 */
package com.lanlenor.valuetainment.base

object CoreConstants {
    const val USER = "UserInfo"
    const val AUTH_TOKEN = "Authorization"
    const val PROFILE_SKIP = "ProfileSkipped"
}
