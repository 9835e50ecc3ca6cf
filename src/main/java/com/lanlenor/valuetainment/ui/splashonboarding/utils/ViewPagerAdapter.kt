/*
 * Feeds a ViewPager2 from a caller-supplied fragment list, each page position being a list index.
 */
package com.lanlenor.valuetainment.ui.splashonboarding.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fragmentActivity: FragmentActivity): FragmentStateAdapter(fragmentActivity) {

    /**
     * Must be set through setList before the pager asks for its item count.
     */
    private lateinit var fragmentList: List<Fragment>

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    fun setList(newList: List<Fragment>) {
        fragmentList = newList
    }

}
