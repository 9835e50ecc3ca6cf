// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The real SDK does not
// start without the build id that its Gradle plugin writes, and it fetches its settings from Google's
// servers, so it cannot run here. This one writes the app's breadcrumbs and non-fatal errors to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    /** A breadcrumb for the next report. */
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** A non-fatal error. */
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Non-fatal exception", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
