/*
 * Message-click callback that forwards the selected expert unchanged to the activity view model's
 * messageClick.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

class PublicQnAsActivityOnCreateMessageClickHandler(
    private val activity: PublicQnAsActivity
) : (FeaturedExpertDto) -> Unit {

    override fun invoke(expert: FeaturedExpertDto) {
        activity.viewModel.messageClick(expert)
    }
}
