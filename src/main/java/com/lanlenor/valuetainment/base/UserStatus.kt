/*
 * Pairs each user status with the lowercase string held in type.
 */
package com.lanlenor.valuetainment.base

enum class UserStatus(val type: String) {
    REGISTERED("registered"),
    PROFILE_SET("profile_set")
}
