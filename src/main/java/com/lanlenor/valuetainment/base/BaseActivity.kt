package com.lanlenor.valuetainment.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.dialog.showAdvertisementDialog
import com.lanlenor.valuetainment.base.dialog.showUnauthorizedDialog
import com.lanlenor.valuetainment.base.extensions.messageDialogError as showErrorSnackbar
import com.lanlenor.valuetainment.base.extensions.messageDialogSuccess as showSuccessSnackbar
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.core.AdvertisementHandler
import com.lanlenor.valuetainment.core.UnauthorizedHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.core.google.launchGooglePlayReviewFlow
import com.lanlenor.valuetainment.data.advertisement.model.AdvertisementModel
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.leavereview.LeaveReviewBottomSheet
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Base of the app's activities. It keeps the stored user, and while the activity is started it
 * shows the session-expired dialog on a 401, the offline dialog when the network goes away, and
 * the advertisements the user has not seen yet.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The stored user as read in onCreate; null for a guest. Its JVM accessors are renamed so
     * they leave the name getUserInfo to the function that reads the store again.
     */
    @get:JvmName("userInfo")
    @set:JvmName("userInfo")
    var userInfo: UserEntity? = null

    private val unauthorizedHandler: UnauthorizedHandler by inject()
    private val advertisementHandler: AdvertisementHandler by inject()
    private val minnectPreferences: MinnectPreferences by inject()

    /**
     * Advertisements are fetched once per activity, on its first start.
     */
    private var advertisementsRequested = false

    private var storagePermissionResult: ((Boolean) -> Unit)? = null

    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            storagePermissionResult?.invoke(granted)
            storagePermissionResult = null
        }

    /**
     * Asks for permission to save media into shared storage. From Android 10 the app writes its
     * own files there without a permission, so the answer is granted at once.
     */
    fun requestExternalStoragePermission(onResult: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            onResult(true)
            return
        }
        storagePermissionResult = onResult
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread { hideInternetStatusDialog() }
        }

        override fun onLost(network: Network) {
            runOnUiThread {
                // Another network may still be up, e.g. mobile data after Wi-Fi is lost.
                if (!isOnline() && supportFragmentManager.findFragmentByTag(INTERNET_DIALOG_TAG) == null) {
                    showInternetStatusDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userInfo = getUserInfo()
        advertisementsRequested = savedInstanceState != null

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    unauthorizedHandler.isUnauthorizedFlow.collect { isUnauthorized ->
                        if (isUnauthorized) onUnauthorized()
                    }
                }
                // Subscribed before the fetch below, because the flow keeps no value for late
                // collectors.
                launch(start = CoroutineStart.UNDISPATCHED) {
                    advertisementHandler.advertisement.collect { ads -> showUnseenAdvertisements(ads) }
                }
                if (!advertisementsRequested) {
                    advertisementsRequested = true
                    advertisementHandler.getAdvertisement()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        runCatching { connectivityManager.registerDefaultNetworkCallback(networkCallback) }
            .onFailure { Timber.tag("BaseActivity").e(it) }
        if (!isOnline() && supportFragmentManager.findFragmentByTag(INTERNET_DIALOG_TAG) == null) {
            showInternetStatusDialog()
        }
    }

    override fun onStop() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
        super.onStop()
    }

    /**
     * Reads the stored user again, so it reflects changes made after onCreate.
     */
    fun getUserInfo(): UserEntity? =
        ApplicationClass.prefs?.getValueString("UserInfo")?.let { userInfo ->
            GsonBuilder().create().fromJson(userInfo, UserEntity::class.java)
        }

    /**
     * "expert" when the stored user is an expert, else "individual" (also for a guest).
     */
    fun getUserType(): String =
        if (getUserInfo()?.role == UserType.EXPERT.type) "expert" else "individual"

    fun messageDialogError(parentView: View, error: String) = showErrorSnackbar(parentView, error)

    fun messageDialogSuccess(parentView: View, message: String) = showSuccessSnackbar(parentView, message)

    /**
     * The same snackbars, shown on this view: `binding.root messageDialogError text`.
     */
    @JvmName("messageDialogErrorOnView")
    infix fun View.messageDialogError(error: String) = messageDialogError(this, error)

    @JvmName("messageDialogSuccessOnView")
    infix fun View.messageDialogSuccess(message: String) = messageDialogSuccess(this, message)

    /**
     * Asks for a review of the finished call; a five-star rating goes on to the Play review.
     */
    fun showLeaveReviewBottomSheet(scheduledCall: ScheduledCallsEntity) {
        if (supportFragmentManager.findFragmentByTag(LeaveReviewBottomSheet.TAG) != null) return
        LeaveReviewBottomSheet.getVideoReview(scheduledCall) { rating ->
            if (rating == 5.0f) launchGooglePlayReviewFlow(this)
        }.show(supportFragmentManager, LeaveReviewBottomSheet.TAG)
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetwork != null ||
            connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * A signed-in user whose token is refused was signed out elsewhere: the stored session is
     * dropped and the user picks between signing in again and going on as a guest. A guest only
     * has the state cleared.
     */
    private fun onUnauthorized() {
        if (AppState.isGuest) {
            unauthorizedHandler.clearUnauthorized()
            return
        }
        if (supportFragmentManager.findFragmentByTag(UNAUTHORIZED_DIALOG_TAG) != null) return
        showUnauthorizedDialog(
            isAnotherDeviceLogged = true,
            onLogin = { restartSession(LoginActivity.newInstance(this)) },
            onGuest = { restartSession(Intent(this, DashboardActivity::class.java)) }
        )
    }

    private fun restartSession(next: Intent) {
        unauthorizedHandler.clearUnauthorized()
        ApplicationClass.prefs?.clearSharedPreference()
        ApplicationClass.instance.restartKoinModules()
        startActivity(next.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    private fun showUnseenAdvertisements(ads: List<AdvertisementModel>) {
        val seenIds = minnectPreferences.getAdIds()
        val unSeenAds = ads.filter { it.id != null && it.id !in seenIds }
        if (unSeenAds.isEmpty()) return
        if (supportFragmentManager.findFragmentByTag(ADVERTISEMENT_DIALOG_TAG) != null) return
        showAdvertisementDialog(unSeenAds)
    }

    private companion object {
        // Tags the dialog helpers add their dialogs under.
        const val INTERNET_DIALOG_TAG = "app.internet.dialog"
        const val UNAUTHORIZED_DIALOG_TAG = "unauthorized dialog"
        const val ADVERTISEMENT_DIALOG_TAG = "advertisement dialog"
    }
}
