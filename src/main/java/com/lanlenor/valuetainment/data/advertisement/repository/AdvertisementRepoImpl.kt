package com.lanlenor.valuetainment.data.advertisement.repository

import com.lanlenor.valuetainment.data.advertisement.model.AdvertisementModel
import com.lanlenor.valuetainment.data.advertisement.service.AdvertisementService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdvertisementRepoImpl(
    private val service: AdvertisementService
) : AdvertisementRepo {

    /**
     * Any exception thrown inside, including network errors, becomes an empty list instead of
     * reaching the caller.
     */
    override suspend fun getAdvertisement(): List<AdvertisementModel> = runCatching {
        withContext(Dispatchers.IO) {
            val response = service.getAdvertisements()
            // Whatever the outcome, return the advertisements in the body if
            // there are any, otherwise an empty list so the banner is hidden.
            if (!response.isSuccessful) return@withContext response.body()
                ?.data?.advertisements ?: emptyList()
            val body = response.body()
            // A status other than "success" still returns the body's advertisements, if any.
            if (body?.status != "success") return@withContext body?.data?.advertisements
                ?: emptyList()
            body?.data?.advertisements ?: emptyList()
        }
    }.getOrElse { emptyList() }
}
