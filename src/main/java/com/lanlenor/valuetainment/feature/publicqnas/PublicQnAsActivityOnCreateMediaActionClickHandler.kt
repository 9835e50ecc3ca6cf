/*
 * Callback that hands the tapped Q&A item unchanged to the view model's mediaActionClick.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

class PublicQnAsActivityOnCreateMediaActionClickHandler(
    private val viewModel: PublicQnAsViewModel
) : (PublicQnADto) -> Unit {

    override fun invoke(dto: PublicQnADto) {
        viewModel.mediaActionClick(dto)
    }
}
