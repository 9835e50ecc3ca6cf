/*
 * Pairs each user kind with the lowercase string held in type.
 */
package com.lanlenor.valuetainment.base

enum class UserType(val type: String) {
    INDIVIDUAL("individual"),
    EXPERT("expert"),
}
