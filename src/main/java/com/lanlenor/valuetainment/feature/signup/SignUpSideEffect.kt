/*
 * One-off events for the signup screen: show an error message or go to email verification.
 */
package com.lanlenor.valuetainment.feature.signup

sealed class SignUpSideEffect {
    data class ShowError(val message:String): SignUpSideEffect()
    data object NavigateToEmailVerification: SignUpSideEffect()
}
