/*
 * Looks up autocomplete matches for a query and stores the returned expert list in the view
 * model's suggestion state, or null on error.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.base.OperationResult

suspend fun IndividualHomeViewModel.searchAutoComplete(query: String?) {
    // Null or empty queries return early and leave the earlier suggestions in place.
    if (query.isNullOrEmpty()) {
        return
    }
    when (val request = autoupdateUseCase.execute(query)) {
        is OperationResult.Success -> _autoCompletSearch.value = request.data?.data?.experts
        is OperationResult.Error -> _autoCompletSearch.value = null
    }
}
