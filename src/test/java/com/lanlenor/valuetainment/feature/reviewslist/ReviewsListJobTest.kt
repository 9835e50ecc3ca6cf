/*
 * Drives the app under Robolectric against one backend shared by the whole class to check that an
 * expert's reviews list opens from two places: from the expert's public profile, reached by a deep
 * link while an individual is signed in, and from the expert's own settings. The backend starts
 * once before the class, so both tests read the same seeded state, while the lazily built driver
 * is closed after each test. Each test stores a user before launch, navigates by taps and then
 * asserts the current activity and the texts shown.
 */
package com.lanlenor.valuetainment.feature.reviewslist

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.dialog.AdvertisementDialog
import com.lanlenor.valuetainment.start.AppDriver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** An expert's reviews, read by an individual from the profile and by the expert from her settings. */
@RunWith(RobolectricTestRunner::class)
class ReviewsListJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun reviewsOfTheExpertAreListedFromTheProfile() {
        val maya = backend.state.expertProfile("e-maya")!!
        driver.storeUser("ivy@example.com")
        driver.launch("https://app.expertsite.example/expert/maya-chen")
        // The tap target is the rating link's text built from the profile's numbers, e.g. a rating
        // of 4.8 with 12 reviews gives "4.8 (12 Reviews)".
        driver.tap("${maya.expert!!.rating} (${maya.expert!!.totalReviews} Reviews)")

        val screen = driver.screen()
        assertEquals(screen.render(), ReviewsListActivity::class.java.name, screen.activity)
        // single() requires exactly one rated message across this expert's chats; zero or several
        // fail here, before the screen is checked.
        val rated = backend.state.chats.filter { it.expertId == "e-maya" }
            .flatMap { it.messages }.single { it.rating != null }
        assertTrue(screen.render(), screen.shows(rated.feedback!!))
        assertTrue(screen.render(), screen.shows("Sam Ortiz"))
    }

    /** An expert opens her own reviews from her settings: the list comes with her rating summary. */
    @Test
    fun expertReadsHerOwnReviewsWithTheSummary() {
        val maya = backend.state.userByEmail("maya@example.com")!!
        driver.storeUser(maya.email)
        driver.launch()
        // The advertisement dialog may cover the home; it is closed only when its fragment is
        // present, so the test passes either way.
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")
        // The settings icon of her home (a composable without a name).
        val icon = driver.current!!.findViewById<ViewGroup>(R.id.compose_view_settings).getChildAt(0) as ViewRootForTest
        // Walks the semantics tree breadth-first from the unmerged root: each step replaces the
        // level with all children of its nodes and ends at an empty level; the first node with an
        // OnClick action has that action invoked directly.
        generateSequence(listOf(icon.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the settings screen open before its reviews entry is tapped.
        driver.settle()
        driver.tap("ratingReviewTv")

        val screen = driver.screen()
        assertEquals(screen.render(), ReviewsListActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("Summary"))
        // contains needs a text exactly equal to the rating, whereas shows is used for the longer
        // texts.
        assertTrue(screen.render(), screen.texts.contains("${maya.expert!!.rating}"))
        assertTrue(screen.render(), screen.shows("Clear, practical advice that got me running again."))
    }

    companion object {
        private lateinit var backend: Backend

        // Before the app is created: the app reads its URL settings when it builds its services.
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
