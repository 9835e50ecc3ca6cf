package com.lanlenor.valuetainment.data.advertisement.repository

import com.lanlenor.valuetainment.data.advertisement.model.AdvertisementModel

/**
 * Callers cannot tell "no banners" from "fetch failed"; both are empty.
 */
interface AdvertisementRepo {
    /**
     * Fetches the current list of advertisement banners.
     *
     * Returns an empty list (not an error) when the network call fails for
     * any reason.
     */
    suspend fun getAdvertisement(): List<AdvertisementModel>
}
