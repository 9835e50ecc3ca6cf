package com.lanlenor.valuetainment.feature.badgeearn

import com.lanlenor.valuetainment.feature.leaderboard.LeaderboardFragment
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * An individual has just earned a badge; when the home screen finds it new, the app opens its
 * celebration (through the deep-link activity), which marks it seen, and goes on to the leaderboard.
 */
@RunWith(RobolectricTestRunner::class)
class BadgeEarnJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun celebrateANewlyEarnedBadge() {
        // Tess's seeded badge of the new users' league, not yet seen.
        val tess = backend.state.userByEmail("tess@example.com")!!
        val earned = backend.state.playerBadges.first { it.profileId == tess.individual!!.id && it.isNew }
        val badge = earned.badge
        driver.storeUser(tess.email)
        driver.launch()

        val screen = driver.screen()
        assertEquals(screen.render(), BadgeEarnActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.texts.contains(badge.title))
        assertTrue(screen.render(), screen.texts.contains(badge.description))
        assertFalse("the badge was seen", earned.isNew)

        driver.tap("Return to leaderboard")
        val next = driver.screen()
        assertEquals(next.render(), DashboardActivity::class.java.name, next.activity)
        assertTrue(next.render(), LeaderboardFragment::class.java.name in next.fragments)
        // The board of the badge's league: the new users, on the Users tab.
        val users = backend.state.users.filter { it.individual?.league == badge.category }.map { it.fullName }
        assertTrue(next.render(), users.isNotEmpty() && users.all { it in next.texts })
    }

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            BackendStandIn.stop()
        }
    }
}
