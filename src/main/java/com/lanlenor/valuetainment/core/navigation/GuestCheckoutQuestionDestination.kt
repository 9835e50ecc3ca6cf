/*
 * Shows the question step of guest checkout: the expert's profile fields go straight to
 * GuestCheckoutQuestionScreen, while the nav controller and view model are wrapped in action
 * objects for going back, moving to the input screen and picking a video answer.
 */
package com.lanlenor.valuetainment.core.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutQuestionScreen

/**
 * Question-step content of the guest checkout graph.
 */
@Composable
internal fun GuestCheckoutQuestionDestination(
    videoAnswerRate: Int?,
    firstName: String,
    lastName: String,
    avatarUrl: String,
    byLine: String,
    isVerified: Boolean,
    rating: Float,
    navController: NavHostController,
    guestCheckoutViewModel: GuestCheckoutViewModel
) {
    // The view model is reached only through the video-answer action, and avatarUrl reaches the
    // screen as img.
    run {
        // A null videoAnswerRate becomes 0. Go-back pops the back stack, with no other cleanup.
        GuestCheckoutQuestionScreen(
            popBackNavigation = PopBackStackAction(navController),
            navigateToInputScreen = NavigateToInputScreenAction(navController),
            videoAnswerRate = videoAnswerRate ?: 0,
            firstName = firstName,
            lastName = lastName,
            img = avatarUrl,
            byLine = byLine,
            isVerified = isVerified,
            rating = rating,
            onVideoAnswerClicked = SetVideoAnswerSelectedAction(guestCheckoutViewModel)
        )
    }

}
