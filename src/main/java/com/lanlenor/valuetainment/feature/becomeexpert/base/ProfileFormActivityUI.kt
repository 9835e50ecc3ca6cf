/*
 * Declares everything the profile form screen hands off: building its view and observers, turning
 * the form into user and expert request objects, loading existing user data, and checking,
 * requesting and handling camera and gallery permissions.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity

abstract class ProfileFormActivityUI {
    abstract fun setupView()

    abstract fun setupObserver()

    abstract fun setupUserRequest(): UserEntity

    abstract fun setupExpertRequest(categories: List<Int>, faq: List<ExpertFaq>): SendExpertEntity

    abstract fun loadUserInformation()

    abstract fun checkForPermissionCamera(): Boolean

    abstract fun checkGalleryPermission(): Boolean

    abstract fun requestGalleryPermission()

    abstract fun requestCameraPermission()

    abstract fun permissionHandle(requestCode: Int, grantResults: IntArray)
}
