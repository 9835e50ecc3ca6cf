/*
 * Renders the circle-deleted success content inside a column. Its dismissal callback is built from
 * the navigation controller and confirmation flag held by the class.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.feature.circles.dialogs.CircleDeletedSuccess

class DeletedCircleSuccessSheetContent(
    private val navController: NavHostController, private val showDeletePaidCircleConfirmation:
    MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        // A fresh callback is created on each recomposition. Each one clears the same flag and
        // pops back to the circles home page.
        CircleDeletedSuccess(
            createHideDeleteDialogAndPopToHome(navController, showDeletePaidCircleConfirmation))
    }
}
