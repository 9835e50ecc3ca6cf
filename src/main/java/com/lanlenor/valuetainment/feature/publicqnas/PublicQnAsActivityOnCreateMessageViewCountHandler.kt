/*
 * Callback that reports a Q&A item to the view model by its answer id.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

class PublicQnAsActivityOnCreateMessageViewCountHandler(
    private val activity: PublicQnAsActivity
) : (PublicQnADto) -> Unit {

    override fun invoke(it: PublicQnADto) {
        // Only answerId is read from the item.
        activity.viewModel.updateMessageViewCount(it.answerId)
    }
}
