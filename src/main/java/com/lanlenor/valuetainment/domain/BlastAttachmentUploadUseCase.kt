/*
 * Requests creation of a blast attachment by passing the file name, type and size to the
 * announcement repository and returning its OperationResult.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.announcement.model.BlastVideoResponse
import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementRepository

class BlastAttachmentUploadUseCase(
    private val announcementRepository: AnnouncementRepository
) {
    suspend fun execute(
        fileName: String,
        fileType: String,
        fileSize: Int
    ): OperationResult<BlastVideoResponse> {
        // Named arguments keep the two String parameters from being swapped by position.
        return announcementRepository.createBlastAttachment(
            fileName = fileName,
            fileType = fileType,
            fileSize = fileSize
        )
    }
}
