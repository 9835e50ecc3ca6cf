/*
 * Manually refreshes pinned messages by logging the circle id to standard output, showing a short
 * toast, and then asking the view model to reload all pinned messages. The circle data is used
 * only in the log line.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

class RefreshPinnedMessages(
    private val circleData: CircleDetailsArgumentsData,
    private val context: Context,
    private val circlesViewModel: CirclesViewModel,
) : () -> Unit {
    override fun invoke() {
        println("Manually refreshing pinned messages with circleId=${circleData.circleId}")
        Toast.makeText(context, "Refreshing pinned messages...", Toast.LENGTH_SHORT).show()
        circlesViewModel.loadAllPinnedMessages(true)
    }
}
