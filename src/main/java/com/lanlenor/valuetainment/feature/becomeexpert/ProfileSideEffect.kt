package com.lanlenor.valuetainment.feature.becomeexpert

/**
 * One-off events from ProfileViewModel to ProfileFormActivity.
 */
sealed class ProfileSideEffect {
    /** Validation failed on [field]; the form brings it into view. */
    data class FocusInvalidField(val field: FocusableFields) : ProfileSideEffect()
}
