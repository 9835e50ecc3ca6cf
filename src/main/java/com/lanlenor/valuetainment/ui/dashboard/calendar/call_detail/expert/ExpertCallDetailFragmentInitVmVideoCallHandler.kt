/*
 * Starts a video call once join data arrives. If every needed permission is already granted, it
 * goes straight to the call. Otherwise it stores the data on the fragment and launches the
 * multi-permission request. Null data shows a generic error dialog.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ExpertCallDetailFragmentInitVmVideoCallHandler(
    private val scope: CoroutineScope,
    private val fragment: ExpertCallDetailFragment
) : (JoinVideCallEntity?) -> Unit {
    override fun invoke(joinVideoCallEntity: JoinVideCallEntity?) {
        try {
            if (joinVideoCallEntity != null) {
                val permissions = fragment.needPermissions()
                if (permissions.isEmpty()) fragment.goToVideoCall(joinVideoCallEntity)
                else {
                    // Kept on the fragment because the permission launcher reports its result
                    // later, after this method has returned.
                    fragment.joinVideoCall = joinVideoCallEntity
                    fragment.requestMultiplePermissionLauncher.launch(permissions.toTypedArray())
                }
            } else {
                fragment.messageDialogError(fragment.binding.root, fragment.requireActivity().getString(R.string.error_message))
            }
        } catch (e: Exception) {
            // Any exception thrown here is only logged under the fragment's tag and is not shown
            // to the user.
            Timber.tag(fragment.TAG).e(e.message)
        }
    }
}
