/*
 * Gson model of one chat attachment: file facts, URLs, an optional thumbnail, audio duration and
 * waveform data.
 */
package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName

/**
 * The uiType extension reads fileType to choose video or audio display. The headers field is typed
 * Any?, so Gson fills it with whatever JSON structure arrives, such as a map.
 */
data class AttachmentEntity(
    @SerializedName("id")
    val id: Long,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("file_size")
    val fileSize: String,
    @SerializedName("file_type")
    val fileType: String,
    @SerializedName("headers")
    val headers: Any?,
    @SerializedName("url")
    val url: String,
    @SerializedName("downloadable_url")
    val downloadableUrl: String?,
    @SerializedName("thumbnail")
    val thumbnail: PreviewThumbnail?,
    @SerializedName("duration")
    val duration: Float?,
    @SerializedName("waveform_data")
    val waveFormData: WaveFormData?,
)
