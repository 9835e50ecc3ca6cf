/*
 * Routes a profile tap to the user profile when the fragment reports an expert user, otherwise to
 * the expert profile.
 */
package com.lanlenor.valuetainment.feature.circles

internal class ExpertOrUserProfileAction(private val fragment: CirclesHomeFragment) :
    (String, String) -> Unit {
    override fun invoke(expertId: String, individualId: String) {
        if (fragment.isUserExpert()) {
            fragment.navigateToUserProfile(individualId)
            return
        }

        // An empty expert id means the tap is ignored.
        if (expertId.isNotEmpty()) {
            fragment.navigateToExpertProfile(expertId)
        }
    }
}
