/*
 * Lists the flows that open the two-factor screen; only CREATE_PROFILE allows skipping.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

enum class TwoFactorFormType {
    LOGIN, CREATE_PROFILE, USER_SETTINGS, EXPERT_SETTINGS;
}
