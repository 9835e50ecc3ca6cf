/*
 * Shows a tabbed calendar screen whose tabs depend on the user's role. The tab list is fixed in
 * onCreate. onViewCreated then builds the pager adapter from it, takes the tab titles from it, and
 * uses it to locate the upcoming tab. The view binding exists only between onCreateView and
 * onDestroyView. On a DashboardActivity host, back presses go home and refresh, and a newInstance
 * flag can preselect the upcoming tab.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.databinding.NewCalendarLayoutBinding
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.CalendarPagerAdapter
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.TabStatus

class NewCalendarFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it stops the fragment from
     * holding a destroyed view hierarchy.
     */
    private var _binding: NewCalendarLayoutBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var dashboardActivity: DashboardActivity
    private lateinit var pagerAdapter: CalendarPagerAdapter
    private lateinit var tabItemList: List<TabStatus>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Experts get PENDING, UPCOMING and PAST, so UPCOMING sits at index 1. Everyone else,
        // including when no user info is found, gets UPCOMING and PAST, with UPCOMING at index 0.
        tabItemList = if (getUserInfo()?.role == UserType.EXPERT.type) {
            listOf(
                TabStatus.PENDING,
                TabStatus.UPCOMING,
                TabStatus.PAST
            )
        } else
            listOf(
                TabStatus.UPCOMING,
                TabStatus.PAST
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = NewCalendarLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This Compose content only sets the system bar colours; SideEffect reapplies them after
        // each successful recomposition.
        binding.composeViewCalendar.setContent {
            with(rememberSystemUiController()) {
                SideEffect {
                    // Make all of the system bars transparent, with dark icons
                    setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true
                    )
                }
            }
        }

        // Setup the ViewPager
        pagerAdapter = CalendarPagerAdapter(this, tabItemList)
        binding.viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only by tapping tabs or through the selectTab call
        // below.
        binding.viewPager.isUserInputEnabled = false

        // Connect the TabLayout with the ViewPager
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabItemList[position].title
        }.attach()

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Other hosts
        // keep the default back behaviour, and dashboardActivity then stays uninitialised.
        if (requireActivity() is DashboardActivity) {
            dashboardActivity = requireActivity() as DashboardActivity
            dashboardActivity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Any exception from goHomeAndRefresh is swallowed, and the back press
                        // still counts as handled.
                        runCatching {
                            dashboardActivity.goHomeAndRefresh()
                        }
                    }
                }
            )
        }
        // Open Upcoming tab
        if (arguments?.getBoolean(OPEN_UPCOMING_TAB_KEY) == true) {
            // This must run after attach(), which creates the tabs. It selects tab 1 for experts
            // and tab 0 for other users.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabItemList.indexOf(TabStatus.UPCOMING)))
        }
    }

    companion object {
        /**
         * The key is written by newInstance and read in onViewCreated. Missing arguments or a
         * missing key read as false.
         */
        private const val OPEN_UPCOMING_TAB_KEY = "OpenUpcomingTabKey"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment NewCalendarFragment.
         */
        @JvmStatic
        fun newInstance(openUpcomingTab: Boolean = false): NewCalendarFragment {
            // The flag is kept in the arguments Bundle so it survives when the system recreates
            // the fragment.
            return NewCalendarFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(OPEN_UPCOMING_TAB_KEY, openUpcomingTab)
                }
            }
        }
    }
}
