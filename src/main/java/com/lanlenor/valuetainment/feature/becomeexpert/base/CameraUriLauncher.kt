/*
 * Wraps the activity's getFromCamera launcher as a (Uri) -> Unit callback, so passing it a Uri
 * launches getFromCamera with that Uri.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.net.Uri
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

internal class CameraUriLauncher(private val activity: ProfileFormActivity) :
    (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        activity.getFromCamera.launch(uri)
    }
}
