/*
 * Requests camera, microphone and, from Android 12 on, Bluetooth-connect permissions for the video
 * call, and shows a long toast on denial. requestPermissionForCameraAndMicrophone sends the
 * request through the activity with a fixed request code. onRequestPermissionsResult acts only on
 * results that carry that same code, so both must keep using the one constant.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity

import timber.log.Timber

class VideoCallPermissionHandler(val activity: VideoCallActivity) : VideoCallActivityUI() {

    /**
     * Links a result back to this handler's request; results with any other code are ignored.
     */
    private val CAMERA_MIC_PERMISSION_REQUEST_CODE = 1

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == CAMERA_MIC_PERMISSION_REQUEST_CODE) {
            Timber.tag("TAG").d("%s%s", "onRequestPermissionsResult: " + grantResults.joinToString() + ", ", permissions.joinToString())
            // Starts true and is ANDed with each result, so one denial makes it false. For
            // example, [GRANTED, DENIED] gives false. An empty grantResults, as when the request
            // is interrupted, leaves it true, so no toast is shown.
            var isGranted = true
            for (grantResult in grantResults) {
                isGranted = isGranted and (grantResult == PackageManager.PERMISSION_GRANTED)
            }
            if (!isGranted) {
                Toast.makeText(
                    activity,
                    R.string.permissions_needed,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun requestPermissionForCameraAndMicrophone() {
        // If the system says a rationale is due for any of the three permissions, this call only
        // shows the toast and makes no request.
        if (
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) ||
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO) ||
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_CONNECT)
        ) {
            Toast.makeText(
                activity,
                R.string.permissions_needed,
                Toast.LENGTH_LONG
            )
                .show()
        } else {
            // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions ask
            // for camera and microphone alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ),
                    CAMERA_MIC_PERMISSION_REQUEST_CODE
                )
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    ),
                    CAMERA_MIC_PERMISSION_REQUEST_CODE
                )
            }
        }

    }

    /**
     * Returns true only when both camera and microphone are granted; Bluetooth is not checked.
     */
    private fun checkPermissionForCameraAndMicrophone(): Boolean {
        val resultCamera: Int =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        val resultMic: Int =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)

        return resultCamera == PackageManager.PERMISSION_GRANTED &&
                resultMic == PackageManager.PERMISSION_GRANTED
    }
}
