package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavOptionsBuilder
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

/* Pops the back stack up to the CirclesNavScreens.CirclesHomePage screen. */
object PopBackToChatScreenCallback : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        // The pop is not inclusive, so CirclesHomePage stays on the stack as the new top.
        navOptions.popUpTo(CirclesNavScreens.CirclesHomePage)
    }
}
