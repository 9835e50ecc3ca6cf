/*
 * Files a complaint: wraps the ComplaintEntity in a ComplaintRequest under its complaint field,
 * posts it through the complaint repository, and returns the repository's OperationResult without
 * further handling.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.complaints.model.ComplaintEntity
import com.lanlenor.valuetainment.data.complaints.model.ComplaintRequest
import com.lanlenor.valuetainment.data.complaints.model.ComplaintResponse
import com.lanlenor.valuetainment.data.complaints.repository.ComplaintRepository

class FileComplaintUseCase(
    private val complaintRepository: ComplaintRepository
) {
    suspend fun execute(complaintEntity: ComplaintEntity): OperationResult<ComplaintResponse> {
        return complaintRepository.postComplaint(ComplaintRequest(complaint = complaintEntity))
    }
}
