/*
 * Models the authentication outcomes a caller can branch on. Because the class is sealed, a when
 * over it is exhaustive once it covers all five subtypes.
 */
package com.lanlenor.valuetainment.domain.state

import android.os.Bundle

import com.lanlenor.valuetainment.data.authentication.model.UserEntity

sealed class AuthenticationState {

    data object Inactive: AuthenticationState()
    /**
     * If no values are passed, the token defaults to empty and Stripe setup defaults to true.
     */
    class Active(
        val user: UserEntity?=null,
        val token: String?="",
        val hasStripeSetup: Boolean? = true
    ): AuthenticationState()
    class Error(
        val message: String?=null,
        val code: Int?=0,
        val bundle: Bundle? = null
    ): AuthenticationState()

    class GoToCompleteExpertProfile(
            val user: UserEntity? = null
    ) :AuthenticationState()

    data object AccountAlreadyCreated: AuthenticationState()

}
