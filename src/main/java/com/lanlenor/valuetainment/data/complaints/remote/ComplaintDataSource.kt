/*
 * Contract for the remote source that sends a complaint and reports the outcome as an
 * OperationResult instead of throwing.
 */
package com.lanlenor.valuetainment.data.complaints.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.complaints.model.ComplaintRequest
import com.lanlenor.valuetainment.data.complaints.model.ComplaintResponse

interface ComplaintDataSource {

    suspend fun postComplaint(complaintBody: ComplaintRequest): OperationResult<ComplaintResponse>

}
