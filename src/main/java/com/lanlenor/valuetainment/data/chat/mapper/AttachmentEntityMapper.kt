/*
 * Converts a chat attachment entity into its UI model by copying the file name, size, type,
 * headers and URL field for field, with no transformation.
 */
package com.lanlenor.valuetainment.data.chat.mapper

import com.lanlenor.valuetainment.base.Mapper
import com.lanlenor.valuetainment.data.chat.dto.AttachmentEntity
import com.lanlenor.valuetainment.data.chat.ui.AttachmentUi

class AttachmentEntityMapper : Mapper<AttachmentEntity, AttachmentUi> {
    override suspend fun map(from: AttachmentEntity): AttachmentUi = AttachmentUi(
        fileName = from.fileName,
        fileSize = from.fileSize,
        fileType = from.fileType,
        headers = from.headers,
        url = from.url,
    )
}
