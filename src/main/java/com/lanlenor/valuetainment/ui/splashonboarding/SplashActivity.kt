/*
 * Entry screen that holds the system splash and decides where the app goes next. A guest who has
 * seen onboarding goes straight to the dashboard, a launch with a link slug and a stored user is
 * routed by the user's role, and every other launch goes to setupView. Expert users are switched
 * through SplashViewModel, and its switchedAccount result comes back through observe into
 * deepLink. Separately, onStart and onNewIntent start or restart a Branch session whose callback
 * opens DeeplinkActivity with the resolved URL.
 */
package com.lanlenor.valuetainment.ui.splashonboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.Constants
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.ActivitySplashBinding
import com.lanlenor.valuetainment.deeplink.DeeplinkActivity
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import io.branch.referral.Branch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private val viewModel: SplashViewModel by viewModel()
    /**
     * Read once, when the activity object is built, from the JSON stored under UserInfo; it is
     * null when nothing is stored. It is not refreshed after an account switch, and setupView
     * reads the preference again instead of using this value.
     */
    private val user: UserEntity? =
        ApplicationClass.prefs?.getValueString("UserInfo")?.let { prefs ->
            val gson = GsonBuilder().create()
            gson.fromJson(
                prefs,
                UserEntity::class.java
            )
        }
    private lateinit var localPref: SharedPreferences
    /**
     * Last path segment of the launching URI, or null when the activity was opened without data.
     */
    private var slug: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val screen = installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Timber.tag("CurrentScreen").d(TAG)
        // The condition never turns false, so the system splash stays up until this activity hands
        // over to the next screen.
        screen.setKeepOnScreenCondition { true }

        if (intent.data != null) {
            Timber.tag("DeeplinkDebug").d("Intent Data ${intent.data}")
            // For a URI ending in /events/abc the slug is abc.
            slug = intent.data?.lastPathSegment
        }
        localPref = getSharedPreferences("local", Context.MODE_PRIVATE)
        Timber.tag("DeeplinkDebug").d("Splash Activity Slug -> $slug")
        Timber.tag("DeeplinkDebug").d("Splash Activity UserType -> ${user?.role}")
        // Guests who have seen onboarding never register the switch-account observer; they always go
        // to the dashboard, with the slug if one came in. A first launch goes through onboarding.
        if (AppState.isGuest && localPref.getBoolean(Constants.ONBOARD_SHOWN, false)) {
            slug?.let {
                openDashboardWithDeeplink()
            } ?: run {
                startActivity(DashboardActivity.newInstance(this))
                // Finished after onStart, as the stored user's route is, so back does not return here.
                Handler(Looper.getMainLooper()).post { finish() }
            }
        } else {
            // A slug alone is not enough: without a stored user there is no role to route by, so
            // the normal start path runs.
            if (slug != null && user != null) {
                deepLink(user)
            } else {
                setupView()
            }
            // Registered in both branches so the result of a switch started by deepLink is
            // delivered to this activity.
            observe()
        }
        Utils.Companion.getDefaultTimeFormat(this@SplashActivity)
    }

    private fun setupView() {
        val mainHandler = Handler(Looper.getMainLooper())
        // Posted, so the navigation runs only after onCreate has returned.
        mainHandler.post {
            // Read again from preferences rather than taken from the field, so a user saved by
            // SplashViewModel after a switch is seen.
            val user = ApplicationClass.prefs?.getValueString("UserInfo")
                ?.let { prefs ->
                    val gson = GsonBuilder().create()
                    gson.fromJson(
                        prefs,
                        UserEntity::class.java
                    )
                }
            if (user != null){
                val user = ApplicationClass.prefs?.getValueString("UserInfo")
                    ?.let { prefs ->
                        val gson = GsonBuilder().create()
                        gson.fromJson(
                            prefs,
                            UserEntity::class.java
                        )
                    }
                user?.let {
                    goToDashboard(it)
                }
            } else {
                // Without a stored user, a seen onboarding leads to login in a fresh task, with
                // earlier activities cleared.
                if (localPref.getBoolean("onboardShown", false)) {
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                } else {
                    // Clears the shared preferences and restarts the Koin modules before
                    // onboarding, so the first run starts from empty state.
                    ApplicationClass.prefs?.clearSharedPreference()
                    ApplicationClass.Companion.instance.restartKoinModules()
                    val intent = Intent(this, OnboardingActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
            }
        }
    }

    private fun deepLink(user: UserEntity) {
        // Roles are compared case-insensitively. An individual opens the dashboard with the slug,
        // an expert triggers an account switch whose result returns through observe, and any other
        // role shows an error and falls back to setupView.
        if (UserType.INDIVIDUAL.type.equals(user.role, true)) {
            // Start Activity with the deep link
            openDashboardWithDeeplink()
        } else if (UserType.EXPERT.type.equals(user.role, true)) {
            // Switch account
            viewModel.switchAccount(false)
        } else {
            Toast.makeText(this, "Sorry error occurred", Toast.LENGTH_SHORT).show()
            setupView()
        }
    }


    private fun observe() {
        Timber.tag("DeeplinkDebug").d("Observe SplashActivity is called")
        // On success the switched user goes back through deepLink, so its new role decides the
        // route. A null value is posted on any failure, and it shows a toast and falls back to
        // setupView.
        viewModel.switchedAccount.observe(this) {
            it?.let {
                deepLink(it)
            } ?: run {
                Toast.makeText(this, "Sorry error occurred while switching account", Toast.LENGTH_SHORT).show()
                setupView()
            }

        }
    }

    private fun openDashboardWithDeeplink() {
        val intent = Intent(this@SplashActivity, DashboardActivity::class.java)
        // DashboardActivity receives the slug under the extra key slug. SINGLE_TOP with CLEAR_TOP
        // reuses a dashboard already on the stack instead of stacking a new one.
        intent.putExtra("slug", slug)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        // Finished after onStart, as the stored user's route is, so back does not return here.
        Handler(Looper.getMainLooper()).post { finish() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and passes the current intent's data to Branch. Because onNewIntent
        // replaces intent, this sees the newest link.
        buildBranchIOSession().withData(this.intent.data).init()
    }

    private fun buildBranchIOSession(): Branch.InitSessionBuilder {
        // Branch init
        return Branch.sessionBuilder(this).withCallback { branchUniversalObject, _, error ->
            if (error == null && branchUniversalObject != null) {
                // Only a callback with no error and a resolved object opens DeeplinkActivity,
                // using the object's canonical URL as its data; errors are dropped.
                val intent = Intent(this, DeeplinkActivity::class.java)
                intent.data = Uri.parse(branchUniversalObject.canonicalUrl)
                this.startActivity(intent)
            }
        }
    }

    // Handling branch session when activity is already open
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaced so later reads of intent, including the Branch init in onStart, use the new
        // intent.
        this.intent = intent
        // init session since activity is already open
        if (intent.hasExtra("branch_force_new_session") &&
            intent.getBooleanExtra("branch_force_new_session", false)
        ) {
            // Branch is re-initialised only when the new intent carries branch_force_new_session
            // set to true.
            buildBranchIOSession().reInit()
        }
    }

    companion object {
        private const val TAG = "SplashActivity"
    }
}
