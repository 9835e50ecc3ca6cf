package com.lanlenor.valuetainment.feature.expertdetail

import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

/**
 * Click on a top answer card: reports the click, then opens the expert's public Q&A list at that
 * answer. Implements (PublicQnAItemState) -> Unit so it fits the card's click parameter.
 */
class TopAnswerItemClick(
    private val topAnswerClickedEvent: (PublicQnADto) -> Unit,
    private val topAnswer: PublicQnAItemState,
    private val navigateToPublicQnAs: (PublicQnADto) -> Unit,
) : (PublicQnAItemState) -> Unit {
    override fun invoke(clicked: PublicQnAItemState) {
        topAnswerClickedEvent(topAnswer.item)
        navigateToPublicQnAs(topAnswer.item)
    }
}
