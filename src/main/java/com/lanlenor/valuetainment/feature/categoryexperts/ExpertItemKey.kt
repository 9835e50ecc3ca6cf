/*
 * Supplies lazy-list item keys from expert ids, reading with peek so that looking up a key does
 * not trigger page loads.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import java.util.UUID

internal class ExpertItemKey(
    private val expertsPagingItems: LazyPagingItems<FeaturedExpertDto>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = expertsPagingItems.peek(index)?.id ?: UUID.randomUUID().toString()
}
