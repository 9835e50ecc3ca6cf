/*
 * Supplies a list key for each index from the peeked item's id; peek reads without counting as an
 * access.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import java.util.UUID

internal class ItemIdProvider(
    private val publicQnAs: LazyPagingItems<PublicQnAItemState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        publicQnAs.peek(index)?.item?.id ?: UUID.randomUUID().toString()
}
