package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Private, so only the Compose preview tooling renders this; the app never calls it.
 */
@Preview
@Composable
private fun HomeGridScreenPreview() {
    // Every callback is a no-op, so interactions do nothing; the state is fixed with loading off
    // and a prebuilt expert list.
    HomeGridScreen(
        screenState = HomeGridScreenState(expertShowcaseState = ExpertShowcaseState(isLoading = false, expertList = expertListModel)),
        navigateToProfile = {},
        navigateToSearch = {},
        navigateToRequestQuestion = {},
        navigateToAllExperts = {},
        navigateToProfileBottomSheet = {},
        onSwitchRole = {},
        updateSearchState = {},
        navigateToMenu = {},
        navigateToFilters = {},
        setSelectedCategory = {},
        navigateToAllPublicQuestions = {},
        updateQuizQuestionAnswer = {},
        setIsPlaying = {},
        currentPlayingUrl = "",
        navigateToSplash = {},
        onRequestCountReset =  {},
        onFilterRemoved = {},
        onFiltersReset = {},
        removeCategoryFromFilters = {},
        onButtonsHideRequested = {},
        onButtonsShowRequested = {},
        onEndOfPublic = {},
        reloadFlag = 0
    )
}
