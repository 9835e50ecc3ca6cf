/*
 * Display categories an attachment can take, as chosen by uiType.
 */
package com.lanlenor.valuetainment.data.chat.dto

enum class AttachmentUiType {
    VIDEO,
    AUDIO,
    NON_SUPPORTED
}
