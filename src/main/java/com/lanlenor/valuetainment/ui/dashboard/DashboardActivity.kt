/*
 * Hosts a bottom-navigation shell that swaps feature screens into one content frame. Navigation
 * arrives three ways: menu taps handled in setupListener, intent extras read by handleIntent on
 * create and on each new intent, and public methods that other screens call. Most of these paths
 * end in setCurrentFragment, which decides between replacing the frame and popping the back stack.
 * The home fragment is cached in homeFragment and reused, circles is looked up by tag, and the
 * other tabs get a fresh instance on each visit. Guests are sent to login instead of the schedule,
 * chat and settings screens.
 */
package com.lanlenor.valuetainment.ui.dashboard

import android.Manifest
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.databinding.ActivityDashboardBinding
import com.lanlenor.valuetainment.databinding.NewVersionFeatureLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chatlist.individual.IndividualChatsFragment
import com.lanlenor.valuetainment.feature.circles.CirclesHomeFragment
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.individualhome.IndividualHomeFragment
import com.lanlenor.valuetainment.feature.leaderboard.LeaderboardFragment
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.ui.dashboard.calendar.new_design.NewCalendarFragment
import com.lanlenor.valuetainment.ui.dashboard.home.HomeGridFragment
import com.lanlenor.valuetainment.ui.dashboard.settings.SettingsFragment
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

open class DashboardActivity : BaseActivity(), OnFragmentInteraction {
    /**
     * Cached home screen: refreshHome reuses it, and setCurrentFragment compares against it to
     * decide whether to pop the back stack.
     */
    private var homeFragment: IndividualHomeFragment? = null
    lateinit var circlesFragment: CirclesHomeFragment
    lateinit var calendarFragment: NewCalendarFragment
    lateinit var settingsFragment: SettingsFragment
    private var leaderBoardFragment: LeaderboardFragment? = null
    /**
     * Resolved from the Koin scope when the activity object is constructed, before onCreate runs.
     */
    private val analyticsService: AnalyticsService = getKoinScope().get(AnalyticsService::class)

    private lateinit var binding: ActivityDashboardBinding
    lateinit var navigationBottomMenu: BottomNavigationView

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        }

    /**
     * Activity-private preferences assigned in onCreate and null before then, hence the safe calls
     * where it is used.
     */
    private var privatePref: SharedPreferences? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Timber.tag(
            "CurrentScreen"
        ).d("DashboardActivity")
        Timber.tag(
            "DeeplinkDebug"
        ).d("DashboardActivity onCreate")

        // At this point binding is not yet inflated, so handleIntent returns at its guard; the
        // second call after setContentView does the actual routing.
        intent?.let {
            handleIntent(it)
        }

        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        privatePref = getPreferences(Context.MODE_PRIVATE)

        navigationBottomMenu = binding.bottomNavigationMenu
        // A null tint list keeps the menu icons' own colours instead of tinting them by selection
        // state.
        navigationBottomMenu.itemIconTintList = null
        setupListener()
        handleIntent(intent)

        // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU), so older devices
        // skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            notificationPermission()

    }

    private fun notificationPermission() {
        // Granted only logs; if the user has already refused once, a Snackbar offers a shortcut to
        // the app's system settings page; otherwise the system prompt is shown through the
        // launcher.
        when {
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED) -> {
                Log.e("NotificationDebug", "onCreate: PERMISSION GRANTED", )
            }

            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                Snackbar.make(
                    binding.root,
                    "Notification blocked",
                    Snackbar.LENGTH_LONG
                ).setAction("Settings") {
                    // Responds to click on the action
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // A "package" URI with this app's package name makes the settings screen open
                    // this app's details page.
                    val uri = Uri.fromParts(
                        "package",
                        packageName, null
                    )
                    intent.data = uri
                    startActivity(intent)
                }.show()
            }

            else -> {
                // Directly ask for the permission
                requestPermissionLauncher.launch(POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the close button is the only way out, and it writes 2
     * under "news_shown" in the activity preferences.
     */
    private fun showNewVersionFeaturesDialog() {
        val binding =
            NewVersionFeatureLayoutBinding.inflate(LayoutInflater.from(this))
        MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create().apply {
                binding.closeBtn.setOnClickListener {
                    privatePref?.edit()?.putInt("news_shown", 2)?.apply()
                    dismiss()
                }
                show()
            }
    }

    private fun setupListener() {
        // Returning true marks the tapped item as selected; the guest branches return false, so
        // the highlight stays on the previous item while LoginActivity opens. Any id not listed
        // throws IllegalStateException.
        navigationBottomMenu.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.ic_home -> {
                    refreshHome()
                    analyticsService.sendEvent(AnalyticsService.Events.UserHomeButtonClicked)
                }

                R.id.ic_leaderboard -> {
                    // A tap always builds a fresh leaderboard with default arguments, unlike the
                    // intent path, which passes a league.
                    leaderBoardFragment = LeaderboardFragment.newInstance()
                    setCurrentFragment(leaderBoardFragment!!)
                }
                R.id.ic_schedule -> if (!AppState.isGuest) {
                    calendarFragment = NewCalendarFragment()
                    setCurrentFragment(calendarFragment)
                    analyticsService.sendEvent(AnalyticsService.Events.UserCallsTabClicked)
                } else {
                    startActivity(LoginActivity.newInstance(this))
                    return@setOnItemSelectedListener false
                }

                R.id.ic_circles -> {
                    // Drops the circles request from the activity's stored intent before opening
                    // the tab.
                    intent.removeExtra("openCircles")
                    openCircles()
                }
                R.id.menu_chat -> if (!AppState.isGuest) {
                    setCurrentFragment(IndividualChatsFragment.newInstance())
                    analyticsService.sendEvent(AnalyticsService.Events.UserChatsTabClicked)
                } else {
                    startActivity(LoginActivity.newInstance(this))
                    return@setOnItemSelectedListener false
                }

                else -> {
                    throw IllegalStateException()
                }
            }
            true
        }
    }

    /**
     * Does nothing if home was never created; otherwise it reselects the first item, which reaches
     * refreshHome through the listener, and then asks the home screen to show categories.
     */
    fun goHomeAndShowCategories() {
        if (homeFragment != null) {
            goHomeAndRefresh()
            homeFragment?.showCategories()
        }
    }

    fun goHomeAndRefresh() {
        // Setting selectedItemId runs the item-selected listener, so position 0 is handled exactly
        // like a tap on that item.
        selectMenuItem(0)
    }


    private fun refreshHome() {
        // An existing home screen is refreshed and reused; only the first time is a new one built,
        // with the user's first and last names from getUserInfo formatted through
        // R.string.user_name.
        val fragment = homeFragment?.let { fragment ->
            fragment.refresh()
            fragment
        } ?: run {
            HomeGridFragment.newInstance(
                getString(
                    R.string.user_name,
                    getUserInfo()?.firstName,
                    getUserInfo()?.lastName,
                )
            )
        }
        homeFragment = fragment
        setCurrentFragment(fragment)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag("DeeplinkDebug").d("OnNewIntent DashboardActivity is called")
        handleIntent(intent)
    }

    /**
     * Checks extras in a fixed priority order and acts on only the first match: openHomepage,
     * fromSwitchedAccount, slug, openUpcomingCall, a non-empty leaderboardWeightClass,
     * openCircles, else home. For example, an intent with openUpcomingCall true and
     * leaderboardWeightClass "x" opens the calendar and ignores the league.
     */
    private fun handleIntent(intent: Intent) {
        // Nothing is handled until the layout has been inflated
        try {
            // Reading a lateinit property before assignment throws, and catching that is how the
            // early call from onCreate exits.
            binding.bottomNavigationMenu.id
        } catch (e: Throwable) {
            return
        }

        val openFromSwitchedAccount = intent.getBooleanExtra("fromSwitchedAccount", false)
        val openExpertProfileWithUsername = intent.getStringExtra("slug")
        val openUpcomingCall = intent.getBooleanExtra("openUpcomingCall", false)
        val openLeaderboardPlayer = intent.getStringExtra("leaderboardWeightClass")
        val openHomepage = intent.getBooleanExtra("openHomepage", false)
        val openCircles = intent.getStringExtra("openCircles") != null

        // openHomepage wins over every other extra and returns straight away.
        if (openHomepage) {
            goHomeAndRefresh()
            return
        }

        if (openFromSwitchedAccount) {
            settingsFragment = SettingsFragment.newInstance()
            setCurrentFragment(settingsFragment)
        } else if (openExpertProfileWithUsername != null) {
            setIntent(null)
            // Home is set underneath, so the expert detail screen returns to home when closed.
            goHomeAndRefresh()
            val options = ExpertDetailArgs(slug = openExpertProfileWithUsername)
            startActivity(
                ExpertDetailActivity.newInstance(
                    this,
                    options
                )
            )
        } else if (openUpcomingCall) {
            // Setting isChecked does not fire the selection listener, so the calendar is put in
            // the frame explicitly below.
            navigationBottomMenu.menu.findItem(R.id.ic_schedule).isChecked = true
            calendarFragment = NewCalendarFragment()
            setCurrentFragment(calendarFragment)
        } else if (openLeaderboardPlayer.isNullOrEmpty().not()) {
            navigationBottomMenu.menu.findItem(R.id.ic_leaderboard).isChecked = true
            // The badge's league is a weight class or a user type; the fragment reads each where it belongs.
            leaderBoardFragment = LeaderboardFragment.newInstance(
                defaultLeagueWeight = openLeaderboardPlayer, defaultLeagueUserType = openLeaderboardPlayer
            )
            setCurrentFragment(leaderBoardFragment!!)
        } else if (openCircles) {
            circlesFragment = CirclesHomeFragment.newInstance("DashboardActivity")
            setCurrentFragment(circlesFragment)
            navigationBottomMenu.menu.findItem(R.id.ic_circles).isChecked = true
        } else {
            goHomeAndRefresh()
        }
    }


    override fun selectMenuItem(position: Int) {
        // Converts a menu position into its item id; selection then flows through setupListener.
        navigationBottomMenu.selectedItemId = navigationBottomMenu.menu.getItem(position).itemId
    }

    fun openLeaderboardWithSelfScore() {
        navigationBottomMenu.menu.findItem(R.id.ic_leaderboard).isChecked = true
        // Checks the tab without firing the listener and builds a leaderboard that shows the
        // user's own stats.
        leaderBoardFragment = LeaderboardFragment.newInstance(showOwnStats = true)
        setCurrentFragment(leaderBoardFragment!!)
    }

    fun openCircles() {
        navigationBottomMenu.menu.findItem(R.id.ic_circles).isChecked = true
        // Every CirclesHomeFragment is added under this tag by setCurrentFragment, so a circles
        // screen the fragment manager still holds is reused rather than rebuilt.
        val fragment = supportFragmentManager.findFragmentByTag("CirclesHomeFragment")
        if (fragment != null && fragment is CirclesHomeFragment) {
            setCurrentFragment(fragment)
        } else {
            circlesFragment = CirclesHomeFragment.newInstance("DashboardActivity")
            setCurrentFragment(circlesFragment)
        }
    }

    fun openSettings() {
        // Parses the stored "UserInfo" JSON with Gson; if no preferences or no value exist,
        // userInfo is null and only AppState.isGuest decides.
        val userInfo = ApplicationClass.prefs?.getValueString("UserInfo")?.let {
            GsonBuilder().create().fromJson(it, UserEntity::class.java)
        }

        if (AppState.isGuest || userInfo?.isGuestCheckout == true) {
            startActivity(LoginActivity.newInstance(this))
        } else {
            settingsFragment = SettingsFragment.newInstance()
            setCurrentFragment(settingsFragment)
            analyticsService.sendEvent(AnalyticsService.Events.UserSettingsTabClicked)
        }
    }

    /**
     * Records a back-stack entry only when leaving a visible home screen, so Back from the first
     * tab opened from home returns there. Example: home visible, leaderboard chosen, so a replace
     * is pushed and the count is 1; choosing home then pops instead of replacing.
     */
    override fun setCurrentFragment(fragment: Fragment) {
        val fragmentHome =
            homeFragment != null && homeFragment!!.isVisible
        val homeTransaction = fragment == homeFragment
        // Selecting home while it is already visible is a no-op, which avoids re-adding the same
        // fragment.
        if (fragmentHome && homeTransaction) {
            return
        }
        if (homeTransaction && supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            val transaction = supportFragmentManager.beginTransaction()

            if (fragment is CirclesHomeFragment) {
                // The tag is what openCircles searches for when it looks for an existing circles
                // screen.
                transaction.replace(R.id.frame_layout_content, fragment, "CirclesHomeFragment")
            } else {
                transaction.replace(R.id.frame_layout_content, fragment)
            }
            if (fragmentHome) transaction.addToBackStack("")
            transaction.commit()
        }
    }

    /**
     * GONE rather than INVISIBLE lets the layout reclaim the navigation bar's space.
     */
    fun hideBottomAppBar() {
        navigationBottomMenu.visibility = View.GONE
    }

    fun showBottomAppBar() {
        navigationBottomMenu.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Builds the launch intent read by handleIntent: openUpcomingCall is always written, the
         * category goes under "leaderboardWeightClass" only when openLeaderboard is true, and
         * CLEAR_TOP with NEW_TASK removes activities above an existing dashboard in the task.
         */
        fun newInstance(
            context: Context,
            openUpcomingCall: Boolean? = false,
            openLeaderboard: Boolean? = false,
            category: String = ""
        ) =
            Intent(
                context,
                DashboardActivity::class.java
            ).apply {
                putExtra("openUpcomingCall", openUpcomingCall)
                if (openLeaderboard == true) {
                    putExtra("leaderboardWeightClass", category)
                }
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
