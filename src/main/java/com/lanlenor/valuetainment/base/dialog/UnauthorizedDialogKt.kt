/*
 * Shows the unauthorized dialog from any BaseActivity when another device has logged in. Returns
 * null when nothing is shown.
 */
@file:JvmName("UnauthorizedDialogKt")

package com.lanlenor.valuetainment.base.dialog

import androidx.fragment.app.FragmentTransaction
import com.lanlenor.valuetainment.base.BaseActivity

fun BaseActivity.showUnauthorizedDialog(
    isAnotherDeviceLogged: Boolean,
    onLogin: () -> Unit,
    onGuest: () -> Unit
): UnauthorizedDialog? {
    if (!isAnotherDeviceLogged)
        return null
    val dialog = UnauthorizedDialog()
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    fragmentTransaction.add(dialog, "unauthorized dialog")
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    fragmentTransaction.commitAllowingStateLoss()
    // The commit only schedules the add, so these fields are set before the dialog's onCreate
    // checks them.
    dialog.onLoginCallback = {
        dialog.dismiss()
        onLogin.invoke()
    }
    dialog.onGuestCallback = {
        dialog.dismiss()
        onGuest.invoke()
    }

    return dialog
}
