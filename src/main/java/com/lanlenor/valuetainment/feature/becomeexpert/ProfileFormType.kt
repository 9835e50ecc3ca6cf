package com.lanlenor.valuetainment.feature.becomeexpert

/**
 * What ProfileFormActivity is opened for: completing the individual profile after sign-up,
 * creating the expert profile, or editing one of the two existing profiles.
 */
enum class ProfileFormType {
    CREATE_USER_PROFILE, BECOME_AN_EXPERT, UPDATE_USER_PROFILE, UPDATE_EXPERT_PROFILE;
}
