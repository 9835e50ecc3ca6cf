/*
 * Hosts the expert dashboard: a single content frame whose fragment is swapped by the bottom
 * navigation bar, by incoming intent extras and by public methods that fragments call on the
 * activity. On startup and on each new intent, handleIntent picks one screen from the extras.
 * Afterwards the item-selected listener builds a fresh fragment for each tab. The fragment fields
 * cache the last instance created for each screen. onResume and openChatsList work together to
 * keep a badge on the chat item that shows whether failed media uploads are still unseen.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import com.lanlenor.valuetainment.databinding.ActivityExpertDashboardBinding
import com.lanlenor.valuetainment.databinding.NewVersionFeatureLayoutBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chatlist.expert.ExpertChatsFragment
import com.lanlenor.valuetainment.feature.circles.CirclesHomeFragment
import com.lanlenor.valuetainment.feature.expertsettings.ExpertSettingsFragment
import com.lanlenor.valuetainment.feature.leaderboard.LeaderboardFragment
import com.lanlenor.valuetainment.ui.dashboard.calendar.new_design.NewCalendarFragment
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import com.lanlenor.valuetainment.ui.dashboardexpert.home.HomeExpertFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope

class ExpertDashboardActivity : BaseActivity(), OnFragmentInteraction {
    lateinit var navigationBottomMenu: BottomNavigationView
    private lateinit var binding: ActivityExpertDashboardBinding
    /**
     * Each of these fields holds the most recent instance built for its screen. Most paths
     * overwrite it with a new instance, but onBackPressed reuses homeExpertFragment when it is
     * already set.
     */
    private var homeExpertFragment: HomeExpertFragment? = null
    private var leaderBoardFragment: LeaderboardFragment? = null
    private var calendarFragment: NewCalendarFragment? = null
    private var settings: ExpertSettingsFragment? = null
    private var circlesFragment: CirclesHomeFragment? = null
    /**
     * Comes from the "profile.created" extra. It is passed to the home fragment by handleIntent
     * and onBackPressed, but not by the tab listener.
     */
    var isProfileCreated = false
    private var privatePref: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityExpertDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        privatePref = getPreferences(MODE_PRIVATE)
        navigationBottomMenu = binding.bottomNavigationMenu
        // A null tint list makes the bar draw each icon in its own colours instead of tinting it
        // by selection state.
        navigationBottomMenu.itemIconTintList = null

        // Read before handleIntent because its fallback home branch passes this flag. During
        // onCreate, handleIntent runs before setupListener, so setting selectedItemId there does
        // not yet trigger the tab listener.
        isProfileCreated = this.intent.getBooleanExtra("profile.created", false)
        handleIntent(intent)
        setupListener()

    }

    private fun showNewVersionFeaturesDialog(){
        val binding = NewVersionFeatureLayoutBinding.inflate(LayoutInflater.from(this))

        val dialog = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false).create()

        binding.closeBtn.setOnClickListener {
            privatePref?.edit()?.putInt("news_shown", 2)?.apply()
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun setupListener() {
        // Each branch creates a new fragment instead of reusing a cached one, so switching tabs
        // always starts that screen fresh.
        navigationBottomMenu.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.ic_home -> {
                    homeExpertFragment = HomeExpertFragment.newInstance(getString(R.string.user_name, userInfo?.firstName, userInfo?.lastName))
                    setCurrentFragment(homeExpertFragment!!)
                }
                R.id.ic_leaderboard -> {
                    leaderBoardFragment = LeaderboardFragment.newInstance()
                    setCurrentFragment(leaderBoardFragment!!)
                }
                R.id.menu_chat_expert -> {
                    openChatsList()
                }
                R.id.ic_schedule -> {
                    calendarFragment = NewCalendarFragment()
                    setCurrentFragment(calendarFragment!!)
                }
                R.id.ic_circles -> {
                    // Clears the extra on the activity's own intent. A later handleIntent on that
                    // same intent, such as the call in onCreate after the activity is recreated,
                    // then no longer routes to circles.
                    intent.removeExtra("openCircles")
                    circlesFragment = CirclesHomeFragment.newInstance("ExpertDashboardActivity")
                    setCurrentFragment(circlesFragment!!)
                }
            }
            // Returning true for every item, including unmatched ids, makes the bar show the
            // tapped item as selected.
            return@setOnItemSelectedListener true
        }
    }

    override fun onResume() {
        super.onResume()
        refreshChatsNotificationBadge()
    }

    /**
     * Back only leaves the activity from the home fragment. From any other screen it returns to
     * home and selects the first menu item.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.frame_layout_content)
        if (currentFragment is HomeExpertFragment) {
            super.onBackPressed()
        } else {
            if (homeExpertFragment == null) {
                homeExpertFragment = HomeExpertFragment.newInstance(getString(R.string.user_name, userInfo?.firstName, userInfo?.lastName),isProfileCreated)
            }
            setCurrentFragment(homeExpertFragment!!)
            selectMenuItem(0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The extras are checked in a fixed priority: announcement, switched account, back from chat,
     * upcoming call, leaderboard weight class, circles, then home. Only the first match is
     * handled, so an intent carrying both backFromChat and openUpcomingCall opens chats.
     */
    private fun handleIntent(intent: Intent) {
        // Nothing to do until the view binding has been set up
        try {
            binding.bottomNavigationMenu.id
        } catch (ex: Throwable) {
            return
        }
        val switchedAccount = intent.getBooleanExtra("fromSwitchedAccount", false)
        val backFromChat = intent.getBooleanExtra("backFromChat", false)
        val openUpcomingCall = intent.getBooleanExtra("openUpcomingCall", false)
        val leaderboardWeightClass = intent.getStringExtra("leaderboardWeightClass")
        val openCircleId = intent.getStringExtra("openCircles")
        // Any non-null value routes to circles. The id itself is not passed on to the fragment.
        val circlesCtaRequested = openCircleId != null
        val openAnnouncement = intent.getBooleanExtra("openAnnouncement",false)

        if(openAnnouncement){
            homeExpertFragment = HomeExpertFragment.newInstance(getString(R.string.user_name, userInfo?.firstName, userInfo?.lastName), isProfileCreated,true)
            setCurrentFragment(homeExpertFragment!!)
            // Setting isChecked on the menu item only marks it. It does not go through
            // selectedItemId, so the listener does not replace the announcement fragment.
            navigationBottomMenu.menu.getItem(0).isChecked = true
        }else if(switchedAccount) {
            settings = ExpertSettingsFragment.newInstance()
            setCurrentFragment(settings!!)
            selectMenuItem(0)
        }else if(backFromChat){
            navigationBottomMenu.selectedItemId = R.id.menu_chat_expert
            openChatsList()
        }else if(openUpcomingCall){
            navigationBottomMenu.selectedItemId = R.id.ic_schedule
            calendarFragment = NewCalendarFragment.newInstance(true)
            setCurrentFragment(calendarFragment!!)
        } else if(!leaderboardWeightClass.isNullOrEmpty()){
            navigationBottomMenu.selectedItemId = R.id.ic_leaderboard
            leaderBoardFragment = LeaderboardFragment.newInstance(leaderboardWeightClass)
            setCurrentFragment(leaderBoardFragment!!)
        } else if (circlesCtaRequested) {
            navigationBottomMenu.selectedItemId = R.id.ic_circles
            circlesFragment = CirclesHomeFragment.newInstance("ExpertDashboardActivity")
            setCurrentFragment(circlesFragment!!)
        } else {
            homeExpertFragment = HomeExpertFragment.newInstance(getString(R.string.user_name, userInfo?.firstName, userInfo?.lastName), isProfileCreated)
            setCurrentFragment(homeExpertFragment!!)
        }
    }

    /**
     * replace drops whatever fragment occupies the frame. No back-stack entry is added, so back
     * navigation depends entirely on onBackPressed.
     */
    override fun setCurrentFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_layout_content, fragment)
        fragmentTransaction.commit()
    }

    /**
     * position is an index into the menu, not an item id. Assigning selectedItemId lets the bar
     * handle the change as a selection.
     */
    override fun selectMenuItem(position: Int) {
        val menu = navigationBottomMenu.menu
        navigationBottomMenu.selectedItemId = menu.getItem(position).itemId
    }

    /**
     * Opening the list also marks failed uploads as seen, so the badge set by
     * refreshChatsNotificationBadge disappears once the user has visited chats.
     */
    private fun openChatsList() {
        setCurrentFragment(ExpertChatsFragment.newInstance())
        clearChatsNotificationBadge()
    }

    fun openCircles() {
        navigationBottomMenu.selectedItemId = R.id.ic_circles
        setCurrentFragment(CirclesHomeFragment.newInstance("ExpertDashboardActivity"))
    }

    /**
     * Runs on each resume. The repository query runs on the IO dispatcher, and the badge is then
     * updated on the main thread: a "!" badge when failures remain unseen, otherwise no badge.
     */
    private fun refreshChatsNotificationBadge() {
        lifecycleScope.launch {
            val mediaUploadsRepository: MediaUploadsRepository = getKoinScope().get()
            val hasFailures = withContext(Dispatchers.IO) {
                mediaUploadsRepository.getHasFailedUnseenMediaUploads()
            }
            if (hasFailures) {
                binding.bottomNavigationMenu.getOrCreateBadge(R.id.menu_chat_expert).apply {
                    text = "!"
                    backgroundColor = Color.parseColor("#FF453A")
                    verticalOffset = 13
                    horizontalOffset = 13
                }
            } else {
                binding.bottomNavigationMenu.removeBadge(R.id.menu_chat_expert)
            }
        }
    }

    /**
     * The badge is removed only after the seen flag has been written. Because of that order, a
     * later refresh will not bring it back for the same uploads.
     */
    private fun clearChatsNotificationBadge() {
        lifecycleScope.launch {
            val mediaUploadsRepository: MediaUploadsRepository = getKoinScope().get()
            withContext(Dispatchers.IO) {
                mediaUploadsRepository.markFailedChatUploadsAsSeen()
            }
            binding.bottomNavigationMenu.removeBadge(R.id.menu_chat_expert)
        }
    }


    private fun getAnalyticsScreen(): AnalyticsService.Screens? {
        when (navigationBottomMenu.selectedItemId) {
            R.id.ic_home -> return AnalyticsService.Screens.ExpertHome
            R.id.menu_chat_expert -> {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.frame_layout_content) as? ExpertChatsFragment
                if (currentFragment != null) {
                    if (currentFragment.lastTab == ExpertChatsListType.Complete) {
                        return AnalyticsService.Screens.ExpertChatListComplete
                    }
                    return AnalyticsService.Screens.ExpertChatListPending
                }
                return null
            }
            else -> return null
        }
    }

    /**
     * Selects the leaderboard tab and then shows an instance that opens on the user's own stats.
     */
    fun openLeaderboardWithSelfScore() {
        navigationBottomMenu.selectedItemId = R.id.ic_leaderboard
        leaderBoardFragment = LeaderboardFragment.newInstance(showOwnStats = true)
        setCurrentFragment(leaderBoardFragment!!)
    }

    /**
     * Settings has no tab of its own, so the home item is marked checked. isChecked does this
     * without running the listener, which would otherwise replace settings with home.
     */
    fun openSettings() {
        settings = ExpertSettingsFragment.newInstance()
        setCurrentFragment(settings!!)
        navigationBottomMenu.menu.findItem(R.id.ic_home).isChecked = true
    }

    /**
     * GONE removes the bar from layout, so the content frame can take its space. showBottomAppBar
     * restores it.
     */
    fun hideBottomAppBar() {
        navigationBottomMenu.visibility = View.GONE
    }

    fun showBottomAppBar() {
        navigationBottomMenu.visibility = View.VISIBLE
    }

    companion object {

        /**
         * Builds the launch intent. profile.created, openUpcomingCall and backFromChat are always
         * written. leaderboardWeightClass is written only when openLeaderboard is true. The
         * announcement, switched-account and circles extras are never set here.
         */
        fun newInstance(
            context: Context,
            isProfileCreated: Boolean? = false,
            isBackFromChat: Boolean? = false,
            openLeaderboard: Boolean? = false,
            openUpcomingCall: Boolean? = false,
            category: String = ""
        ): Intent {
            val intent = Intent(context, ExpertDashboardActivity::class.java)
            intent.putExtra("profile.created", isProfileCreated)
            intent.putExtra("openUpcomingCall", openUpcomingCall)
            if (openLeaderboard == true){
                intent.putExtra("leaderboardWeightClass", category)
            }
            intent.putExtra("backFromChat", isBackFromChat)
            return intent
        }
    }
}
