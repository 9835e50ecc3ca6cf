/*
 * Lists three two-factor authentication contexts: enabling, login and settings.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

enum class Destination {
    ENABLE_TWO_FACTOR_AUTH,
    LOGIN_TWO_FACTOR_AUTH,
    SETTING_TWO_FACTOR_AUTH
}
