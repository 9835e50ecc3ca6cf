/*
 * Fills a bottom sheet column with the waitlist sheet for one circle. The sheet shows the circle's
 * image and title with isDetails set to true.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.CircleWaitlistSheet

import kotlin.jvm.internal.Ref

    /**
     * Holds the data, fragment, nav controller, arguments string and shared flag holder. A new
     * CircleWaitlistDismissAction is built on each composition with this same Ref, so dismissing
     * clears the flag the caller reads to show the sheet.
     */
    internal class CircleWaitlistSheetContent(private val circleData: CircleDetailsArgumentsData, private val fragment: CirclesHomeFragment, private val circleArguments: String, private val navController: NavHostController, private val showPaySubsConfirmationSheet: Ref.ObjectRef<MutableState<Boolean>>) {
        @Composable
        operator fun ColumnScope.invoke() {
            CircleWaitlistSheet(
                imageUrl = circleData.imgUrl,
                onDismissClick = CircleWaitlistDismissAction(fragment, circleArguments, navController, showPaySubsConfirmationSheet),
                isDetails = true,
                title = circleData.circleTitle,
            )
        }
    }
