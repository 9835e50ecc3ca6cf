/*
 * Thin layer over AnnouncementRepository. Each method passes straight through to the matching
 * repository call and returns its OperationResult unchanged, adding no mapping, validation or
 * error handling.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementRepository

class AnnouncementUseCase (
        private val announcementRepository: AnnouncementRepository
        ){
    /**
     * Sends the request through the repository's postAnnouncement.
     */
    suspend fun executeAnnouncement(announcementRequest: AnnouncementRequest): OperationResult<AnnouncementResponse> {
        return announcementRepository.postAnnouncement(announcementRequest)
    }

    suspend fun getAnnouncements(): OperationResult<GetAnnouncementsResponse> {
        return announcementRepository.getAnnouncements()
    }

    suspend fun getRecipients(): OperationResult<GetRecipientsResponse> {
        return announcementRepository.getRecipients()
    }
}
