/*
 * Shows a short toast with the given message when the token error or the wait-list error is
 * non-null; when both are null, nothing is shown.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast

internal class ShowCircleErrorToast(
    private val tokenError: String?,
    private val waitListError: String?,
    private val context: Context,
    private val errorMessage: String,
) {
    suspend operator fun invoke() {
        if (tokenError != null || waitListError != null) {
            Toast.makeText(
                context,
                errorMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
