/*
 * Chooses which profile screen to open for a tapped person, based on whether that person is an
 * expert and whether the current user is one.
 */
package com.lanlenor.valuetainment.feature.circles

internal class ProfileNavigation(
    private val fragment: CirclesHomeFragment,
) : (Boolean, String, String) -> Unit {
    override fun invoke(isExpert: Boolean, expertId: String, individualId: String) {
        when {
            // Expert target viewed by an expert user opens the user profile by individualId, not
            // the expert profile.
            isExpert && fragment.isUserExpert() -> {
                fragment.navigateToUserProfile(individualId)
            }

            isExpert -> {
                fragment.navigateToExpertProfile(expertId)
            }

            // Reached only for a non-expert target; for example isExpert false with a non-expert
            // current user matches no branch, so nothing opens.
            fragment.isUserExpert() -> {
                fragment.navigateToUserProfile(individualId)
            }
        }
    }
}
