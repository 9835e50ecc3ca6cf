/*
 * Sends one attachment upload request through the chat service and converts the Retrofit response
 * into an OperationResult.
 */
package com.lanlenor.valuetainment.data.circles.datasource

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CreateAttachmentResponse
import com.lanlenor.valuetainment.data.circles.model.UploadRequest
import com.lanlenor.valuetainment.data.circles.service.CirclesChatMicroService

suspend fun createAttachment(
    circleId: String?,
    fileName: String,
    fileSize: Long,
    fileType: String,
    service: CirclesChatMicroService
): OperationResult<CreateAttachmentResponse> {
    val response = service.createAttachment(UploadRequest(circleId, fileName, fileSize, fileType))
    // Success needs both a 2xx status and a non-null body; a 2xx reply with an empty body falls
    // into Error, whose Retrofit error body is then null.
    return if (response.isSuccessful && response.body() != null) {
        OperationResult.Success(response.body())
    } else
        OperationResult.Error(response.errorBody())
}
