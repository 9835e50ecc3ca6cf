package com.lanlenor.valuetainment.ui.dashboard.utils

/**
 * Positions (not ids) of the bottom navigation items, as passed to
 * [OnFragmentInteraction.selectMenuItem]. They follow the order of bottom_nav_menu_expert; the
 * leaderboard is the second item in both dashboards.
 */
object DashBoardMenus {
    const val LEADER_BOARD_MENU = 1
    const val CIRCLE_MENU = 4
}
