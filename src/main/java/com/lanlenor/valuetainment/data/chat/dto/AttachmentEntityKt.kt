/*
 * Classifies an attachment for display by its lowercased file type, checking video formats before
 * audio formats; any unlisted type is NON_SUPPORTED.
 */
@file:JvmName("AttachmentEntityKt")

package com.lanlenor.valuetainment.data.chat.dto

val AttachmentEntity.uiType: AttachmentUiType
    get() {
        return when {
            SupportedAttachmentFormats.videoFormats.contains(fileType.lowercase()) -> AttachmentUiType.VIDEO
            SupportedAttachmentFormats.audioFormats.contains(fileType.lowercase()) -> AttachmentUiType.AUDIO
            else -> AttachmentUiType.NON_SUPPORTED
        }
    }
