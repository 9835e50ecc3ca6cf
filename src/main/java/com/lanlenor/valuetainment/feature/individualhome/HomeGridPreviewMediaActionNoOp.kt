/*
 * Receives a PublicQnAItemState and does nothing with it when invoked.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState

internal object HomeGridPreviewMediaActionNoOp : Function1<PublicQnAItemState, Unit> {
    override fun invoke(item: PublicQnAItemState) {
    }
}
