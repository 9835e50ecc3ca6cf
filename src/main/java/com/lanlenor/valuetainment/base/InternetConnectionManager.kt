/*
 * Shows or hides the internet status dialog on the most recently started activity, depending on
 * whether CheckNetwork reports a network. lifecycleCallbacks records that activity on start and
 * runs the check at once. It clears the activity on destroy. wifiStateReceiver repeats the same
 * check against the recorded activity whenever it receives a broadcast. Neither object registers
 * itself, so each acts only once it is registered with a context or application.
 */
package com.lanlenor.valuetainment.base

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import timber.log.Timber

class InternetConnectionManager(val context: Context) {
    private var foregroundActivity: Activity? = null
    private var checkNetwork: CheckNetwork = CheckNetwork(context)
    /**
     * A null activity is ignored. Any exception from showing or hiding the dialog is logged and
     * not rethrown.
     */
    fun showInternetConnectionEmptyState(activity: Activity?) {
        try {
            activity?.let {
                if (!checkNetwork.isNetworkAvailable) {
                    activity.showInternetStatusDialog()
                } else {
                    activity.hideInternetStatusDialog()
                }
            }
        } catch (ex: Exception) {
            Timber.tag("javaClass").e(ex)
        }
    }
    var wifiStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showInternetConnectionEmptyState(foregroundActivity)
        }
    }
    var lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity) {
            // The identity check keeps the reference when an older activity is destroyed after a
            // newer one has started.
            if (foregroundActivity === activity) foregroundActivity = null
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {
            foregroundActivity = activity
            showInternetConnectionEmptyState(activity)
        }
        override fun onActivityStopped(activity: Activity) {}
    }

}
