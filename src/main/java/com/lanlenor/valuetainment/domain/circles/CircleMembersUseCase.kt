/*
 * Loads circle members from CirclesRepository, either page by page or through a separate call that
 * takes no paging arguments.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CircleMembersResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class CircleMembersUseCase(private val circlesRepository: CirclesRepository) {

    /**
     * The defaults make execute(id) the same as execute(id, 10, 1), which asks for page 1 with 10
     * members per page.
     */
    suspend fun execute(circleId: String
                        , perPage: Int = 10
                        , page: Int = 1
    ): OperationResult<CircleMembersResponse> =
        circlesRepository.getCircleMembers(circleId, perPage, page)

    /**
     * Calls a separate repository method that takes no page or size arguments, for callers that do
     * not page.
     */
    suspend fun executeNonPaging(circleId: String
    ): OperationResult<CircleMembersResponse> =
        circlesRepository.getCircleMembersNotPaginated(circleId)
}
