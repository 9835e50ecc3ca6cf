/*
 * Renders one paged expert as a swipeable card stacked over a pair of message and call buttons.
 * Box draws later children on top, so the card, added last, covers the button row, which is
 * aligned to the end edge. The card gets isRevealed true only when its dto id equals
 * expandedCardId, and it receives CARD_OFFSET as its offset. Each button gets its own click object
 * that ties the callback to this dto.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.button.NeutralCompactCallButton
import com.lanlenor.valuetainment.designsystem.button.NeutralCompactMessageButton
import com.lanlenor.valuetainment.designsystem.card.SwipeFeaturedExpertRowCard

// --------------------------------------------------------------------------------------------
// Item composable (paged expert card)
// --------------------------------------------------------------------------------------------

internal class CategoryExpertsItem(
    private val expertsPagingItems: LazyPagingItems<FeaturedExpertDto>,
    private val expertClick: (FeaturedExpertDto) -> Unit,
    private val cardExpanded: (FeaturedExpertDto) -> Unit,
    private val cardCollapsed: (FeaturedExpertDto) -> Unit,
    private val expandedCardId: String?,
    private val messageClick: (FeaturedExpertDto) -> Unit,
    private val callClick: (FeaturedExpertDto) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Indexing with get rather than peek reports the access to paging, which may load more
        // pages. A null slot is a placeholder and renders nothing.
        val dto = expertsPagingItems[index] ?: return

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // IntrinsicSize.Min gives the row only the height its buttons need, and CenterEnd pins
            // the row to the end side beneath the card.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val messageDescription = stringResource(R.string.expert_starting_at, dto.textQuestionRate)
                // The per-unit video call rate is multiplied by 15 before formatting, so a rate of
                // 3 puts 45 in the label.
                val callDescription = stringResource(R.string.expert_call_for_fifteen, dto.videoCallRate * 15)

                // Both buttons read isBlocking for their blocked state, and the click object
                // forwards this same dto to messageClick.
                NeutralCompactMessageButton(
                    messageRate = messageDescription,
                    isBlocked = dto.isBlocking,
                    onClick = MessageClickAction(messageClick, dto),
                    modifier = Modifier.size(112.dp, 115.dp)
                )

                Spacer(Modifier.width(12.dp))
                NeutralCompactCallButton(
                    label = callDescription,
                    blocking = dto.isBlocking,
                    onClick = CallClickAction(callClick, dto),
                    modifier = Modifier.size(112.dp, 115.dp)
                )
            }

            // The three callbacks are passed by position, so their order must match the card's
            // first three parameters.
            SwipeFeaturedExpertRowCard(
                expertClick,
                cardExpanded,
                cardCollapsed,
                isRevealed = expandedCardId == dto.id,
                cardOffset = CARD_OFFSET,
                expertDto = dto,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
