/*
 * Repository contract for sending a complaint, returning the data source's OperationResult to
 * callers unchanged.
 */
package com.lanlenor.valuetainment.data.complaints.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.complaints.model.ComplaintRequest
import com.lanlenor.valuetainment.data.complaints.model.ComplaintResponse

interface ComplaintRepository {

    suspend fun postComplaint(complaintBody: ComplaintRequest): OperationResult<ComplaintResponse>

}
