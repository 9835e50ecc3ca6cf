/*
 * Callback that takes serialized circle arguments and asks the fragment to go to sign-up, passing
 * the circle details page built from them.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

internal class NavigateToSignupWithCircle(
    private val fragment: CirclesHomeFragment,
) : (String) -> Unit {
    override fun invoke(serializedArguments: String) {
        fragment.navigateToSignup(CirclesNavScreens.CircleDetailsPage(serializedArguments))
    }
}
