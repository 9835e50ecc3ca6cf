// Stand-in for an outside runtime-permission helper that Maven Central does not serve. It asks
// Android's permission API: permissions already held are reported granted at once; the rest are
// requested through the activity's ActivityResultRegistry, and the answer is reported as granted,
// denied (may be asked again) and permanently denied (denied without a rationale to show).
package com.androidisland.ezpermission

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object EzPermission {

    private val requestCounter = AtomicInteger()

    fun with(context: Context): Request = Request(context)

    class Request internal constructor(private val context: Context) {

        private val permissions = LinkedHashSet<String>()

        fun permissions(permissions: Collection<String>): Request = apply {
            this.permissions.addAll(permissions)
        }

        /** Calls [callback] once, on the main thread, with the three sets of permission names. */
        fun request(
            callback: (granted: Set<String>, denied: Set<String>, permanentlyDenied: Set<String>) -> Unit
        ) {
            val granted = permissions.filterTo(LinkedHashSet()) {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
            val missing = permissions - granted
            if (missing.isEmpty()) {
                runOnMain { callback(granted, emptySet(), emptySet()) }
                return
            }
            val activity = context.findActivity()
            if (activity !is ComponentActivity || activity.isFinishing) {
                // Nothing can show the system dialog: the missing ones stay denied.
                runOnMain { callback(granted, missing, emptySet()) }
                return
            }
            runOnMain { launch(activity, granted, missing, callback) }
        }

        private fun launch(
            activity: ComponentActivity,
            alreadyGranted: Set<String>,
            missing: Set<String>,
            callback: (Set<String>, Set<String>, Set<String>) -> Unit
        ) {
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "ezpermission_request_${requestCounter.incrementAndGet()}",
                ActivityResultContracts.RequestMultiplePermissions()
            ) { results ->
                launcher?.unregister()
                val granted = LinkedHashSet(alreadyGranted)
                val denied = LinkedHashSet<String>()
                val permanentlyDenied = LinkedHashSet<String>()
                for (permission in missing) {
                    when {
                        results[permission] == true -> granted += permission
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> denied += permission
                        else -> permanentlyDenied += permission
                    }
                }
                callback(granted, denied, permanentlyDenied)
            }
            launcher.launch(missing.toTypedArray())
        }

        private fun runOnMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
        }
    }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.findActivity()
        else -> null
    }
}
