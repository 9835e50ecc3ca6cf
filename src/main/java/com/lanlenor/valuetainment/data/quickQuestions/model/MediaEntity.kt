/*
 * Carries one media item's details, from name, mineType and size to a local Uri or File and a
 * remote url, each mutable and nullable.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.net.Uri
import java.io.File

class MediaEntity(
    var name: String? = "",
    var mineType: String? = "",
    var extention: String? = "",
    var size: Long? = 0,
    var path: String? = "",
    var uri: Uri? = null,
    var file: File? = null,
    var sizeDescription:String?= null,
    var url: String? = null
)
