/*
 * Builds a zero-argument click handler that, when invoked, passes the held expert's id and the
 * whole expert to the navigation callback.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity

class ExpertDetailReviewListClick(
    private val onNavigateList: (String?, ExpertEntity) -> Unit,
    private val expertDetail: ExpertEntity,
) : Function0<Unit> {
    override fun invoke() {
        onNavigateList(expertDetail.id, expertDetail)
    }
}
