package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

class ProfileFormActivityPermission(val activity: ProfileFormActivity) {

    /**
     * This function is triggered when the user wants to access the device's camera.
     * If permission is not provided for such action, this function will request access to the camera.
     */
    fun requestCameraPermission() {
        // Once the user has denied the camera, the toast is shown instead of a new request, so the
        // system dialog is not shown again from here.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA
            )
        ) {
            Toast.makeText(activity, R.string.permissions_needed_profile, Toast.LENGTH_LONG)
                .show()
        } else {
            // This request code is what permissionHandle matches to start taking the image.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                activity.CAMERA_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * This function is triggered when the user wants to access the device's gallery(upload image).
     * REQUEST_KEY is requested using the permission necessary according to the Android version because the READ_EXTERNAL_STORAGE has been deprecated for Android T
     * from the READ_MEDIA_IMAGES permission.
     */
    fun requestGalleryPermission() {
        // API 33 and up use READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE. This must pick the
        // same permission as checkGalleryPermission.
        val requestKey =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

        ActivityCompat.requestPermissions(activity, arrayOf(requestKey), activity.GALLERY_PERMISSION_REQUEST_CODE)
    }


    /**
     * Checks whether the permission to access the camera has been granted. Returns true if this is this is the case or false otherwise.
     */
    fun checkForPermissionCamera(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks whether the permission to access the gallery has been granted. Returns true if this is this is the case or false otherwise.
     */
    fun checkGalleryPermission(): Boolean {
        // This must stay in step with requestGalleryPermission, or a granted request would still
        // read as denied here.
        val requestKey =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        return ContextCompat.checkSelfPermission(
            activity,
            requestKey
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Basic permission handling for the camera and for the gallery.
     * If there is, take the picture by calling the viewModel function. If it is not the process does not continue
     * and notify the user that the process cannot be performed due to the lack of permissions.
     *
     * @param requestCode the code relative to the necessary permission
     * @param grantResults each of the permissions results for each process
     *
     */
    fun permissionHandle(requestCode: Int, grantResults: IntArray) {
        if (requestCode == activity.CAMERA_PERMISSION_REQUEST_CODE) {
            // Only CAMERA is requested, so index 0 holds its result.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //call take image
                activity.viewModel.takeImage()
            } else {
                Toast.makeText(
                    activity,
                    R.string.permissions_needed_profile,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (requestCode == activity.GALLERY_PERMISSION_REQUEST_CODE) {
            // Every requested permission has to be granted before the gallery is opened
            var allPermissionEnabled = true
            // With an empty result array the loop never runs, and the gallery is opened.
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        activity,
                        R.string.permissions_needed_profile,
                        Toast.LENGTH_LONG
                    ).show()

                    allPermissionEnabled = false
                    // Stop at the first denial so the toast is shown only once.
                    break
                }
            }
            // The MIME filter limits the picker to images of any format.
            if (allPermissionEnabled) activity.getFromGallery.launch("image/*")
        }
    }
}
