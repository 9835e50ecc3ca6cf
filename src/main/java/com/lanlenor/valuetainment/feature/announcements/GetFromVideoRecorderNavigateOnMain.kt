/*
 * Suspending callback that navigates to the announcement media screen. It switches to the main
 * dispatcher for the navigation call and suspends its caller until that call returns.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.BlastNavScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFromVideoRecorderNavigateOnMain(private val navController: NavHostController):
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            navController.navigate(BlastNavScreens.AnnouncementMediaScreen)
        }
    }
}
