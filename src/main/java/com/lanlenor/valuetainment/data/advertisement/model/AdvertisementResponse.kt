package com.lanlenor.valuetainment.data.advertisement.model

/**
 * Wrapper around the advertisements endpoint: a `{ status, data }` envelope.
 */
data class AdvertisementResponse(
    val status: String?,
    val data: AdvertisementData?
)
