/*
 * Sends the picked video to the view model's blast upload and then returns navigation to the
 * announcements screen.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.net.Uri
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.BlastNavScreens

// BlastUpload: uploads the video announcement, then returns to the announcements screen.
class BlastUpload(
    private val fragment: AnnouncementsFragment,
    private val expertId: String?,
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.blastVideoUpload(
            expertId,
            true,
            Uri.parse(fragment.viewModel.path),
            fragment.viewModel.fileName,
            "video/mp4",
            fragment.viewModel.fileSize,
            fragment.viewModel.getListOfIds
        )
        // Runs right after the upload call returns; inclusive = false keeps Announcements on the
        // stack as the visible destination.
        navController.popBackStack<BlastNavScreens.Announcements>(inclusive = false)
    }
}
