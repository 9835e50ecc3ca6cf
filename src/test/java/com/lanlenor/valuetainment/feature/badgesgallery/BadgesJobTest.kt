/*
 * Runs a Robolectric journey test in which a signed-in individual opens an expert's badge gallery
 * through an explicit intent, checks whose badges it lists, and then opens one badge's detail
 * screen. The companion object starts a single BackendStandIn backend before any test in the class
 * and stops it after the last one. The lazy driver wraps that backend, and each test closes the
 * driver afterwards.
 */
package com.lanlenor.valuetainment.feature.badgesgallery

import android.content.Intent
import com.lanlenor.valuetainment.feature.badgedetail.BadgeDetailActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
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
 * An individual opens an expert's badge gallery (as the expert's profile opens it, with the
 * expert's id) and sees the expert's badges of the year, not her own; she opens one badge.
 */
@RunWith(RobolectricTestRunner::class)
class BadgesJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    /**
     * Lazy, so AppDriver is only built when a test first touches driver, by which time
     * startBackend has already assigned the lateinit backend.
     */
    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun anExpertsBadgeGalleryAndOneBadge() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        // What ExpertDetailActivity.navigateToBadgesList starts.
        driver.app.startActivity(Intent(driver.app, BadgesGalleryActivity::class.java)
            .putExtra(BadgesGalleryActivity.ARG_EXPERT_ID, "e-ezra").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The intent carries the expert's id under ARG_EXPERT_ID, so the assertions below can
        // check that the gallery lists that expert's badge and not the signed-in user's own.
        driver.settle()

        val gallery = driver.screen()
        assertTrue(gallery.render(), gallery.shows("Top Responder")) // Ezra's badge
        assertFalse(gallery.render(), gallery.shows("Curious Mind")) // Ivy's own badge
        driver.tap("Top Responder")

        val detail = driver.screen()
        assertEquals(detail.render(), BadgeDetailActivity::class.java.name, detail.activity)
        assertTrue(detail.render(), detail.shows("Answered ten questions in a month"))
    }

    companion object {
        /**
         * Shared by every test in the class; reading it before startBackend has run would throw
         * UninitializedPropertyAccessException.
         */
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
