/*
 * Activity extensions that add and remove InternetStatusDialog through a shared tag, plus two
 * Google Play services checks. showInternetStatusDialog commits an add transaction, tagged
 * "app.internet.dialog" unless another tag is given. hideInternetStatusDialog dismisses every
 * DialogFragment carrying that exact tag. Both cast the receiver to AppCompatActivity. For any
 * other activity the ClassCastException is caught and logged, and nothing is shown or hidden.
 */
@file:JvmName("InternetStatusDialogKt")

package com.lanlenor.valuetainment.base

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber

/**
 * A new instance is returned even if the commit failed. Each call adds another dialog, since
 * nothing checks for one already present.
 */
fun Activity.showInternetStatusDialog(style: InternetStatusDialog.Style? = null, tag: String? = null): InternetStatusDialog {
    val requestDialog = InternetStatusDialog()
    if (null != style) requestDialog.theme = style
    try {
        val ft = (this as AppCompatActivity).supportFragmentManager.beginTransaction()
        ft.add(requestDialog, tag ?: "app.internet.dialog")
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // This also allows a commit after the activity has saved its state, where a plain commit
        // would throw.
        ft.commitAllowingStateLoss()
    } catch (e: Exception) {
        Timber.tag("javaClass").e(e.message.toString())
    }
    return requestDialog
}




fun Activity.hideInternetStatusDialog(){
    try {

        // Pending transactions are run first, so a dialog added by a just-committed transaction is
        // already in the fragments list.
        runOnUiThread{
                (this as AppCompatActivity).supportFragmentManager.executePendingTransactions()
                (this as AppCompatActivity).supportFragmentManager.fragments.forEach { dialog ->
                    if (dialog is DialogFragment) {
                        // Only the default tag matches, so a dialog added with a custom tag is
                        // never hidden here.
                        if (dialog.tag == "app.internet.dialog")
                        dialog.dismissAllowingStateLoss()
                    }
                }

            }
    }catch (e: Exception){
        Timber.tag("javaClass").e(e.toString())
    }
}

/**
 * Returns true only on SUCCESS. A user-resolvable error shows the Play services error dialog with
 * request code 2404 before returning false.
 */
fun Activity.playServicesDialog(): Boolean {
    val apiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
    val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
    if (resultCode != ConnectionResult.SUCCESS) {
        if (apiAvailability.isUserResolvableError(resultCode)) {
            apiAvailability.getErrorDialog(
                this,
                resultCode,
                2404
            )!!.show()
        }
        return false
    }
    return true
}
/**
 * Gives the same availability check as playServicesDialog, with no UI.
 */
fun Context.isGooglePlayServicesAvailable(): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
    return status == ConnectionResult.SUCCESS
}
