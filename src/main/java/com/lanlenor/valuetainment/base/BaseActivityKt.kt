/*
 * Activity extensions that send the user to the next screen and help with layout and video
 * playback. Dashboard routing reads the shared prefs and the given UserEntity, picks exactly one
 * Intent, puts it on the activity, and closes the current task's activities before starting it.
 */
package com.lanlenor.valuetainment.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import com.lanlenor.valuetainment.ui.stripe.LinkStripeAccountActivity
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorAuthenticationActivity
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorFormType

import timber.log.Timber

fun Activity.goToDashboard(userEntity: UserEntity, fromSwitchedAccount: Boolean = false) {
    val role = userEntity.role
    val userStatus = userEntity.userStatus
    // It defaults to false, so a registered individual who never skipped the profile is sent to
    // the profile form.
    val profileSkipped = prefs.getValueBoolean("ProfileSkipped", false)

    Timber.tag("GoToDashboardDebug").d("UserEntity Role $role")
    Timber.tag("GoToDashboardDebug").d("UserStatus $userStatus")

    // Any role other than the individual type takes the expert branch, including unknown roles.
    val intent = if(role == UserType.INDIVIDUAL.type) {
        if (userStatus == UserStatus.REGISTERED.type) {
            if (profileSkipped) {
                val intentDashboard = Intent(this, DashboardActivity::class.java)
                intentDashboard.putExtra("fromSwitchedAccount", fromSwitchedAccount)
                intentDashboard
            } else ProfileFormActivity.newInstance(this, userEntity, ProfileFormType.CREATE_USER_PROFILE)

        } else {
            val intentDashboard = Intent(this, DashboardActivity::class.java)
            intentDashboard.putExtra("fromSwitchedAccount", fromSwitchedAccount)
            intentDashboard
        }
    } else {
        // A null expert counts as unable to receive transfers.
        val canRetrieveStripeTransfer = userEntity.expert?.canReceiveStripeTransfers == true
        Timber.tag("GoToDashboardDebug").d("expertCanRetrieveStripeTransfer $canRetrieveStripeTransfer")

        // Transfer capability is checked before status, so an expert who can receive transfers
        // reaches the expert dashboard whatever their status.
        if (canRetrieveStripeTransfer) {
            val intentDashboard = Intent(this, ExpertDashboardActivity::class.java)
            intentDashboard.putExtra("fromSwitchedAccount", fromSwitchedAccount)
            intentDashboard
        } else if (userStatus == UserStatus.REGISTERED.type) {
            ProfileFormActivity.newInstance(this, userEntity, ProfileFormType.BECOME_AN_EXPERT)
        } else if (userStatus == UserStatus.PROFILE_SET.type) {
            LinkStripeAccountActivity.newInstance(this, getString(R.string.expert))
        } else {
            LinkStripeAccountActivity.newInstance(this, getString(R.string.expert))
        }
    }

    // The chosen intent replaces the activity's own, and the flags are set on it before launch.
    setIntent(intent)
    this.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    // finishAffinity closes this activity and the ones below it in its task before the destination
    // starts.
    finishAffinity()
    startActivity(this.intent)
}

fun Activity.goToTwoFactorAuthentication(phoneNumber: String, countryCode: String, isTwoFactorEnabled: Boolean, formType: TwoFactorFormType) {
    // An empty number starts nothing.
    if (phoneNumber.isNotEmpty()) {
        // Needs at least four characters, or substring throws; for example, 5551234567 gives 4567.
        val phoneNumberDigits = phoneNumber.substring(phoneNumber.length - 4, phoneNumber.length)

        val intent = Intent(this, TwoFactorAuthenticationActivity::class.java)
        intent.putExtra("phone.number.digits", phoneNumberDigits)
        intent.putExtra("phone.number.digits.full", phoneNumber)
        intent.putExtra("phone.number.digits.code", countryCode)
        intent.putExtra("two.factor.auth", isTwoFactorEnabled)
        // A disabled state routes to enabling, and an enabled one routes to the settings.
        val destinationRoute = if (!isTwoFactorEnabled) { "ENABLE_TWO_FACTOR_AUTH" } else {  "SETTING_TWO_FACTOR_AUTH" }
        intent.putExtra("destination.name", destinationRoute)
        intent.putExtra("TwoFactorFormType", formType.name)
        startActivity(intent)
    }
}

/**
 * Adds the layout to root, stretched to fill it, and returns root rather than the new view.
 */
fun Activity.getRootView(root: ViewGroup, resourceId: Int): View {
    val inflater = LayoutInflater.from(this)
    // Inflating against root without attaching gives the view layout params of root's type, so
    // they exist to edit below.
    val view = inflater.inflate(resourceId, root, false)

    root.addView(view)

    view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    root.requestLayout()

    return root
}

fun Activity.playVideo(url: String) {

    val uri = Uri.parse(url)
    // Listed as an extra initial chooser entry and started directly if launching the chooser
    // throws.
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "video/mp4")
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        data = uri
    }

    val intentSingleChooser = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "video/mp4")
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }

    val chooserIntent = Intent.createChooser(intentSingleChooser, getString(R.string.choose_application_to_open_video))
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intent))

    // Any exception from the chooser falls back to the direct intent, and a failure there is not
    // caught.
    try {
        startActivity(chooserIntent)
    } catch (ex: Exception) {
        startActivity(intent)
    }
}
