/*
 * Passes a selected expert slug to the fragment's navigateToExpertWithSlug.
 */
package com.lanlenor.valuetainment.feature.circles

internal class ExpertSlugNavigator(
    private val fragment: CirclesHomeFragment
) : (String) -> Unit {
    override fun invoke(slug: String) {
        fragment.navigateToExpertWithSlug(slug)
    }
}
