/*
 * Supplies the body of the upload bottom sheet, wiring its gallery, camera, files and dismiss taps
 * to the fragment's pickers and launchers. Each picker tap first checks the matching permission
 * through GeneralPermissionRequest on the fragment's activity. Only when that check passes is the
 * launcher started and the sheet hidden. A failed check leaves the sheet open and launches
 * nothing.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.core.permission.GeneralPermissionRequest
import com.lanlenor.valuetainment.feature.circles.dialogs.CirclesUploadFormSheet

internal class UploadFormSheetContent(
    private val fragment: CirclesHomeFragment,
    private val getFromFilePicker: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val showUploadSheet: MutableState<Boolean>,
    private val getFromVideoRecorder: ManagedActivityResultLauncher<Uri, Boolean>
) : @Composable() (ColumnScope) -> Unit {
    @Composable
    override fun invoke(modalScope: ColumnScope) {
        CirclesUploadFormSheet(
            galleryTapped = {
                fragment.let {
                    if (GeneralPermissionRequest(it.requireActivity()).checkGalleryPermission()) {
                        getFromFilePicker.launch(fragment.openMediaPicker())
                        showUploadSheet.value = false
                    }
                }
            },
            cameraTapped = {
                fragment.let {
                    if (GeneralPermissionRequest(it.requireActivity()).checkCameraPermission()) {
                        // The recorder launcher takes a Uri and returns a Boolean result, and it
                        // is given the fragment's tempUri as its target.
                        getFromVideoRecorder.launch(fragment.tempUri)
                        showUploadSheet.value = false
                    }
                }
            },
            filesTapped = {
                fragment.let {
                    // Files uses the same gallery permission check as the gallery tap but launches
                    // the fragment's file-picker intent instead of the media picker.
                    if (GeneralPermissionRequest(it.requireActivity()).checkGalleryPermission()) {
                        getFromFilePicker.launch(fragment.openFilePicker())
                        showUploadSheet.value = false
                    }
                }
            },
            hideSheet = {
                showUploadSheet.value = false
            })
    }
}
