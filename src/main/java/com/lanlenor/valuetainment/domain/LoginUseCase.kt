/*
 * Turns the repository's login reply into an AuthenticationState, and every branch wraps it in
 * OperationResult.Success. Callers therefore branch on the state, not on the result type. A reply
 * with the success status and an active user gives Active, with the auth token and a Stripe flag
 * that depends on the role. Other success replies give Inactive or a blank Error. A failed call
 * has its error body parsed as JSON to build an Error with the message, the result's code and a
 * Bundle of two-factor details.
 */
package com.lanlenor.valuetainment.domain

import android.os.Bundle

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.datastore.Preferences
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.domain.state.AuthenticationState

import org.json.JSONException
import org.json.JSONObject

class LoginUseCase(
    private val authenticationRepository: AuthenticationRepository,
    var prefs: Preferences? = null,
) {
    suspend operator fun invoke(loginRequest: LoginRequest): OperationResult<AuthenticationState> {
        val result = authenticationRepository.postLogin(loginRequest)
        return when (result) {
            is OperationResult.Success -> {
                // A null body and a status other than the success type both fall through to the
                // blank Error at the end of this branch.
                if (result.data?.status == OperationResultType.SUCCESS.type) {
                    val userInfo =
                        result.data?.data?.user
                    // A null user, or an active flag that is false or null, yields Inactive rather
                    // than Error.
                    if (userInfo != null && userInfo.active == true) {
                        // The role decides which Stripe field becomes hasStripeSetup. For experts
                        // it is whether they can receive transfers; for individuals it is whether
                        // they have a payment method. A missing section leaves the flag null, and
                        // a missing token becomes an empty string.
                        if (userInfo.role == UserType.EXPERT.type) {
                            OperationResult.Success(
                                AuthenticationState.Active(
                                    user = userInfo,
                                    token = result.data?.authToken ?: "",
                                    hasStripeSetup = userInfo.expert?.canReceiveStripeTransfers
                                ),
                            )
                        } else if (userInfo.role == UserType.INDIVIDUAL.type) {
                            OperationResult.Success(
                                AuthenticationState.Active(
                                    user = userInfo,
                                    token = result.data?.authToken ?: "",
                                    hasStripeSetup = userInfo.individual?.hasStripePaymentMethod
                                ),
                            )
                        } else {
                            // Any role other than expert or individual is treated like an inactive
                            // account.
                            OperationResult.Success(
                                AuthenticationState.Inactive,
                            )
                        }
                    } else {
                        OperationResult.Success(
                            AuthenticationState.Inactive,
                        )
                    }
                } else {
                    OperationResult.Success(
                        AuthenticationState.Error(),
                    )
                }
            }
            is OperationResult.Error -> {
                // A missing or non-JSON error body is read as an empty object. An absent
                // "status" or "message" is read as an empty string.
                val objects = try {
                    JSONObject(result.exception?.string() ?: "")
                } catch (e: JSONException) {
                    JSONObject()
                }
                // Only a body whose status equals the error type gets the detailed Error. A body
                // that failed to parse has no status and takes the else branch.
                if (objects.optString("status") == OperationResultType.ERROR.type) {
                    var tfsType: Bundle = Bundle()
                    // The two-factor key is always put in the Bundle, holding either the server's
                    // value or the fixed placeholder, so it is never absent there.
                    if (objects.has(TWO_PHONE_CODE_KEY)) {
                        tfsType.putString(
                            TWO_PHONE_CODE_KEY,
                            objects.getString(TWO_PHONE_CODE_KEY)
                        )
                    } else {
                        tfsType.putString(
                            TWO_PHONE_CODE_KEY,
                            "****"
                        )
                    }
                    // The code entry is copied only when the body has one, so readers of the
                    // Bundle may find it missing.
                    if (objects.has("code")) {
                        tfsType.putString(
                            "code",
                            objects.getString("code"))
                    }
                    OperationResult.Success(
                        AuthenticationState.Error(
                            message = objects.optString("message"),
                            code = result.code,
                            bundle = tfsType
                        )
                    )
                } else {
                    // Any other failure, including an unparsable body, yields a blank Error. Here
                    // result.code goes as the second argument of Success rather than into the
                    // state.
                    OperationResult.Success(
                        AuthenticationState.Error(
                        ),
                        result.code
                    )
                }

            }
        }
    }

    companion object {
        /**
         * The same name is used as the JSON field read from the error body and as the Bundle key.
         */
        const val TWO_PHONE_CODE_KEY = "two_factor_code_sent_to"
    }
}
