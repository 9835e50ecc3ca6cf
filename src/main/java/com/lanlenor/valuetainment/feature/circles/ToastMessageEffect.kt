/*
 * Shows a pending toast message and then clears it in the view model, so a later run does not show
 * it again.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State

internal class ToastMessageEffect(
    private val toastMessageState: State<String?>,
    private val context: Context,
    private val circlesViewModel: CirclesViewModel
) {
    fun run() {
        // A null value means no message is pending, and nothing happens.
        toastMessageState.value?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            circlesViewModel.clearToastMessage()
        }
    }
}
