/*
 * Looks up the item at a visible index in the current paging snapshot and passes its inner dto to
 * the callback.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

internal class NewItemVisibleListener(
    private val onNewItemVisible: (PublicQnADto) -> Unit,
    private val publicQnAs: LazyPagingItems<PublicQnAItemState>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Reads the snapshot's loaded items directly rather than through get, so no page load is
        // requested here.
        val user = publicQnAs.itemSnapshotList.items[index].item
        onNewItemVisible(user)
    }
}
