/*
 * Receives the result of a runtime permission request and, if the granted count matches the
 * requested count, opens the video call screen for the call the fragment stored as ongoing,
 * passing the join data held here. If no call was ever stored, an error dialog is shown instead.
 * If the counts differ, a long toast asks for the needed permissions.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import android.widget.Toast
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity

internal class GoToVideoCallPermissionsCallback(
    private val needPermission: List<String>,
    private val fragment: HomeExpertFragment,
    private val videCallData: JoinVideCallEntity
) : (Set<String>, Set<String>, Set<String>) -> Unit {
    override fun invoke(permissionsGranted: Set<String>, deniedPermissions: Set<String>, foreverDenied: Set<String>) {
        // Only the counts are compared: granted must hold as many entries as were requested, so
        // the denied and forever-denied sets are never read.
        if (permissionsGranted.size == needPermission.size) {
            //permission granted
            // An uninitialized ongoing call is treated as no ongoing call
            val ongoingCall = try {
                fragment.ongoingVideoCall
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            ongoingCall?.let {
                //navigate to video call
                fragment.startActivity(
                    VideoCallActivity.newInstance(
                        fragment.requireActivity(),
                        videCallData,
                        it
                    )
                )
            } ?: run {
                with(fragment) {
                    binding.root messageDialogError "Sorry Ongoing call not found"
                }
            }


        } else {
            //permission denied
            Toast.makeText(fragment.requireContext(), R.string.permissions_needed, Toast.LENGTH_LONG).show()
        }
    }
}
