/*
 * Holds one snapshot of a media attachment operation; AttachmentState() with no arguments means
 * not uploaded, no media and type NONE.
 */
package com.lanlenor.valuetainment.domain.state

import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity

class AttachmentState(
    val uploaded: Boolean? = false,
    val message: String? = null,
    val data: MediaEntity? = null,
    val url: String?=null,
    val type: Type?=Type.NONE
){
    enum class Type{
        DOWNLOAD,UPLOAD,DELETE,ERROR,NONE

    }
}
