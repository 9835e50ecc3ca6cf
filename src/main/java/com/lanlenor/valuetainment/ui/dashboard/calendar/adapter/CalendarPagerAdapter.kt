/*
 * Supplies ViewPager2 with one CalendarListFragment page for each TabStatus in titleList, in list
 * order, so the page count equals the list size.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lanlenor.valuetainment.ui.dashboard.calendar.new_design.CalendarListFragment
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.TabStatus

class CalendarPagerAdapter(fragment: Fragment, private val titleList: List<TabStatus>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount() = titleList.size

    override fun createFragment(position: Int): Fragment {
        val callFragment = CalendarListFragment()
        val bundle = Bundle()
        // The page receives its tab as the TabStatus ordinal under the "status" key, so the
        // reading side must map that integer back through the same enum order.
        bundle.putInt("status", titleList[position].ordinal)
        callFragment.arguments = bundle
        return callFragment
    }
}
