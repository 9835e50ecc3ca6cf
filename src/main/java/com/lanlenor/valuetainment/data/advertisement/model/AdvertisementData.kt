package com.lanlenor.valuetainment.data.advertisement.model

/**
 * Envelope inside [AdvertisementResponse].
 */
data class AdvertisementData(
    val advertisements: List<AdvertisementModel>
)
