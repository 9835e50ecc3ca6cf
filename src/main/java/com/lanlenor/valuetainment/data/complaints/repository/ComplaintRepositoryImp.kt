/*
 * Forwards complaint posts to the data source and moves the work onto the IO dispatcher, so
 * callers may suspend from the main thread.
 */
package com.lanlenor.valuetainment.data.complaints.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.complaints.model.ComplaintRequest
import com.lanlenor.valuetainment.data.complaints.model.ComplaintResponse
import com.lanlenor.valuetainment.data.complaints.remote.ComplaintDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ComplaintRepositoryImp(private val complaintDataSource: ComplaintDataSource) :
    ComplaintRepository {

    override suspend fun postComplaint(complaintBody: ComplaintRequest): OperationResult<ComplaintResponse> {
        // withContext suspends the caller until the IO work finishes, then returns its result on
        // the caller's own context.
        return withContext(Dispatchers.IO) {
            complaintDataSource.postComplaint(complaintBody)
        }
    }

}
