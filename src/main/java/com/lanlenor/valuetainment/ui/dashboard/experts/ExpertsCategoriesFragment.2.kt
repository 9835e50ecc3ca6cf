package com.lanlenor.valuetainment.ui.dashboard.experts

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lanlenor.valuetainment.feature.categories.CategoryViewModel
import com.lanlenor.valuetainment.ui.dashboard.home.component.CategoryScreen

@Composable
fun ExpertsCategoriesContent(
    viewModel: ExpertsCategoriesViewModel,
    categoryViewModel: CategoryViewModel,
    navigateToCategoryExperts: (Int?, String) -> Unit,
    goHomeAndRefresh: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED.
    val categories = categoryViewModel.categories.collectAsStateWithLifecycle()

    // Keyed on Unit, so the page event is sent once each time this content enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.sendCategoriesPageEvent()
    }

    CategoryScreen(
        categories.value,
        Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) { category ->
        navigateToCategoryExperts(category.id, category.name ?: "")
    }
}
