package com.lanlenor.valuetainment.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutQuestionScreen

/**
 * Question-step content. Profile values and the rate are fixed when this is constructed, so new
 * values need a new instance.
 */
internal class GuestCheckoutQuestionLambda(
    private val videoAnswerRate: Int?,
    private val firstName: String,
    private val lastName: String,
    private val avatarUrl: String,
    private val byLine: String,
    private val isVerified: Boolean,
    private val rating: Float,
    private val navController: NavHostController,
    private val guestCheckoutViewModel: GuestCheckoutViewModel
) :
    @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // A null videoAnswerRate becomes 0 before being passed as textQuestion. Go-back pops the
        // back stack, with no other cleanup.
        GuestCheckoutQuestionScreen(
            goBack = PopBackStackLambda(navController),
            navigateToInputScreen = NavigateToInputScreenLambda(navController),
            textQuestion = videoAnswerRate ?: 0,
            firstName = firstName,
            lastName = lastName,
            avatarUrl = avatarUrl,
            byLine = byLine,
            isVerified = isVerified,
            rating = rating,
            setVideoAnswerSelected = SetVideoAnswerSelectedLambda(guestCheckoutViewModel)
        )
    }

}
