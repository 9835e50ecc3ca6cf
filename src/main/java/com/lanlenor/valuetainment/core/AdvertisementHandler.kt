package com.lanlenor.valuetainment.core

import com.lanlenor.valuetainment.data.advertisement.model.AdvertisementModel
import com.lanlenor.valuetainment.data.advertisement.repository.AdvertisementRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * This AdvertisementHandler fetches the advertisements from the repository
 * and publishes them through a shared flow
 */
class AdvertisementHandler(private val advertisementRepo: AdvertisementRepo) {
    /**
     * With no replay, a list emitted while nobody collects is lost, and emit waits until every
     * current collector has taken it.
     */
    private val _advertisement =
        MutableSharedFlow<List<AdvertisementModel>>()
    val advertisement = _advertisement.asSharedFlow()

    suspend fun getAdvertisement() =
        advertisementRepo.getAdvertisement().let { _advertisement.emit(it) }
}
