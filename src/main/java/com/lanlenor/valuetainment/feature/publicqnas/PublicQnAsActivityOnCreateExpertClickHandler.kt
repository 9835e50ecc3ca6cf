/*
 * Expert-click callback that either goes back to the previous screen or opens the clicked expert's
 * profile.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

class PublicQnAsActivityOnCreateExpertClickHandler(
    private val activity: PublicQnAsActivity
) : (FeaturedExpertDto) -> Unit {

    override fun invoke(it: FeaturedExpertDto) {
        // When the view model already holds an expert, a back press is issued instead of opening a
        // profile by id.
        if (activity.viewModel.expert != null) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else {
            activity.navigateToExpertProfile(it.id)
        }
    }
}
