/*
 * Runs guest searches on the IO dispatcher and publishes the results through guestList, which
 * starts as an empty list. Each search takes a generation number, and its result is posted only if
 * no newer search or clearSearch has happened since. A non-success status or an error result posts
 * null, which the activity treats as an empty list.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.SearchGuestResponse
import com.lanlenor.valuetainment.domain.SearchGuestUseCase
import kotlinx.coroutines.Dispatchers

class AddGuestViewModel(private val searchGuestUseCase: SearchGuestUseCase) : ViewModel() {

    private val _guestList = MutableLiveData<List<GuestEntity>>().apply {
        value = mutableListOf()
    }
    val guestList: LiveData<List<GuestEntity>> = _guestList

    /** Incremented for every search so that results of an older search are not posted. */
    @Volatile
    private var searchGeneration = 0

    fun searchGuest(keyWord: String) {
        // For example, "an" gets generation 1 and then "ann" gets 2. When "an" finishes, 1 is not
        // equal to 2, so its result is dropped.
        val generation = ++searchGeneration
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result = searchGuestUseCase.execute(keyWord)
            if (generation != searchGeneration) return@launchWithHandler
            if (result is OperationResult.Success) {
                // A null response fails the status check and posts null.
                val response = result.data as SearchGuestResponse?
                if (response?.status == "success") {
                    // postValue is used because this runs on the IO dispatcher, not the main
                    // thread.
                    _guestList.postValue(response?.data?.individuals as MutableList<GuestEntity>?)
                } else {
                    _guestList.postValue(null)
                }
            } else if (result is OperationResult.Error) {
                _guestList.postValue(null)
            }
        }
    }

    /** Drops the results of a search still running, so they don't refill a cleared list. */
    fun clearSearch() {
        // Only the counter changes and _guestList keeps its value, so the activity empties its
        // adapter itself.
        searchGeneration++
    }
}
