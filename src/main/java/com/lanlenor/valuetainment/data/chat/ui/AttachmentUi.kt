/*
 * Immutable chat attachment details: name, size, type, untyped headers and URL.
 */
package com.lanlenor.valuetainment.data.chat.ui

data class AttachmentUi(
    val fileName: String,
    val fileSize: String,
    val fileType: String,
    val headers: Any?,
    val url: String
)
