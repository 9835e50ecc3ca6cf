/*
 * Checks runtime permissions for the camera, the gallery and the microphone against the wrapped
 * Activity. Each check is synchronous: true means the permissions are already granted, and false
 * means a system request dialog was just launched. The user's answer arrives later through the
 * Activity's permission result callback, identified by the request code. Which permissions are
 * needed depends on the device API level.
 */
package com.lanlenor.valuetainment.core.permission

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

class GeneralPermissionRequest constructor(
    private val context: Activity,
) {
    private val CAMERA_PERMISSION_REQUEST_CODE = 2
    private val GALLERY_PERMISSION_REQUEST_CODE = 1

    fun checkCameraPermission(): Boolean {
        // On API 33 (TIRAMISU) and above only CAMERA is needed, while older versions also need
        // both storage permissions alongside it.
        val required = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.CAMERA)
            else -> listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }
        // Only permissions not yet granted are requested; for example, on API 30 with camera
        // already granted the array holds just the two storage permissions.
        val missing = required.filter {
            ContextCompat.checkSelfPermission(context, it) != PermissionChecker.PERMISSION_GRANTED
        }
        return if (missing.isEmpty()) {
            true
        } else {
            ActivityCompat.requestPermissions(
                context,
                missing.toTypedArray(),
                CAMERA_PERMISSION_REQUEST_CODE
            )
            false
        }
    }

    fun checkGalleryPermission(): Boolean {
        // API 33 and above asks for READ_MEDIA_VIDEO, while older versions fall back to
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            return true
        } else {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(permission),
                GALLERY_PERMISSION_REQUEST_CODE
            )
        }
        return false
    }

    fun checkMicrophonePermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            return true
        } else {
            // This request goes out with the gallery request code, so the Activity's callback sees
            // the same code for microphone and gallery results.
            ActivityCompat.requestPermissions(
                context,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                GALLERY_PERMISSION_REQUEST_CODE
            )
        }
        return false
    }
}
