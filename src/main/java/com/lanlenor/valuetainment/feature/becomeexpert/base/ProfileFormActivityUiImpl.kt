/*
 * Implements the profile form interface by forwarding each call to one of four helpers, all built
 * for the same activity when this object is created: view wiring, observers, user and expert data,
 * and permissions. No override adds logic of its own, and each one returns its helper's result
 * unchanged. The save handler in the view helper calls back through this object for
 * setupUserRequest and setupExpertRequest, so those requests come from the user helper.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

class ProfileFormActivityUiImpl(
    val activity: ProfileFormActivity
) : ProfileFormActivityUI() {

    /**
     * The helpers are created eagerly with this object, and each keeps its own reference to the
     * activity.
     */
    private val profileFormActivitySetupView = ProfileFormActivitySetupView(activity)
    private val profileFormActivitySetupObserver = ProfileFormActivitySetupObserver(activity)
    private val profileFormActivitySetupUser = ProfileFormActivitySetupUser(activity)
    private val permission = ProfileFormActivityPermission(activity)

    override fun setupView() {
        profileFormActivitySetupView.setupView()
    }

    override fun setupObserver() {
        profileFormActivitySetupObserver.setupObserver()
    }

    override fun setupUserRequest(): UserEntity = profileFormActivitySetupUser.setupUserRequest()

    override fun setupExpertRequest(
        categories: List<Int>,
        faq: List<ExpertFaq>
    ): SendExpertEntity =
        profileFormActivitySetupUser.setupExpertRequest(categories, faq)

    override fun loadUserInformation() {
        profileFormActivitySetupUser.loadUserInformation()
    }

    override fun checkForPermissionCamera(): Boolean {
        return permission.checkForPermissionCamera()
    }

    override fun checkGalleryPermission(): Boolean {
        return permission.checkGalleryPermission()
    }

    override fun requestGalleryPermission() {
        permission.requestGalleryPermission()
    }

    override fun requestCameraPermission() {
        permission.requestCameraPermission()
    }

    /**
     * The request code and grant results are passed through unchanged, so matching them to a
     * permission is left entirely to the permission helper.
     */
    override fun permissionHandle(requestCode: Int, grantResults: IntArray) {
        permission.permissionHandle(requestCode, grantResults)
    }
}
