/*
 * Starts a video call from a join result once the needed permissions are granted, asking for any
 * missing ones first. A null result shows a generic error dialog instead.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Individual function for handling video call joining:
 * checks permissions and either opens the call or requests them.
 */
class JoinVideoCallHandler(
    private val scope: CoroutineScope,
    private val fragment: CallDetailFragment
) : (JoinVideCallEntity?) -> Unit {

    override fun invoke(videCall: JoinVideCallEntity?) {
        try {
            if (videCall != null) {
                val missingPermissions = fragment.needPermissions()
                // An empty list from needPermissions leads straight to the call.
                if (missingPermissions.isEmpty()) {
                    fragment.goToVideoCall(videCall)
                } else {
                    // The entity is kept on the fragment while the permission request is pending,
                    // because the launcher receives only the permission names.
                    fragment.joinVideoCall = videCall
                    fragment.requestMultiplePermissionLauncher.launch(missingPermissions.toTypedArray())
                }
            } else {
                fragment.messageDialogError(
                    fragment.binding.root,
                    fragment.requireActivity().getString(R.string.error_message)
                )
            }
        } catch (exception: Exception) {
            // Any exception is logged under the fragment's tag and not rethrown, so a failure here
            // leaves the screen unchanged.
            Timber.tag(fragment.TAG).e(exception)
        }
    }
}
